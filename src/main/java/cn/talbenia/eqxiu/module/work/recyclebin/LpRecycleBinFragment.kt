/*
 * Shows one recycle-bin tab: it pages deleted scenes of the current type through ScenePresenter
 * and lets the user retrieve them. initData registers for EventBus and requests page 1, and
 * onDestroyView unregisters. The presenter answers through onScenesLoaded, showLoading,
 * onSceneLoaded and onLoadFailed. Each of these updates the shared scenes list, the
 * SmartRefreshLayout state and the empty and loading views. A header row shows retention days from
 * the app config, and it is refreshed when another tab posts a PageSizeEvent or after the upgrade
 * dialog returns a result.
 */
package cn.talbenia.eqxiu.module.work.recyclebin

import account.AccountManager
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import app.config2.AppStateStore
import app.image.ImageLoader
import app.json.JsonResultListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import app.work2.ScenePresenter
import app.work2.SceneView
import state.PageSizeEvent
import state.SceneEditState
import app.util.ViewUtils
import app.vip.dialog.VipDialogHelper
import work.R

open class LpRecycleBinFragment : BaseFragment<ScenePresenter>(), SceneView {


    private lateinit var srl: SmartRefreshLayout
    private lateinit var loadingView: LoadingView
    private lateinit var llEmpty: View
    private lateinit var rvScenes: RecyclerView
    private var adapter: RecycledSceneAdapter? = null
    private var preserveTimeView: TextView? = null
    private var maxPreserveTimeView: TextView? = null

    /**
     * Next page to request, starting at 1. loadFirstPage resets it to 1 and onScenesLoaded
     * advances it, so a value of 1 in the callbacks means a first-page load or refresh is being
     * answered.
     */
    private var pageNo = 1

    /**
     * The adapter is built on this same list instance, so changes here followed by
     * notifyDataSetChanged update the screen; the list must not be reassigned.
     */
    private val scenes = mutableListOf<Scene>()
    private val pageSize = 30
    /**
     * Sent with every load and retrieve request and with the PageSizeEvent this tab posts; onEvent
     * compares incoming types against it.
     */
    var type = 2
        protected set
    private var upgradeView: View? = null

    /**
     * Only assigned by newInstance; it is used as the context for the list's LinearLayoutManager.
     */
    protected var activity: RecyclerBinActivity? = null

    override fun getRootView(): Int = R.layout.activity_recycle_bin

    override fun createPresenter(): ScenePresenter = ScenePresenter()

