package app.ids2;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int base_ic_checked_20dp = R.drawable.base_ic_checked_20dp;

    public static final int ic_camera_local = R.drawable.ic_camera_local;

    public static final int ic_camera_water_local = R.drawable.ic_camera_water_local;

    public static final int ic_empty_common = R.drawable.ic_empty_common;

    public static final int ic_jigsaw_local = R.drawable.ic_jigsaw_local;

    public static final int ic_local_pic_down = R.drawable.ic_local_pic_down;

    public static final int ic_local_pic_up = R.drawable.ic_local_pic_up;

    public static final int ic_music_cat_emotion = R.drawable.ic_music_cat_emotion;

    public static final int ic_music_cat_free = R.drawable.ic_music_cat_free;

    public static final int ic_music_cat_instrument = R.drawable.ic_music_cat_instrument;

    public static final int ic_music_cat_purpose = R.drawable.ic_music_cat_purpose;

    public static final int ic_music_cat_recommend = R.drawable.ic_music_cat_recommend;

    public static final int ic_music_cat_schools = R.drawable.ic_music_cat_schools;

    public static final int ic_music_cat_theme = R.drawable.ic_music_cat_theme;

    public static final int ic_music_folder = R.drawable.ic_music_folder;

    public static final int ic_music_history_pause = R.drawable.ic_music_history_pause;

    public static final int ic_music_history_pause_white = R.drawable.ic_music_history_pause_white;

    public static final int ic_music_item_collection_gray = R.drawable.ic_music_item_collection_gray;

    public static final int ic_music_item_collection_yellow = R.drawable.ic_music_item_collection_yellow;

    public static final int ic_music_no_select = R.drawable.ic_music_no_select;

    public static final int ic_picture_no_select = R.drawable.ic_picture_no_select;

    public static final int ic_product_collect = R.drawable.ic_product_collect;

    public static final int ic_pull_down_music_filter = R.drawable.ic_pull_down_music_filter;

    public static final int ic_pull_up_music_filter = R.drawable.ic_pull_up_music_filter;

    public static final int ic_select_music_menu_pause = R.drawable.ic_select_music_menu_pause;

    public static final int ic_select_music_menu_pause_white = R.drawable.ic_select_music_menu_pause_white;

    public static final int ic_soundtrack_cat_eleven = R.drawable.ic_soundtrack_cat_eleven;

    public static final int ic_soundtrack_cat_free = R.drawable.ic_soundtrack_cat_free;

    public static final int ic_soundtrack_cat_hot = R.drawable.ic_soundtrack_cat_hot;

    public static final int ic_soundtrack_cat_recommend = R.drawable.ic_soundtrack_cat_recommend;

    public static final int ic_soundtrack_child_five = R.drawable.ic_soundtrack_child_five;

    public static final int ic_soundtrack_child_four = R.drawable.ic_soundtrack_child_four;

    public static final int ic_soundtrack_child_one = R.drawable.ic_soundtrack_child_one;

    public static final int ic_soundtrack_child_six = R.drawable.ic_soundtrack_child_six;

    public static final int ic_soundtrack_child_three = R.drawable.ic_soundtrack_child_three;

    public static final int ic_soundtrack_child_two = R.drawable.ic_soundtrack_child_two;

    public static final int ic_unchecked_20dp = R.drawable.ic_unchecked_20dp;

    public static final int music_pause = R.drawable.music_pause;

    public static final int music_play = R.drawable.music_play;

    public static final int select_music_pause = R.drawable.select_music_pause;

    public static final int select_music_play = R.drawable.select_music_play;

    public static final int selector_bg_ld_bg_animation_picture = R.drawable.selector_bg_ld_bg_animation_picture;

    public static final int selector_bg_ld_bg_animation_picture_r2 = R.drawable.selector_bg_ld_bg_animation_picture_r2;

    public static final int shape_bg_blue_r = R.drawable.shape_bg_blue_r;

    public static final int shape_bg_f5f6f9_r = R.drawable.shape_bg_f5f6f9_r;

    public static final int shape_gradient_pink_r = R.drawable.shape_gradient_pink_r;

    public static final int shape_gradient_vip_free_collection = R.drawable.shape_gradient_vip_free_collection;

    public static final int shape_gradient_vip_free_sample = R.drawable.shape_gradient_vip_free_sample;

    public static final int shape_rect_filter_bottom_noline_sample = R.drawable.shape_rect_filter_bottom_noline_sample;

    public static final int shape_rect_filter_price_select_sample = R.drawable.shape_rect_filter_price_select_sample;

    public static final int shape_rect_filter_top_noline_sample = R.drawable.shape_rect_filter_top_noline_sample;

    public static final int shape_rect_gray_f5f6f9_r = R.drawable.shape_rect_gray_f5f6f9_r;

    public static final int shape_rect_line_blue_w2 = R.drawable.shape_rect_line_blue_w2;

    public static final int shape_rect_line_filter_sample = R.drawable.shape_rect_line_filter_sample;

    public static final int shape_rect_line_half_blue_r4 = R.drawable.shape_rect_line_half_blue_r4;

    public static final int shape_rect_line_half_d19f62_r4 = R.drawable.shape_rect_line_half_d19f62_r4;

    public static final int template_tag_bg_vip = R.drawable.template_tag_bg_vip;
}
