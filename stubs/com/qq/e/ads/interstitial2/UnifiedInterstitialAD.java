// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
// Shown as a popup, it reports itself opened; taps, video and close are fired through the public listeners.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    public final String posId;
    public final UnifiedInterstitialADListener listener;
    public UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        new GDTAdSdk.Load() {
            @Override
            public void onLoaded() {
                listener.onADReceive();
            }

            @Override
            public void onNoAD(AdError error) {
                listener.onNoAD(error);
            }
        };
    }

    public void showAsPopupWindow() {
        // This draws nothing and only calls onADOpened, where the GDT SDK shows the ad in a popup
        // window.
        listener.onADOpened();
    }
}
