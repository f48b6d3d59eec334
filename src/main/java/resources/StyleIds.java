package resources;

/**
 * Resource ids of the app's styles and themes, taken from the generated R.
 */
public final class StyleIds {

    public static final int animate_dialog = R.style.animate_dialog;

    public static final int dialog_anim_pop_in_out = R.style.dialog_anim_pop_in_out;
}
