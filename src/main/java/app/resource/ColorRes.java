package app.resource;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int black = R.color.black;

    public static final int c_111111 = R.color.c_111111;

    public static final int c_643400 = R.color.c_643400;

    public static final int c_666666 = R.color.c_666666;

    public static final int c_979797 = R.color.c_979797;

    public static final int c_999999 = R.color.c_999999;

    public static final int c_9FA9BA = R.color.c_9FA9BA;

    public static final int c_E6EBED = R.color.c_E6EBED;

    public static final int c_F1F5F9 = R.color.c_F1F5F9;

    public static final int c_f2f2f2 = R.color.c_f2f2f2;

    public static final int c_f44033 = R.color.c_f44033;

    public static final int c_fafafa = R.color.c_fafafa;

    public static final int img_bg = R.color.img_bg;

    public static final int main_color = R.color.main_color;

    public static final int theme_black_txt = R.color.theme_black_txt;

    public static final int theme_subhead = R.color.theme_subhead;

    public static final int transparent = R.color.transparent;

    public static final int white = R.color.white;
}
