/*
 * View contract: each list method receives a page of record beans, whether more pages follow, and
 * their category index; showNoData covers the empty case.
 */
package app.recharge;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.DepositRecordBean;
import cn.talbenia.eqxiu.lib.common.domain.TorviLinRecordBean;

import java.util.List;

/**
 * 支付记录界面展示
 */

public interface RecordView extends IBaseView {
    void showDepositRecords(List<DepositRecordBean> data, Boolean hasNext, int categoryIndex);

    void showTorviLinRecords(List<TorviLinRecordBean> data, Boolean hasNext, int categoryIndex);

    void showNoData();
}
