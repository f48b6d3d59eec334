/*
 * Shows a paged list of prize winners for one scene, with a header row holding the total winner
 * count. initData registers with EventBus, requests page 1 and attaches an adapter backed by the
 * shared prizeList. The presenter answers through showPrizeNames, which merges each page into that
 * list and advances pageNum. Pull-to-refresh, the reload button and any posted UpdateEvent reset
 * pageNum to 1 and request again, while load-more asks for the current pageNum. Tapping a row
 * opens the detail screen with that winner attached.
 */
package cn.talbenia.eqxiu.module.work.hd.prize.list

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.SelectableRoundedImageView
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.module.work.R
import cn.talbenia.eqxiu.module.work.domain.PrizeDetailBean
import cn.talbenia.eqxiu.module.work.domain.PrizeFormInfoBean
import cn.talbenia.eqxiu.module.work.domain.PrizeNameBean
import cn.talbenia.eqxiu.module.work.hd.prize.detail.PrizeDetailActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import app.refresh.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import prize.view.PrizeDetailListPresenter
import prize.view.PrizeView
import app.util.ViewUtils

class PrizeNameListFragment : BaseFragment<PrizeDetailListPresenter>(), PrizeView, View.OnClickListener {

    private lateinit var srlPrizeRecord: SmartRefreshLayout
    private lateinit var prizeLoadingView: LoadingView
    private lateinit var rvPrizeRecord: RecyclerView
    private var prizeAdapter: PrizeAdapter? = null
    /**
     * Read from the fragment arguments under "sceneId"; "0" is used when the argument is absent.
     */
    private val sceneId: String by argument("sceneId", "0")
    /**
     * The adapter holds this same list, so showPrizeNames changes it in place and then notifies
     * the adapter instead of building a new one.
     */
    private val prizeList = ArrayList<PrizeNameBean>()
    /**
     * Assigned in initData from the header view, and showPrizeNames writes the total into it, so
     * it must be set before the first result arrives.
     */
    lateinit var prizeNameNum: TextView

    /**
     * The next page to request. It starts at 1, rises by one after each delivered page and is set
     * back to 1 by refresh, reload and UpdateEvent.
     */
    private var pageNum = 1
    private var pageSize = 15

    companion object {}

    override fun getRootView(): Int = R.layout.fragment_prize_list

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        srlPrizeRecord = rootView.findViewById(R.id.srl_prize_record) as SmartRefreshLayout
        prizeLoadingView = rootView.findViewById(R.id.prize_loading_view) as LoadingView
        rvPrizeRecord = rootView.findViewById(R.id.rv_prize_record) as RecyclerView
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        prizeLoadingView.setLoading()
        // The first request goes out with page 1 and size 15.
        presenter(this).loadPrizeNames(sceneId, pageNum, pageSize)
        prizeAdapter = PrizeAdapter(R.layout.item_prize_info, prizeList)
        rvPrizeRecord.layoutManager = LinearLayoutManager(activity)
        rvPrizeRecord.adapter = prizeAdapter

        val headView: View = ViewUtils.inflate(R.layout.header_activity_manage)

