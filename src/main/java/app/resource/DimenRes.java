package app.resource;

/**
 * Resource ids of the app's dimensions, taken from the generated R.
 */
public final class DimenRes {

    public static final int fragment_height = R.dimen.fragment_height;

    public static final int img_width_recycler_item = R.dimen.img_width_recycler_item;
}
