/*
 * Builds the body by URL-encoding each key and value in UTF-8, in the map's iteration order,
 * joined with '&', then POSTs it on a new thread and logs the status code. Callers return at once,
 * so reports have no fixed order relative to each other or to the caller.
 */
package com.lanvelor.fnsdk.tool.jh_push.data_report;

import com.lanvelor.fnsdk.core.LogUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends one report as an HTTP POST of form-encoded fields, off the UI thread. A failure is logged,
 * never thrown.
 */
public class ReportHttp {

    /**
     * The map is read on the new thread, so the caller must not change it afterwards. A null value
     * is sent as the text "null".
     */
    public static void post(final String url, final Map<String, String> fields) {
        // Not a daemon thread, which is why ExampleRun.settle waits for it.
        new Thread() {
            @Override
            public void run() {
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> field : fields.entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // Each timeout is 10 s; a slower server makes the report fail, and the failure
                    // is only logged.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    // getResponseCode sends the request and waits for the reply; every status,
                    // error codes included, is only logged.
                    LogUtil.i("上报 " + url + " 结果: " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    LogUtil.e("上报 " + url + " 失败: " + e);
                }
            }
        }.start();
    }
}
