package resources;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes2 {

    public static final int c_111111 = R.color.c_111111;
}
