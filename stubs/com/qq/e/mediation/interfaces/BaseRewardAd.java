// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
// The mediation layer's base of a reward video adapter: the host creates the adapter and calls these.
package com.qq.e.mediation.interfaces;

import android.content.Context;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.adevent.ADListener;

import java.util.Map;

public abstract class BaseRewardAd {
    public BaseRewardAd(Context context, String appId, String posId, String reqId) {
    }

    public abstract void showAD();

    public abstract void loadAD();

    public abstract void setVolumeOn(boolean volumeOn);

    public abstract boolean hasShown();

    public abstract long getExpireTimestamp();

    public abstract int getECPM();

    public abstract String getECPMLevel();

    public abstract String getReqId();

    public abstract boolean isValid();

    public abstract int getVideoDuration();

    public abstract void setAdListener(ADListener listener);

    public abstract void setServerSideVerificationOptions(ServerSideVerificationOptions options);

    public abstract Map<String, Object> getExtraInfo();
}
