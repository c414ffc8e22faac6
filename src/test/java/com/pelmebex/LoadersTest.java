/*
 * Runs the public loaders (BannerAd, InterstitialAd, RewardVideoAd and SplashAd) against the local
 * AdServer. A load asks /ad for a position and reads the ECPM of the first ad. Showing puts the ad
 * in a dialog, or in a container the caller gives, and the test then clicks or fires the shown
 * views. Credentials are set before each test, because ServerTestBase clears the SDK's static
 * state. loadAndShowErrors runs several failures on one Calls, so its indexes count the calls from
 * every earlier case.
 */
package com.pelmebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.pelmebex.wakeupsdk.open.BannerAd;
import com.pelmebex.wakeupsdk.open.InterstitialAd;
import com.pelmebex.wakeupsdk.open.RewardVideoAd;
import com.pelmebex.wakeupsdk.open.SplashAd;
import com.pelmebex.wakeupsdk.open.listener.OnBannerAdListener;
import com.pelmebex.wakeupsdk.open.listener.OnInterstitialAdListener;
import com.pelmebex.wakeupsdk.open.listener.OnRewardVideoListener;
import com.pelmebex.wakeupsdk.open.listener.OnSplashAdListener;
import com.qq.e.union.adapter.mg.util.MGAdManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import f.b.a.d.a.SplashAdLauncher;

/**
 * The loaders against the ad-server stand-in, and the launchers that show what they loaded.
 */
public class LoadersTest extends ServerTestBase {
    @Before
    public void credentials() {
        // Without this the loaders fail with 1008, as the last case of loadAndShowErrors shows
        // after MGAdManager.init(activity, null, null).
        MGAdManager.init(activity, "app1", "key1");
    }

    @Test
    public void bannerLoadsTheFirstAdsEcpm() throws Exception {
        Calls calls = new Calls();
        BannerAd ad = new BannerAd(activity, 0, "p1", calls.of(OnBannerAdListener.class));
        ad.loadAd();
        calls.awaitCall("onLoad");
        // getECMP is the loader's own spelling, and it gives the first ad's value, 120 for p1.
        assertEquals(120, ad.getECMP());
        // requests keeps only /ad calls, and the query shows the banner asks the server for type 3
        // at position p1.
        assertTrue(requests("/ad").get(0).contains("posId=p1&type=3"));
    }

    @Test
    public void interstitialShowsItsImageOpensItsPageAndCloses() throws Exception {
        Calls calls = new Calls();
        InterstitialAd ad = new InterstitialAd(activity, 0, "p1", calls.of(OnInterstitialAdListener.class));
        ad.loadAd();
        calls.awaitCall("onLoad");
        assertEquals(120, ad.getECMP());
        ad.showAd();
        calls.awaitCall("onShow");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = find(dialog.getWindow().getDecorView(), ImageView.class);
        // A drawable is already set, so the ad's image had loaded by the time onShow fired.
        assertNotNull(image.getDrawable());

        image.performClick();
        // getNextStartedActivity returns the intent Robolectric recorded when the image tap
        // launched a page.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The tap opens the ad's landing URL in a VIEW intent, which yields both onClick and
        // onLeftApplication.
        assertEquals("https://example.com/landing", opened.getDataString());
        find(dialog.getWindow().getDecorView(), Button.class).performClick();
        // Idling runs the posted dismissal, so the dialog is closed and onClose is recorded before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("onLoad", "onShow", "onClick", "onLeftApplication", "onClose"), calls.names);
    }

