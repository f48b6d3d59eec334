/*
 * Shows recycled form scenes as a paged list under a retention header, and lets the user restore
 * each one. initData asks ScenePresenter for page 1, and the SceneView callbacks onScenesLoaded,
 * showLoading and onSceneLoaded receive the results. Those callbacks fill the shared scenes list,
 * advance pageIndex and drive the refresh layout, loading view and empty view. The adapter is
 * built on the first response over that same list, so later changes only need
 * notifyDataSetChanged. A PageSizeEvent or a finished upgrade dialog resets paging to page 1.
 */
package cn.talbenia.eqxiu.module.work.recyclebin

import account.AccountManager
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.work.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import app.config2.AppStateStore
import state.PageSizeEvent
import state.SceneState
import app.image.ImageLoader
import app.json.JsonResultListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import app.work2.ScenePresenter
import app.work2.SceneView
import app.util.ViewUtils
import app.vip.dialog.VipDialogHelper

class FormRecycleBinFragment : BaseFragment<ScenePresenter>(), SceneView {
    /**
     * Set only through newInstance and used as the context of the list's layout manager; it stays
     * null when the fragment is created any other way.
     */
    private var activity: RecyclerBinActivity? = null
    private var maxPreserveTimeText: TextView? = null
    /**
     * Page to request next. Refreshes reset it to 1 and onScenesLoaded increments it after each
     * delivered batch, so the callbacks also use it to tell whether a response belongs to the
     * first page.
     */
    private var pageIndex = 1
    /**
     * Nothing here assigns it, so it stays 9. It is sent with the first load, refreshScenes and
     * restore requests, and compared with PageSizeEvent values.
     */
    var pageSize = 9
        private set
    private var preserveTimeText: TextView? = null
    private lateinit var scenesRecyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView
    private lateinit var emptyView: View
    private var upgradeView: View? = null
    /**
     * The adapter holds this same list: page 1 results replace its contents and later pages append
     * to it.
     */
    private val scenes: MutableList<Scene> = ArrayList()
    private var adapter: RecycledSceneAdapter? = null

    companion object {
        fun newInstance(activity: RecyclerBinActivity?): FormRecycleBinFragment {
            val fragment = FormRecycleBinFragment()
            fragment.activity = activity
            return fragment
        }
    }

    /**
     * Must run before initData and setListener, since both use the lateinit views bound here.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        this.refreshLayout = rootView.findViewById(R.id.srl)
        this.loadingView = rootView.findViewById(R.id.loading_view)
        this.scenesRecyclerView = rootView.findViewById(R.id.rv_scenes)
        this.emptyView = rootView.findViewById(R.id.ll_empty)
    }

    override fun getRootView(): Int {
        return R.layout.activity_recycle_bin
    }

    /**
     * Registers for EventBus, matched by the unregister in onDestroyView, then shows the loading
     * state and requests page 1.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        this.scenesRecyclerView.layoutManager = LinearLayoutManager(this.activity)
        this.loadingView.setBackgroundColor(0)
        this.loadingView.setLoading()
        val footer = this.refreshLayout.refreshFooter as ClassicsFooter?
        footer?.setBackgroundColor(Color.parseColor("#f5f6f9"))
        presenter(this).loadScenesByType(this.pageIndex, 30, this.pageSize)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onEvent(event: PageSizeEvent?) {
        if (event != null) {
            val pageSize = event.type
            // Reloads when the event has no type or one different from pageSize; with pageSize
            // fixed at 9, an event whose type is 9 is ignored.
            if (pageSize == null || pageSize != this.pageSize) {
                reloadData()
            }
        }
    }

    private fun showUpgradeDialog() {
        // When the dialog reports a result, this fragment reloads itself and then broadcasts its
        // own pageSize to other subscribers.
        VipDialogHelper.show(mActivity, 59, 11, false, false, object : JsonResultListener {
            override fun onJsonResult(jsonObject: JSONObject?) {
                reloadData()
                EventBus.getDefault().post(PageSizeEvent(pageSize))
            }
        })
    }

    override fun setListener() {
        this.refreshLayout.setNoMoreData(true)
        // Pull-to-refresh and the loading view's retry both go through loadFirstPage. Load-more
        // requests the current pageIndex, which onScenesLoaded has already advanced.
        this.refreshLayout.setOnRefreshListener { loadFirstPage() }
        this.refreshLayout.setOnLoadMoreListener { presenter(this).loadScenesByType(this.pageIndex, 30, 9) }
        this.loadingView.setReloadListener { loadFirstPage() }
        this.scenesRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                super.onItemChildClick(adapter, view, position)
                // Only the retrieve button is handled, and convert registers it as a child click
                // target on every row; the restore result arrives in onSceneLoaded.
                if (view.id == R.id.tv_retrieve) {
                    val scene = adapter.getItem(position) as Scene?
                    if (scene != null) {
                        presenter(this@FormRecycleBinFragment).publishScene(scene, this@FormRecycleBinFragment.pageSize)
                    }
                }
            }
        })
    }

    /**
     * Re-reads the retention limits from the app config into the header before requesting page 1
     * again.
     */
    private fun reloadData() {
        updateRetentionText()
        refreshScenes()
    }

