package config;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int shape_gradient_ld_free_tag = R.drawable.shape_gradient_ld_free_tag;
}
