/*
 * Builds the image, a frame with a skip button and a close runnable, then starts loadImage. Only a
 * loaded image is added to the container. From then on the same close runs either from the skip
 * button or from a COUNTDOWN_MS timer.
 */
package f.b.a.d.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.pelmebex.wakeupsdk.open.error.SDKError;
import com.pelmebex.wakeupsdk.open.listener.OnSplashAdListener;
import com.pelmebex.wakeupsdk.provider.SdkProviderType;

/**
 * Shows a stored splash ad's image in the container with a skip control, for COUNTDOWN_MS at most;
 * a tap opens its landing page.
 */
public class SplashAdLauncher extends AdLauncher {
    /**
     * The time in milliseconds the splash stays before closing itself; 5000 is five seconds.
     */
    public static final long COUNTDOWN_MS = 5000;

    public SplashAdLauncher(final Context context, final ViewGroup container, int sdkId, final OnSplashAdListener listener, String ad) {
        super(ad);
        final ImageView image = new ImageView(context);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(SdkProviderType.MANGO, 0);
                open(context);
            }
        });
        final Runnable close = new Runnable() {
            @Override
            public void run() {
                // Cancels the pending timer, so a skip is not followed by a second close when the
                // countdown ends.
                mHandler.removeCallbacks(this);
                // The image's parent is the frame built below, which is the view that was added to
                // the container.
                container.removeView((View) image.getParent());
                listener.onClose(SdkProviderType.MANGO);
            }
        };
        final View view = frame(image, "跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.run();
            }
        });
        loadImage(image, new Runnable() {
            @Override
            public void run() {
                container.addView(view);
                listener.onShow(SdkProviderType.MANGO, 0);
                // The countdown starts only after the view is shown, so load time does not eat
                // into the five seconds.
                mHandler.postDelayed(close, COUNTDOWN_MS);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onError(SdkProviderType.MANGO, new ErrorMessage(SDKError.ERROR_IMAGE_ERROR, SDKError.ERROR_IMAGE_ERROR_TEXT1));
            }
        });
    }
}
