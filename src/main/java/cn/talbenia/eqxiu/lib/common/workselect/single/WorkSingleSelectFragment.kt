/*
 * Shows one kind of the user's works in a three-column grid, loading it a page at a time through
 * the presenter and reporting a tapped work as a link plus a display title. The kind comes from
 * workType, which must be set before initData runs. initData calls loadWorks, which picks the
 * presenter call for that kind. The presenter answers through showWorks, which appends the page,
 * updates the adapter and advances page. Load-more and reload repeat loadWorks, so each request
 * asks for the next page. The same buildLink output is sent to the listener and compared with
 * selectedContent to mark the chosen row.
 */
package cn.talbenia.eqxiu.lib.common.workselect.single

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.AccountManager
import app.image.ImageLoader
import app.net.ServerUrls
import res.R
import app.work.WorkPresenter
import app.work.WorkSelectView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.domain.WorkSelectBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class WorkSingleSelectFragment : BaseFragment<WorkPresenter>(), WorkSelectView {

    companion object {
        /**
         * Passed unchanged to every presenter load call; as companion fields they are shared by
         * all instances.
         */
        private var defaultType = "5"
        private var defaultStatus = "0"
    }

    /**
     * Receives (link, title) when a row is tapped; the widget registers itself here.
     */
    private var onSelectListener: ((String, String) -> Unit)? = null
    private var selectedContent: String? = null
    /**
     * Chooses both the presenter call and the URL base in buildLink: 2 H5, 10 long page, 11 form,
     * 15 video; any other value loads nothing.
     */
    private var workType = 2
    /**
     * The adapter is built on this same list, so new pages are appended here and the adapter is
     * only notified.
     */
    private val works = ArrayList<WorkSelectBean>()
    /**
     * Next page to request, starting at 1; only showWorks advances it, so a request that never
     * reaches showWorks is retried with the same page.
     */
    private var page = 1
    private lateinit var srl: SmartRefreshLayout
    private lateinit var rvWorks: RecyclerView
    private lateinit var loadingView: LoadingView
    private var adapter: WorksAdapter? = null

    private fun loadWorks() {
        when (workType) {
            2 -> loadH5Works()
            15 -> loadVideoWorks()
            10 -> loadLongPageWorks()
            11 -> loadFormWorks()
            else -> {
            }
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        srl = rootView.findViewById(R.id.srl)
        rvWorks = rootView.findViewById(R.id.rv_works)
        loadingView = rootView.findViewById(R.id.loading_view)
    }

    override fun createPresenter(): WorkPresenter {
        return WorkPresenter()
    }

    /**
     * A page of 30 ends load-more normally, leaving more to fetch; a page of 12 ends it with no
     * more data. The loading view is cleared only when type is 1. It shows empty only when the
     * list holding every page so far is still empty.
     */
    override fun showWorks(works: MutableList<WorkSelectBean>, type: Int) {
        this.works.addAll(works)
        if (adapter ==  null) {
            adapter = WorksAdapter(R.layout.rv_item_work_select_single, this.works)
            rvWorks.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        if (type == 1) {
            loadingView.setLoadFinish()
        }
        // a page shorter than 30 items means there is nothing more to load
        if (works.size < 30) {
            // Finishes after a 500 ms delay, marking success with no more data.
            srl.finishLoadMore(500, true, true)
        } else {
            srl.finishLoadMore()
        }
        if (this.works.isEmpty()) {
            loadingView.setLoadEmpty()
        }
        page++
    }

    /**
     * For example, type 11 with code "abc" gives formUrl + "abc"; video uses playCode under a "0/"
     * segment instead of code.
     */
    private fun buildLink(work: WorkSelectBean): String {
        return when (workType) {
            10 -> ServerUrls.lpsUrl + work.code
            11 -> ServerUrls.formUrl + work.code
            15 -> ServerUrls.videoPlayerUrl + "0/" + work.playCode
            else -> ServerUrls.h5ShareUrl + work.code
        }
    }

    /**
     * Before the first page arrives the adapter is null, and the value takes effect when rows are
     * first bound.
     */
    fun setSelectedContent(selectedContent: String?) {
        this.selectedContent = selectedContent
        adapter?.notifyDataSetChanged()
    }

    override fun getRootView() = R.layout.fragment_work_select_list_single

    override fun initData() {
        loadingView.setLoading()
        // Load-more is enabled again here, because a short page turns it off.
        srl.setNoMoreData(false)
        rvWorks.layoutManager = GridLayoutManager(context, 3)
        // The name is used only in the empty-state text; unknown types use the video label.
        val workTypeName = when (workType) {
            2 -> "H5"
            15 -> "视频"
            10 -> "长页"
            11 -> "表单"
            else -> "视频"
        }
        loadingView.setEmptyText("还没有${workTypeName}作品\n先创建一个吧")
        loadWorks()
    }

    /**
     * Position 1 puts the loading view into its failed state; any other value ends load-more as
     * failed.
     */
    override fun onTabSelected(position: Int) {
        if (position == 1) {
            loadingView.setLoadFail()
        } else {
            srl.finishLoadMore(false)
        }
    }

    override fun setListener() {
        srl.setOnLoadMoreListener {
            loadWorks()
        }
        loadingView.setReloadListener {
            loadWorks()
        }
        rvWorks.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // A null item is ignored, so no callback is made.
                val work = adapter.getItem(position) as WorkSelectBean?
                work?.let {
                    val link = buildLink(work)
                    // Falls back to name when title is null or empty, matching the row text.
                    onSelectListener?.invoke(link, (if (TextUtils.isEmpty(work.title)) work.name else work.title) ?: "")
                }
            }
        })
    }

    private fun loadFormWorks() {
        presenter(this).loadWorkList(defaultType, page, defaultStatus)
    }

    private fun loadLongPageWorks() {
        presenter(this).loadLpWorks(defaultType, page, defaultStatus)
    }

    private fun loadVideoWorks() {
        presenter(this).loadSceneList(defaultType, page)
    }

    /**
     * Only the H5 request also sends the account's switchId.
     */
    private fun loadH5Works() {
        val switchId = AccountManager.getInstance().switchId
        presenter(this).loadUserWorks(defaultType, page, switchId, defaultStatus)
    }

    fun getOnSelectListener(): ((String, String) -> Unit)? {
        return onSelectListener
    }

    fun getSelectedContent(): String? {
        return selectedContent
    }

    fun setOnSelectListener(onSelectListener: ((String, String) -> Unit)?) {
        this.onSelectListener = onSelectListener
    }

    fun setWorkType(workType: Int) {
        this.workType = workType
    }

    /**
     * Inner so that binding can read the fragment's selectedContent and call buildLink.
     */
    inner class WorksAdapter(layoutResId: Int, data: List<WorkSelectBean>) : BaseQuickAdapter<WorkSelectBean, BaseViewHolder>(
        layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: WorkSelectBean) {
            helper.setText(R.id.tv_title, if (TextUtils.isEmpty(item.title)) item.name else item.title)
            // The cover falls back to coverImg when empty, and is passed through
            // PictureUtil.toCutUrl before loading.
            ImageLoader.loadBitmapWithPlaceholder(mContext, PictureUtil.toCutUrl(if (TextUtils.isEmpty(item.cover)) item.coverImg else item.cover), helper.getView(R.id.iv_cover))
            // Since buildLink never returns null, a null selection hides every marker.
            helper.getView<View>(R.id.ll_selected).visibility = if (getSelectedContent() == buildLink(item)) View.VISIBLE else View.GONE
        }
    }
}
