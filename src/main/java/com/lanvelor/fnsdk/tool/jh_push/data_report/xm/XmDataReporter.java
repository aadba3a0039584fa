/*
 * The builder collects player fields in an insertion-ordered map. Each reportRegId copies that
 * map, adds the package name and the regId, and posts it to /reportRegId below
 * FNToolConfig.xmReportUrl, which is read at send time. Only setters that were called produce
 * fields.
 */
package com.lanvelor.fnsdk.tool.jh_push.data_report.xm;

import android.app.Activity;

import com.lanvelor.fnsdk.tool.jh_push.FNToolConfig;
import com.lanvelor.fnsdk.tool.jh_push.data_report.ReportHttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports the regId to the "xm" push backend at FNToolConfig.xmReportUrl, with the player's
 * details the reporter was built with.
 */
public class XmDataReporter {
    private final Map<String, String> mFields;

    private XmDataReporter(Builder builder) {
        // Shares the builder's map rather than copying it, so setters called on the same builder
        // after build change what this reporter sends.
        mFields = builder.fields;
    }

    public void reportRegId(Activity activity, String regId) {
        // A per-call copy, so packageName and regId never enter the shared map; a key set again on
        // the builder keeps its first position.
        Map<String, String> fields = new LinkedHashMap<>(mFields);
        fields.put("packageName", activity.getPackageName());
        fields.put("regId", regId);
        ReportHttp.post(FNToolConfig.xmReportUrl + "/reportRegId", fields);
    }

    public static class Builder {
        private final Map<String, String> fields = new LinkedHashMap<>();

        public Builder setUid(String uid) {
            fields.put("uid", uid);
            return this;
        }

        public Builder setUsername(String username) {
            fields.put("username", username);
            return this;
        }

        public Builder setServerId(String serverId) {
            fields.put("serverId", serverId);
            return this;
        }

        public Builder setRoleId(String roleId) {
            fields.put("roleId", roleId);
            return this;
        }

        public Builder setRoleName(String roleName) {
            fields.put("roleName", roleName);
            return this;
        }

        public Builder setRoleLevel(String roleLevel) {
            fields.put("roleLevel", roleLevel);
            return this;
        }

        public Builder setOnlineState(String onlineState) {
            fields.put("onlineState", onlineState);
            return this;
        }

        public XmDataReporter build() {
            return new XmDataReporter(this);
        }
    }
}
