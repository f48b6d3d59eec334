package resources;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int shape_gradient_pink_r = R.drawable.shape_gradient_pink_r;
}
