// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
// The mediation layer's base of an interstitial adapter: the host creates the adapter and calls these.
package com.qq.e.mediation.interfaces;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.adevent.ADListener;

import java.util.Map;

public abstract class BaseInterstitialAd {
    public BaseInterstitialAd(Context context, String appId, String posId, String reqId) {
    }

    public abstract void show();

    public abstract void show(Activity activity);

    public abstract void close();

    public abstract void loadAd();

    public abstract void loadFullScreenAD();

    public abstract void showFullScreenAD(Activity activity);

    public abstract void showAsPopupWindow();

    public abstract void showAsPopupWindow(Activity activity);

    public abstract void setMaxVideoDuration(int seconds);

    public abstract void setMinVideoDuration(int seconds);

    public abstract int getVideoDuration();

    public abstract void setVideoOption(VideoOption videoOption);

    public abstract void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy);

    public abstract void setAdListener(ADListener listener);

    public abstract int getECPM();

    public abstract String getECPMLevel();

    public abstract int getAdPatternType();

    public abstract void destory();

    public abstract String getReqId();

    public abstract boolean isValid();

    public abstract void setServerSideVerificationOptions(ServerSideVerificationOptions options);

    public abstract Map<String, Object> getExtraInfo();
}
