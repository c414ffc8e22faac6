// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
// Shown, its view goes into the container; taps and dismissal are fired through the public listener.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    public final Activity activity;
    public final String posId;
    public final SplashADListener listener;

    /**
     * fetchDelay is ignored in this stub, while the SDK uses it as the time limit for fetching the
     * ad.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        new GDTAdSdk.Load() {
            @Override
            public void onLoaded() {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            }

            @Override
            public void onNoAD(AdError error) {
                listener.onNoAD(error);
            }
        };
    }

    public void showAd(ViewGroup container) {
        container.addView(new View(activity));
        listener.onADPresent();
    }
}
