/*
 * Shows a paged, pull-to-refresh list of payment records (record type 2), built the same way as
 * the income screen but with its own list, counter and adapter. initData requests page 1 and
 * attaches the adapter over records. The refresh, reload and load-more listeners call the same
 * presenter method again. Results come back through showTorviLinRecords, which fills the list and
 * advances page. Failures come back through showNoData.
 */
package cn.talbenia.eqxiu.lib.common.torvilin.record

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.R
import cn.talbenia.eqxiu.lib.common.domain.DepositRecordBean
import cn.talbenia.eqxiu.lib.common.domain.TorviLinRecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import app.recharge.RechargeRecordPresenter
import app.recharge.RecordView
import java.text.SimpleDateFormat
import java.util.Locale

class TorviLinPayRecordFragment : BaseFragment<RechargeRecordPresenter>(), RecordView {

    private val records = mutableListOf<TorviLinRecordBean>()
    /**
     * Next page to request; it goes 1, 2, 3 as answers arrive and returns to 1 on refresh or
     * reload.
     */
    private var page = 1
    private var pageSize = 15
    private var adapter: TorviLinRecordAdapter? = null
    /**
     * Type 2 selects this screen's records from the presenter it shares with
     * TorviLinIncomeRecordFragment, which uses 1.
     */
    private var recordType = 2

    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView

    override fun getRootView(): Int {
        return R.layout.fragment_red_paper_record
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        recyclerView = rootView.findViewById(R.id.rv_red_paper_record)
        refreshLayout = rootView.findViewById(R.id.srl_red_paper_record)
        loadingView = rootView.findViewById(R.id.red_paper_record_loading_view)
    }

    override fun initData() {
        // An answer that lands before the adapter exists still fills records, and the adapter made
        // next shows it.
        presenter(this).loadTorviLinRecords(recordType, page, pageSize)
        adapter = TorviLinRecordAdapter(R.layout.item_red_paper_record, records)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        (refreshLayout.refreshFooter as ClassicsFooter?)
                ?.setBackgroundColor(Color.parseColor("#fff5f6f9"))
    }

    override fun setListener() {
        // Refresh and reload reset to page 1; load-more reuses page, which the last answer already
        // moved forward.
        refreshLayout.setOnRefreshListener { refreshLayout ->
            page = 1
            presenter(this).loadTorviLinRecords(recordType, page, pageSize)
        }
        loadingView.setReloadListener {
            page = 1
            presenter(this).loadTorviLinRecords(recordType, page, pageSize)
        }
        refreshLayout.setOnLoadMoreListener { refreshLayout ->
            presenter(this).loadTorviLinRecords(recordType, page, pageSize)
        }
    }

    /**
     * Leaves records and page as they are, so retrying load-more asks for the same page again;
     * both refresh and load-more end as failed.
     */
    override fun showNoData() {
        loadingView.setLoadFail()
        loadingView.setBackgroundResource(R.color.c_f5f6f9)
        refreshLayout.finishRefresh(false)
        refreshLayout.finishLoadMore(false)
    }

    override fun createPresenter(): RechargeRecordPresenter {
        return RechargeRecordPresenter()
    }

    /**
     * Not used here; this screen only requests through loadTorviLinRecords.
     */
    override fun showDepositRecords(result: MutableList<DepositRecordBean>,
                                    noMoreData: Boolean?, page: Int) {

    }

    override fun showTorviLinRecords(recordList: MutableList<TorviLinRecordBean>,
                                     noMoreData: Boolean?, page: Int) {
        // A page-1 answer replaces the rows and closes the pull-to-refresh; any other page is
        // added to the end.
        if (page == 1) {
            records.clear()
            refreshLayout.finishRefresh()
        }
        records.addAll(recordList)
        // The empty state depends on the whole list, so it appears only when no page has brought
        // any rows.
        if (records.isEmpty()) {
            loadingView.setLoadEmpty()
            loadingView.setEmptyText("还没有支出明细")
            loadingView.setEmptyBg(R.color.c_f5f6f9)
        } else {
            loadingView.setLoadFinish()
        }
        // Only an explicit true ends paging. The footer then waits 500 ms and shows its
        // no-more-data state; false or null keeps load-more available.
        if (noMoreData == true) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }

        // The counter moves on after every answer, including one with no rows.
        this.page++
        adapter?.notifyDataSetChanged()
    }

    inner class TorviLinRecordAdapter(layoutResId: Int, data: MutableList<TorviLinRecordBean>) :
            BaseQuickAdapter<TorviLinRecordBean, BaseViewHolder>(layoutResId, data) {

        /**
         * Fills the shared row layout with the icon hidden, the name, and the creation time in the
         * default locale.
         */
        override fun convert(helper: BaseViewHolder, item: TorviLinRecordBean) {
            helper.getView<ImageView>(R.id.tv_red_paper_record_icon).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_red_paper_record_title).text = item.name
            val timeView = helper.getView<TextView>(R.id.tv_red_paper_record_time)
            val amountView = helper.getView<TextView>(R.id.red_paper_amount)
            val balanceView = helper.getView<TextView>(R.id.red_paper_balance)
            timeView.text = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss",
                    Locale.getDefault()).format(item.createTime)
            // Payments get a leading minus sign, while the income screen uses a plus; the amount
            // value itself is printed unchanged.
            amountView.text = "- " + item.amount
            balanceView.text = "余额" + item.balance + "元"
        }
    }
}
