package app.config2;

/**
 * Resource ids of the app's dimensions, taken from the generated R.
 */
public final class DimenRes {

    public static final int crop_image_bottom_height = R.dimen.crop_image_bottom_height;

    public static final int crop_image_top_height = R.dimen.crop_image_top_height;
}
