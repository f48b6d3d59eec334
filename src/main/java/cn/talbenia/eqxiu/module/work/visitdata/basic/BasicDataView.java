package cn.talbenia.eqxiu.module.work.visitdata.basic;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.module.work.visitdata.bean.AllDayBean;
import cn.talbenia.eqxiu.module.work.visitdata.bean.TotalBean;

/**
 * The basic visit data of a work: the statistics of a period, the totals, and the state of the
 * WeChat visitor switch.
 */
public interface BasicDataView extends BaseView {
    void onDayStatistics(ResultBean<?, AllDayBean, ?> resultBean);

    /**
     * resultBean is null when the request failed or the reply did not parse.
     */
    void onDayStatisticsFail(ResultBean<?, AllDayBean, ?> resultBean);

    void onTotalStatistics(ResultBean<?, TotalBean, ?> resultBean);

    /**
     * The switch was set to wxAuth (1 on, 0 off).
     */
    void onWxAuthState(int wxAuth);

    void onStatisticsLoadFail();
}
