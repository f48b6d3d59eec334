package theme;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int c_111111 = R.color.c_111111;
}
