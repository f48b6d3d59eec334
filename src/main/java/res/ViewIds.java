package res;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class ViewIds {

    public static final int iv_bg_cover = R.id.iv_bg_cover;

    public static final int iv_selected_state = R.id.iv_selected_state;

    public static final int iv_video_play = R.id.iv_video_play;

    public static final int rl_pic_bg_dir_parent = R.id.rl_pic_bg_dir_parent;

    public static final int rv_mai_parent = R.id.rv_mai_parent;

    public static final int selected_flag = R.id.selected_flag;

    public static final int status_down = R.id.status_down;

    public static final int tv_product_type_name = R.id.tv_product_type_name;

    public static final int tv_right_top_flag = R.id.tv_right_top_flag;
}
