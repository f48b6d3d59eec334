/*
 * Shows a paged list of recycled scenes and lets the user retrieve each one through the presenter.
 * Requests go to ScenePresenter.loadScenesByType in pages of 30, tracked by pageIndex. Results
 * come back through the SceneView callbacks onScenesLoaded and showLoading, which fill the shared
 * scenes list and drive the refresh layout, loading view and empty view. A header built once with
 * the adapter shows the preserve-day limits from the app config. EventBus PageSizeEvent messages
 * keep instances of different recycle types in step after an upgrade.
 */
package cn.talbenia.eqxiu.module.work.recyclebin

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config2.AppStateStore
import app.image.ImageLoader
import app.resource.DimenRes
import app.resource.DrawableRes
import app.resource.LayoutIds
import app.resource.ResourceIds
import app.resource.StringIds
import state.PageSizeEvent
import state.PublishEvent
import app.util.ViewUtils
import app.vip.dialog.VipDialogHelper
import app.json.JsonResultListener
import app.work2.ScenePresenter
import app.work2.SceneView
import account.AccountManager

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class H5RecycleBinFragment : BaseFragment<ScenePresenter>(), SceneView {

    /**
     * Handles both pull-to-refresh (page 1) and load-more; its finish calls must match each
     * request or the spinner stays visible.
     */
    private lateinit var refreshLayout: SmartRefreshLayout

    private lateinit var loadingView: LoadingView

    private lateinit var emptyLayout: View

    private var preserveTimeText: TextView? = null

    private var maxPreserveTimeText: TextView? = null

    private var upgradeView: View? = null

    private lateinit var sceneList: RecyclerView

    /**
     * Set only by newInstance and used as the context for the list's layout manager.
     */
    private var activity: RecyclerBinActivity? = null

    private var adapter: RecycledSceneAdapter? = null

    /**
     * Next page to request, 1-based; reset to 1 by reload and advanced only after a page arrives
     * in onScenesLoaded.
     */
    private var pageIndex = 1

    /**
     * Backing list handed to the adapter by reference, so changes show after notifyDataSetChanged.
     */
    private val scenes = mutableListOf<Scene>()

    override fun getRootView() = LayoutIds.activity_recycle_bin

    /**
     * Sent with every load and publish request, and compared with incoming PageSizeEvent types.
     */
    private var recycleType = 1

    companion object Factory {
        fun newInstance(activity: RecyclerBinActivity) = H5RecycleBinFragment().apply { this.activity = activity }
    }

    override fun createPresenter(): ScenePresenter = ScenePresenter()

    fun getRecycleType() = recycleType

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(ResourceIds.srl)
        loadingView = rootView.findViewById(ResourceIds.loading_view)
        sceneList = rootView.findViewById(ResourceIds.rv_scenes)
        emptyLayout = rootView.findViewById(ResourceIds.ll_empty)
    }

    /**
     * The parameter scenes is the page just received, while this.scenes is the whole accumulated
     * list.
     */
    override fun onScenesLoaded(scenes: List<Scene>) {
        // A first-page result replaces the list instead of appending, which ends a refresh.
        if (pageIndex == 1) {
            refreshLayout.finishRefresh(true)
            this.scenes.clear()
        }
        this.scenes.addAll(scenes)
        setupAdapter()
        loadingView.setLoadFinish()
        updateEmptyView()
        // A short page means the server has no more. For example, 12 items end load-more with no
        // more data after a 500 ms delay, while exactly 30 keep load-more enabled.
        if (scenes.size < 30) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }
        pageIndex++
    }

    private fun updateEmptyView() {
        if (scenes.isEmpty()) {
            emptyLayout.visibility = View.VISIBLE
        } else {
            emptyLayout.visibility = View.GONE
        }
    }


    /**
     * Registration here is paired with the unregister in onDestroyView.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        sceneList.layoutManager = LinearLayoutManager(activity)
        loadingView.setBackgroundColor(0)
        loadingView.setLoading()
        (refreshLayout.refreshFooter as ClassicsFooter?)?.setBackgroundColor(Color.parseColor("#f5f6f9"))
        presenter(this).loadScenesByType(pageIndex, 30, recycleType)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Reloads on a PageSizeEvent with no type or another type. An event carrying this fragment's
     * own type is ignored, so the event openUpgrade posts does not reload this instance twice.
     */
    @Subscribe
    fun onEvent(event: PageSizeEvent?) {
        event?.apply {
            val type = this.type
            if (type == null) {
                refreshData()
            } else if (type != recycleType) {
                refreshData()
            }
        }
    }

    override fun setListener() {
        // Load-more stays off until a full page of 30 arrives in onScenesLoaded.
        refreshLayout.setNoMoreData(true)
        refreshLayout.setOnLoadMoreListener {
            presenter(this).loadScenesByType(pageIndex, 30, recycleType)
        }
        refreshLayout.setOnRefreshListener {
            reload()
        }
        loadingView.setReloadListener {
            reload()
        }
        sceneList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<out Any?, out BaseViewHolder?>?, view: View?, position: Int) {

            }

            // The retrieve button is registered per row in convert. A click sends that scene to
            // publishScene, and success comes back in onSceneLoaded.
            override fun onItemChildClick(adapter: BaseQuickAdapter<out Any?, out BaseViewHolder?>, view: View, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (view.id == ResourceIds.tv_retrieve) {
                    (adapter.getItem(position) as Scene?)?.apply {
                        presenter(this@H5RecycleBinFragment).publishScene(this, recycleType)
                    }
                }
            }
        })
    }

    /**
     * The adapter and its header are created on the first call only; later calls just redraw the
     * shared list.
     */
    private fun setupAdapter() {
        if (adapter == null) {
            adapter = RecycledSceneAdapter(LayoutIds.item_recycled_scene, scenes)
            sceneList.adapter = adapter
            adapter?.addHeaderView(createHeaderView())
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun reload() {
        pageIndex = 1
        presenter(this).loadScenesByType(pageIndex, 30, recycleType)
    }

    /**
     * On page 1, an error shows the reload state of the loading view. Success without data ends
     * both refresh and load-more and shows the empty view if the list is empty. On later pages,
     * only load-more is finished.
     */
    override fun showLoading(isError: Boolean) {
        if (pageIndex == 1) {
            setupAdapter()
            if (isError) {
                refreshLayout.finishRefresh(false)
                emptyLayout.visibility = View.GONE
                loadingView.setLoadFail()
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
                refreshLayout.finishRefresh(true)
                loadingView.setLoadFinish()
                updateEmptyView()
            }
        } else {
            if (isError) refreshLayout.finishLoadMore(false) else refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }


    override fun onLoadFailed() {
        ViewUtils.showToast(StringIds.load_fail)
    }

    /**
     * The retrieved scene is removed using Scene equality and redrawn; PublishEvent tells other
     * subscribers that a scene was restored.
     */
    override fun onSceneLoaded(scene: Scene) {
        scenes.remove(scene)
        adapter?.notifyDataSetChanged()
        ViewUtils.showToast("作品找回成功")
        EventBus.getDefault().post(PublishEvent())
        if (scenes.isEmpty()) {
            emptyLayout.visibility = View.VISIBLE
        }
    }

    inner class RecycledSceneAdapter(layoutId: Int, data: List<Scene>) : BaseQuickAdapter<Scene, BaseViewHolder>(layoutId, data) {

        /**
         * Each text is cleared first because view holders are reused, and a row without
         * realDelTime would otherwise keep an older row's countdown.
         */
        override fun convert(helper: BaseViewHolder, item: Scene) {
            // Falls back to the image's source when the cover is empty, and to a default drawable
            // when both are empty.
            var cover = item.getCover()
            if (TextUtils.isEmpty(cover)) {
                val image = item.getImage()
                if (image != null) {
                    cover = image.getImgSrc()
                }
            }
            val coverIv = helper.getView<EqxRoundImageView>(ResourceIds.iv_cover)
            if (!cover.isNullOrEmpty()) {
                ImageLoader.loadSizedBitmap(mContext, PictureUtil.toCutUrl(cover), DimenRes.img_width_recycler_item,
                        DimenRes.img_width_recycler_item, coverIv)
            } else {
                coverIv.setImageResource(DrawableRes.lib_default_share_image)
            }
            helper.setText(ResourceIds.tv_scene_name, item.getTitle())
            helper.setText(ResourceIds.tv_reserve_days, "")
            helper.setText(ResourceIds.tv_unit, "")
            item.realDelTime?.let {
                // Remaining time until permanent deletion, in whole hours
                val delTime = it.toLong()
                // Milliseconds left are turned into whole seconds, then whole hours by integer
                // division. For example, 50 hours left shows 2 days, and 23.9 hours shows 23
                // hours.
                val diff = (delTime - System.currentTimeMillis()) / 1000
                val hours = diff / 60 / 60
                if (hours >= 24L) {
                    helper.setText(ResourceIds.tv_reserve_days, (hours / 24).toString())
                    helper.setText(ResourceIds.tv_unit, "天")
                } else {
                    helper.setText(ResourceIds.tv_reserve_days, hours.toString())
                    helper.setText(ResourceIds.tv_unit, "小时")
                }
            }
            helper.addOnClickListener(ResourceIds.tv_retrieve)
        }
    }

    /**
     * Stores the header text views so updatePreserveTime can rewrite them later without rebuilding
     * the header.
     */
    private fun createHeaderView(): View {
        val headerView = ViewUtils.inflate(LayoutIds.header_recycle_bin)
        preserveTimeText = headerView.findViewById(ResourceIds.tv_preserve_time)
        maxPreserveTimeText = headerView.findViewById(ResourceIds.tv_max_preserve_time)
        updatePreserveTime()
        upgradeView = headerView.findViewById(ResourceIds.fl_upgrade)
        // isFastClick drops repeated taps so the upgrade dialog is not opened twice.
        upgradeView!!.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            openUpgrade()
        }
        return headerView
    }

    /**
     * Enterprise users see the ultimate value, and others see common. When the config is missing,
     * the defaults are 1 and 30 days.
     */
    private fun updatePreserveTime() {
        val appConfig = AppStateStore.instance.getAppConfig()
        val recycleNew = appConfig?.memberBenefitLimit?.recycleNew
        var value = recycleNew?.common ?: "1"
        if (AccountManager.getInstance().isEnterpriseUser) {
            value = recycleNew?.ultimate ?: "30"
        }
        preserveTimeText?.text = "当前保留: " + value + "天"
        maxPreserveTimeText?.text = "最高可保留" + (recycleNew?.ultimate ?: 30) + "天"
    }

    /**
     * Updates the header limits before reloading page 1, so the list and header reflect the same
     * config.
     */
    private fun refreshData() {
        updatePreserveTime()
        reload()
    }

    private fun openUpgrade() {
        // After the dialog reports a JSON result, this instance refreshes itself. Instances of
        // other recycle types are told through the posted event.
        VipDialogHelper.show(mActivity, 59, 2, false, false, object : JsonResultListener {
            override fun onJsonResult(json: JSONObject) {
                refreshData()
                EventBus.getDefault().post(PageSizeEvent(recycleType))
            }
        })
    }

}
