package app.res4;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int anim_dangle = R.drawable.anim_dangle;

    public static final int anim_fade_in = R.drawable.anim_fade_in;

    public static final int anim_fade_out = R.drawable.anim_fade_out;

    public static final int anim_flip_over = R.drawable.anim_flip_over;

    public static final int anim_move_in_down = R.drawable.anim_move_in_down;

    public static final int anim_move_in_left = R.drawable.anim_move_in_left;

    public static final int anim_move_in_right = R.drawable.anim_move_in_right;

    public static final int anim_move_in_up = R.drawable.anim_move_in_up;

    public static final int anim_origin = R.drawable.anim_origin;

    public static final int anim_reversion = R.drawable.anim_reversion;

    public static final int anim_rotation = R.drawable.anim_rotation;

    public static final int anim_zoom_in = R.drawable.anim_zoom_in;

    public static final int base_ic_checked_20dp = R.drawable.base_ic_checked_20dp;

    public static final int base_ic_menu_cancel = R.drawable.base_ic_menu_cancel;

    public static final int base_round_blue_r18 = R.drawable.base_round_blue_r18;

    public static final int base_round_gray_f5f6f8_r18 = R.drawable.base_round_gray_f5f6f8_r18;

    public static final int base_shape_bg_white_r4 = R.drawable.base_shape_bg_white_r4;

    public static final int base_shape_rect_white_stroke_e4e5e7_r4 = R.drawable.base_shape_rect_white_stroke_e4e5e7_r4;

    public static final int bg_draw_board_brush = R.drawable.bg_draw_board_brush;

    public static final int bg_float_menu_arrow_up = R.drawable.bg_float_menu_arrow_up;

    public static final int bg_pop_window = R.drawable.bg_pop_window;

    public static final int brush2 = R.drawable.brush2;

    public static final int delete_element = R.drawable.delete_element;

    public static final int edit_video_page_manage_bg = R.drawable.edit_video_page_manage_bg;

    public static final int effect_vertical_divider = R.drawable.effect_vertical_divider;

    public static final int eqf_eye = R.drawable.eqf_eye;

    public static final int eqf_flower = R.drawable.eqf_flower;

    public static final int eqf_flower_rating = R.drawable.eqf_flower_rating;

    public static final int eqf_good = R.drawable.eqf_good;

    public static final int eqf_love = R.drawable.eqf_love;

    public static final int eqf_love_rating = R.drawable.eqf_love_rating;

    public static final int eqf_rework = R.drawable.eqf_rework;

    public static final int eqf_roll = R.drawable.eqf_roll;

    public static final int eqf_star = R.drawable.eqf_star;

    public static final int eqf_vote = R.drawable.eqf_vote;

    public static final int ic_add_widget = R.drawable.ic_add_widget;

    public static final int ic_add_widget_close = R.drawable.ic_add_widget_close;

    public static final int ic_anim_config = R.drawable.ic_anim_config;

    public static final int ic_cb_unselected = R.drawable.ic_cb_unselected;

    public static final int ic_check_18dp = R.drawable.ic_check_18dp;

    public static final int ic_checkbox = R.drawable.ic_checkbox;

    public static final int ic_delete_red = R.drawable.ic_delete_red;

    public static final int ic_drag_indicator = R.drawable.ic_drag_indicator;

    public static final int ic_form_score_gesture = R.drawable.ic_form_score_gesture;

    public static final int ic_form_score_gesture_selected = R.drawable.ic_form_score_gesture_selected;

    public static final int ic_form_score_heart = R.drawable.ic_form_score_heart;

    public static final int ic_form_score_heart_selected = R.drawable.ic_form_score_heart_selected;

    public static final int ic_form_score_num = R.drawable.ic_form_score_num;

    public static final int ic_form_score_num_selected = R.drawable.ic_form_score_num_selected;

    public static final int ic_form_score_star = R.drawable.ic_form_score_star;

    public static final int ic_form_score_star_selected = R.drawable.ic_form_score_star_selected;

    public static final int ic_h5_chat_type1 = R.drawable.ic_h5_chat_type1;

    public static final int ic_h5_chat_type1_large = R.drawable.ic_h5_chat_type1_large;

    public static final int ic_h5_chat_type2_large = R.drawable.ic_h5_chat_type2_large;

    public static final int ic_h5_chat_type3_large = R.drawable.ic_h5_chat_type3_large;

    public static final int ic_img_three_img_pic_notext = R.drawable.ic_img_three_img_pic_notext;

    public static final int ic_loading = R.drawable.ic_loading;

    public static final int ic_loading_arrow = R.drawable.ic_loading_arrow;

    public static final int ic_lock_locked = R.drawable.ic_lock_locked;

    public static final int ic_lock_locked_small = R.drawable.ic_lock_locked_small;

    public static final int ic_lock_unlocked = R.drawable.ic_lock_unlocked;

    public static final int ic_lock_unlocked_small = R.drawable.ic_lock_unlocked_small;

    public static final int ic_lp_change_style_new_selected = R.drawable.ic_lp_change_style_new_selected;

    public static final int ic_lp_change_style_new_unselected = R.drawable.ic_lp_change_style_new_unselected;

    public static final int ic_lp_pic_watermark = R.drawable.ic_lp_pic_watermark;

    public static final int ic_lp_pic_watermark_selected = R.drawable.ic_lp_pic_watermark_selected;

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

    public static final int ic_no_animation_new = R.drawable.ic_no_animation_new;

    public static final int ic_one_img_left_pic_right_text = R.drawable.ic_one_img_left_pic_right_text;

    public static final int ic_one_img_left_text_right_pic = R.drawable.ic_one_img_left_text_right_pic;

    public static final int ic_one_img_top_pic_bottom_text = R.drawable.ic_one_img_top_pic_bottom_text;

    public static final int ic_one_img_top_text_bottom_pic = R.drawable.ic_one_img_top_text_bottom_pic;

    public static final int ic_oval_gray_99 = R.drawable.ic_oval_gray_99;

    public static final int ic_oval_white = R.drawable.ic_oval_white;

    public static final int ic_oval_white_stroke_e8eaee = R.drawable.ic_oval_white_stroke_e8eaee;

    public static final int ic_record_init = R.drawable.ic_record_init;

    public static final int ic_record_paused = R.drawable.ic_record_paused;

    public static final int ic_record_processing = R.drawable.ic_record_processing;

    public static final int ic_red_packet_2024 = R.drawable.ic_red_packet_2024;

    public static final int ic_red_packet_christmas = R.drawable.ic_red_packet_christmas;

    public static final int ic_red_packet_double_eleven = R.drawable.ic_red_packet_double_eleven;

    public static final int ic_red_packet_double_ninth_bag = R.drawable.ic_red_packet_double_ninth_bag;

    public static final int ic_red_packet_dwyk = R.drawable.ic_red_packet_dwyk;

    public static final int ic_red_packet_dzht = R.drawable.ic_red_packet_dzht;

    public static final int ic_red_packet_festival = R.drawable.ic_red_packet_festival;

    public static final int ic_red_packet_flsc = R.drawable.ic_red_packet_flsc;

    public static final int ic_red_packet_ghxc = R.drawable.ic_red_packet_ghxc;

    public static final int ic_red_packet_ghxn = R.drawable.ic_red_packet_ghxn;

    public static final int ic_red_packet_goes_wish = R.drawable.ic_red_packet_goes_wish;

    public static final int ic_red_packet_jlyc = R.drawable.ic_red_packet_jlyc;

    public static final int ic_red_packet_jsj_35 = R.drawable.ic_red_packet_jsj_35;

    public static final int ic_red_packet_jsj_36 = R.drawable.ic_red_packet_jsj_36;

    public static final int ic_red_packet_jsj_37 = R.drawable.ic_red_packet_jsj_37;

    public static final int ic_red_packet_jsj_38 = R.drawable.ic_red_packet_jsj_38;

    public static final int ic_red_packet_jsj_39 = R.drawable.ic_red_packet_jsj_39;

    public static final int ic_red_packet_lm520 = R.drawable.ic_red_packet_lm520;

    public static final int ic_red_packet_lnkl = R.drawable.ic_red_packet_lnkl;

    public static final int ic_red_packet_lucky_bag = R.drawable.ic_red_packet_lucky_bag;

    public static final int ic_red_packet_lxdy = R.drawable.ic_red_packet_lxdy;

    public static final int ic_red_packet_ly520 = R.drawable.ic_red_packet_ly520;

    public static final int ic_red_packet_lyht = R.drawable.ic_red_packet_lyht;

    public static final int ic_red_packet_mid_autumn = R.drawable.ic_red_packet_mid_autumn;

    public static final int ic_red_packet_national_day = R.drawable.ic_red_packet_national_day;

    public static final int ic_red_packet_new_year = R.drawable.ic_red_packet_new_year;

    public static final int ic_red_packet_new_year_2023 = R.drawable.ic_red_packet_new_year_2023;

    public static final int ic_red_packet_new_year_vip = R.drawable.ic_red_packet_new_year_vip;

    public static final int ic_red_packet_nsj = R.drawable.ic_red_packet_nsj;

    public static final int ic_red_packet_prxd = R.drawable.ic_red_packet_prxd;

    public static final int ic_red_packet_qcsj = R.drawable.ic_red_packet_qcsj;

    public static final int ic_red_packet_qixi = R.drawable.ic_red_packet_qixi;

    public static final int ic_red_packet_qxcq = R.drawable.ic_red_packet_qxcq;

    public static final int ic_red_packet_santa1 = R.drawable.ic_red_packet_santa1;

    public static final int ic_red_packet_santa2 = R.drawable.ic_red_packet_santa2;

    public static final int ic_red_packet_santa3 = R.drawable.ic_red_packet_santa3;

    public static final int ic_red_packet_sdzf = R.drawable.ic_red_packet_sdzf;

    public static final int ic_red_packet_sspa = R.drawable.ic_red_packet_sspa;

    public static final int ic_red_packet_stereoscopic = R.drawable.ic_red_packet_stereoscopic;

    public static final int ic_red_packet_tradition = R.drawable.ic_red_packet_tradition;

    public static final int ic_red_packet_xdxd = R.drawable.ic_red_packet_xdxd;

    public static final int ic_red_packet_xnak = R.drawable.ic_red_packet_xnak;

    public static final int ic_red_packet_xyqx = R.drawable.ic_red_packet_xyqx;

    public static final int ic_red_packet_yxj = R.drawable.ic_red_packet_yxj;

    public static final int ic_red_packet_zqkl_31 = R.drawable.ic_red_packet_zqkl_31;

    public static final int ic_red_packet_zqkl_32 = R.drawable.ic_red_packet_zqkl_32;

    public static final int ic_red_packet_zqkl_33 = R.drawable.ic_red_packet_zqkl_33;

    public static final int ic_red_packet_zqkl_34 = R.drawable.ic_red_packet_zqkl_34;

    public static final int ic_red_packet_zzzs = R.drawable.ic_red_packet_zzzs;

    public static final int ic_remove_end_page = R.drawable.ic_remove_end_page;

    public static final int ic_reward_large_1 = R.drawable.ic_reward_large_1;

    public static final int ic_reward_large_10 = R.drawable.ic_reward_large_10;

    public static final int ic_reward_large_11 = R.drawable.ic_reward_large_11;

    public static final int ic_reward_large_12 = R.drawable.ic_reward_large_12;

    public static final int ic_reward_large_13 = R.drawable.ic_reward_large_13;

    public static final int ic_reward_large_14 = R.drawable.ic_reward_large_14;

    public static final int ic_reward_large_15 = R.drawable.ic_reward_large_15;

    public static final int ic_reward_large_16 = R.drawable.ic_reward_large_16;

    public static final int ic_reward_large_17 = R.drawable.ic_reward_large_17;

    public static final int ic_reward_large_18 = R.drawable.ic_reward_large_18;

    public static final int ic_reward_large_19 = R.drawable.ic_reward_large_19;

    public static final int ic_reward_large_2 = R.drawable.ic_reward_large_2;

    public static final int ic_reward_large_20 = R.drawable.ic_reward_large_20;

    public static final int ic_reward_large_21 = R.drawable.ic_reward_large_21;

    public static final int ic_reward_large_22 = R.drawable.ic_reward_large_22;

    public static final int ic_reward_large_23 = R.drawable.ic_reward_large_23;

    public static final int ic_reward_large_24 = R.drawable.ic_reward_large_24;

    public static final int ic_reward_large_25 = R.drawable.ic_reward_large_25;

    public static final int ic_reward_large_26 = R.drawable.ic_reward_large_26;

    public static final int ic_reward_large_27 = R.drawable.ic_reward_large_27;

    public static final int ic_reward_large_28 = R.drawable.ic_reward_large_28;

    public static final int ic_reward_large_29 = R.drawable.ic_reward_large_29;

    public static final int ic_reward_large_3 = R.drawable.ic_reward_large_3;

    public static final int ic_reward_large_30 = R.drawable.ic_reward_large_30;

    public static final int ic_reward_large_31 = R.drawable.ic_reward_large_31;

    public static final int ic_reward_large_32 = R.drawable.ic_reward_large_32;

    public static final int ic_reward_large_33 = R.drawable.ic_reward_large_33;

    public static final int ic_reward_large_34 = R.drawable.ic_reward_large_34;

    public static final int ic_reward_large_35 = R.drawable.ic_reward_large_35;

    public static final int ic_reward_large_36 = R.drawable.ic_reward_large_36;

    public static final int ic_reward_large_37 = R.drawable.ic_reward_large_37;

    public static final int ic_reward_large_38 = R.drawable.ic_reward_large_38;

    public static final int ic_reward_large_39 = R.drawable.ic_reward_large_39;

    public static final int ic_reward_large_4 = R.drawable.ic_reward_large_4;

    public static final int ic_reward_large_40 = R.drawable.ic_reward_large_40;

    public static final int ic_reward_large_41 = R.drawable.ic_reward_large_41;

    public static final int ic_reward_large_42 = R.drawable.ic_reward_large_42;

    public static final int ic_reward_large_43 = R.drawable.ic_reward_large_43;

    public static final int ic_reward_large_44 = R.drawable.ic_reward_large_44;

    public static final int ic_reward_large_5 = R.drawable.ic_reward_large_5;

    public static final int ic_reward_large_6 = R.drawable.ic_reward_large_6;

    public static final int ic_reward_large_7 = R.drawable.ic_reward_large_7;

    public static final int ic_reward_large_8 = R.drawable.ic_reward_large_8;

    public static final int ic_reward_large_9 = R.drawable.ic_reward_large_9;

    public static final int ic_rotate_indicator = R.drawable.ic_rotate_indicator;

    public static final int ic_set_custom_loading_page = R.drawable.ic_set_custom_loading_page;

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

    public static final int ic_two_img_no_text = R.drawable.ic_two_img_no_text;

    public static final int ic_two_img_pic_text_cross = R.drawable.ic_two_img_pic_text_cross;

    public static final int ic_two_img_top_pic_bottom_text = R.drawable.ic_two_img_top_pic_bottom_text;

    public static final int ic_widget_layer_selected = R.drawable.ic_widget_layer_selected;

    public static final int ic_widget_layer_unselected = R.drawable.ic_widget_layer_unselected;

    public static final int left_right = R.drawable.left_right;

    public static final int navigation = R.drawable.navigation;

    public static final int pc_no_support_view = R.drawable.pc_no_support_view;

    public static final int pic_img_filter_sakura = R.drawable.pic_img_filter_sakura;

    public static final int pic_img_filter_stars = R.drawable.pic_img_filter_stars;

    public static final int pic_img_filter_stars1 = R.drawable.pic_img_filter_stars1;

    public static final int pic_img_filter_steam = R.drawable.pic_img_filter_steam;

    public static final int pic_wechat_auto_acquire = R.drawable.pic_wechat_auto_acquire;

    public static final int picturetext_select_bg = R.drawable.picturetext_select_bg;

    public static final int round_blue_c_246dff = R.drawable.round_blue_c_246dff;

    public static final int select_no_animation_h5 = R.drawable.select_no_animation_h5;

    public static final int shape_bg_246dff_al10_r4 = R.drawable.shape_bg_246dff_al10_r4;

    public static final int shape_bg_blue_r = R.drawable.shape_bg_blue_r;

    public static final int shape_bg_f2f2f7_r4 = R.drawable.shape_bg_f2f2f7_r4;

    public static final int shape_bg_f5f6f9_blue_r4 = R.drawable.shape_bg_f5f6f9_blue_r4;

    public static final int shape_bg_f5f6f9_r4 = R.drawable.shape_bg_f5f6f9_r4;

    public static final int shape_bg_tag_blue_jigsaw = R.drawable.shape_bg_tag_blue_jigsaw;

    public static final int shape_gradient_vip_free = R.drawable.shape_gradient_vip_free;

    public static final int shape_gradient_vip_free_collection = R.drawable.shape_gradient_vip_free_collection;

    public static final int shape_gradient_vip_free_sample = R.drawable.shape_gradient_vip_free_sample;

    public static final int shape_rect_2c323d_shadow_r4 = R.drawable.shape_rect_2c323d_shadow_r4;

    public static final int shape_rect_blank_fill_bg = R.drawable.shape_rect_blank_fill_bg;

    public static final int shape_rect_blue_line_and_gray_solid_r4 = R.drawable.shape_rect_blue_line_and_gray_solid_r4;

    public static final int shape_rect_line_blue = R.drawable.shape_rect_line_blue;

    public static final int shape_rect_line_blue_r4 = R.drawable.shape_rect_line_blue_r4;

    public static final int shape_rect_stroke_e8eaee_r4 = R.drawable.shape_rect_stroke_e8eaee_r4;

    public static final int shape_rect_white_line_blue_r4 = R.drawable.shape_rect_white_line_blue_r4;

    public static final int shape_rect_white_line_gray_r4 = R.drawable.shape_rect_white_line_gray_r4;

    public static final int shape_rect_white_r4 = R.drawable.shape_rect_white_r4;

    public static final int shape_stroke_line_246dff_r6 = R.drawable.shape_stroke_line_246dff_r6;

    public static final int switch_off_o = R.drawable.switch_off_o;

    public static final int switch_on_o = R.drawable.switch_on_o;

    public static final int unselected_replace_ld = R.drawable.unselected_replace_ld;

    public static final int unselected_text_text_h5 = R.drawable.unselected_text_text_h5;

    public static final int unselected_vedio_h5 = R.drawable.unselected_vedio_h5;

    public static final int up_down = R.drawable.up_down;

    public static final int video_page_manage_img = R.drawable.video_page_manage_img;

    public static final int weixin_sound = R.drawable.weixin_sound;
}
