package cn.talbenia.eqxiu.module.my.order;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import java.util.ArrayList;

public interface OrderListView extends IBaseView {
    /**
     * 显示订单列表
     *
     * @param list 列表
     */
    void showOrderList(ArrayList<OrderBean> list);

    void loadOrderListFail();

    void cancelOrderSuccess();

    /**
     * 取消订单失败
     *
     * @param error 错误信息
     */
    void cancelOrderFail(String error);

    final class DefaultImpls {
        /**
         * 调用 cancelOrderFail，mask 第 1 位置位时 error 取缺省值 null
         */
        public static void cancelOrderFail$default(OrderListView view, String error, int mask, Object marker) {
            // A non-null marker means a super call with default arguments, which this helper
            // cannot dispatch, so it throws instead of calling the view.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelOrderFail");
            }
            view.cancelOrderFail((mask & 1) != 0 ? null : error);
        }
    }
}
