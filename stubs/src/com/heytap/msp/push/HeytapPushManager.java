/*
 * Stand-in for the OPPO (HeyTap) push SDK (not served): registration of this app. A non-empty app
 * key and secret register a regId made from the key and the app's package; an empty one fails and
 * leaves the regId empty.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HeytapPushManager {
    /** Code of a failed registration: the app key or secret is missing. */
    public static final int ERROR_NO_APP_KEY = -2;
    /** Code of a failed registration: init was not called for this app. */
    public static final int ERROR_NOT_INIT = -1;
    private static final String ROM = "ColorOS";

    private static Context appContext;
    private static String registerId = "";

    /** A new app process starts with no regId. */
    public static void init(Context context, boolean debug) {
        if (appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            registerId = "";
        }
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        String packageName = context.getPackageName();
        if (appContext != context.getApplicationContext()) {
            callback.onRegister(ERROR_NOT_INIT, "", ROM, packageName);
            return;
        }
        if (appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty()) {
            registerId = "";
            callback.onRegister(ERROR_NO_APP_KEY, "", ROM, packageName);
            return;
        }
        byte[] seed = (appKey + "/" + packageName).getBytes(StandardCharsets.UTF_8);
        registerId = "oppo-" + UUID.nameUUIDFromBytes(seed);
        // The callback runs at once on the calling thread; the HeyTap SDK reports onRegister
        // later, once its push service answers with a server-issued regId.
        callback.onRegister(0, registerId, ROM, packageName);
    }

    public static String getRegisterID() {
        return registerId;
    }

    public static void unRegister() {
        registerId = "";
    }
}
