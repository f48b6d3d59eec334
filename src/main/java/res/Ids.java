package res;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class Ids {

    public static final int eqx_screen_widget = R.id.eqx_screen_widget;

    public static final int icon = R.id.icon;

    public static final int ll_preview = R.id.ll_preview;

    public static final int ll_share_item_container = R.id.ll_share_item_container;

    public static final int name = R.id.name;

    public static final int tv_cancel = R.id.tv_cancel;

    public static final int tv_page_no = R.id.tv_page_no;
}
