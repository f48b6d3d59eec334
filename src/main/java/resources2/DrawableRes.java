package resources2;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int base_ic_checked_20dp = R.drawable.base_ic_checked_20dp;

    public static final int base_shape_rect_white_stroke_e4e5e7_r4 = R.drawable.base_shape_rect_white_stroke_e4e5e7_r4;

    public static final int base_stroke_1dp_e1e1e1_dot = R.drawable.base_stroke_1dp_e1e1e1_dot;
}
