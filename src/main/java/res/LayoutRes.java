package res;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutRes {

    public static final int fragment_information = R.layout.fragment_information;

    public static final int fragment_information_group = R.layout.fragment_information_group;

    public static final int item_information_library = R.layout.item_information_library;
}
