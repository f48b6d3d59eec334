package resources2;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's styles and themes, taken from the generated R.
 */
public final class StyleRes {

    public static final int animate_dialog = R.style.animate_dialog;

    public static final int bold_title = R.style.bold_title;

    public static final int editor_guide_dialog = R.style.editor_guide_dialog;

    public static final int LibTransparentTheme = R.style.LibTransparentTheme;

    public static final int MyTransparentTheme = R.style.MyTransparentTheme;
}
