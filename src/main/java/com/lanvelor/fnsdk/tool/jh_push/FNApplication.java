package com.lanvelor.fnsdk.tool.jh_push;

import android.app.Application;

/**
 * 聚合推送插件的 Application, 游戏或其他插件的 Application 继承它
 */
public class FNApplication extends Application {
}
