/*
 * Maps each string name to a fixed int id through static final fields only, with no methods or
 * shared state. Names are listed alphabetically and the values rise with them, but they leave
 * gaps, so neither a name's position nor a neighbour's value tells you its id. Each field is a
 * compile-time constant, so code that reads one gets the number copied in when that code is
 * compiled.
 */
package resources2;

public final class StringRes {
	/**
	 * The first block, from abc_action_bar_home_description to abc_toolbar_collapse_description,
	 * runs without gaps from 2131820578 to 2131820604, which gives 27 ids for 27 lines.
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
	 * app_name jumps to 2131820617, thirteen above the previous 2131820604, and this is the first
	 * of several gaps, so walking a numeric range would pass through ids that have no field in
	 * this class.
	 */
	public static final int app_name = 2131820617;
	public static final int appbar_scrolling_view_behavior = 2131820618;
	/**
	 * bottom_sheet_behavior (2131820652) and bottomsheet_action_expand_halfway (2131820653) differ
	 * in name only by an underscore but are separate consecutive ids.
	 */
	public static final int bottom_sheet_behavior = 2131820652;
	public static final int bottomsheet_action_expand_halfway = 2131820653;
	/**
	 * The three character_counter ids are consecutive, 2131820670 to 2131820672, and then
	 * chip_text skips ahead to 2131820676.
	 */
	public static final int character_counter_content_description = 2131820670;
	public static final int character_counter_overflowed_content_description = 2131820671;
	public static final int character_counter_pattern = 2131820672;
	public static final int chip_text = 2131820676;
	public static final int clear_text_end_icon_content_description = 2131820677;
	/**
	 * error_icon_content_description at 2131820778 lies 101 above
	 * clear_text_end_icon_content_description at 2131820677, the widest gap between neighbouring
	 * fields in this class.
	 */
	public static final int error_icon_content_description = 2131820778;
	public static final int exposed_dropdown_menu_content_description = 2131820782;
	public static final int fab_transformation_scrim_behavior = 2131820784;
	public static final int fab_transformation_sheet_behavior = 2131820785;
	/**
	 * The seven fgh ids run unbroken from 2131820789 to 2131820795; get_verify_code follows at
	 * 2131820809, while the other verify_code entry, resend_verify_code, sits far off at
	 * 2131821062.
	 */
	public static final int fgh_mask_bottom = 2131820789;
	public static final int fgh_mask_top_pull = 2131820790;
	public static final int fgh_mask_top_release = 2131820791;
	public static final int fgh_text_game_over = 2131820792;
	public static final int fgh_text_loading = 2131820793;
	public static final int fgh_text_loading_failed = 2131820794;
	public static final int fgh_text_loading_finish = 2131820795;
	public static final int get_verify_code = 2131820809;
	public static final int hide_bottom_view_on_scroll_behavior = 2131820815;
	public static final int icon_content_description = 2131820821;
	public static final int item_view_role_description = 2131820829;
	/**
	 * The four load entries are not consecutive: load_data_fail is 2131820840 and load_end
	 * 2131820841, then load_failed is 2131820843 and loading 2131820845, so 2131820842 and
	 * 2131820844 are skipped.
	 */
	public static final int load_data_fail = 2131820840;
	public static final int load_end = 2131820841;
	public static final int load_failed = 2131820843;
	public static final int loading = 2131820845;
	/**
	 * The m3 block is unbroken across 25 entries, 2131820855 to 2131820879, and its typeface,
	 * easing and typescale groups meet with no skipped value.
	 */
	public static final int m3_ref_typeface_brand_display_regular = 2131820855;
	public static final int m3_ref_typeface_brand_medium = 2131820856;
	public static final int m3_ref_typeface_brand_regular = 2131820857;
	public static final int m3_ref_typeface_plain_medium = 2131820858;
	public static final int m3_ref_typeface_plain_regular = 2131820859;
	/**
	 * The m3_sys_motion_easing ids (2131820860 to 2131820864) and the material_motion_easing ids
	 * (2131820895 to 2131820899) share the same five suffixes but are ten distinct values.
	 */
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
	/**
	 * The material block covers 20 consecutive ids, 2131820889 through 2131820908.
	 */
	public static final int material_clock_display_divider = 2131820889;
	public static final int material_clock_toggle_content_description = 2131820890;
	public static final int material_hour_selection = 2131820891;
	public static final int material_hour_suffix = 2131820892;
	public static final int material_minute_selection = 2131820893;
	public static final int material_minute_suffix = 2131820894;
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
	/**
	 * The mtrl ids form one unbroken run of 36, from 2131820920 to 2131820955, and it spans the
	 * badge, chip, picker and timepicker entries.
	 */
	public static final int mtrl_badge_numberless_content_description = 2131820920;
	public static final int mtrl_chip_close_icon_content_description = 2131820921;
	public static final int mtrl_exceed_max_badge_number_content_description = 2131820922;
	public static final int mtrl_exceed_max_badge_number_suffix = 2131820923;
	public static final int mtrl_picker_a11y_next_month = 2131820924;
	public static final int mtrl_picker_a11y_prev_month = 2131820925;
	public static final int mtrl_picker_announce_current_selection = 2131820926;
	public static final int mtrl_picker_cancel = 2131820927;
	/**
	 * mtrl_picker_confirm (2131820928) and mtrl_timepicker_confirm (2131820955) are separate ids,
	 * so the two confirm entries never compare equal.
	 */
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
	/**
	 * password_toggle_content_description resumes at 2131821003, 48 above 2131820955, and the four
	 * path_password entries follow it one apart up to 2131821007.
	 */
	public static final int password_toggle_content_description = 2131821003;
	public static final int path_password_eye = 2131821004;
	public static final int path_password_eye_mask_strike_through = 2131821005;
	public static final int path_password_eye_mask_visible = 2131821006;
	public static final int path_password_strike_through = 2131821007;
	/**
	 * The eleven permission_name ids run from 2131821009 to 2131821019, and permission_requesting
	 * continues at 2131821020; 2131821008, which lies between the path and permission groups, has
	 * no field here.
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
	public static final int resend_verify_code = 2131821062;
	/**
	 * search_menu_title (2131821093) stands alone, with a gap of 31 below it and 41 above it.
	 */
	public static final int search_menu_title = 2131821093;
	/**
	 * The srl entries are 17 consecutive ids, 2131821134 to 2131821150, starting with
	 * srl_component_falsify and srl_content_empty.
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
	/**
	 * Footer and header ids cannot be paired by a fixed offset because srl_footer_nothing has no
	 * header entry: srl_footer_failed (2131821136) and srl_header_failed (2131821143) differ by 7,
	 * while srl_footer_release (2131821142) and srl_header_release (2131821148) differ by 6.
	 */
	public static final int srl_header_failed = 2131821143;
	public static final int srl_header_finish = 2131821144;
	public static final int srl_header_loading = 2131821145;
	public static final int srl_header_pulling = 2131821146;
	public static final int srl_header_refreshing = 2131821147;
	public static final int srl_header_release = 2131821148;
	public static final int srl_header_secondary = 2131821149;
	public static final int srl_header_update = 2131821150;
	/**
	 * At 2131821151, directly after srl_header_update, this is the highest id in the class.
	 */
	public static final int status_bar_notification_info_overflow = 2131821151;
}
