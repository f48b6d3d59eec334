package ids;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableIds {

    public static final int guanbi = R.drawable.guanbi;

    public static final int ic_coupon_know = R.drawable.ic_coupon_know;

    public static final int ic_front_of_id_card = R.drawable.ic_front_of_id_card;

    public static final int ic_reverse_side_of_id_card = R.drawable.ic_reverse_side_of_id_card;

    public static final int kaifang = R.drawable.kaifang;

    public static final int shape_rect_gray_f5f6f9_r4 = R.drawable.shape_rect_gray_f5f6f9_r4;
}
