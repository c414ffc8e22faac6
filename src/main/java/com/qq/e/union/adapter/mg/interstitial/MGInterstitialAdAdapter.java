/*
 * Adapts a third-party interstitial ad to the mediation BaseInterstitialAd contract. The
 * constructor initialises the shared ad manager and builds one InterstitialAd. Its listener turns
 * SDK callbacks into numbered ADEvents, which fireAdEvent posts to the main thread for the
 * ADListener that setAdListener stored. loadAd and loadFullScreenAD start the same SDK load, and
 * all five show methods call the same showAd without passing on any Activity. onLoad records the
 * price and an expiry deadline, which getECPM and isValid read.
 */
package com.qq.e.union.adapter.mg.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.pelmebex.wakeupsdk.open.InterstitialAd;
import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.pelmebex.wakeupsdk.open.listener.OnInterstitialAdListener;
import com.pelmebex.wakeupsdk.provider.SdkProviderType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.mediation.interfaces.BaseInterstitialAd;
import com.qq.e.union.adapter.mg.util.MGAdManager;

import java.util.HashMap;
import java.util.Map;

public class MGInterstitialAdAdapter extends BaseInterstitialAd {
    public static final String TAG = MGInterstitialAdAdapter.class.getSimpleName();

    public final InterstitialAd mInterstitialAd;
    /**
     * Bound to the main looper, so listener calls happen on the UI thread even when the SDK calls
     * back from another thread.
     */
    public final Handler mHandler;

    public ADListener mListener;
    /**
     * Zero until the first onLoad, which keeps isValid false before a load completes.
     */
    public long mExpireTime;
    /**
     * Stays -1 until onLoad copies the SDK's price.
     */
    public int eCMP = -1;

    public MGInterstitialAdAdapter(final Activity activity, final String appId, final String posId,
                                   String reqId) {
        super(activity, appId, posId, reqId);
        MGAdManager.init(activity, appId, "YOUR_APP_SECRET");
        mHandler = new Handler(Looper.getMainLooper());
        mInterstitialAd = new InterstitialAd(activity, 0, posId, new OnInterstitialAdListener() {

            @Override
            public void onLoad(SdkProviderType sdkProviderType) {
                Log.d(TAG, "onLoad");
                // The price and deadline (now plus 1,800,000 ms) are set before any event is
                // posted, so listeners see current values.
                eCMP = mInterstitialAd.getECMP();
                // a loaded ad stays valid for 30 minutes
                mExpireTime = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
                // Unlike the banner and reward adapters, a load posts two events, 100 then 109,
                // and the main-thread handler delivers them in that order.
                fireAdEvent(100);
                fireAdEvent(109);
            }

            @Override
            public void onShow(SdkProviderType sdkProviderType, int idx) {
                fireAdEvent(103);
            }

            @Override
            public void onError(SdkProviderType sdkProviderType, ErrorMessage errorMessage) {
                Log.d(TAG, "onError=>" + errorMessage.code + ":" + errorMessage.message);
                // Posts event 107 with parameters 5004, then the SDK's error code and message.
                fireAdEvent(107, 5004, errorMessage.code, errorMessage.message);
            }

            @Override
            public void onLeftApplication(SdkProviderType sdkProviderType, int idx) {

            }

            @Override
            public void onClick(SdkProviderType sdkProviderType, int idx) {
                fireAdEvent(105);
            }

            @Override
            public void onDownloadFinished(SdkProviderType sdkProviderType, int idx) {

            }

            @Override
            public void onInstallFinished(SdkProviderType sdkProviderType, int idx) {

            }

            @Override
            public void onPlayFinished(SdkProviderType sdkProviderType, int idx) {

            }

            @Override
            public void onClose(SdkProviderType sdkProviderType) {
                fireAdEvent(106);
            }
        });
    }

    // delivers the event to the listener on the main thread
    private void fireAdEvent(final int event, final Object... objs) {
        // Delivery is deferred to the main thread, and the listener is looked up when the runnable
        // runs.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no listener set, the event is discarded.
                if (mListener != null) {
                    mListener.onADEvent(new ADEvent(event, objs));
                }
            }
        });
    }

    @Override
    public void show() {
        mInterstitialAd.showAd();
    }

    /**
     * Behaves exactly like show(); the activity parameter is not forwarded.
     */
    @Override
    public void show(Activity activity) {
        mInterstitialAd.showAd();
    }

    @Override
    public void close() {

    }

    @Override
    public void loadAd() {
        mInterstitialAd.loadAd();
    }

    /**
     * Makes the same SDK call as loadAd, so either entry point leads to the same onLoad events.
     */
    @Override
    public void loadFullScreenAD() {
        mInterstitialAd.loadAd();
    }

    @Override
    public void showFullScreenAD(Activity activity) {
        mInterstitialAd.showAd();
    }

    @Override
    public void showAsPopupWindow() {
        // The popup and full-screen variants all end in the same showAd call, so the SDK decides
        // how the ad is presented.
        mInterstitialAd.showAd();
    }

    @Override
    public void showAsPopupWindow(Activity activity) {
        mInterstitialAd.showAd();
    }

    @Override
    public void setMaxVideoDuration(int seconds) {

    }

    @Override
    public void setMinVideoDuration(int seconds) {

    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public void setVideoOption(VideoOption videoOption) {

    }

    @Override
    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy downAPPConfirmPolicy) {

    }

    @Override
    public void setAdListener(ADListener listener) {
        mListener = listener;
    }

    @Override
    public int getECPM() {
        return eCMP;
    }

    @Override
    public String getECPMLevel() {
        return null;
    }

    @Override
    public int getAdPatternType() {
        return 0;
    }

    @Override
    public void destory() {

    }

    @Override
    public String getReqId() {
        return null;
    }

    @Override
    public boolean isValid() {
        // Compares against the deadline on the same elapsedRealtime clock; at load time 1,000 ms
        // the ad is valid up to 1,801,000 ms.
        return SystemClock.elapsedRealtime() <= mExpireTime;
    }

    @Override
    public void setServerSideVerificationOptions(ServerSideVerificationOptions serverSideVerificationOptions) {
        // do nothing.
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        // Builds a new empty map on each call.
        return new HashMap<>();
    }
}
