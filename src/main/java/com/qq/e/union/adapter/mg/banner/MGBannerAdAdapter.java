/*
 * Adapts a third-party banner ad to the mediation BaseBannerAd contract. The constructor
 * initialises the shared ad manager and builds one BannerAd. Its listener turns SDK callbacks into
 * numbered ADEvents, and fireAdEvent posts each one to the main thread for the ADListener that
 * setAdListener stored last. onLoad records the price and an expiry deadline, and onViewCreated
 * stores the view that getAdView returns, which is null until the SDK creates it.
 */
package com.qq.e.union.adapter.mg.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.pelmebex.wakeupsdk.open.BannerAd;
import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.pelmebex.wakeupsdk.open.listener.OnBannerAdListener;
import com.pelmebex.wakeupsdk.provider.SdkProviderType;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.mediation.interfaces.BaseBannerAd;
import com.qq.e.union.adapter.mg.util.MGAdManager;

import java.util.HashMap;
import java.util.Map;

public class MGBannerAdAdapter extends BaseBannerAd {
    public static final String TAG = MGBannerAdAdapter.class.getSimpleName();

    public final BannerAd mBannerAd;
    /**
     * Bound to the main looper, so posted events run on the UI thread whatever thread the SDK
     * calls back on.
     */
    public final Handler mHandler;

    public View mAdView;
    public ADListener mListener;
    /**
     * Stays 0 until the first onLoad, so isValid is false before any ad has loaded.
     */
    public long mExpireTime;
    /**
     * Holds -1 until onLoad copies the SDK's price, so getECPM reports -1 for an ad that has not
     * loaded.
     */
    public int eCMP = -1;

    public MGBannerAdAdapter(Activity activity, String appId, String posId, String reqId) {
        super(activity, appId, posId, reqId);
        MGAdManager.init(activity, appId, "YOUR_APP_SECRET");
        mHandler = new Handler(Looper.getMainLooper());
        mBannerAd = new BannerAd(activity, 0, posId, new OnBannerAdListener() {
            @Override
            public void onLoad(SdkProviderType sdkProviderType) {
                Log.d(TAG, "onLoad");
                // The price and deadline are stored before event 100 is posted, so a listener
                // reacting to it already sees them; the deadline is now plus 1,800,000 ms.
                eCMP = mBannerAd.getECMP();
                // a loaded ad stays valid for 30 minutes
                mExpireTime = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
                fireAdEvent(100);
            }

            @Override
            public void onShow(SdkProviderType sdkProviderType, int idx, View view) {
                fireAdEvent(103);
            }

            @Override
            public void onError(SdkProviderType sdkProviderType, ErrorMessage errorMessage) {
                Log.d(TAG, "onError=>" + errorMessage.code + ":" + errorMessage.message);
                // The ADEvent parameters are, in order, 5004, then the SDK's error code and
                // message.
                fireAdEvent(107, 5004, errorMessage.code, errorMessage.message);
            }

            @Override
            public void onLeftApplication(SdkProviderType sdkProviderType, int idx) {

            }

            @Override
            public void onClick(SdkProviderType sdkProviderType, int idx, View view) {
                fireAdEvent(105);
            }

            @Override
            public void onDownloadFinished(SdkProviderType sdkProviderType, int idx) {

            }

            @Override
            public void onInstallFinished(SdkProviderType sdkProviderType, int idx) {

            }

            @Override
            public void onViewCreated(SdkProviderType sdkProviderType, View view) {
                // This is the only callback that sets mAdView; a later call replaces the earlier
                // view.
                mAdView = view;
            }

            @Override
            public void onClose(SdkProviderType sdkProviderType, View view) {
                fireAdEvent(106);
            }
        });
    }

    // delivers the event to the listener on the main thread
    private void fireAdEvent(final int event, final Object... objs) {
        // Events arrive later and in posting order, and mListener is read when the runnable runs,
        // not when the event was fired.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Events fired while no listener is set are dropped, not queued.
                if (mListener != null) {
                    mListener.onADEvent(new ADEvent(event, objs));
                }
            }
        });
    }

    @Override
    public void loadAD() {
        mBannerAd.loadAd();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void setAdSize(int width, int height) {
        // do nothing.
    }

    @Override
    public View getAdView() {
        return mAdView;
    }

    @Override
    public int getECPM() {
        return eCMP;
    }

    @Override
    public String getReqId() {
        return null;
    }

    @Override
    public boolean isValid() {
        // An ad loaded at elapsedRealtime 1,000 ms stays valid through 1,801,000 ms inclusive.
        return SystemClock.elapsedRealtime() <= mExpireTime;
    }

    @Override
    public void setAdListener(final ADListener listener) {
        mListener = listener;
    }

    @Override
    public void setServerSideVerificationOptions(ServerSideVerificationOptions serverSideVerificationOptions) {
        // do nothing.
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        // Returns a fresh empty map on each call.
        return new HashMap<>();
    }
}
