/*
 * Drives FNToolAdapter end to end inside Robolectric. Each test launches GameActivity with a
 * chosen Build brand and optional push extras, calls the adapter, and checks three outputs: form
 * posts captured by a local HTTP server, callbacks from invoke, and tagged log lines. Reports are
 * posted from background threads, so they are read from a blocking queue with timeouts. setUp
 * points both report URLs at the server and resets the static config. tearDown stops the server
 * and clears the pid property and the LocalBroadcastManager singleton, so every test starts from
 * the same state.
 */
package com.lanvelor.fnsdk.tool.jh_push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hms.push.RemoteMessage;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.log2.ChannelEnv;
import com.lanvelor.fnsdk.example.GameActivity;
import com.lanvelor.fnsdk.tool.jh_push.channel.huawei.CustomHmsMessageService;
import com.lanvelor.fnsdk.tool.jh_push.channel.oppo.CustomCompatibleDataMessageCallbackService;
import com.lanvelor.fnsdk.tool.jh_push.channel.oppo.CustomDataMessageCallbackService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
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
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The push plug-in, driven through FNToolAdapter as the SDK core drives it (the example's GameActivity). */
@RunWith(RobolectricTestRunner.class)
public class FNToolAdapterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One map per request, filled on the server's thread with the decoded body fields plus a
     * "path" entry.
     */
    private final BlockingQueue<Map<String, String>> reports = new LinkedBlockingQueue<>();
    /**
     * Each entry is "code params", for example "0 {enabled=false}"; call clears the list first.
     */
    private final List<String> callbacks = new ArrayList<>();
    private final SsjjFNListener listener = new SsjjFNListener() {
        @Override
        public void onCallback(int code, String msg, SsjjFNParams params) {
            callbacks.add(code + " " + params);
        }
    };
    private HttpServer server;
    private ActivityController<GameActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back below to build the URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> fields = new HashMap<>();
            fields.put("path", exchange.getRequestURI().getPath());
            // Decodes the body the way ReportHttp encodes it, splitting on '&' and then on the
            // first '=': "uid=1001&page=app_first_page" gives uid and page entries.
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] keyValue = pair.split("=", 2);
                fields.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
            reports.add(fields);
            // -1 means the response has no body; status 200 is what ReportHttp logs.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        FNToolConfig.gzReportUrl = url + "/gz";
        FNToolConfig.xmReportUrl = url + "/xm";
        // Every test starts with target gz, a Huawei app id, and no OPPO key or secret; tests that
        // need other values change them.
        FNToolConfig.reportTarget = "gz";
        FNToolConfig.huaweiPushAppId = "hw-app";
        FNToolConfig.oppoPushAppKey = "";
        FNToolConfig.oppoPushAppSecret = "";
    }

    @After
    public void tearDown() {
        server.stop(0);
        // A JVM-wide property that would otherwise carry into later tests.
        System.clearProperty("fnsdk.pid");
        // The manager is one per process: a new test is a new process.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    /**
     * The brand has to be set before setup, because onCreate runs inside setup and the tests
     * expect the adapter to act on the brand. setup also replaces controller.
     */
    private FNToolAdapter launch(String brand, Intent intent) {
        ShadowBuild.setBrand(brand);
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        return controller.get().adapter;
    }

    private FNToolAdapter launch(String brand) {
        return launch(brand, new Intent(app, GameActivity.class));
    }

    private static Intent push(String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra(key, value);
    }

    /**
     * Waits up to 10 s for the next report and fails the test if none arrives.
     */
    private Map<String, String> nextReport() throws InterruptedException {
        Map<String, String> report = reports.poll(10, TimeUnit.SECONDS);
        assertTrue("no report reached the server", report != null);
        return report;
    }

    private void assertNoMoreReports() throws InterruptedException {
        // Half a second with no post is taken to mean no further report was sent.
        assertNull(reports.poll(500, TimeUnit.MILLISECONDS));
    }

    private void setNotifications(boolean enabled) {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(enabled);
    }

    /**
     * Fails unless invoke reports the name as handled. It then idles the main looper so posted
     * callbacks run, and returns the last callback, or null when none came.
     */
    private String call(FNToolAdapter adapter, String func, String key, String value) {
        SsjjFNParams params = new SsjjFNParams();
        params.put(key, value);
        callbacks.clear();
        assertTrue(adapter.invoke(controller.get(), func, params, listener));
        ShadowLooper.idleMainLooper();
        return callbacks.isEmpty() ? null : callbacks.get(callbacks.size() - 1);
    }

    /**
     * Substring match over every log line with the given tag.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void isSurportFuncMatchesTheServedNamesIgnoringCase() {
        FNToolAdapter adapter = launch("vivo");
        assertTrue(adapter.isSurportFunc("FNPUSH_getPushParams"));
        assertTrue(adapter.isSurportFunc("checkPermissions"));
        assertFalse(adapter.isSurportFunc("pay"));
        assertFalse(adapter.invoke(controller.get(), "pay", new SsjjFNParams(), listener));
    }

    @Test
    public void launchFromVivoPushKeepsParamsAndReportsOpen() throws Exception {
        FNToolAdapter adapter = launch("vivo", push("pushTaskId", "t1"));
        // A "vivo" launch that carries pushTaskId posts an open action to /gz/logUserAction on
        // page app_first_page, with that task id and "vivo" as the channel.
        Map<String, String> open = nextReport();
        assertEquals("/gz/logUserAction", open.get("path"));
        assertEquals("open", open.get("action"));
        assertEquals("t1", open.get("pushTaskId"));
        assertEquals("vivo", open.get("channel"));
        assertEquals("app_first_page", open.get("page"));
        assertEquals(app.getPackageName(), open.get("packageName"));
        // Code 0 followed by the params map, where pushParams holds the launch extras converted to
        // JSON.
        assertEquals("0 {pushParams={\"pushTaskId\":\"t1\"}}", call(adapter, "fnpush_getPushParams", "", ""));
        assertTrue(logged("jh_push", "eventName = fnpush_launch_app_from_push_msg"));
    }

    @Test
    public void launchParamsAreKeptOnlyOnHuaweiAndVivo() throws Exception {
        FNToolAdapter huawei = launch("huawei", push("tag", "h1"));
        // Under "huawei" the extra named tag is taken as the task id: the open report carries h1.
        assertEquals("h1", nextReport().get("pushTaskId"));
        assertEquals("0 {pushParams={\"tag\":\"h1\"}}", call(huawei, "fnpush_getPushParams", "", ""));

        FNToolAdapter other = launch("xiaomi", push("pushTaskId", "t1"));
        // A "xiaomi" launch keeps no params even though it has a task id.
        assertEquals("0 {pushParams=}", call(other, "fnpush_getPushParams", "", ""));
        // vivo keeps a launch without a task id, but reports nothing
        FNToolAdapter vivo = launch("vivo", push("level", "3"));
        assertEquals("0 {pushParams={\"level\":\"3\"}}", call(vivo, "fnpush_getPushParams", "", ""));
        // Covers both the "xiaomi" launch and the "vivo" launch without a task id: neither may
        // post.
        assertNoMoreReports();
    }

    @Test
    public void loginFetchesTheVivoRegIdAndReportsIt() throws Exception {
        FNToolAdapter adapter = launch("vivo");
        adapter.logLoginFinish("1001");
        Map<String, String> report = nextReport();
        assertEquals("/gz/reportRegId", report.get("path"));
        assertEquals("1001", report.get("uid"));
        assertTrue(report.get("regId").startsWith("vivo-"));
        assertEquals("true", report.get("pushIsEnabled"));
        assertEquals("10001", report.get("appId"));
        assertTrue(logged("jh_push", "eventName = fnpush_get_push_id_succ"));
    }

    @Test
    public void cachedRegIdIsReportedForANewUidOrAChangedState() throws Exception {
        FNToolAdapter adapter = launch("vivo");
        adapter.logLoginFinish("1001");
        String regId = nextReport().get("regId");

        adapter.logLoginFinish("1001"); // the baseline is recorded, nothing has changed
        // A new uid reposts the cached regId without fetching a new one, and the earlier repeat of
        // 1001 posts nothing.
        adapter.logLoginFinish("2002");
        Map<String, String> report = nextReport();
        assertEquals("2002", report.get("uid"));
        assertEquals(regId, report.get("regId"));
        assertNoMoreReports();

        adapter.logLoginFinish("2002"); // records this uid's baseline
        // A change in notification state alone is enough to trigger a repost for the same uid.
        setNotifications(false);
        adapter.logLoginFinish("2002");
        report = nextReport();
        assertEquals("false", report.get("pushIsEnabled"));
        assertNoMoreReports();
    }

    @Test
    public void huaweiReportsItsTokenOrFallsBackToTheBroadcastOne() throws Exception {
        FNToolAdapter adapter = launch("huawei");
        adapter.logLoginFinish("1001");
        String token = nextReport().get("regId");
        assertTrue(token.startsWith("hms-"));

        FNToolConfig.huaweiPushAppId = "";
        FNToolAdapter fresh = launch("huawei");
        // Clears stored push data so the reported regId can only come from the broadcast below.
        app.getSharedPreferences("fn_jh_push", Context.MODE_PRIVATE).edit().clear().commit();
        Robolectric.buildService(CustomHmsMessageService.class).create().get().onNewToken("tokA");
        // The broadcast is delivered only when the main looper runs.
        ShadowLooper.idleMainLooper();
        fresh.logLoginFinish("1001");
        assertEquals("tokA", nextReport().get("regId"));
    }

    @Test
    public void oppoRegistersUnderXmOnlyWithItsKey() throws Exception {
        FNToolConfig.reportTarget = "xm";
        System.setProperty("fnsdk.pid", "66");
        FNToolAdapter adapter = launch("oppo");
        adapter.logLoginFinish("1001");
        assertTrue(logged("jh_push", "eventName = fnpush_get_push_id_fail"));
        assertNoMoreReports();

        FNToolConfig.oppoPushAppKey = "key1";
        FNToolConfig.oppoPushAppSecret = "secret1";
        adapter.logLoginFinish("1001");
        Map<String, String> report = nextReport();
        assertEquals("/xm/reportRegId", report.get("path"));
        assertTrue(report.get("regId").startsWith("oppo-"));
        assertEquals("1001", report.get("uid"));
        assertEquals("1", report.get("onlineState"));
    }

    @Test
    public void turningPushOffStoresItAndReportsCancel() throws Exception {
        FNToolAdapter adapter = launch("vivo", push("pushTaskId", "t1"));
        nextReport();
        adapter.logLoginFinish("1001");
        nextReport();
        assertEquals("0 {}", call(adapter, "fnpush_setPushEnabled", "enabled", "false"));
        // Turning push off sends two reports from separate threads in no fixed order, so they are
        // keyed by path.
        Map<String, Map<String, String>> sent = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            Map<String, String> report = nextReport();
            sent.put(report.get("path"), report);
        }
        assertEquals("false", sent.get("/gz/reportRegId").get("pushIsEnabled"));
        assertEquals("cancel", sent.get("/gz/logUserAction").get("action"));
        assertEquals("t1", sent.get("/gz/logUserAction").get("pushTaskId"));
        assertEquals("0 {enabled=false}", call(adapter, "fnpush_getPushIsEnabled", "", ""));
        assertFalse(adapter.getPushIsEnabled(controller.get()));

        // "TRUE" is read as true. Notifications are on, so no dialog appears and a report with
        // pushIsEnabled true follows.
        assertEquals("0 {}", call(adapter, "fnpush_setPushEnabled", "enabled", "TRUE"));
        assertEquals("true", nextReport().get("pushIsEnabled"));
        assertEquals("0 {enabled=true}", call(adapter, "fnpush_getPushIsEnabled", "", ""));
    }

    @Test
    public void turningPushOnWithNotificationsBlockedAsksThroughTheDialog() {
        setNotifications(false);
        FNToolAdapter adapter = launch("vivo");
        // Set after launch, so the title check shows the name is read when the dialog appears.
        ChannelEnv.appName = "Demo Game";
        assertEquals("0 {enabled=false}", call(adapter, "fnpush_getPushIsEnabled", "", ""));
        // null means invoke handled the call but the answer waits for the user.
        assertNull(call(adapter, "fnpush_setPushEnabled", "enabled", "true"));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString().contains("Demo Game"));

        dialog.findViewById(R.id.btn_deny).performClick();
        assertEquals("[1 {}]", callbacks.toString());
        setNotifications(true);
        controller.pause().resume();
        // After Deny nothing is pending, so regaining notifications and resuming adds no callback.
        assertEquals("[1 {}]", callbacks.toString());

        setNotifications(false);
        call(adapter, "fnpush_setPushEnabled", "enabled", "true");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow).performClick();
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        setNotifications(true);
        controller.pause().resume();
        controller.pause().resume();
        // Two resumes but one entry: the code 0 answer is sent only once.
        assertEquals("[0 {}]", callbacks.toString());

        // Below API 26 Allow opens the app's details page; turning push off then drops the request.
        setNotifications(false);
        call(adapter, "fnpush_setPushEnabled", "enabled", "true");
        int sdk = Build.VERSION.SDK_INT;
        // Forces API level 25 for the click only, and the finally block restores the real level
        // for the rest of the test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        settings = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertEquals("0 {}", call(adapter, "fnpush_setPushEnabled", "enabled", "false"));
        setNotifications(true);
        controller.pause().resume();
        // Turning push off answered at once with 0 {} and dropped the pending request, so this
        // resume adds nothing and push stays off.
        assertEquals("[0 {}]", callbacks.toString());
        assertFalse(adapter.getPushIsEnabled(controller.get()));
    }

    @Test
    public void pushConfigFollowsTheBrandUnderGzAndThePidUnderXm() {
        FNToolConfig.oppoPushAppKey = "key1";
        assertEquals("0 {appId=10001, channel=vivo}", call(launch("vivo"), "fnpush_getPushConfig", "", ""));
        assertEquals("0 {appId=hw-app, channel=huawei}", call(launch("huawei"), "fnpush_getPushConfig", "", ""));
        assertEquals("0 {appId=key1, channel=}", call(launch("oppo"), "fnpush_getPushConfig", "", ""));

        FNToolConfig.reportTarget = "xm";
        String[][] cases = {{"26", "hw-app", "huawei"}, {"350", "hw-app", "huawei"}, {"68", "10001", "vivo"},
                {"322", "10001", "vivo"}, {"66", "key1", "oppo"}, {"1", "", ""}};
        for (String[] expected : cases) {
            System.setProperty("fnsdk.pid", expected[0]);
            assertEquals("0 {appId=" + expected[1] + ", channel=" + expected[2] + "}",
                    call(launch("huawei"), "fnpush_getPushConfig", "", ""));
        }
    }

    @Test
    public void newIntentFromAPushIsReportedWithTheEnteredRole() throws Exception {
        FNToolAdapter adapter = launch("vivo");
        adapter.logLoginFinish("1001");
        nextReport();
        adapter.logCreateRole("r0", "Hero", "s1", "Server1");
        adapter.logSelectServer("1", "hero", "s1");
        adapter.logRoleLevel("9", "s1");
        adapter.logEnterGame("r1", "Hero", "10", "s1", "Server1");
        controller.newIntent(push("pushTaskId", "t2"));
        Map<String, String> open = nextReport();
        assertEquals("open", open.get("action"));
        assertEquals("t2", open.get("pushTaskId"));
        assertEquals("r1", open.get("roleId"));
        assertEquals("1001", open.get("uid"));
        assertEquals("0 {pushParams={\"pushTaskId\":\"t2\"}}", call(adapter, "fnpush_getPushParams", "", ""));
    }

    @Test
    public void huaweiReceiversHearTheMessageServiceOnlyWhileStarted() {
        launch("huawei");
        CustomHmsMessageService service = Robolectric.buildService(CustomHmsMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage("hello"));
        ShadowLooper.idleMainLooper();
        assertTrue(logged("fnsdk", "Huawei push message receiver: hello"));

        // Receivers are registered only while the activity is started, so the token sent while it
        // is stopped is never logged.
        controller.pause().stop();
        service.onNewToken("tokB");
        ShadowLooper.idleMainLooper();
        assertFalse(logged("fnsdk", "Huawei push regId receiver: tokB"));
        controller.restart();
        service.onNewToken("tokC");
        ShadowLooper.idleMainLooper();
        assertTrue(logged("fnsdk", "Huawei push regId receiver: tokC"));
    }

    @Test
    public void oppoServicesAreDeclaredAndStart() {
        String[][] declared = {{"com.heytap.mcs.action.RECEIVE_MCS_MESSAGE", CustomDataMessageCallbackService.class.getName()},
                {"com.coloros.mcs.action.RECEIVE_MCS_MESSAGE", CustomCompatibleDataMessageCallbackService.class.getName()}};
        for (String[] service : declared) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentServices(new Intent(service[0]).setPackage(app.getPackageName()), 0);
            // Only the first matching service is checked.
            assertEquals(service[1], found.get(0).serviceInfo.name);
        }
        assertTrue(Robolectric.buildService(CustomDataMessageCallbackService.class).create().get() != null);
        assertTrue(Robolectric.buildService(CustomCompatibleDataMessageCallbackService.class).create().get() != null);
    }

    @Test
    public void eventsCarryTheAppIdUidNotificationStateAndAFreshUuid() {
        FNToolAdapter adapter = launch("vivo");
        adapter.logYDCustomEvent("step", "pushId:abc");
        adapter.logYDCustomEvent("step", "");
        List<String> uuids = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("fnlog2")) {
            // Keeps only the text after eventvalue=; the trailing } in the pattern closes the
            // logged map.
            String value = item.msg.replaceAll(".*eventvalue=", "");
            assertTrue(value, value.matches("appId:10001\\|uid:\\|areNotificationsEnabled:true\\|uuid:[-0-9a-f]{36}(\\|pushId:abc)?}"));
            uuids.add(value.replaceAll(".*uuid:([-0-9a-f]{36}).*", "$1"));
        }
        assertEquals(2, uuids.size());
        assertNotEquals(uuids.get(0), uuids.get(1));
    }

    @Test
    public void bundlesConvertToJsonWithNestedValues() throws Exception {
        Bundle inner = new Bundle();
        inner.putInt("n", 1);
        Bundle bundle = new Bundle();
        bundle.putBundle("inner", inner);
        bundle.putStringArray("tags", new String[] {"a", "b"});
        bundle.putIntegerArrayList("ids", new ArrayList<>(List.of(1, 2)));
        bundle.putBoolean("flag", true);
        bundle.putDouble("nan", Double.NaN);
        bundle.putString("none", null);
        JSONObject json = FNToolAdapter.convertBundleToJSONObject(bundle);
        assertEquals(1, json.getJSONObject("inner").getInt("n"));
        assertEquals("b", json.getJSONArray("tags").getString(1));
        assertEquals(2, json.getJSONArray("ids").getInt(1));
        assertTrue(json.getBoolean("flag"));
        assertFalse(json.has("nan"));
        assertTrue(json.isNull("none"));
        assertEquals(0, FNToolAdapter.convertBundleToJSONObject(null).length());

        launch("vivo");
        Activity activity = controller.get();
        assertTrue(FNToolAdapter.areNotificationsEnabled(activity));
        setNotifications(false);
        assertFalse(FNToolAdapter.areNotificationsEnabled(activity));
        assertFalse(controller.get().adapter.getPushIsEnabled(activity));
    }
}
