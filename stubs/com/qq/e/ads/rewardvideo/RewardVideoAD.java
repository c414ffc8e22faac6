// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
// Shown, it reports onADShow; the reward, playback and close are fired through the public listener.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    public final String posId;
    public final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new GDTAdSdk.Load() {
            @Override
            public void onLoaded() {
                listener.onADLoad();
            }

            @Override
            public void onNoAD(AdError error) {
                listener.onError(error);
            }
        };
    }

    public void showAD() {
        // This plays no video and only fires onADShow, where the GDT SDK plays the ad full screen.
        listener.onADShow();
    }
}
