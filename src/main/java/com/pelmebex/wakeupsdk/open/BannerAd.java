/*
 * Fetches a banner ad payload for one placement and reports the outcome to a listener. loadAd
 * passes the placement id to the AdManager singleton. On success, a worker thread counts and
 * parses the returned JSON, stores the payload and eCMP on this object, then posts the listener
 * callback to the main thread through mHandler. There is no display method here, so after onLoad a
 * caller reads mAdResult directly.
 */
package com.pelmebex.wakeupsdk.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.pelmebex.wakeupsdk.open.error.SDKError;
import com.pelmebex.wakeupsdk.open.listener.OnBannerAdListener;
import com.pelmebex.wakeupsdk.provider.SdkProviderType;

import f.b.a.f.AdManager;
import f.b.a.f.c.AdRequestCallback;
import f.b.a.g.AdParser;

public class BannerAd {
    /**
     * Stays -1 until a load returns at least one ad. A later load that finds none keeps the
     * earlier value.
     */
    public int eCMP = -1;
    public final Activity mContext;
    public final int mSdkId;
    public final String mPosId;
    public String mAdResult;
    public final OnBannerAdListener mListener;
    public final Handler mHandler;

    public BannerAd(Activity context, int sdkId, String posId, OnBannerAdListener bannerListener) {
        this.mContext = context;
        this.mSdkId = sdkId;
        this.mPosId = posId;
        this.mListener = bannerListener;
        // Bound to the main looper, so success-path callbacks reach the listener on the UI thread
        // whichever thread built this object.
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    public int getECMP() {
        return this.eCMP;
    }

    public void loadAd() {
        AdManager.getInstance().requestAd(this.mPosId, 3, new AdRequestCallback() {
            @Override
            public void onFail(ErrorMessage error) {
                if (BannerAd.this.mListener != null) {
                    // Forwarded directly rather than through mHandler, so it runs on whatever
                    // thread AdManager uses for the failure.
                    BannerAd.this.mListener.onError(SdkProviderType.MANGO, error);
                }
            }

            @Override
            public void onSuccess(final String resultJson) {
                new Thread() {
                    public int size = 0;

                    @Override
                    public void run() {
                        // Parsing runs off the callback thread, and only a positive count lets
                        // mAdResult and eCMP be overwritten.
                        this.size = AdParser.getInstance().parseAdCount(resultJson);
                        if (this.size > 0) {
                            BannerAd.this.mAdResult = AdParser.getInstance().parseAdResult(resultJson);
                            BannerAd.this.eCMP = AdParser.getInstance().parseECMP(resultJson);
                        }
                        BannerAd.this.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (BannerAd.this.mListener != null) {
                                    if (size > 0) {
                                        BannerAd.this.mListener.onLoad(SdkProviderType.MANGO);
                                    } else {
                                        // A count of 0 becomes error code 1005 (ERROR_BEAN_NULL)
                                        // paired with the second bean text.
                                        BannerAd.this.mListener.onError(SdkProviderType.MANGO, new ErrorMessage(SDKError.ERROR_BEAN_NULL, SDKError.ERROR_BEAN_NULL_TEXT_2));
                                    }
                                }
                            }
                        });
                    }
                }.start();
            }
        });
    }
}
