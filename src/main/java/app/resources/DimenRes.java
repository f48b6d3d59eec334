package app.resources;

/**
 * Resource ids of the app's dimensions, taken from the generated R.
 */
public final class DimenRes {

    public static final int img_height_mobile_scene_item = R.dimen.img_height_mobile_scene_item;

    public static final int img_width_mobile_scene_item = R.dimen.img_width_mobile_scene_item;
}
