package app.res5;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int c_000000 = R.color.c_000000;

    public static final int c_019944 = R.color.c_019944;

    public static final int c_06a1ef = R.color.c_06a1ef;

    public static final int c_6635ff = R.color.c_6635ff;

    public static final int c_8fc320 = R.color.c_8fc320;

    public static final int c_999999 = R.color.c_999999;

    public static final int c_9D5117 = R.color.c_9D5117;

    public static final int c_a3afb7 = R.color.c_a3afb7;

    public static final int c_f08300 = R.color.c_f08300;

    public static final int c_ff2500 = R.color.c_ff2500;

    public static final int c_ffa9da = R.color.c_ffa9da;

    public static final int c_fff100 = R.color.c_fff100;

    public static final int item_bg = R.color.item_bg;

    public static final int transparent = R.color.transparent;

    public static final int white = R.color.white;
}
