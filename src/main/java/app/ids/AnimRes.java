/*
 * Maps each animation resource name to a fixed int ID, so callers can pass a constant instead of
 * looking a name up. The class has only static fields and no methods. Most fields are compile-time
 * constants, which the compiler copies into calling code. The three blank finals get their values
 * in the static block, so callers read them from this class at run time.
 */
package app.ids;

/**
 * Anim资源文件ID.
 */
public final class AnimRes {

    /**
     * Values must equal the IDs the resource compiler assigned. A mismatch loads the wrong
     * animation or fails the lookup. Entries are in name order with consecutive values, from
     * 0x7f020000 to 0x7f020049.
     */
    public static final int abc_fade_in = 0x7f020000;

    public static final int abc_fade_out = 0x7f020001;

    public static final int abc_grow_fade_in_from_bottom = 0x7f020002;

    public static final int abc_popup_enter = 0x7f020003;

    public static final int abc_popup_exit = 0x7f020004;

    public static final int abc_shrink_fade_out_from_bottom = 0x7f020005;

    public static final int abc_slide_in_bottom = 0x7f020006;

    public static final int abc_slide_in_top = 0x7f020007;

    public static final int abc_slide_out_bottom = 0x7f020008;

    public static final int abc_slide_out_top = 0x7f020009;

    public static final int abc_tooltip_enter = 0x7f02000a;

    public static final int abc_tooltip_exit = 0x7f02000b;

    /**
     * The anim_ group starts at 0x7f02000c, right after abc_tooltip_exit (0x7f02000b), because
     * every abc_ name sorts before it.
     */
    public static final int anim_bottom_in = 0x7f02000c;

    public static final int anim_bottom_out = 0x7f02000d;

    public static final int anim_flip = 0x7f02000e;

    public static final int anim_in = 0x7f02000f;

    public static final int anim_left_in = 0x7f020010;

    public static final int anim_left_out = 0x7f020011;

    public static final int anim_out = 0x7f020012;

    public static final int anim_right_in = 0x7f020013;

    public static final int anim_right_out = 0x7f020014;

    public static final int anim_top_in = 0x7f020015;

    public static final int anim_top_out = 0x7f020016;

    /**
     * Blank final set to 0x7f020017 in the static block, which fills the gap between anim_top_out
     * (0x7f020016) and base_slide_in_from_left (0x7f020018). It is not a constant expression, so
     * it cannot be used as a switch case label.
     */
    public static final int base_slide_in_from_bottom;

    public static final int base_slide_in_from_left = 0x7f020018;

    public static final int base_slide_in_from_right = 0x7f020019;

    /**
     * Set to 0x7f02001a in the static block, between base_slide_in_from_right (0x7f020019) and
     * base_slide_out_to_left (0x7f02001b).
     */
    public static final int base_slide_out_to_bottom;

    public static final int base_slide_out_to_left = 0x7f02001b;

    public static final int base_slide_out_to_right = 0x7f02001c;

    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f02001d;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f02001e;

    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f02001f;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f020020;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f020021;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f020022;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f020023;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f020024;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f020025;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f020026;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f020027;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f020028;

    /**
     * In name order ct_ follows every btn_ entry, so this takes 0x7f020029, one past the last
     * radio entry.
     */
    public static final int ct_account_rotate_anim_iv = 0x7f020029;

    public static final int design_bottom_sheet_slide_in = 0x7f02002a;

    public static final int design_bottom_sheet_slide_out = 0x7f02002b;

    public static final int design_snackbar_in = 0x7f02002c;

    public static final int design_snackbar_out = 0x7f02002d;

    public static final int fade_in = 0x7f02002e;

    public static final int fade_out = 0x7f02002f;

    public static final int fragment_fast_out_extra_slow_in = 0x7f020030;

    public static final int mtrl_bottom_sheet_slide_in = 0x7f020031;

    public static final int mtrl_bottom_sheet_slide_out = 0x7f020032;

    public static final int mtrl_card_lowers_interpolator = 0x7f020033;

    public static final int pickerview_dialog_scale_in = 0x7f020034;

    public static final int pickerview_dialog_scale_out = 0x7f020035;

    public static final int pickerview_slide_in_bottom = 0x7f020036;

    public static final int pickerview_slide_out_bottom = 0x7f020037;

    public static final int scale_in = 0x7f020038;

    public static final int scale_in_from_bottom = 0x7f020039;

    public static final int scale_in_from_top = 0x7f02003a;

    public static final int scale_in_out = 0x7f02003b;

    public static final int scale_out = 0x7f02003c;

    public static final int scale_out_to_bottom = 0x7f02003d;

    public static final int scale_out_to_top = 0x7f02003e;

    public static final int shake = 0x7f02003f;

    /**
     * Set to 0x7f020040 in the static block, one past shake (0x7f02003f). Like the other two blank
     * finals, its value is not copied into callers.
     */
    public static final int shake_small;

    public static final int slide_activity_in_from_left = 0x7f020041;

    public static final int slide_activity_in_from_right = 0x7f020042;

    public static final int slide_activity_out_to_left = 0x7f020043;

    public static final int slide_activity_out_to_right = 0x7f020044;

    public static final int ucrop_loader_circle_path = 0x7f020045;

    public static final int ucrop_loader_circle_scale = 0x7f020046;

    public static final int umcsdk_anim_loading = 0x7f020047;

    public static final int umcsdk_anim_shake = 0x7f020048;

    /**
     * This is the last and highest ID. Across the whole class only the low byte changes, from 0x00
     * to 0x49, while 0x7f02 is shared by every entry.
     */
    public static final int umcsdk_anim_shake_interpolator = 0x7f020049;

    static {
        // Runs once when the class is initialized. Each of the three blank finals must be assigned
        // here exactly once, or the class does not compile.
        base_slide_in_from_bottom = 0x7f020017;
        base_slide_out_to_bottom = 0x7f02001a;
        shake_small = 0x7f020040;
    }

}
