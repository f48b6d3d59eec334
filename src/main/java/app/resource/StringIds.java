/*
 * Maps each name to one fixed int so that other code can refer to an entry by name instead of by
 * raw number. The class has no methods and no instance state; it is only static final ints. Most
 * fields are set in their declarations, which makes them compile-time constants. A smaller set is
 * declared blank and assigned in the static block at the end, which runs once when the class is
 * first initialized. Values rise with the field order, which follows the names, but the sequence
 * skips some numbers, so a field's value cannot be worked out from its position alone.
 */
package app.resource;

/**
 * Holds nothing but public static final int fields, so every member can be read without an
 * instance. Adding a field means choosing an int that no other field here already holds. Placing
 * it by name keeps the ascending order that the rest of the table follows. Because most values are
 * inlined at compile time, a changed value reaches other classes only when those classes are
 * compiled again.
 */
public final class StringIds {
	/**
	 * CN_11 through CN_92 form one unbroken run of 34 values, from 2131820544 up to 2131820577,
	 * each one above the last. The digits in the names jump, for example from 15 to 21 and from 71
	 * to 91, but the values do not. The field order, not the number in a name, decides each value.
	 */
	public static final int CN_11 = 2131820544;
	public static final int CN_12 = 2131820545;
	public static final int CN_13 = 2131820546;
	public static final int CN_14 = 2131820547;
	public static final int CN_15 = 2131820548;
	public static final int CN_21 = 2131820549;
	public static final int CN_22 = 2131820550;
	public static final int CN_23 = 2131820551;
	public static final int CN_31 = 2131820552;
	public static final int CN_32 = 2131820553;
	public static final int CN_33 = 2131820554;
	public static final int CN_34 = 2131820555;
	public static final int CN_35 = 2131820556;
	public static final int CN_36 = 2131820557;
	public static final int CN_37 = 2131820558;
	public static final int CN_41 = 2131820559;
	public static final int CN_42 = 2131820560;
	public static final int CN_43 = 2131820561;
	public static final int CN_44 = 2131820562;
	public static final int CN_45 = 2131820563;
	public static final int CN_46 = 2131820564;
	public static final int CN_50 = 2131820565;
	public static final int CN_51 = 2131820566;
	public static final int CN_52 = 2131820567;
	public static final int CN_53 = 2131820568;
	public static final int CN_54 = 2131820569;
	public static final int CN_61 = 2131820570;
	public static final int CN_62 = 2131820571;
	public static final int CN_63 = 2131820572;
	public static final int CN_64 = 2131820573;
	public static final int CN_65 = 2131820574;
	public static final int CN_71 = 2131820575;
	/**
	 * The run continues across the change of prefix. CN_92 holds 2131820577, and the next field
	 * below holds 2131820578, one higher. The uppercase names come first because uppercase letters
	 * sort before lowercase ones in plain character order.
	 */
	public static final int CN_91 = 2131820576;
	public static final int CN_92 = 2131820577;
	/**
	 * The abc_ fields fill 27 consecutive values, 2131820578 through 2131820604, one per line in
	 * name order. Renaming one so that it sorts elsewhere would not change its value, because each
	 * value is written out literally.
	 */
	public static final int abc_action_bar_home_description = 2131820578;
	public static final int abc_action_bar_up_description = 2131820579;
	public static final int abc_action_menu_overflow_description = 2131820580;
	public static final int abc_action_mode_done = 2131820581;
	public static final int abc_activity_chooser_view_see_all = 2131820582;
	public static final int abc_activitychooserview_choose_application = 2131820583;
	public static final int abc_capital_off = 2131820584;
	public static final int abc_capital_on = 2131820585;
	public static final int abc_menu_alt_shortcut_label = 2131820586;
	public static final int abc_menu_ctrl_shortcut_label = 2131820587;
	public static final int abc_menu_delete_shortcut_label = 2131820588;
	public static final int abc_menu_enter_shortcut_label = 2131820589;
	public static final int abc_menu_function_shortcut_label = 2131820590;
	public static final int abc_menu_meta_shortcut_label = 2131820591;
	public static final int abc_menu_shift_shortcut_label = 2131820592;
	public static final int abc_menu_space_shortcut_label = 2131820593;
	public static final int abc_menu_sym_shortcut_label = 2131820594;
	public static final int abc_prepend_shortcut_label = 2131820595;
	public static final int abc_search_hint = 2131820596;
	public static final int abc_searchview_description_clear = 2131820597;
	public static final int abc_searchview_description_query = 2131820598;
	public static final int abc_searchview_description_search = 2131820599;
	public static final int abc_searchview_description_submit = 2131820600;
	public static final int abc_searchview_description_voice = 2131820601;
	public static final int abc_shareactionprovider_share_with = 2131820602;
	public static final int abc_shareactionprovider_share_with_application = 2131820603;
	public static final int abc_toolbar_collapse_description = 2131820604;
	/**
	 * Starting at 2131820605, right after the last abc_ value, the numbering moves on into names
	 * that are not grouped by a shared prefix.
	 */
	public static final int able_shake_title_sample = 2131820605;
	public static final int about_eqxiu = 2131820606;
	public static final int account_balance_insufficient_string = 2131820607;
	public static final int account_safety = 2131820608;
	/**
	 * action_settings holds 2131820610, two above account_safety at 2131820608. No field in this
	 * class holds 2131820609, so values here are not always consecutive.
	 */
	public static final int action_settings = 2131820610;
	public static final int active_block_mode = 2131820611;
	public static final int add_templete_failure = 2131820612;
	public static final int all_photos = 2131820613;
	public static final int already_copy_wx_public_num = 2131820614;
	/**
	 * anonymous_number skips one value as well: already_copy_wx_public_num holds 2131820614 and
	 * this field holds 2131820616.
	 */
	public static final int anonymous_number = 2131820616;
	public static final int app_name = 2131820617;
	public static final int appbar_scrolling_view_behavior = 2131820618;
	public static final int birthday_info = 2131820619;
	/**
	 * The block_ fields run without a break from 2131820620 to 2131820650, 31 fields on 31
	 * consecutive values. The block_reason_ names sit inside that run purely by name order.
	 */
	public static final int block_all = 2131820620;
	public static final int block_by_blacklist = 2131820621;
	public static final int block_by_contacts = 2131820622;
	public static final int block_by_custom_rule = 2131820623;
	public static final int block_by_default_rule = 2131820624;
	public static final int block_by_whitelist = 2131820625;
	public static final int block_fake_basestation = 2131820626;
	public static final int block_filter_date = 2131820627;
	public static final int block_reason_all = 2131820628;
	public static final int block_reason_area = 2131820629;
	public static final int block_reason_blacklist = 2131820630;
	public static final int block_reason_cloud_marker = 2131820631;
	public static final int block_reason_cloud_ringonce = 2131820632;
	public static final int block_reason_contact = 2131820633;
	public static final int block_reason_contains_keyword = 2131820634;
	public static final int block_reason_fake_base_station = 2131820635;
	public static final int block_reason_hidenumber = 2131820636;
	public static final int block_reason_highly_suspected_fraud = 2131820637;
	public static final int block_reason_local_marker = 2131820638;
	public static final int block_reason_none_contact = 2131820639;
	public static final int block_reason_none_white = 2131820640;
	public static final int block_reason_none_white_contact = 2131820641;
	public static final int block_reason_normal_ringonce = 2131820642;
	public static final int block_reason_public_black_number = 2131820643;
	public static final int block_reason_reported_msg = 2131820644;
	public static final int block_reason_smart = 2131820645;
	public static final int block_reason_stranger_mms = 2131820646;
	public static final int block_reason_stranger_number = 2131820647;
	public static final int block_reason_url_check_dangerous = 2131820648;
	public static final int block_reason_url_check_risky = 2131820649;
	public static final int block_reason_wappush = 2131820650;
	public static final int bottom_page_manager = 2131820651;
	public static final int bottom_sheet_behavior = 2131820652;
	public static final int bottomsheet_action_expand_halfway = 2131820653;
	public static final int buy_success = 2131820654;
	/**
	 * call holds 2131820656, two above buy_success at 2131820654, so one number is skipped between
	 * them.
	 */
	public static final int call = 2131820656;
	public static final int call_show_display_type_short_number_enterprise = 2131820657;
	public static final int call_show_display_type_short_number_family = 2131820658;
	public static final int call_show_mark_little = 2131820659;
	public static final int call_show_mark_more = 2131820660;
	public static final int cancel = 2131820661;
	public static final int captcha = 2131820662;
	public static final int card_blessing = 2131820663;
	public static final int card_blessing_tip = 2131820664;
	public static final int card_receiver = 2131820665;
	public static final int card_receiver_tip = 2131820666;
	public static final int card_sender = 2131820667;
	public static final int card_sender_tip = 2131820668;
	public static final int card_title = 2131820669;
	public static final int character_counter_content_description = 2131820670;
	public static final int character_counter_overflowed_content_description = 2131820671;
	public static final int character_counter_pattern = 2131820672;
	public static final int cheat_call = 2131820673;
	public static final int check_update = 2131820674;
	/**
	 * chip_text is 2131820676 after check_update at 2131820674; click_to_restart, two fields
	 * further on, skips again from 2131820677 to 2131820679.
	 */
	public static final int chip_text = 2131820676;
	public static final int clear_text_end_icon_content_description = 2131820677;
	public static final int click_to_restart = 2131820679;
	public static final int collect_data_show_item = 2131820680;
	public static final int collision_lite_version_toast = 2131820681;
	public static final int collision_mobilesafe_version_toast = 2131820682;
	/**
	 * concern_eqxiu holds 2131820685, three above collision_mobilesafe_version_toast at
	 * 2131820682. Gaps of more than one number occur as well as single skips.
	 */
	public static final int concern_eqxiu = 2131820685;
	/**
	 * Declared without a value. It is a blank final, and its value, 2131820686, comes from the
	 * static block. It is therefore not a constant variable: other classes read it at run time
	 * instead of inlining it, and it cannot serve as a switch case label or an annotation value.
	 * Its value still sits between concern_eqxiu and copy_link_success, so the ascending order
	 * holds.
	 */
	public static final int confirm;
	public static final int copy_link_success = 2131820687;
	public static final int copy_scene_fail = 2131820688;
	/**
	 * coupon_amount_limit holds 2131820690, two above copy_scene_fail at 2131820688.
	 */
	public static final int coupon_amount_limit = 2131820690;
	public static final int coupon_amount_limit_cash = 2131820691;
	public static final int coupon_limit = 2131820692;
	public static final int coupon_no_limit = 2131820693;
	public static final int coupon_uncanuse = 2131820694;
	public static final int coupon_unnuse = 2131820695;
	public static final int create_failed = 2131820696;
	public static final int create_thirty_photos_scene = 2131820697;
	public static final int creating_template_for_you = 2131820698;
	public static final int crop_image_error_please_retry = 2131820699;
	public static final int ct_account_auth_custom_privacy_text = 2131820700;
	public static final int ct_account_auth_privacy_text = 2131820701;
	public static final int ct_account_brand_text = 2131820702;
	public static final int cucc_app_name = 2131820703;
	public static final int cucc_hint_txt = 2131820704;
	public static final int cucc_loading = 2131820705;
	public static final int cucc_oauth_login = 2131820706;
	public static final int cucc_oauth_title = 2131820707;
	public static final int cucc_other_login = 2131820708;
	public static final int cucc_service_and_privacy = 2131820709;
	public static final int cucc_service_and_privacy_ctc = 2131820710;
	public static final int cucc_service_name = 2131820711;
	public static final int cucc_service_name_ctc = 2131820712;
	public static final int custom_blacklist = 2131820713;
	public static final int custom_ip_header = 2131820714;
	public static final int custom_page_logo_success = 2131820715;
	/**
	 * dangle is another blank final. The static block sets it to 2131820717, just under delete at
	 * 2131820718.
	 */
	public static final int dangle;
	public static final int delete = 2131820718;
	public static final int delete_failure = 2131820719;
	/**
	 * delete_success gets 2131820720 in the static block, between delete_failure at 2131820719 and
	 * dialog_input_newpwd at 2131820722. The number 2131820721 is held by no field.
	 */
	public static final int delete_success;
	public static final int dialog_input_newpwd = 2131820722;
	public static final int dialog_input_oldpwd = 2131820723;
	public static final int dialog_title = 2131820724;
	public static final int disturb_call = 2131820725;
	public static final int download = 2131820726;
	public static final int download_click_open = 2131820727;
	public static final int download_coming_soon_download = 2131820728;
	public static final int download_current_downloaded_length = 2131820729;
	public static final int download_current_downloading_progress = 2131820730;
	public static final int download_download_fail = 2131820731;
	public static final int download_file_download = 2131820732;
	public static final int download_notification_title = 2131820733;
	public static final int download_paused = 2131820734;
	public static final int download_tips = 2131820735;
	public static final int download_trickter = 2131820736;
	public static final int edit_button_link_value = 2131820737;
	public static final int edit_button_text_link = 2131820738;
	public static final int edit_button_tip = 2131820739;
	public static final int edit_button_tip_image = 2131820740;
	public static final int edit_button_tip_title = 2131820741;
	public static final int edit_button_title = 2131820742;
	public static final int edit_button_type = 2131820743;
	public static final int edit_hint = 2131820744;
	public static final int edit_input_description = 2131820745;
	public static final int edit_input_name = 2131820746;
	public static final int edit_input_title = 2131820747;
	public static final int edit_pages_tip = 2131820748;
	public static final int edit_personal_name = 2131820749;
	public static final int edit_save = 2131820750;
	public static final int editor_guide_message_page_four = 2131820751;
	public static final int editor_guide_message_page_one = 2131820752;
	public static final int editor_guide_message_page_three = 2131820753;
	public static final int editor_guide_message_page_two = 2131820754;
	public static final int editor_guide_title_1 = 2131820755;
	public static final int editor_guide_title_page_three = 2131820756;
	/**
	 * empty_coupon_stale_tip holds 2131820758, two above editor_guide_title_page_three at
	 * 2131820756.
	 */
	public static final int empty_coupon_stale_tip = 2131820758;
	public static final int empty_coupon_usable_tip = 2131820759;
	public static final int empty_coupon_used_tip = 2131820760;
	public static final int empty_filter_font_tip = 2131820761;
	public static final int empty_filter_tip = 2131820762;
	public static final int empty_no_form_tip = 2131820763;
	public static final int empty_no_forum_tip = 2131820764;
	/**
	 * These two adjacent blank finals receive the consecutive values 2131820765 and 2131820766 in
	 * the static block. They sit between empty_no_forum_tip and empty_order_sample_tip, whose
	 * values, 2131820764 and 2131820767, are written inline.
	 */
	public static final int empty_no_new_form_tip;
	public static final int empty_no_new_forum_tip;
	public static final int empty_order_sample_tip = 2131820767;
	public static final int empty_phone_number = 2131820768;
	public static final int empty_search_font_tip = 2131820769;
	public static final int empty_search_scene_tip = 2131820770;
	public static final int empty_verification_code = 2131820771;
	/**
	 * enlarge_shake and ensure_delete_data are also assigned in the static block, to 2131820772
	 * and 2131820773. That closes the run between empty_verification_code and ensure_logout_tip
	 * without a gap.
	 */
	public static final int enlarge_shake;
	public static final int ensure_delete_data;
	public static final int ensure_logout_tip = 2131820774;
	public static final int eqxiu_company_name = 2131820775;
	public static final int eqxiu_company_rights = 2131820776;
	public static final int eqxiu_introduction = 2131820777;
	public static final int error_icon_content_description = 2131820778;
	public static final int estate_agent = 2131820779;
	public static final int exit = 2131820780;
	public static final int exit_button_text = 2131820781;
	public static final int exposed_dropdown_menu_content_description = 2131820782;
	public static final int express = 2131820783;
	public static final int fab_transformation_scrim_behavior = 2131820784;
	public static final int fab_transformation_sheet_behavior = 2131820785;
	public static final int fade_in = 2131820786;
	public static final int fade_out = 2131820787;
	public static final int fetion_number = 2131820788;
	public static final int fgh_mask_bottom = 2131820789;
	public static final int fgh_mask_top_pull = 2131820790;
	public static final int fgh_mask_top_release = 2131820791;
	public static final int fgh_text_game_over = 2131820792;
	public static final int fgh_text_loading = 2131820793;
	public static final int fgh_text_loading_failed = 2131820794;
	public static final int fgh_text_loading_finish = 2131820795;
	public static final int filter_0_txt = 2131820796;
	public static final int first_buy_pic_tip = 2131820797;
	public static final int flashsms = 2131820798;
	public static final int flip_over = 2131820799;
	public static final int font_load_fail = 2131820800;
	public static final int font_network_error = 2131820801;
	public static final int font_searchempty_hint = 2131820802;
	public static final int form_input_hint = 2131820803;
	public static final int form_question_hint = 2131820804;
	public static final int four_to_three = 2131820805;
	public static final int freedom = 2131820806;
	public static final int get_data_fail = 2131820807;
	public static final int get_verification_code = 2131820808;
	public static final int get_verify_code = 2131820809;
	public static final int go_back = 2131820810;
	public static final int greeting_card_tip = 2131820811;
	public static final int greeting_cards = 2131820812;
	public static final int have_done_goout = 2131820813;
	public static final int hello_world = 2131820814;
	public static final int hide_bottom_view_on_scroll_behavior = 2131820815;
	/**
	 * hint is set later to 2131820816, filling the slot between
	 * hide_bottom_view_on_scroll_behavior at 2131820815 and hint_photo_preview_hint_select at
	 * 2131820817.
	 */
	public static final int hint;
	public static final int hint_photo_preview_hint_select = 2131820817;
	public static final int hint_select_picture_in_order = 2131820818;
	public static final int hint_txt = 2131820819;
	public static final int hundred_percent = 2131820820;
	public static final int icon_content_description = 2131820821;
	/**
	 * This value, 2131820824, comes after icon_content_description at 2131820821, so two numbers
	 * are skipped here.
	 */
	public static final int ijkplayer_dummy = 2131820824;
	public static final int input_old_pwd = 2131820825;
	public static final int input_pwd_right_length = 2131820826;
	public static final int intercept = 2131820827;
	public static final int ip_call = 2131820828;
	public static final int item_view_role_description = 2131820829;
	/**
	 * This name mixes letter case while its neighbours use underscores. Java names are
	 * case-sensitive, so other code has to use exactly this spelling. The value follows
	 * item_view_role_description at 2131820829 after one skipped number.
	 */
	public static final int lastUpdateTime = 2131820831;
	public static final int ld_qr_edit_hint_card = 2131820832;
	public static final int ld_qr_edit_hint_link = 2131820833;
	public static final int ld_qr_edit_hint_text = 2131820834;
	public static final int ld_qr_edit_hint_works = 2131820835;
	public static final int ld_qr_edit_hint_wx_public = 2131820836;
	public static final int ld_qr_edit_hint_wx_public_count = 2131820837;
	public static final int lib_coupon_amount_limit = 2131820838;
	public static final int limit_thirty_photos = 2131820839;
	public static final int load_data_fail = 2131820840;
	public static final int load_end = 2131820841;
	/**
	 * load_fail is a blank final set to 2131820842, while load_failed, next to it, is a constant
	 * at 2131820843. The names differ by two letters and the values by one, so mixing them up
	 * picks the other entry with no compile error.
	 */
	public static final int load_fail;
	public static final int load_failed = 2131820843;
	public static final int load_full = 2131820844;
	public static final int loading = 2131820845;
	public static final int locked = 2131820846;
	public static final int locked_detail = 2131820847;
	public static final int logging_in = 2131820848;
	/**
	 * login_failed gets 2131820849 from the static block; login_register holds 2131820851, so
	 * 2131820850 is held by no field.
	 */
	public static final int login_failed;
	public static final int login_register = 2131820851;
	public static final int login_user_password = 2131820852;
	public static final int logout_fail = 2131820853;
	public static final int long_press_to_rearrange = 2131820854;
	/**
	 * The m3_ fields cover 25 consecutive values, 2131820855 through 2131820879, in name order,
	 * with the m3_ref_ names first and the m3_sys_ names after them.
	 */
	public static final int m3_ref_typeface_brand_display_regular = 2131820855;
	public static final int m3_ref_typeface_brand_medium = 2131820856;
	public static final int m3_ref_typeface_brand_regular = 2131820857;
	public static final int m3_ref_typeface_plain_medium = 2131820858;
	public static final int m3_ref_typeface_plain_regular = 2131820859;
	public static final int m3_sys_motion_easing_accelerated = 2131820860;
	public static final int m3_sys_motion_easing_decelerated = 2131820861;
	public static final int m3_sys_motion_easing_emphasized = 2131820862;
	public static final int m3_sys_motion_easing_linear = 2131820863;
	public static final int m3_sys_motion_easing_standard = 2131820864;
	public static final int m3_sys_typescale_body_large_font = 2131820865;
	public static final int m3_sys_typescale_body_medium_font = 2131820866;
	public static final int m3_sys_typescale_body_small_font = 2131820867;
	public static final int m3_sys_typescale_display_large_font = 2131820868;
	public static final int m3_sys_typescale_display_medium_font = 2131820869;
	public static final int m3_sys_typescale_display_small_font = 2131820870;
	public static final int m3_sys_typescale_headline_large_font = 2131820871;
	public static final int m3_sys_typescale_headline_medium_font = 2131820872;
	public static final int m3_sys_typescale_headline_small_font = 2131820873;
	public static final int m3_sys_typescale_label_large_font = 2131820874;
	public static final int m3_sys_typescale_label_medium_font = 2131820875;
	public static final int m3_sys_typescale_label_small_font = 2131820876;
	public static final int m3_sys_typescale_title_large_font = 2131820877;
	public static final int m3_sys_typescale_title_medium_font = 2131820878;
	public static final int m3_sys_typescale_title_small_font = 2131820879;
	public static final int main_notify_cloud_ring_once = 2131820880;
	public static final int main_notify_ring_once = 2131820881;
	public static final int main_sample_search_hint = 2131820882;
	public static final int mall_template_feedback = 2131820883;
	public static final int manage_data = 2131820884;
	public static final int marker_type_finance = 2131820885;
	public static final int marker_type_recruit = 2131820886;
	public static final int marker_type_taxi = 2131820887;
	/**
	 * material_clock_display_divider holds 2131820889, two above marker_type_taxi at 2131820887.
	 */
	public static final int material_clock_display_divider = 2131820889;
	public static final int material_clock_toggle_content_description = 2131820890;
	public static final int material_hour_selection = 2131820891;
	public static final int material_hour_suffix = 2131820892;
	public static final int material_minute_selection = 2131820893;
	public static final int material_minute_suffix = 2131820894;
	/**
	 * The material_motion_easing_ fields use the same five suffixes as the m3_sys_motion_easing_
	 * fields, but they have their own values, 2131820895 to 2131820899 against 2131820860 to
	 * 2131820864. Swapping a name from one group to the other changes which entry is used.
	 */
	public static final int material_motion_easing_accelerated = 2131820895;
	public static final int material_motion_easing_decelerated = 2131820896;
	public static final int material_motion_easing_emphasized = 2131820897;
	public static final int material_motion_easing_linear = 2131820898;
	public static final int material_motion_easing_standard = 2131820899;
	public static final int material_slider_range_end = 2131820900;
	public static final int material_slider_range_start = 2131820901;
	public static final int material_timepicker_am = 2131820902;
	public static final int material_timepicker_clock_mode_description = 2131820903;
	public static final int material_timepicker_hour = 2131820904;
	public static final int material_timepicker_minute = 2131820905;
	public static final int material_timepicker_pm = 2131820906;
	public static final int material_timepicker_select_time = 2131820907;
	public static final int material_timepicker_text_input_mode_description = 2131820908;
	public static final int member_cannot_use = 2131820909;
	public static final int member_number_exhausted = 2131820910;
	public static final int miscall = 2131820911;
	public static final int mobile = 2131820912;
	public static final int mobile_reg_error = 2131820913;
	public static final int more = 2131820914;
	public static final int more_bg_pics = 2131820915;
	public static final int move_in_down = 2131820916;
	public static final int move_in_left = 2131820917;
	public static final int move_in_right = 2131820918;
	public static final int move_in_up = 2131820919;
	/**
	 * The mtrl_ fields run unbroken from 2131820920 to 2131820955, 36 fields on 36 consecutive
	 * values.
	 */
	public static final int mtrl_badge_numberless_content_description = 2131820920;
	public static final int mtrl_chip_close_icon_content_description = 2131820921;
	public static final int mtrl_exceed_max_badge_number_content_description = 2131820922;
	public static final int mtrl_exceed_max_badge_number_suffix = 2131820923;
	public static final int mtrl_picker_a11y_next_month = 2131820924;
	public static final int mtrl_picker_a11y_prev_month = 2131820925;
	public static final int mtrl_picker_announce_current_selection = 2131820926;
	public static final int mtrl_picker_cancel = 2131820927;
	public static final int mtrl_picker_confirm = 2131820928;
	public static final int mtrl_picker_date_header_selected = 2131820929;
	public static final int mtrl_picker_date_header_title = 2131820930;
	public static final int mtrl_picker_date_header_unselected = 2131820931;
	public static final int mtrl_picker_day_of_week_column_header = 2131820932;
	public static final int mtrl_picker_invalid_format = 2131820933;
	public static final int mtrl_picker_invalid_format_example = 2131820934;
	public static final int mtrl_picker_invalid_format_use = 2131820935;
	public static final int mtrl_picker_invalid_range = 2131820936;
	public static final int mtrl_picker_navigate_to_year_description = 2131820937;
	public static final int mtrl_picker_out_of_range = 2131820938;
	public static final int mtrl_picker_range_header_only_end_selected = 2131820939;
	public static final int mtrl_picker_range_header_only_start_selected = 2131820940;
	public static final int mtrl_picker_range_header_selected = 2131820941;
	public static final int mtrl_picker_range_header_title = 2131820942;
	public static final int mtrl_picker_range_header_unselected = 2131820943;
	public static final int mtrl_picker_save = 2131820944;
	public static final int mtrl_picker_text_input_date_hint = 2131820945;
	public static final int mtrl_picker_text_input_date_range_end_hint = 2131820946;
	public static final int mtrl_picker_text_input_date_range_start_hint = 2131820947;
	public static final int mtrl_picker_text_input_day_abbr = 2131820948;
	public static final int mtrl_picker_text_input_month_abbr = 2131820949;
	public static final int mtrl_picker_text_input_year_abbr = 2131820950;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820951;
	public static final int mtrl_picker_toggle_to_day_selection = 2131820952;
	public static final int mtrl_picker_toggle_to_text_input_mode = 2131820953;
	public static final int mtrl_picker_toggle_to_year_selection = 2131820954;
	public static final int mtrl_timepicker_confirm = 2131820955;
	public static final int music_album_tip = 2131820956;
	public static final int music_albums = 2131820957;
	public static final int music_play_history = 2131820958;
	/**
	 * network_error is a blank final set to 2131820962. The field above holds 2131820958, so the
	 * three numbers from 2131820959 to 2131820961 are held by no field in this class.
	 */
	public static final int network_error;
	public static final int new_pwd = 2131820963;
	public static final int nine_to_sixteen = 2131820964;
	/**
	 * no and no_anim are blank finals set to 2131820965 and 2131820966. Unlike no, yes further
	 * down is a constant, so only yes can appear in a switch case label.
	 */
	public static final int no;
	public static final int no_anim;
	public static final int no_app_market_tip = 2131820967;
	public static final int no_component_image = 2131820968;
	public static final int no_component_name = 2131820969;
	public static final int no_data = 2131820970;
	public static final int no_data_single_page = 2131820971;
	public static final int no_music = 2131820972;
	public static final int no_network = 2131820973;
	public static final int no_photos = 2131820974;
	/**
	 * no_power_tip and no_this_power are blank finals with 2131820975 and 2131820977. Between them
	 * sits no_suitable_template, a constant at 2131820976, so inline and static-block values
	 * alternate here.
	 */
	public static final int no_power_tip;
	public static final int no_suitable_template = 2131820976;
	public static final int no_this_power;
	public static final int no_tip_information = 2131820978;
	public static final int no_url = 2131820979;
	public static final int no_weixin_app = 2131820980;
	public static final int no_work_find_click_here = 2131820981;
	/**
	 * notification_time_control_describe holds 2131820983, two above no_work_find_click_here at
	 * 2131820981.
	 */
	public static final int notification_time_control_describe = 2131820983;
	public static final int notification_time_control_title = 2131820984;
	public static final int notify_title_unread_blocked_call = 2131820985;
	public static final int notify_title_unread_blocked_message = 2131820986;
	public static final int notify_title_web_push_message = 2131820987;
	public static final int oauth = 2131820988;
	public static final int oauth_login = 2131820989;
	public static final int oauth_title = 2131820990;
	public static final int old_pwd = 2131820991;
	public static final int only_one_page_remain = 2131820992;
	public static final int open_then_preview = 2131820994;
	public static final int open_then_share = 2131820995;
	public static final int open_wx = 2131820996;
	public static final int origin_anim = 2131820997;
	public static final int other_login = 2131820998;
	public static final int paccount = 2131820999;
	/**
	 * password_error is set in the static block to 2131821002, three above paccount at 2131820999.
	 */
	public static final int password_error;
	public static final int password_toggle_content_description = 2131821003;
	public static final int path_password_eye = 2131821004;
	public static final int path_password_eye_mask_strike_through = 2131821005;
	public static final int path_password_eye_mask_visible = 2131821006;
	public static final int path_password_strike_through = 2131821007;
	public static final int pay_fail = 2131821008;
	/**
	 * The permission_name_ fields take eleven consecutive values, 2131821009 through 2131821019.
	 */
	public static final int permission_name_activity_recognition = 2131821009;
	public static final int permission_name_calendar = 2131821010;
	public static final int permission_name_call_log = 2131821011;
	public static final int permission_name_camera = 2131821012;
	public static final int permission_name_contacts = 2131821013;
	public static final int permission_name_location = 2131821014;
	public static final int permission_name_microphone = 2131821015;
	public static final int permission_name_phone = 2131821016;
	public static final int permission_name_sensors = 2131821017;
	public static final int permission_name_sms = 2131821018;
	public static final int permission_name_storage = 2131821019;
	public static final int permission_requesting = 2131821020;
	public static final int personal_name_overflow = 2131821021;
	/**
	 * The pickerview_ fields take eight consecutive values, 2131821022 through 2131821029.
	 */
	public static final int pickerview_cancel = 2131821022;
	public static final int pickerview_day = 2131821023;
	public static final int pickerview_hours = 2131821024;
	public static final int pickerview_minutes = 2131821025;
	public static final int pickerview_month = 2131821026;
	public static final int pickerview_seconds = 2131821027;
	public static final int pickerview_submit = 2131821028;
	public static final int pickerview_year = 2131821029;
	public static final int pimage = 2131821030;
	public static final int please_input_name = 2131821031;
	public static final int please_select_photo = 2131821032;
	public static final int please_set_price_inventory = 2131821033;
	public static final int press_and_talk = 2131821034;
	public static final int preview_music = 2131821035;
	/**
	 * probably_mail and probably_phone get 2131821037 and 2131821038 from the static block.
	 * preview_music holds 2131821035, so 2131821036 is skipped.
	 */
	public static final int probably_mail;
	public static final int probably_phone;
	public static final int product_collect_senior = 2131821039;
	public static final int product_collect_single = 2131821040;
	public static final int promot_terrible_network = 2131821041;
	public static final int psex = 2131821042;
	public static final int publish_all_then_share = 2131821043;
	public static final int publish_and_preview = 2131821044;
	public static final int publish_and_share = 2131821045;
	public static final int publish_fail = 2131821046;
	public static final int publish_scene = 2131821047;
	public static final int publish_success = 2131821048;
	public static final int publish_then_preview = 2131821049;
	public static final int pull_to_refresh = 2131821050;
	/**
	 * pull_to_refresh_no_more is assigned 2131821051, between pull_to_refresh at 2131821050 and
	 * push_setting at 2131821052. That keeps this stretch contiguous even though the values are
	 * set in two different places.
	 */
	public static final int pull_to_refresh_no_more;
	public static final int push_setting = 2131821052;
	public static final int pwd_digits = 2131821053;
	public static final int qq_relate_fail = 2131821054;
	public static final int qq_unrelate_fail = 2131821055;
	public static final int re_send = 2131821056;
	public static final int reality_show_captcha = 2131821057;
	public static final int release_to_refresh = 2131821058;
	public static final int replace_special_chars = 2131821059;
	public static final int replay = 2131821060;
	public static final int required = 2131821061;
	public static final int resend_verify_code = 2131821062;
	public static final int resim = 2131821063;
	public static final int retry_for_error = 2131821064;
	/**
	 * reversion is set to 2131821065 in the static block, between retry_for_error at 2131821064
	 * and revoke_tip at 2131821066.
	 */
	public static final int reversion;
	public static final int revoke_tip = 2131821066;
	/**
	 * rotation is set to 2131821067; save_fail below holds 2131821069, so 2131821068 is skipped.
	 */
	public static final int rotation;
	public static final int save_fail = 2131821069;
	public static final int save_music_error = 2131821070;
	public static final int save_success = 2131821071;
	public static final int save_to_customer = 2131821072;
	/**
	 * scene_data_no_text holds 2131821074, two above save_to_customer at 2131821072.
	 */
	public static final int scene_data_no_text = 2131821074;
	public static final int scene_data_spread_access_trends = 2131821075;
	public static final int scene_data_spread_chanel_over = 2131821076;
	public static final int scene_data_spread_device_over = 2131821077;
	public static final int scene_data_spread_map_over = 2131821078;
	public static final int scene_desc_overflow = 2131821079;
	public static final int scene_music = 2131821081;
	public static final int scene_name_empty = 2131821082;
	public static final int scene_name_hint = 2131821083;
	public static final int scene_name_overflow = 2131821084;
	public static final int scene_search = 2131821086;
	/**
	 * search_menu_title holds 2131821093, seven above scene_search at 2131821086. That leaves six
	 * numbers, 2131821087 to 2131821092, unused here, the widest gap in the table.
	 */
	public static final int search_menu_title = 2131821093;
	public static final int select_all = 2131821094;
	/**
	 * select_one_at_least is set to 2131821095; send_mail holds 2131821097, so one number is
	 * skipped between them.
	 */
	public static final int select_one_at_least;
	public static final int send_mail = 2131821097;
	public static final int send_message = 2131821098;
	public static final int service_and_privacy = 2131821099;
	public static final int service_and_privacy_ctc = 2131821100;
	public static final int service_name = 2131821101;
	public static final int service_name_ctc = 2131821102;
	public static final int service_phone = 2131821103;
	public static final int set_password = 2131821104;
	public static final int set_pushmessage = 2131821105;
	public static final int set_pwd_confirm = 2131821106;
	public static final int set_pwd_success = 2131821107;
	public static final int set_register_password = 2131821108;
	public static final int set_remind = 2131821109;
	public static final int setpassword = 2131821110;
	/**
	 * setting_fail gets 2131821111 from the static block, between setpassword at 2131821110 and
	 * setting_info_details at 2131821112.
	 */
	public static final int setting_fail;
	public static final int setting_info_details = 2131821112;
	public static final int setting_info_top = 2131821113;
	/**
	 * several_data_selected and shake are blank finals set to 2131821114 and 2131821115. Both are
	 * read through field access, not inlined into other classes.
	 */
	public static final int several_data_selected;
	public static final int shake;
	/**
	 * share_text_copy_url holds 2131821117 and share_text_generate_qr_code holds 2131821119, so
	 * 2131821118 is skipped inside the share_text_ names.
	 */
	public static final int share_text_copy_url = 2131821117;
	public static final int share_text_generate_qr_code = 2131821119;
	public static final int share_text_qq = 2131821120;
	public static final int share_text_save_as_image = 2131821121;
	public static final int share_text_thrill = 2131821122;
	public static final int share_text_weixin = 2131821123;
	public static final int share_text_weixin_friend = 2131821124;
	public static final int share_title_suffix = 2131821125;
	public static final int short_time_ring = 2131821126;
	public static final int single_page_all = 2131821127;
	public static final int single_page_blank = 2131821128;
	public static final int sixteen_to_nine = 2131821129;
	public static final int solid_ratio = 2131821130;
	public static final int spam_call = 2131821131;
	public static final int special_chars = 2131821132;
	public static final int square = 2131821133;
	/**
	 * The srl_ fields take 17 consecutive values, 2131821134 through 2131821150, with the footer
	 * names before the header names.
	 */
	public static final int srl_component_falsify = 2131821134;
	public static final int srl_content_empty = 2131821135;
	public static final int srl_footer_failed = 2131821136;
	public static final int srl_footer_finish = 2131821137;
	public static final int srl_footer_loading = 2131821138;
	public static final int srl_footer_nothing = 2131821139;
	public static final int srl_footer_pulling = 2131821140;
	public static final int srl_footer_refreshing = 2131821141;
	public static final int srl_footer_release = 2131821142;
	public static final int srl_header_failed = 2131821143;
	public static final int srl_header_finish = 2131821144;
	public static final int srl_header_loading = 2131821145;
	public static final int srl_header_pulling = 2131821146;
	public static final int srl_header_refreshing = 2131821147;
	public static final int srl_header_release = 2131821148;
	public static final int srl_header_secondary = 2131821149;
	public static final int srl_header_update = 2131821150;
	public static final int status_bar_notification_info_overflow = 2131821151;
	/**
	 * swing is set to 2131821152; ten_percent holds 2131821154, so 2131821153 is skipped.
	 */
	public static final int swing;
	public static final int ten_percent = 2131821154;
	public static final int text_preview_please_input = 2131821155;
	public static final int three_to_four = 2131821156;
	public static final int three_to_two = 2131821157;
	/**
	 * tilt_shake is set to 2131821158, one above three_to_two at 2131821157; tips_not_wifi holds
	 * 2131821160.
	 */
	public static final int tilt_shake;
	public static final int tips_not_wifi = 2131821160;
	public static final int tips_not_wifi_cancel = 2131821161;
	public static final int tips_not_wifi_confirm = 2131821162;
	/**
	 * try_again and twinkle are blank finals with 2131821164 and 2131821165. They are followed
	 * directly by two_to_three at 2131821166.
	 */
	public static final int try_again;
	public static final int twinkle;
	public static final int two_to_three = 2131821166;
	/**
	 * This field and the seven after it hold eight consecutive values, 2131821167 through
	 * 2131821174.
	 */
	public static final int ucrop_crop = 2131821167;
	public static final int ucrop_error_input_data_is_absent = 2131821168;
	public static final int ucrop_label_edit_photo = 2131821169;
	public static final int ucrop_label_original = 2131821170;
	public static final int ucrop_menu_crop = 2131821171;
	public static final int ucrop_mutate_exception_hint = 2131821172;
	public static final int ucrop_rotate = 2131821173;
	public static final int ucrop_scale = 2131821174;
	/**
	 * The umcsdk_ fields span 2131821175 to 2131821221. That is 47 numbers for 46 fields, because
	 * 2131821181, between umcsdk_capaids_text and umcsdk_cmcc_wap, is skipped.
	 */
	public static final int umcsdk_account_login = 2131821175;
	public static final int umcsdk_account_name = 2131821176;
	public static final int umcsdk_auto_login = 2131821177;
	public static final int umcsdk_auto_login_ing = 2131821178;
	public static final int umcsdk_capability = 2131821179;
	public static final int umcsdk_capaids_text = 2131821180;
	public static final int umcsdk_cmcc_wap = 2131821182;
	public static final int umcsdk_cmcc_wifi = 2131821183;
	public static final int umcsdk_get = 2131821184;
	public static final int umcsdk_get_sms_code = 2131821185;
	public static final int umcsdk_getphonenumber_timeout = 2131821186;
	public static final int umcsdk_getsmscode_failure = 2131821187;
	public static final int umcsdk_hint_passwd = 2131821188;
	public static final int umcsdk_hint_username = 2131821189;
	public static final int umcsdk_local_mobile = 2131821190;
	public static final int umcsdk_login = 2131821191;
	public static final int umcsdk_login_account_info_expire = 2131821192;
	public static final int umcsdk_login_failure = 2131821193;
	public static final int umcsdk_login_ing = 2131821194;
	public static final int umcsdk_login_limit = 2131821195;
	public static final int umcsdk_login_other_number = 2131821196;
	public static final int umcsdk_login_owner_number = 2131821197;
	public static final int umcsdk_login_success = 2131821198;
	public static final int umcsdk_network_error = 2131821199;
	public static final int umcsdk_oauth_version_name = 2131821200;
	public static final int umcsdk_openapi_error = 2131821201;
	public static final int umcsdk_other_wap = 2131821202;
	public static final int umcsdk_other_wifi = 2131821203;
	public static final int umcsdk_permission = 2131821204;
	public static final int umcsdk_permission_no = 2131821205;
	public static final int umcsdk_permission_ok = 2131821206;
	public static final int umcsdk_permission_tips = 2131821207;
	public static final int umcsdk_phonenumber_failure = 2131821208;
	public static final int umcsdk_pref_about = 2131821209;
	public static final int umcsdk_pref_item1 = 2131821210;
	public static final int umcsdk_pref_item2 = 2131821211;
	public static final int umcsdk_pref_value1 = 2131821212;
	public static final int umcsdk_pref_value2 = 2131821213;
	public static final int umcsdk_sms_login = 2131821214;
	public static final int umcsdk_smscode_error = 2131821215;
	public static final int umcsdk_smscode_wait_time = 2131821216;
	public static final int umcsdk_smslogin_failure = 2131821217;
	public static final int umcsdk_sure = 2131821218;
	public static final int umcsdk_switch_account = 2131821219;
	public static final int umcsdk_verify_identity = 2131821220;
	public static final int umcsdk_version_name = 2131821221;
	public static final int unit_discount = 2131821222;
	public static final int unit_xiu_dian = 2131821223;
	public static final int unlocked = 2131821224;
	public static final int unlocked_detail = 2131821225;
	public static final int upload_mp3 = 2131821226;
	public static final int upload_picture_failed = 2131821227;
	public static final int uploading_music = 2131821228;
	public static final int uploading_music_fail = 2131821229;
	/**
	 * user_not_exist and user_stoped are blank finals with 2131821230 and 2131821232.
	 * user_passwd_empty, between them, is a constant at 2131821231.
	 */
	public static final int user_not_exist;
	public static final int user_passwd_empty = 2131821231;
	public static final int user_stoped;
	public static final int ussd = 2131821233;
	public static final int video_loading_failed = 2131821234;
	public static final int vsim = 2131821235;
	public static final int wap_push_danger_content = 2131821236;
	public static final int wap_push_message_header = 2131821237;
	public static final int weixin_relate_fail = 2131821238;
	public static final int widget_layer_tip = 2131821239;
	public static final int work_app_name = 2131821240;
	public static final int wx_unrelate_fail = 2131821241;
	/**
	 * yes holds 2131821243, two above wx_unrelate_fail at 2131821241.
	 */
	public static final int yes = 2131821243;
	/**
	 * zoom_in holds the largest value, 2131821244, which is 700 above CN_11. It is still 15662403
	 * below Integer.MAX_VALUE, so every value fits in an int and stays positive.
	 */
	public static final int zoom_in = 2131821244;

