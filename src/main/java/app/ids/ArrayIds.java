package app.ids;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's arrays, taken from the generated R.
 */
public final class ArrayIds {

    public static final int add_picture_head = R.array.add_picture_head;
}
