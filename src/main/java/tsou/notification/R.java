package tsou.notification;

public final class R {
    public static final class drawable {
        public static final int bg=0x7f02000d;
        public static final int btn=0x7f020082;
        public static final int close=0x7f0200a1;
        public static final int dialog_line=0x7f0200c1;
        public static final int notification=0x7f0201ce;
        public static final int notification_bg=0x7f0201cf;
        public static final int notification_btn_enter_app=0x7f0201d0;
        public static final int notification_exit=0x7f0201d1;
        public static final int notification_msg_bg=0x7f0201d3;
        public static final int notification_text_bg=0x7f0201d4;
    }
    public static final class id {
        public static final int AppText=0x7f0a001e;
        public static final int btnEnterApp=0x7f0a0021;
        public static final int btnExit=0x7f0a001f;
        public static final int message=0x7f0a0020;
    }
    public static final class layout {
        public static final int activity_notification=0x7f030002;
        public static final int activity_notification_temp=0x7f030003;
    }
}
