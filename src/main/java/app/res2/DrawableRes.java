package app.res2;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int base_round_blue_r18 = R.drawable.base_round_blue_r18;

    public static final int common_cancel_ld = R.drawable.common_cancel_ld;

    public static final int common_ensure_ld = R.drawable.common_ensure_ld;

    public static final int delete_element = R.drawable.delete_element;

    public static final int edit_video_page_manage_bg = R.drawable.edit_video_page_manage_bg;

    public static final int ic_add_video_black = R.drawable.ic_add_video_black;

    public static final int ic_check_18dp = R.drawable.ic_check_18dp;

    public static final int ic_loading = R.drawable.ic_loading;

    public static final int ic_loading_arrow = R.drawable.ic_loading_arrow;

    public static final int ic_lock_locked_small = R.drawable.ic_lock_locked_small;

    public static final int ic_lock_unlocked_small = R.drawable.ic_lock_unlocked_small;

    public static final int ic_no_animation_new = R.drawable.ic_no_animation_new;

    public static final int ic_play_video = R.drawable.ic_play_video;

    public static final int ic_text_alignment_justify_selected = R.drawable.ic_text_alignment_justify_selected;

    public static final int ic_text_alignment_justify_unselected = R.drawable.ic_text_alignment_justify_unselected;

    public static final int ic_text_alignment_left_selected_new = R.drawable.ic_text_alignment_left_selected_new;

    public static final int ic_text_alignment_left_unselected_new = R.drawable.ic_text_alignment_left_unselected_new;

    public static final int ic_text_alignment_middle_selected_new = R.drawable.ic_text_alignment_middle_selected_new;

    public static final int ic_text_alignment_middle_unselected_new = R.drawable.ic_text_alignment_middle_unselected_new;

    public static final int ic_text_alignment_right_selected_new = R.drawable.ic_text_alignment_right_selected_new;

    public static final int ic_text_alignment_right_unselected_new = R.drawable.ic_text_alignment_right_unselected_new;

    public static final int ic_video_edit_new_icon = R.drawable.ic_video_edit_new_icon;

    public static final int ic_video_menu_edit = R.drawable.ic_video_menu_edit;

    public static final int ic_video_replay = R.drawable.ic_video_replay;

    public static final int ic_water_bingbao_weather = R.drawable.ic_water_bingbao_weather;

    public static final int ic_water_dafeng_weather = R.drawable.ic_water_dafeng_weather;

    public static final int ic_water_daxue_weather = R.drawable.ic_water_daxue_weather;

    public static final int ic_water_dayu_weather = R.drawable.ic_water_dayu_weather;

    public static final int ic_water_duoyun_weather = R.drawable.ic_water_duoyun_weather;

    public static final int ic_water_shachenbao_weather = R.drawable.ic_water_shachenbao_weather;

    public static final int ic_water_sunny_weather = R.drawable.ic_water_sunny_weather;

    public static final int ic_water_wu_weather = R.drawable.ic_water_wu_weather;

    public static final int ic_water_xiaoxue_weather = R.drawable.ic_water_xiaoxue_weather;

    public static final int ic_water_xiaoyu_weather = R.drawable.ic_water_xiaoyu_weather;

    public static final int ic_water_yin_weather = R.drawable.ic_water_yin_weather;

    public static final int ic_water_zhongxue_weather = R.drawable.ic_water_zhongxue_weather;

    public static final int ic_water_zhongyu_weather = R.drawable.ic_water_zhongyu_weather;

    public static final int ic_watermark_abn_eight = R.drawable.ic_watermark_abn_eight;

    public static final int ic_watermark_abn_five = R.drawable.ic_watermark_abn_five;

    public static final int ic_watermark_abn_four = R.drawable.ic_watermark_abn_four;

    public static final int ic_watermark_abn_nine = R.drawable.ic_watermark_abn_nine;

    public static final int ic_watermark_abn_one = R.drawable.ic_watermark_abn_one;

    public static final int ic_watermark_abn_seven = R.drawable.ic_watermark_abn_seven;

    public static final int ic_watermark_abn_six = R.drawable.ic_watermark_abn_six;

    public static final int ic_watermark_abn_three = R.drawable.ic_watermark_abn_three;

    public static final int ic_watermark_abn_two = R.drawable.ic_watermark_abn_two;

    public static final int ic_widget_layer_selected = R.drawable.ic_widget_layer_selected;

    public static final int ic_widget_layer_unselected = R.drawable.ic_widget_layer_unselected;

    public static final int icon_qr_code_card = R.drawable.icon_qr_code_card;

    public static final int icon_qr_code_link = R.drawable.icon_qr_code_link;

    public static final int icon_qr_code_map = R.drawable.icon_qr_code_map;

    public static final int icon_qr_code_text = R.drawable.icon_qr_code_text;

    public static final int icon_qr_code_works = R.drawable.icon_qr_code_works;

    public static final int icon_qr_code_wx = R.drawable.icon_qr_code_wx;

    public static final int left_right = R.drawable.left_right;

    public static final int round_e8eaee_r18 = R.drawable.round_e8eaee_r18;

    public static final int scale = R.drawable.scale;

    public static final int shape_bg_blue_r = R.drawable.shape_bg_blue_r;

    public static final int shape_bg_tag_blue_qr_code = R.drawable.shape_bg_tag_blue_qr_code;

    public static final int shape_bg_tag_vip_free_qr_code = R.drawable.shape_bg_tag_vip_free_qr_code;

    public static final int shape_bg_transparent = R.drawable.shape_bg_transparent;

    public static final int shape_rect_line_black_11_w2 = R.drawable.shape_rect_line_black_11_w2;

    public static final int shape_rect_line_blue_w2_r2 = R.drawable.shape_rect_line_blue_w2_r2;

    public static final int shape_rect_stroke_blue_r8_width2 = R.drawable.shape_rect_stroke_blue_r8_width2;

    public static final int shape_rect_stroke_e3e6ec_r100 = R.drawable.shape_rect_stroke_e3e6ec_r100;

    public static final int shape_rect_text_edit = R.drawable.shape_rect_text_edit;

    public static final int sound = R.drawable.sound;

    public static final int unselected_del_ld = R.drawable.unselected_del_ld;

    public static final int unselected_replace_ld = R.drawable.unselected_replace_ld;

    public static final int unselected_text_text_h5 = R.drawable.unselected_text_text_h5;

    public static final int video_selector_widget_container = R.drawable.video_selector_widget_container;
}
