package ids;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's styles and themes, taken from the generated R.
 */
public final class StyleIds {

    public static final int dialog_anim_pop_in_out = R.style.dialog_anim_pop_in_out;
}
