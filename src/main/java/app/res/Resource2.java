package app.res;

/**
 * Resource ids, grouped by kind, taken from the generated R.
 */
public final class Resource2 {

    /** The app's animations. */
    public static final class AnimRes {
        public static final int base_slide_in_from_bottom = R.anim.base_slide_in_from_bottom;
    }
}
