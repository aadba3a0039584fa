/*
 * Executes the words of the example.args property in order against the app inside Robolectric.
 * Each word goes to perform, which changes configuration, drives the current activity through its
 * controller, or calls the push plug-in's adapter. After every word, settle drains the main looper
 * and joins threads the app started, so a command's output appears before the next one runs. The
 * activity and controller fields are shared state replaced by every launch. Commands that need the
 * adapter therefore only work after a launch that produced a GameActivity. A false return from
 * perform ends the run early.
 */
package com.lanvelor.fnsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.huawei.hms.push.RemoteMessage;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.jh_push.FNToolAdapter;
import com.lanvelor.fnsdk.tool.jh_push.FNToolConfig;
import com.lanvelor.fnsdk.tool.jh_push.R;
import com.lanvelor.fnsdk.tool.jh_push.channel.huawei.CustomHmsMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Runs under Robolectric, the Android host: the manifest's Application has started; "launch"
 * launches the game activity through the ActivityThread's instrumentation, as Android does, and
 * the other commands are the host's and the game's calls (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<Activity> controller;
    private Activity activity;
    /**
     * Threads that existed before the first command, plus any thread that outlived a join; settle
     * never waits on these.
     */
    private Set<Thread> hostThreads;

    private final SsjjFNListener listener = new SsjjFNListener() {
        @Override
        public void onCallback(int code, String msg, SsjjFNParams params) {
            System.out.println("callback: code=" + code + " msg=" + msg + " params=" + params);
        }
    };

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // Taken before any command so settle can tell the app's threads apart from those of
        // Robolectric and JUnit.
        hostThreads = new HashSet<>(Thread.getAllStackTraces().keySet());
        // An empty property gives a single empty word, which is skipped; "brand=vivo  launch"
        // gives two commands.
        for (String command : System.getProperty("example.args", "").trim().split("\\s+")) {
            if (command.isEmpty()) {
                continue;
            }
            System.out.println("> " + command);
            boolean goOn = perform(command);
            // Runs after every command, the last included, so posted tasks and report threads
            // finish before the next command or the exit.
            settle();
            if (!goOn) {
                System.out.println("the app was closed");
                return;
            }
        }
    }

    private boolean perform(String command) throws Exception {
        // Splits at the first ':' or '=' only, so "config:reportTarget=xm" gives the name config
        // and the argument reportTarget=xm.
        String[] parts = command.split("[:=]", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        // Limit -1 keeps trailing empty fields, so "r1,Hero,,s1," gives five entries; too few
        // fields makes the args[] reads below throw.
        String[] args = arg.split(",", -1);
        switch (parts[0]) {
            case "report":
                // The reporters append their own paths, so the gz report is posted to arg +
                // "/gz/reportRegId".
                FNToolConfig.gzReportUrl = arg + "/gz";
                FNToolConfig.xmReportUrl = arg + "/xm";
                break;
            case "brand":
                ShadowBuild.setBrand(arg);
                break;
            case "target":
                FNToolConfig.reportTarget = arg;
                break;
            case "config":
                String[] setting = arg.split("=", 2);
                // Sets any public static field of FNToolConfig by reflection. The argument must
                // contain '=' and name an existing field, or the command throws and the run fails.
                FNToolConfig.class.getField(setting[0]).set(null, setting[1]);
                break;
            case "pid":
                System.setProperty("fnsdk.pid", arg);
                break;
            case "notifications":
                NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                // Any argument other than exactly "on" turns notifications off.
                shadowOf(manager).setNotificationsEnabled(arg.equals("on"));
                break;
            case "launch":
                Intent intent = new Intent(app, GameActivity.class);
                // A bare launch carries no extras; "launch:pushTaskId=t1" adds them as string
                // extras, as a launch opened from a push would.
                launch(arg.isEmpty() ? intent : intent.putExtras(bundle(arg)));
                break;
            case "agree":
                // Only works when launch produced the policy screen. The click stores consent and
                // starts the original intent, which Robolectric merely records, so it is launched
                // here by hand.
                activity.findViewById(R.id.btn_agree).performClick();
                launch(shadowOf(activity).getNextStartedActivity());
                break;
            case "refuse":
                activity.findViewById(R.id.btn_refuse).performClick();
                // After Refuse the policy activity is finishing, so the run stops.
                return !activity.isFinishing();
            case "login":
                adapter().logLoginFinish(arg);
                break;
            case "createRole":
                adapter().logCreateRole(args[0], args[1], args[2], args[3]);
                break;
            case "selectServer":
                adapter().logSelectServer(args[0], args[1], args[2]);
                break;
            case "roleLevel":
                adapter().logRoleLevel(args[0], args[1]);
                break;
            case "enterGame":
                adapter().logEnterGame(args[0], args[1], args[2], args[3], args[4]);
                break;
            case "support":
                System.out.println("isSurportFunc(" + arg + ") = " + adapter().isSurportFunc(arg));
                break;
            case "call":
                String[] call = arg.split(":", 2);
                SsjjFNParams params = new SsjjFNParams();
                params.putAll(toMap(call.length > 1 ? call[1] : ""));
                // "call:func:key=value,..." builds the params; invoke returns whether the adapter
                // handled the name, and any answer arrives through listener.
                System.out.println("invoke handled = " + adapter().invoke(activity, call[0], params, listener));
                break;
            case "allow":
            case "deny":
                // Clicks a button on the most recent dialog, then prints the settings intent that
                // the click started, if there is one.
                ShadowDialog.getLatestDialog().findViewById(parts[0].equals("allow") ? R.id.btn_allow : R.id.btn_deny).performClick();
                Intent settings = shadowOf(activity).getNextStartedActivity();
                if (settings != null) {
                    System.out.println("started: " + settings + " " + settings.getExtras());
                }
                break;
            case "check":
                System.out.println("areNotificationsEnabled = " + FNToolAdapter.areNotificationsEnabled(activity)
                        + ", getPushIsEnabled = " + adapter().getPushIsEnabled(activity)
                        + ", launch extras = " + FNToolAdapter.convertBundleToJSONObject(activity.getIntent().getExtras()));
                break;
            case "resume":
                // Passing through pause and resume lets the plug-in re-check notification
                // permission, as after returning from settings.
                controller.pause().resume();
                break;
            case "stop":
                controller.pause().stop();
                break;
            case "start":
                controller.restart().resume();
                break;
            case "newIntent":
                controller.newIntent(new Intent(app, GameActivity.class).putExtras(bundle(arg)));
                break;
            case "hmsToken":
                // A new service instance every time; its local broadcast reaches only the
                // receivers registered at that moment.
                Robolectric.buildService(CustomHmsMessageService.class).create().get().onNewToken(arg);
                break;
            case "hmsMessage":
                Robolectric.buildService(CustomHmsMessageService.class).create().get().onMessageReceived(new RemoteMessage(arg));
                break;
            case "oppo":
                // Resolves, inside this package, each service the manifest declares for the two
                // actions and creates it.
                for (String action : new String[] {"com.heytap.mcs.action.RECEIVE_MCS_MESSAGE", "com.coloros.mcs.action.RECEIVE_MCS_MESSAGE"}) {
                    for (ResolveInfo info : app.getPackageManager().queryIntentServices(new Intent(action).setPackage(app.getPackageName()), 0)) {
                        Class<?> service = Class.forName(info.serviceInfo.name);
                        Robolectric.buildService(service.asSubclass(android.app.Service.class)).create();
                        System.out.println("started service " + service.getName() + " for " + action);
                    }
                }
                break;
            default:
                // An unknown word fails the JUnit run, so ExampleMain exits with 1.
                throw new IllegalArgumentException("unknown command: " + command);
        }
        return true;
    }

    // Android's own launch: the ActivityThread's instrumentation creates the activity.
    private void launch(Intent intent) throws Exception {
        // Uses the live instrumentation, so a replacement installed by HookUtil chooses the class;
        // the created activity may differ from the class the intent names.
        Activity launched = ActivityThread.currentActivityThread().getInstrumentation()
                .newActivity(app.getClassLoader(), intent.getComponent().getClassName(), intent);
        controller = ActivityController.of(launched, intent).setup();
        activity = launched;
        System.out.println("on screen: " + launched.getClass().getName());
    }

    private FNToolAdapter adapter() {
        // Throws before any launch, or when the current activity is the policy screen.
        return ((GameActivity) activity).adapter;
    }

    // Runs what was posted to the main thread and waits for the threads the app started.
    private void settle() throws InterruptedException {
        // Repeats because looper tasks can start threads and threads can post tasks; it ends only
        // after a pass that found nothing new to wait on.
        boolean waited = true;
        while (waited) {
            ShadowLooper.idleMainLooper();
            waited = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!hostThreads.contains(thread) && !thread.isDaemon() && thread.isAlive()) {
                    // A thread still alive after 15 s joins hostThreads, so it is never waited on
                    // again.
                    thread.join(15000);
                    waited = true;
                    if (thread.isAlive()) {
                        hostThreads.add(thread);
                    }
                }
            }
        }
    }

    private static Bundle bundle(String pairs) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> pair : toMap(pairs).entrySet()) {
            bundle.putString(pair.getKey(), pair.getValue());
        }
        return bundle;
    }

    /**
     * Keeps insertion order and drops pairs without '='; only the first '=' splits, so "a=b=c"
     * maps a to "b=c". Empty input gives an empty map.
     */
    private static Map<String, String> toMap(String pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : pairs.split(",")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                map.put(keyValue[0], keyValue[1]);
            }
        }
        return map;
    }
}
