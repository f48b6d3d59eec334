package config;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class BaseViewIds {

    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
}
