/*
 * Base class of the splash, interstitial and reward video launchers. The constructor parses the
 * stored ad once into mAd; loadImage reads "image" from it and open reads "url". loadImage fetches
 * on a new thread and hands the result back through mHandler, because views may only be touched on
 * the main thread. frame places a labelled button over the content. dialog wraps such a frame in
 * an untitled Dialog whose button dismisses it, so every way of closing leads to one dismiss
 * listener.
 */
package f.b.a.d.a;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * What the launchers share: the stored ad, its image loaded off the main thread, its landing page
 * and the frame or dialog with a close control that shows it.
 */
abstract class AdLauncher {
    final Handler mHandler = new Handler(Looper.getMainLooper());
    final JSONObject mAd;

    /**
     * Unparsable text becomes an empty object rather than an exception, so the failure shows up
     * later as a missing image, video or url.
     */
    AdLauncher(String ad) {
        JSONObject json;
        try {
            json = new JSONObject(ad);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        mAd = json;
    }

    /**
     * Loads the ad's "image" on a thread of its own, then on the main thread puts it into the view
     * and runs shown, or runs failed when it can't be had.
     */
    void loadImage(final ImageView view, final Runnable shown, final Runnable failed) {
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // A missing or malformed address throws MalformedURLException, which is an
                // IOException, and an undecodable stream makes decodeStream return null; both
                // cases leave bitmap null.
                try (InputStream in = new URL(mAd.optString("image")).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    // no image: failed runs below
                }
                final Bitmap image = bitmap;
                // Both outcomes are delivered on the main thread, so shown and failed may add
                // views or show dialogs.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (image == null) {
                            failed.run();
                        } else {
                            view.setImageBitmap(image);
                            shown.run();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Opens the ad's "url".
     */
    void open(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context, which the splash and
        // reward launchers may pass.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mAd.optString("url")))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The content filling a frame, with a button labelled label at its top right.
     */
    static View frame(View content, String label, View.OnClickListener onButton) {
        FrameLayout frame = new FrameLayout(content.getContext());
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button button = new Button(content.getContext());
        button.setText(label);
        button.setOnClickListener(onButton);
        frame.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    /**
     * A dialog showing content in a frame whose close control dismisses it; onDismiss runs then.
     */
    static Dialog dialog(Context context, View content, DialogInterface.OnDismissListener onDismiss) {
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(frame(content, "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        // Runs on every dismissal, whether by the button or by cancelling, so launchers report
        // closing in one place.
        dialog.setOnDismissListener(onDismiss);
        return dialog;
    }
}
