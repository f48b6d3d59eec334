package res;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int black_trans_70 = R.color.black_trans_70;

    public static final int c_111111 = R.color.c_111111;

    public static final int c_2f2f33 = R.color.c_2f2f33;

    public static final int lib_color_31364a = R.color.lib_color_31364a;

    public static final int lib_color_33000000 = R.color.lib_color_33000000;

    public static final int lib_color_ff0000 = R.color.lib_color_ff0000;

    public static final int main_color = R.color.main_color;

    public static final int theme_black_txt = R.color.theme_black_txt;

    public static final int transparent = R.color.transparent;

    public static final int white = R.color.white;
}
