package resources3;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's styleable attributes, taken from the generated R.
 */
public final class StyleableIds {

    public static final int[] EqxShareItem = R.styleable.EqxShareItem;

    public static final int EqxShareItem_item_icon = R.styleable.EqxShareItem_item_icon;

    public static final int EqxShareItem_item_title = R.styleable.EqxShareItem_item_title;
}
