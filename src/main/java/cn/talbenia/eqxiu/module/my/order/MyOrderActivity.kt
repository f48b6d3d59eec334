/*
 * Lists the user's orders page by page, with pull-to-refresh and load-more, and lets an order be
 * cancelled or its number copied. Every refresh, reload or load-more asks OrderPresenter for 30
 * orders at the shared page counter. The view callbacks showOrderList and hideLoading then settle
 * the list, the footer and the refresh layout. showOrderList clears the list when page is 1,
 * appends the batch and advances page, so the counter names the next page to fetch. A cancel
 * passes through a confirm dialog to closeOrder, and cancelOrderSuccess redraws the rows and posts
 * PaySuccessEvent.
 */
package cn.talbenia.eqxiu.module.my.order

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.module.my.databinding.ActivityMyOrderBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import org.greenrobot.eventbus.EventBus
import app.ids.ColorRes
import app.ids.DrawableRes
import app.ids.LayoutIds
import app.ids.ViewIds
import state.PaySuccessEvent
import app.util.ViewUtils

@Route(path = "/my/order")
class MyOrderActivity : BaseActivity<OrderPresenter>(), OrderListView {

    /**
     * Next page to request, starting at 1. showOrderList increments it after each delivered batch
     * and reloadOrders sets it back, so 1 means nothing has loaded since the last reset.
     */
    private var page = 1
    private var orderAdapter: OrderAdapter? = null
    private var footerView: View? = null
    /**
     * Handed to OrderAdapter by reference; showOrderList changes it in place and then notifies the
     * adapter instead of replacing it.
     */
    private var orders = ArrayList<OrderBean>()

    val binding by ActivityViewBinding(ActivityMyOrderBinding::class.java, this)

    override fun createPresenter(): OrderPresenter = OrderPresenter()

    override fun initData(bundle: Bundle?) {
        binding.loadingView.setLoading()
        binding.orderList.layoutManager = LinearLayoutManager(this)
        requestOrders()
    }

