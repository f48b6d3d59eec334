package cn.talbenia.eqxiu.module.work.commodityorder;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.work.domain.FormCommodityOrderInfo;

import java.util.ArrayList;

/**
 * These callbacks cover the commodity order list: data, error, a failed remark, and loading end.
 */
public interface CommodityOrderListView extends IBaseView {

    void showCommodityOrderList(ArrayList<FormCommodityOrderInfo> arrayList, Integer num, Boolean flag);

    void showCommodityOrderError(int i, String str);

    void showAddRemarkFailed();

    void hideCommodityOrderLoading();
}
