package stableres;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutIds {

    public static final int activity_stable_entrance = R.layout.activity_stable_entrance;
}
