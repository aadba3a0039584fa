package com.lanvelor.fnsdk.tool.fnsound;

public final class R {
    public static final class drawable {
        public static final int base_login_btn_refresh_red = 0x7f010056;
        public static final int exit_dlg_btn_close = 0x7f010067;
        public static final int fnsdk_pop_loading_circle = 0x7f01006b;
        public static final int fnsdk_pop_loading_text = 0x7f01006c;
        public static final int fnsdk_pop_webview_btn_back = 0x7f01006d;
        public static final int fnsdk_pop_webview_btn_back_red = 0x7f01006e;
        public static final int fnsdk_pop_webview_btn_back_selector = 0x7f01006f;
        public static final int fnsdk_pop_webview_btn_back_white = 0x7f010070;
        public static final int fnsdk_pop_webview_btn_close_red = 0x7f010071;
        public static final int fnsdk_pop_webview_btn_close_selector = 0x7f010072;
        public static final int fnsdk_pop_webview_btn_close_white = 0x7f010073;
        public static final int fnsdk_pop_webview_btn_forward = 0x7f010074;
        public static final int fnsdk_pop_webview_btn_forward_red = 0x7f010075;
        public static final int fnsdk_pop_webview_btn_forward_selector = 0x7f010076;
        public static final int fnsdk_pop_webview_btn_forward_white = 0x7f010077;
        public static final int fnsdk_pop_webview_btn_refresh = 0x7f010078;
        public static final int fnsdk_pop_webview_btn_refresh_red = 0x7f010079;
        public static final int fnsdk_pop_webview_btn_refresh_selector = 0x7f01007a;
        public static final int fnsdk_pop_webview_btn_refresh_white = 0x7f01007b;
        public static final int fnsdk_pop_webview_progressbar = 0x7f01007c;
    }


    public static final class layout {
        public static final int fnsdk_pop_webview_dialog = 0x7f0c0028;

        public static final int fnsdk_pop_webview_helper_include = 0x7f0c0029;
    }

    public static final class id {

        public static final int fn_tv_amplitude = 0x7f0200f3;

        public static final int fn_tv_msg = 0x7f0200f4;

        public static final int fn_webview_btn_back = 0x7f0200f6;

        public static final int fn_webview_btn_close = 0x7f0200f7;

        public static final int fn_webview_btn_forward = 0x7f0200f8;

        public static final int fn_webview_btn_refresh = 0x7f0200f9;

        public static final int fnsdk_pop_webview = 0x7f0200fa;

        public static final int fnsdk_progressbar = 0x7f0200fb;

        public static final int fnsdk_webview_frame = 0x7f0200fc;

        public static final int fnsdk_webview_helper = 0x7f0200fd;

        public static final int video_fullView = 0x7f020171;
    }

    public static final class string {
        public static final int permission_dialog_explain_cancel_btn = 0x7f0400b9;
        public static final int permission_dialog_explain_confirm_btn = 0x7f0400ba;
        public static final int permission_dialog_explain_microphone_and_sdcard_permission = 0x7f0400bb;
        public static final int permission_dialog_explain_microphone_permission = 0x7f0400bc;
        public static final int permission_dialog_explain_sdcard_permission = 0x7f0400bd;
        public static final int permission_dialog_explain_title = 0x7f0400be;
        public static final int permission_dialog_rational_cancel_btn = 0x7f0400bf;
        public static final int permission_dialog_rational_confirm_btn = 0x7f0400c0;
        public static final int permission_dialog_rational_microphone_and_sdcard_permission = 0x7f0400c1;
        public static final int permission_dialog_rational_microphone_permission = 0x7f0400c2;
        public static final int permission_dialog_rational_sdcard_permission = 0x7f0400c3;
        public static final int permission_dialog_rational_title = 0x7f0400c4;
    }

    public static final class xml {
        public static final int network_security_config = 0x7f0d0002;
    }
}
