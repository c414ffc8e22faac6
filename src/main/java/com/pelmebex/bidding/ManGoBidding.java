/*
 * Routes the app's ad requests to the GDT ad SDK, using a configuration cached in the "ManGo"
 * SharedPreferences file. init checks the app id and key and starts GDT from the cached config if
 * one is there. It then fetches a fresh config through AdManager and saves it. Each ad method
 * converts its own position id, with a fixed ad-type code, into a GDT position id through
 * findPosByManGo, which reads that same cached config. It then creates the GDT ad object and
 * forwards GDT callbacks to the caller's listener, with provider errors formatted as
 * "code=>message". A position can only resolve after a config has been saved, so init has to run
 * before the ad methods.
 */
package com.pelmebex.bidding;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.pelmebex.bidding.listener.OnBannerAdListener;
import com.pelmebex.bidding.listener.OnInterstitialAdListener;
import com.pelmebex.bidding.listener.OnNativeExpressAdListener;
import com.pelmebex.bidding.listener.OnRewardVideoListener;
import com.pelmebex.bidding.listener.OnSplashAdListener;
import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.pelmebex.wakeupsdk.open.error.SDKError;
import com.pelmebex.wakeupsdk.open.listener.OnInitListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import f.b.a.c.a;
import f.b.a.f.AdManager;
import f.b.a.f.c.AdRequestCallback;
import f.b.a.g.AdParser;
import f.b.a.g.e_2;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 聚合SDK
 */
public class ManGoBidding {

    /**
     * The banner, splash, interstitial and reward fields are shared by every call on the
     * singleton, so each new request of a kind replaces the previous object. The GDT callbacks
     * read these fields rather than a local variable.
     */
    public UnifiedBannerView mBannerView;//广点通横幅广告banner条
    public SplashAD mSplashAd;//广点通开屏广告
    public UnifiedInterstitialAD mInterstitialAD;//广点通插屏广告
    public RewardVideoAD mRewardVideoAD;//广点通激励视频广告

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile ManGoBidding mInstance;
    public static HashMap<String, String> poses;//key为"广告类型_广告位id"，value为对应的广点通广告位id

    /**
     * Looks up the GDT position id for an ad type and caller position id, returning null when
     * there is no mapping. On the first call it builds the static map from the saved "Config"
     * JSON. Only entries whose b field equals 4 are added, keyed by g and h and mapped to e. Once
     * built, the map is not reloaded, so a config saved later in the same process does not change
     * the result. If no config was saved yet, the map stays empty and every lookup returns null.
     */
    public static String findPosByManGo(Context context, int adType, String posManGoId) {
        if (poses == null) {
            poses = new HashMap<>();
            SharedPreferences preferences = context.getSharedPreferences("ManGo", Context.MODE_PRIVATE);
            String json = preferences.getString("Config", null);

            // parseConfig is given the stored string, which is null when nothing has been saved
            // yet. Any null along config.c.b leaves the map empty.
            a config = AdParser.getInstance().parseConfig(json);
            if (config != null && config.c != null && config.c.b != null) {
                for (a.a_2.b_2 configuration : config.c.b) {
                    if (configuration.b == 4) {
                        poses.put(configuration.g + "_" + configuration.h, configuration.e);
                    }
                }
            }
        }
        // The key joins the type code and the caller's id with an underscore. For example, a
        // banner (type 3) with id "1001" looks up "3_1001". The codes used by this class are 0
        // reward, 1 splash, 2 interstitial, 3 banner and 5 native.
        String key = adType + "_" + posManGoId;
        if (poses.containsKey(key)) {
            return poses.get(key);
        }
        return null;
    }

