package res;

/**
 * Resource ids of the app's styles and themes, taken from the generated R.
 */
public final class StyleIds {

    public static final int animate_dialog = R.style.animate_dialog;

    public static final int bold_title = R.style.bold_title;
}
