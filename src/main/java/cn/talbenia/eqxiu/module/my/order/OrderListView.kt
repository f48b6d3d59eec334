/*
 * Screen callbacks through which the order presenter delivers a loaded order list, stops loading,
 * or reports cancel results.
 */
package cn.talbenia.eqxiu.module.my.order

import cn.talbenia.eqxiu.lib.base.base.IBaseView

interface OrderListView : IBaseView {

    fun showOrderList(orderList: ArrayList<OrderBean>)

    override fun hideLoading()

    fun cancelOrderSuccess();
    fun cancelOrderFail(msg:String? = null)
}
