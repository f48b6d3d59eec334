/*
 * Callbacks for a work-selection screen: a list of works with a tab number, and a tab-selection
 * event.
 */
package app.work;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.WorkSelectBean;

import java.util.List;

/**
 * 作品选择View
 */
public interface WorkSelectView extends IBaseView {
    void showWorks(List<WorkSelectBean> works, int tabNum);

    void onTabSelected(int tabIndex);
}
