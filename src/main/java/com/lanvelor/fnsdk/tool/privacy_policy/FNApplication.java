/*
 * Hooks the launch activity at startup until a stored preference records that the permission
 * dialog was shown, and only when the game has no FNSplashActivity class. The check runs in
 * attachBaseContext, after the push plugin's application setup.
 */
package com.lanvelor.fnsdk.tool.privacy_policy;

import android.content.Context;

import com.lanvelor.fnsdk.core.util.SharePrefUtils;

/**
 * 游戏自定义 FNApplication
 */
public class FNApplication extends com.lanvelor.fnsdk.tool.jh_push.FNApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        //已经展示过权限弹窗则跳过
        if (!SharePrefUtils.getBooleanParam(base, "fn_sp_permission",
                "fn_has_show_per_dialog", false)) {
            // 游戏没有实现 FNSplashActivity, 则 hook 启动 Activity
            if (!isClassExists("com.lanvelor.fnsdk.platform.FNSplashActivity")) {
                HookUtil.hookLaunchActivity(base);
            }
        }
    }

    /**
     * 判断某个类是否存在
     * @param className 类名(全路径)
     * @return true 存在, false 不存在
     */
    private boolean isClassExists(String className) {
        try {
            // Looks the class up by its full name; a ClassNotFoundException means it is absent and
            // yields false.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
