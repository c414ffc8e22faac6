/*
 * Builds the image view and its dialog at construction, then starts loadImage. The dialog is
 * shown, and onShow reported, only once the bitmap arrives. A failed image reports
 * ERROR_IMAGE_ERROR and the dialog is never shown.
 */
package f.b.a.d.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.pelmebex.wakeupsdk.open.error.SDKError;
import com.pelmebex.wakeupsdk.open.listener.OnInterstitialAdListener;
import com.pelmebex.wakeupsdk.provider.SdkProviderType;

/**
 * Shows a stored interstitial ad: a dialog with its image, which opens its landing page, and a close
 * control.
 */
public class InterstitialAdLauncher extends AdLauncher {
    public InterstitialAdLauncher(final Activity activity, int sdkId, final OnInterstitialAdListener listener, String ad) {
        super(ad);
        ImageView image = new ImageView(activity);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClick comes before the landing page opens and onLeftApplication comes after
                // it, so the listener sees the tap before the app loses focus.
                listener.onClick(SdkProviderType.MANGO, 0);
                open(activity);
                listener.onLeftApplication(SdkProviderType.MANGO, 0);
            }
        });
        // Created before the image loads so that the shown callback, which runs later on the main
        // thread, can show it.
        final Dialog dialog = dialog(activity, image, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onClose(SdkProviderType.MANGO);
            }
        });
        loadImage(image, new Runnable() {
            @Override
            public void run() {
                dialog.show();
                listener.onShow(SdkProviderType.MANGO, 0);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onError(SdkProviderType.MANGO, new ErrorMessage(SDKError.ERROR_IMAGE_ERROR, SDKError.ERROR_IMAGE_ERROR_TEXT3));
            }
        });
    }
}