    override fun setListener() {
        binding.titleBar.setBackClickListener { onBackPressed() }
        binding.loadingView.setReloadListener { onReload() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore() }
        // Only child-view clicks act; onSimpleItemClick is left empty, so tapping the row itself
        // does nothing.
        binding.orderList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (ViewUtils.isFastClick()) {
                    return
                }
                // Safe cast because OrderAdapter holds OrderBean items.
                val bean = adapter.getItem(position) as OrderBean
                when (view.id) {
                    ViewIds.tv_copy_order_no -> copyOrderNo(bean)
                    ViewIds.tv_cancel_order -> showCancelOrderDialog(bean)
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            }
        })
    }

    private fun onRefresh() {
        reloadOrders()
        // Re-enabled here because showOrderList switches load-more off after a short batch.
        binding.refreshLayout.setEnableLoadMore(true)
    }

    private fun reloadOrders() {
        page = 1
        requestOrders()
    }

    private fun requestOrders() {
        presenter(this).loadOrderList(page, 30)
    }

    private fun onLoadMore() {
        // Page is not reset, since it already points one past the last delivered page.
        requestOrders()
    }

    private fun onReload() {
        reloadOrders()
    }

    override fun showOrderList(orders: ArrayList<OrderBean>) {
        // Page 1 means a fresh load, so old rows are dropped before the new batch is appended.
        if (page == 1) {
            this.orders.clear()
        }
        this.orders.addAll(orders)
        // The first delivery creates the adapter and footer once; later deliveries only notify.
        if (orderAdapter == null) {
            orderAdapter = OrderAdapter(LayoutIds.rv_item_my_order, this.orders)
            binding.orderList.adapter = orderAdapter
            footerView = ViewUtils.inflate(this, LayoutIds.footer_my_order)
            orderAdapter!!.addFooterView(footerView)
            (binding.refreshLayout.refreshFooter as ClassicsFooter?)?.setBackgroundColor(Color.parseColor("#f5f6f9"))
        } else {
            orderAdapter!!.notifyDataSetChanged()
        }
        if (page == 1) {
            binding.loadingView.setLoadFinish()
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        // Here orders is the parameter, the batch just received, not the accumulated list. A batch
        // under the 30 requested means the end is reached: for example, 12 rows show the footer
        // and stop load-more until the next refresh.
        if (orders.size < 30) {
            binding.refreshLayout.finishLoadMore(500, true, true)
            footerView?.visibility = View.VISIBLE
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            footerView?.visibility = View.GONE
        }
        // Checks the accumulated list, so an empty later batch still leaves earlier rows on
        // screen.
        if (this.orders.isEmpty()) {
            binding.loadingView.setLoadEmpty()
        }
        // After page 1 arrives this becomes 2, which is what onLoadMore requests next.
        page++
    }

    override fun hideLoading() {
        // With page 1 and no adapter, the first load failed, so the full-screen fail state with
        // reload appears. With an adapter, a pull-to-refresh failed and the existing rows stay.
        if (page == 1) {
            if (orderAdapter == null) {
                binding.loadingView.setLoadFail()
            } else {
                binding.refreshLayout.finishRefresh(false)
            }
        } else {
            binding.refreshLayout.finishLoadMore(false)
        }
    }

    override fun cancelOrderFail(message: String?) = showError(message)

    override fun cancelOrderSuccess() {
        // Only redraws the current rows; the list is not fetched again here.
        orderAdapter?.notifyDataSetChanged()
        showInfo("取消订单成功")
        EventBus.getDefault().post(PaySuccessEvent())
    }

    private fun copyOrderNo(bean: OrderBean) {
        ViewUtils.copyToClipboard(bean.parentOrderId)
        showInfo("复制成功")
    }

    private fun showCancelOrderDialog(bean: OrderBean) {
        // The confirm lambda passes the same bean on to closeOrder; the other button adds no
        // action.
        EqxiuCommonDialog.createDialog(supportFragmentManager, "确定取消订单？",
                "取消后无法恢复，优惠券、抵扣秀点等可返回，优惠券请在有效期内尽快使用",
                "确定取消", "我再想想"
        ) {
            requestCancelOrder(bean)
        }
    }

    private fun requestCancelOrder(bean: OrderBean) {
        presenter(this).closeOrder(bean)
    }

    inner class OrderAdapter(
        layoutResId: Int,
        data: List<OrderBean>
    ) : BaseQuickAdapter<OrderBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: OrderBean) {
            helper.setText(ViewIds.tv_order_type, item.name)
            helper.setText(ViewIds.tv_order_no, item.parentOrderId)
            helper.setText(ViewIds.tv_order_time, DateUtils.formatDateTime(item.createTime))
            helper.setText(ViewIds.tv_pay_type, item.payTypeStr)
            // Amounts are shown divided by 100. couponFee uses float division (250 gives "2.5元"),
            // while deductXd uses whole-number division that drops the remainder (250 gives
            // "2秀点").
            helper.setText(ViewIds.tv_discount_amount, "${item.couponFee / 100f}元")
            helper.setText(ViewIds.tv_xiudian_deduction, "${item.deductXd / 100L}秀点")
            helper.setText(ViewIds.tv_pay_amount, "${item.totalFee / 100f}元")
            val tvOrderStatus = helper.getView<TextView>(ViewIds.tv_order_status)
            val tvAction = helper.getView<View>(ViewIds.tv_cancel_order)
            val color: Int
            // Only orders in state CREATE get the highlight colour, and their cancel action shows
            // only when deductXd is above 0. Every other state hides it.
            if (item.tradeState == "CREATE") {
                tvAction.visibility = if (item.deductXd > 0) View.VISIBLE else View.GONE
                color = ColorRes.c_f44033
            } else {
                tvAction.visibility = View.GONE
                color = ColorRes.c_333333
            }
            tvOrderStatus.text = item.orderStatusStr
            tvOrderStatus.setTextColor(ViewUtils.getColor(color))
            val viewDeduction = helper.getView<View>(ViewIds.ll_xiudian_deduction)
            val icOrderType = helper.getView<ImageView>(ViewIds.iv_order_type)
            // Orders with this classify code hide the deduction row and use the xiudian icon; all
            // others show the row with the vip icon.
            if (item.secondaryClassify == "001002") { // 秀点
                viewDeduction.visibility = View.GONE
                icOrderType.setImageResource(DrawableRes.ic_order_type_xiudian)
            } else {
                viewDeduction.visibility = View.VISIBLE
                icOrderType.setImageResource(DrawableRes.ic_order_type_vip)
            }
            // Registers both child views on each bind so that onItemChildClick in setListener
            // receives their taps.
            helper.addOnClickListener(ViewIds.tv_cancel_order).addOnClickListener(ViewIds.tv_copy_order_no)
        }
    }

}
