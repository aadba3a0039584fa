/*
 * Checks the first-start privacy gate through Robolectric: an intent for GameActivity, launched
 * through the Instrumentation that ActivityThread holds, comes out as FNPrivacyPolicyActivity.
 * Agreeing stores fn_has_show_per_dialog in the fn_sp_permission preferences, finishes the policy
 * and starts GameActivity with the first intent's extras; refusing only finishes it. The third
 * test calls FNApplication's attachBaseContext itself to show that this flag alone decides whether
 * that process-wide Instrumentation is replaced.
 */
package com.lanvelor.fnsdk.tool.privacy_policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanvelor.fnsdk.example.GameActivity;
import com.lanvelor.fnsdk.tool.jh_push.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/** The privacy policy at first start, through the Application that Robolectric creates from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences permission = app.getSharedPreferences("fn_sp_permission", Context.MODE_PRIVATE);

    // Android's own launch: the ActivityThread's instrumentation creates the activity.
    private Activity launch(Intent intent) throws Exception {
        // Robolectric.buildActivity would create GameActivity directly; here the Instrumentation
        // in place picks the class, so a replaced one can return the policy activity instead.
        Activity activity = ActivityThread.currentActivityThread().getInstrumentation()
                .newActivity(app.getClassLoader(), intent.getComponent().getClassName(), intent);
        // setup runs the lifecycle through resume and makes the activity visible, so its buttons
        // exist for the clicks.
        ActivityController.of(activity, intent).setup();
        return activity;
    }

    @Test
    public void firstLaunchShowsThePolicyAndAgreeingOpensTheGame() throws Exception {
        // t1 is checked again on the started intent, to prove the extras survive the detour
        // through the policy.
        Intent game = new Intent(app, GameActivity.class).putExtra("pushTaskId", "t1");
        Activity policy = launch(game);
        assertTrue(policy instanceof FNPrivacyPolicyActivity);

        policy.findViewById(R.id.btn_agree).performClick();
        assertTrue(permission.getBoolean("fn_has_show_per_dialog", false));
        assertTrue(policy.isFinishing());
        // Taken from the shadow's queue of intents the policy started.
        Intent next = shadowOf(policy).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t1", next.getStringExtra("pushTaskId"));
        // After agreeing, the same launch path lets the game through.
        assertTrue(launch(next) instanceof GameActivity);
    }

    @Test
    public void refusingClosesThePolicyAndRecordsNothing() throws Exception {
        Activity policy = launch(new Intent(app, GameActivity.class));
        policy.findViewById(R.id.btn_refuse).performClick();
        assertTrue(policy.isFinishing());
        // contains rather than getBoolean: a stored false would also fail, so refusing must write
        // nothing at all.
        assertFalse(permission.contains("fn_has_show_per_dialog"));
        assertEquals(null, shadowOf(policy).getNextStartedActivity());
    }

    @Test
    public void onlyAnAppWithoutTheFlagHooksTheLaunch() throws Exception {
        // attachBaseContext is protected; invoked by reflection it still dispatches to
        // FNApplication's class, as when Android attaches an application.
        Method attachBaseContext = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attachBaseContext.setAccessible(true);

        permission.edit().putBoolean("fn_has_show_per_dialog", true).commit();
        Instrumentation before = ActivityThread.currentActivityThread().getInstrumentation();
        attachBaseContext.invoke(new FNApplication(), app);
        assertSame(before, ActivityThread.currentActivityThread().getInstrumentation());

        // A stored false acts like the missing flag of the first tests: a new Instrumentation goes
        // in.
        permission.edit().putBoolean("fn_has_show_per_dialog", false).commit();
        attachBaseContext.invoke(new FNApplication(), app);
        assertNotSame(before, ActivityThread.currentActivityThread().getInstrumentation());
    }
}