    /**
     * Called once, when refreshAdapter first creates the adapter. It keeps the header's text views
     * so that later updateRetentionText calls can reach them, and it drops fast double taps on the
     * upgrade area.
     */
    private fun createHeaderView(): View {
        val view = ViewUtils.inflate(R.layout.header_recycle_bin)
        this.preserveTimeText = view.findViewById(R.id.tv_preserve_time)
        this.maxPreserveTimeText = view.findViewById(R.id.tv_max_preserve_time)
        updateRetentionText()
        this.upgradeView = view.findViewById(R.id.fl_upgrade)
        this.upgradeView!!.setOnClickListener {
            if (!ViewUtils.isFastDoubleClick()) {
                showUpgradeDialog()
            }
        }
        return view
    }

    /**
     * Enterprise users see the ultimate limit and others the common one, falling back to 30 and 1
     * days. For example, with no config a regular user sees 1 day and a maximum of 30. Before the
     * header exists both text views are null and nothing is set.
     */
    private fun updateRetentionText() {
        val config = AppStateStore.instance.getAppConfig()
        val recycle = config?.memberBenefitLimit?.recycleNew
        val preserveDays: String = if (AccountManager.getInstance().isEnterpriseUser()) {
            recycle?.ultimate ?: "30"
        } else {
            recycle?.common ?: "1"
        }
        this.preserveTimeText?.setText("当前保留: ${preserveDays}天")
        val maxPreserveDays: Any = recycle?.ultimate ?: 30
        this.maxPreserveTimeText?.setText("最高可保留${maxPreserveDays}天")
    }

    /**
     * Same as refreshScenes, except that it always requests 9 items rather than pageSize.
     */
    private fun loadFirstPage() {
        this.pageIndex = 1
        presenter(this).loadScenesByType(this.pageIndex, 30, 9)
    }

    private fun refreshScenes() {
        this.pageIndex = 1
        presenter(this).loadScenesByType(this.pageIndex, 30, this.pageSize)
    }

