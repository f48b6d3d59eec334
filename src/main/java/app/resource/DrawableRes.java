package app.resource;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int base_ic_checked_20dp = R.drawable.base_ic_checked_20dp;

    public static final int base_shape_gradient_blue_r = R.drawable.base_shape_gradient_blue_r;

    public static final int data_no_selected = R.drawable.data_no_selected;

    public static final int ic_bg_to_abs_white_left = R.drawable.ic_bg_to_abs_white_left;

    public static final int ic_bg_to_abs_white_right = R.drawable.ic_bg_to_abs_white_right;

    public static final int ic_form_collect_excel_max = R.drawable.ic_form_collect_excel_max;

    public static final int ic_form_collect_pdf_max = R.drawable.ic_form_collect_pdf_max;

    public static final int ic_form_collect_pic_max = R.drawable.ic_form_collect_pic_max;

    public static final int ic_form_collect_ppt_max = R.drawable.ic_form_collect_ppt_max;

    public static final int ic_form_collect_video_max = R.drawable.ic_form_collect_video_max;

    public static final int ic_form_collect_word_max = R.drawable.ic_form_collect_word_max;

    public static final int ic_loading = R.drawable.ic_loading;

    public static final int ic_loading_arrow = R.drawable.ic_loading_arrow;

    public static final int lib_default_share_image = R.drawable.lib_default_share_image;

    public static final int shape_gradient_blue = R.drawable.shape_gradient_blue;

    public static final int shape_gradient_vip_free = R.drawable.shape_gradient_vip_free;

    public static final int shape_rect_gray_ce_r = R.drawable.shape_rect_gray_ce_r;

    public static final int switch_off_o = R.drawable.switch_off_o;

    public static final int switch_on_o = R.drawable.switch_on_o;
}
