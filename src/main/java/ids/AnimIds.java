package ids;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's styles and themes, taken from the generated R.
 */
public final class AnimIds {

    public static final int dialog_anim_pop_in_out = R.style.dialog_anim_pop_in_out;
}
