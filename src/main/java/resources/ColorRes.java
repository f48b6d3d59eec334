package resources;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int c_111111 = R.color.c_111111;

    public static final int c_999999 = R.color.c_999999;

    public static final int main_color = R.color.main_color;
}
