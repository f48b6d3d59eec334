package app.ids2;

/**
 * Resource ids of the app's dimensions, taken from the generated R.
 */
public final class DimenRes {

    public static final int grid_item_local_pic_height = R.dimen.grid_item_local_pic_height;

    public static final int grid_item_local_pic_width = R.dimen.grid_item_local_pic_width;
}
