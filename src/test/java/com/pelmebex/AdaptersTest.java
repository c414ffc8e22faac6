/*
 * Drives the three MG adapters the way a mediation host would: each is built with app id "app2", a
 * position and a request id, given an ADListener recording proxy from Calls, loaded, and then
 * shown. Loading is asynchronous, so each step waits for a specific ADEvent type before going on.
 * The shown ad is found as Robolectric's latest dialog, and its views are clicked or its video
 * listeners are fired by hand. Each test ends by comparing the full ordered list of event types,
 * so any extra, missing or reordered callback fails it.
 */
package com.pelmebex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.union.adapter.mg.banner.MGBannerAdAdapter;
import com.qq.e.union.adapter.mg.interstitial.MGInterstitialAdAdapter;
import com.qq.e.union.adapter.mg.reward.MGRewardAdAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;

/**
 * The adapters as the mediation host drives them: create, setAdListener, load, show.
 */
public class AdaptersTest extends ServerTestBase {
    @Test
    public void bannerAdapterLoadsOrReportsTheLoadersError() throws Exception {
        Calls calls = new Calls();
        MGBannerAdAdapter adapter = new MGBannerAdAdapter(activity, "app2", "p1", "req1");
        // The proxy records each onADEvent call as "onADEvent" followed by the event's type, which
        // is what awaitCall and the final lists match.
        adapter.setAdListener(calls.of(ADListener.class));
        adapter.loadAD();
        // awaitCall pumps the main looper until this exact name appears, so the ECPM and validity
        // checks run only after loading has finished.
        calls.awaitCall("onADEvent 100");
        // This is the same 120 that BannerAd reports for position p1 in LoadersTest.
        assertEquals(120, adapter.getECPM());
        assertTrue(adapter.isValid());

        // Position "none" yields no ad, so this second adapter's load must fail.
        MGBannerAdAdapter empty = new MGBannerAdAdapter(activity, "app2", "none", "req2");
        empty.setAdListener(calls.of(ADListener.class));
        empty.loadAD();
        // calls is shared with the first adapter, so this waits for the new 107 among the events
        // already recorded.
        calls.awaitCall("onADEvent 107");
        // args keeps only the last arguments for each method name, so this reads the 107 event's
        // parameters: 5004, followed by the loader's own code 1005 and message, exactly as
        // BannerAd's onError gives them in LoadersTest.
        assertArrayEquals(new Object[]{5004, 1005, "解析无广告"}, ((ADEvent) calls.args.get("onADEvent")[0]).getParams());
        assertFalse(empty.isValid());
    }

    @Test
    public void interstitialAdapterShowsAndReportsTapAndClose() throws Exception {
        Calls calls = new Calls();
        // This takes the same constructor arguments as the banner, but the load method here is
        // named loadAd and not loadAD.
        MGInterstitialAdAdapter adapter = new MGInterstitialAdAdapter(activity, "app2", "p1", "req1");
        adapter.setAdListener(calls.of(ADListener.class));
        adapter.loadAd();
        // The final list shows 100 before 109, so both load events have arrived once 109 is seen.
        calls.awaitCall("onADEvent 109");
        adapter.show();
        calls.awaitCall("onADEvent 103");
        // The interstitial is drawn as a dialog, which Robolectric records as the latest dialog
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // find returns the first match in depth-first order, so this is the ad's image; tapping it
        // adds 105, and the button then closes the ad with 106.
        find(dialog.getWindow().getDecorView(), ImageView.class).performClick();
        find(dialog.getWindow().getDecorView(), Button.class).performClick();
        // Idling runs the callbacks still posted to the main looper, so the close event is
        // recorded before the list is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onADEvent 100", "onADEvent 109", "onADEvent 103", "onADEvent 105", "onADEvent 106"), calls.names);
    }

    @Test
    public void rewardAdapterReportsShowPlayRewardAndClose() throws Exception {
        Calls calls = new Calls();
        MGRewardAdAdapter adapter = new MGRewardAdAdapter(activity, "app2", "p1", "req1");
        adapter.setAdListener(calls.of(ADListener.class));
        adapter.loadAD();
        calls.awaitCall("onADEvent 100");
        // The dialog is looked up straight after showAD with no wait, so the dialog must already
        // exist when showAD returns.
        adapter.showAD();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ShadowVideoView exposes the listeners the adapter set on the view, so playback can be
        // simulated without any media.
        ShadowVideoView video = shadowOf(find(dialog.getWindow().getDecorView(), VideoView.class));

        // Firing onPrepared by hand is what makes the adapter count the ad as shown.
        video.getOnPreparedListener().onPrepared(null);
        assertTrue(adapter.hasShown());
        video.getOnCompletionListener().onCompletion(null);
        // The close button is clicked only after completion, which is why the list ends with 106.
        find(dialog.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onADEvent 100", "onADEvent 102", "onADEvent 103", "onADEvent 206", "onADEvent 104", "onADEvent 106"), calls.names);
    }
}
