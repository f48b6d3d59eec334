/*
 * Exposes the animation resource IDs as int constants for code that loads animations by ID. The 74
 * values form one unbroken run, so a name's value is 2130837504 plus its alphabetical position
 * counted from zero.
 */
package app.resources;

/**
 * Animation resource IDs. Each value must match the resource table the app is built against. The
 * values run consecutively from 2130837504 in alphabetical order of name.
 */
public final class AnimRes {
    /**
     * Position 0 of the run, and each later line adds one, so inserting or removing a name moves
     * every value after it and the whole list must be renumbered together.
     */
    public static final int abc_fade_in = 2130837504;
    public static final int abc_fade_out = 2130837505;
    public static final int abc_grow_fade_in_from_bottom = 2130837506;
    public static final int abc_popup_enter = 2130837507;
    public static final int abc_popup_exit = 2130837508;
    public static final int abc_shrink_fade_out_from_bottom = 2130837509;
    public static final int abc_slide_in_bottom = 2130837510;
    public static final int abc_slide_in_top = 2130837511;
    public static final int abc_slide_out_bottom = 2130837512;
    public static final int abc_slide_out_top = 2130837513;
    public static final int abc_tooltip_enter = 2130837514;
    public static final int abc_tooltip_exit = 2130837515;
    /**
     * Twelve abc_ names come first, so anim_bottom_in sits at position 12 and gets 2130837504 + 12
     * = 2130837516.
     */
    public static final int anim_bottom_in = 2130837516;
    public static final int anim_bottom_out = 2130837517;
    public static final int anim_flip = 2130837518;
    public static final int anim_in = 2130837519;
    public static final int anim_left_in = 2130837520;
    public static final int anim_left_out = 2130837521;
    public static final int anim_out = 2130837522;
    public static final int anim_right_in = 2130837523;
    public static final int anim_right_out = 2130837524;
    public static final int anim_top_in = 2130837525;
    public static final int anim_top_out = 2130837526;
    public static final int base_slide_in_from_bottom = 2130837527;
    public static final int base_slide_in_from_left = 2130837528;
    public static final int base_slide_in_from_right = 2130837529;
    public static final int base_slide_out_to_bottom = 2130837530;
    public static final int base_slide_out_to_left = 2130837531;
    public static final int base_slide_out_to_right = 2130837532;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130837533;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130837534;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130837535;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130837536;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130837537;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130837538;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130837539;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130837540;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130837541;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130837542;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130837543;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130837544;
    public static final int ct_account_rotate_anim_iv = 2130837545;
    public static final int design_bottom_sheet_slide_in = 2130837546;
    public static final int design_bottom_sheet_slide_out = 2130837547;
    public static final int design_snackbar_in = 2130837548;
    public static final int design_snackbar_out = 2130837549;
    /**
     * Declared blank and assigned in the static block below, so unlike the other entries fade_in
     * and fade_out are not constant expressions and cannot serve as switch case labels; their
     * values are fixed once the class initializes.
     */
    public static final int fade_in;
    public static final int fade_out;
    public static final int fragment_fast_out_extra_slow_in = 2130837552;
    public static final int mtrl_bottom_sheet_slide_in = 2130837553;
    public static final int mtrl_bottom_sheet_slide_out = 2130837554;
    public static final int mtrl_card_lowers_interpolator = 2130837555;
    public static final int pickerview_dialog_scale_in = 2130837556;
    public static final int pickerview_dialog_scale_out = 2130837557;
    public static final int pickerview_slide_in_bottom = 2130837558;
    public static final int pickerview_slide_out_bottom = 2130837559;
    public static final int scale_in = 2130837560;
    public static final int scale_in_from_bottom = 2130837561;
    public static final int scale_in_from_top = 2130837562;
    /**
     * Blank like fade_in, with the same switch-label limit; its slot follows from the ordering,
     * since scale_in_f sorts before scale_in_o and scale_in_ before scale_o.
     */
    public static final int scale_in_out;
    public static final int scale_out = 2130837564;
    public static final int scale_out_to_bottom = 2130837565;
    public static final int scale_out_to_top = 2130837566;
    public static final int shake = 2130837567;
    public static final int shake_small = 2130837568;
    public static final int slide_activity_in_from_left = 2130837569;
    public static final int slide_activity_in_from_right = 2130837570;
    public static final int slide_activity_out_to_left = 2130837571;
    public static final int slide_activity_out_to_right = 2130837572;
    /**
     * ucrop_ sorts before umcsdk_ because c precedes m, so these two come just before the three
     * umcsdk_ entries that close the run.
     */
    public static final int ucrop_loader_circle_path = 2130837573;
    public static final int ucrop_loader_circle_scale = 2130837574;
    public static final int umcsdk_anim_loading = 2130837575;
    public static final int umcsdk_anim_shake = 2130837576;
    /**
     * Last of the run at position 73, so the table spans 2130837577 - 2130837504 + 1 = 74 IDs.
     */
    public static final int umcsdk_anim_shake_interpolator = 2130837577;

    static {
        // These keep the sequence unbroken. fade_in and fade_out fill 2130837550 and 2130837551,
        // between design_snackbar_out and fragment_fast_out_extra_slow_in. scale_in_out takes
        // 2130837563, between scale_in_from_top and scale_out.
        fade_in = 2130837550;
        fade_out = 2130837551;
        // All three assignments must stay in this block, because a blank final static field has to
        // be assigned exactly once during class initialization or the class does not compile.
        scale_in_out = 2130837563;
    }
}
