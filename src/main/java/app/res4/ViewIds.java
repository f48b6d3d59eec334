package app.res4;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class ViewIds {

    public static final int add_more = R.id.add_more;

    public static final int asv = R.id.asv;

    public static final int av_audit = R.id.av_audit;

    public static final int between = R.id.between;

    public static final int big = R.id.big;

    public static final int bis_bg_alpha = R.id.bis_bg_alpha;

    public static final int bis_bg_color_alpha_h5 = R.id.bis_bg_color_alpha_h5;

    public static final int bis_bg_select_alpha = R.id.bis_bg_select_alpha;

    public static final int bis_border_size = R.id.bis_border_size;

    public static final int bis_corner = R.id.bis_corner;

    public static final int bottom_bg = R.id.bottom_bg;

    public static final int bottom_components = R.id.bottom_components;

    public static final int bottom_edit_flash = R.id.bottom_edit_flash;

    public static final int bottom_effects = R.id.bottom_effects;

    public static final int bottom_music = R.id.bottom_music;

    public static final int bottom_pic = R.id.bottom_pic;

    public static final int bottom_sample = R.id.bottom_sample;

    public static final int bottom_text = R.id.bottom_text;

    public static final int bottom_type = R.id.bottom_type;

    public static final int bottom_wx_red_paper = R.id.bottom_wx_red_paper;

    public static final int btn_add_item = R.id.btn_add_item;

    public static final int btn_buy = R.id.btn_buy;

    public static final int btn_buy_vip = R.id.btn_buy_vip;

    public static final int btn_cancel = R.id.btn_cancel;

    public static final int btn_change_template = R.id.btn_change_template;

    public static final int btn_confirm = R.id.btn_confirm;

    public static final int btn_record = R.id.btn_record;

    public static final int btn_save_current_page = R.id.btn_save_current_page;

    public static final int cancel = R.id.cancel;

    public static final int cb_agreement = R.id.cb_agreement;

    public static final int cb_all_page = R.id.cb_all_page;

    public static final int cb_commodity_select_all = R.id.cb_commodity_select_all;

    public static final int cb_self_definition_page = R.id.cb_self_definition_page;

    public static final int change_micro_signal_qr_code_pic = R.id.change_micro_signal_qr_code_pic;

    public static final int change_official_account_pic = R.id.change_official_account_pic;

    public static final int change_wechat_group_qr_code_pic = R.id.change_wechat_group_qr_code_pic;

    public static final int civ_image = R.id.civ_image;

    public static final int cl_one = R.id.cl_one;

    public static final int comment_loading_view = R.id.comment_loading_view;

    public static final int commodity_check = R.id.commodity_check;

    public static final int commodity_manage = R.id.commodity_manage;

    public static final int common_dlg_cancel = R.id.common_dlg_cancel;

    public static final int common_dlg_confirm = R.id.common_dlg_confirm;

    public static final int common_dlg_icon = R.id.common_dlg_icon;

    public static final int common_dlg_message = R.id.common_dlg_message;

    public static final int common_dlg_title = R.id.common_dlg_title;

    public static final int confirm = R.id.confirm;

    public static final int content = R.id.content;

    public static final int contentTextView = R.id.contentTextView;

    public static final int corner_border_menu = R.id.corner_border_menu;

    public static final int cover = R.id.cover;

    public static final int cover_mantle = R.id.cover_mantle;

    public static final int cover_parent = R.id.cover_parent;

    public static final int cpb = R.id.cpb;

    public static final int csw_background = R.id.csw_background;

    public static final int csw_border = R.id.csw_border;

    public static final int csw_subject_color = R.id.csw_subject_color;

    public static final int csw_title_color = R.id.csw_title_color;

    public static final int ctl = R.id.ctl;

    public static final int ctl_my_materials = R.id.ctl_my_materials;

    public static final int customer_form_type = R.id.customer_form_type;

    public static final int cv_colors = R.id.cv_colors;

    public static final int delete_et_name = R.id.delete_et_name;

    public static final int delete_et_submit_count = R.id.delete_et_submit_count;

    public static final int delete_link = R.id.delete_link;

    public static final int delete_searchContent = R.id.delete_searchContent;

    public static final int delete_tip = R.id.delete_tip;

    public static final int delever_down_message = R.id.delever_down_message;

    public static final int deliver_right = R.id.deliver_right;

    public static final int divider = R.id.divider;

    public static final int drag_grid = R.id.drag_grid;

    public static final int edit_aciton_bar = R.id.edit_aciton_bar;

    public static final int edit_action_bar = R.id.edit_action_bar;

    public static final int edit_back = R.id.edit_back;

    public static final int edit_preview_next = R.id.edit_preview_next;

    public static final int edit_preview_web = R.id.edit_preview_web;

    public static final int edit_save = R.id.edit_save;

    public static final int edit_select_recyclerview = R.id.edit_select_recyclerview;

    public static final int edit_select_recycleview = R.id.edit_select_recycleview;

    public static final int edit_text = R.id.edit_text;

    public static final int edit_top = R.id.edit_top;

    public static final int editor_page_menu_root = R.id.editor_page_menu_root;

    public static final int effect_environmental = R.id.effect_environmental;

    public static final int effect_fingerprint = R.id.effect_fingerprint;

    public static final int effect_interactive = R.id.effect_interactive;

    public static final int effect_recycler_view = R.id.effect_recycler_view;

    public static final int effect_smear = R.id.effect_smear;

    public static final int eis_anim_time = R.id.eis_anim_time;

    public static final int eis_delay_time = R.id.eis_delay_time;

    public static final int eqx_page_widget = R.id.eqx_page_widget;

    public static final int eqx_screen_widget = R.id.eqx_screen_widget;

    public static final int espw = R.id.espw;

    public static final int esrg_gradient_direction = R.id.esrg_gradient_direction;

    public static final int esrg_smear_ratio = R.id.esrg_smear_ratio;

    public static final int esrg_start_type = R.id.esrg_start_type;

    public static final int et_bottom_show_hint = R.id.et_bottom_show_hint;

    public static final int et_commodity_inventory = R.id.et_commodity_inventory;

    public static final int et_commodity_name = R.id.et_commodity_name;

    public static final int et_commodity_price = R.id.et_commodity_price;

    public static final int et_content = R.id.et_content;

    public static final int et_custom_service_link = R.id.et_custom_service_link;

    public static final int et_default_text = R.id.et_default_text;

    public static final int et_default_writing = R.id.et_default_writing;

    public static final int et_fill_at_most = R.id.et_fill_at_most;

    public static final int et_font_des = R.id.et_font_des;

    public static final int et_high_options_content = R.id.et_high_options_content;

    public static final int et_hint = R.id.et_hint;

    public static final int et_hint_des = R.id.et_hint_des;

    public static final int et_input_srarchcotent = R.id.et_input_srarchcotent;

    public static final int et_limit_time = R.id.et_limit_time;

    public static final int et_link = R.id.et_link;

    public static final int et_lower_options_content = R.id.et_lower_options_content;

    public static final int et_minimum = R.id.et_minimum;

    public static final int et_name = R.id.et_name;

    public static final int et_one_content = R.id.et_one_content;

    public static final int et_phone = R.id.et_phone;

    public static final int et_please_input_count = R.id.et_please_input_count;

    public static final int et_product_tips = R.id.et_product_tips;

    public static final int et_punch_in_title = R.id.et_punch_in_title;

    public static final int et_purchase_limit_num = R.id.et_purchase_limit_num;

    public static final int et_read_des = R.id.et_read_des;

    public static final int et_read_link = R.id.et_read_link;

    public static final int et_reward_barrage = R.id.et_reward_barrage;

    public static final int et_reward_cnt = R.id.et_reward_cnt;

    public static final int et_reward_desc = R.id.et_reward_desc;

    public static final int et_scribing_price = R.id.et_scribing_price;

    public static final int et_search = R.id.et_search;

    public static final int et_search_hint = R.id.et_search_hint;

    public static final int et_search_hint_name = R.id.et_search_hint_name;

    public static final int et_seller_nickname = R.id.et_seller_nickname;

    public static final int et_seller_phone = R.id.et_seller_phone;

    public static final int et_set_initial_times = R.id.et_set_initial_times;

    public static final int et_set_origin_times = R.id.et_set_origin_times;

    public static final int et_set_vote_initial_times = R.id.et_set_vote_initial_times;

    public static final int et_single_multiple_choice = R.id.et_single_multiple_choice;

    public static final int et_smear_tip = R.id.et_smear_tip;

    public static final int et_telephone = R.id.et_telephone;

    public static final int et_three_content = R.id.et_three_content;

    public static final int et_tip = R.id.et_tip;

    public static final int et_title = R.id.et_title;

    public static final int et_total_limit = R.id.et_total_limit;

    public static final int et_two_content = R.id.et_two_content;

    public static final int et_virtual_num = R.id.et_virtual_num;

    public static final int et_visits_number = R.id.et_visits_number;

    public static final int et_watermark_name = R.id.et_watermark_name;

    public static final int fl_all_template = R.id.fl_all_template;

    public static final int fl_bg_parent = R.id.fl_bg_parent;

    public static final int fl_bottom_menu_parent = R.id.fl_bottom_menu_parent;

    public static final int fl_bottom_root = R.id.fl_bottom_root;

    public static final int fl_container = R.id.fl_container;

    public static final int fl_cover_container = R.id.fl_cover_container;

    public static final int fl_edit_area = R.id.fl_edit_area;

    public static final int fl_editor_detail_anim_menu = R.id.fl_editor_detail_anim_menu;

    public static final int fl_editor_detail_link_menu = R.id.fl_editor_detail_link_menu;

    public static final int fl_editor_detail_text_menu = R.id.fl_editor_detail_text_menu;

    public static final int fl_editor_parent = R.id.fl_editor_parent;

    public static final int fl_editor_root = R.id.fl_editor_root;

    public static final int fl_effect_container = R.id.fl_effect_container;

    public static final int fl_export_long_image = R.id.fl_export_long_image;

    public static final int fl_item_form_wx_head = R.id.fl_item_form_wx_head;

    public static final int fl_kinetic_effect = R.id.fl_kinetic_effect;

    public static final int fl_lock_bottom = R.id.fl_lock_bottom;

    public static final int fl_mask = R.id.fl_mask;

    public static final int fl_menu_container = R.id.fl_menu_container;

    public static final int fl_menu_lottery_root = R.id.fl_menu_lottery_root;

    public static final int fl_menu_shape_root = R.id.fl_menu_shape_root;

    public static final int fl_one = R.id.fl_one;

    public static final int fl_page_cache = R.id.fl_page_cache;

    public static final int fl_page_manager_parent = R.id.fl_page_manager_parent;

    public static final int fl_pay = R.id.fl_pay;

    public static final int fl_pic_watermark = R.id.fl_pic_watermark;

    public static final int fl_preview_current_page_bottom = R.id.fl_preview_current_page_bottom;

    public static final int fl_revoke_bottom = R.id.fl_revoke_bottom;

    public static final int fl_search_framebottom = R.id.fl_search_framebottom;

    public static final int fl_select_style_parent = R.id.fl_select_style_parent;

    public static final int fl_send_container = R.id.fl_send_container;

    public static final int fl_start_select_page = R.id.fl_start_select_page;

    public static final int fl_title_parent = R.id.fl_title_parent;

    public static final int fl_title_root = R.id.fl_title_root;

    public static final int fl_two = R.id.fl_two;

    public static final int fl_views = R.id.fl_views;

    public static final int fl_vip_buy_parent = R.id.fl_vip_buy_parent;

    public static final int fl_vote_cover_parent = R.id.fl_vote_cover_parent;

    public static final int fl_watermark_pic = R.id.fl_watermark_pic;

    public static final int fl_webview_container = R.id.fl_webview_container;

    public static final int fl_widget_layer = R.id.fl_widget_layer;

    public static final int flowlayout = R.id.flowlayout;

    public static final int form_check_type_listview = R.id.form_check_type_listview;

    public static final int form_menu_text = R.id.form_menu_text;

    public static final int form_wsv = R.id.form_wsv;

    public static final int git_image_preview = R.id.git_image_preview;

    public static final int giv = R.id.giv;

    public static final int gv_anim = R.id.gv_anim;

    public static final int gv_bg_color = R.id.gv_bg_color;

    public static final int gv_bg_pic = R.id.gv_bg_pic;

    public static final int gv_category = R.id.gv_category;

    public static final int h5_list_title_bar = R.id.h5_list_title_bar;

    public static final int holder_top = R.id.holder_top;

    public static final int hon_cancel = R.id.hon_cancel;

    public static final int hon_fill = R.id.hon_fill;

    public static final int hon_underline = R.id.hon_underline;

    public static final int hs_anim = R.id.hs_anim;

    public static final int ib_back = R.id.ib_back;

    public static final int ib_cancel = R.id.ib_cancel;

    public static final int ib_delete = R.id.ib_delete;

    public static final int ib_right = R.id.ib_right;

    public static final int ib_save = R.id.ib_save;

    public static final int ic_deal_select = R.id.ic_deal_select;

    public static final int icon = R.id.icon;

    public static final int image_view = R.id.image_view;

    public static final int img_no_sample_tip = R.id.img_no_sample_tip;

    public static final int img_tip = R.id.img_tip;

    public static final int input = R.id.input;

    public static final int isb_times = R.id.isb_times;

    public static final int iv_add = R.id.iv_add;

    public static final int iv_add_local_pic = R.id.iv_add_local_pic;

    public static final int iv_add_page = R.id.iv_add_page;

    public static final int iv_add_purchase_limit_num = R.id.iv_add_purchase_limit_num;

    public static final int iv_add_virtual_num = R.id.iv_add_virtual_num;

    public static final int iv_add_widget = R.id.iv_add_widget;

    public static final int iv_alignment_justify = R.id.iv_alignment_justify;

    public static final int iv_alignment_left = R.id.iv_alignment_left;

    public static final int iv_alignment_middle = R.id.iv_alignment_middle;

    public static final int iv_alignment_right = R.id.iv_alignment_right;

    public static final int iv_allow_all_visitor_question = R.id.iv_allow_all_visitor_question;

    public static final int iv_anim = R.id.iv_anim;

    public static final int iv_anim_cancle = R.id.iv_anim_cancle;

    public static final int iv_anim_cancle_h5 = R.id.iv_anim_cancle_h5;

    public static final int iv_anim_ensure = R.id.iv_anim_ensure;

    public static final int iv_anim_ensure_h5 = R.id.iv_anim_ensure_h5;

    public static final int iv_anim_map = R.id.iv_anim_map;

    public static final int iv_anim_pic = R.id.iv_anim_pic;

    public static final int iv_anim_score = R.id.iv_anim_score;

    public static final int iv_animation = R.id.iv_animation;

    public static final int iv_anti_brush = R.id.iv_anti_brush;

    public static final int iv_back = R.id.iv_back;

    public static final int iv_barrage_icon = R.id.iv_barrage_icon;

    public static final int iv_bg = R.id.iv_bg;

    public static final int iv_bg_bottom = R.id.iv_bg_bottom;

    public static final int iv_bg_cover = R.id.iv_bg_cover;

    public static final int iv_bg_picture = R.id.iv_bg_picture;

    public static final int iv_bg_replace = R.id.iv_bg_replace;

    public static final int iv_bg_style_color = R.id.iv_bg_style_color;

    public static final int iv_bg_top = R.id.iv_bg_top;

    public static final int iv_bgmenu_blue_boreder = R.id.iv_bgmenu_blue_boreder;

    public static final int iv_big = R.id.iv_big;

    public static final int iv_border = R.id.iv_border;

    public static final int iv_btn_icon = R.id.iv_btn_icon;

    public static final int iv_bullet_cancel_style = R.id.iv_bullet_cancel_style;

    public static final int iv_bullet_style_ensure = R.id.iv_bullet_style_ensure;

    public static final int iv_cancel = R.id.iv_cancel;

    public static final int iv_cancel_edit = R.id.iv_cancel_edit;

    public static final int iv_cancle = R.id.iv_cancle;

    public static final int iv_carousel = R.id.iv_carousel;

    public static final int iv_circle_style_bgcolor = R.id.iv_circle_style_bgcolor;

    public static final int iv_circle_style_color = R.id.iv_circle_style_color;

    public static final int iv_circle_style_number_color = R.id.iv_circle_style_number_color;

    public static final int iv_clear = R.id.iv_clear;

    public static final int iv_clear_leave_message = R.id.iv_clear_leave_message;

    public static final int iv_close = R.id.iv_close;

    public static final int iv_collect = R.id.iv_collect;

    public static final int iv_collect_pic = R.id.iv_collect_pic;

    public static final int iv_color_arrow = R.id.iv_color_arrow;

    public static final int iv_comment_status = R.id.iv_comment_status;

    public static final int iv_commodity_cover = R.id.iv_commodity_cover;

    public static final int iv_complete = R.id.iv_complete;

    public static final int iv_config = R.id.iv_config;

    public static final int iv_confirm = R.id.iv_confirm;

    public static final int iv_contestant = R.id.iv_contestant;

    public static final int iv_copy_page = R.id.iv_copy_page;

    public static final int iv_copy_self = R.id.iv_copy_self;

    public static final int iv_copy_widget = R.id.iv_copy_widget;

    public static final int iv_cover = R.id.iv_cover;

    public static final int iv_cover_video = R.id.iv_cover_video;

    public static final int iv_cumulative = R.id.iv_cumulative;

    public static final int iv_customer_service = R.id.iv_customer_service;

    public static final int iv_deadline_checkbox = R.id.iv_deadline_checkbox;

    public static final int iv_delete = R.id.iv_delete;

    public static final int iv_delete_current_content = R.id.iv_delete_current_content;

    public static final int iv_delete_input = R.id.iv_delete_input;

    public static final int iv_delete_page = R.id.iv_delete_page;

    public static final int iv_delete_pic = R.id.iv_delete_pic;

    public static final int iv_delete_service = R.id.iv_delete_service;

    public static final int iv_delete_specification_item = R.id.iv_delete_specification_item;

    public static final int iv_delete_specification_value = R.id.iv_delete_specification_value;

    public static final int iv_delete_watermark_pic = R.id.iv_delete_watermark_pic;

    public static final int iv_dismiss = R.id.iv_dismiss;

    public static final int iv_download = R.id.iv_download;

    public static final int iv_drag = R.id.iv_drag;

    public static final int iv_edit = R.id.iv_edit;

    public static final int iv_edit_back = R.id.iv_edit_back;

    public static final int iv_edit_ensure = R.id.iv_edit_ensure;

    public static final int iv_edit_form_back = R.id.iv_edit_form_back;

    public static final int iv_edit_form_confirm = R.id.iv_edit_form_confirm;

    public static final int iv_edit_pic = R.id.iv_edit_pic;

    public static final int iv_edit_service = R.id.iv_edit_service;

    public static final int iv_edit_text = R.id.iv_edit_text;

    public static final int iv_edit_text_key_bord = R.id.iv_edit_text_key_bord;

    public static final int iv_edit_video = R.id.iv_edit_video;

    public static final int iv_empty = R.id.iv_empty;

    public static final int iv_end_time = R.id.iv_end_time;

    public static final int iv_ensure = R.id.iv_ensure;

    public static final int iv_ensure_edit = R.id.iv_ensure_edit;

    public static final int iv_extra_vote_question = R.id.iv_extra_vote_question;

    public static final int iv_filter = R.id.iv_filter;

    public static final int iv_flag = R.id.iv_flag;

    public static final int iv_flip_mode_curr_page = R.id.iv_flip_mode_curr_page;

    public static final int iv_flip_mode_last_page = R.id.iv_flip_mode_last_page;

    public static final int iv_form_cancel = R.id.iv_form_cancel;

    public static final int iv_form_ensure = R.id.iv_form_ensure;

    public static final int iv_form_must_fill_checkbox = R.id.iv_form_must_fill_checkbox;

    public static final int iv_form_select = R.id.iv_form_select;

    public static final int iv_format_picture = R.id.iv_format_picture;

    public static final int iv_free_limit_icon = R.id.iv_free_limit_icon;

    public static final int iv_free_now = R.id.iv_free_now;

    public static final int iv_go_end_logo = R.id.iv_go_end_logo;

    public static final int iv_group_location = R.id.iv_group_location;

    public static final int iv_h5_export_hd_image = R.id.iv_h5_export_hd_image;

    public static final int iv_head_image = R.id.iv_head_image;

    public static final int iv_hide = R.id.iv_hide;

    public static final int iv_hint_get_customer_service_link = R.id.iv_hint_get_customer_service_link;

    public static final int iv_hint_question = R.id.iv_hint_question;

    public static final int iv_hint_show_at_all_page = R.id.iv_hint_show_at_all_page;

    public static final int iv_horizon_fill = R.id.iv_horizon_fill;

    public static final int iv_horizon_underline = R.id.iv_horizon_underline;

    public static final int iv_icon = R.id.iv_icon;

    public static final int iv_icon1 = R.id.iv_icon1;

    public static final int iv_icon2 = R.id.iv_icon2;

    public static final int iv_icon3 = R.id.iv_icon3;

    public static final int iv_image = R.id.iv_image;

    public static final int iv_images = R.id.iv_images;

    public static final int iv_img = R.id.iv_img;

    public static final int iv_img_fillet = R.id.iv_img_fillet;

    public static final int iv_img_frame = R.id.iv_img_frame;

    public static final int iv_information_punch_in = R.id.iv_information_punch_in;

    public static final int iv_init_time_question = R.id.iv_init_time_question;

    public static final int iv_input = R.id.iv_input;

    public static final int iv_item = R.id.iv_item;

    public static final int iv_keyboard_location = R.id.iv_keyboard_location;

    public static final int iv_least_button_checkbox = R.id.iv_least_button_checkbox;

    public static final int iv_left_right_layout = R.id.iv_left_right_layout;

    public static final int iv_line = R.id.iv_line;

    public static final int iv_line_collection_mode = R.id.iv_line_collection_mode;

    public static final int iv_line_like_style = R.id.iv_line_like_style;

    public static final int iv_line_space = R.id.iv_line_space;

    public static final int iv_line_style = R.id.iv_line_style;

    public static final int iv_link_bottom_bg = R.id.iv_link_bottom_bg;

    public static final int iv_link_cancle_h5 = R.id.iv_link_cancle_h5;

    public static final int iv_link_ensure_h5 = R.id.iv_link_ensure_h5;

    public static final int iv_link_tag = R.id.iv_link_tag;

    public static final int iv_load_page_logo = R.id.iv_load_page_logo;

    public static final int iv_loc = R.id.iv_loc;

    public static final int iv_location = R.id.iv_location;

    public static final int iv_lock = R.id.iv_lock;

    public static final int iv_lock_bottom = R.id.iv_lock_bottom;

    public static final int iv_lock_status = R.id.iv_lock_status;

    public static final int iv_logo = R.id.iv_logo;

    public static final int iv_lp_copy_replace_tips = R.id.iv_lp_copy_replace_tips;

    public static final int iv_mask = R.id.iv_mask;

    public static final int iv_member_free = R.id.iv_member_free;

    public static final int iv_micro_signal_picture = R.id.iv_micro_signal_picture;

    public static final int iv_middle = R.id.iv_middle;

    public static final int iv_minus = R.id.iv_minus;

    public static final int iv_minus_purchase_limit_num = R.id.iv_minus_purchase_limit_num;

    public static final int iv_minus_virtual_num = R.id.iv_minus_virtual_num;

    public static final int iv_move_bottom = R.id.iv_move_bottom;

    public static final int iv_move_down = R.id.iv_move_down;

    public static final int iv_move_top = R.id.iv_move_top;

    public static final int iv_move_up = R.id.iv_move_up;

    public static final int iv_msg_bord_cancle_h5 = R.id.iv_msg_bord_cancle_h5;

    public static final int iv_msg_bord_ensure_h5 = R.id.iv_msg_bord_ensure_h5;

    public static final int iv_msg_style = R.id.iv_msg_style;

    public static final int iv_multi_select = R.id.iv_multi_select;

    public static final int iv_multiple_choice = R.id.iv_multiple_choice;

    public static final int iv_no_effect = R.id.iv_no_effect;

    public static final int iv_no_list_option = R.id.iv_no_list_option;

    public static final int iv_number_style_all = R.id.iv_number_style_all;

    public static final int iv_number_style_simple = R.id.iv_number_style_simple;

    public static final int iv_off_shelf = R.id.iv_off_shelf;

    public static final int iv_official_account_picture = R.id.iv_official_account_picture;

    public static final int iv_one_take = R.id.iv_one_take;

    public static final int iv_option = R.id.iv_option;

    public static final int iv_option_random_checkbox = R.id.iv_option_random_checkbox;

    public static final int iv_page = R.id.iv_page;

    public static final int iv_page_menu_icon = R.id.iv_page_menu_icon;

    public static final int iv_page_selected = R.id.iv_page_selected;

    public static final int iv_panorama = R.id.iv_panorama;

    public static final int iv_pic = R.id.iv_pic;

    public static final int iv_pic_cancle_h5 = R.id.iv_pic_cancle_h5;

    public static final int iv_pic_ensure_h5 = R.id.iv_pic_ensure_h5;

    public static final int iv_pic_line = R.id.iv_pic_line;

    public static final int iv_pic_watermark_new_labal = R.id.iv_pic_watermark_new_labal;

    public static final int iv_picture_des = R.id.iv_picture_des;

    public static final int iv_praise_head = R.id.iv_praise_head;

    public static final int iv_preview = R.id.iv_preview;

    public static final int iv_preview_current_page = R.id.iv_preview_current_page;

    public static final int iv_preview_pic = R.id.iv_preview_pic;

    public static final int iv_qr_code_1 = R.id.iv_qr_code_1;

    public static final int iv_qr_code_2 = R.id.iv_qr_code_2;

    public static final int iv_qr_code_4 = R.id.iv_qr_code_4;

    public static final int iv_random_color_choice = R.id.iv_random_color_choice;

    public static final int iv_random_color_question = R.id.iv_random_color_question;

    public static final int iv_rank_page_question = R.id.iv_rank_page_question;

    public static final int iv_record = R.id.iv_record;

    public static final int iv_registration_bg_style_color = R.id.iv_registration_bg_style_color;

    public static final int iv_registration_color_arrow = R.id.iv_registration_color_arrow;

    public static final int iv_remove = R.id.iv_remove;

    public static final int iv_remove_head_image = R.id.iv_remove_head_image;

    public static final int iv_remove_item = R.id.iv_remove_item;

    public static final int iv_remove_widget = R.id.iv_remove_widget;

    public static final int iv_revoke = R.id.iv_revoke;

    public static final int iv_revoke_bottom = R.id.iv_revoke_bottom;

    public static final int iv_save = R.id.iv_save;

    public static final int iv_save_page_flip = R.id.iv_save_page_flip;

    public static final int iv_scene_search_bk = R.id.iv_scene_search_bk;

    public static final int iv_score_eight = R.id.iv_score_eight;

    public static final int iv_score_first = R.id.iv_score_first;

    public static final int iv_score_five = R.id.iv_score_five;

    public static final int iv_score_flower = R.id.iv_score_flower;

    public static final int iv_score_four = R.id.iv_score_four;

    public static final int iv_score_gesture = R.id.iv_score_gesture;

    public static final int iv_score_heart = R.id.iv_score_heart;

    public static final int iv_score_must_fill_checkbox = R.id.iv_score_must_fill_checkbox;

    public static final int iv_score_nigh = R.id.iv_score_nigh;

    public static final int iv_score_num = R.id.iv_score_num;

    public static final int iv_score_second = R.id.iv_score_second;

    public static final int iv_score_seven = R.id.iv_score_seven;

    public static final int iv_score_six = R.id.iv_score_six;

    public static final int iv_score_star = R.id.iv_score_star;

    public static final int iv_score_ten = R.id.iv_score_ten;

    public static final int iv_score_ten0 = R.id.iv_score_ten0;

    public static final int iv_score_three = R.id.iv_score_three;

    public static final int iv_select = R.id.iv_select;

    public static final int iv_select_bg_color = R.id.iv_select_bg_color;

    public static final int iv_select_border_color = R.id.iv_select_border_color;

    public static final int iv_select_btn_color = R.id.iv_select_btn_color;

    public static final int iv_select_bullet_color = R.id.iv_select_bullet_color;

    public static final int iv_select_content_clock_in = R.id.iv_select_content_clock_in;

    public static final int iv_select_icon_bg_color = R.id.iv_select_icon_bg_color;

    public static final int iv_select_icon_color = R.id.iv_select_icon_color;

    public static final int iv_select_input_box_color = R.id.iv_select_input_box_color;

    public static final int iv_select_must_fill_checkbox = R.id.iv_select_must_fill_checkbox;

    public static final int iv_select_number_format = R.id.iv_select_number_format;

    public static final int iv_select_option = R.id.iv_select_option;

    public static final int iv_select_order = R.id.iv_select_order;

    public static final int iv_select_oval = R.id.iv_select_oval;

    public static final int iv_select_rect = R.id.iv_select_rect;

    public static final int iv_select_subject_color = R.id.iv_select_subject_color;

    public static final int iv_select_text_color = R.id.iv_select_text_color;

    public static final int iv_select_title_color = R.id.iv_select_title_color;

    public static final int iv_selected = R.id.iv_selected;

    public static final int iv_send = R.id.iv_send;

    public static final int iv_service = R.id.iv_service;

    public static final int iv_share_number = R.id.iv_share_number;

    public static final int iv_show_number_of_checkbox = R.id.iv_show_number_of_checkbox;

    public static final int iv_show_question = R.id.iv_show_question;

    public static final int iv_single_choice = R.id.iv_single_choice;

    public static final int iv_small = R.id.iv_small;

    public static final int iv_sms = R.id.iv_sms;

    public static final int iv_solid_color_choice = R.id.iv_solid_color_choice;

    public static final int iv_specification_close = R.id.iv_specification_close;

    public static final int iv_specification_question = R.id.iv_specification_question;

    public static final int iv_sponsor = R.id.iv_sponsor;

    public static final int iv_sponsor_portrait = R.id.iv_sponsor_portrait;

    public static final int iv_statistics = R.id.iv_statistics;

    public static final int iv_status = R.id.iv_status;

    public static final int iv_style = R.id.iv_style;

    public static final int iv_style_bold = R.id.iv_style_bold;

    public static final int iv_style_cover = R.id.iv_style_cover;

    public static final int iv_style_italic = R.id.iv_style_italic;

    public static final int iv_style_stroke = R.id.iv_style_stroke;

    public static final int iv_style_underline = R.id.iv_style_underline;

    public static final int iv_submit_read_question = R.id.iv_submit_read_question;

    public static final int iv_switch_all_visitor = R.id.iv_switch_all_visitor;

    public static final int iv_switch_submit_need_read = R.id.iv_switch_submit_need_read;

    public static final int iv_tab_btn_type1 = R.id.iv_tab_btn_type1;

    public static final int iv_tab_btn_type2 = R.id.iv_tab_btn_type2;

    public static final int iv_tab_btn_type3 = R.id.iv_tab_btn_type3;

    public static final int iv_tab_btn_type4 = R.id.iv_tab_btn_type4;

    public static final int iv_template_blue_border = R.id.iv_template_blue_border;

    public static final int iv_text_orientation = R.id.iv_text_orientation;

    public static final int iv_text_style_color = R.id.iv_text_style_color;

    public static final int iv_textanim_blue_border = R.id.iv_textanim_blue_border;

    public static final int iv_thumbnail = R.id.iv_thumbnail;

    public static final int iv_time_limit_hint = R.id.iv_time_limit_hint;

    public static final int iv_top_bottom_layout = R.id.iv_top_bottom_layout;

    public static final int iv_total_limit_hint = R.id.iv_total_limit_hint;

    public static final int iv_type_check_up_down = R.id.iv_type_check_up_down;

    public static final int iv_underline = R.id.iv_underline;

    public static final int iv_update_load_page_logo = R.id.iv_update_load_page_logo;

    public static final int iv_upgrade_member = R.id.iv_upgrade_member;

    public static final int iv_upload_file_type = R.id.iv_upload_file_type;

    public static final int iv_video = R.id.iv_video;

    public static final int iv_vip_help_guide = R.id.iv_vip_help_guide;

    public static final int iv_visit_number = R.id.iv_visit_number;

    public static final int iv_visits = R.id.iv_visits;

    public static final int iv_vote_check = R.id.iv_vote_check;

    public static final int iv_vote_count_down = R.id.iv_vote_count_down;

    public static final int iv_vote_invite = R.id.iv_vote_invite;

    public static final int iv_vote_limit_checkbox = R.id.iv_vote_limit_checkbox;

    public static final int iv_vote_line = R.id.iv_vote_line;

    public static final int iv_watermark_close = R.id.iv_watermark_close;

    public static final int iv_watermark_full_screen = R.id.iv_watermark_full_screen;

    public static final int iv_watermark_hide = R.id.iv_watermark_hide;

    public static final int iv_watermark_logo = R.id.iv_watermark_logo;

    public static final int iv_watermark_pic = R.id.iv_watermark_pic;

    public static final int iv_watermark_save = R.id.iv_watermark_save;

    public static final int iv_wechat_group_picture = R.id.iv_wechat_group_picture;

    public static final int iv_widget_icon = R.id.iv_widget_icon;

    public static final int iv_widget_img = R.id.iv_widget_img;

    public static final int iv_widget_layer = R.id.iv_widget_layer;

    public static final int iv_widget_lyrics = R.id.iv_widget_lyrics;

    public static final int iv_wx_anti_brush = R.id.iv_wx_anti_brush;

    public static final int keyboard = R.id.keyboard;

    public static final int lcsw_bg_color = R.id.lcsw_bg_color;

    public static final int lcsw_bg_select_color = R.id.lcsw_bg_select_color;

    public static final int lcsw_border_color = R.id.lcsw_border_color;

    public static final int ld_change_image = R.id.ld_change_image;

    public static final int ld_crop_image = R.id.ld_crop_image;

    public static final int leftdeliver = R.id.leftdeliver;

    public static final int link = R.id.link;

    public static final int link_address = R.id.link_address;

    public static final int link_title = R.id.link_title;

    public static final int link_value = R.id.link_value;

    public static final int link_wrapper = R.id.link_wrapper;

    public static final int listview_least_select = R.id.listview_least_select;

    public static final int ll_add = R.id.ll_add;

    public static final int ll_add_container = R.id.ll_add_container;

    public static final int ll_add_element = R.id.ll_add_element;

    public static final int ll_add_image = R.id.ll_add_image;

    public static final int ll_add_image_text = R.id.ll_add_image_text;

    public static final int ll_add_map_widget = R.id.ll_add_map_widget;

    public static final int ll_add_micro_signal_qr_code = R.id.ll_add_micro_signal_qr_code;

    public static final int ll_add_official_account = R.id.ll_add_official_account;

    public static final int ll_add_phone = R.id.ll_add_phone;

    public static final int ll_add_pic_parent = R.id.ll_add_pic_parent;

    public static final int ll_add_picture = R.id.ll_add_picture;

    public static final int ll_add_select = R.id.ll_add_select;

    public static final int ll_add_text = R.id.ll_add_text;

    public static final int ll_add_title = R.id.ll_add_title;

    public static final int ll_add_video = R.id.ll_add_video;

    public static final int ll_add_watermark_pic = R.id.ll_add_watermark_pic;

    public static final int ll_add_wechat_group_qr_code = R.id.ll_add_wechat_group_qr_code;

    public static final int ll_add_widget = R.id.ll_add_widget;

    public static final int ll_advanced = R.id.ll_advanced;

    public static final int ll_agree_type_finger = R.id.ll_agree_type_finger;

    public static final int ll_agree_type_flower = R.id.ll_agree_type_flower;

    public static final int ll_agree_type_love = R.id.ll_agree_type_love;

    public static final int ll_agree_type_red_flag = R.id.ll_agree_type_red_flag;

    public static final int ll_all_template = R.id.ll_all_template;

    public static final int ll_all_visitor_rv_parent = R.id.ll_all_visitor_rv_parent;

    public static final int ll_allow_all_visitor = R.id.ll_allow_all_visitor;

    public static final int ll_allow_all_visitor_parent = R.id.ll_allow_all_visitor_parent;

    public static final int ll_anim = R.id.ll_anim;

    public static final int ll_anim_score = R.id.ll_anim_score;

    public static final int ll_animation = R.id.ll_animation;

    public static final int ll_arrange_mode = R.id.ll_arrange_mode;

    public static final int ll_art_text = R.id.ll_art_text;

    public static final int ll_back = R.id.ll_back;

    public static final int ll_batch_copy = R.id.ll_batch_copy;

    public static final int ll_batch_replace = R.id.ll_batch_replace;

    public static final int ll_bg_color = R.id.ll_bg_color;

    public static final int ll_bg_cut = R.id.ll_bg_cut;

    public static final int ll_bg_del = R.id.ll_bg_del;

    public static final int ll_bg_line_color = R.id.ll_bg_line_color;

    public static final int ll_bg_replace = R.id.ll_bg_replace;

    public static final int ll_border = R.id.ll_border;

    public static final int ll_border_color = R.id.ll_border_color;

    public static final int ll_bottom_bg_color_root = R.id.ll_bottom_bg_color_root;

    public static final int ll_bottom_bg_pic_root = R.id.ll_bottom_bg_pic_root;

    public static final int ll_bottom_container_inner = R.id.ll_bottom_container_inner;

    public static final int ll_bottom_effects = R.id.ll_bottom_effects;

    public static final int ll_bottom_menu = R.id.ll_bottom_menu;

    public static final int ll_bottom_parent = R.id.ll_bottom_parent;

    public static final int ll_btn_color = R.id.ll_btn_color;

    public static final int ll_btn_container = R.id.ll_btn_container;

    public static final int ll_btn_icon_color = R.id.ll_btn_icon_color;

    public static final int ll_btn_root = R.id.ll_btn_root;

    public static final int ll_bullet_color = R.id.ll_bullet_color;

    public static final int ll_bullet_parent = R.id.ll_bullet_parent;

    public static final int ll_button_container = R.id.ll_button_container;

    public static final int ll_button_style_setting = R.id.ll_button_style_setting;

    public static final int ll_buy_vip = R.id.ll_buy_vip;

    public static final int ll_buy_vip_hint = R.id.ll_buy_vip_hint;

    public static final int ll_cancel_form_horizon_style = R.id.ll_cancel_form_horizon_style;

    public static final int ll_cancel_form_input_size = R.id.ll_cancel_form_input_size;

    public static final int ll_cancel_form_input_style = R.id.ll_cancel_form_input_style;

    public static final int ll_cancel_parent = R.id.ll_cancel_parent;

    public static final int ll_chang_replacement = R.id.ll_chang_replacement;

    public static final int ll_change_color = R.id.ll_change_color;

    public static final int ll_change_image = R.id.ll_change_image;

    public static final int ll_change_logo = R.id.ll_change_logo;

    public static final int ll_change_message = R.id.ll_change_message;

    public static final int ll_change_page = R.id.ll_change_page;

    public static final int ll_change_picture_video = R.id.ll_change_picture_video;

    public static final int ll_change_sound = R.id.ll_change_sound;

    public static final int ll_change_time = R.id.ll_change_time;

    public static final int ll_change_type = R.id.ll_change_type;

    public static final int ll_change_video = R.id.ll_change_video;

    public static final int ll_check_wrap_parent = R.id.ll_check_wrap_parent;

    public static final int ll_child = R.id.ll_child;

    public static final int ll_child_parent = R.id.ll_child_parent;

    public static final int ll_choice_parent = R.id.ll_choice_parent;

    public static final int ll_city_content = R.id.ll_city_content;

    public static final int ll_clear_history = R.id.ll_clear_history;

    public static final int ll_click_time_parent = R.id.ll_click_time_parent;

    public static final int ll_close_page_menu = R.id.ll_close_page_menu;

    public static final int ll_collection_limit_parent = R.id.ll_collection_limit_parent;

    public static final int ll_collection_manage = R.id.ll_collection_manage;

    public static final int ll_color = R.id.ll_color;

    public static final int ll_color_panel = R.id.ll_color_panel;

    public static final int ll_color_parent_one = R.id.ll_color_parent_one;

    public static final int ll_color_parent_three = R.id.ll_color_parent_three;

    public static final int ll_color_parent_two = R.id.ll_color_parent_two;

    public static final int ll_comment_location = R.id.ll_comment_location;

    public static final int ll_container = R.id.ll_container;

    public static final int ll_content = R.id.ll_content;

    public static final int ll_content_clock_click_parent = R.id.ll_content_clock_click_parent;

    public static final int ll_content_container = R.id.ll_content_container;

    public static final int ll_content_parent = R.id.ll_content_parent;

    public static final int ll_content_punch_least_choice = R.id.ll_content_punch_least_choice;

    public static final int ll_content_punch_option = R.id.ll_content_punch_option;

    public static final int ll_copy_self = R.id.ll_copy_self;

    public static final int ll_copyright_carefree = R.id.ll_copyright_carefree;

    public static final int ll_copyright_hint = R.id.ll_copyright_hint;

    public static final int ll_count_down_parent = R.id.ll_count_down_parent;

    public static final int ll_crop_image = R.id.ll_crop_image;

    public static final int ll_crop_picture = R.id.ll_crop_picture;

    public static final int ll_cut_image = R.id.ll_cut_image;

    public static final int ll_data_container = R.id.ll_data_container;

    public static final int ll_date_type = R.id.ll_date_type;

    public static final int ll_dead_line = R.id.ll_dead_line;

    public static final int ll_deal_select_root = R.id.ll_deal_select_root;

    public static final int ll_default_style_setting = R.id.ll_default_style_setting;

    public static final int ll_defult_option = R.id.ll_defult_option;

    public static final int ll_delete = R.id.ll_delete;

    public static final int ll_desc = R.id.ll_desc;

    public static final int ll_detailed_content = R.id.ll_detailed_content;

    public static final int ll_device_limit_parent = R.id.ll_device_limit_parent;

    public static final int ll_dialog_content = R.id.ll_dialog_content;

    public static final int ll_drag = R.id.ll_drag;

    public static final int ll_drop_parent = R.id.ll_drop_parent;

    public static final int ll_edit = R.id.ll_edit;

    public static final int ll_edit_commodity = R.id.ll_edit_commodity;

    public static final int ll_edit_picture_have_picture_parent = R.id.ll_edit_picture_have_picture_parent;

    public static final int ll_edit_picture_no_picture_parent = R.id.ll_edit_picture_no_picture_parent;

    public static final int ll_edit_text_have_text_parent = R.id.ll_edit_text_have_text_parent;

    public static final int ll_edit_title_container = R.id.ll_edit_title_container;

    public static final int ll_edit_widget = R.id.ll_edit_widget;

    public static final int ll_editor_anim_menu = R.id.ll_editor_anim_menu;

    public static final int ll_editor_bg_ensure_menu = R.id.ll_editor_bg_ensure_menu;

    public static final int ll_editor_bottom_menu_root = R.id.ll_editor_bottom_menu_root;

    public static final int ll_editor_effect_first_menu = R.id.ll_editor_effect_first_menu;

    public static final int ll_editor_first_bg_menu = R.id.ll_editor_first_bg_menu;

    public static final int ll_editor_first_edit_anim_menu = R.id.ll_editor_first_edit_anim_menu;

    public static final int ll_editor_first_link_menu = R.id.ll_editor_first_link_menu;

    public static final int ll_editor_first_msg_menu = R.id.ll_editor_first_msg_menu;

    public static final int ll_editor_first_pic_menu = R.id.ll_editor_first_pic_menu;

    public static final int ll_editor_link_menu = R.id.ll_editor_link_menu;

    public static final int ll_editor_msg_bord_menu = R.id.ll_editor_msg_bord_menu;

    public static final int ll_editor_parent = R.id.ll_editor_parent;

    public static final int ll_editor_pic_menu = R.id.ll_editor_pic_menu;

    public static final int ll_editor_pic_text_title = R.id.ll_editor_pic_text_title;

    public static final int ll_editor_quick_text_first_menu = R.id.ll_editor_quick_text_first_menu;

    public static final int ll_editor_single_page_ensure_menu = R.id.ll_editor_single_page_ensure_menu;

    public static final int ll_editor_single_page_first_menu = R.id.ll_editor_single_page_first_menu;

    public static final int ll_editor_title_anim_menu = R.id.ll_editor_title_anim_menu;

    public static final int ll_end_time = R.id.ll_end_time;

    public static final int ll_end_time_parent = R.id.ll_end_time_parent;

    public static final int ll_et_text_black = R.id.ll_et_text_black;

    public static final int ll_export_long_picture_tip = R.id.ll_export_long_picture_tip;

    public static final int ll_export_without_watermark = R.id.ll_export_without_watermark;

    public static final int ll_fillet = R.id.ll_fillet;

    public static final int ll_filter = R.id.ll_filter;

    public static final int ll_find_example = R.id.ll_find_example;

    public static final int ll_fingerprint_blue_container = R.id.ll_fingerprint_blue_container;

    public static final int ll_fingerprint_pink_container = R.id.ll_fingerprint_pink_container;

    public static final int ll_fingerprint_white_container = R.id.ll_fingerprint_white_container;

    public static final int ll_first_step = R.id.ll_first_step;

    public static final int ll_flip_horizontal = R.id.ll_flip_horizontal;

    public static final int ll_flip_time = R.id.ll_flip_time;

    public static final int ll_flip_vertical = R.id.ll_flip_vertical;

    public static final int ll_float_parent = R.id.ll_float_parent;

    public static final int ll_font = R.id.ll_font;

    public static final int ll_font_size = R.id.ll_font_size;

    public static final int ll_for_send_invite = R.id.ll_for_send_invite;

    public static final int ll_form_editor_parent = R.id.ll_form_editor_parent;

    public static final int ll_form_email = R.id.ll_form_email;

    public static final int ll_form_name = R.id.ll_form_name;

    public static final int ll_form_qq = R.id.ll_form_qq;

    public static final int ll_form_setting_detail = R.id.ll_form_setting_detail;

    public static final int ll_form_telephone = R.id.ll_form_telephone;

    public static final int ll_form_wechat = R.id.ll_form_wechat;

    public static final int ll_get_commodity_fail = R.id.ll_get_commodity_fail;

    public static final int ll_get_verification_parent = R.id.ll_get_verification_parent;

    public static final int ll_group_add_parent = R.id.ll_group_add_parent;

    public static final int ll_group_data = R.id.ll_group_data;

    public static final int ll_group_parent = R.id.ll_group_parent;

    public static final int ll_have_service_parent = R.id.ll_have_service_parent;

    public static final int ll_have_sponsor_parent = R.id.ll_have_sponsor_parent;

    public static final int ll_have_stock = R.id.ll_have_stock;

    public static final int ll_hint = R.id.ll_hint;

    public static final int ll_hint_container = R.id.ll_hint_container;

    public static final int ll_hint_parent = R.id.ll_hint_parent;

    public static final int ll_holder = R.id.ll_holder;

    public static final int ll_horizon_fill_parent = R.id.ll_horizon_fill_parent;

    public static final int ll_horizon_parent = R.id.ll_horizon_parent;

    public static final int ll_horizon_underline_parent = R.id.ll_horizon_underline_parent;

    public static final int ll_icon_bg_color = R.id.ll_icon_bg_color;

    public static final int ll_icon_bg_color_parent = R.id.ll_icon_bg_color_parent;

    public static final int ll_icon_color = R.id.ll_icon_color;

    public static final int ll_icon_color_parent = R.id.ll_icon_color_parent;

    public static final int ll_icon_layout = R.id.ll_icon_layout;

    public static final int ll_icon_layout_two = R.id.ll_icon_layout_two;

    public static final int ll_image = R.id.ll_image;

    public static final int ll_image_cutout = R.id.ll_image_cutout;

    public static final int ll_image_text = R.id.ll_image_text;

    public static final int ll_img_fillet = R.id.ll_img_fillet;

    public static final int ll_img_frame = R.id.ll_img_frame;

    public static final int ll_information_punch_in = R.id.ll_information_punch_in;

    public static final int ll_information_punch_in_parent = R.id.ll_information_punch_in_parent;

    public static final int ll_input_box_color = R.id.ll_input_box_color;

    public static final int ll_input_box_color_parent = R.id.ll_input_box_color_parent;

    public static final int ll_input_parent = R.id.ll_input_parent;

    public static final int ll_item_age_scope = R.id.ll_item_age_scope;

    public static final int ll_item_big_pic_vote = R.id.ll_item_big_pic_vote;

    public static final int ll_item_blanks = R.id.ll_item_blanks;

    public static final int ll_item_blanks_horizontally = R.id.ll_item_blanks_horizontally;

    public static final int ll_item_commodity = R.id.ll_item_commodity;

    public static final int ll_item_container = R.id.ll_item_container;

    public static final int ll_item_date = R.id.ll_item_date;

    public static final int ll_item_drop = R.id.ll_item_drop;

    public static final int ll_item_form_works = R.id.ll_item_form_works;

    public static final int ll_item_gender = R.id.ll_item_gender;

    public static final int ll_item_id_card = R.id.ll_item_id_card;

    public static final int ll_item_link_widget = R.id.ll_item_link_widget;

    public static final int ll_item_multi_choice = R.id.ll_item_multi_choice;

    public static final int ll_item_multiple_blanks = R.id.ll_item_multiple_blanks;

    public static final int ll_item_name = R.id.ll_item_name;

    public static final int ll_item_order_remarks = R.id.ll_item_order_remarks;

    public static final int ll_item_phone = R.id.ll_item_phone;

    public static final int ll_item_pic_vote = R.id.ll_item_pic_vote;

    public static final int ll_item_picture = R.id.ll_item_picture;

    public static final int ll_item_province = R.id.ll_item_province;

    public static final int ll_item_purchaser = R.id.ll_item_purchaser;

    public static final int ll_item_purchaser_phone = R.id.ll_item_purchaser_phone;

    public static final int ll_item_qq = R.id.ll_item_qq;

    public static final int ll_item_qr_codes = R.id.ll_item_qr_codes;

    public static final int ll_item_receive_address = R.id.ll_item_receive_address;

    public static final int ll_item_score = R.id.ll_item_score;

    public static final int ll_item_short_answer = R.id.ll_item_short_answer;

    public static final int ll_item_single_choice = R.id.ll_item_single_choice;

    public static final int ll_item_text_vote = R.id.ll_item_text_vote;

    public static final int ll_item_time = R.id.ll_item_time;

    public static final int ll_item_title = R.id.ll_item_title;

    public static final int ll_item_upload = R.id.ll_item_upload;

    public static final int ll_item_video = R.id.ll_item_video;

    public static final int ll_item_video_vote = R.id.ll_item_video_vote;

    public static final int ll_item_video_widget = R.id.ll_item_video_widget;

    public static final int ll_item_vote_count_down = R.id.ll_item_vote_count_down;

    public static final int ll_item_vote_statistics = R.id.ll_item_vote_statistics;

    public static final int ll_item_wechat = R.id.ll_item_wechat;

    public static final int ll_item_words = R.id.ll_item_words;

    public static final int ll_left_right_layout = R.id.ll_left_right_layout;

    public static final int ll_like_style_parent = R.id.ll_like_style_parent;

    public static final int ll_limit_time_parent = R.id.ll_limit_time_parent;

    public static final int ll_link = R.id.ll_link;

    public static final int ll_lock_tip = R.id.ll_lock_tip;

    public static final int ll_logo_container = R.id.ll_logo_container;

    public static final int ll_logo_container_4 = R.id.ll_logo_container_4;

    public static final int ll_lottery_anim = R.id.ll_lottery_anim;

    public static final int ll_lottery_delete = R.id.ll_lottery_delete;

    public static final int ll_lottery_edit = R.id.ll_lottery_edit;

    public static final int ll_lp_add_form = R.id.ll_lp_add_form;

    public static final int ll_lp_add_map = R.id.ll_lp_add_map;

    public static final int ll_lp_add_qr_code = R.id.ll_lp_add_qr_code;

    public static final int ll_lp_add_video = R.id.ll_lp_add_video;

    public static final int ll_lp_picture_parent = R.id.ll_lp_picture_parent;

    public static final int ll_lp_sms_verification = R.id.ll_lp_sms_verification;

    public static final int ll_lp_telephone = R.id.ll_lp_telephone;

    public static final int ll_manage_group = R.id.ll_manage_group;

    public static final int ll_manage_group_parent = R.id.ll_manage_group_parent;

    public static final int ll_mask = R.id.ll_mask;

    public static final int ll_max_choose_cnt = R.id.ll_max_choose_cnt;

    public static final int ll_max_option = R.id.ll_max_option;

    public static final int ll_max_upload_file = R.id.ll_max_upload_file;

    public static final int ll_menu = R.id.ll_menu;

    public static final int ll_menu_container = R.id.ll_menu_container;

    public static final int ll_menu_top = R.id.ll_menu_top;

    public static final int ll_middle = R.id.ll_middle;

    public static final int ll_min_choose_cnt = R.id.ll_min_choose_cnt;

    public static final int ll_more_parent = R.id.ll_more_parent;

    public static final int ll_move_bottom = R.id.ll_move_bottom;

    public static final int ll_move_down = R.id.ll_move_down;

    public static final int ll_move_top = R.id.ll_move_top;

    public static final int ll_move_up = R.id.ll_move_up;

    public static final int ll_msg_anim = R.id.ll_msg_anim;

    public static final int ll_msg_color = R.id.ll_msg_color;

    public static final int ll_msg_edit = R.id.ll_msg_edit;

    public static final int ll_msg_root = R.id.ll_msg_root;

    public static final int ll_msg_style = R.id.ll_msg_style;

    public static final int ll_multi_specification_child_parent = R.id.ll_multi_specification_child_parent;

    public static final int ll_multi_specification_price_inventory = R.id.ll_multi_specification_price_inventory;

    public static final int ll_multiline_text = R.id.ll_multiline_text;

    public static final int ll_multiline_text_lp = R.id.ll_multiline_text_lp;

    public static final int ll_multiple_choice = R.id.ll_multiple_choice;

    public static final int ll_multiple_choice_lp = R.id.ll_multiple_choice_lp;

    public static final int ll_name = R.id.ll_name;

    public static final int ll_new_add_commodity = R.id.ll_new_add_commodity;

    public static final int ll_new_add_specification = R.id.ll_new_add_specification;

    public static final int ll_next_step = R.id.ll_next_step;

    public static final int ll_nlp_form_parent = R.id.ll_nlp_form_parent;

    public static final int ll_no_advanced = R.id.ll_no_advanced;

    public static final int ll_no_font = R.id.ll_no_font;

    public static final int ll_no_product = R.id.ll_no_product;

    public static final int ll_no_result = R.id.ll_no_result;

    public static final int ll_no_text_content_show = R.id.ll_no_text_content_show;

    public static final int ll_no_watermark = R.id.ll_no_watermark;

    public static final int ll_no_watermark_checked = R.id.ll_no_watermark_checked;

    public static final int ll_number_format = R.id.ll_number_format;

    public static final int ll_number_format_two = R.id.ll_number_format_two;

    public static final int ll_number_style_all = R.id.ll_number_style_all;

    public static final int ll_number_style_simple = R.id.ll_number_style_simple;

    public static final int ll_off_shelf = R.id.ll_off_shelf;

    public static final int ll_online_mode_desc_root = R.id.ll_online_mode_desc_root;

    public static final int ll_open_cover_hint = R.id.ll_open_cover_hint;

    public static final int ll_open_page_menu = R.id.ll_open_page_menu;

    public static final int ll_open_show_commit_count = R.id.ll_open_show_commit_count;

    public static final int ll_option_main_picture_parent = R.id.ll_option_main_picture_parent;

    public static final int ll_options = R.id.ll_options;

    public static final int ll_page = R.id.ll_page;

    public static final int ll_page_copy = R.id.ll_page_copy;

    public static final int ll_page_del = R.id.ll_page_del;

    public static final int ll_page_insert = R.id.ll_page_insert;

    public static final int ll_page_manage = R.id.ll_page_manage;

    public static final int ll_page_sort = R.id.ll_page_sort;

    public static final int ll_payment_method = R.id.ll_payment_method;

    public static final int ll_phone = R.id.ll_phone;

    public static final int ll_phone_parent = R.id.ll_phone_parent;

    public static final int ll_pic_anim = R.id.ll_pic_anim;

    public static final int ll_pic_cut = R.id.ll_pic_cut;

    public static final int ll_pic_filter = R.id.ll_pic_filter;

    public static final int ll_pic_parent = R.id.ll_pic_parent;

    public static final int ll_pic_replace = R.id.ll_pic_replace;

    public static final int ll_preview = R.id.ll_preview;

    public static final int ll_preview_watermark = R.id.ll_preview_watermark;

    public static final int ll_product_parent = R.id.ll_product_parent;

    public static final int ll_product_tips = R.id.ll_product_tips;

    public static final int ll_publish = R.id.ll_publish;

    public static final int ll_punch_in_desc = R.id.ll_punch_in_desc;

    public static final int ll_punch_in_desc_parent = R.id.ll_punch_in_desc_parent;

    public static final int ll_qr_code_container_big = R.id.ll_qr_code_container_big;

    public static final int ll_qr_code_widget = R.id.ll_qr_code_widget;

    public static final int ll_random_color = R.id.ll_random_color;

    public static final int ll_read_info = R.id.ll_read_info;

    public static final int ll_remove_end_page = R.id.ll_remove_end_page;

    public static final int ll_remove_watermark = R.id.ll_remove_watermark;

    public static final int ll_required_sales_child = R.id.ll_required_sales_child;

    public static final int ll_reward_barrage = R.id.ll_reward_barrage;

    public static final int ll_reward_barrage_detail = R.id.ll_reward_barrage_detail;

    public static final int ll_reward_cnt = R.id.ll_reward_cnt;

    public static final int ll_reward_cnt_color = R.id.ll_reward_cnt_color;

    public static final int ll_reward_cnt_detail = R.id.ll_reward_cnt_detail;

    public static final int ll_reward_cnt_other_color = R.id.ll_reward_cnt_other_color;

    public static final int ll_reward_desc = R.id.ll_reward_desc;

    public static final int ll_reward_desc_bg_color = R.id.ll_reward_desc_bg_color;

    public static final int ll_reward_desc_font_color = R.id.ll_reward_desc_font_color;

    public static final int ll_root = R.id.ll_root;

    public static final int ll_rule_parent = R.id.ll_rule_parent;

    public static final int ll_save = R.id.ll_save;

    public static final int ll_save_parent = R.id.ll_save_parent;

    public static final int ll_save_screens = R.id.ll_save_screens;

    public static final int ll_score_level = R.id.ll_score_level;

    public static final int ll_score_parent = R.id.ll_score_parent;

    public static final int ll_score_setting = R.id.ll_score_setting;

    public static final int ll_screen_back = R.id.ll_screen_back;

    public static final int ll_screen_preview = R.id.ll_screen_preview;

    public static final int ll_scroll_parent = R.id.ll_scroll_parent;

    public static final int ll_search_hint = R.id.ll_search_hint;

    public static final int ll_search_hint_parent = R.id.ll_search_hint_parent;

    public static final int ll_second_step = R.id.ll_second_step;

    public static final int ll_select_add_commodity_parent = R.id.ll_select_add_commodity_parent;

    public static final int ll_select_content_clock_in = R.id.ll_select_content_clock_in;

    public static final int ll_select_editor_parent = R.id.ll_select_editor_parent;

    public static final int ll_select_end_time = R.id.ll_select_end_time;

    public static final int ll_select_parent = R.id.ll_select_parent;

    public static final int ll_selected = R.id.ll_selected;

    public static final int ll_self_definition_page = R.id.ll_self_definition_page;

    public static final int ll_self_registration_manage = R.id.ll_self_registration_manage;

    public static final int ll_seller_nickname = R.id.ll_seller_nickname;

    public static final int ll_seller_phone = R.id.ll_seller_phone;

    public static final int ll_send_time_parent = R.id.ll_send_time_parent;

    public static final int ll_service = R.id.ll_service;

    public static final int ll_set_bg = R.id.ll_set_bg;

    public static final int ll_set_hint_parent = R.id.ll_set_hint_parent;

    public static final int ll_set_page_special = R.id.ll_set_page_special;

    public static final int ll_set_times_parent = R.id.ll_set_times_parent;

    public static final int ll_setting_environment = R.id.ll_setting_environment;

    public static final int ll_shape_anim = R.id.ll_shape_anim;

    public static final int ll_shape_color = R.id.ll_shape_color;

    public static final int ll_share_can_vote_count = R.id.ll_share_can_vote_count;

    public static final int ll_share_item_container = R.id.ll_share_item_container;

    public static final int ll_share_number = R.id.ll_share_number;

    public static final int ll_sign_btn_color = R.id.ll_sign_btn_color;

    public static final int ll_sign_up_detail = R.id.ll_sign_up_detail;

    public static final int ll_sign_up_end_time = R.id.ll_sign_up_end_time;

    public static final int ll_sign_up_start_time = R.id.ll_sign_up_start_time;

    public static final int ll_sin_up_time_parent = R.id.ll_sin_up_time_parent;

    public static final int ll_single_choice = R.id.ll_single_choice;

    public static final int ll_single_choice_lp = R.id.ll_single_choice_lp;

    public static final int ll_single_drop_down_box = R.id.ll_single_drop_down_box;

    public static final int ll_single_drop_down_box_lp = R.id.ll_single_drop_down_box_lp;

    public static final int ll_single_multiple_choice = R.id.ll_single_multiple_choice;

    public static final int ll_single_parent = R.id.ll_single_parent;

    public static final int ll_single_specification_child_parent = R.id.ll_single_specification_child_parent;

    public static final int ll_single_text = R.id.ll_single_text;

    public static final int ll_single_text_lp = R.id.ll_single_text_lp;

    public static final int ll_sketch_pic = R.id.ll_sketch_pic;

    public static final int ll_small = R.id.ll_small;

    public static final int ll_sms_verification = R.id.ll_sms_verification;

    public static final int ll_solid_color = R.id.ll_solid_color;

    public static final int ll_sort_parent = R.id.ll_sort_parent;

    public static final int ll_specification_parent = R.id.ll_specification_parent;

    public static final int ll_sponsor = R.id.ll_sponsor;

    public static final int ll_sponsor_hint_parent = R.id.ll_sponsor_hint_parent;

    public static final int ll_start_end_time = R.id.ll_start_end_time;

    public static final int ll_start_time = R.id.ll_start_time;

    public static final int ll_start_time_parent = R.id.ll_start_time_parent;

    public static final int ll_statistics_parent = R.id.ll_statistics_parent;

    public static final int ll_style = R.id.ll_style;

    public static final int ll_style_big = R.id.ll_style_big;

    public static final int ll_style_carousel = R.id.ll_style_carousel;

    public static final int ll_style_container = R.id.ll_style_container;

    public static final int ll_style_control = R.id.ll_style_control;

    public static final int ll_style_magic_cube = R.id.ll_style_magic_cube;

    public static final int ll_style_one_take = R.id.ll_style_one_take;

    public static final int ll_style_panorama = R.id.ll_style_panorama;

    public static final int ll_style_parent = R.id.ll_style_parent;

    public static final int ll_subject_color = R.id.ll_subject_color;

    public static final int ll_submit = R.id.ll_submit;

    public static final int ll_submit_fix_parent = R.id.ll_submit_fix_parent;

    public static final int ll_submit_modification_parent = R.id.ll_submit_modification_parent;

    public static final int ll_submit_need_read = R.id.ll_submit_need_read;

    public static final int ll_submit_read_bottom = R.id.ll_submit_read_bottom;

    public static final int ll_submit_set_end_time = R.id.ll_submit_set_end_time;

    public static final int ll_submit_success_pop_parent = R.id.ll_submit_success_pop_parent;

    public static final int ll_tab = R.id.ll_tab;

    public static final int ll_template_2 = R.id.ll_template_2;

    public static final int ll_template_3 = R.id.ll_template_3;

    public static final int ll_template_4 = R.id.ll_template_4;

    public static final int ll_text = R.id.ll_text;

    public static final int ll_text_color = R.id.ll_text_color;

    public static final int ll_time_limit_container = R.id.ll_time_limit_container;

    public static final int ll_title = R.id.ll_title;

    public static final int ll_title_color = R.id.ll_title_color;

    public static final int ll_title_container = R.id.ll_title_container;

    public static final int ll_title_parent = R.id.ll_title_parent;

    public static final int ll_top_bottom_layout = R.id.ll_top_bottom_layout;

    public static final int ll_total_count = R.id.ll_total_count;

    public static final int ll_underline_parent = R.id.ll_underline_parent;

    public static final int ll_upload_file_type = R.id.ll_upload_file_type;

    public static final int ll_upload_type_select = R.id.ll_upload_type_select;

    public static final int ll_use_sample_scene_parent = R.id.ll_use_sample_scene_parent;

    public static final int ll_verification_parent = R.id.ll_verification_parent;

    public static final int ll_visit_number = R.id.ll_visit_number;

    public static final int ll_vote_page_show_group = R.id.ll_vote_page_show_group;

    public static final int ll_watermark_add = R.id.ll_watermark_add;

    public static final int ll_watermark_checked = R.id.ll_watermark_checked;

    public static final int ll_watermark_control = R.id.ll_watermark_control;

    public static final int ll_watermark_set = R.id.ll_watermark_set;

    public static final int ll_widget_content = R.id.ll_widget_content;

    public static final int ll_wv_container = R.id.ll_wv_container;

    public static final int ll_wx_anti_brush = R.id.ll_wx_anti_brush;

    public static final int ll_wx_anti_brush_two = R.id.ll_wx_anti_brush_two;

    public static final int ll_zone_content = R.id.ll_zone_content;

    public static final int loading = R.id.loading;

    public static final int loading_view = R.id.loading_view;

    public static final int long_page_root = R.id.long_page_root;

    public static final int lp_mapview = R.id.lp_mapview;

    public static final int lp_select_item_root = R.id.lp_select_item_root;

    public static final int lpl = R.id.lpl;

    public static final int lv_form_type = R.id.lv_form_type;

    public static final int mask_editor = R.id.mask_editor;

    public static final int menu_animation = R.id.menu_animation;

    public static final int menu_art_font = R.id.menu_art_font;

    public static final int menu_bg = R.id.menu_bg;

    public static final int menu_bottom = R.id.menu_bottom;

    public static final int menu_bottom_template = R.id.menu_bottom_template;

    public static final int menu_color_size_space = R.id.menu_color_size_space;

    public static final int menu_container = R.id.menu_container;

    public static final int menu_copy_text_menu = R.id.menu_copy_text_menu;

    public static final int menu_corner_border = R.id.menu_corner_border;

    public static final int menu_edit_with_anim = R.id.menu_edit_with_anim;

    public static final int menu_filter = R.id.menu_filter;

    public static final int menu_font = R.id.menu_font;

    public static final int menu_h5s_art_text_root = R.id.menu_h5s_art_text_root;

    public static final int menu_image = R.id.menu_image;

    public static final int menu_link_anim = R.id.menu_link_anim;

    public static final int menu_multi_select = R.id.menu_multi_select;

    public static final int menu_replace_text_menu = R.id.menu_replace_text_menu;

    public static final int menu_setting = R.id.menu_setting;

    public static final int menu_shape_animation = R.id.menu_shape_animation;

    public static final int menu_shape_color = R.id.menu_shape_color;

    public static final int menu_start_btn = R.id.menu_start_btn;

    public static final int menu_style = R.id.menu_style;

    public static final int menu_text = R.id.menu_text;

    public static final int message = R.id.message;

    public static final int middle = R.id.middle;

    public static final int miv_playing = R.id.miv_playing;

    public static final int most_and_least_parent = R.id.most_and_least_parent;

    public static final int my_fading_layout = R.id.my_fading_layout;

    public static final int name = R.id.name;

    public static final int name_content = R.id.name_content;

    public static final int name_one = R.id.name_one;

    public static final int name_two = R.id.name_two;

    public static final int nestedScrollView = R.id.nestedScrollView;

    public static final int netsroll = R.id.netsroll;

    public static final int no_can_select = R.id.no_can_select;

    public static final int no_option_hint = R.id.no_option_hint;

    public static final int no_option_list_hint = R.id.no_option_list_hint;

    public static final int page_cover = R.id.page_cover;

    public static final int page_widget = R.id.page_widget;

    public static final int parent_root = R.id.parent_root;

    public static final int pb_downloading = R.id.pb_downloading;

    public static final int pgv_template = R.id.pgv_template;

    public static final int pic_text_menu_img = R.id.pic_text_menu_img;

    public static final int picture_text_menu = R.id.picture_text_menu;

    public static final int picture_text_page = R.id.picture_text_page;

    public static final int praise_comment_srl = R.id.praise_comment_srl;

    public static final int progress = R.id.progress;

    public static final int progress_bar = R.id.progress_bar;

    public static final int progressBar = R.id.progressBar;

    public static final int radio_content_root = R.id.radio_content_root;

    public static final int radio_divide = R.id.radio_divide;

    public static final int radio_img = R.id.radio_img;

    public static final int radio_title = R.id.radio_title;

    public static final int rb_left_right = R.id.rb_left_right;

    public static final int rb_multi_choice = R.id.rb_multi_choice;

    public static final int rb_multi_specification = R.id.rb_multi_specification;

    public static final int rb_own = R.id.rb_own;

    public static final int rb_round = R.id.rb_round;

    public static final int rb_share = R.id.rb_share;

    public static final int rb_single_choice = R.id.rb_single_choice;

    public static final int rb_single_specification = R.id.rb_single_specification;

    public static final int rb_specification_type = R.id.rb_specification_type;

    public static final int rb_square = R.id.rb_square;

    public static final int rb_top_bottom = R.id.rb_top_bottom;

    public static final int rcv = R.id.rcv;

    public static final int rcv_bg_color = R.id.rcv_bg_color;

    public static final int rcv_border = R.id.rcv_border;

    public static final int rcv_btn = R.id.rcv_btn;

    public static final int rcv_btn_color = R.id.rcv_btn_color;

    public static final int rcv_btn_icon_color = R.id.rcv_btn_icon_color;

    public static final int rcv_color = R.id.rcv_color;

    public static final int rcv_desc_bg_color = R.id.rcv_desc_bg_color;

    public static final int rcv_desc_font_color = R.id.rcv_desc_font_color;

    public static final int rcv_msg_color = R.id.rcv_msg_color;

    public static final int rcv_reward_cnt_color = R.id.rcv_reward_cnt_color;

    public static final int rcv_reward_cnt_other_color = R.id.rcv_reward_cnt_other_color;

    public static final int rcv_text = R.id.rcv_text;

    public static final int rcv_title_color = R.id.rcv_title_color;

    public static final int recycler = R.id.recycler;

    public static final int recycler_typesetting = R.id.recycler_typesetting;

    public static final int recycler_view = R.id.recycler_view;

    public static final int recycler_view_atmos = R.id.recycler_view_atmos;

    public static final int recycler_view_kinetic_effect = R.id.recycler_view_kinetic_effect;

    public static final int refresh_ll = R.id.refresh_ll;

    public static final int refresh_view = R.id.refresh_view;

    public static final int required = R.id.required;

    public static final int required_value = R.id.required_value;

    public static final int required_wrapper = R.id.required_wrapper;

    public static final int rg_btn_layout = R.id.rg_btn_layout;

    public static final int rg_choice = R.id.rg_choice;

    public static final int rg_icon_style = R.id.rg_icon_style;

    public static final int rg_icon_type = R.id.rg_icon_type;

    public static final int rightdeliver = R.id.rightdeliver;

    public static final int rl_add = R.id.rl_add;

    public static final int rl_add_ai_copywriting = R.id.rl_add_ai_copywriting;

    public static final int rl_add_pic = R.id.rl_add_pic;

    public static final int rl_add_text = R.id.rl_add_text;

    public static final int rl_add_times = R.id.rl_add_times;

    public static final int rl_allow_all_visitor = R.id.rl_allow_all_visitor;

    public static final int rl_brand_load_page = R.id.rl_brand_load_page;

    public static final int rl_collect_bg = R.id.rl_collect_bg;

    public static final int rl_default_option = R.id.rl_default_option;

    public static final int rl_editor_bottom_anim_menu_root = R.id.rl_editor_bottom_anim_menu_root;

    public static final int rl_editor_bottom_bg_menu_root = R.id.rl_editor_bottom_bg_menu_root;

    public static final int rl_editor_bottom_link_menu_root = R.id.rl_editor_bottom_link_menu_root;

    public static final int rl_editor_bottom_msg_menu_root_new = R.id.rl_editor_bottom_msg_menu_root_new;

    public static final int rl_editor_bottom_pic_menu_root = R.id.rl_editor_bottom_pic_menu_root;

    public static final int rl_editor_bottom_quick_editor_menu_root = R.id.rl_editor_bottom_quick_editor_menu_root;

    public static final int rl_editor_bottom_quick_editor_pic_menu_root = R.id.rl_editor_bottom_quick_editor_pic_menu_root;

    public static final int rl_editor_bottom_single_page_menu_root = R.id.rl_editor_bottom_single_page_menu_root;

    public static final int rl_editor_container = R.id.rl_editor_container;

    public static final int rl_editor_detail_anim_menu = R.id.rl_editor_detail_anim_menu;

    public static final int rl_editor_root = R.id.rl_editor_root;

    public static final int rl_end_time = R.id.rl_end_time;

    public static final int rl_everyone_can_vote = R.id.rl_everyone_can_vote;

    public static final int rl_fill_at_most = R.id.rl_fill_at_most;

    public static final int rl_form = R.id.rl_form;

    public static final int rl_hint_parent = R.id.rl_hint_parent;

    public static final int rl_hint_parent_two = R.id.rl_hint_parent_two;

    public static final int rl_image_multi_parent = R.id.rl_image_multi_parent;

    public static final int rl_image_single_parent = R.id.rl_image_single_parent;

    public static final int rl_initial_number = R.id.rl_initial_number;

    public static final int rl_input = R.id.rl_input;

    public static final int rl_input_file_type = R.id.rl_input_file_type;

    public static final int rl_input_style = R.id.rl_input_style;

    public static final int rl_item = R.id.rl_item;

    public static final int rl_item_parent = R.id.rl_item_parent;

    public static final int rl_items = R.id.rl_items;

    public static final int rl_least_parent = R.id.rl_least_parent;

    public static final int rl_link_page_bg = R.id.rl_link_page_bg;

    public static final int rl_loading_page = R.id.rl_loading_page;

    public static final int rl_max_option = R.id.rl_max_option;

    public static final int rl_max_upload_count = R.id.rl_max_upload_count;

    public static final int rl_micro_signal_qrcode = R.id.rl_micro_signal_qrcode;

    public static final int rl_minimum = R.id.rl_minimum;

    public static final int rl_must_fill_parent = R.id.rl_must_fill_parent;

    public static final int rl_no_picture_add_two = R.id.rl_no_picture_add_two;

    public static final int rl_no_text_add_text_content = R.id.rl_no_text_add_text_content;

    public static final int rl_no_text_content_add_ai_copywriting = R.id.rl_no_text_content_add_ai_copywriting;

    public static final int rl_offical_account_qrcode = R.id.rl_offical_account_qrcode;

    public static final int rl_option_random = R.id.rl_option_random;

    public static final int rl_page_widget = R.id.rl_page_widget;

    public static final int rl_parent = R.id.rl_parent;

    public static final int rl_phone_parent = R.id.rl_phone_parent;

    public static final int rl_pic_bg_dir_parent = R.id.rl_pic_bg_dir_parent;

    public static final int rl_pic_collect = R.id.rl_pic_collect;

    public static final int rl_picture_des = R.id.rl_picture_des;

    public static final int rl_registration_color_parent = R.id.rl_registration_color_parent;

    public static final int rl_screen_editor_root = R.id.rl_screen_editor_root;

    public static final int rl_search_history = R.id.rl_search_history;

    public static final int rl_select_all = R.id.rl_select_all;

    public static final int rl_select_edit_parent = R.id.rl_select_edit_parent;

    public static final int rl_select_end_time = R.id.rl_select_end_time;

    public static final int rl_service = R.id.rl_service;

    public static final int rl_style_bg_color_parent = R.id.rl_style_bg_color_parent;

    public static final int rl_style_bgcolor_parent = R.id.rl_style_bgcolor_parent;

    public static final int rl_style_color_parent = R.id.rl_style_color_parent;

    public static final int rl_style_number_color_parent = R.id.rl_style_number_color_parent;

    public static final int rl_style_size = R.id.rl_style_size;

    public static final int rl_style_text_color_parent = R.id.rl_style_text_color_parent;

    public static final int rl_submit_need_read_two = R.id.rl_submit_need_read_two;

    public static final int rl_subtract = R.id.rl_subtract;

    public static final int rl_text_collect = R.id.rl_text_collect;

    public static final int rl_text_des = R.id.rl_text_des;

    public static final int rl_text_des_parent = R.id.rl_text_des_parent;

    public static final int rl_title = R.id.rl_title;

    public static final int rl_title_parent = R.id.rl_title_parent;

    public static final int rl_title_root = R.id.rl_title_root;

    public static final int rl_total_submit_count = R.id.rl_total_submit_count;

    public static final int rl_wechat_group_qrcode = R.id.rl_wechat_group_qrcode;

    public static final int rpv_items = R.id.rpv_items;

    public static final int rv_animations = R.id.rv_animations;

    public static final int rv_barrage_position = R.id.rv_barrage_position;

    public static final int rv_barrage_style = R.id.rv_barrage_style;

    public static final int rv_commodity = R.id.rv_commodity;

    public static final int rv_commodity_main_picture = R.id.rv_commodity_main_picture;

    public static final int rv_file_type = R.id.rv_file_type;

    public static final int rv_filter = R.id.rv_filter;

    public static final int rv_flip_mode = R.id.rv_flip_mode;

    public static final int rv_fonts = R.id.rv_fonts;

    public static final int rv_form_type = R.id.rv_form_type;

    public static final int rv_gravity_pics = R.id.rv_gravity_pics;

    public static final int rv_group = R.id.rv_group;

    public static final int rv_group_data = R.id.rv_group_data;

    public static final int rv_head_image = R.id.rv_head_image;

    public static final int rv_images = R.id.rv_images;

    public static final int rv_item_parent = R.id.rv_item_parent;

    public static final int rv_items = R.id.rv_items;

    public static final int rv_page = R.id.rv_page;

    public static final int rv_picture_des = R.id.rv_picture_des;

    public static final int rv_pictures = R.id.rv_pictures;

    public static final int rv_praise_comment = R.id.rv_praise_comment;

    public static final int rv_price = R.id.rv_price;

    public static final int rv_reward_amount = R.id.rv_reward_amount;

    public static final int rv_reward_type = R.id.rv_reward_type;

    public static final int rv_samples = R.id.rv_samples;

    public static final int rv_search_history = R.id.rv_search_history;

    public static final int rv_search_result = R.id.rv_search_result;

    public static final int rv_select_form_allow = R.id.rv_select_form_allow;

    public static final int rv_sort_items = R.id.rv_sort_items;

    public static final int rv_specification = R.id.rv_specification;

    public static final int rv_specification_child_parent = R.id.rv_specification_child_parent;

    public static final int rv_stroke_colors = R.id.rv_stroke_colors;

    public static final int rv_style_menu = R.id.rv_style_menu;

    public static final int rv_styles = R.id.rv_styles;

    public static final int rv_template = R.id.rv_template;

    public static final int rv_text = R.id.rv_text;

    public static final int rv_tv_colors = R.id.rv_tv_colors;

    public static final int rv_watermark = R.id.rv_watermark;

    public static final int rv_widgets = R.id.rv_widgets;

    public static final int rv_works = R.id.rv_works;

    public static final int scene_grid = R.id.scene_grid;

    public static final int scene_search_hot_item = R.id.scene_search_hot_item;

    public static final int scroll = R.id.scroll;

    public static final int search_history_ll = R.id.search_history_ll;

    public static final int search_history_lv = R.id.search_history_lv;

    public static final int select_end_time_title = R.id.select_end_time_title;

    public static final int select_image = R.id.select_image;

    public static final int select_time = R.id.select_time;

    public static final int select_type = R.id.select_type;

    public static final int sl_function_parent = R.id.sl_function_parent;

    public static final int small = R.id.small;

    public static final int sr_praise_head = R.id.sr_praise_head;

    public static final int srl = R.id.srl;

    public static final int srl_collect_pic = R.id.srl_collect_pic;

    public static final int stl = R.id.stl;

    public static final int sv_img = R.id.sv_img;

    public static final int sw_comment = R.id.sw_comment;

    public static final int sw_praise = R.id.sw_praise;

    public static final int switch_allow_copy = R.id.switch_allow_copy;

    public static final int switch_allow_option_search = R.id.switch_allow_option_search;

    public static final int switch_allow_sign_up = R.id.switch_allow_sign_up;

    public static final int switch_auto_fill = R.id.switch_auto_fill;

    public static final int switch_auto_flip = R.id.switch_auto_flip;

    public static final int switch_auto_play = R.id.switch_auto_play;

    public static final int switch_auto_send = R.id.switch_auto_send;

    public static final int switch_data_reminder = R.id.switch_data_reminder;

    public static final int switch_form_message_set = R.id.switch_form_message_set;

    public static final int switch_form_submit_modification = R.id.switch_form_submit_modification;

    public static final int switch_invitation_vote = R.id.switch_invitation_vote;

    public static final int switch_loop_play = R.id.switch_loop_play;

    public static final int switch_notify_sign_up_result = R.id.switch_notify_sign_up_result;

    public static final int switch_open_cover = R.id.switch_open_cover;

    public static final int switch_rank_page_show = R.id.switch_rank_page_show;

    public static final int switch_required = R.id.switch_required;

    public static final int switch_required_sales_stock = R.id.switch_required_sales_stock;

    public static final int switch_required_sales_volume = R.id.switch_required_sales_volume;

    public static final int switch_required_scribing_price = R.id.switch_required_scribing_price;

    public static final int switch_sample_location = R.id.switch_sample_location;

    public static final int switch_show_at_all_page = R.id.switch_show_at_all_page;

    public static final int switch_show_audit_result = R.id.switch_show_audit_result;

    public static final int switch_show_options_search = R.id.switch_show_options_search;

    public static final int switch_show_ranking_after_vote = R.id.switch_show_ranking_after_vote;

    public static final int switch_show_ranking_before_vote = R.id.switch_show_ranking_before_vote;

    public static final int switch_show_result = R.id.switch_show_result;

    public static final int switch_show_reward_barrage = R.id.switch_show_reward_barrage;

    public static final int switch_show_reward_cnt = R.id.switch_show_reward_cnt;

    public static final int switch_show_self_registration = R.id.switch_show_self_registration;

    public static final int switch_show_vote_ranking = R.id.switch_show_vote_ranking;

    public static final int switch_show_vote_result = R.id.switch_show_vote_result;

    public static final int switch_support_like = R.id.switch_support_like;

    public static final int switch_vote_page_show = R.id.switch_vote_page_show;

    public static final int switch_wx_only = R.id.switch_wx_only;

    public static final int tb_title = R.id.tb_title;

    public static final int template_page = R.id.template_page;

    public static final int text = R.id.text;

    public static final int text_end_time_title = R.id.text_end_time_title;

    public static final int text_icon_layout = R.id.text_icon_layout;

    public static final int text_link_title = R.id.text_link_title;

    public static final int text_number_format = R.id.text_number_format;

    public static final int textView3 = R.id.textView3;

    public static final int tip_confirm = R.id.tip_confirm;

    public static final int tip_content = R.id.tip_content;

    public static final int tip_content_description = R.id.tip_content_description;

    public static final int tip_content_title = R.id.tip_content_title;

    public static final int tip_down = R.id.tip_down;

    public static final int tip_image = R.id.tip_image;

    public static final int tip_image_title = R.id.tip_image_title;

    public static final int tip_image_wrapper = R.id.tip_image_wrapper;

    public static final int tip_up = R.id.tip_up;

    public static final int tip_wrapper = R.id.tip_wrapper;

    public static final int title = R.id.title;

    public static final int title_bar = R.id.title_bar;

    public static final int titleBar = R.id.titleBar;

    public static final int tl_pic = R.id.tl_pic;

    public static final int toolbar_layout = R.id.toolbar_layout;

    public static final int top = R.id.top;

    public static final int tv_action = R.id.tv_action;

    public static final int tv_add_browse_red_paper = R.id.tv_add_browse_red_paper;

    public static final int tv_add_commodity = R.id.tv_add_commodity;

    public static final int tv_add_element_red_paper = R.id.tv_add_element_red_paper;

    public static final int tv_add_form_red_paper = R.id.tv_add_form_red_paper;

    public static final int tv_add_head_image = R.id.tv_add_head_image;

    public static final int tv_add_more = R.id.tv_add_more;

    public static final int tv_add_new_products = R.id.tv_add_new_products;

    public static final int tv_add_other = R.id.tv_add_other;

    public static final int tv_add_select = R.id.tv_add_select;

    public static final int tv_add_specification = R.id.tv_add_specification;

    public static final int tv_add_specification_footer = R.id.tv_add_specification_footer;

    public static final int tv_add_sponsor_question = R.id.tv_add_sponsor_question;

    public static final int tv_address = R.id.tv_address;

    public static final int tv_again_collection_amount = R.id.tv_again_collection_amount;

    public static final int tv_all_templates = R.id.tv_all_templates;

    public static final int tv_amount = R.id.tv_amount;

    public static final int tv_amount_later_des = R.id.tv_amount_later_des;

    public static final int tv_anim = R.id.tv_anim;

    public static final int tv_anim_name = R.id.tv_anim_name;

    public static final int tv_animation = R.id.tv_animation;

    public static final int tv_anti_brush_count = R.id.tv_anti_brush_count;

    public static final int tv_apply_to_all = R.id.tv_apply_to_all;

    public static final int tv_audio_length = R.id.tv_audio_length;

    public static final int tv_barrage_function = R.id.tv_barrage_function;

    public static final int tv_barrage_style = R.id.tv_barrage_style;

    public static final int tv_barrage_title = R.id.tv_barrage_title;

    public static final int tv_basic_user_limit = R.id.tv_basic_user_limit;

    public static final int tv_batch_add = R.id.tv_batch_add;

    public static final int tv_batch_set = R.id.tv_batch_set;

    public static final int tv_benefit_basic_edition = R.id.tv_benefit_basic_edition;

    public static final int tv_benefit_common_user = R.id.tv_benefit_common_user;

    public static final int tv_benefit_profession_edition = R.id.tv_benefit_profession_edition;

    public static final int tv_benefit_ultimate_edition = R.id.tv_benefit_ultimate_edition;

    public static final int tv_benefit_unit_basic_edition = R.id.tv_benefit_unit_basic_edition;

    public static final int tv_benefit_unit_common_user = R.id.tv_benefit_unit_common_user;

    public static final int tv_benefit_unit_profession_edition = R.id.tv_benefit_unit_profession_edition;

    public static final int tv_benefit_unit_ultimate_edition = R.id.tv_benefit_unit_ultimate_edition;

    public static final int tv_bg_color = R.id.tv_bg_color;

    public static final int tv_bg_pic = R.id.tv_bg_pic;

    public static final int tv_bg_replace = R.id.tv_bg_replace;

    public static final int tv_blank = R.id.tv_blank;

    public static final int tv_border = R.id.tv_border;

    public static final int tv_bottom_show_count = R.id.tv_bottom_show_count;

    public static final int tv_browse_red_paper_status = R.id.tv_browse_red_paper_status;

    public static final int tv_btn_color = R.id.tv_btn_color;

    public static final int tv_btn_des = R.id.tv_btn_des;

    public static final int tv_bullet_chat = R.id.tv_bullet_chat;

    public static final int tv_bullet_edit = R.id.tv_bullet_edit;

    public static final int tv_buy = R.id.tv_buy;

    public static final int tv_buy_basic_edition = R.id.tv_buy_basic_edition;

    public static final int tv_buy_profession_edition = R.id.tv_buy_profession_edition;

    public static final int tv_buy_vip = R.id.tv_buy_vip;

    public static final int tv_cancel = R.id.tv_cancel;

    public static final int tv_category = R.id.tv_category;

    public static final int tv_center_one = R.id.tv_center_one;

    public static final int tv_center_two = R.id.tv_center_two;

    public static final int tv_change_audio = R.id.tv_change_audio;

    public static final int tv_change_default_text = R.id.tv_change_default_text;

    public static final int tv_change_head = R.id.tv_change_head;

    public static final int tv_change_image = R.id.tv_change_image;

    public static final int tv_change_music = R.id.tv_change_music;

    public static final int tv_change_pic_name = R.id.tv_change_pic_name;

    public static final int tv_change_style = R.id.tv_change_style;

    public static final int tv_change_title = R.id.tv_change_title;

    public static final int tv_check_item = R.id.tv_check_item;

    public static final int tv_choose_mode = R.id.tv_choose_mode;

    public static final int tv_city_content = R.id.tv_city_content;

    public static final int tv_clear_history = R.id.tv_clear_history;

    public static final int tv_close = R.id.tv_close;

    public static final int tv_cnt = R.id.tv_cnt;

    public static final int tv_cnt_limit = R.id.tv_cnt_limit;

    public static final int tv_collect_title = R.id.tv_collect_title;

    public static final int tv_collection_amount = R.id.tv_collection_amount;

    public static final int tv_collection_mode_des = R.id.tv_collection_mode_des;

    public static final int tv_comment_audit_status = R.id.tv_comment_audit_status;

    public static final int tv_comment_location = R.id.tv_comment_location;

    public static final int tv_commodity_des = R.id.tv_commodity_des;

    public static final int tv_commodity_name = R.id.tv_commodity_name;

    public static final int tv_common_user_limit = R.id.tv_common_user_limit;

    public static final int tv_confirm = R.id.tv_confirm;

    public static final int tv_confirm_between = R.id.tv_confirm_between;

    public static final int tv_confirm_content = R.id.tv_confirm_content;

    public static final int tv_confirm_title = R.id.tv_confirm_title;

    public static final int tv_content = R.id.tv_content;

    public static final int tv_content_punch_least_choice = R.id.tv_content_punch_least_choice;

    public static final int tv_content_punch_select_count = R.id.tv_content_punch_select_count;

    public static final int tv_contestant_number = R.id.tv_contestant_number;

    public static final int tv_contestant_title = R.id.tv_contestant_title;

    public static final int tv_copy_container = R.id.tv_copy_container;

    public static final int tv_copy_self = R.id.tv_copy_self;

    public static final int tv_copyright_cnt = R.id.tv_copyright_cnt;

    public static final int tv_create_activity = R.id.tv_create_activity;

    public static final int tv_crop_image = R.id.tv_crop_image;

    public static final int tv_cumulative_number = R.id.tv_cumulative_number;

    public static final int tv_cumulative_title = R.id.tv_cumulative_title;

    public static final int tv_day = R.id.tv_day;

    public static final int tv_day_unit = R.id.tv_day_unit;

    public static final int tv_decimal_price = R.id.tv_decimal_price;

    public static final int tv_default = R.id.tv_default;

    public static final int tv_default_option = R.id.tv_default_option;

    public static final int tv_default_style = R.id.tv_default_style;

    public static final int tv_delete = R.id.tv_delete;

    public static final int tv_des = R.id.tv_des;

    public static final int tv_desc = R.id.tv_desc;

    public static final int tv_detailed_content = R.id.tv_detailed_content;

    public static final int tv_device_limit = R.id.tv_device_limit;

    public static final int tv_drag_hint = R.id.tv_drag_hint;

    public static final int tv_drop_content = R.id.tv_drop_content;

    public static final int tv_dynamic_name = R.id.tv_dynamic_name;

    public static final int tv_e_1 = R.id.tv_e_1;

    public static final int tv_edit = R.id.tv_edit;

    public static final int tv_edit_commodity = R.id.tv_edit_commodity;

    public static final int tv_edit_pic = R.id.tv_edit_pic;

    public static final int tv_edit_title = R.id.tv_edit_title;

    public static final int tv_effect_confirm = R.id.tv_effect_confirm;

    public static final int tv_empty_filter_tip = R.id.tv_empty_filter_tip;

    public static final int tv_end_select_page = R.id.tv_end_select_page;

    public static final int tv_end_time = R.id.tv_end_time;

    public static final int tv_eqxiu_rule = R.id.tv_eqxiu_rule;

    public static final int tv_expiration_des = R.id.tv_expiration_des;

    public static final int tv_export_lp_des = R.id.tv_export_lp_des;

    public static final int tv_export_pdf_des = R.id.tv_export_pdf_des;

    public static final int tv_export_with_watermark = R.id.tv_export_with_watermark;

    public static final int tv_extra_vote = R.id.tv_extra_vote;

    public static final int tv_fill_at_most = R.id.tv_fill_at_most;

    public static final int tv_filter = R.id.tv_filter;

    public static final int tv_find_submit_info = R.id.tv_find_submit_info;

    public static final int tv_finish = R.id.tv_finish;

    public static final int tv_flip_time = R.id.tv_flip_time;

    public static final int tv_font_color = R.id.tv_font_color;

    public static final int tv_form_clear = R.id.tv_form_clear;

    public static final int tv_form_editor = R.id.tv_form_editor;

    public static final int tv_form_editor_empty_create = R.id.tv_form_editor_empty_create;

    public static final int tv_form_must_fill = R.id.tv_form_must_fill;

    public static final int tv_form_red_paper_status = R.id.tv_form_red_paper_status;

    public static final int tv_form_remind_notice = R.id.tv_form_remind_notice;

    public static final int tv_form_style = R.id.tv_form_style;

    public static final int tv_form_style_size = R.id.tv_form_style_size;

    public static final int tv_form_submit_notice = R.id.tv_form_submit_notice;

    public static final int tv_form_title_hint_content = R.id.tv_form_title_hint_content;

    public static final int tv_get_code = R.id.tv_get_code;

    public static final int tv_get_verification = R.id.tv_get_verification;

    public static final int tv_go_add_service = R.id.tv_go_add_service;

    public static final int tv_go_ads_preview = R.id.tv_go_ads_preview;

    public static final int tv_go_buy_sms = R.id.tv_go_buy_sms;

    public static final int tv_go_delete_service = R.id.tv_go_delete_service;

    public static final int tv_go_delete_sponsor = R.id.tv_go_delete_sponsor;

    public static final int tv_go_fix_service = R.id.tv_go_fix_service;

    public static final int tv_go_fix_sponsor = R.id.tv_go_fix_sponsor;

    public static final int tv_go_set_price_inventory = R.id.tv_go_set_price_inventory;

    public static final int tv_go_set_sponsor = R.id.tv_go_set_sponsor;

    public static final int tv_group = R.id.tv_group;

    public static final int tv_group_name = R.id.tv_group_name;

    public static final int tv_h5_editor = R.id.tv_h5_editor;

    public static final int tv_have_read = R.id.tv_have_read;

    public static final int tv_hd_editor = R.id.tv_hd_editor;

    public static final int tv_high_level_title = R.id.tv_high_level_title;

    public static final int tv_hint = R.id.tv_hint;

    public static final int tv_hint_get_enterprise_wx = R.id.tv_hint_get_enterprise_wx;

    public static final int tv_hint_title = R.id.tv_hint_title;

    public static final int tv_hour = R.id.tv_hour;

    public static final int tv_hours_content = R.id.tv_hours_content;

    public static final int tv_img_fillet = R.id.tv_img_fillet;

    public static final int tv_img_frame = R.id.tv_img_frame;

    public static final int tv_information_punch_in = R.id.tv_information_punch_in;

    public static final int tv_input_code = R.id.tv_input_code;

    public static final int tv_input_form_content = R.id.tv_input_form_content;

    public static final int tv_input_number = R.id.tv_input_number;

    public static final int tv_input_phone = R.id.tv_input_phone;

    public static final int tv_input_style = R.id.tv_input_style;

    public static final int tv_invite_time = R.id.tv_invite_time;

    public static final int tv_kinetic_effect = R.id.tv_kinetic_effect;

    public static final int tv_know = R.id.tv_know;

    public static final int tv_label = R.id.tv_label;

    public static final int tv_line_1 = R.id.tv_line_1;

    public static final int tv_line_2 = R.id.tv_line_2;

    public static final int tv_line_3 = R.id.tv_line_3;

    public static final int tv_link_page = R.id.tv_link_page;

    public static final int tv_link_text_color = R.id.tv_link_text_color;

    public static final int tv_list_column = R.id.tv_list_column;

    public static final int tv_location = R.id.tv_location;

    public static final int tv_low_level_title = R.id.tv_low_level_title;

    public static final int tv_lp_comment = R.id.tv_lp_comment;

    public static final int tv_lp_effects = R.id.tv_lp_effects;

    public static final int tv_main_picture_title = R.id.tv_main_picture_title;

    public static final int tv_max_choose_cnt = R.id.tv_max_choose_cnt;

    public static final int tv_max_select = R.id.tv_max_select;

    public static final int tv_max_upload = R.id.tv_max_upload;

    public static final int tv_member_cannot_use = R.id.tv_member_cannot_use;

    public static final int tv_member_flag = R.id.tv_member_flag;

    public static final int tv_message = R.id.tv_message;

    public static final int tv_mimutes_content = R.id.tv_mimutes_content;

    public static final int tv_min_choose_cnt = R.id.tv_min_choose_cnt;

    public static final int tv_minimum = R.id.tv_minimum;

    public static final int tv_minute = R.id.tv_minute;

    public static final int tv_more_bg_pics = R.id.tv_more_bg_pics;

    public static final int tv_move_bottom = R.id.tv_move_bottom;

    public static final int tv_move_down = R.id.tv_move_down;

    public static final int tv_move_down_container = R.id.tv_move_down_container;

    public static final int tv_move_top = R.id.tv_move_top;

    public static final int tv_move_up = R.id.tv_move_up;

    public static final int tv_move_up_container = R.id.tv_move_up_container;

    public static final int tv_msg1 = R.id.tv_msg1;

    public static final int tv_msg2 = R.id.tv_msg2;

    public static final int tv_msg3 = R.id.tv_msg3;

    public static final int tv_msg_style = R.id.tv_msg_style;

    public static final int tv_multi_column = R.id.tv_multi_column;

    public static final int tv_multi_select = R.id.tv_multi_select;

    public static final int tv_multiple_choice = R.id.tv_multiple_choice;

    public static final int tv_name = R.id.tv_name;

    public static final int tv_name1 = R.id.tv_name1;

    public static final int tv_name2 = R.id.tv_name2;

    public static final int tv_name3 = R.id.tv_name3;

    public static final int tv_name_2 = R.id.tv_name_2;

    public static final int tv_name_default = R.id.tv_name_default;

    public static final int tv_name_quantity = R.id.tv_name_quantity;

    public static final int tv_new_add_commodity = R.id.tv_new_add_commodity;

    public static final int tv_new_specification = R.id.tv_new_specification;

    public static final int tv_next_step = R.id.tv_next_step;

    public static final int tv_nick_title = R.id.tv_nick_title;

    public static final int tv_nlp_editor = R.id.tv_nlp_editor;

    public static final int tv_nlp_effect = R.id.tv_nlp_effect;

    public static final int tv_no_image_tip = R.id.tv_no_image_tip;

    public static final int tv_no_product_tip = R.id.tv_no_product_tip;

    public static final int tv_no_stock_hint = R.id.tv_no_stock_hint;

    public static final int tv_no_watermark = R.id.tv_no_watermark;

    public static final int tv_nps_tip_info = R.id.tv_nps_tip_info;

    public static final int tv_number = R.id.tv_number;

    public static final int tv_off_shelf = R.id.tv_off_shelf;

    public static final int tv_off_the_shelf = R.id.tv_off_the_shelf;

    public static final int tv_olp_editor = R.id.tv_olp_editor;

    public static final int tv_open_style = R.id.tv_open_style;

    public static final int tv_option = R.id.tv_option;

    public static final int tv_option_cnt = R.id.tv_option_cnt;

    public static final int tv_option_random = R.id.tv_option_random;

    public static final int tv_original_copy_content = R.id.tv_original_copy_content;

    public static final int tv_original_replace_content = R.id.tv_original_replace_content;

    public static final int tv_out_of_stock = R.id.tv_out_of_stock;

    public static final int tv_page = R.id.tv_page;

    public static final int tv_page_effect = R.id.tv_page_effect;

    public static final int tv_page_flip_cancel = R.id.tv_page_flip_cancel;

    public static final int tv_page_limit_desc = R.id.tv_page_limit_desc;

    public static final int tv_page_menu_name = R.id.tv_page_menu_name;

    public static final int tv_page_menu_page_status = R.id.tv_page_menu_page_status;

    public static final int tv_page_no = R.id.tv_page_no;

    public static final int tv_payment_method = R.id.tv_payment_method;

    public static final int tv_pic_content = R.id.tv_pic_content;

    public static final int tv_pic_count = R.id.tv_pic_count;

    public static final int tv_pic_watermark = R.id.tv_pic_watermark;

    public static final int tv_play = R.id.tv_play;

    public static final int tv_praise_comment = R.id.tv_praise_comment;

    public static final int tv_praise_content = R.id.tv_praise_content;

    public static final int tv_praise_time = R.id.tv_praise_time;

    public static final int tv_praise_title = R.id.tv_praise_title;

    public static final int tv_preview = R.id.tv_preview;

    public static final int tv_preview_name = R.id.tv_preview_name;

    public static final int tv_price = R.id.tv_price;

    public static final int tv_price_inventory = R.id.tv_price_inventory;

    public static final int tv_product_description = R.id.tv_product_description;

    public static final int tv_product_tips = R.id.tv_product_tips;

    public static final int tv_product_type_name = R.id.tv_product_type_name;

    public static final int tv_professional_user_limit = R.id.tv_professional_user_limit;

    public static final int tv_progress = R.id.tv_progress;

    public static final int tv_province_content = R.id.tv_province_content;

    public static final int tv_publish_hint = R.id.tv_publish_hint;

    public static final int tv_punch_in_desc = R.id.tv_punch_in_desc;

    public static final int tv_put_on_the_shelf = R.id.tv_put_on_the_shelf;

    public static final int tv_ranking = R.id.tv_ranking;

    public static final int tv_re_record = R.id.tv_re_record;

    public static final int tv_read = R.id.tv_read;

    public static final int tv_read_des_count = R.id.tv_read_des_count;

    public static final int tv_record_time = R.id.tv_record_time;

    public static final int tv_recovery_default_status = R.id.tv_recovery_default_status;

    public static final int tv_recovery_vip_content = R.id.tv_recovery_vip_content;

    public static final int tv_red_envelopes_status = R.id.tv_red_envelopes_status;

    public static final int tv_registration_period = R.id.tv_registration_period;

    public static final int tv_registration_times = R.id.tv_registration_times;

    public static final int tv_remain = R.id.tv_remain;

    public static final int tv_remove = R.id.tv_remove;

    public static final int tv_remove_container = R.id.tv_remove_container;

    public static final int tv_replace_text = R.id.tv_replace_text;

    public static final int tv_retake = R.id.tv_retake;

    public static final int tv_reward_cnt = R.id.tv_reward_cnt;

    public static final int tv_reward_more_tip_introduce = R.id.tv_reward_more_tip_introduce;

    public static final int tv_right = R.id.tv_right;

    public static final int tv_rule_limit = R.id.tv_rule_limit;

    public static final int tv_sales_volume = R.id.tv_sales_volume;

    public static final int tv_save = R.id.tv_save;

    public static final int tv_save_commodity = R.id.tv_save_commodity;

    public static final int tv_save_current_content = R.id.tv_save_current_content;

    public static final int tv_save_local = R.id.tv_save_local;

    public static final int tv_score_level = R.id.tv_score_level;

    public static final int tv_score_set_tip = R.id.tv_score_set_tip;

    public static final int tv_score_setting = R.id.tv_score_setting;

    public static final int tv_score_title_content = R.id.tv_score_title_content;

    public static final int tv_scribing_price = R.id.tv_scribing_price;

    public static final int tv_search = R.id.tv_search;

    public static final int tv_searchwords = R.id.tv_searchwords;

    public static final int tv_select_add_or_deal = R.id.tv_select_add_or_deal;

    public static final int tv_select_all = R.id.tv_select_all;

    public static final int tv_select_all_page = R.id.tv_select_all_page;

    public static final int tv_select_content = R.id.tv_select_content;

    public static final int tv_select_edit_title = R.id.tv_select_edit_title;

    public static final int tv_select_from_gallery = R.id.tv_select_from_gallery;

    public static final int tv_select_hint = R.id.tv_select_hint;

    public static final int tv_select_least_button = R.id.tv_select_least_button;

    public static final int tv_select_least_title = R.id.tv_select_least_title;

    public static final int tv_select_must_fill = R.id.tv_select_must_fill;

    public static final int tv_select_name = R.id.tv_select_name;

    public static final int tv_select_option = R.id.tv_select_option;

    public static final int tv_select_parent = R.id.tv_select_parent;

    public static final int tv_select_set = R.id.tv_select_set;

    public static final int tv_select_title = R.id.tv_select_title;

    public static final int tv_seller_phone = R.id.tv_seller_phone;

    public static final int tv_share_can_vote_des = R.id.tv_share_can_vote_des;

    public static final int tv_sign_up = R.id.tv_sign_up;

    public static final int tv_sign_up_end_time = R.id.tv_sign_up_end_time;

    public static final int tv_sign_up_limit = R.id.tv_sign_up_limit;

    public static final int tv_sign_up_start_time = R.id.tv_sign_up_start_time;

    public static final int tv_sign_up_time_limit = R.id.tv_sign_up_time_limit;

    public static final int tv_singe_temple = R.id.tv_singe_temple;

    public static final int tv_single_choice = R.id.tv_single_choice;

    public static final int tv_single_column = R.id.tv_single_column;

    public static final int tv_single_select = R.id.tv_single_select;

    public static final int tv_single_specification_price = R.id.tv_single_specification_price;

    public static final int tv_size = R.id.tv_size;

    public static final int tv_sms_package = R.id.tv_sms_package;

    public static final int tv_sort_hint = R.id.tv_sort_hint;

    public static final int tv_sound_name = R.id.tv_sound_name;

    public static final int tv_specification_des = R.id.tv_specification_des;

    public static final int tv_specification_name = R.id.tv_specification_name;

    public static final int tv_specification_title = R.id.tv_specification_title;

    public static final int tv_specification_value = R.id.tv_specification_value;

    public static final int tv_start_end_time = R.id.tv_start_end_time;

    public static final int tv_start_sale = R.id.tv_start_sale;

    public static final int tv_start_select_page = R.id.tv_start_select_page;

    public static final int tv_start_time = R.id.tv_start_time;

    public static final int tv_status = R.id.tv_status;

    public static final int tv_stock = R.id.tv_stock;

    public static final int tv_style = R.id.tv_style;

    public static final int tv_style_name = R.id.tv_style_name;

    public static final int tv_submit = R.id.tv_submit;

    public static final int tv_submit_setting = R.id.tv_submit_setting;

    public static final int tv_submit_title = R.id.tv_submit_title;

    public static final int tv_tab_empty = R.id.tv_tab_empty;

    public static final int tv_tab_link = R.id.tv_tab_link;

    public static final int tv_tab_official_account = R.id.tv_tab_official_account;

    public static final int tv_tab_page = R.id.tv_tab_page;

    public static final int tv_tab_phone = R.id.tv_tab_phone;

    public static final int tv_tab_reward_barrage = R.id.tv_tab_reward_barrage;

    public static final int tv_tab_reward_cnt = R.id.tv_tab_reward_cnt;

    public static final int tv_tab_reward_desc = R.id.tv_tab_reward_desc;

    public static final int tv_tab_type_pic = R.id.tv_tab_type_pic;

    public static final int tv_tab_type_text = R.id.tv_tab_type_text;

    public static final int tv_tab_wechat_group = R.id.tv_tab_wechat_group;

    public static final int tv_tab_wechat_number = R.id.tv_tab_wechat_number;

    public static final int tv_tab_widget = R.id.tv_tab_widget;

    public static final int tv_tab_work = R.id.tv_tab_work;

    public static final int tv_tag = R.id.tv_tag;

    public static final int tv_team_template_title = R.id.tv_team_template_title;

    public static final int tv_text = R.id.tv_text;

    public static final int tv_text_content = R.id.tv_text_content;

    public static final int tv_time = R.id.tv_time;

    public static final int tv_time1 = R.id.tv_time1;

    public static final int tv_time2 = R.id.tv_time2;

    public static final int tv_time3 = R.id.tv_time3;

    public static final int tv_time_limit_hint = R.id.tv_time_limit_hint;

    public static final int tv_time_limit_type = R.id.tv_time_limit_type;

    public static final int tv_title = R.id.tv_title;

    public static final int tv_title_des = R.id.tv_title_des;

    public static final int tv_title_initial_times = R.id.tv_title_initial_times;

    public static final int tv_title_link = R.id.tv_title_link;

    public static final int tv_title_msg_bord = R.id.tv_title_msg_bord;

    public static final int tv_title_set_hint_content = R.id.tv_title_set_hint_content;

    public static final int tv_trade_name = R.id.tv_trade_name;

    public static final int tv_type = R.id.tv_type;

    public static final int tv_type_check_show_title = R.id.tv_type_check_show_title;

    public static final int tv_type_content = R.id.tv_type_content;

    public static final int tv_ultimate_edition_desc = R.id.tv_ultimate_edition_desc;

    public static final int tv_upgrade_vip_base_edition = R.id.tv_upgrade_vip_base_edition;

    public static final int tv_upgrade_vip_profession_edition = R.id.tv_upgrade_vip_profession_edition;

    public static final int tv_upload_file = R.id.tv_upload_file;

    public static final int tv_used_space = R.id.tv_used_space;

    public static final int tv_value = R.id.tv_value;

    public static final int tv_verification = R.id.tv_verification;

    public static final int tv_visits_number = R.id.tv_visits_number;

    public static final int tv_visits_title = R.id.tv_visits_title;

    public static final int tv_vote = R.id.tv_vote;

    public static final int tv_vote_count = R.id.tv_vote_count;

    public static final int tv_vote_option = R.id.tv_vote_option;

    public static final int tv_vote_search_hint = R.id.tv_vote_search_hint;

    public static final int tv_widget_text = R.id.tv_widget_text;

    public static final int tv_widget_type = R.id.tv_widget_type;

    public static final int tv_wx_rule = R.id.tv_wx_rule;

    public static final int tv_zone_content = R.id.tv_zone_content;

    public static final int type = R.id.type;

    public static final int type_content = R.id.type_content;

    public static final int type_wrapper = R.id.type_wrapper;

    public static final int underline = R.id.underline;

    public static final int v_bg_color = R.id.v_bg_color;

    public static final int ver_blank_cancel = R.id.ver_blank_cancel;

    public static final int view_anchor = R.id.view_anchor;

    public static final int view_bg_color = R.id.view_bg_color;

    public static final int view_bg_color_rect = R.id.view_bg_color_rect;

    public static final int view_board_root = R.id.view_board_root;

    public static final int view_border_color = R.id.view_border_color;

    public static final int view_btn_color = R.id.view_btn_color;

    public static final int view_bullet_color = R.id.view_bullet_color;

    public static final int view_cover = R.id.view_cover;

    public static final int view_divider1 = R.id.view_divider1;

    public static final int view_divider2 = R.id.view_divider2;

    public static final int view_divider3 = R.id.view_divider3;

    public static final int view_divider4 = R.id.view_divider4;

    public static final int view_holder = R.id.view_holder;

    public static final int view_icon_bg_color = R.id.view_icon_bg_color;

    public static final int view_icon_color = R.id.view_icon_color;

    public static final int view_input_box_color = R.id.view_input_box_color;

    public static final int view_line = R.id.view_line;

    public static final int view_nlp_header = R.id.view_nlp_header;

    public static final int view_pager = R.id.view_pager;

    public static final int view_selected = R.id.view_selected;

    public static final int view_selected_indicator = R.id.view_selected_indicator;

    public static final int view_share_can_vote_line = R.id.view_share_can_vote_line;

    public static final int view_subject_color = R.id.view_subject_color;

    public static final int view_text_color = R.id.view_text_color;

    public static final int view_title_color = R.id.view_title_color;

    public static final int view_vote_result = R.id.view_vote_result;

    public static final int vlv_voice = R.id.vlv_voice;

    public static final int vp = R.id.vp;

    public static final int vp_my_materials = R.id.vp_my_materials;

    public static final int web_view_parent = R.id.web_view_parent;

    public static final int webview = R.id.webview;

    public static final int wrap = R.id.wrap;

    public static final int wsv = R.id.wsv;

    public static final int wv_content = R.id.wv_content;
}
