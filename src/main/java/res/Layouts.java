package res;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class Layouts {

    public static final int dialog_save_as_image_share = R.layout.dialog_save_as_image_share;

    public static final int fragment_edit_screen = R.layout.fragment_edit_screen;

    public static final int item_android_share = R.layout.item_android_share;
}
