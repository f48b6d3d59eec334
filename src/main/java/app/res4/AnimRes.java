package app.res4;

/**
 * Animation resource ids, also inlined at compile time, so callers must be rebuilt after any
 * change. Unlike the string ids, all 74 values here are contiguous: abc_fade_in is 2130771968, and
 * adding 73 gives umcsdk_anim_shake_interpolator at 2130772041.
 */
public final class AnimRes {
	/**
	 * Entries are in name order and each one is exactly one more than the previous. A field added
	 * or removed by hand in the middle would shift that pattern and no longer match the build's
	 * numbering.
	 */
	public static final int abc_fade_in = 2130771968;
	public static final int abc_fade_out = 2130771969;
	public static final int abc_grow_fade_in_from_bottom = 2130771970;
	public static final int abc_popup_enter = 2130771971;
	public static final int abc_popup_exit = 2130771972;
	public static final int abc_shrink_fade_out_from_bottom = 2130771973;
	public static final int abc_slide_in_bottom = 2130771974;
	public static final int abc_slide_in_top = 2130771975;
	public static final int abc_slide_out_bottom = 2130771976;
	public static final int abc_slide_out_top = 2130771977;
	public static final int abc_tooltip_enter = 2130771978;
	public static final int abc_tooltip_exit = 2130771979;
	public static final int anim_bottom_in = 2130771980;
	public static final int anim_bottom_out = 2130771981;
	public static final int anim_flip = 2130771982;
	public static final int anim_in = 2130771983;
	public static final int anim_left_in = 2130771984;
	public static final int anim_left_out = 2130771985;
	public static final int anim_out = 2130771986;
	public static final int anim_right_in = 2130771987;
	public static final int anim_right_out = 2130771988;
	public static final int anim_top_in = 2130771989;
	public static final int anim_top_out = 2130771990;
	public static final int base_slide_in_from_bottom = 2130771991;
	public static final int base_slide_in_from_left = 2130771992;
	public static final int base_slide_in_from_right = 2130771993;
	public static final int base_slide_out_to_bottom = 2130771994;
	public static final int base_slide_out_to_left = 2130771995;
	public static final int base_slide_out_to_right = 2130771996;
	public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771997;
	public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771998;
	public static final int btn_checkbox_to_checked_icon_null_animation = 2130771999;
	public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772000;
	public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772001;
	public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772002;
	public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772003;
	public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772004;
	public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772005;
	public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772006;
	public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772007;
	public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772008;
	/**
	 * Every name here stands for one id. Two fields sharing a value would load the same animation
	 * under both names.
	 */
	public static final int ct_account_rotate_anim_iv = 2130772009;
	public static final int design_bottom_sheet_slide_in = 2130772010;
	public static final int design_bottom_sheet_slide_out = 2130772011;
	public static final int design_snackbar_in = 2130772012;
	public static final int design_snackbar_out = 2130772013;
	public static final int fade_in = 2130772014;
	public static final int fade_out = 2130772015;
	public static final int fragment_fast_out_extra_slow_in = 2130772016;
	public static final int mtrl_bottom_sheet_slide_in = 2130772017;
	public static final int mtrl_bottom_sheet_slide_out = 2130772018;
	public static final int mtrl_card_lowers_interpolator = 2130772019;
	public static final int pickerview_dialog_scale_in = 2130772020;
	public static final int pickerview_dialog_scale_out = 2130772021;
	public static final int pickerview_slide_in_bottom = 2130772022;
	public static final int pickerview_slide_out_bottom = 2130772023;
	public static final int scale_in = 2130772024;
	public static final int scale_in_from_bottom = 2130772025;
	public static final int scale_in_from_top = 2130772026;
	public static final int scale_in_out = 2130772027;
	public static final int scale_out = 2130772028;
	public static final int scale_out_to_bottom = 2130772029;
	public static final int scale_out_to_top = 2130772030;
	public static final int shake = 2130772031;
	public static final int shake_small = 2130772032;
	public static final int slide_activity_in_from_left = 2130772033;
	public static final int slide_activity_in_from_right = 2130772034;
	public static final int slide_activity_out_to_left = 2130772035;
	public static final int slide_activity_out_to_right = 2130772036;
	public static final int ucrop_loader_circle_path = 2130772037;
	public static final int ucrop_loader_circle_scale = 2130772038;
	public static final int umcsdk_anim_loading = 2130772039;
	public static final int umcsdk_anim_shake = 2130772040;
	public static final int umcsdk_anim_shake_interpolator = 2130772041;
}
