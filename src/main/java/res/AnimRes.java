package res;

/**
 * Resource ids of the app's animations and styles and themes, taken from the generated R.
 */
public final class AnimRes {

    public static final int animate_dialog = R.style.animate_dialog;

    public static final int animate_dialog_left_right = R.style.animate_dialog_left_right;

    public static final int base_slide_in_from_bottom = R.anim.base_slide_in_from_bottom;

    public static final int base_slide_out_to_bottom = R.anim.base_slide_out_to_bottom;
}
