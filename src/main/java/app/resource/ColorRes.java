package app.resource;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int img_bg = R.color.img_bg;
}
