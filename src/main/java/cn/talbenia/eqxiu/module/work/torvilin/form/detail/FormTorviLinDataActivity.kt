/*
 * Shows summary totals and a paged list of records for the scene's redpackId, fed by
 * TorviLinDetailPresenter through the TorviLinDetailView callbacks. initData parses the scene from
 * the intent, requests the summary and the first 30 records, and builds the adapter with a header
 * view that holds the summary fields. showSummary fills the header, and showDetailList replaces or
 * extends dataList depending on the page number, then advances page. Pull to refresh starts again
 * at page 1 and reloads the summary, while load more requests whatever page currently holds.
 */
package cn.talbenia.eqxiu.module.work.torvilin.form.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.JsonUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.CountData
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.module.work.torvilin.bean.TorviLinGetDetailListBean
import cn.talbenia.eqxiu.module.work.torvilin.bean.TorviLinGetSummaryBean
import cn.talbenia.eqxiu.module.work.torvilin.bean.TorviLinSetDetailBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import res.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

@Route(path = "/work/form/red/paper/data")
class FormTorviLinDataActivity : BaseActivity<TorviLinDetailPresenter>(), TorviLinDetailView {
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var rvTorviLinGetDetail: RecyclerView
    /**
     * The extra holds the scene as JSON, and parsing happens in initData. If parsing gives null,
     * no summary or list request is ever made.
     */
    private val sceneParam: String by intentExtra("scene", "0")
    private var scene: Scene? = null
    /**
     * Next page to request on load more. It starts at 1 and goes up by one with each list
     * response, so it is 2 once the first page has arrived.
     */
    private var page = 1
    private var adapter: TorviLinGetDetailAdapter? = null
    private lateinit var titleBar: TitleBar

    private lateinit var headerView: View
    private var tvTotalMoney: TextView? = null
    private var tvTotalNum: TextView? = null
    private var tvAlreadyGetMoney: TextView? = null
    private var tvAlreadyGetNum: TextView? = null
    private var tvNotReceivedMoney: TextView? = null
    private var tvNotReceivedNum: TextView? = null
    private var tvSurplusMoney: TextView? = null
    private var tvSurplusNum: TextView? = null
    private lateinit var tvCntToApprove: TextView
    /**
     * Backing list handed to the adapter in initData; showDetailList changes it and then calls
     * notifyDataSetChanged.
     */
    private val dataList = ArrayList<TorviLinGetDetailListBean>()

