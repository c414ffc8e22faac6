/*
 * Checks ManGoBidding.init: it fetches the app's config from the server, caches both the config
 * and the app id in the "ManGo" shared preferences, sets GDTAdSdk's app id from that config, and
 * reports through OnInitListener. Further tests cover the argument checks that fail before any
 * request is made, a key the server refuses, reuse of the cache for the same app and its drop when
 * the app changes, and how AdParser handles bad text. ServerTestBase clears the singleton and
 * GDTAdSdk.sAppId beforehand, so every init here starts as in a new process.
 */
package com.pelmebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmebex.bidding.ManGoBidding;
import com.pelmebex.wakeupsdk.open.listener.OnInitListener;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import f.b.a.g.AdParser;

public class InitTest extends ServerTestBase {
    /**
     * This is the preferences file the assertions read back to see what init cached under "Config"
     * and "AppID".
     */
    private SharedPreferences preferences() {
        return activity.getSharedPreferences("ManGo", Context.MODE_PRIVATE);
    }

    @Test
    public void initFetchesCachesAndInitialisesThePlatform() throws Exception {
        Calls calls = new Calls();
        ManGoBidding.getInstance().init(activity, "app1", "key1", calls.of(OnInitListener.class));
        calls.awaitCall("onSuccess");
        // The extra 200 ms gives a late second callback time to be recorded, so the singleton-list
        // check below can catch it.
        Thread.sleep(200);

        assertEquals(Collections.singletonList("onSuccess"), calls.names);
        // The check runs on the cached raw JSON text, and finding p1 in it proves the fetched
        // config was stored.
        assertTrue(preferences().getString("Config", "").contains("\"e\":\"p1\""));
        assertEquals("app1", preferences().getString("AppID", null));
        // sAppId starts out null, so "g1" can only have been set by this init.
        assertEquals("g1", GDTAdSdk.sAppId);
        // The position lookup for type 3 and "b1" gives p1, read from the config init just
        // fetched; the banner's /ad request in LoadersTest also uses type=3.
        assertEquals("p1", ManGoBidding.findPosByManGo(activity, 3, "b1"));
    }

    @Test
    public void argumentsAreCheckedBeforeAnythingIsFetched() {
        Calls calls = new Calls();
        OnInitListener listener = calls.of(OnInitListener.class);
        // The three calls each break one argument in turn: null context, empty app id, then null
        // app key.
        ManGoBidding.getInstance().init(null, "app1", "key1", listener);
        ManGoBidding.getInstance().init(activity, "", "key1", listener);
        ManGoBidding.getInstance().init(activity, "app1", null, listener);

        // Each failure is reported at once, with codes 1000 to 1002 in check order, and onSuccess
        // never fires.
        assertEquals(Arrays.asList("onFail 1000 Context为空", "onFail 1001 APP_ID为空", "onFail 1002 APP_KEY为空"), calls.names);
        // With no requests recorded, all three checks must fail before anything is fetched.
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void aKeyTheServerRefusesFailsAndCachesNothing() throws Exception {
        Calls calls = new Calls();
        // AdServer answers 403 when appKey doesn't match the key stored for the app, so this init
        // has to fail.
        ManGoBidding.getInstance().init(activity, "app1", "wrong", calls.of(OnInitListener.class));
        // The test waits for any callback, since only the code is fixed and the message after it
        // is not.
        await(() -> !calls.names.isEmpty());

        assertTrue(calls.names.get(0).startsWith("onFail 2000 "));
        // A refused key leaves no config cached and GDTAdSdk not initialised.
        assertNull(preferences().getString("Config", null));
        assertNull(GDTAdSdk.sAppId);
    }

    @Test
    public void aCachedConfigServesAtOnceAndAnotherAppDropsIt() throws Exception {
        Calls calls = new Calls();
        OnInitListener listener = calls.of(OnInitListener.class);
        ManGoBidding.getInstance().init(activity, "app1", "key1", listener);
        calls.awaitCall("onSuccess");

        // Config is already null right after this call returns, so switching to another app drops
        // the cache before the new fetch completes.
        ManGoBidding.getInstance().init(activity, "app2", "YOUR_APP_SECRET", listener);
        assertNull(preferences().getString("Config", null));
        // The second onSuccess comes only after app2's config has been fetched.
        await(() -> calls.names.size() == 2);
        assertEquals("app2", preferences().getString("AppID", null));
        assertTrue(preferences().getString("Config", "").contains("\"c\":\"\""));

        // The third onSuccess is recorded with no wait at all, so a cached config for the same app
        // is served at once, without waiting on the server.
        ManGoBidding.getInstance().init(activity, "app2", "YOUR_APP_SECRET", listener);
        assertEquals(Arrays.asList("onSuccess", "onSuccess", "onSuccess"), calls.names);
        // GDTAdSdk's id now comes from app2's config and no longer from app1's.
        assertEquals("", GDTAdSdk.sAppId);
    }

    @Test
    public void theConfigParseRefusesNullAndUnparsableText() {
        // parseConfig gives null for null and for text that isn't JSON; "{}" still parses, but its
        // c field stays null.
        assertNull(AdParser.getInstance().parseConfig(null));
        assertNull(AdParser.getInstance().parseConfig("not json"));
        assertNull(AdParser.getInstance().parseConfig("{}").c);
        // On bad text parseAdCount falls back to 0, and parseECMP gives -1 for an empty ads list.
        assertEquals(0, AdParser.getInstance().parseAdCount("not json"));
        assertEquals(-1, AdParser.getInstance().parseECMP("{\"ads\":[]}"));
    }
}
