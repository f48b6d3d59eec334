package app.res5;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's animations, taken from the generated R.
 */
public final class AnimResources {

    public static final int slide_activity_in_from_left = R.anim.slide_activity_in_from_left;

    public static final int slide_activity_in_from_right = R.anim.slide_activity_in_from_right;

    public static final int slide_activity_out_to_left = R.anim.slide_activity_out_to_left;

    public static final int slide_activity_out_to_right = R.anim.slide_activity_out_to_right;
}
