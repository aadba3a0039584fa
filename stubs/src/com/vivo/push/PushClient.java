/*
 * Stand-in for the vivo push SDK (not served): one client for the app. Push can be turned on only
 * after initialize with the privacy statement agreed; the regId is made from the app's package, so
 * it is the same each time, and is given only while push is on.
 */
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushClient {
    /** State and error code: the client was not initialised. */
    public static final int NOT_INITIALISED = 101;
    /** Error code: push is off. */
    public static final int PUSH_OFF = 102;

    private static PushClient instance;
    private final Context context;
    private boolean initialised;
    private boolean pushOn;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushClient(context.getApplicationContext());
        }
        return instance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (!config.agreePrivacyStatement) {
            throw new VivoPushException("the privacy statement was not agreed");
        }
        initialised = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        pushOn = initialised;
        listener.onStateChanged(initialised ? 0 : NOT_INITIALISED);
    }

    public void turnOffPush(IPushActionListener listener) {
        pushOn = false;
        listener.onStateChanged(0);
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (!pushOn) {
            listener.onFail(initialised ? PUSH_OFF : NOT_INITIALISED);
            return;
        }
        byte[] seed = ("vivo/" + context.getPackageName()).getBytes(StandardCharsets.UTF_8);
        // Answered at once; vivo's SDK gets the regId from its servers and calls back later.
        listener.onSuccess("vivo-" + UUID.nameUUIDFromBytes(seed));
    }
}
