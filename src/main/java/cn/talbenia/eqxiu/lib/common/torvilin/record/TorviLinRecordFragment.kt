/*
 * Shows a paged, pull-to-refresh list of balance records. The fragment starts by requesting the
 * first page. Refresh, load-more and the loading view's reload listener all request a page using
 * the shared page counter. Results land in showTorviLinRecords, which replaces or appends rows in
 * the records list the adapter reads from and then advances the counter. showNoData ends both
 * refresh states as failed without touching the counter, so the next load-more asks for the same
 * page again.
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
import cn.talbenia.eqxiu.lib.common.domain.DepositRecordBean
import cn.talbenia.eqxiu.lib.common.domain.TorviLinRecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import java.text.SimpleDateFormat
import java.util.Locale
import app.recharge.RechargeRecordPresenter
import app.recharge.RecordView
import resources.R

class TorviLinRecordFragment : BaseFragment<RechargeRecordPresenter>(), RecordView {
    /**
     * Nothing in this class assigns recordType, so every request sends 0.
     */
    private var recordType: Int = 0
    private var adapter: TorviLinRecordAdapter? = null

    private val records = ArrayList<TorviLinRecordBean>()
    /**
     * This is the next page to request. It starts at 1, goes up by one after each delivered page,
     * and is set back to 1 by refresh or retry.
     */
    private var page = 1
    private var pageSize = 15

    private lateinit var rvTorviLinRecord: RecyclerView
    private lateinit var srlTorviLinRecord: SmartRefreshLayout
    private lateinit var torviLinRecordLoadingView: LoadingView

    override fun createPresenter(): RechargeRecordPresenter {
        return RechargeRecordPresenter()
    }

    override fun getRootView(): Int = R.layout.fragment_red_paper_record


    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvTorviLinRecord = rootView.findViewById(R.id.rv_red_paper_record)
        srlTorviLinRecord = rootView.findViewById(R.id.srl_red_paper_record)
        torviLinRecordLoadingView = rootView.findViewById(R.id.red_paper_record_loading_view)
    }

    override fun initData() {
        // The request is sent before the adapter exists. That is tolerated because the callback
        // uses adapter?. and the adapter is built over the same records list, so rows added early
        // still appear.
        presenter(this).loadTorviLinRecords(recordType, page, pageSize)
        val itemLayout = R.layout.item_red_paper_record
        adapter = TorviLinRecordAdapter(itemLayout, records)
        rvTorviLinRecord.layoutManager = LinearLayoutManager(activity)
        rvTorviLinRecord.adapter = adapter
        val refreshFooter: ClassicsFooter? = srlTorviLinRecord.getRefreshFooter() as ClassicsFooter?
        refreshFooter?.setBackgroundColor(Color.parseColor("#fff5f6f9"))
    }

    override fun setListener() {
        srlTorviLinRecord.setOnRefreshListener { refreshFirstPage() }
        srlTorviLinRecord.setOnLoadMoreListener { loadNextPage() }

        torviLinRecordLoadingView.setReloadListener { retryFirstPage() }
    }

    override fun showNoData() {
        srlTorviLinRecord.finishRefresh(false)
        srlTorviLinRecord.finishLoadMore(false)
        torviLinRecordLoadingView.setLoadFail()
        torviLinRecordLoadingView.setBackgroundResource(R.color.c_f5f6f9)
    }

    private fun loadNextPage() {
        presenter(this).loadTorviLinRecords(recordType, page, pageSize)
    }

    /**
     * Deposit results are not used by this screen.
     */
    override fun showDepositRecords(result: MutableList<DepositRecordBean>, noMoreData: Boolean?, pageNo: Int) {

    }

    override fun showTorviLinRecords(result: MutableList<TorviLinRecordBean>, noMoreData: Boolean?, pageNo: Int) {
        // pageNo 1 means a fresh list. For example, after pages 1 to 3 are loaded (45 rows, page =
        // 4), a pull-to-refresh sets page to 1. The reply then clears those 45 rows before adding
        // the new ones and stops the refresh spinner.
        if (pageNo == 1) {
            records.clear()
            srlTorviLinRecord.finishRefresh()
        }
        records.addAll(result)
        // The check is on the accumulated list, so an empty later page leaves the earlier rows
        // showing.
        if (records.isEmpty()) {
            torviLinRecordLoadingView.setLoadEmpty()
            torviLinRecordLoadingView.setEmptyText("还没有收支明细")
            torviLinRecordLoadingView.setEmptyBg(R.color.c_f5f6f9)
        } else {
            torviLinRecordLoadingView.setLoadFinish()
        }

        //noMoreData为true，(noMoreData ?: false)=true 否则为false
        if (noMoreData ?: false) {
            // This finishes load-more after a 500 ms delay and flags that there is no more data,
            // so the footer stops offering further loads.
            srlTorviLinRecord.finishLoadMore(500, true, true)
        } else {
            srlTorviLinRecord.finishLoadMore(true)
        }
        // The counter advances from its own value, not from pageNo, so a first-page reply leaves
        // page at 2.
        page++
        adapter?.notifyDataSetChanged()
    }

    private fun refreshFirstPage() {
        // Resetting to 1 makes showTorviLinRecords clear the old rows when the response arrives.
        page = 1
        presenter(this).loadTorviLinRecords(recordType, page, pageSize)
    }

    /**
     * This runs from the loading view's reload action after a failure and restarts from the first
     * page.
     */
    private fun retryFirstPage() {
        page = 1
        presenter(this).loadTorviLinRecords(recordType, page, pageSize)
    }

    inner class TorviLinRecordAdapter(layoutResId: Int, data: MutableList<TorviLinRecordBean>) :
        BaseQuickAdapter<TorviLinRecordBean, BaseViewHolder>(layoutResId, data) {
        
        override fun convert(helper: BaseViewHolder, item: TorviLinRecordBean) {
            helper.run {
                val recordIcon = getView<ImageView>(R.id.tv_red_paper_record_icon)
                recordIcon.visibility = View.VISIBLE
                getView<TextView>(R.id.tv_red_paper_record_title).text = item.name
                // A logType of 1 gets the refund icon and a plus sign below. Any other value gets
                // the consume icon and a minus sign.
                if (item.logType == 1) {
                    recordIcon.setImageResource(R.drawable.ic_red_paper_record_refund)
                } else {
                    recordIcon.setImageResource(R.drawable.ic_red_paper_record_consume)
                }
                val time = getView<TextView>(R.id.tv_red_paper_record_time)
                val amount = getView<TextView>(R.id.red_paper_amount)
                val balance = getView<TextView>(R.id.red_paper_balance)
                // A new formatter is built for each bound row, using the device's default locale.
                time.text = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault()).format(item.createTime)
                if (item.logType == 1) {
                    amount.text = "+ " + item.amount
                } else {
                    amount.text = "- " + item.amount
                }
                balance.text = "余额" + item.balance + "元"
            }
        }
    }
}
