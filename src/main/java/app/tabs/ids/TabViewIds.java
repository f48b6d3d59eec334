/*
 * Int ids for tab view elements and for mode names such as LEFT, TRIANGLE and SELECT.
 */
package app.tabs.ids;

public final class TabViewIds {

    public static final int BLOCK = 0x7f090001;
    public static final int BOTH = 0x7f090002;
    public static final int BOTTOM = 0x7f090003;
    /**
     * Declared blank and set in the static block below, unlike the constants initialized inline.
     */
    public static final int iv_tab_icon;
    public static final int ll_tap = 0x7f090a81;
    public static final int LEFT = 0x7f090014;
    public static final int NONE = 0x7f090017;
    public static final int NORMAL = 0x7f090018;
    public static final int RIGHT = 0x7f09001a;
    public static final int SELECT = 0x7f09001b;
    public static final int rtv_msg_tip;
    public static final int TOP = 0x7f090024;
    public static final int TRIANGLE = 0x7f090027;
    public static final int tv_tab_title;

    static {
        // These three are not compile-time constants, so switch case labels cannot use them, while
        // the inline ones can.
        iv_tab_icon = 0x7f090665;
        rtv_msg_tip = 0x7f090dab;
        tv_tab_title = 0x7f091480;
    }
}