    /**
     * The header fields are looked up on the inflated header, not on the activity layout, and
     * initViews must already have bound rvTorviLinGetDetail. The first list request passes 1
     * directly, which matches the starting value of page.
     */
    override fun initData(bundle: Bundle?) {
        scene = JsonUtils.fromJson<Scene>(getSceneId(), Scene::class.java)
        scene?.let { presenter(this).loadTorviLinSummary(it.redpackId) }
        scene?.let { presenter(this).loadTorviLinDetailList(it.redpackId, 1, 30) }
        adapter = TorviLinGetDetailAdapter(R.layout.item_get_red_paper_info, dataList)
        headerView = ViewUtils.inflate(this, R.layout.activity_red_paper_get_detail_headview)
        tvTotalMoney = headerView.findViewById(R.id.tv_red_paper_get_total_money)
        tvTotalNum = headerView.findViewById(R.id.tv_red_paper_get_total_num)
        tvAlreadyGetMoney = headerView.findViewById(R.id.tv_tv_red_paper_already_get_money)
        tvAlreadyGetNum = headerView.findViewById(R.id.tv_tv_red_paper_already_get_num)
        tvNotReceivedMoney = headerView.findViewById(R.id.tv_tv_red_paper_not_received_money)
        tvNotReceivedNum = headerView.findViewById(R.id.tv_tv_red_paper_not_received_num)
        tvSurplusMoney = headerView.findViewById(R.id.tv_tv_surplus_red_paper_money)
        tvSurplusNum = headerView.findViewById(R.id.tv_tv_surplus_red_paper_num)
        tvCntToApprove = headerView.findViewById(R.id.tv_cnt_to_approve)
        adapter?.addHeaderView(headerView)
        rvTorviLinGetDetail.layoutManager = LinearLayoutManager(this)
        rvTorviLinGetDetail.adapter = adapter
    }


    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.title_bar)
        refreshLayout = findViewById(R.id.from_red_paper_srl)
        rvTorviLinGetDetail = findViewById(R.id.rv_red_paper_get_detail)
    }

    /**
     * Amounts arrive in hundredths, so each is divided by 100 and shown with two decimals: 12345
     * shows as 123.45 and 5 as 0.05. Counts are shown as plain integers. The header text views are
     * nullable, and the safe calls skip any that were not found.
     */
    override fun showSummary(torviLinGetSummaryBean: TorviLinGetSummaryBean, cntToApprove: Int) {
        val format = DecimalFormat("#0.00")
        tvTotalMoney?.text = format.format(torviLinGetSummaryBean.getOutAmount.toDouble() / 100).toString()
        tvTotalNum?.text = torviLinGetSummaryBean.getOutNum.toString()
        tvAlreadyGetMoney?.text = format.format(torviLinGetSummaryBean.acceptedAmount.toDouble() / 100).toString()
        tvAlreadyGetNum?.text = torviLinGetSummaryBean.acceptedNum.toString()
        tvNotReceivedMoney?.text = format.format(torviLinGetSummaryBean.provideAmount.toDouble() / 100).toString()
        tvNotReceivedNum?.text = torviLinGetSummaryBean.provideNum.toString()
        tvSurplusMoney?.text = format.format(torviLinGetSummaryBean.noProvideAmount.toDouble() / 100).toString()
        tvSurplusNum?.text = torviLinGetSummaryBean.noProvideNum.toString()
        // The approval notice is shown only when the count is positive. A count of zero hides the
        // view.
        if (cntToApprove > 0) {
            tvCntToApprove.visibility = View.VISIBLE
            tvCntToApprove.text = "有" + cntToApprove + "个红包需审核，请尽快登录电脑端操作"
        } else {
            tvCntToApprove.visibility = View.GONE
        }
    }

    /**
     * Page 1 means the initial load or a refresh, so the old rows are dropped and the refresh
     * indicator stops before the new rows are added. page is incremented whatever pageNo says:
     * after refreshData sets page to 1, the reply for page 1 leaves it at 2 for the next load
     * more.
     */
    override fun showDetailList(torviLinGetDetailListBean: List<TorviLinGetDetailListBean>, isHasNext: Boolean?, pageNo: Int, totalCount: Int) {
        if (pageNo == 1) {
            dataList.clear()
            refreshLayout.finishRefresh()
        }
        dataList.addAll(torviLinGetDetailListBean)
        adapter?.notifyDataSetChanged()
        // A null isHasNext takes the same branch as false.
        if (isHasNext == true) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }
        page++
    }


    private fun getSceneId(): String {
        return sceneParam
    }



    override fun setListener() {
        refreshLayout.setOnRefreshListener { refreshData() }
        refreshLayout.setOnLoadMoreListener { loadMoreData() }
        titleBar.setBackClickListener { onBackPressed() }
    }

    override fun getLayoutId(): Int = R.layout.activity_red_paper_get_detail

    override fun createPresenter(): TorviLinDetailPresenter = TorviLinDetailPresenter()

    /**
     * resetNoMoreData clears any end-of-list state from the previous round, so load more works
     * again after the refresh.
     */
    private fun refreshData() {
        page = 1
        refreshLayout.resetNoMoreData()
        scene?.let { presenter(this).loadTorviLinSummary(it.redpackId) }
        scene?.let { presenter(this).loadTorviLinDetailList(it.redpackId, page, 30) }
    }

    /**
     * Requests the current page without changing it; page only moves forward when a response
     * reaches showDetailList.
     */
    private fun loadMoreData() {
        scene?.let { presenter(this).loadTorviLinDetailList(it.redpackId, page, 30) }
    }

    override fun showCount(data: CountData?) {

    }

    override fun showMessage(msg: String) {

    }

    /**
     * Stops both indicators in a failed state. page stays as it was, so the next load more asks
     * for the same page again.
     */
    override fun showDetailListError(msg: String) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore(false)
    }

    override fun showSetDetail(torviLinSetDetailBean: TorviLinSetDetailBean) {

    }

    /**
     * Binds one record row. It is an inner class so it can reach the activity's resources for the
     * text colours.
     */
    inner class TorviLinGetDetailAdapter constructor(layoutResId: Int, data: ArrayList<TorviLinGetDetailListBean>) : BaseQuickAdapter<TorviLinGetDetailListBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: TorviLinGetDetailListBean) {
            // Only an exactly empty nick gets the fixed fallback name; a nick made of spaces is
            // shown as it is.
            if (item.nick == "") {
                helper.setText(R.id.tv_get_red_paper_name, "微信用户")
            } else {
                helper.setText(R.id.tv_get_red_paper_name, item.nick)
            }
            // Divides by 100.0 without fixed decimals, unlike the header, so 150 shows as 1.5 and
            // 100 as 1.0.
            helper.setText(R.id.tv_get_red_paper_sum, (item.amount / 100.0).toString())
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            helper.setText(R.id.tv_get_red_paper_time, format.format(item.winTime))
            val tvTorviLinStatus = helper.getView<TextView>(R.id.tv_get_red_paper_status)
            // The colour is reset on every bind because a recycled row may still carry the grey
            // colour set for status 3.
            tvTorviLinStatus.setTextColor(resources.getColor(R.color.c_000000))
            // Only status 3 changes the colour, and any status outside 0 to 5 gets the same label
            // as status 2.
            when (item.status) {
                0 -> tvTorviLinStatus.text = "未发放"
                1 -> tvTorviLinStatus.text = "发放失败"
                2 -> tvTorviLinStatus.text = "待领取"
                3 -> {
                    tvTorviLinStatus.text = "已领取"
                    tvTorviLinStatus.setTextColor(resources.getColor(R.color.c_999999))
                }
                4 -> tvTorviLinStatus.text = "未领取"
                5 -> tvTorviLinStatus.text = "已退回"
                else -> tvTorviLinStatus.text = "待领取"
            }
        }
    }
}
