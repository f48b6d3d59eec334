/*
 * Lists the user's claimed equity items, each with its order number, order time, shipping status,
 * carrier and tracking number, and lets the tracking number be copied to the clipboard. initData
 * sets up a vertical list, builds the adapter over beanList and asks EquityListPresenter for
 * statuses "1,2". showList and showMessage then set the LoadingView to finished, empty or failed.
 * Data is loaded once, from initData.
 */
package cn.talbenia.eqxiu.module.main.account.equity

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutRes
import app.resources.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.lib.common.vipdialog.address.EquityBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class EquityReceivedFragment : BaseFragment<EquityListPresenter>(), EquityListView {

    private lateinit var recyclerView : RecyclerView
    private lateinit var loadingView: LoadingView
    private val beanList = ArrayList<EquityBean>()

    private var adapter : EquityReceivedAdapter? = null

    override fun showList(list: ArrayList<EquityBean>?) {
        // The loading state is ended first and only then switched to empty when the list has no
        // items.
        loadingView.setLoadFinish()
        // An empty list shows the empty state and leaves the adapter unattached; a null list falls
        // through to the attach below with no items.
        if (list?.size == 0){
            loadingView.setLoadEmpty()
            return
        }
        // beanList is not cleared here, so items are added to whatever it already holds.
        if (list?.isNotEmpty() == true) {
            beanList.addAll(list)
        }
        // Because the adapter is attached only now, the list stays blank until data arrives.
        recyclerView.adapter = adapter
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        loadingView = rootView.findViewById(ViewIds.equity_received_loading_view)
        recyclerView = rootView.findViewById(ViewIds.rv_equity_received)
    }

    override fun initData() {
        recyclerView.layoutManager = LinearLayoutManager(activity)

        adapter = EquityReceivedAdapter(LayoutRes.item_equity_received,beanList)

        // The status string "1,2" is passed as-is and covers both statuses that the adapter labels
        // below.
        presenter(this).loadEquityList("1,2")
    }

    /**
     * Errors, including the presenter's "网络异常", end the loading state in its failure view and are toasted.
     */
    override fun showMessage(msg: String) {
        loadingView.setLoadFail()
        ViewUtils.showToast(msg)
    }

    override fun getRootView() = LayoutRes.fragment_equity_received_list

    override fun setListener() {
        // adapter is null until initData builds it, so an earlier call attaches nothing.
        adapter?.setOnItemChildClickListener{ adapter, view, position ->
            if (ViewUtils.isFastClick()) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                ViewIds.tv_copy_logistics_number -> {
                    val equityBean = adapter?.getItem(position) as EquityBean
                    // Sets the framework ClipboardManager's text property to put the tracking
                    // number on the clipboard.
                    val cmb: ClipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.text = equityBean.logisticsId
                    ViewUtils.showToast("复制成功")
                }
            }
        }
    }

    override fun createPresenter(): EquityListPresenter = EquityListPresenter()


    /**
     * 已领取
     */
    inner class EquityReceivedAdapter(layoutRes:Int, dataList:ArrayList<EquityBean>):BaseQuickAdapter<EquityBean, BaseViewHolder>(layoutRes,dataList){

        override fun convert(helper: BaseViewHolder, item: EquityBean) {
            helper.getView<TextView>(ViewIds.tv_equity_received_name).text = item.matterTitle
            helper.getView<TextView>(ViewIds.tv_orderNum).text = "订单编号：${item.payOrderId}"
            // The order time is shown through DateUtils.formatDateTime.
            helper.getView<TextView>(ViewIds.tv_order_time).text = "下单时间：${DateUtils.formatDateTime(item.matterOrderCreateTime)}"
            val tvLogisticsStatus = helper.getView<TextView>(ViewIds.tv_logistics_status)
            // Only statuses 1 and 2 set this text; any other value leaves the text the recycled
            // view already had.
            if (item.status == 1) {
                tvLogisticsStatus.text = "物流状态：待发货"
            } else if (item.status == 2) {
                tvLogisticsStatus.text = "物流状态：已发货"
            }
            // A null carrier or tracking number is shown as 未知 instead of the word null.
            helper.getView<TextView>(ViewIds.tv_logistics_company).text = "物流公司：${item.logisticsTitle ?: "未知"}"
            helper.getView<TextView>(ViewIds.tv_logistics_number).text = "物流单号：${item.logisticsId ?: "未知"}"
            val tvCopyLogisticsNumber = helper.getView<TextView>(ViewIds.tv_copy_logistics_number)

            // The copy button shows only when there is a tracking number, so taps that reach the
            // click handler come from rows that have one.
            if (item.logisticsId == null) {
                tvCopyLogisticsNumber.visibility = View.GONE
            } else {
                tvCopyLogisticsNumber.visibility = View.VISIBLE
            }

            // Routes taps on the copy button to the child-click listener set in setListener.
            helper.addOnClickListener(ViewIds.tv_copy_logistics_number)
        }
    }
}
