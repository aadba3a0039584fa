/*
 * Stand-in for the FNSDK core (not served): a product to pay for. The push plug-in uses the type
 * only.
 */
package com.lanvelor.fnsdk.core.entity;

public class SsjjFNProduct {
}
