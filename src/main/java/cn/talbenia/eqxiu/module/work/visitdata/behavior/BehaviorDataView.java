package cn.talbenia.eqxiu.module.work.visitdata.behavior;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.module.work.visitdata.bean.AllDayBean;

/**
 * The visitor behaviour of a work over a period.
 */
public interface BehaviorDataView extends BaseView {
    void onAllDayDataLoaded(ResultBean<?, AllDayBean, ?> resultBean);

    /**
     * resultBean is null when the request failed or the reply did not parse.
     */
    void onAllDayDataFailed(ResultBean<?, AllDayBean, ?> resultBean);
}
