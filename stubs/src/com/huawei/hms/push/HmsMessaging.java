/*
 * Stand-in for Huawei HMS Core (not served): push messaging settings of this app.
 */
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private static HmsMessaging instance;
    private boolean autoInitEnabled;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        // Only stored here; HMS then fetches a token and passes it to onNewToken.
        autoInitEnabled = enabled;
    }
}
