package resources3;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class ViewIds {

    public static final int close_btn = R.id.close_btn;

    public static final int link_back_btn = R.id.link_back_btn;

    public static final int link_name_tv = R.id.link_name_tv;

    public static final int link_web_view = R.id.link_web_view;

    public static final int tv_confirm = R.id.tv_confirm;

    public static final int tv_copy_address = R.id.tv_copy_address;

    public static final int tv_share_address = R.id.tv_share_address;
}
