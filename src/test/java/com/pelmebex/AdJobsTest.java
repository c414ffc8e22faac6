/*
 * Each test initialises ManGoBidding with credentials known to the test server of ServerTestBase.
 * It starts an ad job with a listener recorded through Calls and waits for a named callback. It
 * then fires the platform SDK's own listener fields by hand to drive closes, rewards and video
 * ends. Assertions check the order of the recorded callback names and the requests the server
 * received.
 */
package com.pelmebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.pelmebex.bidding.ManGoBidding;
import com.pelmebex.bidding.listener.OnBannerAdListener;
import com.pelmebex.bidding.listener.OnInterstitialAdListener;
import com.pelmebex.bidding.listener.OnNativeExpressAdListener;
import com.pelmebex.bidding.listener.OnRewardVideoListener;
import com.pelmebex.bidding.listener.OnSplashAdListener;
import com.pelmebex.wakeupsdk.open.listener.OnInitListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.union.adapter.mg.util.MGAdManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import f.b.a.g.e_2;

/**
 * ManGoBidding's ad jobs after init, over the com.qq.e SDK's stand-in; the user's taps and the
 * video's end are fired through its listeners.
 */
public class AdJobsTest extends ServerTestBase {
    /**
     * Blocks until init reports onSuccess, so every job starts after a finished init.
     */
    private ManGoBidding initialised(String appId, String appKey) throws Exception {
        Calls init = new Calls();
        ManGoBidding.getInstance().init(activity, appId, appKey, init.of(OnInitListener.class));
        init.awaitCall("onSuccess");
        return ManGoBidding.getInstance();
    }

    @Test
    public void bannerLoadsShowsAndCloses() throws Exception {
        ManGoBidding bidding = initialised("app1", "key1");
        Calls calls = new Calls();
        bidding.bannerAd(activity, "b1", calls.of(OnBannerAdListener.class));
        calls.awaitCall("onShow");
        // onViewCreated comes first so the view can be placed in a layout before loading; p1 is
        // the platform position that the config maps b1 to.
        assertEquals(Arrays.asList("onViewCreated", "onLoad", "onShow"), calls.names);
        assertEquals("p1", bidding.mBannerView.posId);

        // Firing the platform banner's close reaches onClose, with the platform's
        // UnifiedBannerView as the view.
        bidding.mBannerView.listener.onADClosed();
        assertEquals("onClose", calls.names.get(3));
        assertTrue(calls.args.get("onClose")[0] instanceof com.qq.e.ads.banner2.UnifiedBannerView);
    }

    @Test
    public void anUnmappedPositionIs1004AndThePlatformsNoAdIs2003() throws Exception {
        Calls calls = new Calls();
        initialised("app1", "key1").bannerAd(activity, "unknown", calls.of(OnBannerAdListener.class));
        // An app position absent from the config fails at once, with no wait, as error 1004.
        assertEquals(Collections.singletonList("onError 1004 广告位ID错误"), calls.names);

        // Cleared before initialising with the second credentials. The job then fails inside the
        // platform, is reported as 2003 with the platform's own code and text, and leaves no
        // banner.
        ManGoBidding.poses = null;
        initialised("app2", "YOUR_APP_SECRET").bannerAd(activity, "b1", calls.of(OnBannerAdListener.class));
        calls.awaitCall("onError 2003 4001=>SDK not initialised with an app id");
        assertNull(ManGoBidding.getInstance().mBannerView);
    }

    @Test
    public void splashShowsInItsContainerAndCloses() throws Exception {
        ManGoBidding bidding = initialised("app1", "key1");
        FrameLayout container = new FrameLayout(activity);
        Calls calls = new Calls();
        bidding.splashAd(activity, container, "s1", calls.of(OnSplashAdListener.class));
        calls.awaitCall("onShow");
        assertEquals(Arrays.asList("onLoad", "onShow"), calls.names);
        // The splash adds exactly one view to the container it is given.
        assertEquals(1, container.getChildCount());

        bidding.mSplashAd.listener.onADDismissed();
        assertEquals("onClose", calls.names.get(2));
    }

