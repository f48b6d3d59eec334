package res4;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int delete_element = R.drawable.delete_element;

    public static final int left_right = R.drawable.left_right;

    public static final int scale = R.drawable.scale;

    public static final int sound = R.drawable.sound;
}
