/*
 * Plays the SDK core's role for the push plug-in. The public adapter field is how the runner and
 * the tests reach the plug-in, and it exists only after onCreate. Every override calls super first
 * and then forwards to the adapter, so the plug-in always sees an activity that is already in its
 * new state.
 */
package com.lanvelor.fnsdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.log2.ChannelEnv;
import com.lanvelor.fnsdk.tool.jh_push.FNToolAdapter;

/**
 * The example game's activity. It does the SDK core's part: sets the game's name, creates the
 * push plug-in, initialises it and passes on the activity's lifecycle.
 */
public class GameActivity extends Activity {
    public FNToolAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the adapter is created and initialised, so the plug-in has the game's label
        // when it starts.
        ChannelEnv.appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        adapter = new FNToolAdapter();
        // An empty listener, so the result of init is ignored here.
        adapter.init(this, new SsjjFNInitListener() {
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        adapter.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        adapter.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        adapter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only forwarded: Activity.onNewIntent does not replace getIntent(), so the adapter has to
        // read the new push from this argument.
        adapter.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapter.onActivityResult(requestCode, resultCode, data);
    }
}
