package res;

/**
 * Resource ids of the app's animations and styles and themes, taken from the generated R.
 */
public final class AnimResources {

    public static final int base_slide_in_from_bottom = R.anim.base_slide_in_from_bottom;

    public static final int dialog_anim_pop_in_out = R.style.dialog_anim_pop_in_out;
}
