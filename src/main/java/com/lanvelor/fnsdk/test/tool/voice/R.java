package com.lanvelor.fnsdk.test.tool.voice;

public final class R {
    public static final class drawable {

        public static final int fnsdk_demo_app_icon = 0x7f010000;
    }

    public static final class layout {

        public static final int fnsdk_demo_activity_main = 0x7f030000;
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

    public static final class id {

        /** 下载 */
        public static final int fn_btn_download = 0x7f020078;
        /** 选择 */
        public static final int fn_btn_select = 0x7f02009f;
        /** 转换成 mp3 */
        public static final int fn_btn_tomp3 = 0x7f0200af;
        /** 转换成 mp3 高级 */
        public static final int fn_btn_tomp3_adv = 0x7f0200b0;
        /** 上传 */
        public static final int fn_btn_upload = 0x7f0200b3;

        public static final int fn_edt_input = 0x7f0200cc;

        public static final int fn_tv_msg = 0x7f0200f4;
    }
}
