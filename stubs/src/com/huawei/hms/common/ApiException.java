/*
 * Stand-in for Huawei HMS Core (not served): the error an HMS call throws.
 */
package com.huawei.hms.common;

/**
 * Message only; HMS's ApiException also carries a status code.
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
