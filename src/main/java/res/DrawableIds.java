package res;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableIds {

    public static final int base_ic_clear_bg = R.drawable.base_ic_clear_bg;

    public static final int base_shape_rect_white_stroke_e4e5e7_r4 = R.drawable.base_shape_rect_white_stroke_e4e5e7_r4;

    public static final int ic_benefit_hint_goods_cnt_limit = R.drawable.ic_benefit_hint_goods_cnt_limit;

    public static final int ic_benefit_hint_hd_participate_num = R.drawable.ic_benefit_hint_hd_participate_num;

    public static final int ic_benefit_hint_image_cutout_num = R.drawable.ic_benefit_hint_image_cutout_num;

    public static final int ic_benefit_hint_page_cnt_limit = R.drawable.ic_benefit_hint_page_cnt_limit;

    public static final int ic_benefit_hint_recycle_bin = R.drawable.ic_benefit_hint_recycle_bin;

    public static final int ic_benefit_hint_red_packet = R.drawable.ic_benefit_hint_red_packet;

    public static final int ic_benefit_hint_storage = R.drawable.ic_benefit_hint_storage;

    public static final int ic_benefit_hint_team_member_limit = R.drawable.ic_benefit_hint_team_member_limit;

    public static final int ic_cb_unselected = R.drawable.ic_cb_unselected;

    public static final int ic_check_18dp = R.drawable.ic_check_18dp;

    public static final int ic_lock_editor = R.drawable.ic_lock_editor;

    public static final int ic_lp_style_bg_1 = R.drawable.ic_lp_style_bg_1;

    public static final int ic_lp_style_bg_10 = R.drawable.ic_lp_style_bg_10;

    public static final int ic_lp_style_bg_11 = R.drawable.ic_lp_style_bg_11;

    public static final int ic_lp_style_bg_12 = R.drawable.ic_lp_style_bg_12;

    public static final int ic_lp_style_bg_13 = R.drawable.ic_lp_style_bg_13;

    public static final int ic_lp_style_bg_14 = R.drawable.ic_lp_style_bg_14;

    public static final int ic_lp_style_bg_15 = R.drawable.ic_lp_style_bg_15;

    public static final int ic_lp_style_bg_16 = R.drawable.ic_lp_style_bg_16;

    public static final int ic_lp_style_bg_17 = R.drawable.ic_lp_style_bg_17;

    public static final int ic_lp_style_bg_18 = R.drawable.ic_lp_style_bg_18;

    public static final int ic_lp_style_bg_19 = R.drawable.ic_lp_style_bg_19;

    public static final int ic_lp_style_bg_2 = R.drawable.ic_lp_style_bg_2;

    public static final int ic_lp_style_bg_20 = R.drawable.ic_lp_style_bg_20;

    public static final int ic_lp_style_bg_21 = R.drawable.ic_lp_style_bg_21;

    public static final int ic_lp_style_bg_22 = R.drawable.ic_lp_style_bg_22;

    public static final int ic_lp_style_bg_23 = R.drawable.ic_lp_style_bg_23;

    public static final int ic_lp_style_bg_24 = R.drawable.ic_lp_style_bg_24;

    public static final int ic_lp_style_bg_25 = R.drawable.ic_lp_style_bg_25;

    public static final int ic_lp_style_bg_26 = R.drawable.ic_lp_style_bg_26;

    public static final int ic_lp_style_bg_27 = R.drawable.ic_lp_style_bg_27;

    public static final int ic_lp_style_bg_28 = R.drawable.ic_lp_style_bg_28;

    public static final int ic_lp_style_bg_29 = R.drawable.ic_lp_style_bg_29;

    public static final int ic_lp_style_bg_3 = R.drawable.ic_lp_style_bg_3;

    public static final int ic_lp_style_bg_30 = R.drawable.ic_lp_style_bg_30;

    public static final int ic_lp_style_bg_4 = R.drawable.ic_lp_style_bg_4;

    public static final int ic_lp_style_bg_5 = R.drawable.ic_lp_style_bg_5;

    public static final int ic_lp_style_bg_6 = R.drawable.ic_lp_style_bg_6;

    public static final int ic_lp_style_bg_7 = R.drawable.ic_lp_style_bg_7;

    public static final int ic_lp_style_bg_8 = R.drawable.ic_lp_style_bg_8;

    public static final int ic_lp_style_bg_9 = R.drawable.ic_lp_style_bg_9;

    public static final int ic_submit_add_times = R.drawable.ic_submit_add_times;

    public static final int ic_submit_add_times_gray = R.drawable.ic_submit_add_times_gray;

    public static final int ic_submit_minus = R.drawable.ic_submit_minus;

    public static final int ic_submit_minus_real = R.drawable.ic_submit_minus_real;

    public static final int ic_text_alignment_justify_selected = R.drawable.ic_text_alignment_justify_selected;

    public static final int ic_text_alignment_justify_unselected = R.drawable.ic_text_alignment_justify_unselected;

    public static final int ic_text_alignment_left_selected_new = R.drawable.ic_text_alignment_left_selected_new;

    public static final int ic_text_alignment_left_unselected_new = R.drawable.ic_text_alignment_left_unselected_new;

    public static final int ic_text_alignment_middle_selected_new = R.drawable.ic_text_alignment_middle_selected_new;

    public static final int ic_text_alignment_middle_unselected_new = R.drawable.ic_text_alignment_middle_unselected_new;

    public static final int ic_text_alignment_right_selected_new = R.drawable.ic_text_alignment_right_selected_new;

    public static final int ic_text_alignment_right_unselected_new = R.drawable.ic_text_alignment_right_unselected_new;

    public static final int ic_unlock_editor = R.drawable.ic_unlock_editor;

    public static final int lib_shape_rect_white_r8_add_stroke = R.drawable.lib_shape_rect_white_r8_add_stroke;

    public static final int shape_bg_white_r8 = R.drawable.shape_bg_white_r8;

    public static final int shape_rect_white_line_gray_e3e6ec_r4 = R.drawable.shape_rect_white_line_gray_e3e6ec_r4;

    public static final int shape_rect_white_r4_h5_stroke_bg = R.drawable.shape_rect_white_r4_h5_stroke_bg;

    public static final int switch_off_o = R.drawable.switch_off_o;

    public static final int switch_on_o = R.drawable.switch_on_o;
}
