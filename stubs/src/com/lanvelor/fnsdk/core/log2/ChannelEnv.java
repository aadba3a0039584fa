/*
 * Stand-in for the FNSDK core (not served): the game's environment, set by the core at start.
 */
package com.lanvelor.fnsdk.core.log2;

public class ChannelEnv {
    /** The game's name. */
    public static String appName = "";
}
