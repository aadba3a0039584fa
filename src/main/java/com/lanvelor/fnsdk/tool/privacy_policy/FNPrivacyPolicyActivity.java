/*
 * Both buttons are found by name through getIdentifier. Agree stores the consent flag before
 * restarting the intent this screen was launched with, so the hooked launch then creates the real
 * activity and not this screen again.
 */
package com.lanvelor.fnsdk.tool.privacy_policy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lanvelor.fnsdk.core.LogUtil;

/**
 * 隐私政策界面: HookUtil 用它替换首次启动的 Activity, getIntent() 是被替换的 Activity 的原始 Intent。
 * 同意后记录标记并打开被替换的 Activity, 不同意则直接关闭, 下次启动仍会询问。
 */
public class FNPrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);

        findViewById(getResources().getIdentifier("btn_agree", "id", getPackageName())).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("玩家同意隐私政策");
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // read made by the next launch already sees true.
                getSharedPreferences("fn_sp_permission", Context.MODE_PRIVATE).edit()
                        .putBoolean("fn_has_show_per_dialog", true).apply();
                // This must come after the flag is written, or the hook would replace the activity
                // with this screen again.
                startActivity(getIntent());
                finish();
            }
        });
        findViewById(getResources().getIdentifier("btn_refuse", "id", getPackageName())).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("玩家不同意隐私政策");
                finish();
            }
        });
    }
}
