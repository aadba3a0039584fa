/*
 * Relays HMS callbacks into this process as local broadcasts. The action is the package name plus
 * a fixed suffix, and the token or the message data travels as an extra, so only receivers
 * registered with LocalBroadcastManager for that exact action hear it.
 */
package com.lanvelor.fnsdk.tool.jh_push.channel.huawei;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.lanvelor.fnsdk.core.LogUtil;

/**
 自定义 HmsMessageService, 继承 SDK 提供的 HmsMessageService
 通过本地广播把新的 token 和推送消息交给 FNToolAdapter
 */
public class CustomHmsMessageService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        LogUtil.i("Huawei push onNewToken: " + token);
        Intent intent = new Intent(getPackageName() + ".NEW_HUAWEI_TOKEN");
        intent.putExtra("token", token);
        // LocalBroadcastManager delivers on the main looper, so receivers run only when that
        // looper is processed.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        LogUtil.i("Huawei push onMessageReceived: " + message.getData());
        Intent intent = new Intent(getPackageName() + ".NEW_HUAWEI_MESSAGE");
        intent.putExtra("message", message.getData());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