    /**
     * 获取类的唯一对象
     */
    public static ManGoBidding getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (ManGoBidding.class) {
                if (mInstance == null) {
                    mInstance = new ManGoBidding();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化SDK
     *
     * @param context  上下文
     * @param appId    应用ID
     * @param appKey   应用KEY
     * @param listener 初始化监听事件
     */
    public void init(final Context context, String appId, String appKey, final OnInitListener listener) {
        // The checks run in order: context, then app id, then app key. The first failure logs,
        // reports through the listener when one is given, and returns before anything is read or
        // requested.
        if (context == null) {
            Log.e("ManGoWakeUpSDK", SDKError.ERROR_CONTEXT_NULL_TEXT);
            if (listener != null) {
                listener.onFail(new ErrorMessage(SDKError.ERROR_CONTEXT_NULL, SDKError.ERROR_CONTEXT_NULL_TEXT));
            }
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            Log.e("ManGoWakeUpSDK", SDKError.ERROR_APP_ID_NULL_TEXT);
            if (listener != null) {
                listener.onFail(new ErrorMessage(SDKError.ERROR_APP_ID_NULL, SDKError.ERROR_APP_ID_NULL_TEXT));
            }
            return;
        }

        if (TextUtils.isEmpty(appKey)) {
            Log.e("ManGoWakeUpSDK", SDKError.ERROR_APP_KEY_NULL_TEXT);
            if (listener != null) {
                listener.onFail(new ErrorMessage(SDKError.ERROR_APP_KEY_NULL, SDKError.ERROR_APP_KEY_NULL_TEXT));
            }
            return;
        }
        final SharedPreferences preferences = context.getSharedPreferences("ManGo", Context.MODE_PRIVATE);
        // Each saved id defaults to the id passed in. So on first use, when nothing is stored, the
        // comparison below finds no change and nothing is removed.
        String savedAppId = preferences.getString("AppID", appId);
        String savedAppKey = preferences.getString("AppKey", appKey);
        // A config saved for a different app id or key is dropped. This keeps GDT from starting
        // with another app's settings, and findPosByManGo's first build sees no config either.
        if (!appId.equals(savedAppId) || !appKey.equals(savedAppKey)) {//AppID或AppKey变更了
            preferences.edit().remove("Config").apply();//删除配置
        }
        String config = preferences.getString("Config", null);
        // Records whether GDT was already started from the cache. The network callbacks use it so
        // that onSuccess is not reported twice and a fetch failure is not reported after a
        // success.
        boolean initialized = false;//是否已经有成功初始化的广告平台了
        //初始化广点通广告
        if (!TextUtils.isEmpty(config)) {
            a parsedConfig = AdParser.getInstance().parseConfig(config);
            if (parsedConfig != null && parsedConfig.c != null && parsedConfig.c.b != null) {
                for (a.a_2.b_2 configuration : parsedConfig.c.b) {
                    if (configuration.b == 4) {
                        // Only the first matching entry is used to initialize GDT, because of the
                        // break below. Its c field is passed to GDTAdSdk.init.
                        GDTAdSdk.init(context, configuration.c);
                        initialized = true;
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        break;
                    }
                }
            }
        }

        // The ids are stored in static fields before requestConfig runs; they are not passed as
        // arguments to it.
        f.b.a.b.a.a = appId;
        f.b.a.b.a.b = appKey;
        final boolean finalInitialized = initialized;
        // The config request finishes asynchronously. A fresh config saved here is used for
        // initialization only when the cache did not already start GDT. If neither the cached nor
        // the fetched config has an entry with b equal to 4, the listener gets neither onSuccess
        // nor onFail.
        AdManager.getInstance().requestConfig(new AdRequestCallback() {
            @Override
            public void onSuccess(String config) {
                // The fetched config is cached even when empty, with the ids it belongs to. An empty
                // value is skipped by the isEmpty check on the next init.
                preferences.edit().putString("Config", config).putString("AppID", appId).putString("AppKey", appKey).apply();
                // This repeats the cached-config path for a first run or a changed key. Here GDT
                // is started from the freshly fetched config.
                if (!finalInitialized && !TextUtils.isEmpty(config)) {
                    a parsedConfig = AdParser.getInstance().parseConfig(config);
                    if (parsedConfig != null && parsedConfig.c != null && parsedConfig.c.b != null) {
                        for (a.a_2.b_2 configuration : parsedConfig.c.b) {
                            if (configuration.b == 4) {
                                GDTAdSdk.init(context, configuration.c);
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(ErrorMessage errorMessage) {
                // A fetch failure is passed on only when the cached config could not start GDT.
                // Otherwise the SDK keeps working with the cached config.
                if (!finalInitialized) {
                    if (listener != null) {
                        listener.onFail(errorMessage);
                    }
                }
            }
        });
    }

    /**
     * 横幅广告
     *
     * @param activity  横幅广告加载的Activity
     * @param banner_id 横幅广告位id
     * @param listener  广告事件回调
     */
    public void bannerAd(final Activity activity, final String banner_id, final OnBannerAdListener listener) {
        // Resolves the caller's banner id under type code 3. An empty or null result is reported
        // as a missing-position error.
        String gdtPosId = findPosByManGo(activity, 3, banner_id);
        if (TextUtils.isEmpty(gdtPosId) && listener != null) {
            listener.onError(new ErrorMessage(SDKError.ERROR_POSITION_ID_NULL, SDKError.ERROR_POSITION_ID_NULL_TEXT2));
            return;
        }
        // The banner view is created right away and stored in mBannerView. The callbacks pass that
        // field to the listener.
        mBannerView = new UnifiedBannerView(activity, gdtPosId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                // The failed view is dropped, so the next bannerAd call creates a new one.
                mBannerView = null;
                if (listener != null) {
                    listener.onError(new ErrorMessage(SDKError.ERROR_PROVIDER_ERROR, String.format(Locale.getDefault(), "%1$d=>%2$s", error.getErrorCode(), error.getErrorMsg())));
                }
            }

            @Override
            public void onADReceive() {
                if (listener != null) {
                    listener.onLoad();
                }
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    // The listener gets the view before the field is cleared, so it can still
                    // remove that view from its layout.
                    listener.onClose(mBannerView);
                }
                mBannerView = null;
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onClick(mBannerView);
                }
            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onShow(mBannerView);
                }
            }

            @Override
            public void onADLeftApplication() {
                if (listener != null) {
                    listener.onLeftApplication();
                }
            }
        });
        // onViewCreated fires before loadAD, so the caller can add the view to its layout before
        // any ad arrives.
        if (listener != null) {
            listener.onViewCreated(mBannerView);
        }
        mBannerView.loadAD();
    }

    /**
     * 开屏广告
     *
     * @param activity    开屏广告加载的Activity
     * @param container   开屏广告展示的容器
     * @param splash_id   开屏广告位id
     * @param splashAdListener 广告事件回调
     */
    public void splashAd(final Activity activity, final ViewGroup container, final String splash_id, final OnSplashAdListener splashAdListener) {
        // Splash uses type code 1. The ad is only fetched here and is shown in the given container
        // once it loads.
        String gdtPosId = findPosByManGo(activity, 1, splash_id);
        if (TextUtils.isEmpty(gdtPosId) && splashAdListener != null) {
            splashAdListener.onError(new ErrorMessage(SDKError.ERROR_POSITION_ID_NULL, SDKError.ERROR_POSITION_ID_NULL_TEXT2));
            return;
        }
        mSplashAd = new SplashAD(activity, gdtPosId, new SplashADListener() {
            @Override
            public void onNoAD(AdError error) {
                if (splashAdListener != null) {
                    splashAdListener.onError(new ErrorMessage(SDKError.ERROR_PROVIDER_ERROR, String.format(Locale.getDefault(), "%1$d=>%2$s", error.getErrorCode(), error.getErrorMsg())));
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                if (splashAdListener != null) {
                    splashAdListener.onLoad();
                }
                // Loading and showing are chained: as soon as GDT reports a loaded ad, it is shown
                // in the container passed to splashAd.
                mSplashAd.showAd(container);
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADPresent() {
                if (splashAdListener != null) {
                    splashAdListener.onShow();
                }
            }

            @Override
            public void onADClicked() {
                if (splashAdListener != null) {
                    splashAdListener.onClick();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }

            @Override
            public void onADDismissed() {
                if (splashAdListener != null) {
                    splashAdListener.onClose();
                }
            }
        }, 0);
        // fetchAdOnly loads without showing. Display happens in onADLoaded above, after the
        // listener's onLoad has run.
        mSplashAd.fetchAdOnly();
    }

    /**
     * 插屏广告
     *
     * @param activity     当前的Activity
     * @param inters_id    插屏广告位id
     * @param listener     广告事件回调
     */
    public void interstitialAd(final Activity activity, final String inters_id, final OnInterstitialAdListener listener) {
        // Interstitial uses type code 2. The ad shows itself as a popup as soon as it is received.
        String gdtPosId = findPosByManGo(activity, 2, inters_id);
        if (TextUtils.isEmpty(gdtPosId) && listener != null) {
            listener.onError(new ErrorMessage(SDKError.ERROR_POSITION_ID_NULL, SDKError.ERROR_POSITION_ID_NULL_TEXT2));
            return;
        }
        mInterstitialAD = new UnifiedInterstitialAD(activity, gdtPosId, new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {
                if (listener != null) {
                    listener.onError(new ErrorMessage(SDKError.ERROR_PROVIDER_ERROR, String.format(Locale.getDefault(), "%1$d=>%2$s", error.getErrorCode(), error.getErrorMsg())));
                }
                // The field is cleared on failure and again on close. This way a finished or
                // failed interstitial is not kept on the singleton.
                mInterstitialAD = null;
            }

            @Override
            public void onADReceive() {
                if (listener != null) {
                    listener.onLoad();
                }
                // Showing reads the shared field, so it shows whatever interstitial object that
                // field holds when the ad arrives.
                mInterstitialAD.showAsPopupWindow();
            }

            @Override
            public void onADOpened() {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onADLeftApplication() {
                if (listener != null) {
                    listener.onLeftApplication();
                }
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onClose();
                }
                mInterstitialAD = null;
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onVideoCached() {

            }
        });
        // Of the media events, only video completion is forwarded, as onPlayFinished. The media
        // listener is set before loadAD, so it is in place before playback can start.
        mInterstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoReady(long duration) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onPlayFinished();
                }
            }

            @Override
            public void onVideoError(AdError error) {

            }

            @Override
            public void onVideoPageOpen() {

            }

            @Override
            public void onVideoPageClose() {

            }
        });
        mInterstitialAD.loadAD();
    }

    /**
     * 原生模板广告
     *
     * @param activity  当前的Activity
     * @param native_id 原生模板广告位id
     * @param width     广告宽度
     * @param amount    广告数量
     * @param listener  广告事件回调
     */
    public void nativeExpressAd(final Activity activity, final String native_id, int width, int amount, final OnNativeExpressAdListener listener) {
        // Native express ads use type code 5. One request loads up to amount ad views at the given
        // width and passes them to the listener. The caller then renders each view through
        // nativeExpressAdRender, and onRenderSuccess or onRenderFail reports the outcome. No
        // reference to the loader is kept after this method.
        String gdtPosId = findPosByManGo(activity, 5, native_id);
        if (TextUtils.isEmpty(gdtPosId) && listener != null) {
            listener.onError(new ErrorMessage(SDKError.ERROR_POSITION_ID_NULL, SDKError.ERROR_POSITION_ID_NULL_TEXT2));
            return;
        }
        // 高度-2：自适应高度
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(width, -2), gdtPosId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (listener != null) {
                    listener.onLoad(list);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                if (listener != null) {
                    listener.onRenderFail(nativeExpressADView);
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                if (listener != null) {
                    listener.onRenderSuccess(nativeExpressADView);
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                // The media listener is attached when the view is first exposed. Its only job is
                // to forward video completion as onPlayFinished.
                nativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
                    @Override
                    public void onVideoInit(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {

                    }

                    @Override
                    public void onVideoStart(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoPause(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                        if (listener != null) {
                            listener.onPlayFinished();
                        }
                    }

                    @Override
                    public void onVideoError(NativeExpressADView nativeExpressADView, AdError error) {

                    }

                    @Override
                    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoCached(NativeExpressADView nativeExpressADView) {

                    }
                });
                if (listener != null) {
                    listener.onShow(nativeExpressADView);
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                if (listener != null) {
                    listener.onClick(nativeExpressADView);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                if (listener != null) {
                    listener.onLeftApplication();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                if (listener != null) {
                    listener.onError(new ErrorMessage(SDKError.ERROR_PROVIDER_ERROR, String.format(Locale.getDefault(), "%1$d=>%2$s", error.getErrorCode(), error.getErrorMsg())));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                // A closed view removes itself from whatever ViewGroup holds it, so the caller
                // does not need to detach it.
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
            }
        });
        // amount is passed to GDT as the number of ads to request in this load.
        nativeExpressAD.loadAD(amount);
    }

    /**
     * Takes an Object so callers do not depend on GDT types. Anything that is not a
     * NativeExpressADView is ignored.
     */
    public void nativeExpressAdRender(Object nativeObj) {
        if (nativeObj instanceof NativeExpressADView) {
            ((NativeExpressADView) nativeObj).render();
        }
    }

    /**
     * Calls the full overload with no user id, transaction id or extras. Because of that, the
     * extra step in onReward is skipped and only listener.onReward fires.
     */
    public void rewardVideo(final Activity activity, String video_id, final OnRewardVideoListener listener) {
        rewardVideo(activity, video_id, null, null, null, listener);
    }

    /**
     * 激励视频
     *
     * @param activity  当前的Activity
     * @param video_id  激励视频广告位id
     * @param userId    用户唯一标识
     * @param transId   此次交易的唯一标识
     * @param extras    附加参数
     * @param listener  广告事件回调
     */
    public void rewardVideo(final Activity activity, final String video_id, final String userId, final String transId, Map<String, String> extras, final OnRewardVideoListener listener) {
        // Reward video uses type code 0. The ad is shown as soon as it loads.
        String gdtPosId = findPosByManGo(activity, 0, video_id);
        if (TextUtils.isEmpty(gdtPosId) && listener != null) {
            listener.onError(new ErrorMessage(SDKError.ERROR_POSITION_ID_NULL, SDKError.ERROR_POSITION_ID_NULL_TEXT2));
            return;
        }
        // Only one reward video can run at a time: while mRewardVideoAD is set, a new call returns
        // without creating an ad or telling the listener. The field is cleared only in onADClose
        // and onError.
        synchronized (ManGoBidding.class) {
            if (mRewardVideoAD != null) {//上一个激励视频广告还未结束，不再加载新的
                return;
            }
        }
        mRewardVideoAD = new RewardVideoAD(activity, gdtPosId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (listener != null) {
                    listener.onLoad();
                }
                // Loading leads straight into showing. The listener's onLoad runs first, then
                // showAD is called on the shared field.
                mRewardVideoAD.showAD();
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The extra step runs only when the user id and transaction id are both non-empty
                // and extras is not null. Otherwise the reward goes to the listener alone.
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(transId) && extras != null) {
                    new e_2(extras, userId, transId).onFail(null);
                }
                if (listener != null) {
                    listener.onReward();
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onPlayFinished();
                }
            }

            @Override
            public void onADClick() {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onADClose() {
                if (listener != null) {
                    listener.onClose();
                }
                // Clearing the field after close allows the next rewardVideo call to load again.
                mRewardVideoAD = null;
            }

            @Override
            public void onError(AdError error) {
                if (listener != null) {
                    listener.onError(new ErrorMessage(SDKError.ERROR_PROVIDER_ERROR, String.format(Locale.getDefault(), "%1$d=>%2$s", error.getErrorCode(), error.getErrorMsg())));
                }
                mRewardVideoAD = null;
            }
        });
        mRewardVideoAD.loadAD();
    }

    /**
     * Returns a fixed string set in this class. It is not read from GDT or from the saved config.
     */
    public String sdkVersion() {
        return "1.0.1";
    }
}
