/*
 * Callbacks a visit statistics screen receives: the totals and the detailed visit data, each
 * delivered as a result bean carrying TotalBean.
 */
package cn.talbenia.eqxiu.module.work.visitdata;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.module.work.visitdata.bean.TotalBean;

/**
 * @desc 数据访问接口
 */

public interface VisitDataView extends IBaseView {
    void showVisitTotal(ResultBean<?, TotalBean, ?> data);
    void showVisitData(ResultBean<?, TotalBean, ?> data);
}
