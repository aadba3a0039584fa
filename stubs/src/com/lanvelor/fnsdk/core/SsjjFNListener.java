/*
 * Stand-in for the FNSDK core (not served): the listener through which a plug-in answers the
 * game's calls.
 */
package com.lanvelor.fnsdk.core;

public interface SsjjFNListener {
    void onCallback(int code, String msg, SsjjFNParams params);
}
