package res;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int base_ic_checked_20dp = R.drawable.base_ic_checked_20dp;

    public static final int base_shape_rect_white_stroke_e4e5e7_r4 = R.drawable.base_shape_rect_white_stroke_e4e5e7_r4;

    public static final int cut_music_length_bg = R.drawable.cut_music_length_bg;

    public static final int cut_music_slider = R.drawable.cut_music_slider;

    public static final int ic_audit_status_auditing = R.drawable.ic_audit_status_auditing;

    public static final int ic_audit_status_info = R.drawable.ic_audit_status_info;

    public static final int ic_form_score_edit_gesture_selected = R.drawable.ic_form_score_edit_gesture_selected;

    public static final int ic_form_score_edit_heart_selected = R.drawable.ic_form_score_edit_heart_selected;

    public static final int ic_form_score_edit_num = R.drawable.ic_form_score_edit_num;

    public static final int ic_form_score_edit_num_selected = R.drawable.ic_form_score_edit_num_selected;

    public static final int ic_form_score_edit_star_selected = R.drawable.ic_form_score_edit_star_selected;

    public static final int ic_form_score_gesture = R.drawable.ic_form_score_gesture;

    public static final int ic_form_score_heart = R.drawable.ic_form_score_heart;

    public static final int ic_form_score_star = R.drawable.ic_form_score_star;

    public static final int ic_h5_chat_type1 = R.drawable.ic_h5_chat_type1;

    public static final int ic_h5_chat_type2 = R.drawable.ic_h5_chat_type2;

    public static final int ic_h5_chat_type3 = R.drawable.ic_h5_chat_type3;

    public static final int ic_lp_score_left_normal = R.drawable.ic_lp_score_left_normal;

    public static final int ic_lp_score_left_selected = R.drawable.ic_lp_score_left_selected;

    public static final int ic_lp_score_middle_normal = R.drawable.ic_lp_score_middle_normal;

    public static final int ic_lp_score_middle_selected = R.drawable.ic_lp_score_middle_selected;

    public static final int ic_lp_score_right_normal = R.drawable.ic_lp_score_right_normal;

    public static final int ic_lp_score_right_selected = R.drawable.ic_lp_score_right_selected;

    public static final int ic_oval_lp_select_gray_97 = R.drawable.ic_oval_lp_select_gray_97;

    public static final int ic_oval_white_stroke_e8eaee = R.drawable.ic_oval_white_stroke_e8eaee;

    public static final int ic_rect_lp_select_gray_97 = R.drawable.ic_rect_lp_select_gray_97;

    public static final int ic_video_play_show = R.drawable.ic_video_play_show;

    public static final int ic_wx_head_image1 = R.drawable.ic_wx_head_image1;

    public static final int ic_wx_head_image10 = R.drawable.ic_wx_head_image10;

    public static final int ic_wx_head_image11 = R.drawable.ic_wx_head_image11;

    public static final int ic_wx_head_image12 = R.drawable.ic_wx_head_image12;

    public static final int ic_wx_head_image13 = R.drawable.ic_wx_head_image13;

    public static final int ic_wx_head_image14 = R.drawable.ic_wx_head_image14;

    public static final int ic_wx_head_image15 = R.drawable.ic_wx_head_image15;

    public static final int ic_wx_head_image16 = R.drawable.ic_wx_head_image16;

    public static final int ic_wx_head_image17 = R.drawable.ic_wx_head_image17;

    public static final int ic_wx_head_image18 = R.drawable.ic_wx_head_image18;

    public static final int ic_wx_head_image19 = R.drawable.ic_wx_head_image19;

    public static final int ic_wx_head_image2 = R.drawable.ic_wx_head_image2;

    public static final int ic_wx_head_image20 = R.drawable.ic_wx_head_image20;

    public static final int ic_wx_head_image21 = R.drawable.ic_wx_head_image21;

    public static final int ic_wx_head_image22 = R.drawable.ic_wx_head_image22;

    public static final int ic_wx_head_image23 = R.drawable.ic_wx_head_image23;

    public static final int ic_wx_head_image24 = R.drawable.ic_wx_head_image24;

    public static final int ic_wx_head_image3 = R.drawable.ic_wx_head_image3;

    public static final int ic_wx_head_image4 = R.drawable.ic_wx_head_image4;

    public static final int ic_wx_head_image5 = R.drawable.ic_wx_head_image5;

    public static final int ic_wx_head_image6 = R.drawable.ic_wx_head_image6;

    public static final int ic_wx_head_image7 = R.drawable.ic_wx_head_image7;

    public static final int ic_wx_head_image8 = R.drawable.ic_wx_head_image8;

    public static final int ic_wx_head_image9 = R.drawable.ic_wx_head_image9;

    public static final int left_right = R.drawable.left_right;

    public static final int lib_shape_rect_blue_r4 = R.drawable.lib_shape_rect_blue_r4;

    public static final int navigation = R.drawable.navigation;

    public static final int shape_gradient_ld_free_tag = R.drawable.shape_gradient_ld_free_tag;

    public static final int shape_rect_white_line_blue_r4 = R.drawable.shape_rect_white_line_blue_r4;

    public static final int shape_rect_white_r4 = R.drawable.shape_rect_white_r4;

    public static final int snow_flake = R.drawable.snow_flake;

    public static final int switch_off_o = R.drawable.switch_off_o;

    public static final int switch_on_o = R.drawable.switch_on_o;

    public static final int up_down = R.drawable.up_down;
}
