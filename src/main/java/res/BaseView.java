package res;

/**
 * Resource ids of the app's styleable attributes, taken from the generated R.
 */
public final class BaseView {

    public static final int[] CornerBorderMenu = R.styleable.CornerBorderMenu;

    public static final int CornerBorderMenu_show_background_menu = R.styleable.CornerBorderMenu_show_background_menu;
}
