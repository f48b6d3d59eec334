package app.config2;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int lib_default_round_img = R.drawable.lib_default_round_img;
}
