package h5sres;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutIds {

    public static final int activity_commodity_lib = R.layout.activity_commodity_lib;

    public static final int activity_commodity_specification = R.layout.activity_commodity_specification;

    public static final int activity_create_lyrics_work = R.layout.activity_create_lyrics_work;

    public static final int activity_edit_magic_cube = R.layout.activity_edit_magic_cube;
}
