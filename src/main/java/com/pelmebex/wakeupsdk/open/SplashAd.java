/*
 * Loads a splash ad for one placement and later shows it inside a caller-supplied container.
 * loadAd requests the placement from AdManager. A successful reply is parsed on a new thread for
 * its ad count, and when that count is positive the payload and eCMP are kept on this object. The
 * outcome then goes to the listener on the main thread. showAd needs that stored payload and
 * builds a SplashAdLauncher from it together with the container.
 */
package com.pelmebex.wakeupsdk.open;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.pelmebex.wakeupsdk.open.error.SDKError;
import com.pelmebex.wakeupsdk.open.listener.OnSplashAdListener;
import com.pelmebex.wakeupsdk.provider.SdkProviderType;

import f.b.a.d.a.SplashAdLauncher;
import f.b.a.f.AdManager;
import f.b.a.f.c.AdRequestCallback;
import f.b.a.g.AdParser;

public class SplashAd {
    /**
     * -1 until a load sees at least one ad. Reloads returning none leave it unchanged.
     */
    public int eCMP = -1;
    public final Context mContext;
    public final int mSdkId;
    public final String mPosId;
    public String mAdResult;
    public final OnSplashAdListener mListener;
    public final Handler mHandler;

    public SplashAd(Context context, int sdkId, String posId, OnSplashAdListener splashListener) {
        this.mContext = context;
        this.mSdkId = sdkId;
        this.mPosId = posId;
        this.mListener = splashListener;
        // Ties callbacks from the success path to the main thread, which view work in the listener
        // relies on.
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    public int getECMP() {
        return this.eCMP;
    }

    public void loadAd() {
        AdManager.getInstance().requestAd(this.mPosId, 3, new AdRequestCallback() {
            @Override
            public void onFail(ErrorMessage error) {
                if (SplashAd.this.mListener != null) {
                    // Unlike the success path, this callback is not posted, so it runs on
                    // AdManager's thread.
                    SplashAd.this.mListener.onError(SdkProviderType.MANGO, error);
                }
            }

            @Override
            public void onSuccess(final String resultJson) {
                new Thread() {
                    public int size = 0;

                    @Override
                    public void run() {
                        // Runs on the worker thread. For example, a count of 2 stores payload and
                        // eCMP and leads to onLoad, while a count of 0 stores nothing and leads to
                        // onError.
                        this.size = AdParser.getInstance().parseAdCount(resultJson);
                        if (this.size > 0) {
                            SplashAd.this.mAdResult = AdParser.getInstance().parseAdResult(resultJson);
                            SplashAd.this.eCMP = AdParser.getInstance().parseECMP(resultJson);
                        }
                        SplashAd.this.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (SplashAd.this.mListener != null) {
                                    if (size > 0) {
                                        SplashAd.this.mListener.onLoad(SdkProviderType.MANGO);
                                    } else {
                                        // The no-ad result uses code 1005 and the second bean
                                        // text, the same pairing as the other ad classes.
                                        SplashAd.this.mListener.onError(SdkProviderType.MANGO, new ErrorMessage(SDKError.ERROR_BEAN_NULL, SDKError.ERROR_BEAN_NULL_TEXT_2));
                                    }
                                }
                            }
                        });
                    }
                }.start();
            }
        });
    }

    public void showAd(ViewGroup container) {
        // With no stored payload, because loadAd has not finished or found nothing, the call
        // returns without notifying the listener.
        if (TextUtils.isEmpty(this.mAdResult)) {
            return;
        }
        // The container goes straight to the launcher. A new launcher is built from the same
        // payload on every call.
        new SplashAdLauncher(this.mContext, container, this.mSdkId, this.mListener, this.mAdResult);
    }
}
