/*
 * Writes the id and secret into the static fields of f.b.a.b.a, which AdManager reads on each
 * request; a later call overwrites the earlier values.
 */
package com.qq.e.union.adapter.mg.util;

import android.content.Context;

/**
 * Gives the loaders that the adapters create the app's credentials for the ad server.
 */
public class MGAdManager {
    public static void init(Context context, String appId, String appSecret) {
        f.b.a.b.a.a = appId;
        f.b.a.b.a.b = appSecret;
    }
}
