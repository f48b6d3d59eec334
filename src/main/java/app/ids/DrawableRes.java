package app.ids;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int ic_coupon_expired = R.drawable.ic_coupon_expired;

    public static final int ic_coupon_expired_soon_red = R.drawable.ic_coupon_expired_soon_red;

    public static final int ic_coupon_used = R.drawable.ic_coupon_used;

    public static final int ic_gift_tag = R.drawable.ic_gift_tag;

    public static final int ic_logo = R.drawable.ic_logo;

    public static final int ic_order_type_vip = R.drawable.ic_order_type_vip;

    public static final int ic_order_type_xiudian = R.drawable.ic_order_type_xiudian;

    public static final int shape_bg_white_r8 = R.drawable.shape_bg_white_r8;

    public static final int shape_rect_gray_ce_r22 = R.drawable.shape_rect_gray_ce_r22;
}
