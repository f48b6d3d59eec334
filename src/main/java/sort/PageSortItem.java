package sort;

import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;

/**
 * One move of a page sort: the page moved and the page whose place it takes.
 */
public class PageSortItem {

    private PageBean sourcePage;
    private PageBean targetPage;

    public void setSourcePage(PageBean sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setTargetPage(PageBean targetPage) {
        this.targetPage = targetPage;
    }
}
