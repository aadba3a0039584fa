package com.lanvelor.fnsdk.tool.privacy_policy;

public final class R {
    public static final class drawable {

        public static final int fnsdk_demo_app_icon = 0x7f010000;

        private drawable() {}
    }

    public static final class layout {
        public static final int activity_policy = 0x7f0c001e;
    }

    public static final class string {
        public static final int fnsdk_demo_app_name = 0x7f04006c;
    }

    public static final class id {

        public static final int fn_btn_clear = 0x7f020070;

        /** 分割线标题 */
        public static final int fn_div_line_title = 0x7f0200bb;
        /** 主布局 */
        public static final int fn_layout_all = 0x7f0200d7;
        /** 自定义界面布局 */
        public static final int fn_layout_custom = 0x7f0200d8;
        /** 堆栈追踪 */
        public static final int fn_layout_trace = 0x7f0200d9;
        /** 堆栈追踪水平分隔线 */
        public static final int fn_line_for_horizontal = 0x7f0200da;
        /** 堆栈追踪垂直分隔线 */
        public static final int fn_line_for_vertical = 0x7f0200db;
        /** 堆栈追踪 List 视图 */
        public static final int fn_list = 0x7f0200dc;

        public static final int fn_panel_layout = 0x7f0200de;
        public static final int fn_panel_layout_content = 0x7f0200df;
        public static final int fn_panel_layout_title = 0x7f0200e0;
        public static final int fn_panel_layout_title_extra = 0x7f0200e1;
        public static final int fn_panel_layout_title_tab = 0x7f0200e2;

        public static final int fn_panel_tab_btn = 0x7f0200e3;
        public static final int fn_panel_tab_btn_bg = 0x7f0200e4;

        public static final int fn_title = 0x7f0200f0;

        public static final int fn_trace_tv_expand = 0x7f0200f1;

        public static final int fn_trace_tv_msg = 0x7f0200f2;
    }

    public static final class xml {
        public static final int fn_file_paths = 0x7f0d0001;
    }
}
