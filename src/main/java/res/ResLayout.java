package res;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class ResLayout {

    public static final int dialog_illegal_word_hint = R.layout.dialog_illegal_word_hint;

    public static final int fragment_edit_text_pw = R.layout.fragment_edit_text_pw;
}
