/*
 * Stand-in for Huawei HMS Core (not served): a push message as HMS delivers it.
 */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    /** The message's data payload. */
    public String getData() {
        return data;
    }
}
