package resources;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutRes {

    public static final int view_calendar_widget = R.layout.view_calendar_widget;

    public static final int view_round_banner = R.layout.view_round_banner;

    public static final int view_round_banner_item = R.layout.view_round_banner_item;
}
