package resources2;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class ViewIds {

    public static final int bar = R.id.bar;

    public static final int bis_color_alpha = R.id.bis_color_alpha;

    public static final int btn_next_step = R.id.btn_next_step;

    public static final int btn_pre_step = R.id.btn_pre_step;

    public static final int color_picker_view = R.id.color_picker_view;

    public static final int CropOverlayView = R.id.CropOverlayView;

    public static final int day = R.id.day;

    public static final int design_bottom_sheet = R.id.design_bottom_sheet;

    public static final int eis_indicator = R.id.eis_indicator;

    public static final int et_content = R.id.et_content;

    public static final int et_input_color = R.id.et_input_color;

    public static final int et_verify_content = R.id.et_verify_content;

    public static final int fl_menu_container = R.id.fl_menu_container;

    public static final int hex_layout = R.id.hex_layout;

    public static final int ib_back = R.id.ib_back;

    public static final int ib_right = R.id.ib_right;

    public static final int ImageView_image = R.id.ImageView_image;

    public static final int isb_progress = R.id.isb_progress;

    public static final int iv_arrow = R.id.iv_arrow;

    public static final int iv_cancel = R.id.iv_cancel;

    public static final int iv_clear = R.id.iv_clear;

    public static final int iv_delete_color = R.id.iv_delete_color;

    public static final int iv_empty = R.id.iv_empty;

    public static final int iv_ensure = R.id.iv_ensure;

    public static final int iv_load_fail = R.id.iv_load_fail;

    public static final int iv_minus = R.id.iv_minus;

    public static final int iv_plus = R.id.iv_plus;

    public static final int iv_selected = R.id.iv_selected;

    public static final int iv_view_password = R.id.iv_view_password;

    public static final int key_board_view = R.id.key_board_view;

    public static final int keyboard_color_panel = R.id.keyboard_color_panel;

    public static final int lable = R.id.lable;

    public static final int lcsw_color = R.id.lcsw_color;

    public static final int ll = R.id.ll;

    public static final int ll_button_container = R.id.ll_button_container;

    public static final int ll_show_custom_keyboard_parent = R.id.ll_show_custom_keyboard_parent;

    public static final int ll_title_container = R.id.ll_title_container;

    public static final int loading_rl = R.id.loading_rl;

    public static final int month = R.id.month;

    public static final int new_color_panel = R.id.new_color_panel;

    public static final int old_color_panel = R.id.old_color_panel;

    public static final int pb = R.id.pb;

    public static final int preview_layout = R.id.preview_layout;

    public static final int progressBar = R.id.progressBar;

    public static final int rb_end = R.id.rb_end;

    public static final int rb_star = R.id.rb_star;

    public static final int re_bottom = R.id.re_bottom;

    public static final int refresh_rl = R.id.refresh_rl;

    public static final int refresh_text = R.id.refresh_text;

    public static final int rg_picture_tab = R.id.rg_picture_tab;

    public static final int rv_colors = R.id.rv_colors;

    public static final int rv_item = R.id.rv_item;

    public static final int rv_recent_colors = R.id.rv_recent_colors;

    public static final int tag_item = R.id.tag_item;

    public static final int text = R.id.text;

    public static final int tv = R.id.tv;

    public static final int tv_a = R.id.tv_a;

    public static final int tv_b = R.id.tv_b;

    public static final int tv_c = R.id.tv_c;

    public static final int tv_cancel = R.id.tv_cancel;

    public static final int tv_cancel_board = R.id.tv_cancel_board;

    public static final int tv_close = R.id.tv_close;

    public static final int tv_confirm = R.id.tv_confirm;

    public static final int tv_confirm_board = R.id.tv_confirm_board;

    public static final int tv_content = R.id.tv_content;

    public static final int tv_coupon_hint = R.id.tv_coupon_hint;

    public static final int tv_d = R.id.tv_d;

    public static final int tv_e = R.id.tv_e;

    public static final int tv_eight = R.id.tv_eight;

    public static final int tv_empty = R.id.tv_empty;

    public static final int tv_end = R.id.tv_end;

    public static final int tv_f = R.id.tv_f;

    public static final int tv_five = R.id.tv_five;

    public static final int tv_four = R.id.tv_four;

    public static final int tv_get_verify_code = R.id.tv_get_verify_code;

    public static final int tv_hex = R.id.tv_hex;

    public static final int tv_hint = R.id.tv_hint;

    public static final int tv_item = R.id.tv_item;

    public static final int tv_keyboard_color_start = R.id.tv_keyboard_color_start;

    public static final int tv_label = R.id.tv_label;

    public static final int tv_load_fail = R.id.tv_load_fail;

    public static final int tv_nine = R.id.tv_nine;

    public static final int tv_one = R.id.tv_one;

    public static final int tv_pop_text = R.id.tv_pop_text;

    public static final int tv_right = R.id.tv_right;

    public static final int tv_seven = R.id.tv_seven;

    public static final int tv_six = R.id.tv_six;

    public static final int tv_star = R.id.tv_star;

    public static final int tv_sure = R.id.tv_sure;

    public static final int tv_three = R.id.tv_three;

    public static final int tv_title = R.id.tv_title;

    public static final int tv_two = R.id.tv_two;

    public static final int tv_value = R.id.tv_value;

    public static final int tv_vip_exalted_tips = R.id.tv_vip_exalted_tips;

    public static final int tv_zero = R.id.tv_zero;

    public static final int view_bg_color = R.id.view_bg_color;

    public static final int view_divider = R.id.view_divider;

    public static final int view_holder = R.id.view_holder;

    public static final int view_placeholder = R.id.view_placeholder;

    public static final int wv_day = R.id.wv_day;

    public static final int wv_end_hour = R.id.wv_end_hour;

    public static final int wv_end_minute = R.id.wv_end_minute;

    public static final int wv_hour = R.id.wv_hour;

    public static final int wv_items = R.id.wv_items;

    public static final int wv_minute = R.id.wv_minute;

    public static final int wv_month = R.id.wv_month;

    public static final int wv_start_hour = R.id.wv_start_hour;

    public static final int wv_start_minute = R.id.wv_start_minute;

    public static final int wv_sub_items = R.id.wv_sub_items;

    public static final int wv_time_end = R.id.wv_time_end;

    public static final int wv_time_start = R.id.wv_time_start;

    public static final int wv_year = R.id.wv_year;

    public static final int year = R.id.year;
}
