/*
 * View callbacks for a calendar subscription list: a page of results with an empty flag, an empty
 * state, a load failure, and hiding the loading indicator.
 */
package cn.talbenia.eqxiu.module.stable.calendar;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import java.util.List;

public interface CalendarSubscribeView extends IBaseView {
    void showSubscribeListFailed();
    void hideLoading();
    void showSubscribeList(List<CalendarSubscribeBean> subscribeList, Boolean isEmpty, int currentPage);
    void showEmptyState();
}
