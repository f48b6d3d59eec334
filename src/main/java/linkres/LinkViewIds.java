package linkres;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class LinkViewIds {

    public static final int et_link = R.id.et_link;

    public static final int form_wsv = R.id.form_wsv;

    public static final int iv_close = R.id.iv_close;

    public static final int iv_save = R.id.iv_save;

    public static final int ll_link = R.id.ll_link;

    public static final int ll_page = R.id.ll_page;

    public static final int rl_form_link_page_bg = R.id.rl_form_link_page_bg;

    public static final int rv_page = R.id.rv_page;

    public static final int tv_form_link_page = R.id.tv_form_link_page;

    public static final int tv_tab_empty = R.id.tv_tab_empty;

    public static final int tv_tab_link = R.id.tv_tab_link;

    public static final int tv_tab_widget = R.id.tv_tab_widget;

    public static final int tv_tab_work = R.id.tv_tab_work;
}
