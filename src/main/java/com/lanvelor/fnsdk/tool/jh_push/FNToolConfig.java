package com.lanvelor.fnsdk.tool.jh_push;

/**
 * Non-final statics shared across the process: reassigning one at runtime changes it for every
 * later reader.
 */
public class FNToolConfig {
    /** 插件版本号 */
    public static String VERSION = "fnpush:1.0.0.1-huawei:6.11.0.300-OPPO:3.5.2-vivo:4.0.4.0-20250313";

    /** 插件 ID */
    public static String fn_pluginId = "336";

    /** 插件标签 */
    public static String fn_pluginTag = "jh_push";

    /** 华为推送 appid */
    public static String huaweiPushAppId = "YOUR_HUAWEI_PUSH_APP_ID";

    /** oppo 推送 appkey */
    public static String oppoPushAppKey = "";

    /** oppo 推送 appSecret */
    public static String oppoPushAppSecret = "";

    /** 上报目标 */
    public static String reportTarget = "gz";

    /** 广州上报地址 */
    public static String gzReportUrl = "";

    /** 厦门上报地址 */
    public static String xmReportUrl = "";
}
