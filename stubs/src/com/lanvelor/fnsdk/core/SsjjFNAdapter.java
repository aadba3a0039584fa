/*
 * Stand-in for the FNSDK core (not served): the base class of the core's tool plug-ins. The core
 * creates the plug-in's FNToolAdapter and calls its methods; the plug-in calls nothing here.
 */
package com.lanvelor.fnsdk.core;

public abstract class SsjjFNAdapter {
}
