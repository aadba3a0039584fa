/*
 * Stand-in for Huawei HMS Core (not served): the push token of this app. The token is made from
 * the app id and the app's package, so it is the same each time; an empty app id gives "", as HMS
 * then hands the token over later through HmsMessageService.onNewToken.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        checkScope(scope);
        if (appId == null || appId.isEmpty()) {
            return "";
        }
        String seed = appId + "/" + context.getPackageName();
        // Returned at once on any thread; HMS's getToken fetches the token from its servers and
        // must not run on the main thread.
        return "hms-" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8));
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        checkScope(scope);
        if (appId == null || appId.isEmpty()) {
            throw new ApiException("907135000: app id is empty");
        }
    }

    private static void checkScope(String scope) throws ApiException {
        if (!"HCM".equals(scope)) {
            throw new ApiException("907135000: unknown scope " + scope);
        }
    }
}
