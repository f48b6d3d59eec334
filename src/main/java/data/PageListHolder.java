package data;

import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;

/**
 * Holds the page list being edited, so a screen opened from the editor (preview, effects) can read
 * it without passing it through the intent.
 */
public final class PageListHolder {

    private static PageListBean pageList;

    private PageListHolder() {
    }

    public static void record(PageListBean list) {
        pageList = list;
    }

    public static PageListBean currentPageList() {
        return pageList;
    }
}
