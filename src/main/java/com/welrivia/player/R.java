package com.welrivia.player;

public final class R {
    private R() {}

    public static final class drawable {
        public static int splash_bg = 2131034205;
        public static int splash_icon = 2131034206;
        public static int splash_logo = 2131034207;
        public static int tv_banner = 2131034208;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131361792;
        public static int ic_launcher_round = 2131361793;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131492864;

        private string() {}
    }

    public static final class style {
        public static int HdxTheme = 2131558432;

        private style() {}
    }

    public static final class xml {
        public static int network_security_config = 2131689472;

        private xml() {}
    }
}
