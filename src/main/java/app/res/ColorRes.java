package app.res;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int c_333333 = R.color.c_333333;

    public static final int theme_gray_ee = R.color.theme_gray_ee;

    public static final int white = R.color.white;
}
