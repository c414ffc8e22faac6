// Stand-in of the com.qq.e ad SDK, which no registry serves: only what this project calls.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {
    /**
     * The app id given to init; loads answer with no ad while it is empty.
     */
    public static String sAppId;

    public static void init(Context context, String appId) {
        sAppId = appId;
    }

    /**
     * The answer to a load, run on the main looper: the loaded callback once init was given an app
     * id, else the no-ad callback with {@link #NOT_INIT}.
     */
    public abstract static class Load implements Runnable {
        public static final AdError NOT_INIT = new AdError(4001, "SDK not initialised with an app id");

        public Load() {
            new Handler(Looper.getMainLooper()).post(this);
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(sAppId)) {
                onNoAD(NOT_INIT);
            } else {
                onLoaded();
            }
        }

        public abstract void onLoaded();

        public abstract void onNoAD(AdError error);
    }
}
