package accesstrends;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.module.work.visitdata.bean.AccessBean;

import java.util.List;

/**
 * The visits of a work over time: per hour of a day, per day, or per month.
 */
public interface AccessTrendsView extends BaseView {
    /**
     * dataList is null when the data could not be loaded.
     */
    void showAccessData(List<AccessBean> dataList);
}