    @Test
    public void rewardVideoPlaysAndRewardsAtItsEnd() throws Exception {
        Calls calls = new Calls();
        RewardVideoAd ad = new RewardVideoAd(activity, 0, "p1", calls.of(OnRewardVideoListener.class));
        ad.loadAd();
        calls.awaitCall("onLoad");
        // The reward video for the same p1 reports 150 because AdServer keys ads by both posId and
        // type.
        assertEquals(150, ad.getECMP());
        ad.showAd();
        VideoView video = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), VideoView.class);
        ShadowVideoView shadow = shadowOf(video);
        // AdServer replaces {server} in the ad data with its own address, so the video URL points
        // at this run's /files path.
        assertEquals(server.address() + "/files/ad.mp4", shadow.getVideoURIString());

        // Once the video is prepared the loader starts playback, which the shadow records as
        // START.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // Completion gives onPlayFinished and then onReward; there is no onClose because the
        // dialog is never closed.
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals(Arrays.asList("onLoad", "onShow", "onPlayFinished", "onReward"), calls.names);
    }

    @Test
    public void splashShowsInTheContainerUntilSkippedOrCountedDown() throws Exception {
        Calls calls = new Calls();
        SplashAd ad = new SplashAd(activity, 0, "p1", calls.of(OnSplashAdListener.class));
        ad.loadAd();
        calls.awaitCall("onLoad");
        FrameLayout container = new FrameLayout(activity);
        // The splash ad is shown inside the caller's container and not in a dialog.
        ad.showAd(container);
        calls.awaitCall("onShow");
        assertNotNull(find(container, ImageView.class).getDrawable());
        // The skip button empties the container and reports onClose straight away, with no looper
        // idle in between.
        find(container, Button.class).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("onLoad", "onShow", "onClose"), calls.names);

        // The same loaded ad is shown a second time with no new load.
        ad.showAd(container);
        // On this second show the view appears only after the looper runs, so the test waits for
        // it.
        await(() -> container.getChildCount() == 1);
        // idleFor advances the main looper's clock by exactly the countdown, so the automatic
        // close fires without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAdLauncher.COUNTDOWN_MS));
        assertEquals(0, container.getChildCount());
        // Only the last name is checked, since the second show also added an onShow.
        assertEquals("onClose", calls.names.get(calls.names.size() - 1));
    }

    @Test
    public void loadAndShowErrors() throws Exception {
        Calls calls = new Calls();
        new BannerAd(activity, 0, "none", calls.of(OnBannerAdListener.class)).loadAd();
        await(() -> calls.names.size() == 1);
        // Position "none" loads no ad and fails with 1005.
        assertEquals("onError 1005 解析无广告", calls.names.get(0));

        // p2's interstitial still loads (call 2), but its show fails with 1010 because its image
        // can't be loaded.
        InterstitialAd noImage = new InterstitialAd(activity, 0, "p2", calls.of(OnInterstitialAdListener.class));
        noImage.loadAd();
        await(() -> calls.names.size() == 2);
        noImage.showAd();
        await(() -> calls.names.size() == 3);
        assertEquals("onError 1010 插屏素材加载失败", calls.names.get(2));

        // p2's reward video also loads, but showAd fails at once with 1007, since the error is
        // checked with no wait.
        RewardVideoAd noVideo = new RewardVideoAd(activity, 0, "p2", calls.of(OnRewardVideoListener.class));
        noVideo.loadAd();
        await(() -> calls.names.size() == 4);
        noVideo.showAd();
        assertEquals("onError 1007 视频地址为空", calls.names.get(4));

        // An Application context isn't an Activity, so loading works but showAd reports 1006 at
        // once.
        RewardVideoAd noActivity = new RewardVideoAd(activity.getApplication(), 0, "p1", calls.of(OnRewardVideoListener.class));
        noActivity.loadAd();
        await(() -> calls.names.size() == 6);
        noActivity.showAd();
        assertEquals("onError 1006 无目标页面", calls.names.get(6));

        // Clearing the credentials makes the splash load fail at once with 1008, and subList(7, …)
        // shows it is the only new call.
        MGAdManager.init(activity, null, null);
        new SplashAd(activity, 0, "p1", calls.of(OnSplashAdListener.class)).loadAd();
        assertEquals(Collections.singletonList("onError 1008 请先初始化再调用广告"), calls.names.subList(7, calls.names.size()));
    }
}
