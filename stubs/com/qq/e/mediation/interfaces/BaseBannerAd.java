// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
// The mediation layer's base of a banner adapter: the host creates the adapter and calls these.
package com.qq.e.mediation.interfaces;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.adevent.ADListener;

import java.util.Map;

public abstract class BaseBannerAd {
    public BaseBannerAd(Context context, String appId, String posId, String reqId) {
    }

    public abstract void loadAD();

    public abstract void destroy();

    public abstract void setAdSize(int width, int height);

    public abstract View getAdView();

    public abstract int getECPM();

    public abstract String getReqId();

    public abstract boolean isValid();

    public abstract void setAdListener(ADListener listener);

    public abstract void setServerSideVerificationOptions(ServerSideVerificationOptions options);

    public abstract Map<String, Object> getExtraInfo();
}
