package config;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class ViewIds {

    public static final int iv_bg_cover = R.id.iv_bg_cover;

    public static final int rl_pic_bg_dir_parent = R.id.rl_pic_bg_dir_parent;

    public static final int rv_mai_parent = R.id.rv_mai_parent;

    public static final int tv_product_type_name = R.id.tv_product_type_name;

    public static final int tv_right_top_flag = R.id.tv_right_top_flag;
}
