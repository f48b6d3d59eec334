package res;

/**
 * Resource ids of the app's animations, taken from the generated R.
 */
public final class Anim {

    public static final int base_slide_in_from_bottom = R.anim.base_slide_in_from_bottom;
}
