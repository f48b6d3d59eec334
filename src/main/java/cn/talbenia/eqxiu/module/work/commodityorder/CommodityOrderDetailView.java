/*
 * Callbacks for a commodity order detail screen, which either shows a loaded detail or shows an
 * empty state.
 */
package cn.talbenia.eqxiu.module.work.commodityorder;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.work.domain.FormCommodityOrderDetail;

public interface CommodityOrderDetailView extends IBaseView {

    void showCommodityOrderDetail(FormCommodityOrderDetail formCommodityOrderDetail);

    void showCommodityOrderEmpty();
}
