package res;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes2 {

    public static final int lib_color_31364a = R.color.lib_color_31364a;

    public static final int lib_color_33000000 = R.color.lib_color_33000000;

    public static final int lib_color_ff0000 = R.color.lib_color_ff0000;

    public static final int main_color = R.color.main_color;

    public static final int white = R.color.white;
}
