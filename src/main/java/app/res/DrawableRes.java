package app.res;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int ic_empty_common = R.drawable.ic_empty_common;

    public static final int ic_revoke_disable_small = R.drawable.ic_revoke_disable_small;

    public static final int ic_revoke_small = R.drawable.ic_revoke_small;

    public static final int ic_text_alignment_left_selected_new = R.drawable.ic_text_alignment_left_selected_new;

    public static final int ic_text_alignment_left_unselected_new = R.drawable.ic_text_alignment_left_unselected_new;

    public static final int ic_text_alignment_middle_selected_new = R.drawable.ic_text_alignment_middle_selected_new;

    public static final int ic_text_alignment_middle_unselected_new = R.drawable.ic_text_alignment_middle_unselected_new;

    public static final int ic_text_alignment_right_selected_new = R.drawable.ic_text_alignment_right_selected_new;

    public static final int ic_text_alignment_right_unselected_new = R.drawable.ic_text_alignment_right_unselected_new;
}
