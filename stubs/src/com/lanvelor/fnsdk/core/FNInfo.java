/*
 * Stand-in for the FNSDK core (not served): the game's package information.
 */
package com.lanvelor.fnsdk.core;

public class FNInfo {

    /** The channel id the game was packaged for: the system property fnsdk.pid, "" when unset. */
    public static String getFNPid() {
        return System.getProperty("fnsdk.pid", "");
    }
}
