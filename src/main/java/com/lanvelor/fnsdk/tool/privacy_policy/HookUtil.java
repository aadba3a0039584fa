/*
 * Puts a PolicyInstrumentation in place of the ActivityThread's instrumentation by reflection and
 * keeps the old one as its delegate. From then on, every activity creation checks the stored
 * consent flag. Without consent, only the class name is swapped, so the policy screen receives the
 * original intent unchanged. It has to run before the first activity is created. A second call
 * would wrap the existing wrapper.
 */
package com.lanvelor.fnsdk.tool.privacy_policy;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.util.SharePrefUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Hooks the app's activity launch: while the player has not agreed to the privacy policy, the
 * activity being launched is replaced by FNPrivacyPolicyActivity. The replaced activity's intent
 * goes to the policy screen as its own, which starts it once the player agrees.
 */
public class HookUtil {

    /**
     * Any reflection failure is only logged, and the app then runs unhooked, with activities
     * created without the policy screen.
     */
    public static void hookLaunchActivity(Context context) {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // currentActivityThread is static, so the invoke target is null.
            Object activityThread = currentActivityThread.invoke(null);
            Field instrumentationField = activityThreadClass.getDeclaredField("mInstrumentation");
            instrumentationField.setAccessible(true);
            Instrumentation base = (Instrumentation) instrumentationField.get(activityThread);
            // The context is kept only for reading the consent flag on every launch.
            instrumentationField.set(activityThread, new PolicyInstrumentation(context, base));
            LogUtil.i("hook 启动 Activity 成功");
        } catch (Exception e) {
            LogUtil.e("hook 启动 Activity 失败: " + e);
        }
    }

    /**
     * The activity to create is chosen here; its lifecycle and the rest go to the original
     * instrumentation. Starting an activity keeps Instrumentation's own path, where the host
     * (the system, or Robolectric) records it.
     */
    private static class PolicyInstrumentation extends Instrumentation {
        private final Context mContext;
        private final Instrumentation mBase;

        PolicyInstrumentation(Context context, Instrumentation base) {
            mContext = context;
            mBase = base;
        }

        @Override
        public Activity newActivity(ClassLoader cl, String className, Intent intent)
                throws InstantiationException, IllegalAccessException, ClassNotFoundException {
            // Read on every creation rather than cached, so the first creation after Agree gets
            // the real class; a missing preference counts as no consent.
            if (!SharePrefUtils.getBooleanParam(mContext, "fn_sp_permission", "fn_has_show_per_dialog", false)) {
                LogUtil.i("未同意隐私政策，" + className + " 替换为隐私政策界面");
                className = FNPrivacyPolicyActivity.class.getName();
            }
            // Creation itself stays with the base, so its class loading and the host's bookkeeping
            // still apply to the chosen class.
            return mBase.newActivity(cl, className, intent);
        }

        @Override
        public void callApplicationOnCreate(Application app) {
            // Each override below only delegates, so every lifecycle step still reaches the base
            // instrumentation.
            mBase.callApplicationOnCreate(app);
        }

        @Override
        public void callActivityOnCreate(Activity activity, Bundle icicle) {
            mBase.callActivityOnCreate(activity, icicle);
        }

        @Override
        public void callActivityOnStart(Activity activity) {
            mBase.callActivityOnStart(activity);
        }

        @Override
        public void callActivityOnRestart(Activity activity) {
            mBase.callActivityOnRestart(activity);
        }

        @Override
        public void callActivityOnResume(Activity activity) {
            mBase.callActivityOnResume(activity);
        }

        @Override
        public void callActivityOnPause(Activity activity) {
            mBase.callActivityOnPause(activity);
        }

        @Override
        public void callActivityOnStop(Activity activity) {
            mBase.callActivityOnStop(activity);
        }

        @Override
        public void callActivityOnDestroy(Activity activity) {
            mBase.callActivityOnDestroy(activity);
        }

        @Override
        public boolean onException(Object obj, Throwable e) {
            return mBase.onException(obj, e);
        }

        @Override
        public void finish(int resultCode, Bundle results) {
            mBase.finish(resultCode, results);
        }
    }
}
