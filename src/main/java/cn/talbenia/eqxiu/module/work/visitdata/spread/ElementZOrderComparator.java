package cn.talbenia.eqxiu.module.work.visitdata.spread;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.module.work.visitdata.bean.AllDayBean;
import cn.talbenia.eqxiu.module.work.visitdata.bean.SpreadBean;
import cn.talbenia.eqxiu.module.work.visitdata.bean.SpreadLevelBean;
import cn.talbenia.eqxiu.module.work.visitdata.bean.TotalBean;

import java.util.ArrayList;

/**
 * The spread data of a work: the visitors who spread it and the visits of each spread level, the
 * totals (with the WeChat visitor switch), and the switch once set.
 */
public interface ElementZOrderComparator extends BaseView {
    void onSpreadDataSuccess(ArrayList<SpreadBean> data, SpreadLevelBean levelList);

    void onTotalDataSuccess(ResultBean<?, TotalBean, ?> resultBean);

    /**
     * The WeChat visitor switch was set to result (1 on, 0 off).
     */
    void setWxAuthSuccess(int result);

    void onAllDayData(ResultBean<?, AllDayBean, ?> bean);

    void onRequestFail();
}
