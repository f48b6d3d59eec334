package app.ids2;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int c_111111 = R.color.c_111111;

    public static final int c_333333 = R.color.c_333333;

    public static final int c_666666 = R.color.c_666666;

    public static final int c_999999 = R.color.c_999999;

    public static final int c_9D5117 = R.color.c_9D5117;

    public static final int c_f0f0f0 = R.color.c_f0f0f0;

    public static final int c_f5f6f9 = R.color.c_f5f6f9;

    public static final int lib_color_333333 = R.color.lib_color_333333;

    public static final int lib_color_4dd4b1 = R.color.lib_color_4dd4b1;

    public static final int lib_color_666666 = R.color.lib_color_666666;

    public static final int lib_color_c58639 = R.color.lib_color_c58639;

    public static final int lib_color_eeeeee = R.color.lib_color_eeeeee;

    public static final int lib_color_f0f0f0 = R.color.lib_color_f0f0f0;

    public static final int lib_color_f5f6f9 = R.color.lib_color_f5f6f9;

    public static final int lib_color_f77d7d = R.color.lib_color_f77d7d;

    public static final int main_color = R.color.main_color;

    public static final int stroll_item_img_bg = R.color.stroll_item_img_bg;

    public static final int theme_subhead = R.color.theme_subhead;

    public static final int transparent = R.color.transparent;

    public static final int white = R.color.white;
}
