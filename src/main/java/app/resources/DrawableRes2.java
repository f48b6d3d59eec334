package app.resources;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes2 {

    public static final int ic_applet = R.drawable.ic_applet;

    public static final int ic_coupon_know = R.drawable.ic_coupon_know;

    public static final int ic_logo = R.drawable.ic_logo;

    public static final int ic_logo_round = R.drawable.ic_logo_round;

    public static final int ic_my_scene_to_ads = R.drawable.ic_my_scene_to_ads;

    public static final int ic_my_scene_to_ads_ing = R.drawable.ic_my_scene_to_ads_ing;

    public static final int ic_pc = R.drawable.ic_pc;

    public static final int ic_pc_client = R.drawable.ic_pc_client;

    public static final int ic_phone = R.drawable.ic_phone;

    public static final int ic_professional_vip_buy_tip = R.drawable.ic_professional_vip_buy_tip;

    public static final int ic_tab_main_page_scroll_top = R.drawable.ic_tab_main_page_scroll_top;

    public static final int ic_video_play_show = R.drawable.ic_video_play_show;

    public static final int ic_vip_buy_tip_tag = R.drawable.ic_vip_buy_tip_tag;

    public static final int lib_default_share_image = R.drawable.lib_default_share_image;

    public static final int qr_code_bg_0 = R.drawable.qr_code_bg_0;

    public static final int qr_code_bg_1 = R.drawable.qr_code_bg_1;

    public static final int qr_code_bg_2 = R.drawable.qr_code_bg_2;

    public static final int qr_code_bg_3 = R.drawable.qr_code_bg_3;

    public static final int qr_code_bg_4 = R.drawable.qr_code_bg_4;

    public static final int selector_tab_main_page = R.drawable.selector_tab_main_page;

    public static final int shape_bg_f2fcfb_top_r8 = R.drawable.shape_bg_f2fcfb_top_r8;

    public static final int shape_bg_fef6e7_top_r8 = R.drawable.shape_bg_fef6e7_top_r8;

    public static final int shape_bg_scene_status_blue = R.drawable.shape_bg_scene_status_blue;

    public static final int shape_bg_scene_status_green = R.drawable.shape_bg_scene_status_green;

    public static final int shape_bg_scene_status_grey = R.drawable.shape_bg_scene_status_grey;

    public static final int shape_bg_scene_status_red = R.drawable.shape_bg_scene_status_red;

    public static final int shape_gradient_ld_free_tag = R.drawable.shape_gradient_ld_free_tag;

    public static final int shape_gradient_vip_free_collection = R.drawable.shape_gradient_vip_free_collection;

    public static final int shape_gradient_vip_free_discount = R.drawable.shape_gradient_vip_free_discount;

    public static final int shape_gradient_vip_free_sample = R.drawable.shape_gradient_vip_free_sample;

    public static final int shape_rect_e9e0ff_r8 = R.drawable.shape_rect_e9e0ff_r8;

    public static final int shape_rect_f5f6fa_r8 = R.drawable.shape_rect_f5f6fa_r8;

    public static final int switch_off_o = R.drawable.switch_off_o;

    public static final int switch_on_o = R.drawable.switch_on_o;
}
