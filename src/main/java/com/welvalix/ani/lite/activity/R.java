package com.welvalix.ani.lite.activity;

public final class R {
    public static final class anim {
        public static final int cycle_7=0x7f040000;
        public static final int fade=0x7f040001;
        public static final int layout_random_fade=0x7f040002;
        public static final int shake=0x7f040003;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int animals=0x7f020001;
        public static final int animals_shaker_lite_sell=0x7f020002;
        public static final int applications=0x7f020003;
        public static final int background=0x7f020004;
        public static final int bear=0x7f020005;
        public static final int birth=0x7f020006;
        public static final int blue_birth=0x7f020007;
        public static final int button_small_accept=0x7f020008;
        public static final int button_small_back=0x7f020009;
        public static final int button_small_delete=0x7f02000a;
        public static final int cat=0x7f02000b;
        public static final int cow=0x7f02000c;
        public static final int crayfish=0x7f02000d;
        public static final int crocodile=0x7f02000e;
        public static final int dog=0x7f02000f;
        public static final int dolphin=0x7f020010;
        public static final int duck=0x7f020011;
        public static final int elephant=0x7f020012;
        public static final int facebook=0x7f020013;
        public static final int fox=0x7f020014;
        public static final int frog=0x7f020015;
        public static final int grad=0x7f020016;
        public static final int hen=0x7f020017;
        public static final int icon=0x7f020018;
        public static final int line_devide_2=0x7f020019;
        public static final int newspaper=0x7f02001a;
        public static final int newspaper_big=0x7f02001b;
        public static final int plus=0x7f02001c;
        public static final int screen_tip_01=0x7f02001d;
        public static final int share=0x7f02001e;
        public static final int tonee=0x7f02001f;
    }
    public static final class id {
        public static final int b_about=0x7f070019;
        public static final int b_applications=0x7f070014;
        public static final int b_bear=0x7f070007;
        public static final int b_blue_bird=0x7f070009;
        public static final int b_cancel=0x7f07001e;
        public static final int b_cat=0x7f07000a;
        public static final int b_cow=0x7f07000b;
        public static final int b_crocodile=0x7f07000c;
        public static final int b_dog=0x7f07000d;
        public static final int b_dolphin=0x7f07000e;
        public static final int b_duck=0x7f07000f;
        public static final int b_elephant=0x7f070010;
        public static final int b_facebook=0x7f070018;
        public static final int b_fox=0x7f070011;
        public static final int b_frog=0x7f070012;
        public static final int b_newspaper=0x7f070017;
        public static final int b_plus=0x7f070013;
        public static final int b_send=0x7f07001d;
        public static final int b_share=0x7f070015;
        public static final int b_tonee=0x7f070016;
        public static final int b_yellow_bird=0x7f070008;
        public static final int base_layout=0x7f070000;
        public static final int btn_agree=0x7f070005;
        public static final int btn_back=0x7f070002;
        public static final int btn_exit=0x7f070006;
        public static final int btn_news_download=0x7f07001b;
        public static final int btn_news_skip=0x7f07001c;
        public static final int et_email=0x7f070020;
        public static final int et_name=0x7f07001f;
        public static final int iv_note_voice=0x7f07001a;
        public static final int tv_eula=0x7f070004;
        public static final int view2=0x7f070001;
        public static final int view3=0x7f070003;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int eula=0x7f030001;
        public static final int main=0x7f030002;
        public static final int news=0x7f030003;
        public static final int newspapper=0x7f030004;
    }
    public static final class raw {
        public static final int bear=0x7f050000;
        public static final int bird=0x7f050001;
        public static final int bird_yellow=0x7f050002;
        public static final int cat=0x7f050003;
        public static final int cow=0x7f050004;
        public static final int crayfish=0x7f050005;
        public static final int crocodile=0x7f050006;
        public static final int dog=0x7f050007;
        public static final int dolphin=0x7f050008;
        public static final int duck=0x7f050009;
        public static final int elephant=0x7f05000a;
        public static final int fox=0x7f05000b;
        public static final int frog=0x7f05000c;
    }
    public static final class string {
        public static final int about_author=0x7f060011;
        public static final int about_author_descr=0x7f060012;
        public static final int about_back=0x7f060013;
        public static final int about_create_descr=0x7f060010;
        public static final int about_create_on=0x7f06000f;
        public static final int about_header=0x7f06000a;
        public static final int about_program=0x7f06000b;
        public static final int about_program_descr=0x7f06000c;
        public static final int about_version=0x7f06000d;
        public static final int about_version_descr=0x7f06000e;
        public static final int app_name=0x7f060001;
        public static final int app_news=0x7f060003;
        public static final int app_news_design_01=0x7f060004;
        public static final int app_news_download=0x7f060006;
        public static final int app_news_header=0x7f060002;
        public static final int app_news_skip=0x7f060007;
        public static final int eula_cancel=0x7f060009;
        public static final int eula_ok=0x7f060008;
        public static final int eula_text=0x7f060000;
        public static final int full_version_descr=0x7f060005;
        public static final int market_not_available=0x7f060022;
        public static final int newspaper_cancel=0x7f060019;
        public static final int newspaper_descr=0x7f06001c;
        public static final int newspaper_message=0x7f06001d;
        public static final int newspaper_message_email=0x7f060020;
        public static final int newspaper_message_error=0x7f06001e;
        public static final int newspaper_message_name=0x7f06001f;
        public static final int newspaper_send=0x7f060018;
        public static final int newspaper_tip_email=0x7f06001b;
        public static final int newspaper_tip_name=0x7f06001a;
        public static final int share_descr=0x7f060016;
        public static final int share_err=0x7f060017;
        public static final int share_on=0x7f060014;
        public static final int share_subject=0x7f060015;
        public static final int tip_01=0x7f060021;
    }
}