	static {
		// The static initializer runs once, when the class is initialized, and gives each blank
		// final its only value. Java requires every blank static final to be assigned exactly once
		// here. Removing an assignment, or adding a second one for the same field, fails
		// compilation. Until this block has run, these fields hold the default 0.
		confirm = 2131820686;
		dangle = 2131820717;
		delete_success = 2131820720;
		// The two empty_no_new_ fields get values one apart, 2131820765 and 2131820766, matching
		// their order in the declarations.
		empty_no_new_form_tip = 2131820765;
		empty_no_new_forum_tip = 2131820766;
		enlarge_shake = 2131820772;
		ensure_delete_data = 2131820773;
		hint = 2131820816;
		load_fail = 2131820842;
		login_failed = 2131820849;
		// network_error gets 2131820962, three above music_play_history and one below new_pwd.
		// That keeps it in the ascending order of the declarations.
		network_error = 2131820962;
		no = 2131820965;
		no_anim = 2131820966;
		no_power_tip = 2131820975;
		no_this_power = 2131820977;
		password_error = 2131821002;
		probably_mail = 2131821037;
		probably_phone = 2131821038;
		// pull_to_refresh_no_more takes 2131821051, the only number between its two constant
		// neighbours.
		pull_to_refresh_no_more = 2131821051;
		reversion = 2131821065;
		rotation = 2131821067;
		select_one_at_least = 2131821095;
		setting_fail = 2131821111;
		several_data_selected = 2131821114;
		shake = 2131821115;
		swing = 2131821152;
		tilt_shake = 2131821158;
		try_again = 2131821164;
		twinkle = 2131821165;
		user_not_exist = 2131821230;
		// The last assignment gives user_stoped 2131821232. It falls between user_passwd_empty at
		// 2131821231 and ussd at 2131821233, so the whole table stays in ascending order.
		user_stoped = 2131821232;
	}
}
