package com.rennolia.single;

public final class R {

    public static final class anim {
        public static final int kaiser_loading_animation = 2131034112;
    }

    public static final class drawable {
        public static final int kaiser_bar = 2130837593;
        public static final int kaiser_bar_bg = 2130837594;
        public static final int kaiser_loading_bg = 2130837595;
    }

    public static final class id {
        public static final int kaiser_bar = 2131492867;
        public static final int kaiser_bar_bg = 2131492866;
        public static final int kaiser_loading_linear = 2131492865;
        public static final int kaiser_txt = 2131492868;
    }

    public static final class layout {
        public static final int kaiser_loading_dialog = 2130968577;
    }

    public static final class string {
        public static final int app_name = 2131165184;
    }

    public static final class style {
        public static final int kaiser_loading_dialog = 2131230720;
    }
}
