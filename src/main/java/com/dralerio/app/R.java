package com.dralerio.app;

public final class R {
    public static final class array {
        public static final int fontsize_array=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int btn1=0x7f020002;
        public static final int btn2=0x7f020003;
        public static final int btn3=0x7f020004;
        public static final int btn4=0x7f020005;
        public static final int btn5=0x7f020006;
        public static final int btn6=0x7f020007;
        public static final int btn7=0x7f020008;
        public static final int btn8=0x7f020009;
        public static final int checkbox_false=0x7f02000a;
        public static final int checkbox_true=0x7f02000b;
        public static final int datebox=0x7f02000c;
        public static final int header=0x7f02000d;
        public static final int ic_launcher=0x7f02000e;
        public static final int logo=0x7f02000f;
        public static final int mainmenuitem=0x7f020010;
        public static final int mainpage=0x7f020011;
        public static final int newsitembox=0x7f020012;
        public static final int noimage=0x7f020013;
        public static final int share=0x7f020014;
        public static final int splash=0x7f020015;
    }
    public static final class id {
        public static final int button1=0x7f060001;
        public static final int button10=0x7f06000c;
        public static final int button11=0x7f06000d;
        public static final int button2=0x7f060002;
        public static final int button3=0x7f060003;
        public static final int button4=0x7f060004;
        public static final int button5=0x7f060005;
        public static final int button6=0x7f060006;
        public static final int button7=0x7f06000e;
        public static final int button8=0x7f06000a;
        public static final int button9=0x7f06000b;
        public static final int buttonback=0x7f060000;
        public static final int buttonclose=0x7f06000f;
        public static final int imageView1=0x7f060009;
        public static final int imageView2=0x7f060018;
        public static final int radioButton1=0x7f060011;
        public static final int radioButton2=0x7f060012;
        public static final int radioButton3=0x7f060013;
        public static final int radioButton4=0x7f060014;
        public static final int radioFont=0x7f060010;
        public static final int savebtn=0x7f060017;
        public static final int scrollView1=0x7f060007;
        public static final int spinner1=0x7f060016;
        public static final int textView1=0x7f060008;
        public static final int textView2=0x7f060015;
    }
    public static final class layout {
        public static final int articles=0x7f030000;
        public static final int contact=0x7f030001;
        public static final int content=0x7f030002;
        public static final int datalistitem=0x7f030003;
        public static final int gallery=0x7f030004;
        public static final int history=0x7f030005;
        public static final int main=0x7f030006;
        public static final int manifest=0x7f030007;
        public static final int news=0x7f030008;
        public static final int setting=0x7f030009;
        public static final int showitem=0x7f03000a;
        public static final int splash=0x7f03000b;
        public static final int visit=0x7f03000c;
    }
    public static final class string {
        public static final int aboutus_1=0x7f050000;
        public static final int aboutus_2=0x7f050001;
        public static final int aboutus_3=0x7f050002;
        public static final int aboutus_4=0x7f050003;
        public static final int aboutus_5=0x7f050004;
        public static final int aboutus_6=0x7f050005;
        public static final int aboutus_7=0x7f050006;
        public static final int aboutus_8=0x7f050007;
        public static final int app_name=0x7f050008;
        public static final int arti_1=0x7f050009;
        public static final int arti_2=0x7f05000a;
        public static final int arti_3=0x7f05000b;
        public static final int arti_4=0x7f05000c;
        public static final int arti_5=0x7f05000d;
        public static final int contactus=0x7f05000e;
        public static final int fontsize=0x7f05000f;
        public static final int hello=0x7f050010;
    }
}
