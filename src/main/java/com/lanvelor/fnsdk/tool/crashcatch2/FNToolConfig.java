/*
 * Public static, non-final settings for the crashcatch2 plugin: version, plugin ID and tag,
 * support link, upload address and switches; any code can overwrite them at runtime.
 */
package com.lanvelor.fnsdk.tool.crashcatch2;

public class FNToolConfig {
    /** 插件版本号 */
    public static String VERSION = "1.8.7-20250527";

    /** 插件 ID */
    public static String fn_pluginId = "203";

    /** 插件标签 */
    public static String fn_pluginTag = "crashcatch2";

    public static boolean shouldShowDialog = false;

    /** 客服链接 */
    public static String kefuUrl = "www.xxx.com";

    //日志上传地址
    public static String uploadUrl = "";

    public static boolean isTest = false;

    //是否加密
    public static boolean encrypt = false;

    //app 启动节点是否打印日志
    public static boolean needLaunchLog = true;
}
