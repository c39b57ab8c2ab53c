package com.zendalor.kart.hlw;

public final class R {
    public static final class anim {
        public static final int kaiser_loading_animation = 0x7f050000;
    }
    public static final class color {
        public static final int colorAccent = 0x7f090002;
        public static final int colorPrimary = 0x7f090000;
        public static final int colorPrimaryDark = 0x7f090001;
    }
    public static final class dimen {
        /** Default screen margins.
         */
        public static final int activity_horizontal_margin = 0x7f0a0000;
        public static final int activity_vertical_margin = 0x7f0a0001;
    }
    public static final class drawable {
        public static final int app_icon = 0x7f020001;
        public static final int kaiser_bar = 0x7f020059;
        public static final int kaiser_bar_bg = 0x7f02005a;
        public static final int kaiser_loading_bg = 0x7f02005b;
    }
    public static final class id {
        public static final int kaiser_bar = 0x7f0c0003;
        public static final int kaiser_bar_bg = 0x7f0c0002;
        public static final int kaiser_loading_linear = 0x7f0c0001;
        public static final int kaiser_txt = 0x7f0c0004;
    }
    public static final class layout {
        public static final int activity_main = 0x7f040000;
        /** 增加kaiser补丁更新过程的界面显示，做启动画面用
         */
        public static final int kaiser_loading_dialog = 0x7f040001;
    }
    public static final class mipmap {
        /** Default icon
         */
        public static final int ic_launcher = 0x7f030000;
    }
    public static final class string {
        public static final int app_name = 0x7f070000;
    }
    public static final class style {
        /** kaiser补丁更新加载界面样式配置
         */
        public static final int kaiser_loading_dialog = 0x7f080000;
    }
}
