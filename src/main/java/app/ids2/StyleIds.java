package app.ids2;

/**
 * Resource ids of the app's styles and themes, taken from the generated R.
 */
public final class StyleIds {

    public static final int animate_dialog = R.style.animate_dialog;
}
