package app.subscribe;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.CalendarCardBean;

import java.util.ArrayList;

/**
 * 日历视图接口。
 */
public interface CalendarView extends BaseView {
    /**
     * 展示当前页。
     *
     * @param page 当前页
     */
    void showPage(int page);

    /**
     * 设置标题。
     *
     * @param title 标题字符串
     */
    void showTitle(String title);

    /**
     * 展示卡片列表。
     *
     * @param arrayList 卡片数据列表
     */
    void showCards(ArrayList<CalendarCardBean> arrayList);

    /**
     * Receives a count to display; this interface sets no range or sign for it.
     */
    void showCount(int count);
}
