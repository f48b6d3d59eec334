package config;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int white = R.color.white;
}
