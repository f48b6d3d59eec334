package app.resources;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int c_111111 = R.color.c_111111;

    public static final int c_333333 = R.color.c_333333;

    public static final int c_666666 = R.color.c_666666;

    public static final int c_9D5117 = R.color.c_9D5117;

    public static final int c_cecece = R.color.c_cecece;

    public static final int main_color = R.color.main_color;

    public static final int transparent = R.color.transparent;

    public static final int white = R.color.white;
}
