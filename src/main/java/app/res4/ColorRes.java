package app.res4;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int base_selector_blue_black = R.color.base_selector_blue_black;

    public static final int bg_gray = R.color.bg_gray;

    public static final int black = R.color.black;

    public static final int c_08a1ef = R.color.c_08a1ef;

    public static final int c_111111 = R.color.c_111111;

    public static final int c_333333 = R.color.c_333333;

    public static final int c_5c94fe = R.color.c_5c94fe;

    public static final int c_666666 = R.color.c_666666;

    public static final int c_999999 = R.color.c_999999;

    public static final int c_9D5117 = R.color.c_9D5117;

    public static final int c_edeff3 = R.color.c_edeff3;

    public static final int c_f0f3f4 = R.color.c_f0f3f4;

    public static final int c_f44033 = R.color.c_f44033;

    public static final int c_f5f6f9 = R.color.c_f5f6f9;

    public static final int lib_color_33000000 = R.color.lib_color_33000000;

    public static final int main_color = R.color.main_color;

    public static final int theme_subhead = R.color.theme_subhead;

    public static final int transparent = R.color.transparent;

    public static final int white = R.color.white;
}
