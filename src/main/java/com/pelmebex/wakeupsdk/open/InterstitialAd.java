/*
 * Loads, then shows, an interstitial ad for one placement. loadAd asks the AdManager singleton for
 * the placement and parses a successful JSON reply on a fresh thread. It keeps the payload in
 * mAdResult and the parsed eCMP value, then reports onLoad or onError on the main thread. showAd
 * belongs after onLoad: it reads mAdResult and hands it, with the activity, sdk id and listener,
 * to InterstitialAdLauncher.
 */
package com.pelmebex.wakeupsdk.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.pelmebex.wakeupsdk.open.error.SDKError;
import com.pelmebex.wakeupsdk.open.listener.OnInterstitialAdListener;
import com.pelmebex.wakeupsdk.provider.SdkProviderType;

import f.b.a.d.a.InterstitialAdLauncher;
import f.b.a.f.AdManager;
import f.b.a.f.c.AdRequestCallback;
import f.b.a.g.AdParser;

public class InterstitialAd {
    /**
     * -1 means no load has yet returned a positive ad count.
     */
    public int eCMP = -1;
    public final Activity mContext;
    public final int mSdkId;
    public final String mPosId;
    public String mAdResult;
    public final OnInterstitialAdListener mListener;
    public final Handler mHandler;

    public InterstitialAd(Activity context, int sdkId, String posId, OnInterstitialAdListener listener) {
        this.mContext = context;
        this.mSdkId = sdkId;
        this.mPosId = posId;
        this.mListener = listener;
        // Success callbacks are posted here, so the listener sees them on the main thread.
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    public int getECMP() {
        return this.eCMP;
    }


    public void loadAd() {
        AdManager.getInstance().requestAd(this.mPosId, 3, new AdRequestCallback() {
            @Override
            public void onFail(ErrorMessage error) {
                if (InterstitialAd.this.mListener != null) {
                    // Request failures skip the handler and reach the listener on AdManager's
                    // calling thread.
                    InterstitialAd.this.mListener.onError(SdkProviderType.MANGO, error);
                }
            }

            @Override
            public void onSuccess(final String resultJson) {
                new Thread() {
                    public int size = 0;

                    @Override
                    public void run() {
                        this.size = AdParser.getInstance().parseAdCount(resultJson);
                        // When the count is 0 the fields keep whatever an earlier load stored, so
                        // a showAd after a failed reload still uses the old payload.
                        if (this.size > 0) {
                            InterstitialAd.this.mAdResult = AdParser.getInstance().parseAdResult(resultJson);
                            InterstitialAd.this.eCMP = AdParser.getInstance().parseECMP(resultJson);
                        }
                        InterstitialAd.this.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (InterstitialAd.this.mListener != null) {
                                    if (size > 0) {
                                        InterstitialAd.this.mListener.onLoad(SdkProviderType.MANGO);
                                    } else {
                                        InterstitialAd.this.mListener.onError(SdkProviderType.MANGO, new ErrorMessage(SDKError.ERROR_BEAN_NULL, SDKError.ERROR_BEAN_NULL_TEXT_2));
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
        // TextUtils.isEmpty is true for both null and "", so a call before any successful load
        // returns silently with no listener callback.
        if (TextUtils.isEmpty(this.mAdResult)) {
            return;
        }
        // The launcher is not kept, and mAdResult is not cleared, so each call builds another
        // launcher from the same payload.
        new InterstitialAdLauncher(this.mContext, this.mSdkId, this.mListener, this.mAdResult);
    }
}
