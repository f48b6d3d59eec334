/*
 * Callbacks for a detail view. It receives a paged list of detail beans with paging values, a
 * summary bean with a show type, set-detail data and a count. It also gets error text for the list
 * and plain messages.
 */
package cn.talbenia.eqxiu.module.work.torvilin.form.detail;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.CountData;
import cn.talbenia.eqxiu.module.work.torvilin.bean.TorviLinGetDetailListBean;
import cn.talbenia.eqxiu.module.work.torvilin.bean.TorviLinGetSummaryBean;
import cn.talbenia.eqxiu.module.work.torvilin.bean.TorviLinSetDetailBean;

import java.util.List;

public interface TorviLinDetailView extends IBaseView {
    void showDetailList(List<TorviLinGetDetailListBean> torviLinGetDetailListBeanList, Boolean havePage, int pageIndex, int pageSize);

    void showSummary(TorviLinGetSummaryBean torviLinGetSummaryBean, int mShowType);

    void showDetailListError(String mesage);

    void showSetDetail(TorviLinSetDetailBean mTorviLinSetDetailBean);

    void showCount(CountData count);

    void showMessage(String body);
}
