package app.ids;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int c_333333 = R.color.c_333333;

    public static final int c_666666 = R.color.c_666666;

    public static final int c_999999 = R.color.c_999999;

    public static final int c_f44033 = R.color.c_f44033;

    public static final int c_f5f6f9 = R.color.c_f5f6f9;

    public static final int main_color = R.color.main_color;

    public static final int red = R.color.red;

    public static final int transparent = R.color.transparent;
}
