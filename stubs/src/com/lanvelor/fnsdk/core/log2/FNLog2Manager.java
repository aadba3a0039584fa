/*
 * Stand-in for the FNSDK core (not served): the SDK's event log. Each event is one log line with
 * its params.
 */
package com.lanvelor.fnsdk.core.log2;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNParams;

public class FNLog2Manager {
    private static final FNLog2Manager INSTANCE = new FNLog2Manager();

    public static FNLog2Manager getInstance() {
        return INSTANCE;
    }

    public void logCustomEvent(String event, SsjjFNParams params) {
        LogUtil.i("fnlog2", "event " + event + " " + params);
    }
}
