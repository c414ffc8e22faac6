// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onNoAD(AdError error);

    void onADLoaded(long expireTimestamp);

    void onADExposure();

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADDismissed();
}
