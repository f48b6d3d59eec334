/*
 * Shows a two-column staggered grid of templates for the works id in the intent, fetched page by
 * page through NormeToPresenter. Pull-to-refresh clears the paging state and replaces the list;
 * load-more asks for the page after the stored pageInfo and appends to the list. loadMode records
 * which kind of request is in flight, and the presenter's callbacks, showLdSamples and
 * showError16, read it to choose which indicator to finish and how to notify the adapter. The
 * samples list is shared with the adapter, so it is changed in place and never reassigned.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor.template

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import normeto.NormeToPresenter
import app.normeto.NormeToView
import app.refresh.RefreshLayout
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.CenterTextView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import storage.StoragePaths
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@Route(path = "/ldv/ld/template")
class LdTemplateActivity : BaseActivity<NormeToPresenter>(), NormeToView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    companion object {
        private val MODE_REFRESH = 2
        private val MODE_LOAD_MORE = 3
    }

    private var scrollTopButton: ImageView? = null

    /**
     * Running sum of the vertical scroll deltas. Once scrolling stops it is compared with
     * StoragePaths.scrollThreshold to show or hide the scroll-to-top button.
     */
    private var scrollOffset: Int = 0

    private var samplesView: RecyclerView? = null
    private var backButton: ImageView? = null
    private var centerTextView: CenterTextView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var titleView: TextView? = null
    private var emptyView: RelativeLayout? = null

    private var itemClickListener: LdItemClickListener? = null

    private var layoutManager: StaggeredGridLayoutManager? = null
    private var adapter: LdTemplateAdapter? = null
    /**
     * This is the same list instance the adapter holds, so every change to it must be followed by
     * a notify call.
     */
    private val samples = ArrayList<NormeTo>()

    /**
     * Starts as refresh so the first load in initData replaces the list and finishes the refresh
     * indicator.
     */
    private var loadMode = MODE_REFRESH

    /**
     * Paging state from the last successful response. While it is null, the next request asks for
     * page 1.
     */
    private var pageInfo: PageInfoBean? = null

    private var worksId: Long? = null

    private val pageSize = 30

    override fun getLayoutId() = LayoutIds.activity_light_design_template

    override fun createPresenter(): NormeToPresenter? {
        return NormeToPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        centerTextView?.setText("没有更多模板啦")
        // The id falls back to -1 when the extra is absent.
        worksId = intent.getLongExtra("works_id", -1)
        layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        samplesView?.addItemDecoration(SpaceItemDecoration(0, ViewUtils.dp2px(6)))
        samplesView?.layoutManager = layoutManager
        (samplesView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        titleView?.text = "模板库"
        adapter = LdTemplateAdapter(this, LayoutIds.rv_item_sample, samples)
        samplesView?.adapter = adapter
        itemClickListener = LdItemClickListener(this)
        // StatisticsRecyclerViewItemClick is added as an item touch listener rather than set on
        // the adapter.
        samplesView?.addOnItemTouchListener(itemClickListener!!)
        loadSamples()
    }

    override fun initViews() {
        super.initViews()
        scrollTopButton = findViewById(ResourceIds.iv_scroll_top)
        samplesView = findViewById(ResourceIds.prv_samples)
        backButton = findViewById(ResourceIds.sample_back)
        centerTextView = findViewById(ResourceIds.tv_center)
        refreshLayout = findViewById(ResourceIds.prl_samples)
        titleView = findViewById(ResourceIds.tv_sample_title)
        emptyView = findViewById(ResourceIds.sample_empty_view)
    }

    override fun setListener() {
        scrollTopButton?.setOnClickListener(this)
        samplesView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset += dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The check runs only when scrolling settles, so the button changes at most once
                // per gesture or fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getScrollOffset() > StoragePaths.scrollThreshold) {
                        if (!isFinishing && scrollTopButton != null) {
                            scrollTopButton?.visibility = View.VISIBLE
                        }
                    } else {
                        if (!isFinishing && scrollTopButton != null) {
                            scrollTopButton?.visibility = View.GONE
                        }
                    }
                }
            }
        })
        backButton?.setOnClickListener(this)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == ResourceIds.sample_back) {
            onBackPressed()
        } else if (id == ResourceIds.iv_scroll_top) {
            scrollTopButton?.visibility = View.GONE
            samplesView?.smoothScrollToPosition(0)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        reloadSamples()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The mode must be set before the request so the response is appended and finishes the
        // load-more indicator.
        loadMode = MODE_LOAD_MORE
        loadSamples()
    }

    private fun loadSamples() {
        var pageNo = 1
        if (pageInfo != null) {
            // The next page follows the last one received. After page 2, for example, page 3 is
            // requested.
            pageNo = pageInfo!!.pageNo!! + 1
        }
        if(worksId != null){
            // The result arrives later through showLdSamples or showError16.
            presenter(this).getLdSamples(worksId!!, pageNo, pageSize)
        }

    }

    /**
     * Joins the ids with commas and no trailing comma: ids 5, 8 and 13 become "5,8,13". An empty
     * page reports nothing.
     */
    private fun reportSampleIds(samples: ArrayList<NormeTo>, eventType: String?, trackId: String?) {
        if (!samples.isEmpty()) {
            val builder = StringBuilder()
            for (i in samples.indices) {
                val id = samples[i].id
                if (i == samples.size - 1) {
                    builder.append(id)
                } else {
                    builder.append(id).append(",")
                }
            }
            StatisticsTracker.reportTemplateExposure(builder.toString(), eventType, trackId)
        }
    }

    private fun reloadSamples() {
        loadMode = MODE_REFRESH
        // Clearing pageInfo makes loadSamples request page 1.
        pageInfo = null
        loadSamples()
    }

    /**
     * If nothing has been loaded, the refresh is closed as failed and the empty view is shown.
     * Otherwise the indicator matching loadMode is closed as failed and the items already shown
     * stay.
     */
    override fun showError16(sTrackingId: String) {
        StatisticsTracker.tkId = sTrackingId
        dismissLoading()
        if (samples.isEmpty()) {
            refreshLayout?.finishRefresh(false)
            emptyView?.visibility = View.VISIBLE
        } else {
            if (loadMode == MODE_REFRESH) {
                refreshLayout?.finishRefresh(false)
            } else {
                refreshLayout?.finishLoadMore(false)
            }
            emptyView?.visibility = View.GONE
        }
    }

    override fun showLdSamples(samples: ArrayList<NormeTo>?, pageInfo: PageInfoBean?, trackId: String?) {
        try {
            if (samples != null) {
                // Exposure is reported only for the page just received, with event type "print",
                // before it is merged into the list.
                reportSampleIds(samples, "print", trackId)
            }
            StatisticsTracker.tkId = trackId
            // Halts any fling before the data set changes.
            samplesView?.stopScroll()
            if (loadMode == MODE_REFRESH) {
                refreshLayout?.finishRefresh()
                this.samples.clear()
                if (samples != null) {
                    this.samples.addAll(samples)
                }
                adapter!!.notifyDataSetChanged()
            } else {
                refreshLayout?.finishLoadMore()
                val beforeLoadCount = this.samples.size
                if (samples != null) {
                    this.samples.addAll(samples)
                }
                // When items were already shown, only the appended range is announced. With 30
                // items shown and 30 arriving, positions 30 to 59 are inserted. A list that was
                // empty before gets a full refresh instead.
                if (beforeLoadCount > 0 && samples != null) {
                    adapter!!.notifyItemRangeInserted(beforeLoadCount, samples.size)
                } else {
                    adapter!!.notifyDataSetChanged()
                }
            }

            this.pageInfo = pageInfo
            if (this.samples.isEmpty()) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
            }

            // A missing pageInfo or a final page stops load-more. One second later
            // finishRefreshDelayed marks load-more finished with no more data, unless the activity
            // is closing.
            if (pageInfo == null || pageInfo.isEnd) {
                refreshLayout?.setNoMoreData(true)
                ViewUtils.postDelayed(1000) { finishRefreshDelayed() }
            } else {
                // More pages remain, so load-more is re-enabled for the next request.
                refreshLayout?.resetNoMoreData()
                refreshLayout?.finishLoadMore()
                refreshLayout?.setEnableLoadMore(true)
            }

            dismissLoading()
        } catch (e: Exception) {
            // On any exception the loading indicator is still dismissed, and the list stays in
            // whatever state it had reached.
            dismissLoading()
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared StatisticsTracker state, including the tkId set by the callbacks.
        StatisticsTracker.reset()
    }

    /**
     * Read by the scroll listener in setListener.
     */
    fun getScrollOffset() = scrollOffset

    private fun finishRefreshDelayed() {
        if (!isFinishing) {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

}