        prizeNameNum = headView.findViewById(R.id.tv_prize_name_num) as TextView
        // Adds the header only when the adapter has none, so the count row cannot appear twice.
        if (prizeAdapter?.headerLayout == null) {
            prizeAdapter?.addHeaderView(headView)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    inner class PrizeAdapter(layoutId: Int, data: List<PrizeNameBean>) :
            BaseQuickAdapter<PrizeNameBean, BaseViewHolder>(layoutId, data) {
        override fun convert(helper: BaseViewHolder, item: PrizeNameBean) {
            val tvPrizeWinName = helper.getView<TextView>(R.id.tv_win_prize_name)
            val ivHead = helper.getView<SelectableRoundedImageView>(R.id.tv_win_prize_name_icon)
            val tvWinTime = helper.getView<TextView>(R.id.tv_win_prize_time)
            val status = helper.getView<TextView>(R.id.tv_win_status)
            tvPrizeWinName.text = item.nickname
            ivHead.setCornerRadiiDP(45f, 45f, 45f, 45f)
            Glide.with(mContext).load(item.headimgurl).asBitmap().placeholder(R.drawable.ic_logo_round)
                    .error(R.drawable.ic_logo_round).into(ivHead)
            // Formats winTime as year-month-day and 24-hour time in the device locale.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val dates = format.format(item.winTime)
            tvWinTime.text = dates
            // Status "0" shows unredeemed in the main colour, and "1" and "2" show redeemed and
            // expired in grey. Any other value leaves the status view's current text and colour
            // unchanged.
            when (item.status) {
                "0" -> {
                    status.text = "未兑奖"
                    status.setTextColor(resources.getColor(R.color.main_color))
                }
                "1" -> {
                    status.text = "已兑奖"
                    status.setTextColor(resources.getColor(R.color.c_999999))

                }
                "2" -> {
                    status.text = "已过期"
                    status.setTextColor(resources.getColor(R.color.c_999999))

                }
            }
        }
    }


    /**
     * 中奖用户的数据
     */
    @SuppressLint("SetTextI18n")
    override fun showPrizeNames(result: List<PrizeNameBean>, isLast: Boolean?, page: Int, count: Int) {
        // Page 1 is a fresh load, so old rows are dropped and the pull-to-refresh animation ends.
        // Later pages are appended.
        if (page == 1) {
            prizeList.clear()
            srlPrizeRecord.finishRefresh()
        }
        prizeList.addAll(result)
        // The header shows the count sent by the server, not the number of rows loaded so far.
        prizeNameNum.text = "$count"
        // The empty state is decided after merging, so an empty later page keeps the existing rows
        // visible.
        if (prizeList.isEmpty()) {
            prizeLoadingView.setLoadEmpty()
            prizeLoadingView.setEmptyText("还没有中奖者，快去分享活动吧")
        } else {
            prizeLoadingView.setLoadFinish()
        }
        // When isLast is true, load-more finishes after 500 ms and is marked as having no more
        // data. A false or null value leaves more pages available.
        if (isLast == true) {
            srlPrizeRecord.finishLoadMore(500, true, true)
        } else {
            srlPrizeRecord.finishLoadMore(true)
        }
        // For example, after page 1 arrives pageNum becomes 2, so the next load-more asks for page
        // 2.
        pageNum++
        prizeAdapter?.notifyDataSetChanged()
    }

    override fun showPrizeDetails(result: List<PrizeDetailBean>) {
    }

    override fun showPrizeForms(result: List<PrizeFormInfoBean>, isLast: Boolean?, page: Int, count: Int) {
    }

    override fun createPresenter(): PrizeDetailListPresenter = PrizeDetailListPresenter()

    override fun setListener() {
        srlPrizeRecord.setOnRefreshListener { onRefresh(it) }
        srlPrizeRecord.setOnLoadMoreListener { onLoadMore(it) }
        prizeLoadingView.setReloadListener { reloadPrizeList() }
        rvPrizeRecord.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Taps that come in too quickly after the previous one are ignored.
                if (ViewUtils.isFastClick()) {
                    return
                }
                activity?.startActivity(Intent(activity, PrizeDetailActivity::class.java).apply {
                    // If position is past the end of the list, the detail activity still starts,
                    // but with no "scene" extra.
                    if (prizeList.size > position) {
                        putExtra("scene", prizeList[position] as Serializable)
                    }
                })
            }
        })
    }

    private fun reloadPrizeList() {
        pageNum = 1
        presenter(this).loadPrizeNames(sceneId, pageNum, pageSize)
    }

    private fun onRefresh(it: RefreshLayout) {
        pageNum = 1
        presenter(this).loadPrizeNames(sceneId, pageNum, pageSize)
    }

    private fun onLoadMore(it: RefreshLayout) {
        // Uses pageNum as already advanced by showPrizeNames and does not reset it.
        presenter(this).loadPrizeNames(sceneId, pageNum, pageSize)
    }

    override fun onClick(view: View?) {

    }

    override fun showEmptyView() {
        // Puts the loading view into its failed state, whose reload listener calls
        // reloadPrizeList.
        prizeLoadingView.setLoadFail()
    }

    /**
     * Called for each posted UpdateEvent while the fragment is registered, that is, between
     * initData and onDestroy. It reloads from page 1.
     */
    @Subscribe
    @Suppress("UNUSED_PARAMETER")
    fun updatePrizeNameList(event: UpdateEvent) {
        pageNum = 1
        presenter(this).loadPrizeNames(sceneId, pageNum, pageSize)
    }

    class UpdateEvent
}
