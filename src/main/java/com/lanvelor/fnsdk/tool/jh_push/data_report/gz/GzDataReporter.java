/*
 * Holds appId, channel and a default uid that are fixed when the reporter is built. Each report
 * starts a field map from those values and the activity's package name, adds its own fields, and
 * hands the map to ReportHttp under a path below FNToolConfig.gzReportUrl. That URL is read at
 * send time, so changing the config also redirects reporters built earlier. Builder values default
 * to empty strings.
 */
package com.lanvelor.fnsdk.tool.jh_push.data_report.gz;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvelor.fnsdk.tool.jh_push.FNToolConfig;
import com.lanvelor.fnsdk.tool.jh_push.data_report.ReportHttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports to the "gz" push backend at FNToolConfig.gzReportUrl: the regId of a uid, and the
 * user's actions on a push (open, cancel).
 */
public class GzDataReporter {
    private final String mUid;
    private final String mAppId;
    private final String mChannel;

    private GzDataReporter(Builder builder) {
        mUid = builder.uid;
        mAppId = builder.appId;
        mChannel = builder.channel;
    }

    public void reportRegId(Activity activity, String uid, String regId, boolean pushIsEnabled) {
        Map<String, String> fields = baseFields(activity, uid);
        fields.put("regId", regId);
        // Sent as the text "true" or "false".
        fields.put("pushIsEnabled", String.valueOf(pushIsEnabled));
        ReportHttp.post(FNToolConfig.gzReportUrl + "/reportRegId", fields);
    }

    /**
     * Body field order is appId, channel, packageName, uid, action, pushTaskId, roleId, page,
     * remark; a null argument is sent as "null".
     */
    public void logUserAction(Activity activity, String action, String pushTaskId, String uid, String roleId, String page, String remark) {
        Map<String, String> fields = baseFields(activity, uid);
        fields.put("action", action);
        fields.put("pushTaskId", pushTaskId);
        fields.put("roleId", roleId);
        fields.put("page", page);
        fields.put("remark", remark);
        ReportHttp.post(FNToolConfig.gzReportUrl + "/logUserAction", fields);
    }

    // An empty uid falls back to the one the reporter was built with.
    private Map<String, String> baseFields(Activity activity, String uid) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("appId", mAppId);
        fields.put("channel", mChannel);
        fields.put("packageName", activity.getPackageName());
        // TextUtils.isEmpty treats null as empty too: built with 1001, a null uid sends 1001 and
        // uid 2002 sends 2002.
        fields.put("uid", TextUtils.isEmpty(uid) ? mUid : uid);
        return fields;
    }

    public static class Builder {
        /**
         * An unset value is sent as an empty field rather than left out.
         */
        private String uid = "";
        private String appId = "";
        private String channel = "";

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public GzDataReporter build() {
            return new GzDataReporter(this);
        }
    }
}
