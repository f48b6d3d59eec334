package editorres;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutIds {

    public static final int layout_inset_text = R.layout.layout_inset_text;
}
