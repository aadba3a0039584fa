/*
 * Stand-in for the FNSDK core (not served): a listener type of the core. The push plug-in uses the
 * type only.
 */
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNExitListener {
}
