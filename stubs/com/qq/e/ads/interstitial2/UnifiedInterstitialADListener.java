// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onRenderSuccess();

    void onRenderFail();

    void onVideoCached();
}
