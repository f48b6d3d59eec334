/*
 * Shows a paged list of the people who received a red packet, under a header that summarises
 * totals from a summary bean supplied through setSummaryBean. After bindViews finds the refresh
 * layout and list, initData builds the header, fills it from the summary, and asks the presenter
 * for page 1 with 30 rows. The presenter answers through showRecordList or showRecordError, which
 * merge rows into the shared records list and settle the refresh and load-more spinners.
 * Pull-to-refresh starts again from page 1 and also asks the host activity to reload the summary,
 * while load-more requests the page held in pageIndex.
 */
package cn.talbenia.eqxiu.module.work.torvilin.h5.detail

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.module.work.torvilin.bean.H5TorviLinGetRecordListBean
import cn.talbenia.eqxiu.module.work.torvilin.bean.H5TorviLinGetSummaryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import resource.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * @description：获取红包的用户列表
 */
class H5TorviLinGetDataFragment : BaseFragment<H5TorviLinGetDataPresenter>(), H5TorviLinDetailView {

    private var adapter: TorviLinGetDetailAdapter? = null
    private var tvTotalMoney: TextView? = null
    private var tvTotalNum: TextView? = null
    private var tvTorviLinName: TextView? = null
    private var tvAlreadyGetMoney: TextView? = null
    private var tvAlreadyGetNum: TextView? = null
    private var tvNotReceivedTitle: TextView? = null
    private var llNotReceived: LinearLayout? = null
    private var tvSurplusMoney: TextView? = null
    private var tvSurplusNum: TextView? = null
    private var ivRedPacketStatus: ImageView? = null
    private var loadingView: LoadingView? = null
    /**
     * Next page to request: it starts at 1, goes up by one after each delivered page and goes back
     * to 1 on pull-to-refresh.
     */
    private var pageIndex = 1
    /**
     * The header reads this once, in initData, and its id is sent with every record request, so
     * setSummaryBean must run before initData.
     */
    private var summary = H5TorviLinGetSummaryBean()
    /**
     * The adapter gets this same list, so clearing or appending here and then calling
     * notifyDataSetChanged changes the rows shown.
     */
    private val records = ArrayList<H5TorviLinGetRecordListBean>()
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var headerView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvCntToApprove: TextView

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(R.id.red_paper_srl)
        recyclerView = rootView.findViewById(R.id.rv_red_paper_get_record)
    }

    override fun initData() {
        this.refreshLayout.setNoMoreData(false)
        this.adapter = TorviLinGetDetailAdapter(R.layout.item_get_red_paper_info, records)
        // The header is inflated without a parent and added as an adapter header, so it scrolls
        // with the rows and holds the loading view.
        this.headerView = LayoutInflater.from(context).inflate(R.layout.activity_red_paper_get_detail_headview, null)
        this.tvTorviLinName = this.headerView.findViewById(R.id.tv_red_paper_name)
        this.loadingView = this.headerView.findViewById(R.id.red_paper_loading)
        this.tvTotalMoney = this.headerView.findViewById(R.id.tv_red_paper_get_total_money)
        this.tvTotalNum = this.headerView.findViewById(R.id.tv_red_paper_get_total_num)
        this.tvAlreadyGetMoney = this.headerView.findViewById(R.id.tv_tv_red_paper_already_get_money)
        this.tvAlreadyGetNum = this.headerView.findViewById(R.id.tv_tv_red_paper_already_get_num)
        this.tvNotReceivedTitle = this.headerView.findViewById(R.id.tv_tv_red_paper_not_received_title)
        this.llNotReceived = this.headerView.findViewById(R.id.ll_tv_red_paper_not_received)
        // The not-received title and section stay hidden whatever the summary holds.
        this.tvNotReceivedTitle?.visibility = View.GONE
        this.llNotReceived?.visibility = View.GONE
        this.tvSurplusMoney = this.headerView.findViewById(R.id.tv_tv_surplus_red_paper_money)
        this.tvSurplusNum = this.headerView.findViewById(R.id.tv_tv_surplus_red_paper_num)
        this.ivRedPacketStatus = this.headerView.findViewById(R.id.iv_red_packet_status)
        this.tvCntToApprove = this.headerView.findViewById(R.id.tv_cnt_to_approve)
        this.adapter?.addHeaderView(headerView)
        this.recyclerView.layoutManager = LinearLayoutManager(activity)
        this.recyclerView.adapter = adapter
        // Amounts are divided by 100 and shown with two decimals, for example 1234 becomes "12.34"
        // and 5 becomes "0.05".
        val moneyFormat = DecimalFormat("#0.00")
        this.tvTotalMoney?.text = moneyFormat.format(summary.sendAmount / 100.0).toString()
        this.tvTotalNum?.text = summary.sendNum.toString()
        this.tvAlreadyGetMoney?.text = moneyFormat.format(summary.receivedAmount / 100.0).toString()
        this.tvAlreadyGetNum?.text = summary.receivedNum.toString()
        this.tvSurplusMoney?.text = moneyFormat.format(summary.unReceiveAmount / 100.0).toString()
        this.tvSurplusNum?.text = summary.unReceiveNum.toString()
        this.ivRedPacketStatus?.apply {
            visibility = View.VISIBLE
            // Status codes 1 to 3 each pick an icon, and any other code shows the same icon as 1.
            val statusRes: Int = when (summary.activityStatus) {
                1 -> R.drawable.ic_red_packet_unstart
                2 -> R.drawable.ic_red_packet_ongoing
                3 -> R.drawable.ic_red_packet_end
                else -> R.drawable.ic_red_packet_unstart
            }
            setImageResource(statusRes)
        }
        // Type codes 1 to 4 pick the label, and any other code gets the same label as 1.
        when (summary.redpackageType) {
            1 -> this.tvTorviLinName?.text = "组件红包"
            2 -> this.tvTorviLinName?.text = "提交红包"
            3 -> this.tvTorviLinName?.text = "浏览红包"
            4 -> this.tvTorviLinName?.text = "分享红包"
            else -> this.tvTorviLinName?.text = "组件红包"
        }
        // The spinner stays until showRecordList or showRecordError ends it.
        loadingView?.setLoading()
        presenter(this).loadTorviLinRecords(summary.id, 1, 30)
    }

    /**
     * 展示红包领取记录列表
     */
    override fun showRecordList(h5TorviLinRecordList: ArrayList<H5TorviLinGetRecordListBean>
                                , end: Boolean?, pageIndex: Int, count: Int, approvalCount: Int) {
        loadingView?.setLoadFinish()
        // This checks the page number the presenter passes back, not the field, so only a page-1
        // reply replaces the list and ends the refresh spinner, while later pages append.
        if (pageIndex == 1) {
            this.records.clear()
            this.refreshLayout.finishRefresh()
        }
        this.records.addAll(h5TorviLinRecordList)
        // The empty state is checked after merging, so an empty later page does not hide rows that
        // are already shown.
        if (this.records.isEmpty()) {
            this.loadingView?.setLoadEmpty()
            this.loadingView?.setEmptyText("暂无数据")
        }
        adapter?.notifyDataSetChanged()
        // When end is true, load-more finishes after 500 ms and is marked as having no more data,
        // and a null or false end leaves load-more open.
        if (end == true) {
            this.refreshLayout.finishLoadMore(500, true, true)
        } else {
            this.refreshLayout.finishLoadMore(true)
        }
        // The field goes up even when the reply was for page 1, so after a refresh the next
        // load-more asks for page 2.
        this.pageIndex++
        if (approvalCount > 0) {
            tvCntToApprove.visibility = View.VISIBLE
            tvCntToApprove.text = "有${approvalCount}个红包需审核，请尽快登录电脑端操作"
        } else {
            tvCntToApprove.visibility = View.GONE
        }

    }

    override fun setListener() {
        // A refresh clears the no-more-data flag, and the host activity must be an
        // H5TorviLinDataActivity, or the cast throws.
        this.refreshLayout.setOnRefreshListener {
            this.pageIndex = 1
            refreshLayout.resetNoMoreData()
            (activity as H5TorviLinDataActivity).loadSummary()
            presenter(this).loadTorviLinRecords(summary.id, pageIndex, 30)
        }
        this.refreshLayout.setOnLoadMoreListener {
            // This asks for whatever page the last successful reply advanced pageIndex to, so
            // after a failed request the same page is asked for again.
            presenter(this).loadTorviLinRecords(summary.id, pageIndex, 30)
        }
    }

    /**
     * 展示红包详情概要
     */
    override fun showSummaryList(h5TorviLinGetSummaryList: List<H5TorviLinGetSummaryBean>) {
    }

    override fun getRootView(): Int {
        return R.layout.activity_h5_red_paper_get_detail
    }

    override fun createPresenter(): H5TorviLinGetDataPresenter {
        return H5TorviLinGetDataPresenter()
    }

    /**
     * This only stores the bean, and nothing is redrawn until initData reads it.
     */
    fun setSummaryBean(summaryBean: H5TorviLinGetSummaryBean) {
        summary = summaryBean
    }

    override fun showMessage(msg: String) {
    }

    /**
     * Both spinners stop and load-more is marked as failed, and the fail state shows only when no
     * rows exist yet, so rows already loaded stay visible.
     */
    override fun showRecordError(msg: String) {
        this.refreshLayout.finishRefresh()
        this.refreshLayout.finishLoadMore(false)
        if (this.records.isEmpty()) {
            this.loadingView?.setLoadFail()
        } else {
            this.loadingView?.setLoadFinish()
        }

    }

    /**
     * @description：Adapter
     */
    inner class TorviLinGetDetailAdapter(layoutResId: Int, data: ArrayList<H5TorviLinGetRecordListBean>)
        : BaseQuickAdapter<H5TorviLinGetRecordListBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: H5TorviLinGetRecordListBean) {
            // An empty nickname shows a placeholder name instead.
            if (item.nickName == "") {
                helper.setText(R.id.tv_get_red_paper_name, "微信用户")
            } else {
                helper.setText(R.id.tv_get_red_paper_name, item.nickName)
            }
            // The amount uses the same scale as the header, so 250 becomes "2.50".
            val money = item.amount / 100.0
            val moneyFormat = DecimalFormat("#0.00")
            helper.setText(R.id.tv_get_red_paper_sum, moneyFormat.format(money).toString())
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            helper.setText(R.id.tv_get_red_paper_time, dateFormat.format(
                    item.sendTime
            ).toString())
            val status = helper.getView<TextView>(R.id.tv_get_red_paper_status)
            // The colour is reset on every bind because view holders are reused and status 2 turns
            // the text grey.
            status.setTextColor(resources.getColor(R.color.c_000000))
            // Codes 0 to 4 each have their own text, any other code shows "待领取", and only code 2
            // changes the colour.
            when (item.status) {
                0 -> status.text = "已发放"
                1 -> status.text = "未领取"
                2 -> {
                    status.text = "已领取"
                    status.setTextColor(resources.getColor(R.color.c_999999))
                }
                3 -> status.text = "已过期"
                4 -> status.text = "发放失败"
                else -> status.text = "待领取"
            }
        }
    }

}
