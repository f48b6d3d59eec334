package res;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class Drawables {

    public static final int ic_pull_up_music_filter = R.drawable.ic_pull_up_music_filter;

    public static final int ic_rectangle_white_add_stroke = R.drawable.ic_rectangle_white_add_stroke;

    public static final int ic_search_new_pull_down_gray = R.drawable.ic_search_new_pull_down_gray;

    public static final int icon_share_qq = R.drawable.icon_share_qq;

    public static final int icon_share_time_line = R.drawable.icon_share_time_line;

    public static final int icon_share_wechat = R.drawable.icon_share_wechat;
}
