package app.config2;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int c_000000 = R.color.c_000000;

    public static final int c_019944 = R.color.c_019944;

    public static final int c_06a1ef = R.color.c_06a1ef;

    public static final int c_111111 = R.color.c_111111;

    public static final int c_333333 = R.color.c_333333;

    public static final int c_643400 = R.color.c_643400;

    public static final int c_6635ff = R.color.c_6635ff;

    public static final int c_666666 = R.color.c_666666;

    public static final int c_8fc320 = R.color.c_8fc320;

    public static final int c_999999 = R.color.c_999999;

    public static final int c_9D5117 = R.color.c_9D5117;

    public static final int c_FE5051 = R.color.c_FE5051;

    public static final int c_a3afb7 = R.color.c_a3afb7;

    public static final int c_ceecff = R.color.c_ceecff;

    public static final int c_dfe7ff = R.color.c_dfe7ff;

    public static final int c_e7fff1 = R.color.c_e7fff1;

    public static final int c_ebfffd = R.color.c_ebfffd;

    public static final int c_eeebff = R.color.c_eeebff;

    public static final int c_f08300 = R.color.c_f08300;

    public static final int c_f2f2f7 = R.color.c_f2f2f7;

    public static final int c_f44033 = R.color.c_f44033;

    public static final int c_f6ffeb = R.color.c_f6ffeb;

    public static final int c_f7ffe7 = R.color.c_f7ffe7;

    public static final int c_ff2500 = R.color.c_ff2500;

    public static final int c_ffa9da = R.color.c_ffa9da;

    public static final int c_ffdadb = R.color.c_ffdadb;

    public static final int c_ffe7e7 = R.color.c_ffe7e7;

    public static final int c_fff100 = R.color.c_fff100;

    public static final int c_fff1e7 = R.color.c_fff1e7;

    public static final int img_bg = R.color.img_bg;

    public static final int lib_c_444444 = R.color.lib_c_444444;

    public static final int lib_color_111111 = R.color.lib_color_111111;

    public static final int lib_color_333333 = R.color.lib_color_333333;

    public static final int lib_color_666666 = R.color.lib_color_666666;

    public static final int main_color = R.color.main_color;

    public static final int theme_gray_99_line = R.color.theme_gray_99_line;

    public static final int transparent = R.color.transparent;

    public static final int white = R.color.white;
}
