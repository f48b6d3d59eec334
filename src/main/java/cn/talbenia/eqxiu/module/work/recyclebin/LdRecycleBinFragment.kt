/*
 * Shows a paged list of recycled works under a retention header, and lets the user retrieve a work
 * from the list. Results from the presenter's loadWorks arrive in onWorksLoaded or showLoading.
 * These fill the shared scenes list, build the adapter once, and settle the refresh layout and
 * loading view. The page field drives paging: reloadScenes resets it to 1 and each successful load
 * advances it, so both callbacks use page == 1 to tell a fresh load from a load-more. A retrieve
 * calls updateWorkStatus, then onWorkLoaded drops that item and posts a QuadeVikState, while
 * incoming PageSizeEvent events trigger a full refresh.
 */
package cn.talbenia.eqxiu.module.work.recyclebin

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.AccountManager
import app.config2.AppStateStore
import app.image.ImageLoader
import app.json.JsonResultListener
import app.resource.DimenRes
import app.resource.LayoutIds
import app.resource.ResourceIds
import app.resource.StringIds
import app.util.ViewUtils
import app.vip.dialog.VipDialogHelper
import app.work2.QuadeVikListPresenter
import app.work2.QuadeVikView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import state.QuadeVikState
import state.PageSizeEvent

class LdRecycleBinFragment : BaseFragment<QuadeVikListPresenter>(), QuadeVikView {
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView
    private lateinit var emptyView: View
    private var preserveTimeView: TextView? = null
    private var maxPreserveTimeView: TextView? = null
    private var upgradeView: View? = null
    private lateinit var sceneList: RecyclerView
    private var recyclerBinActivity: RecyclerBinActivity? = null
    private var adapter: RecycledSceneAdapter? = null
    /**
     * Next page to request, starting at 1; reset to 1 by reloadScenes and advanced after each
     * successful onWorksLoaded.
     */
    private var page = 1
    /**
     * Backing data for the adapter, which is built over this same list, so the code changes the
     * list in place and then notifies the adapter.
     */
    private val scenes = mutableListOf<QuadeVik>()
    private var sceneType = 13

