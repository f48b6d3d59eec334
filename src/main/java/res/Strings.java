package res;

/**
 * Resource ids of the app's strings, taken from the generated R.
 */
public final class Strings {

    public static final int bottom_page_manager = R.string.bottom_page_manager;

    public static final int editor_guide_message_page_four = R.string.editor_guide_message_page_four;
}
