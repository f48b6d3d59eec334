package app.config2;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int base_shape_rect_white_r4 = R.drawable.base_shape_rect_white_r4;

    public static final int effct_flowers = R.drawable.effct_flowers;

    public static final int effct_goldsand = R.drawable.effct_goldsand;

    public static final int effct_leaves = R.drawable.effct_leaves;

    public static final int effct_mohu = R.drawable.effct_mohu;

    public static final int effct_sand = R.drawable.effct_sand;

    public static final int effct_smoke = R.drawable.effct_smoke;

    public static final int effct_snowground = R.drawable.effct_snowground;

    public static final int effct_waterdrop = R.drawable.effct_waterdrop;

    public static final int effect_fingerprint_dan_lv_qing_xin = R.drawable.effect_fingerprint_dan_lv_qing_xin;

    public static final int effect_fingerprint_dan_zi_shui_di = R.drawable.effect_fingerprint_dan_zi_shui_di;

    public static final int effect_fingerprint_fen_hong_hui_yi = R.drawable.effect_fingerprint_fen_hong_hui_yi;

    public static final int effect_fingerprint_hui_se_jin_shu = R.drawable.effect_fingerprint_hui_se_jin_shu;

    public static final int effect_fingerprint_lan_bai_jing_ge = R.drawable.effect_fingerprint_lan_bai_jing_ge;

    public static final int effect_fingerprint_lan_se_shui_di = R.drawable.effect_fingerprint_lan_se_shui_di;

    public static final int effect_fingerprint_meng_long_lv_guang = R.drawable.effect_fingerprint_meng_long_lv_guang;

    public static final int effect_fingerprint_shen_lan_hua_wen = R.drawable.effect_fingerprint_shen_lan_hua_wen;

    public static final int effect_fingerprint_shen_zi_dian_ya = R.drawable.effect_fingerprint_shen_zi_dian_ya;

    public static final int effect_icon_broke_glasses = R.drawable.effect_icon_broke_glasses;

    public static final int effect_icon_gradient = R.drawable.effect_icon_gradient;

    public static final int effect_icon_gravity = R.drawable.effect_icon_gravity;

    public static final int fingerprint_blue = R.drawable.fingerprint_blue;

    public static final int fingerprint_pink = R.drawable.fingerprint_pink;

    public static final int fingerprint_white = R.drawable.fingerprint_white;

    public static final int ic_alipay = R.drawable.ic_alipay;

    public static final int ic_back_white = R.drawable.ic_back_white;

    public static final int ic_cb_unselected = R.drawable.ic_cb_unselected;

    public static final int ic_check_32dp = R.drawable.ic_check_32dp;

    public static final int ic_checked_24dp = R.drawable.ic_checked_24dp;

    public static final int ic_chromatic_big_search_new = R.drawable.ic_chromatic_big_search_new;

    public static final int ic_circle_white_addstroke = R.drawable.ic_circle_white_addstroke;

    public static final int ic_coupon_know = R.drawable.ic_coupon_know;

    public static final int ic_form_collect_excel = R.drawable.ic_form_collect_excel;

    public static final int ic_form_collect_mp3 = R.drawable.ic_form_collect_mp3;

    public static final int ic_form_collect_multiple_documents = R.drawable.ic_form_collect_multiple_documents;

    public static final int ic_form_collect_pdf = R.drawable.ic_form_collect_pdf;

    public static final int ic_form_collect_ppt = R.drawable.ic_form_collect_ppt;

    public static final int ic_form_collect_video = R.drawable.ic_form_collect_video;

    public static final int ic_form_collect_word = R.drawable.ic_form_collect_word;

    public static final int ic_ld_page_unselected = R.drawable.ic_ld_page_unselected;

    public static final int ic_logo = R.drawable.ic_logo;

    public static final int ic_logo_round = R.drawable.ic_logo_round;

    public static final int ic_mail_less = R.drawable.ic_mail_less;

    public static final int ic_mail_more = R.drawable.ic_mail_more;

    public static final int ic_pic_down_arrow = R.drawable.ic_pic_down_arrow;

    public static final int ic_pic_up_arrow = R.drawable.ic_pic_up_arrow;

    public static final int ic_pull_up_music_filter = R.drawable.ic_pull_up_music_filter;

    public static final int ic_rectangle_white_add_stroke = R.drawable.ic_rectangle_white_add_stroke;

    public static final int ic_search_new_pull_down_gray = R.drawable.ic_search_new_pull_down_gray;

    public static final int ic_settlement_font = R.drawable.ic_settlement_font;

    public static final int ic_video_play_show = R.drawable.ic_video_play_show;

    public static final int ic_vip_default_rights_title = R.drawable.ic_vip_default_rights_title;

    public static final int ic_wxpay = R.drawable.ic_wxpay;

    public static final int icon_no_effect = R.drawable.icon_no_effect;

    public static final int image_missing = R.drawable.image_missing;

    public static final int lib_default_round_img = R.drawable.lib_default_round_img;

    public static final int lib_default_share_image = R.drawable.lib_default_share_image;

    public static final int pic_wedding_qr_bg1 = R.drawable.pic_wedding_qr_bg1;

    public static final int pic_wedding_qr_bg2 = R.drawable.pic_wedding_qr_bg2;

    public static final int pic_wedding_qr_bg3 = R.drawable.pic_wedding_qr_bg3;

    public static final int pic_wedding_qr_bg4 = R.drawable.pic_wedding_qr_bg4;

    public static final int sample_filter_rounded_corners = R.drawable.sample_filter_rounded_corners;

    public static final int shape_bg_white_r16 = R.drawable.shape_bg_white_r16;

    public static final int shape_gradient_ld_free_tag = R.drawable.shape_gradient_ld_free_tag;

    public static final int shape_gradient_pink_r8 = R.drawable.shape_gradient_pink_r8;

    public static final int shape_gradient_vip_free = R.drawable.shape_gradient_vip_free;

    public static final int shape_gradient_vip_free_collection = R.drawable.shape_gradient_vip_free_collection;

    public static final int shape_gradient_vip_free_discount = R.drawable.shape_gradient_vip_free_discount;

    public static final int shape_gradient_vip_free_sample = R.drawable.shape_gradient_vip_free_sample;

    public static final int shape_rect_1593ff_r100 = R.drawable.shape_rect_1593ff_r100;

    public static final int shape_rect_1593ff_r4_alpha5_add_stroke_blue = R.drawable.shape_rect_1593ff_r4_alpha5_add_stroke_blue;

    public static final int shape_rect_blue_r16_90alpha = R.drawable.shape_rect_blue_r16_90alpha;

    public static final int shape_rect_e9e0ff_r8 = R.drawable.shape_rect_e9e0ff_r8;

    public static final int shape_rect_f5f6f9_r16_10alpha = R.drawable.shape_rect_f5f6f9_r16_10alpha;

    public static final int shape_rect_f5f6fa_r8 = R.drawable.shape_rect_f5f6fa_r8;

    public static final int shape_rect_gold_edeff3_r8 = R.drawable.shape_rect_gold_edeff3_r8;

    public static final int shape_rect_gray_f5f6f9_r8 = R.drawable.shape_rect_gray_f5f6f9_r8;

    public static final int shape_rect_gray_r100 = R.drawable.shape_rect_gray_r100;

    public static final int shape_rect_line_black_11_w2 = R.drawable.shape_rect_line_black_11_w2;

    public static final int shape_rect_line_blue_w2_r2 = R.drawable.shape_rect_line_blue_w2_r2;

    public static final int shape_rect_line_gray_99_w2 = R.drawable.shape_rect_line_gray_99_w2;

    public static final int shape_vip_card_super_edb15a_r8 = R.drawable.shape_vip_card_super_edb15a_r8;

    public static final int stroke_circle_common_lib = R.drawable.stroke_circle_common_lib;
}
