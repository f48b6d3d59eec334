package app.res4;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutIds {

    public static final int activity_commodity_specification = R.layout.activity_commodity_specification;

    public static final int activity_edit_button = R.layout.activity_edit_button;

    public static final int activity_edit_phone = R.layout.activity_edit_phone;

    public static final int activity_editor_current_page_preview = R.layout.activity_editor_current_page_preview;

    public static final int activity_editor_h5s_module_entrance = R.layout.activity_editor_h5s_module_entrance;

    public static final int activity_form_blank_edit_option = R.layout.activity_form_blank_edit_option;

    public static final int activity_form_blank_editor = R.layout.activity_form_blank_editor;

    public static final int activity_form_change_style = R.layout.activity_form_change_style;

    public static final int activity_form_commodity_editor = R.layout.activity_form_commodity_editor;

    public static final int activity_form_cover_template = R.layout.activity_form_cover_template;

    public static final int activity_form_edit_chat = R.layout.activity_form_edit_chat;

    public static final int activity_form_edit_up_file = R.layout.activity_form_edit_up_file;

    public static final int activity_form_editor = R.layout.activity_form_editor;

    public static final int activity_form_preview = R.layout.activity_form_preview;

    public static final int activity_form_sponsor_editor = R.layout.activity_form_sponsor_editor;

    public static final int activity_form_submit_setting = R.layout.activity_form_submit_setting;

    public static final int activity_form_video_vote_editor = R.layout.activity_form_video_vote_editor;

    public static final int activity_form_vote_info_editor = R.layout.activity_form_vote_info_editor;

    public static final int activity_gravity_picture_cropper = R.layout.activity_gravity_picture_cropper;

    public static final int activity_group_editor = R.layout.activity_group_editor;

    public static final int activity_h5_edit_link = R.layout.activity_h5_edit_link;

    public static final int activity_h5_editor = R.layout.activity_h5_editor;

    public static final int activity_h5_preview = R.layout.activity_h5_preview;

    public static final int activity_h5_to_pdf_work_list = R.layout.activity_h5_to_pdf_work_list;

    public static final int activity_have_add_commodity = R.layout.activity_have_add_commodity;

    public static final int activity_long_page_submit_editor = R.layout.activity_long_page_submit_editor;

    public static final int activity_lp_change_location = R.layout.activity_lp_change_location;

    public static final int activity_lp_change_style = R.layout.activity_lp_change_style;

    public static final int activity_lp_editor = R.layout.activity_lp_editor;

    public static final int activity_lp_form_group_edit = R.layout.activity_lp_form_group_edit;

    public static final int activity_lp_phone_edit = R.layout.activity_lp_phone_edit;

    public static final int activity_lp_preview = R.layout.activity_lp_preview;

    public static final int activity_lp_select_edit_option = R.layout.activity_lp_select_edit_option;

    public static final int activity_lp_select_editor = R.layout.activity_lp_select_editor;

    public static final int activity_lp_style_search = R.layout.activity_lp_style_search;

    public static final int activity_lp_text_link_edit = R.layout.activity_lp_text_link_edit;

    public static final int activity_lp_vote_editor = R.layout.activity_lp_vote_editor;

    public static final int activity_lp_vote_option_edit = R.layout.activity_lp_vote_option_edit;

    public static final int activity_lyrics_editor = R.layout.activity_lyrics_editor;

    public static final int activity_lyrics_text_editor = R.layout.activity_lyrics_text_editor;

    public static final int activity_new_add_commodity = R.layout.activity_new_add_commodity;

    public static final int activity_nlp_editor = R.layout.activity_nlp_editor;

    public static final int activity_picture_text_editor = R.layout.activity_picture_text_editor;

    public static final int activity_praise_comment = R.layout.activity_praise_comment;

    public static final int activity_price_and_inventory = R.layout.activity_price_and_inventory;

    public static final int activity_punch_in = R.layout.activity_punch_in;

    public static final int activity_save_as_image = R.layout.activity_save_as_image;

    public static final int activity_screen_editor = R.layout.activity_screen_editor;

    public static final int activity_vote_editor = R.layout.activity_vote_editor;

    public static final int activity_vote_home = R.layout.activity_vote_home;

    public static final int base_form_widget_root = R.layout.base_form_widget_root;

    public static final int base_lp_widget_root = R.layout.base_lp_widget_root;

    public static final int dialog_bottom_bgcorner_view = R.layout.dialog_bottom_bgcorner_view;

    public static final int dialog_card_audio_record = R.layout.dialog_card_audio_record;

    public static final int dialog_common_eqxiu = R.layout.dialog_common_eqxiu;

    public static final int dialog_edit_h5_agree = R.layout.dialog_edit_h5_agree;

    public static final int dialog_edit_h5_form_input = R.layout.dialog_edit_h5_form_input;

    public static final int dialog_edit_h5_views_input = R.layout.dialog_edit_h5_views_input;

    public static final int dialog_edit_lp_views_input = R.layout.dialog_edit_lp_views_input;

    public static final int dialog_edit_text = R.layout.dialog_edit_text;

    public static final int dialog_form_add_widget_new = R.layout.dialog_form_add_widget_new;

    public static final int dialog_h5_select_editor = R.layout.dialog_h5_select_editor;

    public static final int dialog_h5_vote_editor = R.layout.dialog_h5_vote_editor;

    public static final int dialog_head_image_wall_menu = R.layout.dialog_head_image_wall_menu;

    public static final int dialog_illegal_word_hint = R.layout.dialog_illegal_word_hint;

    public static final int dialog_lp_select_editor = R.layout.dialog_lp_select_editor;

    public static final int dialog_lyrics_record = R.layout.dialog_lyrics_record;

    public static final int dialog_save_as_image_share = R.layout.dialog_save_as_image_share;

    public static final int dialog_set_views_layout = R.layout.dialog_set_views_layout;

    public static final int dialog_submit_hint_type_form = R.layout.dialog_submit_hint_type_form;

    public static final int dialog_wechat_icon_type_menu = R.layout.dialog_wechat_icon_type_menu;

    public static final int editor_title_magic_cube = R.layout.editor_title_magic_cube;

    public static final int form_bacth_add_option = R.layout.form_bacth_add_option;

    public static final int form_edit_sms_verification_dialog = R.layout.form_edit_sms_verification_dialog;

    public static final int form_fragment_blanks_edit_size = R.layout.form_fragment_blanks_edit_size;

    public static final int form_fragment_blanks_edit_style = R.layout.form_fragment_blanks_edit_style;

    public static final int form_fragment_edit_up_file_type = R.layout.form_fragment_edit_up_file_type;

    public static final int form_horizontally_blanck_item = R.layout.form_horizontally_blanck_item;

    public static final int form_multi_select_other_item = R.layout.form_multi_select_other_item;

    public static final int form_multiple_blanck_item = R.layout.form_multiple_blanck_item;

    public static final int form_vote_add_search_hint = R.layout.form_vote_add_search_hint;

    public static final int form_widget_receive_address = R.layout.form_widget_receive_address;

    public static final int form_widget_video = R.layout.form_widget_video;

    public static final int fragment_bullet_color_random_tip_dialog = R.layout.fragment_bullet_color_random_tip_dialog;

    public static final int fragment_buy_lp_style = R.layout.fragment_buy_lp_style;

    public static final int fragment_commodity_lib_list = R.layout.fragment_commodity_lib_list;

    public static final int fragment_commodity_specification_tip_dialog = R.layout.fragment_commodity_specification_tip_dialog;

    public static final int fragment_custom_loading_page = R.layout.fragment_custom_loading_page;

    public static final int fragment_delete_group_manage = R.layout.fragment_delete_group_manage;

    public static final int fragment_delete_manage_picture = R.layout.fragment_delete_manage_picture;

    public static final int fragment_dialog_add_lp_widget = R.layout.fragment_dialog_add_lp_widget;

    public static final int fragment_dialog_collected_pic = R.layout.fragment_dialog_collected_pic;

    public static final int fragment_dialog_edit_chat = R.layout.fragment_dialog_edit_chat;

    public static final int fragment_dialog_edit_give_reward = R.layout.fragment_dialog_edit_give_reward;

    public static final int fragment_dialog_export_long_image = R.layout.fragment_dialog_export_long_image;

    public static final int fragment_dialog_export_pdf = R.layout.fragment_dialog_export_pdf;

    public static final int fragment_dialog_h5s_widget_layer = R.layout.fragment_dialog_h5s_widget_layer;

    public static final int fragment_dialog_hint_nlp_slide = R.layout.fragment_dialog_hint_nlp_slide;

    public static final int fragment_dialog_lyrics_style_menu = R.layout.fragment_dialog_lyrics_style_menu;

    public static final int fragment_dialog_recognise_lyrics = R.layout.fragment_dialog_recognise_lyrics;

    public static final int fragment_dialog_restore_expired_content = R.layout.fragment_dialog_restore_expired_content;

    public static final int fragment_dialog_upgrade_member = R.layout.fragment_dialog_upgrade_member;

    public static final int fragment_edit_page = R.layout.fragment_edit_page;

    public static final int fragment_edit_screen = R.layout.fragment_edit_screen;

    public static final int fragment_edit_text_pw = R.layout.fragment_edit_text_pw;

    public static final int fragment_end_page = R.layout.fragment_end_page;

    public static final int fragment_page_add = R.layout.fragment_page_add;

    public static final int fragment_praise_comment = R.layout.fragment_praise_comment;

    public static final int fragment_price_stock_setting = R.layout.fragment_price_stock_setting;

    public static final int fragment_red_paper_type = R.layout.fragment_red_paper_type;

    public static final int fragment_specification_edit_dialog = R.layout.fragment_specification_edit_dialog;

    public static final int fragment_sponsor_tip_dialog = R.layout.fragment_sponsor_tip_dialog;

    public static final int fragment_upload_file_type = R.layout.fragment_upload_file_type;

    public static final int fragment_vote_edit_dialog = R.layout.fragment_vote_edit_dialog;

    public static final int fragment_vote_sample_list = R.layout.fragment_vote_sample_list;

    public static final int group_widget_audio = R.layout.group_widget_audio;

    public static final int group_widget_color = R.layout.group_widget_color;

    public static final int group_widget_image = R.layout.group_widget_image;

    public static final int group_widget_input_type = R.layout.group_widget_input_type;

    public static final int group_widget_internal_link = R.layout.group_widget_internal_link;

    public static final int group_widget_link = R.layout.group_widget_link;

    public static final int group_widget_text = R.layout.group_widget_text;

    public static final int group_widget_timer = R.layout.group_widget_timer;

    public static final int gv_item_single_template_category = R.layout.gv_item_single_template_category;

    public static final int h5_menu_page_flip = R.layout.h5_menu_page_flip;

    public static final int h5_menu_text_new = R.layout.h5_menu_text_new;

    public static final int h5_screen_menu_text = R.layout.h5_screen_menu_text;

    public static final int h5_widget_check_nlp = R.layout.h5_widget_check_nlp;

    public static final int h5_widget_drop_down_nlp = R.layout.h5_widget_drop_down_nlp;

    public static final int h5_widget_form_nlp = R.layout.h5_widget_form_nlp;

    public static final int h5_widget_text = R.layout.h5_widget_text;

    public static final int item_add_commodity_deatil = R.layout.item_add_commodity_deatil;

    public static final int item_android_share = R.layout.item_android_share;

    public static final int item_animation_control = R.layout.item_animation_control;

    public static final int item_art_font = R.layout.item_art_font;

    public static final int item_barrage_style = R.layout.item_barrage_style;

    public static final int item_button_type = R.layout.item_button_type;

    public static final int item_collected_letter = R.layout.item_collected_letter;

    public static final int item_commodity_deatil = R.layout.item_commodity_deatil;

    public static final int item_commodity_lib = R.layout.item_commodity_lib;

    public static final int item_commodity_master_pic = R.layout.item_commodity_master_pic;

    public static final int item_commodity_price_inventory = R.layout.item_commodity_price_inventory;

    public static final int item_commodity_select_head_view = R.layout.item_commodity_select_head_view;

    public static final int item_commodity_specifaction_child = R.layout.item_commodity_specifaction_child;

    public static final int item_commodity_specifaction_parent = R.layout.item_commodity_specifaction_parent;

    public static final int item_commodity_widget_specifaction_child = R.layout.item_commodity_widget_specifaction_child;

    public static final int item_commodity_widget_specifaction_parent = R.layout.item_commodity_widget_specifaction_parent;

    public static final int item_edit_option_picture_des = R.layout.item_edit_option_picture_des;

    public static final int item_edit_up_file_type = R.layout.item_edit_up_file_type;

    public static final int item_editor_bottom_bg_color = R.layout.item_editor_bottom_bg_color;

    public static final int item_editor_bottom_bg_pic = R.layout.item_editor_bottom_bg_pic;

    public static final int item_effect = R.layout.item_effect;

    public static final int item_effect_gravity_picture = R.layout.item_effect_gravity_picture;

    public static final int item_form_check_type = R.layout.item_form_check_type;

    public static final int item_form_link_page = R.layout.item_form_link_page;

    public static final int item_h5_check_form_type = R.layout.item_h5_check_form_type;

    public static final int item_layout_type = R.layout.item_layout_type;

    public static final int item_link_page = R.layout.item_link_page;

    public static final int item_link_style = R.layout.item_link_style;

    public static final int item_location_search_history = R.layout.item_location_search_history;

    public static final int item_location_search_result = R.layout.item_location_search_result;

    public static final int item_lp_style = R.layout.item_lp_style;

    public static final int item_magic_cube_image = R.layout.item_magic_cube_image;

    public static final int item_msg_bord_style = R.layout.item_msg_bord_style;

    public static final int item_muliti_add_specification = R.layout.item_muliti_add_specification;

    public static final int item_picture_text_format_style = R.layout.item_picture_text_format_style;

    public static final int item_praise_comment = R.layout.item_praise_comment;

    public static final int item_quick_pic = R.layout.item_quick_pic;

    public static final int item_quick_text = R.layout.item_quick_text;

    public static final int item_search_history = R.layout.item_search_history;

    public static final int item_select_page = R.layout.item_select_page;

    public static final int item_sort_page = R.layout.item_sort_page;

    public static final int item_three_pic_format_style = R.layout.item_three_pic_format_style;

    public static final int item_two_pic_format_style = R.layout.item_two_pic_format_style;

    public static final int item_views_format_type = R.layout.item_views_format_type;

    public static final int layout_action_bar_picture_editor = R.layout.layout_action_bar_picture_editor;

    public static final int layout_action_bar_screen_editor = R.layout.layout_action_bar_screen_editor;

    public static final int layout_anim_select = R.layout.layout_anim_select;

    public static final int layout_bar_code_container_big = R.layout.layout_bar_code_container_big;

    public static final int layout_edit_fm_webview = R.layout.layout_edit_fm_webview;

    public static final int layout_flash_tip = R.layout.layout_flash_tip;

    public static final int layout_header_h5_editor = R.layout.layout_header_h5_editor;

    public static final int layout_map_label = R.layout.layout_map_label;

    public static final int layout_pip_tip = R.layout.layout_pip_tip;

    public static final int layout_setting_broke_glass = R.layout.layout_setting_broke_glass;

    public static final int layout_setting_fingerprint = R.layout.layout_setting_fingerprint;

    public static final int layout_setting_gradient = R.layout.layout_setting_gradient;

    public static final int layout_setting_gravity = R.layout.layout_setting_gravity;

    public static final int layout_setting_smear = R.layout.layout_setting_smear;

    public static final int layout_sort_page = R.layout.layout_sort_page;

    public static final int ll_bullet_edit_menu = R.layout.ll_bullet_edit_menu;

    public static final int ll_commodity_manage_popup = R.layout.ll_commodity_manage_popup;

    public static final int ll_edit_button_show_form_item = R.layout.ll_edit_button_show_form_item;

    public static final int ll_submit_button_view = R.layout.ll_submit_button_view;

    public static final int lp_activity_form_editor = R.layout.lp_activity_form_editor;

    public static final int lp_activity_score_editor = R.layout.lp_activity_score_editor;

    public static final int lp_activity_vote_statistics_editor = R.layout.lp_activity_vote_statistics_editor;

    public static final int lp_form_item_add_deal_select = R.layout.lp_form_item_add_deal_select;

    public static final int lp_fragment_dialog_add_form = R.layout.lp_fragment_dialog_add_form;

    public static final int lp_item_video_vote_option = R.layout.lp_item_video_vote_option;

    public static final int lp_item_vote_group_delelete = R.layout.lp_item_vote_group_delelete;

    public static final int lp_item_vote_group_editor_show = R.layout.lp_item_vote_group_editor_show;

    public static final int lp_item_widget_holder = R.layout.lp_item_widget_holder;

    public static final int lp_vote_item_image_list = R.layout.lp_vote_item_image_list;

    public static final int lp_vote_item_image_multiple = R.layout.lp_vote_item_image_multiple;

    public static final int lp_vote_item_image_single = R.layout.lp_vote_item_image_single;

    public static final int lp_vote_item_text = R.layout.lp_vote_item_text;

    public static final int lp_widget_blanck_horizon_select = R.layout.lp_widget_blanck_horizon_select;

    public static final int lp_widget_blanck_multi_select = R.layout.lp_widget_blanck_multi_select;

    public static final int lp_widget_drop_down = R.layout.lp_widget_drop_down;

    public static final int lp_widget_group = R.layout.lp_widget_group;

    public static final int lp_widget_name_form = R.layout.lp_widget_name_form;

    public static final int lp_widget_province_drop_down = R.layout.lp_widget_province_drop_down;

    public static final int lp_widget_score_form = R.layout.lp_widget_score_form;

    public static final int lp_widget_select = R.layout.lp_widget_select;

    public static final int lp_widget_shortanswer = R.layout.lp_widget_shortanswer;

    public static final int lp_widget_single_blanck = R.layout.lp_widget_single_blanck;

    public static final int lp_widget_sms_verifivation = R.layout.lp_widget_sms_verifivation;

    public static final int lp_widget_submit = R.layout.lp_widget_submit;

    public static final int lp_widget_time_drop_down = R.layout.lp_widget_time_drop_down;

    public static final int menu_edit_float = R.layout.menu_edit_float;

    public static final int menu_editor_bottom = R.layout.menu_editor_bottom;

    public static final int menu_editor_bottom_bullet = R.layout.menu_editor_bottom_bullet;

    public static final int menu_editor_bottom_bullet_anim = R.layout.menu_editor_bottom_bullet_anim;

    public static final int menu_editor_bottom_edit_anim = R.layout.menu_editor_bottom_edit_anim;

    public static final int menu_editor_bottom_effect = R.layout.menu_editor_bottom_effect;

    public static final int menu_editor_bottom_group = R.layout.menu_editor_bottom_group;

    public static final int menu_editor_bottom_link = R.layout.menu_editor_bottom_link;

    public static final int menu_editor_bottom_lottery = R.layout.menu_editor_bottom_lottery;

    public static final int menu_editor_bottom_msg_new = R.layout.menu_editor_bottom_msg_new;

    public static final int menu_editor_bottom_only_anim = R.layout.menu_editor_bottom_only_anim;

    public static final int menu_editor_bottom_page = R.layout.menu_editor_bottom_page;

    public static final int menu_editor_bottom_pic = R.layout.menu_editor_bottom_pic;

    public static final int menu_editor_bottom_shape = R.layout.menu_editor_bottom_shape;

    public static final int menu_editor_bottom_single_page = R.layout.menu_editor_bottom_single_page;

    public static final int menu_editor_bullet_style = R.layout.menu_editor_bullet_style;

    public static final int menu_form_cover_bottom = R.layout.menu_form_cover_bottom;

    public static final int menu_form_start_btn = R.layout.menu_form_start_btn;

    public static final int menu_h5s_art_text = R.layout.menu_h5s_art_text;

    public static final int menu_lp_bottom_control = R.layout.menu_lp_bottom_control;

    public static final int menu_lp_bottom_effect = R.layout.menu_lp_bottom_effect;

    public static final int menu_lp_image = R.layout.menu_lp_image;

    public static final int menu_lp_multi_select = R.layout.menu_lp_multi_select;

    public static final int menu_lp_text = R.layout.menu_lp_text;

    public static final int menu_msg_board_setting = R.layout.menu_msg_board_setting;

    public static final int menu_msg_board_style = R.layout.menu_msg_board_style;

    public static final int menu_nlp_bg = R.layout.menu_nlp_bg;

    public static final int menu_nlp_container = R.layout.menu_nlp_container;

    public static final int menu_nlp_edit_with_anim = R.layout.menu_nlp_edit_with_anim;

    public static final int menu_nlp_image = R.layout.menu_nlp_image;

    public static final int menu_nlp_link_anim = R.layout.menu_nlp_link_anim;

    public static final int menu_nlp_text = R.layout.menu_nlp_text;

    public static final int menu_quick_editor_ai_text_bottom = R.layout.menu_quick_editor_ai_text_bottom;

    public static final int menu_quick_editor_pic_bottom = R.layout.menu_quick_editor_pic_bottom;

    public static final int menu_quick_editor_text_bottom = R.layout.menu_quick_editor_text_bottom;

    public static final int menu_quick_screen_editor_pic_bottom = R.layout.menu_quick_screen_editor_pic_bottom;

    public static final int menu_screen_editor_bottom = R.layout.menu_screen_editor_bottom;

    public static final int menu_screen_editor_bottom_anim = R.layout.menu_screen_editor_bottom_anim;

    public static final int menu_screen_editor_bottom_only_anim = R.layout.menu_screen_editor_bottom_only_anim;

    public static final int menu_screen_editor_bottom_pic = R.layout.menu_screen_editor_bottom_pic;

    public static final int picture_menu_editor_bottom = R.layout.picture_menu_editor_bottom;

    public static final int picturetext_widget_img = R.layout.picturetext_widget_img;

    public static final int rv_item_animation = R.layout.rv_item_animation;

    public static final int rv_item_barrage_position = R.layout.rv_item_barrage_position;

    public static final int rv_item_barrage_style = R.layout.rv_item_barrage_style;

    public static final int rv_item_chat_style = R.layout.rv_item_chat_style;

    public static final int rv_item_filter = R.layout.rv_item_filter;

    public static final int rv_item_form_cover_template = R.layout.rv_item_form_cover_template;

    public static final int rv_item_h5_dynamic_effect_template = R.layout.rv_item_h5_dynamic_effect_template;

    public static final int rv_item_head_image_wall = R.layout.rv_item_head_image_wall;

    public static final int rv_item_lp_style = R.layout.rv_item_lp_style;

    public static final int rv_item_lp_style_at_preview = R.layout.rv_item_lp_style_at_preview;

    public static final int rv_item_lp_watermark = R.layout.rv_item_lp_watermark;

    public static final int rv_item_lp_watermark_headview = R.layout.rv_item_lp_watermark_headview;

    public static final int rv_item_lyrics_style = R.layout.rv_item_lyrics_style;

    public static final int rv_item_lyrics_text = R.layout.rv_item_lyrics_text;

    public static final int rv_item_sample = R.layout.rv_item_sample;

    public static final int rv_item_widget_layer_h5 = R.layout.rv_item_widget_layer_h5;

    public static final int sms_verification_widget = R.layout.sms_verification_widget;

    public static final int sms_verification_widget_npl = R.layout.sms_verification_widget_npl;

    public static final int title_form_editor = R.layout.title_form_editor;

    public static final int title_lp_editor = R.layout.title_lp_editor;

    public static final int title_nlp_editor = R.layout.title_nlp_editor;

    public static final int view_anim_config = R.layout.view_anim_config;

    public static final int view_animation_menu = R.layout.view_animation_menu;

    public static final int view_batch_copy_menu = R.layout.view_batch_copy_menu;

    public static final int view_batch_replace_menu = R.layout.view_batch_replace_menu;

    public static final int view_coner_border_menu = R.layout.view_coner_border_menu;

    public static final int view_eqx_indicator_seek_bar = R.layout.view_eqx_indicator_seek_bar;

    public static final int view_filter_menu = R.layout.view_filter_menu;

    public static final int view_form_commodity_widget = R.layout.view_form_commodity_widget;

    public static final int view_form_cover_page = R.layout.view_form_cover_page;

    public static final int view_h5s_art_text_menu = R.layout.view_h5s_art_text_menu;

    public static final int view_image_vote = R.layout.view_image_vote;

    public static final int view_ld_border_menu = R.layout.view_ld_border_menu;

    public static final int view_ld_corner_menu = R.layout.view_ld_corner_menu;

    public static final int view_ld_text_backgorund_menu = R.layout.view_ld_text_backgorund_menu;

    public static final int view_longpage_image_widget_content = R.layout.view_longpage_image_widget_content;

    public static final int view_lp_float_menu = R.layout.view_lp_float_menu;

    public static final int view_lp_image_widget_content = R.layout.view_lp_image_widget_content;

    public static final int view_lp_map_widget_content = R.layout.view_lp_map_widget_content;

    public static final int view_magic_cube_bottom_menu = R.layout.view_magic_cube_bottom_menu;

    public static final int view_magic_cube_replace_pic = R.layout.view_magic_cube_replace_pic;

    public static final int view_magic_cube_style = R.layout.view_magic_cube_style;

    public static final int view_magic_style_top = R.layout.view_magic_style_top;

    public static final int view_punch_in_clock_in_setting = R.layout.view_punch_in_clock_in_setting;

    public static final int view_punch_in_editor_basic_setting = R.layout.view_punch_in_editor_basic_setting;

    public static final int view_punch_in_rules_setting = R.layout.view_punch_in_rules_setting;

    public static final int view_recycler_view_header_add = R.layout.view_recycler_view_header_add;

    public static final int view_style_menu = R.layout.view_style_menu;

    public static final int view_vote_editor_basic_setting = R.layout.view_vote_editor_basic_setting;

    public static final int view_vote_editor_option_setting = R.layout.view_vote_editor_option_setting;

    public static final int view_vote_editor_vote_setting = R.layout.view_vote_editor_vote_setting;

    public static final int vote_item_add_deal_select = R.layout.vote_item_add_deal_select;

    public static final int widget_bullet_chat = R.layout.widget_bullet_chat;

    public static final int widget_check = R.layout.widget_check;

    public static final int widget_check_item = R.layout.widget_check_item;

    public static final int widget_check_item_npl = R.layout.widget_check_item_npl;

    public static final int widget_form_group_text = R.layout.widget_form_group_text;

    public static final int widget_form_text = R.layout.widget_form_text;

    public static final int widget_form_video_vote = R.layout.widget_form_video_vote;

    public static final int widget_form_vote = R.layout.widget_form_vote;

    public static final int widget_form_vote_count_dowm = R.layout.widget_form_vote_count_dowm;

    public static final int widget_form_vote_statistics = R.layout.widget_form_vote_statistics;

    public static final int widget_h5_head_image_wall = R.layout.widget_h5_head_image_wall;

    public static final int widget_h5_msg_board_new = R.layout.widget_h5_msg_board_new;

    public static final int widget_last_screen = R.layout.widget_last_screen;

    public static final int widget_lyrics = R.layout.widget_lyrics;

    public static final int widget_magic_cube = R.layout.widget_magic_cube;

    public static final int widget_reward = R.layout.widget_reward;

    public static final int widget_text_vote_item = R.layout.widget_text_vote_item;

    public static final int widget_video = R.layout.widget_video;

    public static final int widget_vote_with_img = R.layout.widget_vote_with_img;

    public static final int widget_vote_with_text = R.layout.widget_vote_with_text;
}
