/*
 * Gives each named string resource in the app its int id, so callers can pass a symbolic name to
 * getString and similar Resources calls instead of a raw number. Each field carries @StringRes,
 * which lets Android lint check that these ints reach parameters expecting a string resource id.
 * Most fields are initialised with literals, so they are compile-time constants that javac copies
 * into every class reading them. The four blank finals set in the static block at the end are read
 * from this class at run time instead, and the first such read triggers its initialisation. The
 * class has no methods and holds no state beyond these final ints.
 */
package app.res;

import androidx.annotation.StringRes;

/** @noinspection unused */
public final class StringIds {
	/**
	 * Lowest value in the table. 0x7f110000 is 2131820544 in decimal, which is how these ids
	 * appear when printed with Integer.toString. The highest, 0x7f1102bc, is 2131821244, so every
	 * id here is positive and well below Integer.MAX_VALUE.
	 */
	@StringRes
	public static final int CN_11 = 0x7f110000;
	/**
	 * The CN_ block has 34 fields holding the 34 consecutive values 0x7f110000 to 0x7f110021.
	 * Inside this block each id is the one above plus one, but later parts of the table skip
	 * values, so ids in general cannot be derived by counting fields.
	 */
	@StringRes
	public static final int CN_12 = 0x7f110001;
	@StringRes
	public static final int CN_13 = 0x7f110002;
	@StringRes
	public static final int CN_14 = 0x7f110003;
	@StringRes
	public static final int CN_15 = 0x7f110004;
	/**
	 * The name suffix jumps from 15 to 21, while the value only moves from 0x7f110004 to
	 * 0x7f110005. The digits inside these names have no arithmetic link to the ids and must not be
	 * used to compute one.
	 */
	@StringRes
	public static final int CN_21 = 0x7f110005;
	@StringRes
	public static final int CN_22 = 0x7f110006;
	@StringRes
	public static final int CN_23 = 0x7f110007;
	@StringRes
	public static final int CN_31 = 0x7f110008;
	@StringRes
	public static final int CN_32 = 0x7f110009;
	@StringRes
	public static final int CN_33 = 0x7f11000a;
	@StringRes
	public static final int CN_34 = 0x7f11000b;
	@StringRes
	public static final int CN_35 = 0x7f11000c;
	@StringRes
	public static final int CN_36 = 0x7f11000d;
	@StringRes
	public static final int CN_37 = 0x7f11000e;
	@StringRes
	public static final int CN_41 = 0x7f11000f;
	@StringRes
	public static final int CN_42 = 0x7f110010;
	@StringRes
	public static final int CN_43 = 0x7f110011;
	@StringRes
	public static final int CN_44 = 0x7f110012;
	@StringRes
	public static final int CN_45 = 0x7f110013;
	@StringRes
	public static final int CN_46 = 0x7f110014;
	/**
	 * The suffix goes from 46 to 50, and the value still advances by exactly one step, from
	 * 0x7f110014 to 0x7f110015.
	 */
	@StringRes
	public static final int CN_50 = 0x7f110015;
	@StringRes
	public static final int CN_51 = 0x7f110016;
	@StringRes
	public static final int CN_52 = 0x7f110017;
	@StringRes
	public static final int CN_53 = 0x7f110018;
	@StringRes
	public static final int CN_54 = 0x7f110019;
	@StringRes
	public static final int CN_61 = 0x7f11001a;
	@StringRes
	public static final int CN_62 = 0x7f11001b;
	@StringRes
	public static final int CN_63 = 0x7f11001c;
	@StringRes
	public static final int CN_64 = 0x7f11001d;
	@StringRes
	public static final int CN_65 = 0x7f11001e;
	@StringRes
	public static final int CN_71 = 0x7f11001f;
	/**
	 * CN_91 and CN_92 take 0x7f110020 and 0x7f110021. The first lowercase name continues at
	 * 0x7f110022 with no value skipped, so uppercase names sort ahead of lowercase ones here, as
	 * they do in ASCII order.
	 */
	@StringRes
	public static final int CN_91 = 0x7f110020;
	@StringRes
	public static final int CN_92 = 0x7f110021;
	/**
	 * From here on the names are lowercase and follow ASCII order, and the values rise with them.
	 */
	@StringRes
	public static final int abc_action_bar_home_description = 0x7f110022;
	@StringRes
	public static final int abc_action_bar_up_description = 0x7f110023;
	@StringRes
	public static final int abc_action_menu_overflow_description = 0x7f110024;
	@StringRes
	public static final int abc_action_mode_done = 0x7f110025;
	@StringRes
	public static final int abc_activity_chooser_view_see_all = 0x7f110026;
	@StringRes
	public static final int abc_activitychooserview_choose_application = 0x7f110027;
	/**
	 * abc_capital_off (0x7f110028) and abc_capital_on (0x7f110029) are separate constants. Name
	 * the one that matches the state rather than offsetting from the other, because neighbouring
	 * names elsewhere in the table are not always one apart.
	 */
	@StringRes
	public static final int abc_capital_off = 0x7f110028;
	@StringRes
	public static final int abc_capital_on = 0x7f110029;
	@StringRes
	public static final int abc_menu_alt_shortcut_label = 0x7f11002a;
	@StringRes
	public static final int abc_menu_ctrl_shortcut_label = 0x7f11002b;
	@StringRes
	public static final int abc_menu_delete_shortcut_label = 0x7f11002c;
	@StringRes
	public static final int abc_menu_enter_shortcut_label = 0x7f11002d;
	@StringRes
	public static final int abc_menu_function_shortcut_label = 0x7f11002e;
	@StringRes
	public static final int abc_menu_meta_shortcut_label = 0x7f11002f;
	@StringRes
	public static final int abc_menu_shift_shortcut_label = 0x7f110030;
	@StringRes
	public static final int abc_menu_space_shortcut_label = 0x7f110031;
	@StringRes
	public static final int abc_menu_sym_shortcut_label = 0x7f110032;
	/**
	 * Every literal here is inlined into the classes that read it. If a value in this table is
	 * edited without recompiling those readers, they keep the old number and resolve a different
	 * resource or none.
	 */
	@StringRes
	public static final int abc_prepend_shortcut_label = 0x7f110033;
	@StringRes
	public static final int abc_search_hint = 0x7f110034;
	@StringRes
	public static final int abc_searchview_description_clear = 0x7f110035;
	@StringRes
	public static final int abc_searchview_description_query = 0x7f110036;
	@StringRes
	public static final int abc_searchview_description_search = 0x7f110037;
	@StringRes
	public static final int abc_searchview_description_submit = 0x7f110038;
	@StringRes
	public static final int abc_searchview_description_voice = 0x7f110039;
	@StringRes
	public static final int abc_shareactionprovider_share_with = 0x7f11003a;
	@StringRes
	public static final int abc_shareactionprovider_share_with_application = 0x7f11003b;
	@StringRes
	public static final int abc_toolbar_collapse_description = 0x7f11003c;
	@StringRes
	public static final int able_shake_title_sample = 0x7f11003d;
	@StringRes
	public static final int about_eqxiu = 0x7f11003e;
	@StringRes
	public static final int account_balance_insufficient_string = 0x7f11003f;
	/**
	 * account_safety is 0x7f110040 and action_settings below is 0x7f110042. No field in this class
	 * uses 0x7f110041, so account_safety + 1 names nothing here.
	 */
	@StringRes
	public static final int account_safety = 0x7f110040;
	@StringRes
	public static final int action_settings = 0x7f110042;
	@StringRes
	public static final int active_block_mode = 0x7f110043;
	@StringRes
	public static final int add_templete_failure = 0x7f110044;
	@StringRes
	public static final int all_photos = 0x7f110045;
	@StringRes
	public static final int already_copy_wx_public_num = 0x7f110046;
	/**
	 * A step of two again: the field above is 0x7f110046 and anonymous_number is 0x7f110048.
	 */
	@StringRes
	public static final int anonymous_number = 0x7f110048;
	/**
	 * A read of app_name from another class compiles to the literal 0x7f110049. Such a read does
	 * not cause StringIds to be initialised, because constant variables are resolved at compile
	 * time.
	 */
	@StringRes
	public static final int app_name = 0x7f110049;
	@StringRes
	public static final int appbar_scrolling_view_behavior = 0x7f11004a;
	@StringRes
	public static final int birthday_info = 0x7f11004b;
	@StringRes
	public static final int block_all = 0x7f11004c;
	@StringRes
	public static final int block_by_blacklist = 0x7f11004d;
	@StringRes
	public static final int block_by_contacts = 0x7f11004e;
	@StringRes
	public static final int block_by_custom_rule = 0x7f11004f;
	@StringRes
	public static final int block_by_default_rule = 0x7f110050;
	@StringRes
	public static final int block_by_whitelist = 0x7f110051;
	@StringRes
	public static final int block_fake_basestation = 0x7f110052;
	@StringRes
	public static final int block_filter_date = 0x7f110053;
	/**
	 * The block_reason_ run has 23 fields covering 0x7f110054 to 0x7f11006a with no value skipped.
	 * Each one is a compile-time constant, so a switch over a resource id can list these fields
	 * directly as case labels.
	 */
	@StringRes
	public static final int block_reason_all = 0x7f110054;
	@StringRes
	public static final int block_reason_area = 0x7f110055;
	@StringRes
	public static final int block_reason_blacklist = 0x7f110056;
	@StringRes
	public static final int block_reason_cloud_marker = 0x7f110057;
	@StringRes
	public static final int block_reason_cloud_ringonce = 0x7f110058;
	@StringRes
	public static final int block_reason_contact = 0x7f110059;
	@StringRes
	public static final int block_reason_contains_keyword = 0x7f11005a;
	@StringRes
	public static final int block_reason_fake_base_station = 0x7f11005b;
	@StringRes
	public static final int block_reason_hidenumber = 0x7f11005c;
	@StringRes
	public static final int block_reason_highly_suspected_fraud = 0x7f11005d;
	@StringRes
	public static final int block_reason_local_marker = 0x7f11005e;
	@StringRes
	public static final int block_reason_none_contact = 0x7f11005f;
	@StringRes
	public static final int block_reason_none_white = 0x7f110060;
	@StringRes
	public static final int block_reason_none_white_contact = 0x7f110061;
	/**
	 * Because the values rise strictly down the table, no two fields share an id. A switch listing
	 * several of these fields therefore never hits a duplicate-label error.
	 */
	@StringRes
	public static final int block_reason_normal_ringonce = 0x7f110062;
	@StringRes
	public static final int block_reason_public_black_number = 0x7f110063;
	@StringRes
	public static final int block_reason_reported_msg = 0x7f110064;
	@StringRes
	public static final int block_reason_smart = 0x7f110065;
	@StringRes
	public static final int block_reason_stranger_mms = 0x7f110066;
	@StringRes
	public static final int block_reason_stranger_number = 0x7f110067;
	@StringRes
	public static final int block_reason_url_check_dangerous = 0x7f110068;
	@StringRes
	public static final int block_reason_url_check_risky = 0x7f110069;
	@StringRes
	public static final int block_reason_wappush = 0x7f11006a;
	@StringRes
	public static final int bottom_page_manager = 0x7f11006b;
	@StringRes
	public static final int bottom_sheet_behavior = 0x7f11006c;
	@StringRes
	public static final int bottomsheet_action_expand_halfway = 0x7f11006d;
	@StringRes
	public static final int buy_success = 0x7f11006e;
	/**
	 * buy_success is 0x7f11006e and call is 0x7f110070, so no field here takes 0x7f11006f.
	 */
	@StringRes
	public static final int call = 0x7f110070;
	@StringRes
	public static final int call_show_display_type_short_number_enterprise = 0x7f110071;
	@StringRes
	public static final int call_show_display_type_short_number_family = 0x7f110072;
	@StringRes
	public static final int call_show_mark_little = 0x7f110073;
	@StringRes
	public static final int call_show_mark_more = 0x7f110074;
	/**
	 * cancel, confirm, yes and no are four distinct ids: 0x7f110075, 0x7f11008e, 0x7f1102bb and
	 * 0x7f1101a5. Code choosing a label by button role must pick the field itself and must not
	 * rely on any relation between these numbers.
	 */
	@StringRes
	public static final int cancel = 0x7f110075;
	@StringRes
	public static final int captcha = 0x7f110076;
	@StringRes
	public static final int card_blessing = 0x7f110077;
	@StringRes
	public static final int card_blessing_tip = 0x7f110078;
	@StringRes
	public static final int card_receiver = 0x7f110079;
	@StringRes
	public static final int card_receiver_tip = 0x7f11007a;
	@StringRes
	public static final int card_sender = 0x7f11007b;
	@StringRes
	public static final int card_sender_tip = 0x7f11007c;
	@StringRes
	public static final int card_title = 0x7f11007d;
	@StringRes
	public static final int character_counter_content_description = 0x7f11007e;
	@StringRes
	public static final int character_counter_overflowed_content_description = 0x7f11007f;
	@StringRes
	public static final int character_counter_pattern = 0x7f110080;
	@StringRes
	public static final int cheat_call = 0x7f110081;
	@StringRes
	public static final int check_update = 0x7f110082;
	/**
	 * check_update is 0x7f110082 and chip_text is 0x7f110084, a step of two.
	 */
	@StringRes
	public static final int chip_text = 0x7f110084;
	@StringRes
	public static final int clear_text_end_icon_content_description = 0x7f110085;
	/**
	 * clear_text_end_icon_content_description is 0x7f110085 and click_to_restart is 0x7f110087, a
	 * step of two.
	 */
	@StringRes
	public static final int click_to_restart = 0x7f110087;
	@StringRes
	public static final int collect_data_show_item = 0x7f110088;
	@StringRes
	public static final int collision_lite_version_toast = 0x7f110089;
	@StringRes
	public static final int collision_mobilesafe_version_toast = 0x7f11008a;
	/**
	 * The field above ends at 0x7f11008a and this one starts at 0x7f11008d, a jump of three, so
	 * 0x7f11008b and 0x7f11008c belong to no field here.
	 */
	@StringRes
	public static final int concern_eqxiu = 0x7f11008d;
	@StringRes
	public static final int confirm = 0x7f11008e;
	@StringRes
	public static final int copy_link_success = 0x7f11008f;
	@StringRes
	public static final int copy_scene_fail = 0x7f110090;
	/**
	 * copy_scene_fail is 0x7f110090 and coupon_amount_limit is 0x7f110092.
	 */
	@StringRes
	public static final int coupon_amount_limit = 0x7f110092;
	@StringRes
	public static final int coupon_amount_limit_cash = 0x7f110093;
	@StringRes
	public static final int coupon_limit = 0x7f110094;
	@StringRes
	public static final int coupon_no_limit = 0x7f110095;
	@StringRes
	public static final int coupon_uncanuse = 0x7f110096;
	@StringRes
	public static final int coupon_unnuse = 0x7f110097;
	@StringRes
	public static final int create_failed = 0x7f110098;
	@StringRes
	public static final int create_thirty_photos_scene = 0x7f110099;
	@StringRes
	public static final int creating_template_for_you = 0x7f11009a;
	@StringRes
	public static final int crop_image_error_please_retry = 0x7f11009b;
	@StringRes
	public static final int ct_account_auth_custom_privacy_text = 0x7f11009c;
	@StringRes
	public static final int ct_account_auth_privacy_text = 0x7f11009d;
	@StringRes
	public static final int ct_account_brand_text = 0x7f11009e;
	@StringRes
	public static final int cucc_app_name = 0x7f11009f;
	@StringRes
	public static final int cucc_hint_txt = 0x7f1100a0;
	@StringRes
	public static final int cucc_loading = 0x7f1100a1;
	@StringRes
	public static final int cucc_oauth_login = 0x7f1100a2;
	@StringRes
	public static final int cucc_oauth_title = 0x7f1100a3;
	@StringRes
	public static final int cucc_other_login = 0x7f1100a4;
	@StringRes
	public static final int cucc_service_and_privacy = 0x7f1100a5;
	@StringRes
	public static final int cucc_service_and_privacy_ctc = 0x7f1100a6;
	@StringRes
	public static final int cucc_service_name = 0x7f1100a7;
	@StringRes
	public static final int cucc_service_name_ctc = 0x7f1100a8;
	@StringRes
	public static final int custom_blacklist = 0x7f1100a9;
	@StringRes
	public static final int custom_ip_header = 0x7f1100aa;
	@StringRes
	public static final int custom_page_logo_success = 0x7f1100ab;
	/**
	 * custom_page_logo_success is 0x7f1101ab... correction in order: it is 0x7f1100ab, and dangle
	 * is 0x7f1100ad, a step of two.
	 */
	@StringRes
	public static final int dangle = 0x7f1100ad;
	@StringRes
	public static final int delete = 0x7f1100ae;
	@StringRes
	public static final int delete_failure = 0x7f1100af;
	@StringRes
	public static final int delete_success = 0x7f1100b0;
	/**
	 * delete_success is 0x7f1100b0 and dialog_input_newpwd is 0x7f1100b2.
	 */
	@StringRes
	public static final int dialog_input_newpwd = 0x7f1100b2;
	@StringRes
	public static final int dialog_input_oldpwd = 0x7f1100b3;
	@StringRes
	public static final int dialog_title = 0x7f1100b4;
	@StringRes
	public static final int disturb_call = 0x7f1100b5;
	@StringRes
	public static final int download = 0x7f1100b6;
	@StringRes
	public static final int download_click_open = 0x7f1100b7;
	@StringRes
	public static final int download_coming_soon_download = 0x7f1100b8;
	@StringRes
	public static final int download_current_downloaded_length = 0x7f1100b9;
	@StringRes
	public static final int download_current_downloading_progress = 0x7f1100ba;
	@StringRes
	public static final int download_download_fail = 0x7f1100bb;
	@StringRes
	public static final int download_file_download = 0x7f1100bc;
	@StringRes
	public static final int download_notification_title = 0x7f1100bd;
	@StringRes
	public static final int download_paused = 0x7f1100be;
	@StringRes
	public static final int download_tips = 0x7f1100bf;
	@StringRes
	public static final int download_trickter = 0x7f1100c0;
	@StringRes
	public static final int edit_button_link_value = 0x7f1100c1;
	@StringRes
	public static final int edit_button_text_link = 0x7f1100c2;
	@StringRes
	public static final int edit_button_tip = 0x7f1100c3;
	@StringRes
	public static final int edit_button_tip_image = 0x7f1100c4;
	@StringRes
	public static final int edit_button_tip_title = 0x7f1100c5;
	@StringRes
	public static final int edit_button_title = 0x7f1100c6;
	@StringRes
	public static final int edit_button_type = 0x7f1100c7;
	@StringRes
	public static final int edit_hint = 0x7f1100c8;
	@StringRes
	public static final int edit_input_description = 0x7f1100c9;
	@StringRes
	public static final int edit_input_name = 0x7f1100ca;
	@StringRes
	public static final int edit_input_title = 0x7f1100cb;
	@StringRes
	public static final int edit_pages_tip = 0x7f1100cc;
	@StringRes
	public static final int edit_personal_name = 0x7f1100cd;
	@StringRes
	public static final int edit_save = 0x7f1100ce;
	/**
	 * edit_save (0x7f1100ce) precedes editor_guide_message_page_four (0x7f1100cf) because the
	 * underscore, 0x5F, sorts below the letter 'o', 0x6F. The same rule places every edit_ name
	 * before every editor_ name.
	 */
	@StringRes
	public static final int editor_guide_message_page_four = 0x7f1100cf;
	@StringRes
	public static final int editor_guide_message_page_one = 0x7f1100d0;
	@StringRes
	public static final int editor_guide_message_page_three = 0x7f1100d1;
	@StringRes
	public static final int editor_guide_message_page_two = 0x7f1100d2;
	@StringRes
	public static final int editor_guide_title_1 = 0x7f1100d3;
	@StringRes
	public static final int editor_guide_title_page_three = 0x7f1100d4;
	/**
	 * editor_guide_title_page_three is 0x7f1100d4 and empty_coupon_stale_tip is 0x7f1100d6.
	 */
	@StringRes
	public static final int empty_coupon_stale_tip = 0x7f1100d6;
	@StringRes
	public static final int empty_coupon_usable_tip = 0x7f1100d7;
	@StringRes
	public static final int empty_coupon_used_tip = 0x7f1100d8;
	@StringRes
	public static final int empty_filter_font_tip = 0x7f1100d9;
	@StringRes
	public static final int empty_filter_tip = 0x7f1100da;
	@StringRes
	public static final int empty_no_form_tip = 0x7f1100db;
	@StringRes
	public static final int empty_no_forum_tip = 0x7f1100dc;
	@StringRes
	public static final int empty_no_new_form_tip = 0x7f1100dd;
	@StringRes
	public static final int empty_no_new_forum_tip = 0x7f1100de;
	@StringRes
	public static final int empty_order_sample_tip = 0x7f1100df;
	@StringRes
	public static final int empty_phone_number = 0x7f1100e0;
	@StringRes
	public static final int empty_search_font_tip = 0x7f1100e1;
	@StringRes
	public static final int empty_search_scene_tip = 0x7f1100e2;
	@StringRes
	public static final int empty_verification_code = 0x7f1100e3;
	@StringRes
	public static final int enlarge_shake = 0x7f1100e4;
	@StringRes
	public static final int ensure_delete_data = 0x7f1100e5;
	@StringRes
	public static final int ensure_logout_tip = 0x7f1100e6;
	@StringRes
	public static final int eqxiu_company_name = 0x7f1100e7;
	@StringRes
	public static final int eqxiu_company_rights = 0x7f1100e8;
	@StringRes
	public static final int eqxiu_introduction = 0x7f1100e9;
	@StringRes
	public static final int error_icon_content_description = 0x7f1100ea;
	@StringRes
	public static final int estate_agent = 0x7f1100eb;
	@StringRes
	public static final int exit = 0x7f1100ec;
	@StringRes
	public static final int exit_button_text = 0x7f1100ed;
	@StringRes
	public static final int exposed_dropdown_menu_content_description = 0x7f1100ee;
	@StringRes
	public static final int express = 0x7f1100ef;
	@StringRes
	public static final int fab_transformation_scrim_behavior = 0x7f1100f0;
	@StringRes
	public static final int fab_transformation_sheet_behavior = 0x7f1100f1;
	@StringRes
	public static final int fade_in = 0x7f1100f2;
	@StringRes
	public static final int fade_out = 0x7f1100f3;
	@StringRes
	public static final int fetion_number = 0x7f1100f4;
	@StringRes
	public static final int fgh_mask_bottom = 0x7f1100f5;
	@StringRes
	public static final int fgh_mask_top_pull = 0x7f1100f6;
	@StringRes
	public static final int fgh_mask_top_release = 0x7f1100f7;
	@StringRes
	public static final int fgh_text_game_over = 0x7f1100f8;
	@StringRes
	public static final int fgh_text_loading = 0x7f1100f9;
	@StringRes
	public static final int fgh_text_loading_failed = 0x7f1100fa;
	@StringRes
	public static final int fgh_text_loading_finish = 0x7f1100fb;
	@StringRes
	public static final int filter_0_txt = 0x7f1100fc;
	@StringRes
	public static final int first_buy_pic_tip = 0x7f1100fd;
	@StringRes
	public static final int flashsms = 0x7f1100fe;
	@StringRes
	public static final int flip_over = 0x7f1100ff;
	@StringRes
	public static final int font_load_fail = 0x7f110100;
	@StringRes
	public static final int font_network_error = 0x7f110101;
	@StringRes
	public static final int font_searchempty_hint = 0x7f110102;
	@StringRes
	public static final int form_input_hint = 0x7f110103;
	@StringRes
	public static final int form_question_hint = 0x7f110104;
	@StringRes
	public static final int four_to_three = 0x7f110105;
	@StringRes
	public static final int freedom = 0x7f110106;
	@StringRes
	public static final int get_data_fail = 0x7f110107;
	@StringRes
	public static final int get_verification_code = 0x7f110108;
	@StringRes
	public static final int get_verify_code = 0x7f110109;
	@StringRes
	public static final int go_back = 0x7f11010a;
	@StringRes
	public static final int greeting_card_tip = 0x7f11010b;
	@StringRes
	public static final int greeting_cards = 0x7f11010c;
	@StringRes
	public static final int have_done_goout = 0x7f11010d;
	@StringRes
	public static final int hello_world = 0x7f11010e;
	@StringRes
	public static final int hide_bottom_view_on_scroll_behavior = 0x7f11010f;
	@StringRes
	public static final int hint = 0x7f110110;
	@StringRes
	public static final int hint_photo_preview_hint_select = 0x7f110111;
	@StringRes
	public static final int hint_select_picture_in_order = 0x7f110112;
	@StringRes
	public static final int hint_txt = 0x7f110113;
	@StringRes
	public static final int hundred_percent = 0x7f110114;
	@StringRes
	public static final int icon_content_description = 0x7f110115;
	/**
	 * icon_content_description is 0x7f110115 and ijkplayer_dummy is 0x7f110118, a jump of three.
	 */
	@StringRes
	public static final int ijkplayer_dummy = 0x7f110118;
	@StringRes
	public static final int input_old_pwd = 0x7f110119;
	@StringRes
	public static final int input_pwd_right_length = 0x7f11011a;
	@StringRes
	public static final int intercept = 0x7f11011b;
	@StringRes
	public static final int ip_call = 0x7f11011c;
	@StringRes
	public static final int item_view_role_description = 0x7f11011d;
	/**
	 * This is the only mixed-case name in the table. It still sorts normally: 'i' of
	 * item_view_role_description is below 'l', and 'a' is below the 'd' of ld_qr_edit_hint_card.
	 * Its value 0x7f11011f sits two above 0x7f11011d.
	 */
	@StringRes
	public static final int lastUpdateTime = 0x7f11011f;
	@StringRes
	public static final int ld_qr_edit_hint_card = 0x7f110120;
	@StringRes
	public static final int ld_qr_edit_hint_link = 0x7f110121;
	@StringRes
	public static final int ld_qr_edit_hint_text = 0x7f110122;
	@StringRes
	public static final int ld_qr_edit_hint_works = 0x7f110123;
	@StringRes
	public static final int ld_qr_edit_hint_wx_public = 0x7f110124;
	@StringRes
	public static final int ld_qr_edit_hint_wx_public_count = 0x7f110125;
	@StringRes
	public static final int lib_coupon_amount_limit = 0x7f110126;
	@StringRes
	public static final int limit_thirty_photos = 0x7f110127;
	@StringRes
	public static final int load_data_fail = 0x7f110128;
	@StringRes
	public static final int load_end = 0x7f110129;
	@StringRes
	public static final int load_fail = 0x7f11012a;
	@StringRes
	public static final int load_failed = 0x7f11012b;
	@StringRes
	public static final int load_full = 0x7f11012c;
	/**
	 * loading is 0x7f11012d and logging_in is 0x7f110130. The two values between them, 0x7f11012e
	 * and 0x7f11012f, are the ones the static block assigns to locked and locked_detail, so name
	 * order and value order still agree even though these two fields have no initialiser here.
	 */
	@StringRes
	public static final int loading = 0x7f11012d;
	/**
	 * A blank final, so Java requires it to be assigned exactly once before static initialisation
	 * finishes; the static block does that. It is not a constant expression, so it cannot serve as
	 * a switch case label or an annotation argument, and each read goes to this field at run time.
	 */
	@StringRes
	public static final int locked;
	/**
	 * Same blank-final pattern as locked. Any read from another class first triggers
	 * initialisation of StringIds, so callers always see the assigned value, 0x7f11012f.
	 */
	@StringRes
	public static final int locked_detail;
	@StringRes
	public static final int logging_in = 0x7f110130;
	@StringRes
	public static final int login_failed = 0x7f110131;
	/**
	 * login_failed is 0x7f110131 and login_register is 0x7f110133.
	 */
	@StringRes
	public static final int login_register = 0x7f110133;
	@StringRes
	public static final int login_user_password = 0x7f110134;
	@StringRes
	public static final int logout_fail = 0x7f110135;
	@StringRes
	public static final int long_press_to_rearrange = 0x7f110136;
	/**
	 * The m3_ names sort before main_ because the digit '3' (0x33) is below the letter 'a' in
	 * ASCII, so m3_ref_typeface_brand_display_regular takes 0x7f110137 ahead of
	 * main_notify_cloud_ring_once at 0x7f110150.
	 */
	@StringRes
	public static final int m3_ref_typeface_brand_display_regular = 0x7f110137;
	@StringRes
	public static final int m3_ref_typeface_brand_medium = 0x7f110138;
	@StringRes
	public static final int m3_ref_typeface_brand_regular = 0x7f110139;
	@StringRes
	public static final int m3_ref_typeface_plain_medium = 0x7f11013a;
	@StringRes
	public static final int m3_ref_typeface_plain_regular = 0x7f11013b;
	@StringRes
	public static final int m3_sys_motion_easing_accelerated = 0x7f11013c;
	@StringRes
	public static final int m3_sys_motion_easing_decelerated = 0x7f11013d;
	@StringRes
	public static final int m3_sys_motion_easing_emphasized = 0x7f11013e;
	@StringRes
	public static final int m3_sys_motion_easing_linear = 0x7f11013f;
	@StringRes
	public static final int m3_sys_motion_easing_standard = 0x7f110140;
	@StringRes
	public static final int m3_sys_typescale_body_large_font = 0x7f110141;
	@StringRes
	public static final int m3_sys_typescale_body_medium_font = 0x7f110142;
	@StringRes
	public static final int m3_sys_typescale_body_small_font = 0x7f110143;
	@StringRes
	public static final int m3_sys_typescale_display_large_font = 0x7f110144;
	@StringRes
	public static final int m3_sys_typescale_display_medium_font = 0x7f110145;
	@StringRes
	public static final int m3_sys_typescale_display_small_font = 0x7f110146;
	@StringRes
	public static final int m3_sys_typescale_headline_large_font = 0x7f110147;
	@StringRes
	public static final int m3_sys_typescale_headline_medium_font = 0x7f110148;
	@StringRes
	public static final int m3_sys_typescale_headline_small_font = 0x7f110149;
	@StringRes
	public static final int m3_sys_typescale_label_large_font = 0x7f11014a;
	@StringRes
	public static final int m3_sys_typescale_label_medium_font = 0x7f11014b;
	@StringRes
	public static final int m3_sys_typescale_label_small_font = 0x7f11014c;
	@StringRes
	public static final int m3_sys_typescale_title_large_font = 0x7f11014d;
	@StringRes
	public static final int m3_sys_typescale_title_medium_font = 0x7f11014e;
	@StringRes
	public static final int m3_sys_typescale_title_small_font = 0x7f11014f;
	@StringRes
	public static final int main_notify_cloud_ring_once = 0x7f110150;
	@StringRes
	public static final int main_notify_ring_once = 0x7f110151;
	@StringRes
	public static final int main_sample_search_hint = 0x7f110152;
	@StringRes
	public static final int mall_template_feedback = 0x7f110153;
	@StringRes
	public static final int manage_data = 0x7f110154;
	@StringRes
	public static final int marker_type_finance = 0x7f110155;
	@StringRes
	public static final int marker_type_recruit = 0x7f110156;
	@StringRes
	public static final int marker_type_taxi = 0x7f110157;
	/**
	 * marker_type_taxi is 0x7f110157 and material_clock_display_divider is 0x7f110159, a step of
	 * two.
	 */
	@StringRes
	public static final int material_clock_display_divider = 0x7f110159;
	@StringRes
	public static final int material_clock_toggle_content_description = 0x7f11015a;
	@StringRes
	public static final int material_hour_selection = 0x7f11015b;
	@StringRes
	public static final int material_hour_suffix = 0x7f11015c;
	@StringRes
	public static final int material_minute_selection = 0x7f11015d;
	@StringRes
	public static final int material_minute_suffix = 0x7f11015e;
	@StringRes
	public static final int material_motion_easing_accelerated = 0x7f11015f;
	@StringRes
	public static final int material_motion_easing_decelerated = 0x7f110160;
	@StringRes
	public static final int material_motion_easing_emphasized = 0x7f110161;
	@StringRes
	public static final int material_motion_easing_linear = 0x7f110162;
	@StringRes
	public static final int material_motion_easing_standard = 0x7f110163;
	@StringRes
	public static final int material_slider_range_end = 0x7f110164;
	@StringRes
	public static final int material_slider_range_start = 0x7f110165;
	@StringRes
	public static final int material_timepicker_am = 0x7f110166;
	@StringRes
	public static final int material_timepicker_clock_mode_description = 0x7f110167;
	@StringRes
	public static final int material_timepicker_hour = 0x7f110168;
	@StringRes
	public static final int material_timepicker_minute = 0x7f110169;
	@StringRes
	public static final int material_timepicker_pm = 0x7f11016a;
	@StringRes
	public static final int material_timepicker_select_time = 0x7f11016b;
	@StringRes
	public static final int material_timepicker_text_input_mode_description = 0x7f11016c;
	@StringRes
	public static final int member_cannot_use = 0x7f11016d;
	@StringRes
	public static final int member_number_exhausted = 0x7f11016e;
	@StringRes
	public static final int miscall = 0x7f11016f;
	@StringRes
	public static final int mobile = 0x7f110170;
	@StringRes
	public static final int mobile_reg_error = 0x7f110171;
	@StringRes
	public static final int more = 0x7f110172;
	@StringRes
	public static final int more_bg_pics = 0x7f110173;
	@StringRes
	public static final int move_in_down = 0x7f110174;
	@StringRes
	public static final int move_in_left = 0x7f110175;
	@StringRes
	public static final int move_in_right = 0x7f110176;
	@StringRes
	public static final int move_in_up = 0x7f110177;
	@StringRes
	public static final int mtrl_badge_numberless_content_description = 0x7f110178;
	@StringRes
	public static final int mtrl_chip_close_icon_content_description = 0x7f110179;
	@StringRes
	public static final int mtrl_exceed_max_badge_number_content_description = 0x7f11017a;
	@StringRes
	public static final int mtrl_exceed_max_badge_number_suffix = 0x7f11017b;
	@StringRes
	public static final int mtrl_picker_a11y_next_month = 0x7f11017c;
	@StringRes
	public static final int mtrl_picker_a11y_prev_month = 0x7f11017d;
	@StringRes
	public static final int mtrl_picker_announce_current_selection = 0x7f11017e;
	@StringRes
	public static final int mtrl_picker_cancel = 0x7f11017f;
	@StringRes
	public static final int mtrl_picker_confirm = 0x7f110180;
	@StringRes
	public static final int mtrl_picker_date_header_selected = 0x7f110181;
	@StringRes
	public static final int mtrl_picker_date_header_title = 0x7f110182;
	@StringRes
	public static final int mtrl_picker_date_header_unselected = 0x7f110183;
	@StringRes
	public static final int mtrl_picker_day_of_week_column_header = 0x7f110184;
	@StringRes
	public static final int mtrl_picker_invalid_format = 0x7f110185;
	@StringRes
	public static final int mtrl_picker_invalid_format_example = 0x7f110186;
	@StringRes
	public static final int mtrl_picker_invalid_format_use = 0x7f110187;
	@StringRes
	public static final int mtrl_picker_invalid_range = 0x7f110188;
	@StringRes
	public static final int mtrl_picker_navigate_to_year_description = 0x7f110189;
	@StringRes
	public static final int mtrl_picker_out_of_range = 0x7f11018a;
	@StringRes
	public static final int mtrl_picker_range_header_only_end_selected = 0x7f11018b;
	@StringRes
	public static final int mtrl_picker_range_header_only_start_selected = 0x7f11018c;
	@StringRes
	public static final int mtrl_picker_range_header_selected = 0x7f11018d;
	@StringRes
	public static final int mtrl_picker_range_header_title = 0x7f11018e;
	@StringRes
	public static final int mtrl_picker_range_header_unselected = 0x7f11018f;
	@StringRes
	public static final int mtrl_picker_save = 0x7f110190;
	@StringRes
	public static final int mtrl_picker_text_input_date_hint = 0x7f110191;
	@StringRes
	public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110192;
	@StringRes
	public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110193;
	@StringRes
	public static final int mtrl_picker_text_input_day_abbr = 0x7f110194;
	@StringRes
	public static final int mtrl_picker_text_input_month_abbr = 0x7f110195;
	@StringRes
	public static final int mtrl_picker_text_input_year_abbr = 0x7f110196;
	@StringRes
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110197;
	@StringRes
	public static final int mtrl_picker_toggle_to_day_selection = 0x7f110198;
	@StringRes
	public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110199;
	@StringRes
	public static final int mtrl_picker_toggle_to_year_selection = 0x7f11019a;
	@StringRes
	public static final int mtrl_timepicker_confirm = 0x7f11019b;
	@StringRes
	public static final int music_album_tip = 0x7f11019c;
	@StringRes
	public static final int music_albums = 0x7f11019d;
	@StringRes
	public static final int music_play_history = 0x7f11019e;
	/**
	 * music_play_history is 0x7f11019e and network_error is 0x7f1101a2, a jump of four, so no
	 * field here uses 0x7f11019f to 0x7f1101a1.
	 */
	@StringRes
	public static final int network_error = 0x7f1101a2;
	@StringRes
	public static final int new_pwd = 0x7f1101a3;
	@StringRes
	public static final int nine_to_sixteen = 0x7f1101a4;
	/**
	 * no (0x7f1101a5) comes before no_anim (0x7f1101a6) because a name that is a prefix of another
	 * sorts first.
	 */
	@StringRes
	public static final int no = 0x7f1101a5;
	@StringRes
	public static final int no_anim = 0x7f1101a6;
	@StringRes
	public static final int no_app_market_tip = 0x7f1101a7;
	@StringRes
	public static final int no_component_image = 0x7f1101a8;
	@StringRes
	public static final int no_component_name = 0x7f1101a9;
	@StringRes
	public static final int no_data = 0x7f1101aa;
	@StringRes
	public static final int no_data_single_page = 0x7f1101ab;
	@StringRes
	public static final int no_music = 0x7f1101ac;
	@StringRes
	public static final int no_network = 0x7f1101ad;
	@StringRes
	public static final int no_photos = 0x7f1101ae;
	@StringRes
	public static final int no_power_tip = 0x7f1101af;
	@StringRes
	public static final int no_suitable_template = 0x7f1101b0;
	@StringRes
	public static final int no_this_power = 0x7f1101b1;
	@StringRes
	public static final int no_tip_information = 0x7f1101b2;
	@StringRes
	public static final int no_url = 0x7f1101b3;
	@StringRes
	public static final int no_weixin_app = 0x7f1101b4;
	@StringRes
	public static final int no_work_find_click_here = 0x7f1101b5;
	/**
	 * no_work_find_click_here is 0x7f1101b5 and notification_time_control_describe is 0x7f1101b7.
	 */
	@StringRes
	public static final int notification_time_control_describe = 0x7f1101b7;
	@StringRes
	public static final int notification_time_control_title = 0x7f1101b8;
	@StringRes
	public static final int notify_title_unread_blocked_call = 0x7f1101b9;
	@StringRes
	public static final int notify_title_unread_blocked_message = 0x7f1101ba;
	@StringRes
	public static final int notify_title_web_push_message = 0x7f1101bb;
	@StringRes
	public static final int oauth = 0x7f1101bc;
	@StringRes
	public static final int oauth_login = 0x7f1101bd;
	@StringRes
	public static final int oauth_title = 0x7f1101be;
	@StringRes
	public static final int old_pwd = 0x7f1101bf;
	@StringRes
	public static final int only_one_page_remain = 0x7f1101c0;
	/**
	 * only_one_page_remain is 0x7f1101c0 and open_then_preview is 0x7f1101c2.
	 */
	@StringRes
	public static final int open_then_preview = 0x7f1101c2;
	@StringRes
	public static final int open_then_share = 0x7f1101c3;
	@StringRes
	public static final int open_wx = 0x7f1101c4;
	@StringRes
	public static final int origin_anim = 0x7f1101c5;
	@StringRes
	public static final int other_login = 0x7f1101c6;
	@StringRes
	public static final int paccount = 0x7f1101c7;
	/**
	 * paccount is 0x7f1101c7 and password_error is 0x7f1101ca, a jump of three.
	 */
	@StringRes
	public static final int password_error = 0x7f1101ca;
	@StringRes
	public static final int password_toggle_content_description = 0x7f1101cb;
	@StringRes
	public static final int path_password_eye = 0x7f1101cc;
	@StringRes
	public static final int path_password_eye_mask_strike_through = 0x7f1101cd;
	@StringRes
	public static final int path_password_eye_mask_visible = 0x7f1101ce;
	@StringRes
	public static final int path_password_strike_through = 0x7f1101cf;
	@StringRes
	public static final int pay_fail = 0x7f1101d0;
	@StringRes
	public static final int permission_name_activity_recognition = 0x7f1101d1;
	@StringRes
	public static final int permission_name_calendar = 0x7f1101d2;
	@StringRes
	public static final int permission_name_call_log = 0x7f1101d3;
	@StringRes
	public static final int permission_name_camera = 0x7f1101d4;
	@StringRes
	public static final int permission_name_contacts = 0x7f1101d5;
	@StringRes
	public static final int permission_name_location = 0x7f1101d6;
	@StringRes
	public static final int permission_name_microphone = 0x7f1101d7;
	@StringRes
	public static final int permission_name_phone = 0x7f1101d8;
	@StringRes
	public static final int permission_name_sensors = 0x7f1101d9;
	@StringRes
	public static final int permission_name_sms = 0x7f1101da;
	@StringRes
	public static final int permission_name_storage = 0x7f1101db;
	@StringRes
	public static final int permission_requesting = 0x7f1101dc;
	@StringRes
	public static final int personal_name_overflow = 0x7f1101dd;
	@StringRes
	public static final int pickerview_cancel = 0x7f1101de;
	@StringRes
	public static final int pickerview_day = 0x7f1101df;
	@StringRes
	public static final int pickerview_hours = 0x7f1101e0;
	@StringRes
	public static final int pickerview_minutes = 0x7f1101e1;
	@StringRes
	public static final int pickerview_month = 0x7f1101e2;
	@StringRes
	public static final int pickerview_seconds = 0x7f1101e3;
	@StringRes
	public static final int pickerview_submit = 0x7f1101e4;
	@StringRes
	public static final int pickerview_year = 0x7f1101e5;
	@StringRes
	public static final int pimage = 0x7f1101e6;
	@StringRes
	public static final int please_input_name = 0x7f1101e7;
	@StringRes
	public static final int please_select_photo = 0x7f1101e8;
	@StringRes
	public static final int please_set_price_inventory = 0x7f1101e9;
	@StringRes
	public static final int press_and_talk = 0x7f1101ea;
	@StringRes
	public static final int preview_music = 0x7f1101eb;
	/**
	 * preview_music is 0x7f1101eb and probably_mail is 0x7f1101ed.
	 */
	@StringRes
	public static final int probably_mail = 0x7f1101ed;
	@StringRes
	public static final int probably_phone = 0x7f1101ee;
	@StringRes
	public static final int product_collect_senior = 0x7f1101ef;
	@StringRes
	public static final int product_collect_single = 0x7f1101f0;
	@StringRes
	public static final int promot_terrible_network = 0x7f1101f1;
	@StringRes
	public static final int psex = 0x7f1101f2;
	@StringRes
	public static final int publish_all_then_share = 0x7f1101f3;
	@StringRes
	public static final int publish_and_preview = 0x7f1101f4;
	@StringRes
	public static final int publish_and_share = 0x7f1101f5;
	@StringRes
	public static final int publish_fail = 0x7f1101f6;
	@StringRes
	public static final int publish_scene = 0x7f1101f7;
	@StringRes
	public static final int publish_success = 0x7f1101f8;
	@StringRes
	public static final int publish_then_preview = 0x7f1101f9;
	@StringRes
	public static final int pull_to_refresh = 0x7f1101fa;
	@StringRes
	public static final int pull_to_refresh_no_more = 0x7f1101fb;
	@StringRes
	public static final int push_setting = 0x7f1101fc;
	@StringRes
	public static final int pwd_digits = 0x7f1101fd;
	@StringRes
	public static final int qq_relate_fail = 0x7f1101fe;
	@StringRes
	public static final int qq_unrelate_fail = 0x7f1101ff;
	@StringRes
	public static final int re_send = 0x7f110200;
	@StringRes
	public static final int reality_show_captcha = 0x7f110201;
	@StringRes
	public static final int release_to_refresh = 0x7f110202;
	@StringRes
	public static final int replace_special_chars = 0x7f110203;
	@StringRes
	public static final int replay = 0x7f110204;
	@StringRes
	public static final int required = 0x7f110205;
	@StringRes
	public static final int resend_verify_code = 0x7f110206;
	@StringRes
	public static final int resim = 0x7f110207;
	@StringRes
	public static final int retry_for_error = 0x7f110208;
	@StringRes
	public static final int reversion = 0x7f110209;
	@StringRes
	public static final int revoke_tip = 0x7f11020a;
	@StringRes
	public static final int rotation = 0x7f11020b;
	/**
	 * rotation is 0x7f11020b and save_fail is 0x7f11020d.
	 */
	@StringRes
	public static final int save_fail = 0x7f11020d;
	@StringRes
	public static final int save_music_error = 0x7f11020e;
	@StringRes
	public static final int save_success = 0x7f11020f;
	@StringRes
	public static final int save_to_customer = 0x7f110210;
	/**
	 * save_to_customer is 0x7f110210 and scene_data_no_text is 0x7f110212.
	 */
	@StringRes
	public static final int scene_data_no_text = 0x7f110212;
	@StringRes
	public static final int scene_data_spread_access_trends = 0x7f110213;
	@StringRes
	public static final int scene_data_spread_chanel_over = 0x7f110214;
	@StringRes
	public static final int scene_data_spread_device_over = 0x7f110215;
	@StringRes
	public static final int scene_data_spread_map_over = 0x7f110216;
	@StringRes
	public static final int scene_desc_overflow = 0x7f110217;
	/**
	 * scene_desc_overflow is 0x7f110217 and scene_music is 0x7f110219.
	 */
	@StringRes
	public static final int scene_music = 0x7f110219;
	@StringRes
	public static final int scene_name_empty = 0x7f11021a;
	@StringRes
	public static final int scene_name_hint = 0x7f11021b;
	@StringRes
	public static final int scene_name_overflow = 0x7f11021c;
	/**
	 * scene_name_overflow is 0x7f11021c and scene_search is 0x7f11021e.
	 */
	@StringRes
	public static final int scene_search = 0x7f11021e;
	/**
	 * The widest step in the table: scene_search is 0x7f11021e and search_menu_title is
	 * 0x7f110225, so the six values 0x7f11021f to 0x7f110224 belong to no field here.
	 */
	@StringRes
	public static final int search_menu_title = 0x7f110225;
	@StringRes
	public static final int select_all = 0x7f110226;
	@StringRes
	public static final int select_one_at_least = 0x7f110227;
	/**
	 * select_one_at_least is 0x7f110227 and send_mail is 0x7f110229.
	 */
	@StringRes
	public static final int send_mail = 0x7f110229;
	@StringRes
	public static final int send_message = 0x7f11022a;
	@StringRes
	public static final int service_and_privacy = 0x7f11022b;
	@StringRes
	public static final int service_and_privacy_ctc = 0x7f11022c;
	@StringRes
	public static final int service_name = 0x7f11022d;
	@StringRes
	public static final int service_name_ctc = 0x7f11022e;
	@StringRes
	public static final int service_phone = 0x7f11022f;
	@StringRes
	public static final int set_password = 0x7f110230;
	@StringRes
	public static final int set_pushmessage = 0x7f110231;
	@StringRes
	public static final int set_pwd_confirm = 0x7f110232;
	@StringRes
	public static final int set_pwd_success = 0x7f110233;
	@StringRes
	public static final int set_register_password = 0x7f110234;
	@StringRes
	public static final int set_remind = 0x7f110235;
	/**
	 * setpassword (0x7f110236) and set_password (0x7f110230) are different ids despite the similar
	 * names. They sit six apart because '_' sorts before 'p', which places set_pushmessage through
	 * set_remind between them.
	 */
	@StringRes
	public static final int setpassword = 0x7f110236;
	@StringRes
	public static final int setting_fail = 0x7f110237;
	@StringRes
	public static final int setting_info_details = 0x7f110238;
	@StringRes
	public static final int setting_info_top = 0x7f110239;
	@StringRes
	public static final int several_data_selected = 0x7f11023a;
	@StringRes
	public static final int shake = 0x7f11023b;
	/**
	 * shake is 0x7f11023b and share_text_copy_url is 0x7f11023d.
	 */
	@StringRes
	public static final int share_text_copy_url = 0x7f11023d;
	/**
	 * share_text_copy_url is 0x7f11023d and share_text_generate_qr_code is 0x7f11023f, another
	 * step of two.
	 */
	@StringRes
	public static final int share_text_generate_qr_code = 0x7f11023f;
	@StringRes
	public static final int share_text_qq = 0x7f110240;
	@StringRes
	public static final int share_text_save_as_image = 0x7f110241;
	@StringRes
	public static final int share_text_thrill = 0x7f110242;
	@StringRes
	public static final int share_text_weixin = 0x7f110243;
	@StringRes
	public static final int share_text_weixin_friend = 0x7f110244;
	@StringRes
	public static final int share_title_suffix = 0x7f110245;
	@StringRes
	public static final int short_time_ring = 0x7f110246;
	@StringRes
	public static final int single_page_all = 0x7f110247;
	@StringRes
	public static final int single_page_blank = 0x7f110248;
	@StringRes
	public static final int sixteen_to_nine = 0x7f110249;
	@StringRes
	public static final int solid_ratio = 0x7f11024a;
	@StringRes
	public static final int spam_call = 0x7f11024b;
	@StringRes
	public static final int special_chars = 0x7f11024c;
	@StringRes
	public static final int square = 0x7f11024d;
	@StringRes
	public static final int srl_component_falsify = 0x7f11024e;
	@StringRes
	public static final int srl_content_empty = 0x7f11024f;
	@StringRes
	public static final int srl_footer_failed = 0x7f110250;
	@StringRes
	public static final int srl_footer_finish = 0x7f110251;
	@StringRes
	public static final int srl_footer_loading = 0x7f110252;
	@StringRes
	public static final int srl_footer_nothing = 0x7f110253;
	@StringRes
	public static final int srl_footer_pulling = 0x7f110254;
	@StringRes
	public static final int srl_footer_refreshing = 0x7f110255;
	@StringRes
	public static final int srl_footer_release = 0x7f110256;
	@StringRes
	public static final int srl_header_failed = 0x7f110257;
	@StringRes
	public static final int srl_header_finish = 0x7f110258;
	@StringRes
	public static final int srl_header_loading = 0x7f110259;
	@StringRes
	public static final int srl_header_pulling = 0x7f11025a;
	@StringRes
	public static final int srl_header_refreshing = 0x7f11025b;
	@StringRes
	public static final int srl_header_release = 0x7f11025c;
	@StringRes
	public static final int srl_header_secondary = 0x7f11025d;
	@StringRes
	public static final int srl_header_update = 0x7f11025e;
	@StringRes
	public static final int status_bar_notification_info_overflow = 0x7f11025f;
	@StringRes
	public static final int swing = 0x7f110260;
	/**
	 * swing is 0x7f110260 and ten_percent is 0x7f110262.
	 */
	@StringRes
	public static final int ten_percent = 0x7f110262;
	@StringRes
	public static final int text_preview_please_input = 0x7f110263;
	@StringRes
	public static final int three_to_four = 0x7f110264;
	@StringRes
	public static final int three_to_two = 0x7f110265;
	@StringRes
	public static final int tilt_shake = 0x7f110266;
	/**
	 * tilt_shake is 0x7f110266 and tips_not_wifi is 0x7f110268.
	 */
	@StringRes
	public static final int tips_not_wifi = 0x7f110268;
	@StringRes
	public static final int tips_not_wifi_cancel = 0x7f110269;
	@StringRes
	public static final int tips_not_wifi_confirm = 0x7f11026a;
	/**
	 * tips_not_wifi_confirm is 0x7f11026a and try_again is 0x7f11026c.
	 */
	@StringRes
	public static final int try_again = 0x7f11026c;
	@StringRes
	public static final int twinkle = 0x7f11026d;
	@StringRes
	public static final int two_to_three = 0x7f11026e;
	@StringRes
	public static final int ucrop_crop = 0x7f11026f;
	@StringRes
	public static final int ucrop_error_input_data_is_absent = 0x7f110270;
	@StringRes
	public static final int ucrop_label_edit_photo = 0x7f110271;
	@StringRes
	public static final int ucrop_label_original = 0x7f110272;
	@StringRes
	public static final int ucrop_menu_crop = 0x7f110273;
	@StringRes
	public static final int ucrop_mutate_exception_hint = 0x7f110274;
	@StringRes
	public static final int ucrop_rotate = 0x7f110275;
	@StringRes
	public static final int ucrop_scale = 0x7f110276;
	@StringRes
	public static final int umcsdk_account_login = 0x7f110277;
	@StringRes
	public static final int umcsdk_account_name = 0x7f110278;
	@StringRes
	public static final int umcsdk_auto_login = 0x7f110279;
	@StringRes
	public static final int umcsdk_auto_login_ing = 0x7f11027a;
	@StringRes
	public static final int umcsdk_capability = 0x7f11027b;
	@StringRes
	public static final int umcsdk_capaids_text = 0x7f11027c;
	/**
	 * The field above is 0x7f11027c and this one is 0x7f11027e, a step of two.
	 */
	@StringRes
	public static final int umcsdk_cmcc_wap = 0x7f11027e;
	@StringRes
	public static final int umcsdk_cmcc_wifi = 0x7f11027f;
	@StringRes
	public static final int umcsdk_get = 0x7f110280;
	@StringRes
	public static final int umcsdk_get_sms_code = 0x7f110281;
	@StringRes
	public static final int umcsdk_getphonenumber_timeout = 0x7f110282;
	@StringRes
	public static final int umcsdk_getsmscode_failure = 0x7f110283;
	@StringRes
	public static final int umcsdk_hint_passwd = 0x7f110284;
	@StringRes
	public static final int umcsdk_hint_username = 0x7f110285;
	@StringRes
	public static final int umcsdk_local_mobile = 0x7f110286;
	@StringRes
	public static final int umcsdk_login = 0x7f110287;
	@StringRes
	public static final int umcsdk_login_account_info_expire = 0x7f110288;
	@StringRes
	public static final int umcsdk_login_failure = 0x7f110289;
	@StringRes
	public static final int umcsdk_login_ing = 0x7f11028a;
	@StringRes
	public static final int umcsdk_login_limit = 0x7f11028b;
	@StringRes
	public static final int umcsdk_login_other_number = 0x7f11028c;
	@StringRes
	public static final int umcsdk_login_owner_number = 0x7f11028d;
	@StringRes
	public static final int umcsdk_login_success = 0x7f11028e;
	@StringRes
	public static final int umcsdk_network_error = 0x7f11028f;
	@StringRes
	public static final int umcsdk_oauth_version_name = 0x7f110290;
	@StringRes
	public static final int umcsdk_openapi_error = 0x7f110291;
	@StringRes
	public static final int umcsdk_other_wap = 0x7f110292;
	@StringRes
	public static final int umcsdk_other_wifi = 0x7f110293;
	@StringRes
	public static final int umcsdk_permission = 0x7f110294;
	@StringRes
	public static final int umcsdk_permission_no = 0x7f110295;
	@StringRes
	public static final int umcsdk_permission_ok = 0x7f110296;
	@StringRes
	public static final int umcsdk_permission_tips = 0x7f110297;
	@StringRes
	public static final int umcsdk_phonenumber_failure = 0x7f110298;
	@StringRes
	public static final int umcsdk_pref_about = 0x7f110299;
	@StringRes
	public static final int umcsdk_pref_item1 = 0x7f11029a;
	@StringRes
	public static final int umcsdk_pref_item2 = 0x7f11029b;
	@StringRes
	public static final int umcsdk_pref_value1 = 0x7f11029c;
	@StringRes
	public static final int umcsdk_pref_value2 = 0x7f11029d;
	@StringRes
	public static final int umcsdk_sms_login = 0x7f11029e;
	@StringRes
	public static final int umcsdk_smscode_error = 0x7f11029f;
	@StringRes
	public static final int umcsdk_smscode_wait_time = 0x7f1102a0;
	@StringRes
	public static final int umcsdk_smslogin_failure = 0x7f1102a1;
	@StringRes
	public static final int umcsdk_sure = 0x7f1102a2;
	@StringRes
	public static final int umcsdk_switch_account = 0x7f1102a3;
	@StringRes
	public static final int umcsdk_verify_identity = 0x7f1102a4;
	@StringRes
	public static final int umcsdk_version_name = 0x7f1102a5;
	@StringRes
	public static final int unit_discount = 0x7f1102a6;
	@StringRes
	public static final int unit_xiu_dian = 0x7f1102a7;
	/**
	 * A blank final like locked, given 0x7f1102a8 in the static block. That value falls between
	 * the field above at 0x7f1102a7 and upload_mp3 at 0x7f1102aa, with unlocked_detail taking
	 * 0x7f1102a9, so the order by name is kept.
	 */
	@StringRes
	public static final int unlocked;
	/**
	 * Read at run time like the other three static-block fields, so it cannot be used where Java
	 * demands a constant expression.
	 */
	@StringRes
	public static final int unlocked_detail;
	@StringRes
	public static final int upload_mp3 = 0x7f1102aa;
	@StringRes
	public static final int upload_picture_failed = 0x7f1102ab;
	@StringRes
	public static final int uploading_music = 0x7f1102ac;
	@StringRes
	public static final int uploading_music_fail = 0x7f1102ad;
	@StringRes
	public static final int user_not_exist = 0x7f1102ae;
	@StringRes
	public static final int user_passwd_empty = 0x7f1102af;
	@StringRes
	public static final int user_stoped = 0x7f1102b0;
	@StringRes
	public static final int ussd = 0x7f1102b1;
	@StringRes
	public static final int video_loading_failed = 0x7f1102b2;
	@StringRes
	public static final int vsim = 0x7f1102b3;
	@StringRes
	public static final int wap_push_danger_content = 0x7f1102b4;
	@StringRes
	public static final int wap_push_message_header = 0x7f1102b5;
	@StringRes
	public static final int weixin_relate_fail = 0x7f1102b6;
	@StringRes
	public static final int widget_layer_tip = 0x7f1102b7;
	/**
	 * widget_layer_tip is 0x7f1102b7 and wx_unrelate_fail is 0x7f1102b9.
	 */
	@StringRes
	public static final int wx_unrelate_fail = 0x7f1102b9;
	/**
	 * wx_unrelate_fail is 0x7f1102b9 and yes is 0x7f1102bb, a step of two.
	 */
	@StringRes
	public static final int yes = 0x7f1102bb;
	/**
	 * Highest id in the table, 0x7f1102bc, which is 2131821244 in decimal.
	 */
	@StringRes
	public static final int zoom_in = 0x7f1102bc;

	// Assigned at class initialisation, so these ids are not inlined as compile-time constants.
	static {
		// Deleting any of these four assignments is a compile error, because a static blank final
		// must be definitely assigned when the initialiser ends. Adding a second assignment to one
		// of them is rejected for the same reason.
		locked = 0x7f11012e;
		// No assignment here reads another field, so the order of these four lines does not change
		// any resulting value.
		locked_detail = 0x7f11012f;
		// 0x7f1102a8 is one below unlocked_detail's 0x7f1102a9, matching the order of their names.
		unlocked = 0x7f1102a8;
		// This block runs once, on the first read of any of these four fields from outside the
		// class. Reads of the literal-initialised fields never trigger it.
		unlocked_detail = 0x7f1102a9;
	}
}
