package app.res5;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's dimensions, taken from the generated R.
 */
public final class DimenRes {

    public static final int iv_avatorwhite_mar = R.dimen.iv_avatorwhite_mar;

    public static final int ll_youlike_itemtv_height = R.dimen.ll_youlike_itemtv_height;
}
