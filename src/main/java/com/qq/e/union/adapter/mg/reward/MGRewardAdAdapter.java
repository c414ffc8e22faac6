/*
 * Adapts a third-party rewarded video to the mediation BaseRewardAd contract. The constructor
 * initialises the shared ad manager and builds one RewardVideoAd. Its listener turns SDK callbacks
 * into numbered ADEvents, which fireAdEvent posts to the main thread for the listener that
 * setAdListener stored. onLoad stores the price and an expiry deadline on the elapsedRealtime
 * clock, which both isValid and getExpireTimestamp use. onShow sets the flag that hasShown
 * returns, and reward, play completion and leaving the app each post their own event.
 */
package com.qq.e.union.adapter.mg.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.pelmebex.wakeupsdk.open.RewardVideoAd;
import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.pelmebex.wakeupsdk.open.listener.OnRewardVideoListener;
import com.pelmebex.wakeupsdk.provider.SdkProviderType;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.qq.e.union.adapter.mg.util.MGAdManager;

import java.util.HashMap;
import java.util.Map;

public class MGRewardAdAdapter extends BaseRewardAd {
    public static final String TAG = MGRewardAdAdapter.class.getSimpleName();

    public final RewardVideoAd mRewardAd;
    /**
     * Bound to the main looper, so events reach the listener on the UI thread.
     */
    public final Handler mHandler;

    public ADListener mListener;
    public long mExpireTime;
    /**
     * Stays -1 until onLoad copies the SDK's price.
     */
    public int eCMP = -1;
    /**
     * Set only in onShow and never cleared, so hasShown stays true once the ad has been shown.
     */
    public boolean mHasAdShown;

    public MGRewardAdAdapter(Context context, String appId, String posId, String reqId) {
        super(context, appId, posId, reqId);
        MGAdManager.init(context, appId, "YOUR_APP_SECRET");
        mHandler = new Handler(Looper.getMainLooper());
        mRewardAd = new RewardVideoAd(context, 0, posId, new OnRewardVideoListener() {
            @Override
            public void onLoad(SdkProviderType sdkProviderType) {
                Log.d(TAG, "onLoad");
                // The price and deadline (now plus 1,800,000 ms) are written before event 100 is
                // posted, so a listener handling it sees them.
                eCMP = mRewardAd.getECMP();
                // a loaded ad stays valid for 30 minutes
                mExpireTime = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
                fireAdEvent(100);
            }

            @Override
            public void onShow(SdkProviderType sdkProviderType, int idx) {
                Log.d(TAG, "onShow");
                // Set before 102 and 103 are posted, so a listener handling either one already
                // sees hasShown true.
                mHasAdShown = true;
                fireAdEvent(102);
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
                // Unlike the banner and interstitial adapters, leaving the app is reported here,
                // as event 303.
                fireAdEvent(303);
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
            public void onReward(SdkProviderType sdkProviderType) {
                // The reward event 104 carries a single String parameter.
                fireAdEvent(104, "");
            }

            @Override
            public void onPlayFinished(SdkProviderType sdkProviderType, int idx) {
                // Reward, play completion and close are separate events and reach the listener in
                // whatever order the SDK calls them.
                fireAdEvent(206);
            }

            @Override
            public void onClose(SdkProviderType sdkProviderType) {
                fireAdEvent(106);
            }
        });
    }

    // delivers the event to the listener on the main thread
    private void fireAdEvent(final int event, final Object... objs) {
        // Deferred delivery means mListener is read when the runnable runs, not when the event was
        // fired.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Events posted while no listener is set are lost.
                if (mListener != null) {
                    mListener.onADEvent(new ADEvent(event, objs));
                }
            }
        });
    }

    @Override
    public void showAD() {
        mRewardAd.showAd();
    }

    @Override
    public void loadAD() {
        mRewardAd.loadAd();
    }

    @Override
    public void setVolumeOn(boolean volumeOn) {

    }

    @Override
    public boolean hasShown() {
        return mHasAdShown;
    }

    @Override
    public long getExpireTimestamp() {
        // This is a point on the elapsedRealtime clock, not wall-clock time, and it is 0 before
        // any load.
        return mExpireTime;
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
    public String getReqId() {
        return null;
    }

    @Override
    public boolean isValid() {
        // An ad loaded at 1,000 ms stays valid through 1,801,000 ms inclusive.
        return SystemClock.elapsedRealtime() <= mExpireTime;
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public void setAdListener(ADListener listener) {
        mListener = listener;
    }

    @Override
    public void setServerSideVerificationOptions(ServerSideVerificationOptions serverSideVerificationOptions) {
        // do nothing.
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }
}
