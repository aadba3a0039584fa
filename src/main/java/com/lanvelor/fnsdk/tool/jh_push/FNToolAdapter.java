/*
 * Connects the game SDK to the Huawei (HMS), vivo and Heytap (OPPO) push services: after each
 * login it either asks the device's push channel for a registration id or reuses one cached in
 * SharedPreferences, and reports it with the current push-enabled state through the "xm" or "gz"
 * reporter chosen by FNToolConfig.reportTarget. Launch and new intents are flattened into JSON,
 * kept for the game to read, and turned into "open" reports and analytics events. The game reads
 * and changes push state through invoke, where turning push on may wait on a permission dialog and
 * the next onResume. init must run before logLoginFinish, because login posts its work through the
 * activity that init stores.
 */
package com.lanvelor.fnsdk.tool.jh_push;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.core.log2.ChannelEnv;
import com.lanvelor.fnsdk.core.log2.FNLog2Manager;
import com.lanvelor.fnsdk.core.util.DensityUtil;
import com.lanvelor.fnsdk.tool.jh_push.data_report.gz.GzDataReporter;
import com.lanvelor.fnsdk.tool.jh_push.data_report.xm.XmDataReporter;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FNToolAdapter extends SsjjFNAdapter {

    /**
     * One private preferences file holds all push state. The regId, switch and enabled keys are
     * also written with "_" plus the uid appended, so each player on the device keeps separate
     * entries.
     */
    private static final String PREFS_NAME = "fn_jh_push";

    // 保存 logLoginFinish 传入的 uid
    private static final String KEY_UID = "fn_jh_push_uid";

    /**
     * saveRegIdToPreferences writes this key both bare and with the uid suffix. The bare value is
     * the last regId for any player and decides whether the channel is asked again. The suffixed
     * value shows that this uid has already been reported.
     */
    private static final String KEY_REG_ID = "fn_jh_push_reg_id";

    // 保存获取 regId 的日期
    private static final String KEY_DATE = "fn_jh_push_saved_date";

    // 保存的是聚合推送服务的开关状态，即总开关
    private static final String KEY_PUSH_SWITCH_STATUS = "fn_jh_push_switch_status";

    // 保存的是上次记录的聚合推送服务是否开启（通知权限与推送开关同时开启）
    private static final String KEY_PUSH_IS_ENABLED = "fn_jh_push_is_enabled";

    /**
     * init sets this field. Every preferences read or write, every dialog and every push-client
     * call goes through it.
     */
    private Activity mActivity;
    /**
     * Only the reporter that matches reportTarget is ever built, so the other one stays null. The
     * reporting code checks for null before it uses either one.
     */
    private GzDataReporter mGzDataReporter;
    private XmDataReporter mXmDataReporter;
    /**
     * This stays empty until logLoginFinish runs. getUid falls back to the uid saved by the
     * previous login.
     */
    private String mUid = "";
    /**
     * These role and server values are filled only by the log* callbacks. They reach a report only
     * when initDataReporter builds the "xm" reporter.
     */
    private String mUsername = "";
    private String mServerId = "";
    private String mServerName = "";
    private String mRoleId = "";
    private String mRoleName = "";
    private String mRoleLevel = "";
    // 该字段保存的是从推送消息拉起游戏时 Intent 中携带的全部参数（json 格式），
    // 游戏可通过 fnpush_getPushParams 获取
    private String mPushParams = "";

    // 用于存储华为 onNewToken 通过广播回传的 regId，
    // getToken 返回的 token 为空时使用该值上报
    private String mHuaweiRegId = "";

    /**
     * init assigns the instance here, so the static always points at the adapter whose init ran
     * last.
     */
    public static FNToolAdapter mToolAdapter;

    /**
     * This is 1 after onStart, onResume and onRestart and 2 after onStop. The "xm" reporter reads
     * it when each report is sent.
     */
    protected int mOnlineState = 2;

    /**
     * Names are compared ignoring case. Only these five names give true; any other name gives
     * false.
     */
    public boolean isSurportFunc(String func) {
        boolean flag = false;

        if (func.equalsIgnoreCase("checkPermissions")) {
            flag = true;
        } else if (func.equalsIgnoreCase("fnpush_getPushParams")) {
            flag = true;
        } else if (func.equalsIgnoreCase("fnpush_setPushEnabled")) {
            flag = true;
        } else if (func.equalsIgnoreCase("fnpush_getPushIsEnabled")) {
            flag = true;
        } else if (func.equalsIgnoreCase("fnpush_getPushConfig")) {
            flag = true;
        }

        return flag;
    }

    /**
     * The work is posted to the UI thread, so it runs after init has returned. The reporter is
     * created before checkIsJumpFromPush, because the "gz" open report needs mGzDataReporter to
     * exist.
     */
    public void init(Activity activity, SsjjFNInitListener initListener) {
        LogUtil.i("init JH_Push Plugin ");
        this.mActivity = activity;
        mToolAdapter = this;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 获取 Intent 对象
                mIntent = mActivity.getIntent();
                // 初始化上报数据平台
                initDataReporter();

                // 检查 Intent 是否有推送消息参数，并记录参数内容，以及接收到推送消息后的流程上报
                checkIsJumpFromPush(mIntent);

                // 注册华为推送regId接收器
                registerHuaweiPushRegIdReceiver();
            }
        });
    }

    /**
     * Every extra in the intent becomes JSON in mPushParams, whatever started the activity. Only a
     * vivo "pushTaskId" or a Huawei "tag" leads to reports. A launch can happen before login, so
     * the reports take the uid and role id saved in preferences, which belong to the last player
     * who logged in.
     */
    private void checkIsJumpFromPush(Intent intent) {
        if (!checkIsSupportChannel()) {
            return;
        }

        if (intent == null) {
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        try {
            JSONObject json = convertBundleToJSONObject(bundle);
            // This is stored before the platform branches, so fnpush_getPushParams returns the
            // extras even when no task id is found.
            mPushParams = json.toString();
            LogUtil.i("收到推送消息，推送参数: " + mPushParams);

            // vivo and Huawei read the task id from different keys. getPushTaskId uses the same
            // pair of keys when push is turned off.
            if (isVivoPlatform()) {
                if (json.has("pushTaskId")) {
                    try {
                        String pushTaskId = json.getString("pushTaskId");
                        LogUtil.i("vivo push 收到推送消息，推送任务ID: " + pushTaskId);
                        // 上报打开游戏消息
                        if (FNToolConfig.reportTarget.equalsIgnoreCase("gz") && mGzDataReporter != null) {
                            mGzDataReporter.logUserAction(mActivity, "open", pushTaskId, getUidFromPreferences(), getRoleIdFromPreferences(), "app_first_page", "");
                        }
                        // 上报打开游戏事件
                        logYDCustomEvent("fnpush_launch_app_from_push_msg", "pushId:" + getRegIdFromPreferences() + "|pushParams:" + mPushParams);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (isHuaweiPlatform()) {
                if (json.has("tag")) {
                    try {
                        String pushTaskId = json.getString("tag");
                        LogUtil.i("Huawei push 收到推送消息，推送任务ID: " + pushTaskId);
                        // 上报打开游戏消息
                        if (FNToolConfig.reportTarget.equalsIgnoreCase("gz") && mGzDataReporter != null) {
                            mGzDataReporter.logUserAction(mActivity, "open", pushTaskId, getUidFromPreferences(), getRoleIdFromPreferences(), "app_first_page", "");
                        }
                        // 上报打开游戏事件
                        logYDCustomEvent("fnpush_launch_app_from_push_msg", "pushId:" + getRegIdFromPreferences() + "|pushParams:" + mPushParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onStart registers these receivers and onStop unregisters them.
     * registerHuaweiPushRegIdReceiver creates them, and it runs only on a Huawei platform.
     */
    private BroadcastReceiver huaweiRegIdReceiver;
    private BroadcastReceiver huaweiPushMessageReceiver;
    /**
     * Each local-broadcast action is the package name plus a suffix. For example, a package
     * "com.example.game" listens for "com.example.game.NEW_HUAWEI_TOKEN". The token receiver keeps
     * only non-empty tokens, so an empty broadcast never erases a token that was received earlier.
     */
    private void registerHuaweiPushRegIdReceiver() {
        if (!isHuaweiPlatform()) {
            return;
        }

        huaweiRegIdReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String regid = intent.getStringExtra("token");
                LogUtil.i("Huawei push regId receiver: " + regid);
                if (!TextUtils.isEmpty(regid)) {
                    mHuaweiRegId = regid;
                }
            }
        };
        huaweiPushMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("message");
                LogUtil.i("Huawei push message receiver: " + message);
            }
        };

        LocalBroadcastManager.getInstance(mActivity).registerReceiver(huaweiRegIdReceiver, new IntentFilter(mActivity.getPackageName() + ".NEW_HUAWEI_TOKEN"));
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(huaweiPushMessageReceiver, new IntentFilter(mActivity.getPackageName() + ".NEW_HUAWEI_MESSAGE"));
    }

    /**
     * This runs when the bare regId key is already filled. An empty cache only logs the event.
     * Example: player A got regId R, then player B logs in on the same device. The bare key holds
     * R but B's suffixed key is empty, so R is reported for B.
     */
    private void useRegIdFromCache() {
        String regId = getRegIdFromPreferences();
        LogUtil.i("缓存的regId: " + regId);
        logYDCustomEvent("fnpush_use_cache_push_id", "pushId:" + regId);
        if (!TextUtils.isEmpty(regId)) {
            // 若缓存的regId不为空，有两种处理方式：
            // 1. 缓存中没有当前玩家（uid）的regId，则需要将regId同步给我们服务器
            // 2. 缓存中有当前玩家（uid）的regId，但是推送开关和上次上报的regId的时候不一样了，则需要重新上报

            String regIdFromPreferences = getRegIdFromPreferences(getUid());
            if (TextUtils.isEmpty(regIdFromPreferences)) {
                LogUtil.i("当前uid：" + getUid() + "未上报过regId，需要上报");
                reportRegId(regId);
            } else {
                LogUtil.i("当前uid：" + getUid() + "已上报过regId，继续判断开关状态有无更新");
                // This compares the live enabled state with the one stored for this uid. A missing
                // entry reads as "true".
                boolean needUpdate = checkIsNeedUpdatePushIsEnabled();
                if (needUpdate) {
                    LogUtil.i("当前uid：" + getUid() + "开关状态有更新，需要上报");
                    // 开关状态有变化，需要重新上报
                    reportRegId(regId);
                } else {
                    LogUtil.i("当前uid：" + getUid() + "开关状态无更新，不需要上报");
                }

                // The state is stored after the comparison, so the next login compares against
                // this login. Without this, every login would see the same old value.
                savePushIsEnabledToPreferences(getUid(), getPushIsEnabled(mActivity) ? "true" : "false");
            }
        }
    }

    /**
     * The privacy statement is passed as agreed before initialize. If initialize throws, the error
     * is printed and turnOnPush is still called.
     */
    private void initVivoPush(){
        if (!isVivoPlatform()) {
            return;
        }

        LogUtil.i("init vivo push");
        try {
            PushConfig pushConfig = new PushConfig.Builder().agreePrivacyStatement(true).build();
            PushClient.getInstance(mActivity).initialize(pushConfig);
        } catch (VivoPushException e) {
            e.printStackTrace();
        }

        PushClient.getInstance(mActivity.getApplicationContext()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                LogUtil.i("vivo push turnOnPush state = " + state);
                // State 0 counts as success. Any other state is logged as fnpush_turn_on_push_fail
                // with its number, and no regId is asked for.
                if (state == 0) {
                    if (checkIsNeedGetRegIdFromChannel()) {
                        LogUtil.i("vivo push 未获取过regId，开始获取regId");
                        // The enabled state is stored before the request, so a later
                        // useRegIdFromCache has a baseline to compare against.
                        savePushIsEnabledToPreferences(getUid(), getPushIsEnabled(mActivity) ? "true" : "false");
                        logYDCustomEvent("fnpush_get_push_id_start", "");
                        PushClient.getInstance(mActivity).getRegId(new IPushQueryActionListener() {
                            @Override
                            public void onSuccess(String regId) {
                                LogUtil.i("vivo push onSuccess: regid = " + regId);
                                if (!TextUtils.isEmpty(regId)) {
                                    // Reporting comes first and then the date of this fetch is
                                    // saved. An empty regId stores nothing and logs a failure.
                                    reportRegId(regId);
                                    saveGetRegIdDate();
                                    logYDCustomEvent("fnpush_get_push_id_succ", "pushId:" + regId);
                                } else {
                                    LogUtil.i("vivo push regid is empty");
                                    logYDCustomEvent("fnpush_get_push_id_fail", "reason:regid_is_empty");
                                }
                            }

                            @Override
                            public void onFail(Integer errorCode) {
                                LogUtil.i("vivo push getRegId onFail: errerCode = " + errorCode);
                                logYDCustomEvent("fnpush_get_push_id_fail", "reason:errerCode_" + errorCode);
                            }
                        });
                    } else {
                        LogUtil.i("vivo push 已获取过regId，不再获取，直接使用缓存");
                        useRegIdFromCache();
                    }
                } else {
                    LogUtil.i("vivo push turnOnPush failed, state = " + state);
                    logYDCustomEvent("fnpush_turn_on_push_fail", "reason:state_" + state);
                }
            }
        });
    }
    private void unRegisterVivoPush(){
        if (!isVivoPlatform()) {
            return;
        }

        LogUtil.i("unregister vivo push");
        PushClient.getInstance(mActivity).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                LogUtil.i("vivo push turnOffPush state = " + state);
            }
        });
    }

    /**
     * Auto-init is turned on first. getToken blocks until it gets an answer, so the fetch runs on
     * a new thread, and the reports and preferences writes below also happen on that thread.
     */
    private void initHuaWeiPush(){
        if (!isHuaweiPlatform()) {
            return;
        }

        LogUtil.i("init huawei push");
        HmsMessaging.getInstance(mActivity).setAutoInitEnabled(true);

        new Thread(){
            @Override
            public void run() {
                if (checkIsNeedGetRegIdFromChannel()) {
                    LogUtil.i("Huawei push 未获取过regId，开始获取regId");
                    try {
                        savePushIsEnabledToPreferences(getUid(), getPushIsEnabled(mActivity) ? "true" : "false");
                        logYDCustomEvent("fnpush_get_push_id_start", "");
                        String appId = FNToolConfig.huaweiPushAppId;
                        // "HCM" is the token scope passed to HMS, together with the configured app
                        // id.
                        String token = HmsInstanceId.getInstance(mActivity).getToken(appId, "HCM");
                        LogUtil.i("Huawei push get token success, token = " + token);
                        if(!TextUtils.isEmpty(token)) {
                            mHuaweiRegId = token;
                            LogUtil.i("Huawei push get token: " + token);
                            reportRegId(mHuaweiRegId);
                            logYDCustomEvent("fnpush_get_push_id_succ", "pushId:" + token);
                        } else {
                            // Some devices return an empty token here. In that case a token
                            // already delivered through the NEW_HUAWEI_TOKEN broadcast is used. If
                            // neither exists, a token_is_empty failure is logged.
                            if (!TextUtils.isEmpty(mHuaweiRegId)) {
                                LogUtil.i("Huawei push get token failed, use onNewToken return regId: " + mHuaweiRegId);
                                reportRegId(mHuaweiRegId);
                                logYDCustomEvent("fnpush_get_push_id_succ", "pushId:" + mHuaweiRegId);
                            } else {
                                LogUtil.i("Huawei push get token failed, token is empty");
                                logYDCustomEvent("fnpush_get_push_id_fail", "reason:token_is_empty");
                            }
                        }
                    } catch (ApiException e) {
                        LogUtil.e("Huawei push get token failed, " + e);
                        logYDCustomEvent("fnpush_get_push_id_fail", "reason:" + e.getMessage());
                    }
                } else {
                    LogUtil.i("Huawei push 已获取过regId，不再获取");
                    useRegIdFromCache();
                }
            }
        }.start();
    }
    private void unRegisterHuaweiPush() {
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = FNToolConfig.huaweiPushAppId;
                    HmsInstanceId.getInstance(mActivity).deleteToken(appId, "HCM");
                    LogUtil.i("Huawei push token deleted successfully");
                } catch (ApiException e) {
                    LogUtil.i("Huawei push delete token failed." + e);
                }
            }
        }.start();
    }

    /**
     * The OPPO registration runs on the calling thread, which is the UI thread when logLoginFinish
     * calls it. Only onRegister acts on its result; the other callbacks only log.
     */
    private void initOppoPush(){
        if (!isOppoPlatform()) {
            return;
        }

        LogUtil.i("init oppo push");
        HeytapPushManager.init(mActivity, true);
        if (checkIsNeedGetRegIdFromChannel()) {
            LogUtil.i("OPPO push 未获取过regId，开始获取regId");
            savePushIsEnabledToPreferences(getUid(), getPushIsEnabled(mActivity) ? "true" : "false");
            logYDCustomEvent("fnpush_get_push_id_start", "");
            HeytapPushManager.register(mActivity, FNToolConfig.oppoPushAppKey, FNToolConfig.oppoPushAppSecret, new ICallBackResultService() {
                @Override
                public void onRegister(int code, String regId, String rom, String packageName) {
                    LogUtil.i("OPPO push onRegister: " + code + ", " + regId + ", " + rom + ", " + packageName);

                    // The regId passed to the callback is replaced by
                    // HeytapPushManager.getRegisterID(), and the code argument is only logged.
                    // Whatever the manager returns decides success or failure.
                    regId = HeytapPushManager.getRegisterID();
                    LogUtil.i("OPPO push get regId: " + regId);
                    if (!TextUtils.isEmpty(regId)) {
                        reportRegId(regId);
                        saveGetRegIdDate();
                        logYDCustomEvent("fnpush_get_push_id_succ", "pushId:" + regId);
                    } else {
                        LogUtil.i("OPPO push regId is empty");
                        logYDCustomEvent("fnpush_get_push_id_fail", "reason:regid_is_empty");
                    }
                }

                @Override
                public void onUnRegister(int code, String packageName, String rom) {
                    LogUtil.i("OPPO push onUnRegister: " + code + ", " + packageName + ", " + rom);
                }

                @Override
                public void onSetPushTime(int code, String packageName) {
                    LogUtil.i("OPPO push onSetPushTime: " + code + ", " + packageName);
                }

                @Override
                public void onGetPushStatus(int code, int status) {
                    LogUtil.i("OPPO push onGetPushStatus: " + code + ", " + status);
                }

                @Override
                public void onGetNotificationStatus(int code, int status) {
                    LogUtil.i("OPPO push onGetNotificationStatus: " + code + ", " + status);
                }

                @Override
                public void onError(int code, String cAlarmCodeError, String vAlarmCodeError, String packageName) {
                    LogUtil.i("OPPO push onError: " + code + ", " + cAlarmCodeError + ", " + vAlarmCodeError + ", " + packageName);
                }
            });
        } else {
            LogUtil.i("OPPO push 已获取过regId，不再获取");
            useRegIdFromCache();
        }
    }
    private void unRegisterOppoPush() {
        if (!isOppoPlatform()) {
            return;
        }

        LogUtil.i("unregister oppo push");
        HeytapPushManager.unRegister();
    }

    /**
     * Calendar.MONTH counts from 0, so 1 is added. The parts are not zero-padded: month index 2
     * and day 5 end in "-3-5".
     */
    private void saveGetRegIdDate() {
        Calendar currentDate = Calendar.getInstance();
        String currentDateString = String.format("%d-%d-%d", currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) + 1, currentDate.get(Calendar.DAY_OF_MONTH));
        saveDateToPreferences(currentDateString);
    }

    /**
     * The regId is written under both keys before any reporting, even when it is empty. An empty
     * value also clears the bare key, so the next login asks the channel again. reportTarget is
     * matched exactly here. "gz" reports go out only on Huawei or vivo and carry the live enabled
     * state.
     */
    private void reportRegId(String regId) {
        LogUtil.i("report regId: " + regId);
        saveRegIdToPreferences(getUid(), regId);

        if (FNToolConfig.reportTarget.equals("xm") && mXmDataReporter != null) {
            LogUtil.i("聚合推送上报到厦门");
            // The "xm" reporter is rebuilt, so this report carries the current role, server and
            // online fields.
            initDataReporter();
            mXmDataReporter.reportRegId(mActivity, regId);
        } else if (FNToolConfig.reportTarget.equals("gz") && mGzDataReporter != null) {
            LogUtil.i("聚合推送上报到广州");
            if (checkIsSupportChannel()) {
                mGzDataReporter.reportRegId(mActivity, getUid(), regId, getPushIsEnabled(mActivity));
            } else {
                LogUtil.i("未支持channel，取消上报");
            }
        } else {
            LogUtil.i("未知上报目标，取消上报");
        }
    }

    /**
     * A stored value that is missing counts as "true". So when push is off now and nothing is
     * stored yet, this returns true and forces a report.
     */
    private boolean checkIsNeedUpdatePushIsEnabled() {
        boolean curState = getPushIsEnabled(mActivity);
        boolean lastState = getPushIsEnabledFromPreferences(getUid()).equals("true");
        LogUtil.i("curStatus: " + curState + ", lastStatus: " + lastState);
        if (curState != lastState) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Layout, view ids and strings are looked up by name in the app's own package, so the host app
     * must ship fn_push_req_permission_dialog_custom, btn_allow, btn_deny, tv_dialog_title,
     * tv_dialog_content and the two strings.
     */
    private void showTurnOnNotificationDialog() {
        // 创建自定义 View
        View dialogCustom = mActivity.getLayoutInflater().inflate(mActivity.getResources().getIdentifier("fn_push_req_permission_dialog_custom", "layout", mActivity.getPackageName()), null);
        AlertDialog.Builder builder = getAlertDialogBuilder(mActivity);
        // The dialog cannot be cancelled, so only Allow or Deny closes it. Either way, the
        // listener stored by setPushEnabled gets its answer.
        builder.setView(dialogCustom).setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();

        // 获取对话框中的按钮并设置点击监听器
        Button btnAllow = dialogCustom.findViewById(mActivity.getResources().getIdentifier("btn_allow", "id", mActivity.getPackageName()));
        Button btnDeny = dialogCustom.findViewById(mActivity.getResources().getIdentifier("btn_deny", "id", mActivity.getPackageName()));
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户点击允许，跳转到通知权限设置页面以打开通知开关
                LogUtil.i("通知权限未开启，跳转到通知权限设置页面");
                // Allow does not answer the listener here. It answers when the user comes back and
                // onResume calls callBackNotificationEnableStatus.
                Intent intent = new Intent();
                // Settings.ACTION_APP_NOTIFICATION_SETTINGS is an API 26 action, and
                // EXTRA_APP_PACKAGE selects this app; older versions open the app's details page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.getPackageName());
                } else {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                }
                mActivity.startActivity(intent);
                dialog.dismiss();
            }
        });
        btnDeny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户点击拒绝，按当前通知权限状态回调结果
                LogUtil.i("通知权限未开启，用户拒绝开启通知权限");
                callBackNotificationEnableStatus();
                dialog.dismiss();
            }
        });

        // 根据资源命名规则修改标题和内容
        TextView title = dialogCustom.findViewById(mActivity.getResources().getIdentifier("tv_dialog_title", "id", mActivity.getPackageName()));
        TextView content = dialogCustom.findViewById(mActivity.getResources().getIdentifier("tv_dialog_content", "id", mActivity.getPackageName()));
        // The title string is formatted with ChannelEnv.appName as its single argument, so the
        // resource is expected to hold one format placeholder.
        String titleString = mActivity.getResources().getString(mActivity.getResources().getIdentifier("fn_push_req_permission_dialog_title", "string", mActivity.getPackageName()), ChannelEnv.appName);
        String contentString = mActivity.getResources().getString(mActivity.getResources().getIdentifier("fn_push_req_permission_dialog_content", "string", mActivity.getPackageName()));
        title.setText(titleString);
        content.setText(contentString);

        // 设置 Dialog 大小
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = DensityUtil.dp2px(mActivity, 292);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * This holds the setPushEnabled listener while the permission dialog or the settings page is
     * open. It is null when nothing is waiting.
     */
    private SsjjFNListener pushEnabledListener = null;

    /**
     * From API 24 NotificationManager answers. API 19 to 23 use the AppOps check. Anything older
     * always counts as enabled.
     */
    public static boolean areNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return mNotificationManager.areNotificationsEnabled();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkViaAppOps(context);
        }

        return true;
    }

    // 通过反射调用 checkOpNoThrow 检查通知权限，检查出错时视为开启
    private static boolean checkViaAppOps(Context context) {
        boolean appOpsResult = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final String CHECK_OP_NO_THROW = "checkOpNoThrow";
            final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getPackageName();
                int uid = appInfo.uid;

                // checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection. The field is
                // static, so the argument passed to get is ignored. Only MODE_ALLOWED counts as
                // enabled, and any Throwable leaves the result at true.
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

                int value = (Integer) opPostNotificationValue.get(Integer.class);
                appOpsResult = ((Integer) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Throwable e) {
            }
        }

        return appOpsResult;
    }

    /**
     * The builder is made from the nested class of AlertDialog whose name ends in "Builder", using
     * its (Context, int) constructor with the light device-default theme. If that fails, the plain
     * builder is returned.
     */
    private AlertDialog.Builder getAlertDialogBuilder(Context context) {
        try {
            Class<?>[] classes = AlertDialog.class.getDeclaredClasses();

            for (Class<?> clazz : classes) {
                if (clazz.getName().endsWith("Builder")) {
                    return (AlertDialog.Builder) clazz.getConstructor(Context.class, int.class).newInstance(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                }
            }
        } catch (Exception e) {
        }

        return new AlertDialog.Builder(context);
    }

    // 存储方法
    private void saveRegIdToPreferences(String uid, String regId) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_REG_ID + "_" + uid, regId);
        editor.putString(KEY_REG_ID, regId);
        editor.apply();
    }

    // 读取方法
    private String getRegIdFromPreferences(String uid) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_REG_ID + "_" + uid, "");
    }

    /**
     * This is the device-wide last regId, which is not tied to any uid.
     */
    private String getRegIdFromPreferences() {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_REG_ID, "");
    }

    /**
     * Only the bare key is checked. Once any player on the device has a regId, later logins reuse
     * it until something stores an empty value there.
     */
    private boolean checkIsNeedGetRegIdFromChannel() {
        // 缓存的 regId 为空时，需要从渠道获取
        if (!TextUtils.isEmpty(getRegIdFromPreferences())) {
            LogUtil.i("聚合推送已缓存regId，不需要获取regId");
            return false;
        } else {
            LogUtil.i("聚合推送未缓存regId，需要获取regId");
            return true;
        }
    }

    /**
     * setPushEnabled(false) writes "" here, which clears the saved fetch date.
     */
    private void saveDateToPreferences(String date) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_DATE, date);
        editor.apply();
    }

    private String getDateFromPreferences() {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DATE, "");
    }

    private void savePushSwitchStatusToPreferences(String uid, String state) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_PUSH_SWITCH_STATUS + "_" + uid, state);
        editor.apply();
    }

    /**
     * The default is "true", so a player who never touched the switch counts as switched on.
     */
    private String getPushSwitchStatusFromPreferences(String uid) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_PUSH_SWITCH_STATUS + "_" + uid, "true");
    }

    private void savePushIsEnabledToPreferences(String uid, String state) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_PUSH_IS_ENABLED + "_" + uid, state);
        editor.apply();
    }

    /**
     * This is the enabled state seen at the last report or check for the uid. It defaults to
     * "true", and checkIsNeedUpdatePushIsEnabled compares against it.
     */
    private String getPushIsEnabledFromPreferences(String uid) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_PUSH_IS_ENABLED + "_" + uid, "true");
    }

    /**
     * logLoginFinish writes this key, and getUid falls back to it before login. Launch-time open
     * reports also use it.
     */
    private void saveUidToPreferences(String uid) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_UID, uid);
        editor.apply();
    }

    /**
     * Before logLoginFinish this returns the uid of the last login. On a fresh install it returns
     * "".
     */
    private String getUid() {
        if (!TextUtils.isEmpty(mUid)) {
            return mUid;
        } else {
            return getUidFromPreferences();
        }
    }

    private String getUidFromPreferences() {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_UID, "");
    }

    /**
     * logEnterGame saves the role id here, and the launch-time "open" report reads it, because at
     * launch mRoleId is still empty.
     */
    private static final String KEY_ROLE_ID = "fn_jh_push_role_id";
    private void saveRoleIdToPreferences(String roleId) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_ROLE_ID, roleId);
        editor.apply();
    }

    private String getRoleIdFromPreferences() {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_ROLE_ID, "");
    }

    private Calendar convertStringToCalendar(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = dateFormat.parse(dateString);
            if (date != null) {
                calendar.setTime(date);
            }
            return calendar;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isSameDay(Calendar date1, Calendar date2) {
        return date1 != null && date2 != null &&
                date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) &&
                date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH) &&
                date1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Under "xm" the platform is chosen by comparing FNInfo.getFNPid() with fixed values.
     * Otherwise Build.BRAND is compared ignoring case.
     */
    private boolean isHuaweiPlatform() {
        if (FNToolConfig.reportTarget.equalsIgnoreCase("xm")) {
            return FNInfo.getFNPid().equals("26") || FNInfo.getFNPid().equals("350");
        } else {
            return Build.BRAND.equalsIgnoreCase("huawei");
        }
    }
    private boolean isVivoPlatform() {
        if (FNToolConfig.reportTarget.equalsIgnoreCase("xm")) {
            return FNInfo.getFNPid().equals("68") || FNInfo.getFNPid().equals("322");
        } else {
            return Build.BRAND.equalsIgnoreCase("vivo");
        }
    }
    /**
     * OPPO counts only under "xm". Under "gz" this is always false.
     */
    private boolean isOppoPlatform() {
        if (FNToolConfig.reportTarget.equalsIgnoreCase("xm")) {
            return FNInfo.getFNPid().equals("66");
        } else {
            return false;
        }
    }

    /**
     * Under "gz" the channel name comes from the device brand. Otherwise the platform checks run
     * in order Huawei, vivo, OPPO. If none matches, the result is "".
     */
    private String getReportTargetChannel() {
        if (FNToolConfig.reportTarget.equalsIgnoreCase("gz")) {
            if (Build.BRAND.equalsIgnoreCase("huawei")) {
                return "huawei";
            } else if (Build.BRAND.equalsIgnoreCase("vivo")) {
                return "vivo";
            } else {
                return "";
            }
        } else {
            if (isHuaweiPlatform()) {
                return "huawei";
            } else if (isVivoPlatform()) {
                return "vivo";
            } else if (isOppoPlatform()) {
                return "oppo";
            } else {
                return "";
            }
        }
    }

    /**
     * vivo's app id is the integer meta-data "app_id" from the app's manifest, returned as text.
     * For example, meta-data 1234 gives "1234". Bundle.getInt gives 0 when the key is absent, and
     * a missing package gives "". Huawei uses huaweiPushAppId and OPPO uses oppoPushAppKey.
     */
    private String getChannelAppId() {
        if (FNToolConfig.reportTarget.equalsIgnoreCase("gz")) {
            if (Build.BRAND.equalsIgnoreCase("huawei")) {
                return FNToolConfig.huaweiPushAppId;
            } else if (Build.BRAND.equalsIgnoreCase("vivo")) {
                try {
                    ApplicationInfo info = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
                    int appId = info.metaData.getInt("app_id");
                    LogUtil.i("vivo app_id: " + appId);
                    return String.valueOf(appId);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (Build.BRAND.equalsIgnoreCase("oppo")) {
                return FNToolConfig.oppoPushAppKey;
            }
            return "";
        } else {
            if (isHuaweiPlatform()) {
                return FNToolConfig.huaweiPushAppId;
            } else if (isVivoPlatform()) {
                try {
                    ApplicationInfo info = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
                    int appId = info.metaData.getInt("app_id");
                    LogUtil.i("vivo app_id: " + appId);
                    return String.valueOf(appId);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (isOppoPlatform()) {
                return FNToolConfig.oppoPushAppKey;
            }
            return "";
        }
    }

    /**
     * Only these four names are handled, compared ignoring case. The return value tells the caller
     * whether a function ran.
     */
    public boolean invoke(Activity activity, String func, SsjjFNParams inParam, SsjjFNListener listener) {
        boolean flag = false;

        if (func.equalsIgnoreCase("fnpush_getPushParams")){
            flag = true;
            getPushParams(activity,inParam,listener);
        } else if (func.equalsIgnoreCase("fnpush_setPushEnabled")) {
            flag = true;
            setPushEnabled(activity,inParam,listener);
        } else if (func.equalsIgnoreCase("fnpush_getPushIsEnabled")) {
            flag = true;
            getPushIsEnabled(activity,inParam,listener);
        } else if (func.equalsIgnoreCase("fnpush_getPushConfig")) {
            flag = true;
            getPushConfig(activity,inParam,listener);
        }

        return flag;
    }

    /**
     * The callback carries "pushParams", which is "" when no intent with extras has been seen. A
     * failure answers with code 1 and empty params.
     */
    private void getPushParams(Activity activity, SsjjFNParams inParam, SsjjFNListener listener) {
        try {
            SsjjFNParams outParam = new SsjjFNParams();
            outParam.put("pushParams", mPushParams);
            if (listener != null) {
                listener.onCallback(0, "获取推送参数成功", outParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onCallback(1, "获取推送参数失败, error: " + e.getMessage(), new SsjjFNParams());
            }
        }
    }

    /**
     * This acts only when setPushEnabled has stored a listener. It runs when the Deny button is
     * pressed and on every onResume, which covers coming back from the notification settings page.
     * It answers once and then lets the listener go; turning push off drops it unanswered.
     */
    private void callBackNotificationEnableStatus() {
        if (pushEnabledListener != null) {
            if (areNotificationsEnabled(mActivity)) {
                pushEnabledListener.onCallback(0, "设置推送服务开关状态成功", new SsjjFNParams());
                // After a successful answer the switch and enabled state are stored as on, and the
                // regId stored for this uid is reported again so the server sees the change.
                savePushSwitchStatusToPreferences(mUid, "true");
                savePushIsEnabledToPreferences(getUid(), "true");
                reportRegId(getRegIdFromPreferences(getUid()));
                logYDCustomEvent("fnpush_turn_on_push", "");
            } else {
                pushEnabledListener.onCallback(1, "设置推送服务开关状态失败", new SsjjFNParams());
            }
            pushEnabledListener = null;
        }
    }

    /**
     * Only "enabled" equal to "true", in any case, turns push on; any other value turns it off.
     * When notifications are allowed, the listener is answered at once with code 0. Otherwise it
     * is stored and the permission dialog decides the answer later.
     */
    private void setPushEnabled(Activity activity, SsjjFNParams inParam, SsjjFNListener listener) {
        boolean pushEnabled = inParam.get("enabled").equalsIgnoreCase("true");
        if (pushEnabled) {
            LogUtil.i("设置推送服务为开启状态");
            // 开启推送服务时，若通知权限开关没开，则需要弹窗提示玩家去开启 -- 需要跳到通知权限设置页面
            if (areNotificationsEnabled(activity)) {
                savePushSwitchStatusToPreferences(mUid, "true");
                savePushIsEnabledToPreferences(getUid(), "true");
                // 开关状态变化后重新上报 regId
                reportRegId(getRegIdFromPreferences(getUid()));
                logYDCustomEvent("fnpush_turn_on_push", "");
                if (listener != null) {
                    listener.onCallback(0, "设置推送服务开关状态成功", new SsjjFNParams());
                }
            } else {
                this.pushEnabledListener = listener;
                showTurnOnNotificationDialog();
            }
        } else {
            LogUtil.i("设置推送服务为关闭状态");
            // A pending request to turn push on is dropped, so no later onResume turns it back on.
            pushEnabledListener = null;
            savePushSwitchStatusToPreferences(mUid, "false");
            savePushIsEnabledToPreferences(getUid(), "false");
            // Clearing the saved date means the next fetch records a fresh date.
            saveDateToPreferences("");
            // 开关状态变化后重新上报 regId
            reportRegId(getRegIdFromPreferences(getUid()));

            // The "gz" cancel action uses the task id of the push that launched the game, if any,
            // and the current in-memory role id.
            if (FNToolConfig.reportTarget.equalsIgnoreCase("gz") && mGzDataReporter != null && checkIsSupportChannel()) {
                mGzDataReporter.logUserAction(mActivity, "cancel", getPushTaskId(), getUid(), mRoleId, "", "游戏内主动调用关闭推送接口");
            }
            logYDCustomEvent("fnpush_turn_off_push", "");
            if (listener != null) {
                listener.onCallback(0, "设置推送服务开关状态成功", new SsjjFNParams());
            }
        }
    }

    /**
     * mPushParams is parsed back from JSON. vivo reads "pushTaskId" and Huawei reads "tag", and
     * any other platform gives "".
     */
    private String getPushTaskId() {
        SsjjFNParams params = new SsjjFNParams().parse(mPushParams);
        String pushTaskId = "";
        if (isVivoPlatform()) {
            pushTaskId = params.get("pushTaskId");
        } else if (isHuaweiPlatform()) {
            pushTaskId = params.get("tag");
        }
        return pushTaskId;
    }

    /**
     * Push counts as enabled only when notifications are allowed and the stored switch for mUid is
     * "true". If an exception occurs, the result is true.
     */
    public boolean getPushIsEnabled(Activity activity) {
        boolean pushIsEnabled = false;
        try {
            boolean openState = areNotificationsEnabled(activity);
            if (!openState) {
                // 通知权限是关闭的
                LogUtil.i("通知权限是关闭的");
            } else {
                // 通知权限是开启的
                LogUtil.i("通知权限是开启的");
                openState = getPushSwitchStatusFromPreferences(mUid).equalsIgnoreCase("true");
                if (!openState) {
                    // 推送服务是关闭的
                    LogUtil.i("推送服务是关闭的");
                } else {
                    // 推送服务是开启的
                    LogUtil.i("推送服务是开启的");
                }
            }
            pushIsEnabled = openState;
        } catch (Exception e) {
            e.printStackTrace();
            pushIsEnabled = true;
        }

        return pushIsEnabled;
    }

    /**
     * This applies the same rule as the boolean version but answers "true" or "false" as text,
     * always with code 0. If an exception occurs, whatever value was set before it is returned.
     */
    private void getPushIsEnabled(Activity activity, SsjjFNParams inParam, SsjjFNListener listener) {
        String pushIsEnabled = "true";
        try {
            boolean openState = areNotificationsEnabled(activity);
            if (!openState) {
                // 通知权限是关闭的
                LogUtil.i("通知权限是关闭的");
                pushIsEnabled = "false";
            } else {
                // 通知权限是开启的
                LogUtil.i("通知权限是开启的");
                openState = getPushSwitchStatusFromPreferences(mUid).equalsIgnoreCase("true");
                if (!openState) {
                    // 推送服务是关闭的
                    LogUtil.i("推送服务是关闭的");
                    pushIsEnabled = "false";
                } else {
                    // 推送服务是开启的
                    LogUtil.i("推送服务是开启的");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SsjjFNParams outParam = new SsjjFNParams();
        outParam.put("enabled", pushIsEnabled);

        if (listener != null) {
            listener.onCallback(0, "获取推送开关状态成功", outParam);
        }
    }

    /**
     * If either lookup throws, that value and any value not yet computed stay "". The callback
     * still answers with code 0.
     */
    private void getPushConfig(Activity activity, SsjjFNParams inParam, SsjjFNListener listener) {
        String appId = "";
        String channel = "";
        try {
            appId = getChannelAppId();
            channel = getReportTargetChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        SsjjFNParams outParam = new SsjjFNParams();
        outParam.put("appId", appId);
        outParam.put("channel", channel);
        if (listener != null) {
            listener.onCallback(0, "获取推送配置成功", outParam);
        }
    }

    /**
     * Every event goes out under the name "fnpush" with the eventname and the enriched value. Any
     * exception is caught and printed, so the push flow that logged the event carries on.
     */
    public void logYDCustomEvent(String eventName, String eventValue) {
        try {
            String eventValueFinal = getYDCustomEventValue(eventName, eventValue);
            SsjjFNParams paramValue = new SsjjFNParams();
            paramValue.put("event", "fnpush");
            paramValue.put("eventname", eventName);
            paramValue.put("eventvalue", eventValueFinal);
            FNLog2Manager.getInstance().logCustomEvent("fnpush", paramValue);
            LogUtil.i(FNToolConfig.fn_pluginTag, "jh_push -> logYDCustomEvent eventName = " + eventName + " eventValue = " +eventValueFinal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example result: "appId:1234|uid:u1|areNotificationsEnabled:true|uuid:<random>|pushId:R".
     * Each call adds a new random UUID, and an empty eventValue adds no trailing part.
     */
    private String getYDCustomEventValue(String eventName, String eventValue) {
        String eventValueFinal = "";
        eventValueFinal += String.format("appId:%s", getChannelAppId());
        eventValueFinal += String.format("|uid:%s", getUid());
        if (mActivity != null) {
            eventValueFinal += String.format("|areNotificationsEnabled:%s", areNotificationsEnabled(mActivity));
        }
        eventValueFinal += String.format("|uuid:%s", UUID.randomUUID().toString());
        if (!TextUtils.isEmpty(eventValue)) {
            eventValueFinal += String.format("|%s", eventValue);
        }
        return eventValueFinal;
    }

    /**
     * Only Huawei and vivo count, so OPPO devices skip the launch-intent handling and the "gz"
     * reports.
     */
    private boolean checkIsSupportChannel() {
        return isHuaweiPlatform() || isVivoPlatform();
    }
    public void exit(SsjjFNExitListener exitListener) {
        LogUtil.i("tool: exit");
    }

    /**
     * These SDK entry points have no push work to do and leave the adapter untouched.
     */
    public void share(Activity activity){}

    public void showUserCenter(Activity activity) {}

    public void showGameCenter(Activity activity) {}

    public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener updateListener) {}

    public void showBBS(Activity activity) {}

    public void showFloatBar(Activity activity) {}

    public void hideFloatBar(Activity activity) {}

    public void setUserListener(SsjjFNUserListener userListener) {}

    public void login(Activity activity) {}

    public void switchUser(Activity activity) {}

    public void setOauthData(Activity activity,String oauthData) {}

    /**
     * This runs on every login. The uid is set and saved before initChannelPush, because the push
     * setup reads getUid to store and report the regId for this player.
     */
    public void logLoginFinish(final String uid) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                mUid = uid;
                saveUidToPreferences(uid);
                // 登录成功后，初始化渠道推送
                initChannelPush();
            }
        });
    }

    /**
     * The builders receive the field values as they are when this runs; reportRegId runs it again
     * before each "xm" report, so that one carries the current values. "gz" takes the uid from
     * getUid, which falls back to the last saved uid.
     */
    private void initDataReporter() {
        if (FNToolConfig.reportTarget.equals("xm")) {
            LogUtil.i("初始化厦门上报服务");
            XmDataReporter.Builder builder = new XmDataReporter.Builder();
            builder.setUid(mUid).setUsername(mUsername).setServerId(mServerId).setRoleId(mRoleId).setRoleName(mRoleName)
                    .setRoleLevel(mRoleLevel).setOnlineState(String.valueOf(mOnlineState));
            mXmDataReporter = builder.build();
        } else if (FNToolConfig.reportTarget.equals("gz")) {
            LogUtil.i("初始化广州上报服务");
            GzDataReporter.Builder builder = new GzDataReporter.Builder();
            // The "gz" reporter gets the uid, the app id from getChannelAppId and the channel from
            // getReportTargetChannel, all as they are when it is built.
            builder.setUid(getUid()).setAppId(getChannelAppId()).setChannel(getReportTargetChannel());
            mGzDataReporter = builder.build();
        }
    }

    /**
     * All three are called, and each returns at once unless its platform matches. Huawei then
     * fetches on its own thread, vivo answers through callbacks, and OPPO registers right away.
     */
    private void initChannelPush() {
        initHuaWeiPush();
        initVivoPush();
        initOppoPush();
    }

    private void unRegisterChannelPush() {
        if (isHuaweiPlatform()) {
            unRegisterHuaweiPush();
        }
        if (isVivoPlatform()) {
            unRegisterVivoPush();
        }
        if (isOppoPlatform()) {
            unRegisterOppoPush();
        }
    }

    /**
     * These log calls only store fields. An "xm" report picks them up on the next reportRegId.
     */
    public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
        mRoleId = roleId;
        mRoleName = roleName;
        mServerId = serverId;
        mServerName = serverName;
    }

    public void logSelectServer(String roleLevel,String username,String serverId) {
        mRoleLevel = roleLevel;
        mUsername = username;
        mServerId = serverId;
    }

    public void logRoleLevel(String roleLevel,String serverId) {
        mRoleLevel = roleLevel;
    }

    /**
     * Besides storing the fields, this saves the role id so that a later launch from a push can
     * report it before the player logs in.
     */
    public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        mRoleId = roleId;
        mRoleName = roleName;
        mRoleLevel = roleLevel;
        mServerId = serverId;
        mServerName = serverName;

        saveRoleIdToPreferences(mRoleId);
    }

    public void showPlatformExitDialog(SsjjFNExitDialogListener dialogListener){
    }

    public void pay(Activity activity,SsjjFNProduct product,SsjjFNPayListener payListener) {
    }

    public void logout(Activity activity) {
    }

    /**
     * This only logs the result. The settings page is started without a request code, and its
     * effect is checked in onResume.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("fnsdk", "jh_push onActivityResult requestCode: " + requestCode + ", resultCode: " + resultCode + ", data: " + data);
    }

    /**
     * A push tapped while the game is already running arrives here. It replaces the stored params
     * and is reported the same way as a launch.
     */
    public void onNewIntent(Intent intent) {
        LogUtil.i("onNewIntent, " + intent);
        mIntent = intent;
        checkIsJumpFromPush(intent);
    }

    /**
     * onStop unregisters the Huawei receivers, so they are registered again here. Tokens broadcast
     * while the activity is stopped are not received.
     */
    public void onStart(){
        mOnlineState = 1;

        if (isHuaweiPlatform()) {
            // 监听华为推送regId
            if (mActivity != null) {
                LocalBroadcastManager.getInstance(mActivity).registerReceiver(huaweiRegIdReceiver, new IntentFilter(mActivity.getPackageName() + ".NEW_HUAWEI_TOKEN"));
                LogUtil.i("注册华为推送regId广播接收器");

                // 监听华为推送消息
                LocalBroadcastManager.getInstance(mActivity).registerReceiver(huaweiPushMessageReceiver, new IntentFilter(mActivity.getPackageName() + ".NEW_HUAWEI_MESSAGE"));
                LogUtil.i("注册华为推送消息广播接收器");
            }
        }
    }

    private Intent mIntent;
    /**
     * Returning from the notification settings page lands here, which answers a pending
     * setPushEnabled. With nothing pending, it only marks the state as online.
     */
    public void onResume() {
        mOnlineState = 1;
        callBackNotificationEnableStatus();
    }

    public void onRestart(){
        mOnlineState = 1;
    }

    public void onPause() {
    }

    /**
     * Marks the state as offline for "xm" reports and stops listening for Huawei token and message
     * broadcasts until the next onStart.
     */
    public void onStop() {
        mOnlineState = 2;

        if (isHuaweiPlatform()) {
            // 注销监听华为推送regId
            if (mActivity != null) {
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(huaweiRegIdReceiver);
                LogUtil.i("注销华为推送regId广播接收器");

                // 注销监听华为推送消息
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(huaweiPushMessageReceiver);
                LogUtil.i("注销华为推送消息广播接收器");
            }
        }
    }

    public void onDestroy() {
    }

    /**
     * A null bundle gives an empty object. A key whose value fails to convert or put, such as a
     * NaN double, is printed and skipped, and the remaining keys are still added.
     */
    public static JSONObject convertBundleToJSONObject(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();
        if (bundle == null) {
            return jsonObject;
        }

        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            try {
                jsonObject.put(key, convertValue(value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }
    /**
     * The conversion is recursive. Nested bundles become objects, and collections and arrays,
     * including primitive arrays through java.lang.reflect.Array, become JSON arrays. Strings,
     * booleans and numbers pass through, and everything else becomes its toString(). Example:
     * pushTaskId "t1" with ids int[]{1,2} becomes {"pushTaskId":"t1","ids":[1,2]}.
     */
    private static Object convertValue(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        } else if (value instanceof Bundle) {
            return convertBundleToJSONObject((Bundle) value);
        } else if (value instanceof Collection) {
            JSONArray jsonArray = new JSONArray();
            Collection<?> collection = (Collection<?>) value;
            for (Object item : collection) {
                jsonArray.put(convertValue(item));
            }
            return jsonArray;
        } else if (value.getClass().isArray()) {
            JSONArray jsonArray = new JSONArray();
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                jsonArray.put(convertValue(Array.get(value, i)));
            }
            return jsonArray;
        } else if (value instanceof String
                || value instanceof Boolean
                || value instanceof Number) {
            return value;
        } else if (value instanceof Parcelable
                || value instanceof Serializable) {
            return value.toString();
        } else {
            return value.toString();
        }
    }

    interface CheckNotificationCallback {
        void onResult(boolean isEnable);
    }
}
