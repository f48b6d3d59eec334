/*
 * Callbacks for a detail view that receives a paged record list with page index, page size and
 * total, a summary list, and plain or error messages.
 */
package cn.talbenia.eqxiu.module.work.torvilin.h5.detail;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.work.torvilin.bean.H5TorviLinGetRecordListBean;
import cn.talbenia.eqxiu.module.work.torvilin.bean.H5TorviLinGetSummaryBean;

import java.util.ArrayList;
import java.util.List;

public interface H5TorviLinDetailView extends IBaseView {

    void showRecordList(ArrayList<H5TorviLinGetRecordListBean> h5TorviLinGetRecordListBeans, Boolean havePage, int pageIndex, int pageSize, int total);

    void showSummaryList(List<H5TorviLinGetSummaryBean> h5TorviLinGetSummaryBeanList);

    void showMessage(String mesage);

    void showRecordError(String mesage);
}