    // A true flag takes the failure path: the page shows the load-fail state.
    override fun showLoading(success: Boolean) {
        // On page 1 the adapter is created even when nothing loaded, so the header still appears.
        if (this.pageIndex == 1) {
            refreshAdapter()
            if (success) {
                this.refreshLayout.finishRefresh(false)
                this.emptyView.visibility = View.GONE
                this.loadingView.setLoadFail()
                return
            }
            // On the other path paging ends, and updateEmptyView chooses between the list and the
            // empty view.
            this.refreshLayout.finishLoadMoreWithNoMoreData()
            this.refreshLayout.finishRefresh(true)
            this.loadingView.setLoadFinish()
            updateEmptyView()
            return
        }
        // For later pages a true flag fails the load-more and a false one ends paging.
        if (success) {
            this.refreshLayout.finishLoadMore(false)
        } else {
            this.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLoadFailed() {
        ViewUtils.showToastRes(R.string.load_fail)
    }

    override fun onScenesLoaded(scenes: List<Scene>) {
        // Page 1 replaces the list and later pages append. A batch of fewer than 30 ends paging
        // after a 500 ms delay, so a 9-item batch stops further loads, while a 30-item batch keeps
        // load-more open.
        if (this.pageIndex == 1) {
            this.refreshLayout.finishRefresh(true)
            this.scenes.clear()
        }
        this.scenes.addAll(scenes)
        refreshAdapter()
        this.loadingView.setLoadFinish()
        updateEmptyView()
        if (scenes.size < 30) {
            this.refreshLayout.finishLoadMore(500, true, true)
        } else {
            this.refreshLayout.finishLoadMore(true)
        }
        // Advanced only after data arrives. For example, once page 1 is shown it becomes 2, and
        // load-more then asks for page 2.
        this.pageIndex++
    }

    private fun refreshAdapter() {
        // The first call creates the adapter over the scenes list itself and adds the header
        // exactly once; later calls only notify.
        val recycledSceneAdapter = this.adapter
        if (recycledSceneAdapter == null) {
            this.adapter = RecycledSceneAdapter(R.layout.item_recycled_scene, this.scenes)
            this.scenesRecyclerView.adapter = this.adapter
            val headerView = createHeaderView()
            this.adapter?.addHeaderView(headerView)
            return
        }
        recycledSceneAdapter.notifyDataSetChanged()
    }

    override fun onSceneLoaded(scene: Scene) {
        // Removal relies on Scene equality with the entry in the list. SceneState is posted for
        // other subscribers, and the empty view shows once the last item is gone.
        this.scenes.remove(scene)
        this.adapter?.notifyDataSetChanged()
        ViewUtils.showToast("作品找回成功")
        EventBus.getDefault().post(SceneState())
        if (this.scenes.isEmpty()) {
            this.emptyView.visibility = View.VISIBLE
        }
    }

    private fun updateEmptyView() {
        if (this.scenes.isEmpty()) {
            this.emptyView.visibility = View.VISIBLE
        } else {
            this.emptyView.visibility = View.GONE
        }
    }

    inner class RecycledSceneAdapter(layoutResId: Int, data: List<Scene>) :
        BaseQuickAdapter<Scene, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: Scene) {
            // Uses the image's source when the scene has no cover, and the default drawable when
            // neither is present.
            var cover = item.cover
            if (TextUtils.isEmpty(cover)) {
                val image = item.image
                if (image != null) {
                    cover = image.imgSrc
                }
            }
            val coverView: AppCompatImageView = helper.getView<EqxRoundImageView>(R.id.iv_cover)
            if (!cover.isNullOrEmpty()) {
                ImageLoader.loadSizedBitmap(
                    mContext,
                    PictureUtil.toCutUrl(cover),
                    R.dimen.img_width_recycler_item,
                    R.dimen.img_width_recycler_item,
                    coverView
                )
            } else {
                coverView.setImageResource(R.drawable.lib_default_share_image)
            }
            helper.setText(R.id.tv_scene_name, item.title)
            val realDelTime = item.realDelTime
            if (realDelTime != null) {
                // Remaining retention: shown in days from 24 hours on, otherwise in hours
                val seconds = (realDelTime.toLong() - System.currentTimeMillis()) / 1000
                val minutesPerHour = 60L
                // The 60 divides twice, from seconds to minutes to hours, and each division
                // truncates. For example, 3 days 5 hours left is 277200 s, which gives 77 hours
                // and is shown as 3 天. Ten and a half hours shows 10 小时, and a deletion time
                // already past gives a negative hour count.
                val hours = seconds / minutesPerHour / minutesPerHour
                if (hours >= 24L) {
                    helper.setText(R.id.tv_reserve_days, (hours / 24).toString())
                    helper.setText(R.id.tv_unit, "天")
                } else {
                    helper.setText(R.id.tv_reserve_days, hours.toString())
                    helper.setText(R.id.tv_unit, "小时")
                }
            } else {
                // Rows are reused, so both fields are cleared; otherwise they would keep a
                // previous scene's values.
                helper.setText(R.id.tv_reserve_days, "")
                helper.setText(R.id.tv_unit, "")
            }
            // Routes taps on the retrieve button to the onItemChildClick handler set in
            // setListener.
            helper.addOnClickListener(R.id.tv_retrieve)
        }
    }

    override fun createPresenter(): ScenePresenter {
        return ScenePresenter()
    }
}
