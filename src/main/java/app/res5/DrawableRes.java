package app.res5;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int ic_chromatic_small = R.drawable.ic_chromatic_small;

    public static final int ic_favorite_selected = R.drawable.ic_favorite_selected;

    public static final int ic_favorite_unselected = R.drawable.ic_favorite_unselected;

    public static final int ic_hot_list = R.drawable.ic_hot_list;

    public static final int ic_hot_word_two = R.drawable.ic_hot_word_two;

    public static final int ic_hot_words_crown = R.drawable.ic_hot_words_crown;

    public static final int ic_hot_words_one = R.drawable.ic_hot_words_one;

    public static final int ic_hot_words_three = R.drawable.ic_hot_words_three;

    public static final int ic_pull_up_music_filter = R.drawable.ic_pull_up_music_filter;

    public static final int ic_ranking_default = R.drawable.ic_ranking_default;

    public static final int ic_rectangle_white_add_stroke = R.drawable.ic_rectangle_white_add_stroke;

    public static final int ic_search_new_pull_down_gray = R.drawable.ic_search_new_pull_down_gray;

    public static final int ranking_top_one = R.drawable.ranking_top_one;

    public static final int ranking_top_three = R.drawable.ranking_top_three;

    public static final int ranking_top_two = R.drawable.ranking_top_two;

    public static final int shape_gradient_bbbfcb_left_to_9aa5bb_right_r4 = R.drawable.shape_gradient_bbbfcb_left_to_9aa5bb_right_r4;

    public static final int shape_gradient_ff6c7d_left_to_ff0000_right_r4 = R.drawable.shape_gradient_ff6c7d_left_to_ff0000_right_r4;

    public static final int shape_gradient_ffa900_left_to_ff6300_right_r4 = R.drawable.shape_gradient_ffa900_left_to_ff6300_right_r4;

    public static final int shape_gradient_ffc500_left_to_ffb700_right_r4 = R.drawable.shape_gradient_ffc500_left_to_ffb700_right_r4;

    public static final int shape_gradient_ld_free_tag = R.drawable.shape_gradient_ld_free_tag;

    public static final int shape_gradient_pink_r = R.drawable.shape_gradient_pink_r;

    public static final int shape_gradient_vip_free = R.drawable.shape_gradient_vip_free;

    public static final int shape_gradient_vip_free_collection = R.drawable.shape_gradient_vip_free_collection;

    public static final int shape_gradient_vip_free_discount = R.drawable.shape_gradient_vip_free_discount;

    public static final int shape_gradient_vip_free_sample = R.drawable.shape_gradient_vip_free_sample;

    public static final int xiuke_shop_defalut = R.drawable.xiuke_shop_defalut;
}
