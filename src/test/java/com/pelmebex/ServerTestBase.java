/*
 * Base for the Robolectric tests. Before each test it starts AdServer on a free port with the
 * sample data, publishes the server's address in the "mango.server" system property, nulls the
 * SDK's static state and builds a fresh Activity; after the test it stops the server. Its helpers
 * are used across the tests: await polls a condition while pumping the main looper, requests
 * filters the recorded requests by path, find searches a view tree, and Calls turns listener
 * interfaces into recording proxies.
 */
package com.pelmebex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.bidding.ManGoBidding;
import com.pelmebex.server.AdServer;
import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Each test runs against the ad-server stand-in, started on a free port with the sample data, and
 * with the SDK's static state as a new app process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    public AdServer server;
    public Activity activity;

    @Before
    public void startServer() throws Exception {
        // The path is relative to the working directory, and port 0 lets the OS pick a free port.
        server = new AdServer(new File("stubs/server/ads.properties"), 0);
        // The address carries this run's port, which changes from test to test.
        System.setProperty("mango.server", server.address());
        // Without these resets, a previous test's instance, positions, credentials or GDT app id
        // could carry over into the next test.
        ManGoBidding.mInstance = null;
        ManGoBidding.poses = null;
        f.b.a.b.a.a = null;
        f.b.a.b.a.b = null;
        GDTAdSdk.sAppId = null;
        // setup takes the activity through create, start and resume before the test uses it as a
        // context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        // stop(0) shuts the server down without waiting for open exchanges to finish.
        server.http.stop(0);
    }

    /**
     * Runs the main looper until done holds; fails after ten seconds.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // The deadline is checked before each idle, so a condition that never holds fails with
            // "timed out" and doesn't loop forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the callbacks posted to the main looper, and the sleep gives work on
            // other threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public List<String> requests(String path) {
        List<String> found = new CopyOnWriteArrayList<>();
        for (String request : server.requests) {
            // Requests are stored as path, "?" and then query, so matching "/ad?" excludes any
            // path that only begins with "/ad". A request with no query was stored as "path?null",
            // which still matches.
            if (request.startsWith(path + "?")) {
                found.add(request);
            }
        }
        return found;
    }

    /**
     * Searches depth first, checking the root itself before its children, and returns the first
     * view of the type or null; a dialog's decor view therefore gives its first ImageView or
     * Button.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof test in the loop condition means a leaf view skips the loop and returns
        // null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Records the calls on listeners it makes: each as its name, followed by an ErrorMessage's code
     * and message or an ADEvent's type, and the last arguments of each name.
     */
    public static class Calls implements InvocationHandler {
        /**
         * Concurrent collections let the test thread read names and args while calls are still
         * being added.
         */
        public final List<String> names = new CopyOnWriteArrayList<>();
        public final Map<String, Object[]> args = new ConcurrentHashMap<>();

        public <T> T of(Class<T> type) {
            // Each proxy implements just the one listener interface and sends every call to
            // invoke.
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] arguments) {
            StringBuilder name = new StringBuilder(method.getName());
            // Proxy passes null for methods that take no arguments, so an empty array is stored in
            // that case.
            arguments = arguments == null ? new Object[0] : arguments;
            for (Object argument : arguments) {
                if (argument instanceof ErrorMessage) {
                    // For example, onError with an ErrorMessage of 1005 and "解析无广告" is recorded as
                    // "onError 1005 解析无广告", and an ADEvent of type 100 as "onADEvent 100"; other
                    // argument types add nothing to the name.
                    name.append(' ').append(((ErrorMessage) argument).code).append(' ').append(((ErrorMessage) argument).message);
                } else if (argument instanceof ADEvent) {
                    name.append(' ').append(((ADEvent) argument).getType());
                }
            }
            // A later call of the same method overwrites the earlier arguments.
            args.put(method.getName(), arguments);
            names.add(name.toString());
            // Returning null only suits methods that return void or an object type; a method with
            // a primitive return type would fail when null is unboxed.
            return null;
        }

        public void awaitCall(final String name) throws InterruptedException {
            // The match is on the whole recorded string, so the code, message or event type must
            // match exactly.
            await(() -> names.contains(name));
        }
    }
}
