/*
 * Loads, then shows, a reward video ad for one placement. The flow matches the other ad classes:
 * AdManager delivers JSON, and a worker thread parses the ad count, payload and eCMP. A
 * main-thread post then tells the listener whether any ad came back. showAd turns the stored
 * payload into a RewardVideoLauncher and only works after a load with a positive count. It takes a
 * plain Context rather than an Activity.
 */
package com.pelmebex.wakeupsdk.open;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.pelmebex.wakeupsdk.open.error.SDKError;
import com.pelmebex.wakeupsdk.open.listener.OnRewardVideoListener;
import com.pelmebex.wakeupsdk.provider.SdkProviderType;

import f.b.a.d.a.RewardVideoLauncher;
import f.b.a.f.AdManager;
import f.b.a.f.c.AdRequestCallback;
import f.b.a.g.AdParser;

public class RewardVideoAd {
    /**
     * Holds -1 until a parse finds at least one ad. A zero-count reload does not reset it.
     */
    public int eCMP = -1;
    public final Context mContext;
    public final int mSdkId;
    public final String mPosId;
    public String mAdResult;
    public final OnRewardVideoListener mListener;
    public final Handler mHandler;

    public RewardVideoAd(Context context, int sdkId, String posId, OnRewardVideoListener rewardVideoListener) {
        this.mContext = context;
        this.mSdkId = sdkId;
        this.mPosId = posId;
        this.mListener = rewardVideoListener;
        // A main-looper Handler, so onLoad and the no-ad onError run on the UI thread.
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    public int getECMP() {
        return this.eCMP;
    }

    public void loadAd() {
        // Passes 1 as the second argument, where the banner, interstitial and splash classes pass
        // 3.
        AdManager.getInstance().requestAd(this.mPosId, 1, new AdRequestCallback() {
            @Override
            public void onFail(ErrorMessage error) {
                // This failure path calls the listener directly, not through mHandler.
                if (RewardVideoAd.this.mListener != null) {
                    RewardVideoAd.this.mListener.onError(SdkProviderType.MANGO, error);
                }
            }

            @Override
            public void onSuccess(final String resultJson) {
                new Thread() {
                    public int size = 0;

                    @Override
                    public void run() {
                        this.size = AdParser.getInstance().parseAdCount(resultJson);
                        // Only a positive count replaces mAdResult and eCMP. Otherwise the values
                        // from a prior load stay.
                        if (this.size > 0) {
                            RewardVideoAd.this.mAdResult = AdParser.getInstance().parseAdResult(resultJson);
                            RewardVideoAd.this.eCMP = AdParser.getInstance().parseECMP(resultJson);
                        }
                        RewardVideoAd.this.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (RewardVideoAd.this.mListener != null) {
                                    if (size > 0) {
                                        RewardVideoAd.this.mListener.onLoad(SdkProviderType.MANGO);
                                    } else {
                                        // No ads parsed is reported as ERROR_BEAN_NULL (1005) with
                                        // the second bean text.
                                        RewardVideoAd.this.mListener.onError(SdkProviderType.MANGO, new ErrorMessage(SDKError.ERROR_BEAN_NULL, SDKError.ERROR_BEAN_NULL_TEXT_2));
                                    }
                                }
                            }
                        });
                    }
                }.start();
            }
        });
    }

    public void showAd() {
        // Returns silently when nothing has been loaded, since isEmpty covers null as well as "".
        if (TextUtils.isEmpty(this.mAdResult)) {
            return;
        }
        // Here the payload comes before the listener, unlike the interstitial and splash
        // launchers, which take the listener first.
        new RewardVideoLauncher(this.mContext, this.mSdkId, this.mAdResult, this.mListener);
    }
}
