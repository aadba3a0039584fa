/*
 * Stand-in for the OPPO (HeyTap) push SDK (not served): the answers of HeytapPushManager.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String regId, String rom, String packageName);

    void onUnRegister(int code, String packageName, String rom);

    void onSetPushTime(int code, String packageName);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onError(int code, String cAlarmCodeError, String vAlarmCodeError, String packageName);
}
