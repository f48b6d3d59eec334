package res;

/**
 * Resource ids of the app's animations, taken from the generated R.
 */
public final class AnimIds {

    public static final int base_slide_in_from_bottom = R.anim.base_slide_in_from_bottom;

    public static final int base_slide_in_from_right = R.anim.base_slide_in_from_right;

    public static final int base_slide_out_to_bottom = R.anim.base_slide_out_to_bottom;

    public static final int base_slide_out_to_left = R.anim.base_slide_out_to_left;
}