    private fun updateEmptyView() {
        emptyView.visibility = if (scenes.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Fills the header's retention texts from the app config; the text views stay null until
     * createHeaderView runs, so earlier calls change nothing visible.
     */
    private fun updateRetentionText() {
        val config = AppStateStore.instance.getAppConfig()
        val recycleNew = config?.memberBenefitLimit?.recycleNew
        // Enterprise users see the ultimate limit and others the common limit, each with a fixed
        // fallback when the config or field is missing.
        val current = if (AccountManager.getInstance().isEnterpriseUser) {
            recycleNew?.ultimate ?: "30"
        } else {
            recycleNew?.common ?: "1"
        }
        preserveTimeView?.text = "当前保留: ${current}天"
        maxPreserveTimeView?.text = "最高可保留${recycleNew?.ultimate ?: 30}天"
    }

    private fun showUpgradeDialog() {
        VipDialogHelper.show(mActivity, 59, 7, false, false, object : JsonResultListener {
            override fun onJsonResult(result: JSONObject?) {
                // After the dialog returns, the fragment refreshes itself directly and posts its
                // own sceneType, which its own onEvent ignores while listeners with other types
                // refresh.
                refreshData()
                EventBus.getDefault().post(PageSizeEvent(sceneType))
            }
        })
    }

    /**
     * Built once, on setupAdapter's first call; it keeps the retention views in fields so
     * updateRetentionText can update them later.
     */
    private fun createHeaderView(): View {
        return ViewUtils.inflate(LayoutIds.header_recycle_bin).apply {
            preserveTimeView = findViewById(ResourceIds.tv_preserve_time)
            maxPreserveTimeView = findViewById(ResourceIds.tv_max_preserve_time)
            updateRetentionText()
            upgradeView = findViewById<View>(ResourceIds.fl_upgrade).apply {
                setOnClickListener {
                    // Fast repeated taps are dropped, so one burst of taps opens one dialog.
                    if (!ViewUtils.isFastClick()) {
                        showUpgradeDialog()
                    }
                }
            }
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(ResourceIds.srl)
        loadingView = rootView.findViewById(ResourceIds.loading_view)
        sceneList = rootView.findViewById(ResourceIds.rv_scenes)
        emptyView = rootView.findViewById(ResourceIds.ll_empty)
    }

    /**
     * Starts over from the first page; the page == 1 checks in the load callbacks then clear the
     * list and finish the pull-to-refresh.
     */
    private fun reloadScenes() {
        page = 1
        presenter(this).loadWorks(page, 30, sceneType)
    }

    /**
     * Creates the adapter and its header on the first call and only notifies on later calls, so
     * the header is added exactly once.
     */
    private fun setupAdapter() {
        adapter?.let {
            it.notifyDataSetChanged()
        } ?: run {
            adapter = RecycledSceneAdapter(LayoutIds.item_recycled_scene, scenes)
            sceneList.adapter = adapter
            val headerView = createHeaderView()
            adapter?.addHeaderView(headerView)
        }
    }

    override fun onLoadFailed() {
        ViewUtils.showToastRes(StringIds.load_fail)
    }

    /**
     * Called after a retrieve succeeds: the item leaves the local list without a reload, and other
     * listeners are told through EventBus.
     */
    override fun onWorkLoaded(scene: QuadeVik) {
        scenes.remove(scene)
        adapter?.notifyDataSetChanged()
        ViewUtils.showToast("作品找回成功")
        EventBus.getDefault().post(QuadeVikState())
        // Only shows the empty view, never hides it, since removing an item cannot make the list
        // non-empty.
        if (scenes.isEmpty()) {
            emptyView.visibility = View.VISIBLE
        }
    }

    fun getSceneType(): Int {
        return sceneType
    }

    /**
     * On a first-page error the empty view is hidden so it does not overlap the loading view's
     * failure state; a later-page error only fails the load-more.
     */
    override fun showLoading(isError: Boolean) {
        if (page == 1) {
            setupAdapter()
            if (isError) {
                refreshLayout.finishRefresh(false)
                emptyView.visibility = View.GONE
                loadingView.setLoadFail()
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
                refreshLayout.finishRefresh(true)
                loadingView.setLoadFinish()
                updateEmptyView()
            }
        } else {
            if (isError) {
                refreshLayout.finishLoadMore(false)
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun getRootView(): Int {
        return LayoutIds.activity_recycle_bin
    }

    override fun createPresenter(): QuadeVikListPresenter {
        return QuadeVikListPresenter()
    }

    /**
     * On the first page the old items are cleared first, so a refresh replaces the list instead of
     * appending to it.
     */
    override fun onWorksLoaded(works: List<QuadeVik>) {
        if (page == 1) {
            refreshLayout.finishRefresh(true)
            scenes.clear()
        }
        scenes.addAll(works)
        setupAdapter()
        loadingView.setLoadFinish()
        updateEmptyView()
        // A short page means there is nothing more to load
        if (works.size < 30) {
            // Example: 12 works on a page is fewer than 30, so load-more finishes after 500 ms
            // marked as having no more data, while exactly 30 leaves load-more open.
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }
        // Advanced only on success, so after a first page of 30 works the next load-more requests
        // page 2.
        page++
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // The context comes from the activity handed to newInstance.
        sceneList.layoutManager = LinearLayoutManager(recyclerBinActivity)
        loadingView.setBackgroundColor(Color.TRANSPARENT)
        loadingView.setLoading()
        val refreshFooter = refreshLayout.getRefreshFooter()
        (refreshFooter as ClassicsFooter?)?.setBackgroundColor(Color.parseColor("#f5f6f9"))
        // Initial load uses the current page, which is 1 for a new fragment.
        presenter(this).loadWorks(page, 30, sceneType)
    }

    override fun onDestroyView() {
        // Pairs with the register call in initData so events stop reaching this fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    // Refresh unless the event was posted for this fragment's own scene type
    @Subscribe
    fun onEvent(event: PageSizeEvent?) {
        if (event != null) {
            val type = event.type
            // A null type is treated like a different type, so it also refreshes.
            if ((type == null || type != sceneType)) {
                refreshData()
            }
        }
    }

    /**
     * Re-reads the retention limits as well as reloading the list from page 1.
     */
    private fun refreshData() {
        updateRetentionText()
        reloadScenes()
    }

    override fun setListener() {
        refreshLayout.setNoMoreData(true)
        refreshLayout.setOnRefreshListener { reloadScenes() }
        // Load-more asks for the current page, which onWorksLoaded has already moved past the last
        // page loaded.
        refreshLayout.setOnLoadMoreListener { presenter(this).loadWorks(page, 30, sceneType) }
        loadingView.setReloadListener { reloadScenes() }
        sceneList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                super.onItemChildClick(adapter, view, position)
                // Only taps on the retrieve button start a retrieve; convert registers that button
                // as a child click.
                if (view.id == ResourceIds.tv_retrieve) {
                    // A null item at this position is skipped.
                    val scene = adapter.getItem(position) as QuadeVik?
                    scene?.let {
                        presenter(this@LdRecycleBinFragment).updateWorkStatus(it, getSceneType())
                    }
                }
            }
        })
    }

    /**
     * Binds each recycled work to a row showing its cover, title and the time left before final
     * deletion.
     */
    inner class RecycledSceneAdapter(layoutId: Int, data: MutableList<QuadeVik>) :
        BaseQuickAdapter<QuadeVik, BaseViewHolder>(layoutId, data) {

        override fun convert(helper: BaseViewHolder, item: QuadeVik) {
            val cover = item.cover
            val ivCoverBgBlur = helper.getView<EqxRoundImageView>(ResourceIds.iv_cover_blur1)
            val ivCover = helper.getView<EqxRoundImageView>(ResourceIds.iv_cover)

            // The same cut cover URL is loaded at the same size into both the cover and the
            // blurred background view.
            ivCoverBgBlur.visibility = View.VISIBLE
            ivCover.scaleType = ImageView.ScaleType.FIT_CENTER
            ImageLoader.loadSizedImage(
                this@LdRecycleBinFragment.context,
                PictureUtil.toCutUrl(cover),
                DimenRes.img_width_recycler_item,
                DimenRes.img_width_recycler_item,
                ivCover
            )
            ImageLoader.loadSizedImage(
                this@LdRecycleBinFragment.context,
                PictureUtil.toCutUrl(cover),
                DimenRes.img_width_recycler_item,
                DimenRes.img_width_recycler_item,
                ivCoverBgBlur
            )
            helper.setText(ResourceIds.tv_scene_name, item.title)
            // When `realDelTime` is null, the day/hour texts stay blank for this row.
            helper.setText(ResourceIds.tv_reserve_days, "")
            helper.setText(ResourceIds.tv_unit, "")
            item.realDelTime?.let {
                // Remaining hours until the work is deleted for good
                val diff = (it - System.currentTimeMillis()) / 1000 / 60 / 60
                // Example: 50 hours left shows 2 with the day unit, while 23 hours shows 23 with
                // the hour unit, because the long division truncates.
                if (diff >= 24) {
                    helper.setText(ResourceIds.tv_reserve_days, (diff / 24).toString())
                    helper.setText(ResourceIds.tv_unit, "天")
                } else {
                    helper.setText(ResourceIds.tv_reserve_days, diff.toString())
                    helper.setText(ResourceIds.tv_unit, "小时")
                }
            }
            // Registers the retrieve button so its taps reach onItemChildClick in setListener.
            helper.addOnClickListener(ResourceIds.tv_retrieve)
        }
    }

    companion object {
        /**
         * This is the only place recyclerBinActivity is set.
         */
        fun newInstance(activity: RecyclerBinActivity): LdRecycleBinFragment {
            return LdRecycleBinFragment().apply {
                this.recyclerBinActivity = activity
            }
        }
    }
}