    @Test
    public void interstitialShowsPlaysAndCloses() throws Exception {
        ManGoBidding bidding = initialised("app1", "key1");
        Calls calls = new Calls();
        bidding.interstitialAd(activity, "i1", calls.of(OnInterstitialAdListener.class));
        calls.awaitCall("onShow");
        assertEquals(Arrays.asList("onLoad", "onShow"), calls.names);

        // The video end and the close are fired in this order; after the close the job drops its
        // interstitial, so mInterstitialAD is null.
        bidding.mInterstitialAD.mediaListener.onVideoComplete();
        bidding.mInterstitialAD.listener.onADClosed();
        assertEquals(Arrays.asList("onLoad", "onShow", "onPlayFinished", "onClose"), calls.names);
        assertNull(bidding.mInterstitialAD);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nativeExpressLoadsRendersShowsAndRemovesClosedViews() throws Exception {
        ManGoBidding bidding = initialised("app1", "key1");
        Calls calls = new Calls();
        // Requests ads for n1 and expects onLoad to hand over exactly 2 views.
        bidding.nativeExpressAd(activity, "n1", 300, 2, calls.of(OnNativeExpressAdListener.class));
        calls.awaitCall("onLoad");
        List<NativeExpressADView> views = (List<NativeExpressADView>) calls.args.get("onLoad")[0];
        assertEquals(2, views.size());

        NativeExpressADView view = views.get(0);
        // Rendering works per view and reports back with that same view, as the exposure does
        // later.
        bidding.nativeExpressAdRender(view);
        calls.awaitCall("onRenderSuccess");
        assertSame(view, calls.args.get("onRenderSuccess")[0]);
        view.listener.onADExposure(view);
        assertSame(view, calls.args.get("onShow")[0]);

        FrameLayout parent = new FrameLayout(activity);
        parent.addView(view);
        // Closing a view detaches it from whatever parent the app put it in.
        view.listener.onADClosed(view);
        assertNull(view.getParent());
    }

    @Test
    public void rewardVideoRewardsAndReportsTheReward() throws Exception {
        ManGoBidding bidding = initialised("app1", "key1");
        Calls calls = new Calls();
        Map<String, String> extras = new HashMap<>();
        extras.put("level", "7");
        bidding.rewardVideo(activity, "r1", "user1", "trans1", extras, calls.of(OnRewardVideoListener.class));
        calls.awaitCall("onShow");

        // Granting the platform reward reports onReward and also sends one /reward request
        // carrying the extras, the user id and the transaction id.
        bidding.mRewardVideoAD.listener.onReward(new HashMap<String, Object>());
        assertEquals(Arrays.asList("onLoad", "onShow", "onReward"), calls.names);
        await(() -> !requests("/reward").isEmpty());
        // The pause gives a second, unwanted report time to arrive before the count is checked.
        Thread.sleep(300);
        assertEquals(1, requests("/reward").size());
        String report = requests("/reward").get(0);
        assertTrue(report, report.contains("level=7") && report.contains("userId=user1") && report.contains("transId=trans1"));
    }

    @Test
    public void oneRewardVideoAtATime() throws Exception {
        ManGoBidding bidding = initialised("app1", "key1");
        Calls calls = new Calls();
        OnRewardVideoListener listener = calls.of(OnRewardVideoListener.class);
        bidding.rewardVideo(activity, "r1", listener);
        calls.awaitCall("onShow");
        RewardVideoAD first = bidding.mRewardVideoAD;

        // A second request while a video is active is ignored: the same RewardVideoAD stays and no
        // callbacks are added.
        bidding.rewardVideo(activity, "r1", listener);
        assertSame(first, bidding.mRewardVideoAD);
        first.listener.onADClose();
        // After onADClose, recorded as onClose, a new request loads again, making five callbacks
        // in all.
        bidding.rewardVideo(activity, "r1", listener);
        await(() -> calls.names.size() == 5);
        assertEquals(Arrays.asList("onLoad", "onShow", "onClose", "onLoad", "onShow"), calls.names);
    }

    @Test
    public void aFailedRewardReportIsSentAgainUpToItsLimit() throws Exception {
        // With the key wrong the server fails the reward request, so every send fails and e_2
        // sends again.
        MGAdManager.init(activity, "app1", "wrong");
        // Calling onFail sends the first report, as e_2 expects its caller to do.
        new e_2(new HashMap<String, String>(), "user1", "trans1").onFail(null);
        await(() -> requests("/reward").size() == e_2.MAX_SENDS);
        // Waiting past the third send shows that the chain stops at MAX_SENDS.
        Thread.sleep(300);
        assertEquals(e_2.MAX_SENDS, requests("/reward").size());
    }
}
