package app.res4;

/**
 * Resource ids of the app's dimensions, taken from the generated R.
 */
public final class DimenRes {

    public static final int editor_margin_bottom_h5 = R.dimen.editor_margin_bottom_h5;

    public static final int editor_margin_bottom_screen = R.dimen.editor_margin_bottom_screen;

    public static final int editor_margin_top_h5 = R.dimen.editor_margin_top_h5;

    public static final int editor_margin_top_screen = R.dimen.editor_margin_top_screen;
}
