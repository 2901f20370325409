package com.obtaro.KidsSwapAndTurn_GL2_Exo;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f050000;
        public static final int ga_reportUncaughtExceptions=0x7f050001;
    }
    public static final class dimen {
        public static final int padding_large=0x7f060002;
        public static final int padding_medium=0x7f060001;
        public static final int padding_small=0x7f060000;
    }
    public static final class drawable {
        public static final int banner=0x7f020000;
        public static final int ic_action_search=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int more_divmob_game_banner=0x7f020003;
    }
    public static final class id {
        public static final int ads=0x7f090002;
        public static final int gridview=0x7f090000;
        public static final int menu_settings=0x7f090004;
        public static final int rendersurfaceview=0x7f090003;
        public static final int top_LinearLayout=0x7f090001;
    }
    public static final class layout {
        public static final int gridview=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
    }
    public static final class string {
        public static final int AdmobInterstitialAds_id=0x7f04000d;
        public static final int admob_ID=0x7f04000b;
        public static final int amazonad_id=0x7f04000c;
        public static final int app_name=0x7f040002;
        public static final int com_obtaro_KidsSwapAndTurn_GL2_Exo=0x7f040001;
        public static final int ga_trackingId=0x7f040000;
        public static final int google_nalytic_ID=0x7f04000a;
        public static final int hello_world=0x7f040003;
        public static final int menu_settings=0x7f040004;
        public static final int no=0x7f040008;
        public static final int really_exit=0x7f040006;
        public static final int select_img=0x7f040009;
        public static final int title_activity_main=0x7f040005;
        public static final int yes=0x7f040007;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
        public static final int Theme_AdLoopTheme=0x7f070001;
    }
}
