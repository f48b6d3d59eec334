/*
 * Shows one status's commodity orders for a form, with pull-to-refresh, load-more and per-order
 * remarks, driven by CommodityOrderPresenter through the CommodityOrderListView callbacks. Every
 * path shares the page counter: refreshData resets it to 1, each delivered page increments it, and
 * the empty and no-more handling reads it. The adapter wraps the same orders list, so row
 * positions index orders directly. After a remark is saved, a CommodityOrderKey event tells
 * sibling fragments with other statuses to reload.
 */
package cn.talbenia.eqxiu.module.work.commodityorder

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.resource.LayoutIds
import app.resource.ResourceIds
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.module.work.domain.FormCommodityOrderInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CommodityOrderListFragment : BaseFragment<CommodityOrderPresenter>(), CommodityOrderListView {

    private var formId: String? = null
    private var status: Int = -1

    private var pendingRefresh = false
    /**
     * This is the next page number to request; it starts at 1 and moves forward only when a page
     * is delivered.
     */
    private var page = 1
    private var adapter: AllCommodityOrderLibAdapter? = null
    private val orders = ArrayList<FormCommodityOrderInfo>()

    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView

    companion object {
        /**
         * Status -1 means all orders, and 0 to 3 each pick one status, as CommodityOrderFragment
         * sets them up.
         */
        fun newInstance(id: String, status: Int): CommodityOrderListFragment {
            return CommodityOrderListFragment().apply {
                setFormId(id)
                setStatus(status)
            }
        }
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun setFormId(formId: String?) {
        this.formId = formId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            formId = savedInstanceState.getString("formId")
            status = savedInstanceState.getInt("status", -1)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("formId", formId)
        outState.putInt("status", status)
    }

    override fun getRootView() = LayoutIds.fragment_commodity_order_lib_list

    override fun createPresenter() = CommodityOrderPresenter()

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        recyclerView = rootView.findViewById(ResourceIds.rv_works)
        refreshLayout = rootView.findViewById(ResourceIds.srl)
        loadingView = rootView.findViewById(ResourceIds.loading_view)
    }

    override fun initData() {
        // The check keeps a repeated initData from registering twice; onDestroy undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.layoutManager = LinearLayoutManager(mActivity).apply {
            orientation = RecyclerView.VERTICAL
        }
        // Any status outside -1..3 keeps the LoadingView's default empty text.
        when (status) {
            -1 -> loadingView.setEmptyText("还没有订单")
            0 -> loadingView.setEmptyText("还没有待支付订单")
            1 -> loadingView.setEmptyText("还没有已支付订单")
            2 -> loadingView.setEmptyText("还没有已取消订单")
            3 -> loadingView.setEmptyText("还没有已完成订单")
        }
        refreshData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onRefreshCommodity(event: CommodityOrderKey?) {
        // Events posted with this fragment's own status are ignored, since the sender already
        // updated its rows locally; tabs with other statuses reload from page 1.
        if (event != null && event.key != status) {
            refreshData()
        }
    }

    override fun setListener() {
        loadingView.setReloadListener {
            // This retries from page 1 without resetting the no-more-data flag, unlike
            // refreshData.
            page = 1
            requestOrders()
        }
        refreshLayout.setOnRefreshListener {
            refreshData()
        }
        refreshLayout.setOnLoadMoreListener {
            requestOrders()
        }
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                // position indexes orders because the adapter is built over the same list.
                val orderNo = orders[position].orderNo
                if (StringUtils.isEmpty(orderNo)) {
                    return
                }
                Intent(mActivity, CommodityOrderDetailActivity::class.java).apply {
                    putExtra("orderNo", orderNo)
                }.let {
                    startActivity(it)
                }
            }
        })
    }

    override fun showCommodityOrderList(
        list: ArrayList<FormCommodityOrderInfo>?,
        pageNum: Int?,
        noMoreData: Boolean?
    ) {
        loadingView.setLoadFinish()
        // Page 1 replaces the list, and later pages append to it.
        if (pageNum == 1) {
            orders.clear()
        }
        if (list != null && list.isNotEmpty()) {
            orders.addAll(list)
        }
        when {
            // noMoreData takes precedence over the page-1 check; page 1 still ends the refresh.
            noMoreData == true -> {
                if (pageNum == 1) refreshLayout.finishRefresh()
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            pageNum == 1 -> refreshLayout.finishRefresh()
            else -> refreshLayout.finishLoadMore()
        }
        // The adapter is created on the first delivery and only notified after that, since it
        // shares orders.
        if (adapter == null) {
            adapter = AllCommodityOrderLibAdapter(LayoutIds.item_commodity_order_lib, orders).apply {
                recyclerView.adapter = this
                setOnItemChildClickListener { _, view, position ->
                    if (view.id == ResourceIds.tv_add_remarks) {
                        showAddRemarkDialog(position)
                    }
                }
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
        // Example: refreshData sets page to 1, and when page 1 arrives page becomes 2, so the next
        // load-more requests page 2.
        page++
        loadingView.setLoadFinish()
        (refreshLayout.refreshFooter as ClassicsFooter?)?.setBackgroundColor(Color.parseColor("#f2f2f7"))
    }

    override fun showCommodityOrderError(position: Int, remark: String) {
        // The update is skipped when position no longer falls inside orders, such as after a
        // refresh shortened the list while the dialog was open.
        if (position < orders.size) {
            ViewUtils.showToast("添加备注成功")
            orders[position].remark = remark
            adapter?.notifyDataSetChanged()
            // Siblings with other statuses reload on this event; this fragment does not, as
            // onRefreshCommodity shows.
            EventBus.getDefault().post(CommodityOrderKey(status))
        }
    }

    override fun hideCommodityOrderLoading() {
        // page is still 1 only when no page has been delivered since the last refresh, so this
        // shows the empty state; otherwise it ends load-more.
        if (page == 1) {
            orders.clear()
            adapter?.notifyDataSetChanged()
            refreshLayout.finishRefresh()
            loadingView.setLoadEmpty()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        (refreshLayout.refreshFooter as ClassicsFooter?)?.setBackgroundColor(Color.parseColor("#f2f2f7"))
    }

    override fun showAddRemarkFailed() {
        ViewUtils.showToast("添加备注失败")
    }

    private fun showAddRemarkDialog(position: Int) {
        // orderNo is read when the dialog opens, while position is sent back with the result so
        // the right row is updated.
        val orderNo = orders[position].orderNo
        AddRemarkEditDialog().apply {
            confirmCallback = { remark ->
                if (remark != null && !StringUtils.isEmpty(remark)) {
                    this@CommodityOrderListFragment.presenter(this@CommodityOrderListFragment)
                        .updateRemark(position, orderNo, remark)
                }
            }
        }.show(childFragmentManager, "AddRemarkEditDialog")
    }

    private fun requestOrders() {
        presenter(this).loadOrderList(formId, status, page)
    }

    private fun refreshData() {
        // Returns early because events can arrive while the fragment is not added.
        if (!isAdded) {
            return
        }
        // Clears the no-more-data state so load-more works again after a refresh.
        refreshLayout.resetNoMoreData()
        page = 1
        recyclerView.scrollToPosition(0)
        requestOrders()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && pendingRefresh) {
            refreshData()
            pendingRefresh = false
        }
    }
}
