// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
// A loaded banner reports its exposure; taps and close are fired through the public listener.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    public final String posId;
    public final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new GDTAdSdk.Load() {
            @Override
            public void onLoaded() {
                // Exposure follows receipt at once here, whether or not the banner is on screen;
                // the GDT SDK waits until the banner is displayed.
                listener.onADReceive();
                listener.onADExposure();
            }

            @Override
            public void onNoAD(AdError error) {
                listener.onNoAD(error);
            }
        };
    }
}
