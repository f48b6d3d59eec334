package resource;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int ic_logo = R.drawable.ic_logo;

    public static final int round_gray_cecece = R.drawable.round_gray_cecece;

    public static final int shape_rect_246dff_r100 = R.drawable.shape_rect_246dff_r100;
}
