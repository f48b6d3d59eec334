package resources2;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int base_selector_blue_black = R.color.base_selector_blue_black;

    public static final int black = R.color.black;

    public static final int black_trans_30 = R.color.black_trans_30;

    public static final int c_4dd4b1 = R.color.c_4dd4b1;

    public static final int c_5bc9fb = R.color.c_5bc9fb;

    public static final int c_64b5f6 = R.color.c_64b5f6;

    public static final int c_80deea = R.color.c_80deea;

    public static final int c_b39ddb = R.color.c_b39ddb;

    public static final int c_bbdefb = R.color.c_bbdefb;

    public static final int c_e8eaee = R.color.c_e8eaee;

    public static final int c_ea80fa = R.color.c_ea80fa;

    public static final int c_f77d7f = R.color.c_f77d7f;

    public static final int c_f9c36c = R.color.c_f9c36c;

    public static final int c_fad04d = R.color.c_fad04d;

    public static final int main_color = R.color.main_color;

    public static final int status_color_grey = R.color.status_color_grey;

    public static final int status_color_white = R.color.status_color_white;

    public static final int white = R.color.white;
}
