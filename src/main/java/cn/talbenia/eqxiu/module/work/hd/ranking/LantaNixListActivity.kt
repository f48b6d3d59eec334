/*
 * Shows the paged ranking for one scene, with the total count above the list. initData styles the
 * window, shows the loading view, sets the layout manager and requests page 1. The presenter
 * returns each page to showLantaNix, which merges it into the rankings list, creates the adapter
 * on the first page and advances pageNum. Failures arrive through showRankingStatus. Refresh and
 * retry start again from page 1, while load-more requests the current pageNum.
 */
package cn.talbenia.eqxiu.module.work.hd.ranking

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.util.extra
import cn.talbenia.eqxiu.module.work.R
import cn.talbenia.eqxiu.module.work.domain.LantaNixBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.lantanix.LantaNixView
import app.lantanix.WorkRankingPresenter
import app.refresh.RefreshLayout
import ui.ActivityUtils
import app.util.PhoneUtils2

/**
 * 互动应用排行榜列表页
 */
@Route(path = "/work/hd/ranking")
class LantaNixListActivity : BaseActivity<WorkRankingPresenter>(), LantaNixView {
    private lateinit var tbRankingList: Toolbar
    private lateinit var srl: SmartRefreshLayout
    private lateinit var loadingView: LoadingView
    private lateinit var rvRanking: RecyclerView
    private lateinit var tvTotal: TextView
    /**
     * Read from the launching intent under "sceneId", defaulting to "0".
     */
    private val sceneId: String by extra("sceneId", "0")
    private val rankings = ArrayList<LantaNixBean>()
    private var rankingAdapter: LantaNixAdapter? = null
    /**
     * The next page to request. It is advanced by showLantaNix and reset to 1 by retryLoad and
     * refreshRankings.
     */
    private var pageNum = 1


    override fun getLayoutId() = R.layout.activity_hd_ranking_list

    override fun createPresenter(): WorkRankingPresenter = WorkRankingPresenter()

    override fun initViews() {
        super.initViews()
        tbRankingList = findViewById(R.id.tb_ranking_list) as Toolbar
        srl = findViewById(R.id.srl) as SmartRefreshLayout
        loadingView = findViewById(R.id.loading_view) as LoadingView
        rvRanking = findViewById(R.id.rv_ranking) as RecyclerView
        tvTotal = findViewById(R.id.tv_total) as TextView
    }

    override fun setListener() {
        tbRankingList.setNavigationOnClickListener { onBackClick(it) }
        loadingView.setReloadListener { retryLoad() }
        srl.setOnRefreshListener { onRefresh(it) }
        srl.setOnLoadMoreListener { onLoadMore(it) }
    }


    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect. With a
     * transparent status bar, the gradient window background shows behind it.
     */
    @SuppressLint("ResourceType")
    fun setStatusBarTransparent(activity: Activity) {
        val drawable = activity.resources.getDrawable(R.drawable.shape_bg_gradient_red)
        activity.window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = activity.resources.getColor(android.R.color.transparent)
            setBackgroundDrawable(drawable)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showLantaNix(rankings: ArrayList<LantaNixBean>, pageNum: Int, totalCount: Int) {
        tvTotal.text = "$totalCount"
        // The pageNum here is the page number passed in, not the field. Page 1 clears old rows,
        // hides the loading view and ends the refresh animation.
        if (pageNum == 1) {
            this.rankings.clear()
            loadingView.setLoadFinish()
            srl.finishRefresh()
        }
        this.rankings.addAll(rankings)
        // Checked after merging, so the empty state shows only when no rows exist at all.
        if (this.rankings.isEmpty()) {
            loadingView.setLoadEmpty()
        }
        // The adapter is created on the first delivered page and wraps this.rankings, and later
        // pages only notify it. A null adapter also tells showRankingStatus that no page has
        // arrived yet.
        if (rankingAdapter == null) {
            rankingAdapter = LantaNixAdapter(R.layout.rv_item_hd_ranking, this.rankings)
            rvRanking.adapter = rankingAdapter
        } else {
            rankingAdapter?.notifyDataSetChanged()
        }

        // Here rankings is the incoming page, not the field. A page of fewer than 30 rows is taken
        // as the last one. For example, 12 rows mark no more data after a 500 ms delay, while 30
        // rows finish load-more normally.
        if (rankings.size < 30) {
            srl.finishLoadMore(500, true, true)
        } else {
            srl.finishLoadMore()
        }
        this.pageNum++
    }

    /**
     * With status 1, a screen that has never received a page shows the failed state, otherwise the
     * refresh ends as failed. Any other status ends load-more as failed.
     */
    override fun showRankingStatus(status: Int) {
        if (status == 1) {
            if (rankingAdapter == null) {
                loadingView.setLoadFail()
            } else {
                srl.finishRefresh(false)
            }
        } else {
            srl.finishLoadMore(false)
        }
    }


    inner class LantaNixAdapter(layoutId: Int, data: ArrayList<LantaNixBean>) :
            BaseQuickAdapter<LantaNixBean, BaseViewHolder>(layoutId, data) {
        override fun convert(helper: BaseViewHolder, item: LantaNixBean) {
            val rankNo = item.rankNo
            // Pads ranks below 10 with a leading zero, so 7 becomes "07" while 12 stays "12".
            val rankStr = if (rankNo < 10) "0$rankNo" else "$rankNo"
            helper.setText(R.id.tv_num, rankStr)
            helper.setText(R.id.tv_name, item.nickName)
            helper.setText(R.id.tv_score, "${item.score}分")
            helper.setText(R.id.tv_time, PhoneUtils2.formatTime(item.updateTime))
            val iv = helper.getView<ImageView>(R.id.iv_head)
            Glide.with(mContext)
                    .load(item.headImg)
                    .asBitmap()
                    .placeholder(R.drawable.ic_logo_round)
                    .error(R.drawable.ic_logo_round)
                    .into(iv)
        }
    }


    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        setStatusBarTransparent(this)
        ActivityUtils.setUp(this)
        loadingView.setLoading()
        // The layout manager is set before the first load, so the adapter attached in
        // showLantaNix can lay out its rows straight away.
        rvRanking.layoutManager = LinearLayoutManager(this)
        // pageNum is still 1 here, so the first request is for page 1.
        loadRankings()
    }

    /**
     * 重试加载数据
     */
    private fun retryLoad() {
        pageNum = 1
        loadRankings()
    }

    /**
     * 下拉刷新时重置页码后重新加载
     */
    private fun refreshRankings() {
        // Clears the no-more-data state set by a short page, so load-more works again after a
        // refresh. retryLoad does not clear it.
        srl.resetNoMoreData()
        pageNum = 1
        loadRankings()
    }

    /**
     * 加载排行榜列表
     */
    private fun loadRankings() {
        presenter(this).loadRanking(sceneId, pageNum)
    }

    /**
     * 返回
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * 刷新数据
     */
    private fun onRefresh(it: RefreshLayout) {
        refreshRankings()
    }

    /**
     * 加载更多
     */
    private fun onLoadMore(it: RefreshLayout) {
        // Requests the pageNum that the last showLantaNix call advanced to.
        loadRankings()
    }
}
