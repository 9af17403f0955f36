package com.lorvenia.cardiographheartbeat;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int above_average=0x7f020000;
        public static final int average=0x7f020001;
        public static final int background=0x7f020002;
        public static final int background_small=0x7f020003;
        public static final int background_small_small=0x7f020004;
        public static final int background_transparent=0x7f020005;
        public static final int beat1=0x7f020006;
        public static final int beat2=0x7f020007;
        public static final int below_average=0x7f020008;
        public static final int blue_bg=0x7f020009;
        public static final int button_back=0x7f02000a;
        public static final int center=0x7f02000b;
        public static final int contact=0x7f02000c;
        public static final int delete=0x7f02000d;
        public static final int email=0x7f02000e;
        public static final int engraved_bg=0x7f02000f;
        public static final int fb=0x7f020010;
        public static final int graph0=0x7f020011;
        public static final int graph1=0x7f020012;
        public static final int graph2=0x7f020013;
        public static final int graph3=0x7f020014;
        public static final int graph4=0x7f020015;
        public static final int graph5=0x7f020016;
        public static final int gray_bg=0x7f020017;
        public static final int history=0x7f020018;
        public static final int home=0x7f020019;
        public static final int ic_launcher=0x7f02001a;
        public static final int icon=0x7f02001b;
        public static final int icon_menu=0x7f02001c;
        public static final int mail=0x7f02001d;
        public static final int message=0x7f02001e;
        public static final int no=0x7f02001f;
        public static final int rate=0x7f020020;
        public static final int settings=0x7f020021;
        public static final int slab=0x7f020022;
        public static final int slide_background=0x7f020023;
        public static final int tweet=0x7f020024;
        public static final int twitter=0x7f020025;
        public static final int twitter_button=0x7f020026;
        public static final int twitter_logo=0x7f020027;
        public static final int yes=0x7f020028;
    }
    public static final class id {
        public static final int Fll=0x7f0a0006;
        public static final int adView=0x7f0a0004;
        public static final int adView1=0x7f0a0015;
        public static final int adView3=0x7f0a003d;
        public static final int apps=0x7f0a0051;
        public static final int banner=0x7f0a001c;
        public static final int bar_contact=0x7f0a0001;
        public static final int bpm=0x7f0a0022;
        public static final int btDelNo=0x7f0a000f;
        public static final int btDelYes=0x7f0a000e;
        public static final int btRevNo=0x7f0a0048;
        public static final int btRevYes=0x7f0a0047;
        public static final int btnLoginTwitter=0x7f0a004a;
        public static final int btnLogoutTwitter=0x7f0a0050;
        public static final int btnUpdateStatus=0x7f0a004f;
        public static final int cardio=0x7f0a001e;
        public static final int etResult=0x7f0a0043;
        public static final int fb=0x7f0a0007;
        public static final int head=0x7f0a001f;
        public static final int icon_menu=0x7f0a0039;
        public static final int image=0x7f0a0021;
        public static final int ivHome1=0x7f0a0002;
        public static final int ivHome2=0x7f0a0019;
        public static final int ivHome3=0x7f0a0011;
        public static final int ivHome4=0x7f0a0013;
        public static final int ivHome5=0x7f0a003b;
        public static final int ivResult=0x7f0a0042;
        public static final int ivSettings=0x7f0a001b;
        public static final int ivgraph0=0x7f0a0025;
        public static final int ivgraph1=0x7f0a0026;
        public static final int ivgraph2=0x7f0a0027;
        public static final int ivgraph3=0x7f0a0028;
        public static final int ivgraph4=0x7f0a0029;
        public static final int layout=0x7f0a0017;
        public static final int lblUpdate=0x7f0a004d;
        public static final int lblUserName=0x7f0a004c;
        public static final int listView=0x7f0a0016;
        public static final int main1=0x7f0a0018;
        public static final int main2=0x7f0a001d;
        public static final int main3=0x7f0a0024;
        public static final int main_his=0x7f0a0010;
        public static final int main_result=0x7f0a0038;
        public static final int menuPanel=0x7f0a002a;
        public static final int menu_contact=0x7f0a0036;
        public static final int menu_gmail=0x7f0a002d;
        public static final int menu_ivcontact=0x7f0a0035;
        public static final int menu_ivmail=0x7f0a002c;
        public static final int menu_ivmessage=0x7f0a002f;
        public static final int menu_ivtwitter=0x7f0a0032;
        public static final int menu_messaging=0x7f0a0030;
        public static final int menu_twitter=0x7f0a0033;
        public static final int preview=0x7f0a0023;
        public static final int pulse=0x7f0a0020;
        public static final int rateResult=0x7f0a0045;
        public static final int rel_contact=0x7f0a0034;
        public static final int rel_mail=0x7f0a002b;
        public static final int rel_message=0x7f0a002e;
        public static final int rel_twitter=0x7f0a0031;
        public static final int relative1=0x7f0a003e;
        public static final int relativeResult=0x7f0a003f;
        public static final int share=0x7f0a0044;
        public static final int slidingPanel=0x7f0a0037;
        public static final int tFb=0x7f0a0005;
        public static final int tMail=0x7f0a0009;
        public static final int tMail1=0x7f0a000a;
        public static final int tab3=0x7f0a0000;
        public static final int tvBpm=0x7f0a0041;
        public static final int tvCustom1=0x7f0a000b;
        public static final int tvCustom2=0x7f0a000c;
        public static final int tvDel=0x7f0a000d;
        public static final int tvDiscard=0x7f0a003a;
        public static final int tvDone=0x7f0a003c;
        public static final int tvHome1=0x7f0a0003;
        public static final int tvHome2=0x7f0a001a;
        public static final int tvHome3=0x7f0a0012;
        public static final int tvHome4=0x7f0a0014;
        public static final int tvResult=0x7f0a0040;
        public static final int tvRev=0x7f0a0046;
        public static final int twitter=0x7f0a0008;
        public static final int twitter_logo=0x7f0a0049;
        public static final int txtTwitterInfo=0x7f0a004b;
        public static final int txtUpdateStatus=0x7f0a004e;
    }
    public static final class layout {
        public static final int contact=0x7f030000;
        public static final int custom_row=0x7f030001;
        public static final int delete_dialog=0x7f030002;
        public static final int history=0x7f030003;
        public static final int main=0x7f030004;
        public static final int result=0x7f030005;
        public static final int review_dialog=0x7f030006;
        public static final int twitter_update=0x7f030007;
    }
    public static final class menu {
        public static final int heart_rate_monitor=0x7f090000;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070002;
        public static final int twitter_info=0x7f070003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
