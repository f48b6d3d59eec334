package app.ids2;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int lib_color_333333 = R.color.lib_color_333333;

    public static final int lib_color_eeeeee = R.color.lib_color_eeeeee;
}
