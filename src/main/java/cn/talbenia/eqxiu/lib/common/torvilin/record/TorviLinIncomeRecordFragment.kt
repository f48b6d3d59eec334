/*
 * Shows a paged, pull-to-refresh list of income records (record type 1) in a RecyclerView.
 * bindViews looks up the views, initData requests page 1 from the RechargeRecordPresenter and
 * attaches the adapter, and setListener wires refresh, reload and load-more to that same request.
 * The presenter answers through showTorviLinRecords or showNoData. The first merges the rows into
 * the records list that the adapter reads and advances page. The second only ends the refresh and
 * load-more as failed.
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

class TorviLinIncomeRecordFragment : BaseFragment<RechargeRecordPresenter>(), RecordView {

    private val records = mutableListOf<TorviLinRecordBean>()
    /**
     * Next page to request. It starts at 1, refresh and reload set it back to 1, and it goes up by
     * one after each answer is shown, so after the first answer it is 2.
     */
    private var page = 1
    /**
     * Rows asked for per page; every request sends this unchanged.
     */
    private var pageSize = 15
    private var adapter: TorviLinRecordAdapter? = null
    /**
     * The shared presenter serves both record screens; this fragment always requests type 1, and
     * TorviLinPayRecordFragment requests type 2.
     */
    private var recordType = 1

    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView

    override fun getRootView(): Int {
        return R.layout.fragment_red_paper_record
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(R.id.srl_red_paper_record)
        loadingView = rootView.findViewById(R.id.red_paper_record_loading_view)
        recyclerView = rootView.findViewById(R.id.rv_red_paper_record)
    }

    override fun initData() {
        // Asking before the adapter exists does not lose rows: an answer that comes first fills
        // records, and the adapter built next reads that same list.
        presenter(this).loadTorviLinRecords(recordType, page, pageSize)
        // The adapter is built on the same records list that showTorviLinRecords clears and fills
        // before calling notifyDataSetChanged.
        adapter = TorviLinRecordAdapter(R.layout.item_red_paper_record, records)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        (refreshLayout.refreshFooter as ClassicsFooter?)
                ?.setBackgroundColor(Color.parseColor("#fff5f6f9"))
    }

    override fun setListener() {
        // Pull-to-refresh and the loading view's reload both restart at page 1, so
        // showTorviLinRecords clears the list when the answer arrives.
        refreshLayout.setOnRefreshListener { refreshLayout ->
            page = 1
            presenter(this).loadTorviLinRecords(recordType, page, pageSize)
        }
        loadingView.setReloadListener {
            page = 1
            presenter(this).loadTorviLinRecords(recordType, page, pageSize)
        }
        // Load-more sends page as it stands, because page was already advanced when the previous
        // answer arrived; after pages 1 and 2 are shown it asks for 3.
        refreshLayout.setOnLoadMoreListener { refreshLayout ->
            presenter(this).loadTorviLinRecords(recordType, page, pageSize)
        }
    }

    /**
     * Ends any running refresh and load-more as unsuccessful and shows the loading view's fail
     * state. Page and records are left untouched, so a later load-more asks again for the same
     * page.
     */
    override fun showNoData() {
        refreshLayout.finishRefresh(false)
        refreshLayout.finishLoadMore(false)
        loadingView.setLoadFail()
        loadingView.setBackgroundResource(R.color.c_f5f6f9)
    }

    override fun createPresenter(): RechargeRecordPresenter {
        return RechargeRecordPresenter()
    }

    /**
     * Left empty because this fragment only ever calls loadTorviLinRecords.
     */
    override fun showDepositRecords(result: MutableList<DepositRecordBean>,
                                    noMoreData: Boolean?, page: Int) {

    }

    /**
     * The page parameter hides the field of the same name, which is why the counter below is
     * written this.page.
     */
    override fun showTorviLinRecords(recordList: MutableList<TorviLinRecordBean>,
                                     noMoreData: Boolean?, page: Int) {
        // Only a first-page answer replaces the list and ends the pull-to-refresh; other pages are
        // appended.
        if (page == 1) {
            records.clear()
            refreshLayout.finishRefresh()
        }
        records.addAll(recordList)
        // Checks the whole list, not just this answer, so an empty later page keeps the rows
        // already shown.
        if (records.isEmpty()) {
            loadingView.setLoadEmpty()
            loadingView.setEmptyText("还没有收入明细")
            loadingView.setEmptyBg(R.color.c_f5f6f9)
        } else {
            loadingView.setLoadFinish()
        }
        // A null noMoreData counts as more data to come. With true, the footer finishes after a
        // 500 ms delay and switches to its no-more-data state.
        if (noMoreData == true) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }
        // Moves on one page after every answer, even an empty one.
        this.page++
        adapter?.notifyDataSetChanged()
    }

    /**
     * Binds one record into the row layout that is shared with the pay-record screen.
     */
    inner class TorviLinRecordAdapter(layoutResId: Int, data: MutableList<TorviLinRecordBean>) :
            BaseQuickAdapter<TorviLinRecordBean, BaseViewHolder>(layoutResId, data) {

        /**
         * Hides the icon and fills in the name, createTime formatted as date plus 24-hour time in
         * the device's default locale, the amount with a leading plus sign, and the balance label.
         * A new formatter is made for each bind.
         */
        override fun convert(helper: BaseViewHolder, item: TorviLinRecordBean) {
            helper.getView<ImageView>(R.id.tv_red_paper_record_icon).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_red_paper_record_title).text = item.name
            val timeView = helper.getView<TextView>(R.id.tv_red_paper_record_time)
            val amountView = helper.getView<TextView>(R.id.red_paper_amount)
            val balanceView = helper.getView<TextView>(R.id.red_paper_balance)
            timeView.text = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss",
                    Locale.getDefault()).format(item.createTime)
            amountView.text = "+ " + item.amount
            balanceView.text = "余额" + item.balance + "元"
        }
    }
}
