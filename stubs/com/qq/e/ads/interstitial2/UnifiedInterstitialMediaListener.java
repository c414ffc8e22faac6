// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long duration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError error);

    void onVideoPageOpen();

    void onVideoPageClose();
}