    companion object {
        fun newInstance(activity: RecyclerBinActivity): LpRecycleBinFragment {
            return LpRecycleBinFragment().apply {
                this.activity = activity
            }
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        srl = rootView.findViewById(R.id.srl)
        loadingView = rootView.findViewById(R.id.loading_view)
        rvScenes = rootView.findViewById(R.id.rv_scenes)
        llEmpty = rootView.findViewById(R.id.ll_empty)
    }

    /**
     * Page 1 clears the list first, so a refresh replaces the items instead of appending to them.
     * A page shorter than pageSize (30) ends load-more with no more data after 500 ms. For
     * example, 12 results stop paging, while exactly 30 allow another request for pageNo + 1.
     */
    override fun onScenesLoaded(newScenes: List<Scene>) {
        if (pageNo == 1) {
            srl.finishRefresh(true)
            scenes.clear()
        }
        scenes.addAll(newScenes)
        setupAdapter()
        loadingView.setLoadFinish()
        updateEmptyView()
        if (newScenes.size < pageSize) {
            srl.finishLoadMore(500, true, true)
        } else {
            srl.finishLoadMore(true)
        }
        pageNo++
    }

    /**
     * Called after a retrieval succeeds. The retrieved item is removed by Scene equality, and
     * SceneEditState is posted for other listeners. The empty view is only shown here, never
     * hidden.
     */
    override fun onSceneLoaded(scene: Scene) {
        scenes.remove(scene)
        adapter?.notifyDataSetChanged()
        ViewUtils.showToast("作品找回成功")
        EventBus.getDefault().post(SceneEditState())
        if (scenes.isEmpty()) {
            llEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * A first-page failure hides the empty view and shows the loading view's fail state with its
     * reload action. A non-failure means no data arrived, so paging stops. setupAdapter still
     * runs, so the header exists even with an empty list.
     */
    override fun showLoading(failed: Boolean) {
        if (pageNo == 1) {
            setupAdapter()
            if (failed) {
                srl.finishRefresh(false)
                llEmpty.visibility = View.GONE
                loadingView.setLoadFail()
            } else {
                srl.finishLoadMoreWithNoMoreData()
                srl.finishRefresh(true)
                loadingView.setLoadFinish()
                updateEmptyView()
            }
        } else {
            if (failed) {
                srl.finishLoadMore(false)
            } else {
                srl.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun initData() {

        // bindViews must have run before this, because rvScenes, loadingView and srl are used
        // below.
        EventBus.getDefault().register(this)
        rvScenes.layoutManager = LinearLayoutManager(activity)
        loadingView.setBackgroundColor(Color.TRANSPARENT)
        loadingView.setLoading()
        val footer = srl.refreshFooter as ClassicsFooter?
        footer?.setBackgroundColor(Color.parseColor("#f5f6f9"))
        // The first request always uses page 1.
        presenter(this).loadScenesByType(pageNo, pageSize, type)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()

    }

    @Subscribe
    fun onEvent(event: PageSizeEvent?) {
        // A null event is ignored. An event with a null type counts as coming from another tab and
        // triggers a refresh.
        event?.let {
            val eventType = it.type
            // Refresh only when the change came from another tab
            if (eventType == null || eventType != type) {
                refreshData()
            }
        }
    }

    override fun setListener() {
        srl.setNoMoreData(true)
        srl.setOnRefreshListener {
            loadFirstPage()
        }
        srl.setOnLoadMoreListener {
            // Load-more asks for the current pageNo, which onScenesLoaded has already advanced
            // past the last page received.
            presenter(this).loadScenesByType(pageNo, pageSize, type)
        }
        loadingView.setReloadListener {
            loadFirstPage()
        }
        rvScenes.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                super.onItemChildClick(adapter, view, i)
                // Only the tv_retrieve child registered in convert starts a retrieval; plain item
                // clicks do nothing.
                if (view.id == R.id.tv_retrieve) {
                    (adapter.getItem(i) as Scene?)?.let {
                        presenter(this@LpRecycleBinFragment).publishScene(it, type)
                    }
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {

            }
        })
    }

    /**
     * Re-reads the retention config for the header before reloading from page 1.
     */
    private fun refreshData() {
        updateRetentionText()
        reloadScenes()
    }

    private fun reloadScenes() {
        loadFirstPage()
    }

    private fun loadFirstPage() {
        pageNo = 1
        presenter(this).loadScenesByType(pageNo, pageSize, type)
    }

    private fun updateEmptyView() {
        llEmpty.visibility = if (scenes.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The adapter and its header are created only once, so preserveTimeView and
     * maxPreserveTimeView are bound once. Later calls only notify the adapter of data changes.
     */
    private fun setupAdapter() {
        when (adapter) {
            null -> {
                adapter = RecycledSceneAdapter(R.layout.item_recycled_scene, scenes)
                rvScenes.adapter = adapter
                val headerView = createHeaderView()
                adapter?.addHeaderView(headerView)
            }
            else -> adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Enterprise users see the ultimate value, falling back to "30", and others see the common
     * value, falling back to "1". With no config, a non-enterprise user sees "当前保留: 1天" and
     * "最高可保留30天". Before the header exists, both views are null and nothing is set.
     */
    private fun updateRetentionText() {
        val config = AppStateStore.instance.getAppConfig()
        val recycleNew = config?.memberBenefitLimit?.recycleNew
        val common: String = if (AccountManager.getInstance().isEnterpriseUser()) {
            recycleNew?.ultimate ?: "30"
        } else {
            recycleNew?.common ?: "1"
        }
        preserveTimeView?.text = "当前保留: ${common}天"
        maxPreserveTimeView?.text = "最高可保留${recycleNew?.ultimate ?: 30}天"
    }

    private fun createHeaderView(): View {
        val headerView = ViewUtils.inflate(R.layout.header_recycle_bin)
        preserveTimeView = headerView.findViewById(R.id.tv_preserve_time)
        maxPreserveTimeView = headerView.findViewById(R.id.tv_max_preserve_time)
        updateRetentionText()
        upgradeView = headerView.findViewById(R.id.fl_upgrade)
        // isFastClick drops rapid repeat taps so the dialog is not opened twice.
        upgradeView!!.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            showUpgradeDialog()
        }
        return headerView
    }

    private fun showUpgradeDialog() {
        // Once the dialog returns a result, this tab reloads. It then posts PageSizeEvent with its
        // own type, so the other tabs refresh while onEvent here skips the event.
        VipDialogHelper.show(mActivity, 59, 10, false, false, object : JsonResultListener {
            override fun onJsonResult(jsonObject: JSONObject?) {
                refreshData()
                EventBus.getDefault().post(PageSizeEvent(type))
            }
        })
    }

    inner class RecycledSceneAdapter(layoutResId: Int, data: List<Scene>) : BaseQuickAdapter<Scene, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Scene) {
            // Falls back to the image source when cover is empty; a null or empty cover uses the
            // default share image.
            var cover = item.cover
            if (TextUtils.isEmpty(cover)) {
                val image = item.image
                if (image != null) {
                    cover = image.imgSrc
                }
            }
            val ivCover = helper.getView<EqxRoundImageView>(R.id.iv_cover)
            if (!cover.isNullOrEmpty()) ImageLoader.loadSizedBitmap(mContext, PictureUtil.toCutUrl(cover), R.dimen.img_width_recycler_item, R.dimen.img_width_recycler_item, ivCover) else ivCover.setImageResource(R.drawable.lib_default_share_image)
            helper.setText(R.id.tv_scene_name, item.title)
            // Time left until final deletion, shown in days from 24 hours on, else in hours
            helper.setText(R.id.tv_reserve_days, "")
            helper.setText(R.id.tv_unit, "")
            // Without realDelTime both fields stay blank. The value is compared with
            // currentTimeMillis as milliseconds. For example, 50 h left gives 180,000,000 ms,
            // which is 180,000 s, which is 50 h, shown as "2" "天"; the division drops the extra 2
            // h. With 5 h left it shows "5" "小时".
            item.realDelTime?.apply {
                val diff = this.toLong() - System.currentTimeMillis()
                val retentionTime = diff / 1000
                val reserveDays = retentionTime / 60 / 60
                if (reserveDays >= 24) {
                    helper.setText(R.id.tv_reserve_days, (reserveDays / 24).toString())
                    helper.setText(R.id.tv_unit, "天")
                } else {
                    helper.setText(R.id.tv_reserve_days, reserveDays.toString())
                    helper.setText(R.id.tv_unit, "小时")
                }
            }

            // Registers the retrieve button so onItemChildClick in setListener receives its
            // clicks.
            helper.addOnClickListener(R.id.tv_retrieve)
        }

    }

    /**
     * Only shows a toast; the refresh and paging state are left as they are.
     */
    override fun onLoadFailed() {
        ViewUtils.showToastByRes(R.string.load_fail)
    }


}
