/*
 * Shows the signed-in user's works of several product kinds ("video", "print", "ebook", "hd", and
 * the scene kinds form, lp and h5) in one RecyclerView and sends every row action to a flow chosen
 * by the row's product. Each row keeps its detail as a JSON string in `works`, and each action
 * parses it again at the moment it is used. Taps on a row or its child views lead to router
 * navigation, dialog fragments or presenter calls, and presenter results come back through the
 * VideoWorkView overrides. EventBus events schedule a refresh after 500 ms, which waits while the
 * fragment is not visible to the user. After each list load, a Handler polls render progress for
 * the video rows. The state shared between these paths is `sceneList` (the same list the adapter
 * holds), the `isLoading` and `pendingRefresh` flags, the poll budget `retryCount`, and
 * `selectedBean`, which `enableWork` reads later.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import account.AccountManager
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banner.BannerUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.buy.ld.download.LdImageDownloader
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds
import cn.talbenia.eqxiu.lib.common.domain.AllSceneBean
import cn.talbenia.eqxiu.lib.common.domain.Banner
import cn.talbenia.eqxiu.lib.common.domain.HdWork
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatusDetail
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.download.VideoDownloadProgressDialog
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.PublishUtils
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.main.R
import cn.talbenia.eqxiu.module.main.common.LoginPcHintDialogFragment
import cn.talbenia.eqxiu.module.main.scene.BaseSceneFragment
import cn.talbenia.eqxiu.module.main.scene.manage.data.WorkDataManager
import cn.talbenia.eqxiu.module.main.scene.manage.h5.H5sWorkManager
import cn.talbenia.eqxiu.module.main.scene.manage.ld.QuadeVikManager
import cn.talbenia.eqxiu.module.main.scene.manage.video.VideoWorkManager
import cn.talbenia.eqxiu.module.main.scene.preview.ScenePreviewActivity
import cn.talbenia.eqxiu.module.main.share.WorkShareDialogFragment
import cn.talbenia.eqxiu.module.main.share.download.VideoDownloadDialogFragment
import cn.talbenia.eqxiu.module.main.video.simple.SimplePreviewTemplateActivity
import cn.talbenia.eqxiu.module.main.video.work.VideoWorkPreviewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import app.router.RouterUtils
import state.AccountUpdateEvent
import state.CouponEvent
import state.QuadeVikState
import state.PublishEvent
import state.SceneEvent
import state.SceneEditState
import state.SceneState
import state.SceneUpdateEvent
import state.ShowCreateEvent
import state.ShowCreateSceneEvent
import state.TabSwitchEvent
import state.VideoWorkState
import app.statistics.StatisticsTracker as BannerStatistics
import app.config2.AppStateStore
import app.util.JsonUtils
import app.util.NetworkUtils
import app.util.PreferenceUtils
import app.util.SessionCookies
import app.util.ViewUtils

/**
 * Lists all of the user's works. Each row's `works` JSON is parsed according to `product`: video
 * as VideoWork, print as QuadeVik, hd as HdWork, and anything else as Scene.
 */
open class AllSceneFragment : BaseSceneFragment<AllScenePresenter>(), View.OnClickListener, VideoWorkView {

    private var ivCollect: View? = null

    private var ivRecycle: View? = null

    private var ivMyWorkClose: View? = null

    private var tvNoWorksFind: TextView? = null

    private var loadingView: LoadingView? = null

    private var ptr: SmartRefreshLayout? = null

    private var rvScene: RecyclerView? = null

    private var noSceneTip: View? = null

    private var llMyWorkParent: View? = null

    private var ivSceneGroup: View? = null

    private var llNotWork: View? = null

    private var llTransferWorkTips: View? = null

    private var tvNoWorksFindSecond: TextView? = null
    /**
     * Row the user last acted on; set by a row click, by h5 sharing and by ebook or hd sharing.
     * `enableWork` reads it when a dialog is confirmed, so it has to point at the intended row
     * before that confirm fires.
     */
    private var selectedBean: AllSceneBean? = null
    /**
     * Blocks overlapping refreshes: `refreshData` sets it, and only `onSceneListLoaded` (once the
     * fragment is added) or `onRenderCancel` clears it.
     */
    private var isLoading: Boolean = false

    /**
     * When non-null, a tap on `ll_my_work_parent` opens this banner and records the tap at
     * position 0.
     */
    private var banner: Banner? = null

    private var tvAllSceneType: TextView? = null

    private var tvAllWorkDesc: TextView? = null

    /**
     * The adapter is built on this same instance, so `onSceneListLoaded` refills it in place
     * (clear then addAll) and only needs to notify the adapter, not replace it.
     */
    private var sceneList: ArrayList<AllSceneBean> = ArrayList()

    private var adapter: AllSceneAdapter? = null

    private var noSceneListTip: TextView? = null

    private var tvGoCreate: TextView? = null

    /**
     * Set when a refresh was asked for while the fragment was hidden; `setUserVisibleHint` uses it
     * up the next time the fragment becomes visible.
     */
    private var pendingRefresh = false

    /**
     * Counts the delayed polls `onRenderFinish` has scheduled since the last list load; it stops
     * scheduling once this reaches 5.
     */
    private var retryCount = 0

    override fun createPresenter(): AllScenePresenter {
        return AllScenePresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Looks up every view by id. Later code dereferences most of them with `!!`, so the layout
     * must contain each id bound here.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivCollect = rootView.findViewById<View>(R.id.iv_collect)
        ivRecycle = rootView.findViewById<View>(R.id.iv_recycle)
        ivMyWorkClose = rootView.findViewById<View>(R.id.iv_my_work_close)
        tvNoWorksFind = rootView.findViewById<TextView>(R.id.tv_no_works_find)
        loadingView = rootView.findViewById<LoadingView>(R.id.loading_view)
        ptr = rootView.findViewById<SmartRefreshLayout>(R.id.ptr)
        rvScene = rootView.findViewById<RecyclerView>(R.id.rv_scene)
        noSceneTip = rootView.findViewById<View>(R.id.no_scene_tip)
        llMyWorkParent = rootView.findViewById<View>(R.id.ll_my_work_parent)
        ivSceneGroup = rootView.findViewById<View>(R.id.iv_scene_group)
        tvAllSceneType = rootView.findViewById<TextView>(R.id.tv_allscene_type)
        tvAllWorkDesc = rootView.findViewById<TextView>(R.id.tv_all_work_desc)
        llNotWork = rootView.findViewById<View>(R.id.ll_not_work)
        llTransferWorkTips = rootView.findViewById<View>(R.id.ll_transfer_work_tips)
        tvGoCreate = rootView.findViewById<TextView>(R.id.tv_go_create)
    }

    override fun initData() {
        // The banner area starts hidden. `onClick` only opens a banner when the field `banner` is
        // non-null.
        llMyWorkParent!!.visibility = View.GONE

        val string = ViewUtils.getString(R.string.no_work_find_click_here)

        val spanString = SpannableString(string)
        val span = UnderlineSpan()
        // Underlines the whole help text, from index 0 to its length, with no span flags.
        spanString.setSpan(span, 0, string.length, 0)

        tvNoWorksFind!!.text = spanString
        tvNoWorksFindSecond?.text = spanString
        showRecentWorksHeader()
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        // `onDestroyView` undoes it.
        val eventBus = mEventBus
        if (eventBus != null && !eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
        // The whole list arrives in a single call that replaces `sceneList`, so there is nothing
        // to page in.
        ptr!!.setEnableLoadMore(false)
        rvScene!!.layoutManager = LinearLayoutManager(context)
        // Without a session cookie no request is made and the loading view is not switched to its
        // loading state. This first load calls `loadScenes` directly, so `isLoading` stays false.
        if (SessionCookies.hasJSessionId()) {
            loadingView!!.setLoading()
            loadScenes()
        }
    }

    /**
     * Sets up the header for the recent-works view: the group icon is hidden, the title is set to
     * "recent works", and the description and recycle-bin entry are shown.
     */
    private fun showRecentWorksHeader() {
        ivSceneGroup!!.visibility = View.GONE
        tvAllSceneType!!.text = "最近作品"
        tvAllWorkDesc!!.visibility = View.VISIBLE
        ivRecycle!!.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val eventBus = mEventBus
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
        // Every poll is sent as message 0, so this cancels any pending render-progress poll once
        // the view is gone.
        eventHandler.removeMessages(0)
    }

    override fun onSaveSuccess() {
        dismissLoading()
        ViewUtils.showToastRes(R.string.publish_fail)
    }

    override fun onSaveFail() {
        dismissLoading()
        ViewUtils.showToast("开启失败，请重试。")
    }

    /**
     * Wires the header buttons, the reload and pull-to-refresh paths (both go through
     * `refreshData` and its `isLoading` guard) and the row listener. The load-more listener calls
     * `loadScenes` directly, though load-more is turned off in `initData`.
     */
    override fun setListener() {
        ivCollect!!.setOnClickListener(this)
        ivRecycle!!.setOnClickListener(this)
        ivMyWorkClose!!.setOnClickListener(this)
        tvNoWorksFind!!.setOnClickListener(this)
        tvNoWorksFindSecond?.setOnClickListener(this)
        tvGoCreate?.setOnClickListener(this)
        loadingView!!.setReloadListener { refreshData() }
        ptr!!.setOnRefreshListener { refreshData() }
        ptr!!.setOnLoadMoreListener { loadScenes() }
        // One item-touch listener handles both the tap on a whole row and the taps on the buttons
        // inside it; the item is looked up by adapter position.
        rvScene!!.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (ViewUtils.isFastClick()) {
                    return
                }
                // The adapter returns the row at this position. A null row stops the click here
                // instead of throwing.
                val allSceneBean = adapter?.getItem(position) as AllSceneBean? ?: return
                val id = view.id
                // Chooses the action by the id of the child view that was tapped. Ids not listed
                // here do nothing. Two ids each open the red-packet and the reward screens.
                when (id) {
                    R.id.scene_show_wrapper -> {
                        // 点击浏览量
                        handleSceneShow(allSceneBean)
                    }
                    R.id.collect_data_wrapper -> {
                        openDataCollect(allSceneBean)
                    }
                    R.id.ll_prize_wrapper -> {
                        openHdPrize(allSceneBean)
                    }
                    R.id.tv_edit -> {
                        dispatchEdit(allSceneBean)
                    }
                    R.id.ll_my_scene_to_ads -> removeAd(allSceneBean)
                    R.id.scene_share -> {
                        handleShare(allSceneBean)
                    }
                    R.id.scene_data -> showWorkData(allSceneBean)
                    R.id.scene_manage -> manageWork(allSceneBean)
                    R.id.tv_download -> handleDownload(allSceneBean)
                    R.id.rl_red_packet_show_parent, R.id.ll_packet -> showTorviLin(allSceneBean)
                    R.id.rl_give_reward_root, R.id.ll_reward -> handleGiveReward(allSceneBean)
                    else -> {
                    }
                }
            }

            // A tap on the row itself opens a preview (or a publish or enable dialog) for the
            // row's product and then records the row as selected. The dialog's confirm button
            // fires only later, so `enableWork` already sees this row by then.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val bean = adapter?.getItem(position) as AllSceneBean?
                if (bean == null) {
                    return
                }
                dispatchItemClick(bean)
                setSelectedBean(bean)
            }
        })
    }

    /**
     * 查看作品收集工具
     */
    private fun openDataCollect(bean: AllSceneBean) {
        // Opens the data-collection screen. The arguments go in as one bundle under
        // "scene_base_info".
        val postcard = RouterUtils.buildPostcard("/work/data/collect")
        val bundle = Bundle()
        bundle.putString("sceneId", bean.id)

        // Maps the product to the screen's work type: "ls" becomes 3, "form" becomes 1, and every
        // other product, including "video", becomes 0.
        val type = when (bean.product) {
            "ls" -> 3
            "form" -> 1
            else -> 0
        }
        // `hasGoods` is added only when the row carries a value, so the target sees the key as
        // missing rather than false.
        bean.hasGoods?.let {
            bundle.putBoolean("hasGoods", it)
        }
        bundle.putInt("work_type", type)
        // The works JSON is parsed as a Scene whatever the product is.
        bundle.putSerializable("scene", JsonUtils.fromJson(bean.works, Scene::class.java))
        postcard.withBundle("scene_base_info", bundle)
        postcard.navigation()
    }

    /**
     * 轮询视频渲染进度
     */
    private val eventHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            refreshVideoProgress()
        }
    }

    /**
     * 查询列表中视频作品的渲染进度
     */
    private fun refreshVideoProgress() {
        // Skips the query when the fragment is detached or the list is empty. Polling then stops,
        // because only the callbacks that follow a query schedule the next one.
        if (isAdded && !isDetached && sceneList.isNotEmpty()) {
            // Collects only the "video" rows. The ids are joined with commas, so rows 11 (video),
            // 12 (h5) and 13 (video) give "11,13".
            val videoBeans = ArrayList<AllSceneBean>()
            for (bean in sceneList) {
                if (bean.product == "video") {
                    videoBeans.add(bean)
                }
            }
            // With no video rows there is nothing to ask about, so no request is sent and no
            // further poll is scheduled.
            if (videoBeans.isEmpty()) {
                return
            }
            val sb = StringBuilder()
            videoBeans.forEachIndexed { index, bean ->
                if (index > 0) {
                    sb.append(",")
                }
                sb.append(bean.id)
            }
            presenter(this).loadVideoProgress(sb.toString())
        }
    }

    /**
     * Handles the header views. The fast-click guard drops a second tap that comes too soon after
     * the first.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = v.id
        when (id) {
            R.id.iv_collect -> openFavourite()
            R.id.iv_recycle -> openRecycleBin()
            // Opens the banner at position 0 and records the tap only when a banner has been set.
            R.id.ll_my_work_parent -> {
                banner?.let {
                    BannerUtils.openBanner(mActivity, it, 0)
                    BannerStatistics.getInstance().trackBannerTap(mActivity, it, 0)
                }
            }
            // Opens the help page inside the in-app web view, titled "can't find your work? look
            // here".
            R.id.tv_no_works_find -> {
                val intent = Intent()
                intent.setClass(mActivity, LinkWebViewActivity::class.java)
                intent.putExtra("name", "作品找不到了？看这里")
                intent.putExtra("url", "https://pages.example/ls/help")
                startActivity(intent)
            }
            // Asks the host to switch to tab 0 and sends a coupon event; both go through the
            // default EventBus.
            R.id.tv_go_create -> {
                EventBus.getDefault().post(TabSwitchEvent(0))
                EventBus.getDefault().post(CouponEvent())
            }
        }
    }

    private fun openFavourite() {
        RouterUtils.buildPostcard("/sample/favourite").navigation()
    }

    private fun openRecycleBin() {
        RouterUtils.buildPostcard("/work/recycle/bin").withInt("tab_index", 0).navigation()
    }

    /**
     * Each of these work-change events leads to the same refresh, delayed by 500 ms and held back
     * while the fragment is hidden.
     */
    @Subscribe
    fun onEvent(event: SceneUpdateEvent) {
        resumeIfVisibleDelayed()
    }

    @Subscribe
    fun onEvent(event: PublishEvent) {
        resumeIfVisibleDelayed()
    }

    @Subscribe
    fun onEvent(event: VideoWorkState) {
        resumeIfVisibleDelayed()
    }

    @Subscribe
    fun onEvent(event: SceneEditState) {
        resumeIfVisibleDelayed()
    }

    @Subscribe
    fun onEvent(event: SceneState) {
        resumeIfVisibleDelayed()
    }

    @Subscribe
    fun onEvent(event: QuadeVikState) {
        resumeIfVisibleDelayed()
    }

    /**
     * A newly created work also brings up the "edit it on a computer" hint when the event asks for
     * it.
     */
    @Subscribe
    fun onEvent(event: ShowCreateEvent) {
        resumeIfVisibleDelayed()
        if (event.needPcHint) {
            showCreateSuccessHint()
        }
    }

    @Subscribe
    fun onEvent(event: ShowCreateSceneEvent) {
        resumeIfVisibleDelayed()
        if (event.needPcHint) {
            showCreateSuccessHint()
        }
    }

    /**
     * After an account change the loading view is switched to loading first, so the list of the
     * old account is covered until the new list arrives.
     */
    @Subscribe
    fun onEvent(event: AccountUpdateEvent) {
        loadingView!!.setLoading()
        resumeIfVisibleDelayed()
    }

    /**
     * 创建成功后提示到电脑端编辑
     */
    private fun showCreateSuccessHint() {
        LoginPcHintDialogFragment.show(
            childFragmentManager,
            R.drawable.ic_check_blue_108,
            "创建成功",
            "请到电脑端编辑该作品"
        )
    }

    /**
     * Waits 500 ms before checking visibility. Events that arrive while a load is still running
     * end as no-ops, because `refreshData` is guarded by `isLoading`.
     */
    private fun resumeIfVisibleDelayed() {
        ViewUtils.postDelayed(500L) { resumeIfVisible() }
    }

    /**
     * Loads now if the user can see the fragment; otherwise it marks the refresh for
     * `setUserVisibleHint` to run later.
     */
    private fun resumeIfVisible() {
        if (userVisibleHint) {
            refreshData()
            pendingRefresh = false
        } else {
            pendingRefresh = true
        }
    }

    /**
     * Only one list request runs at a time. If neither `onSceneListLoaded` nor `onRenderCancel`
     * arrives, `isLoading` stays true and later refreshes are ignored.
     */
    fun refreshData() {
        if (isLoading) {
            return
        }
        isLoading = true
        loadScenes()
    }

    /**
     * The one place the list request is issued. Subclasses may override it; it does not touch
     * `isLoading`.
     */
    internal open fun loadScenes() {
        presenter(this).loadAllScenes()
    }

    /**
     * Runs a refresh that was put off while the fragment was hidden, and clears the flag so it
     * runs only once.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && pendingRefresh) {
            refreshData()
            pendingRefresh = false
        }
    }

    /**
     * Replaces the whole list with `scenes`, updates the empty-state views, and restarts video
     * render polling from a fresh budget.
     */
    override fun onSceneListLoaded(scenes: List<AllSceneBean>, repeatSize: Int?, barInfo: String?) {
        // A result that arrives after detach is dropped before `isLoading` is cleared, so that
        // flag stays set in that case.
        if (!isAdded) return
        isLoading = false
        // Stores whether the response carried non-empty `barInfo` as the shared "praise_url_flag"
        // preference: true for any non-empty text, false for null or "".
        if (!barInfo.isNullOrEmpty()) {
            PreferenceUtils.putCommBoolean("praise_url_flag", true)
        } else {
            PreferenceUtils.putCommBoolean("praise_url_flag", false)
        }
        // Scrolls to the top before the contents change, so the view does not keep an offset from
        // the old list.
        rvScene!!.scrollToPosition(0)
        this.sceneList.clear()
        this.sceneList.addAll(scenes)

        // The adapter is created on the first result and bound to `sceneList`. Later results only
        // need a notify, because the same list was refilled.
        if (adapter == null) {
            adapter = AllSceneAdapter(R.layout.item_my_scene, sceneList, false)
            rvScene!!.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }

        loadingView!!.setLoadFinish()
        ptr!!.finishRefresh()

        // The works-list hint is shown only when rows exist. The no-work tip is shown when the
        // list is empty; the `ll_not_work` view is hidden only in the non-empty case.
        if (scenes.isEmpty()) {
            noSceneListTip?.visibility = View.GONE
            if (sceneList.isEmpty()) {
                noSceneTip!!.visibility = View.VISIBLE
            } else {
                noSceneTip!!.visibility = View.GONE
            }
        } else {
            noSceneListTip?.visibility = View.VISIBLE
            noSceneTip!!.visibility = View.GONE
            llNotWork!!.visibility = View.GONE
        }
        // Cancels any pending poll, gives `onRenderFinish` a fresh budget of 5 retries, and
        // queries render progress at once for the new rows.
        eventHandler.removeMessages(0)
        retryCount = 0
        eventHandler.sendEmptyMessage(0)
    }

    override fun onLoadStart() {
        ViewUtils.showToastRes(R.string.load_fail)
    }

    /**
     * Sends a PublishEvent, which this fragment also subscribes to, so the list reloads about 500
     * ms later.
     */
    override fun onRenderStart() {
        dismissLoading()
        ViewUtils.showToast("开启成功")
        EventBus.getDefault().post(PublishEvent())
    }

    /**
     * Schedules the next poll 3 s out, up to five times per list load. After a load, calls 1 to 5
     * each schedule a poll and raise `retryCount` to 5; a sixth call schedules nothing.
     */
    override fun onRenderFinish() {
        eventHandler.removeMessages(0)
        if (retryCount < 5) {
            retryCount++
            eventHandler.sendEmptyMessageDelayed(0, 3000)
        }
    }

    /**
     * Merges the returned progress into the matching video rows, then keeps polling every 3 s
     * while any returned entry is still submitted or rendering. These reschedules do not count
     * against `retryCount`.
     */
    override fun updateRenderProgress(renderProgressList: List<VideoRenderProgress>) {

        for (i in sceneList) {
            for (progress in renderProgressList) {
                // Matches a video row whose id equals the progress id as a string; a null progress
                // id becomes "". Only video rows are compared, once for each entry returned.
                if (i.product == "video" && i.id == (progress.id?.toString() ?: "")) {
                    i.renderProgress = progress.renderProgress
                    i.status = progress.status.toString()
                    // The audit status lives inside the works JSON, so the JSON is parsed, changed
                    // and written back into the row. Later actions that parse `works` then see the
                    // new status.
                    val videoWork = JsonUtils.fromJsonType<VideoWork?>(i.works, object : TypeToken<VideoWork?>() {}.type)
                    videoWork?.auditStatus = progress.auditStatus
                    i.works = JsonUtils.toJson(videoWork)
                }
            }
        }
        adapter?.notifyDataSetChanged()
        //是否继续轮询
        var needRetry: Boolean = false
        // The check runs over the returned entries, not over the rows: an entry still submitted or
        // rendering triggers another poll even if no row matched it.
        for (i in renderProgressList) {
            if (i.status == VideoRenderProgress.RenderStatus.RENDER_SUBMIT.value
                || i.status == VideoRenderProgress.RenderStatus.RENDERING.value) {
                needRetry = true
            }
        }
        if (needRetry) {
            eventHandler.removeMessages(0)
            eventHandler.sendEmptyMessageDelayed(0, 3000)
        }
    }

    /**
     * The error message is handed to the illegal-words dialog helper, and the loading indicator is
     * dismissed.
     */
    override fun onError(message: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(childFragmentManager, message)
        dismissLoading()
    }

    /**
     * A rejected result code (by machine or by a person) blocks the download with a long toast.
     * Any other code goes on to the storage-permission request and then the render-status query.
     */
    override fun onVideoWorkPublished(videoWork: VideoWork, resultCode: Int) {
        dismissLoading()
        if (resultCode == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value || resultCode == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
            ViewUtils.showToastLong("作品审核失败，请修改后再下载/分享")
        } else {
            checkPermissionAndDownload(videoWork)
        }
    }

    /**
     * Sends the change event for the scene's kind (lp, form, or h5 as the fallback). These events
     * come back to this fragment's own subscribers and reload the list.
     */
    override fun onSceneUpdated(scene: Scene, isShare: Boolean) {
        if (scene.isLpScene()) {
            EventBus.getDefault().post(SceneEditState())
        } else if (scene.isFormScene()) {
            EventBus.getDefault().post(SceneState())
        } else {
            // h5
            EventBus.getDefault().post(PublishEvent())
        }
        dismissLoading()
        ViewUtils.showToastRes(R.string.publish_success)
        // Marks the in-memory scene as just published and under passive audit (publish time is the
        // current epoch millis as text), so the share dialog or preview that follows gets these
        // values.
        scene.appStatus = -1
        scene.publishTime = "" + System.currentTimeMillis()
        scene.checkStatus = WorkStatus.AUDIT_STATUS_AUDITING_PASSIVE.value
        if (isShare) {
            showShareDialog(scene)
        } else {
            openPreview(scene)
        }
    }

    /**
     * 预览作品
     */
    internal fun openPreview(scene: Scene) {
        // The preview gets both the id and the whole scene as JSON, so it does not have to fetch
        // the scene again.
        val previewIntent = Intent(activity, ScenePreviewActivity::class.java)
        previewIntent.putExtra("sceneId", scene.id)
        previewIntent.putExtra("SceneJson", JsonUtils.toJson(scene))
        startActivity(previewIntent)
    }

    /**
     *下载视频作品
     */
    internal fun downloadVideoWork(allSceneBean: AllSceneBean) {
        // A row whose works JSON does not parse as a VideoWork is ignored.
        val videoWork = JsonUtils.fromJsonType<VideoWork?>(allSceneBean.works, object : TypeToken<VideoWork?>() {}.type)
            ?: return
        if (allSceneBean.status != VideoRenderProgress.RenderStatus.RENDER_SUBMIT.value.toString()
            && allSceneBean.status != VideoRenderProgress.RenderStatus.RENDERING.value.toString()) {
            if (allSceneBean.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value.toString()) {
                if (videoWork.auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value
                    || videoWork.auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
                    showInfo("作品审核失败，请修改后再下载/分享")
                    return
                }
                if (videoWork.auditStatus == WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value
                    || videoWork.auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
                    showInfo("作品审核中，暂不支持下载，请稍后再试")
                    return
                }
                showLoading()
                PublishUtils.requestCopyrightCheck(videoWork.id.toString(), 3) { isCopyRight ->
                    if (isCopyRight) {
                        dismissLoading()
                        PublishUtils.showOfflineMaterialWarning(childFragmentManager) { editVideo(allSceneBean) }
                    } else {
                        requestVideoUrl(videoWork)
                    }
                }
            } else {
                showInfo("未完成作品，暂不支持下载")
            }
        } else {
            showInfo("视频渲染中，请稍后再试")
        }
    }

    /**
     * 下载Ld作品
     */
    internal fun downloadLd(allSceneBean: AllSceneBean) {
        // Stops when the helper says a phone number must be bound first; that helper decides what
        // the user sees.
        if (PhoneUtils.needBindPhone(activity)) {
            return
        }
        val quadeVik =
            JsonUtils.fromJsonType<QuadeVik?>(allSceneBean.works, object : TypeToken<QuadeVik?>() {}.type) ?: return
        // For this type the audit status is read from `isShare`. Rejected works are refused, and
        // works under audit after a rejection are told to wait.
        if (quadeVik.isShare == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value || quadeVik.isShare == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
            showInfo("作品审核失败，请修改后再下载/分享")
            return
        }
        if (quadeVik.isShare == WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value
            || quadeVik.isShare == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
            showInfo("作品审核中，暂不支持下载，请稍后再试")
            return
        }
        showLoading()
        PublishUtils.requestCopyrightCheck(quadeVik.id.toString(), 13) { hasOffline ->
            dismissLoading()
            if (hasOffline) {
                PublishUtils.showOfflineMaterialWarning(childFragmentManager) { editQuadeVik(allSceneBean) }
            } else {
                LdImageDownloader(mActivity, quadeVik).start()
            }
        }
    }

    //视频下载
    private fun downloadVideo(work: VideoWork) {
        // Enterprise users get the progress dialog straight away, using `previewUrl`. Everyone
        // else gets the download dialog fragment, which receives duration, URL, id, cover, product
        // id and creator as arguments.
        if (AccountManager.getInstance().isEnterpriseUser()) {
            VideoDownloadProgressDialog.newInstance(work.previewUrl, work.title, false, work.id.toString())
                .show(childFragmentManager, VideoDownloadProgressDialog::class.java.name)
        } else {
            val downloadDialogFragment = VideoDownloadDialogFragment()
            val bundle = Bundle()
            bundle.putDouble("video_duration", work.videoDuration)
            bundle.putString("video_url", work.previewUrl)
            bundle.putString("sceneId", work.id.toString())
            bundle.putString("share_cover", work.coverImg)
            bundle.putInt("product_id", work.mallProductId)
            bundle.putString("product_creator", work.artistUid)
            downloadDialogFragment.arguments = bundle
            downloadDialogFragment.show(childFragmentManager, VideoDownloadDialogFragment::class.java.simpleName)
        }
    }

    private fun checkPermissionAndDownload(work: VideoWork) {
        // The render-status request is sent only from the permission callback, so nothing is
        // queried until storage access is granted.
        PermissionRequester.requestStoragePermission(mActivity) { requestVideoRender(work) }
    }

    /**
     * The middle button goes on with the version that is currently published (share or preview).
     * Confirm publishes first, through `handlePublish`, with the same `isShare`. Cancel does
     * nothing.
     */
    private fun showUnpublishDialog(scene: Scene, isShare: Boolean) {
        val dialog = EqxiuCommonDialog()
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onBetweenClicked() {
                if (isShare) {
                    showShareDialog(scene)
                } else {
                    openPreview(scene)
                }
            }

            override fun onConfirmClicked() {
                handlePublish(scene, isShare)
            }

            override fun onCancelClicked() {}
        })
        dialog.setViewBinder(PublishPromptDialogViewBinder(isShare))
        dialog.show(requireFragmentManager(), "CommonDialog")
    }

    private fun requestVideoUrl(scene: VideoWork) {
        presenter(this).queryCheckStatus(scene)
    }

    private fun requestVideoDownload(id: Long, videoDownloadLink: String) {
        // Passes the work id as a string, the resolved link, and the fixed third argument "1".
        presenter(this).submitVideoUrl(id.toString(), videoDownloadLink, "1")
    }

    internal fun requestVideoRender(scene: VideoWork) {
        presenter(this).loadRenderStatus(scene)
    }

    /**
     * The progress dialog is built up front and shown in both branches. On Wi-Fi the download
     * starts at once; on other networks a warning dialog asks first, and only "continue" submits
     * the URL and records the statistic.
     */
    internal fun startVideoDownload(videoUrl: String, videoWork: VideoWork) {
        //弹出进度条
        val simpleProgressFragment =
            VideoDownloadProgressDialog.newInstance(videoUrl, null, false, null)
        if (NetworkUtils.isWifiConnected()) {
            simpleProgressFragment.show(childFragmentManager, VideoDownloadProgressDialog::class.java.name)
            requestVideoDownload(videoWork.id, videoUrl)
            statVideoDownload(videoWork, videoWork.id.toString())
        } else {
            AlertDialog.Builder(context)
                .setTitle("提醒")
                .setMessage("当前为非WIFI环境，继续下载将消耗流量")
                .setPositiveButton("继续下载") { _, _ ->
                    simpleProgressFragment.show(requireFragmentManager(), VideoDownloadProgressDialog::class.java.name)
                    requestVideoDownload(videoWork.id, videoUrl)
                    statVideoDownload(videoWork, videoWork.id.toString())
                }
                .setNegativeButton("取消下载", null)
                .show()
        }
    }

    private fun statVideoDownload(videoWork: VideoWork, lastTag: String) {
        // Maps the work's platform to the client label sent with the statistic: 1 becomes "PC", 6
        // becomes "Applet", and any other value becomes "APP".
        val clientType = when (videoWork.platform) {
            1 -> "PC"
            6 -> "Applet"
            else -> "APP"
        }
        // Records a local video download of type MP4 at standard definition, with the video's
        // duration and the work id as the tag.
        StatisticsTracker.reportLocalDownload(context, lastTag, videoWork.videoDuration.toString(),
            "作品列表视频下载", "video", view, "video", "MP4", "标清", StatisticsTracker.defaultValue, "0", clientType)
    }

    /**
     * Fills the shared no-permission message with "work enable"; `onRefreshComplete` below fills
     * it with "work publish".
     */
    override fun onPreviewReady() {
        dismissLoading()
        ViewUtils.showToast(
            ViewUtils.getStringOrDefault(
                R.string.no_power_tip,
                "作品开启"
            )
        )
    }

    override fun onRefreshComplete() {
        dismissLoading()
        ViewUtils.showToast(
            ViewUtils.getStringOrDefault(
                R.string.no_power_tip,
                "作品发布"
            )
        )
    }

    /**
     * 移除作品广告
     */
    private fun removeAd(allSceneBean: AllSceneBean) {
        if (allSceneBean.product == "video") {
            val work = JsonUtils.fromJsonType<VideoWork?>(allSceneBean.works, object : TypeToken<VideoWork?>() {}.type)
                ?: return
            val videoId = work.id
            val postcard = RouterUtils.buildPostcard("/work/remove/new/ad")
            postcard.withLong("video_id", videoId)
            postcard.navigation()
        } else {
            val scene = JsonUtils.fromJsonType<Scene?>(allSceneBean.works, object : TypeToken<Scene?>() {}.type)
                ?: return
            // The checks run form, then lp, then h5. Only the explicit h5 case also records the
            // ad-code click; a scene that is none of these still posts "h5", without the
            // statistic.
            if (scene.isFormScene()) {
                EventBus.getDefault().post(
                    SceneEvent(
                        "form",
                        scene
                    )
                )
            } else if (scene.isLpScene()) {
                EventBus.getDefault().post(
                    SceneEvent(
                        "lp",
                        scene
                    )
                )
            } else if (scene.isH5Scene()) {
                EventBus.getDefault().post(
                    SceneEvent(
                        "h5",
                        scene
                    )
                )
                StatisticsTracker.setAdCodeAndReportClick("892", "去广告")
            } else {
                EventBus.getDefault().post(
                    SceneEvent(
                        "h5",
                        scene
                    )
                )
            }
        }
    }

    /**
     *作品预览
     */
    private fun dispatchItemClick(allSceneBean: AllSceneBean) {
        // "print", "ebook" and "hd" each have their own preview path. Every other product is
        // treated as a Scene, which may then ask to publish or enable the work first.
        when (allSceneBean.product) {
            "video" -> previewVideo(allSceneBean)
            "print" -> previewLd(allSceneBean)
            "ebook" -> previewEBook(allSceneBean)
            "hd" -> previewWonderfulWork(allSceneBean)
            else -> dealPreview(allSceneBean)
        }
    }

    private fun dealPreview(allSceneBean: AllSceneBean) {
        val scene = JsonUtils.fromJsonType<Scene?>(allSceneBean.works, object : TypeToken<Scene?>() {}.type)
            ?: return
        // The author's name and avatar are copied from the row onto the parsed scene, so screens
        // opened from here can show them.
        scene.authorNickName = allSceneBean.authorNickName
        scene.authorAvatar = allSceneBean.authorAvatar
        // An unpublished work needs a bound phone, then offers "publish and preview" (tag 1,
        // publish on confirm). A closed work offers "open then preview" (tag 2, `enableWork` on
        // confirm). Any other status goes straight on.
        if (scene.workStatus == WorkStatus.WORK_STATUS_NO_PUBLISH.value) {
            if (PhoneUtils.needBindPhone(activity)) {
                return
            }
            val openText = ViewUtils.getString(R.string.publish_and_preview)
            val closed = ViewUtils.getString(R.string.publish_then_preview)
            showCommonDialog(8, 0, openText, closed, 1, scene, false)
        } else if (scene.workStatus == WorkStatus.WORK_STATUS_CLOSED.value) {
            val openText = "确定"
            val closed = ViewUtils.getString(R.string.open_then_preview)
            showCommonDialog(8, 0, openText, closed, 2, scene, false)
        } else {
            shareOrOpenScene(scene, false)
        }
    }

    /**
     * 查看作品数据
     */
    private fun showWorkData(allSceneBean: AllSceneBean) {
        // Any product is parsed as a Scene here. The data dialog is shown on the host activity's
        // fragment manager, which requires the context to be a BaseActivity.
        val scene = JsonUtils.fromJsonType<Scene?>(allSceneBean.works, object : TypeToken<Scene?>() {}.type)
            ?: return
        scene.authorNickName = allSceneBean.authorNickName
        scene.authorAvatar = allSceneBean.authorAvatar
        val dialogFragment = WorkDataManager()
        val fragmentParams = Bundle()
        fragmentParams.putSerializable("scene", scene)
        dialogFragment.arguments = fragmentParams
        dialogFragment.show((context as BaseActivity<*>).supportFragmentManager, "")
    }

    /**
     * 管理
     */
    private fun manageWork(bean: AllSceneBean) {
        // "print" and "video" get their own managers; every other product gets the h5 manager.
        when (bean.product) {
            "print" -> manageQuadeVik(bean)
            "video" -> handleVideoManage(bean)
            else -> manageH5(bean)
        }
    }

    private fun manageQuadeVik(bean: AllSceneBean) {
        val work = JsonUtils.fromJsonType<QuadeVik?>(bean.works, object : TypeToken<QuadeVik?>() {}.type)
            ?: return
        val managerFragment = QuadeVikManager()
        managerFragment.setWork(work)
        managerFragment.show(childFragmentManager, QuadeVikManager::class.java.simpleName)
    }

    /**
     * 发布并分享/打开作品并分享
     */
    private fun handleShareScene(allSceneBean: AllSceneBean) {
        // Records the row first, because the closed-work dialog's confirm calls `enableWork`,
        // which reads `selectedBean`.
        this.selectedBean = allSceneBean
        val scene = JsonUtils.fromJsonType<Scene?>(allSceneBean.works, object : TypeToken<Scene?>() {}.type)
        if (scene == null) return
        scene.authorNickName = allSceneBean.authorNickName
        scene.authorAvatar = allSceneBean.authorAvatar
        if (scene.workStatus == WorkStatus.WORK_STATUS_NO_PUBLISH.value) {
            val openText = ViewUtils.getString(R.string.publish_and_share)
            val closed = ViewUtils.getString(R.string.publish_all_then_share)
            showCommonDialog(8, 0, openText, closed, 1, scene, true)
        } else if (scene.workStatus == WorkStatus.WORK_STATUS_CLOSED.value) {
            val openText = "确定"
            val closed = ViewUtils.getString(R.string.open_then_share)
            showCommonDialog(8, 0, openText, closed, 2, scene, false)
        } else {
            shareOrOpenScene(scene, true)
        }
    }

    /**
     * 发布或者打开作品
     */
    private fun shareOrOpenScene(scene: Scene, isShare: Boolean) {
        // Works with unpublished edits first ask whether to publish. The middle button continues with
        // the currently published version.
        if (scene.hasUnpublishContent()) {
            showUnpublishDialog(scene, isShare)
        } else {
            if (isShare) {
                showShareDialog(scene)
            } else {
                openPreview(scene)
            }
        }
    }

    /**
     * 分享作品
     */
    internal fun showShareDialog(scene: Scene) {
        // Uses `cover` when it is non-empty and otherwise the scene image's `imgSrc`. When both
        // are missing, no cover key is put in the bundle.
        var shareCover: String? = null
        shareCover = if (TextUtils.isEmpty(scene.cover)) {
            scene.image?.imgSrc
        } else {
            scene.cover
        }
        val workShareDialogFragment = WorkShareDialogFragment()
        val bundle = Bundle()
        // The share type follows `worksType`: 1 is form, 3 is lp, and every other value is h5.
        // Only the h5 case adds `share_from`.
        when (scene.worksType) {
            1 -> bundle.putString(
                "share_type",
                "share_type_form"
            )
            3 -> bundle.putString(
                "share_type",
                "share_type_lp"
            )
            else -> {
                bundle.putString(
                    "share_type",
                    "share_type_h5"
                )
                bundle.putString("share_from", "h5")
            }
        }
        if (shareCover != null) {
            bundle.putString("share_cover", PictureUtil.toCutUrl(shareCover))
        }
        bundle.putString("share_desc", scene.description)
        bundle.putString("share_title", scene.shareTitle)
        bundle.putString("share_url", scene.scenePreviewUrl)
        bundle.putString("sceneId", scene.id)
        bundle.putBoolean("show_generate_qr_code", true)
        bundle.putBoolean("show_save_as_image", true)
        workShareDialogFragment.arguments = bundle
        workShareDialogFragment.setScene(scene)
        // Any exception thrown by `show` is discarded, so the dialog simply does not appear.
        try {
            workShareDialogFragment.show(childFragmentManager, "")
        } catch (e: Exception) {
        }

    }

    /**
     * 处理分享弹窗
     */
    private fun handleShare(allSceneBean: AllSceneBean) {
        // Sharing of any product requires a bound phone first.
        if (PhoneUtils.needBindPhone(activity)) {
            return
        }
        dispatchShare(allSceneBean)
    }

    private fun dispatchShare(allSceneBean: AllSceneBean) {
        // "print" rows have no share action, so the tap does nothing.
        when (allSceneBean.product) {
            "video" -> shareVideo(allSceneBean)
            "print" -> {
            }
            "ebook" -> shareEBookWork(allSceneBean)
            "hd" -> manageh5wonderful(allSceneBean)
            else -> handleShareScene(allSceneBean)
        }
    }

    /**
     *跳转编辑视频作品
     */
    private fun editVideoWork(scene: VideoWork) {
        // Products 202 and 203 open the simple video editor, with the id and edit type only. All
        // other products open the full editor, which also gets platform and product.
        if (203L != scene.product && 202L != scene.product) {
            val postcard = RouterUtils.buildPostcard("/ldv/video/editor")
            postcard.withLong("video_id", scene.id)
            postcard.withInt("edit_type", 0)
            postcard.withInt("work_platform", scene.platform)
            postcard.withLong("work_product", scene.product)
            postcard.navigation()
        } else {
            val postcard = RouterUtils.buildPostcard("/ldv/video/simple")
            postcard.withLong("video_id", scene.id)
            postcard.withInt("edit_type", 0)
            postcard.navigation()
        }
    }

    internal fun editVideo(bean: AllSceneBean) {
        val scene = JsonUtils.fromJsonType<VideoWork?>(bean.works, object : TypeToken<VideoWork?>() {}.type)
            ?: return
        // Refuses in this order: a platform other than 3, 2 or 6 (edit on a computer); product
        // 211; a video still rendering; and a work under active audit, which brings up the audit
        // dialog.
        if (scene.platform != 3 && scene.platform != 2 && scene.platform != 6) {
            ViewUtils.showToast("暂不支持编辑，请到电脑端编辑视频")
            return
        }
        if (scene.product == 211L) {
            ViewUtils.showToast("暂不支持编辑")
            return
        }
        if (bean.status == VideoRenderProgress.RenderStatus.RENDER_SUBMIT.value.toString() ||
            bean.status == VideoRenderProgress.RenderStatus.RENDERING.value.toString()) {
            showInfo("视频渲染中，请稍后再试")
            return
        }
        if (scene.auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value ||
            scene.auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
            val build = AuditDialog.AuditDialogBuilder()
            build.setMessage("当前作品正在审核中，暂不支持编辑。审核时间预计30分钟，如需编辑请联系客服：010-12345678")
            build.setTitle("审核中")
            build.build().showDialog(childFragmentManager)
            return
        }

        // Enterprise users and product 210 open the editor at once. Everyone else first asks the
        // presenter for the render status, with `true` as the second argument. That true case
        // matches the `isEdit` branch of `onRenderStatusChanged`.
        if (AccountManager.getInstance().isEnterpriseUser() || scene.product == 210L) {
            editVideoWork(scene)
        } else {
            presenter(this).loadRenderStatus(scene, true)
        }
    }

    /**
     *处理视频的最新渲染状态
     */
    override fun onRenderStatusChanged(videoRenderStatusDetail: VideoRenderStatusDetail, videoWork: VideoWork, isEdit: Boolean) {
        if (isEdit) {
            if (videoRenderStatusDetail.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value && !TextUtils.isEmpty(
                    videoRenderStatusDetail.url
                )
            ) {
                // The warning says that changing the content means paying again for a
                // watermark-free download. The positive button is labelled "cancel" and does
                // nothing; the negative button, "continue editing", opens the editor.
                AlertDialog.Builder(context)
                    .setMessage("此视频已生成，若要对内容进行修改，重新下载无水印视频时需再次付费。")
                    .setPositiveButton("取消", null)
                    .setNegativeButton(
                        "继续编辑"
                    ) { _: DialogInterface?, _: Int -> editVideoWork(videoWork) }
                    .show()
            } else {
                editVideoWork(videoWork)
            }
        } else {
            val videoDownloadLink =
                FileUrlUtil.resolveUrl(videoRenderStatusDetail.url)
            // The direct download needs both a non-empty raw URL and a non-null resolved link. If
            // either is missing, it falls back to `downloadVideo`, which works from `previewUrl`.
            if (!TextUtils.isEmpty(videoRenderStatusDetail.url) && videoDownloadLink != null) {
                startVideoDownload(videoDownloadLink, videoWork)
            } else {
                downloadVideo(videoWork)
            }
        }
    }

    override fun onGetVideoWorkFail(response: ResultBean<*, *, VideoWork>?) {
        showInfo("预览失败，请重试")
    }

    /**
     * Stores a one-item sample list in the app state, so the template preview opened at page 0
     * shows this work. Product 203 selects the flash card category; any other product selects the
     * point card category.
     */
    override fun onVideoWorkLoaded(result: ResultBean<*, *, VideoWork>) {
        val scene = result.obj ?: return
        val categoryId = if (scene.product == 203L) { SampleCategoryIds.VIDEO_CARD_FLASH.categoryId } else { SampleCategoryIds.VIDEO_CARD_POINT.categoryId }
        AppStateStore.instance.setVideoSamples(arrayListOf<VideoSample>(toVideoSample(scene)))
        val intent = Intent(activity, SimplePreviewTemplateActivity::class.java)
        intent.putExtra("page_index", 0)
        intent.putExtra("video_type", categoryId)
        intent.putExtra("edit_type", 0)
        startActivity(intent)
    }

    /**
     * Ends a list load that did not deliver and clears `isLoading`. Before any list has loaded (no
     * adapter yet), the loading view switches to its failed state; otherwise only the
     * pull-to-refresh is finished, as failed.
     */
    override fun onRenderCancel() {
        isLoading = false
        if (adapter == null) {
            loadingView!!.setLoadFail()
        } else {
            ptr!!.finishRefresh(false)
        }
    }

    /**
     *预览视频
     */
    private fun previewVideo(allSceneBean: AllSceneBean) {
        val scene: VideoWork? = JsonUtils.fromJsonType<VideoWork?>(
            allSceneBean.works, object : TypeToken<VideoWork?>() {}.type
        )
        if (scene == null) return
        // Only a video whose row status is render success can be previewed; every other status
        // shows "not generated yet".
        if (allSceneBean.status != VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value.toString()) {
            showInfo("视频尚未生成，暂不可预览")
            return
        }

        // Products 202 and 203 are fetched through the presenter before they are shown
        // (`loadVideoWork` takes the id as a Long). Every other product opens the video preview
        // activity directly with that id.
        if (203L != scene.product && 202L != scene.product) {
            val intent = Intent(activity, VideoWorkPreviewActivity::class.java)
            allSceneBean.id?.let { intent.putExtra("video_id", it.toLong()) }
            startActivity(intent)
        } else {
            requestVideoOpen(allSceneBean)
        }
    }

    private fun requestVideoOpen(bean: AllSceneBean) {
        bean.id?.let { presenter(this).loadVideoWork(it.toLong()) }
    }

    /**
     * 分享视频作品
     */
    private fun shareVideo(allSceneBean: AllSceneBean) {
        val scene = JsonUtils.fromJsonType<VideoWork?>(allSceneBean.works, object : TypeToken<VideoWork?>() {}.type)
            ?: return
        // Refuses unfinished videos, rejected audits, and audits still running after a rejection,
        // in that order, each with its own message.
        if (allSceneBean.status != VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value.toString()) {
            showInfo("未完成作品，暂不支持分享")
            return
        }
        if (scene.auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value || scene.auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
            showInfo("作品审核失败，请修改后再下载/分享")
            return
        }
        if (scene.auditStatus == WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value || scene.auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
            showInfo("作品审核中，暂不支持分享，请稍后再试")
            return
        }
        // The dialog gets the VideoWork object itself and cover type 0. The bundle carries the
        // video's share text, URL, platform and playback fields, and hides the centre icon of the
        // QR code.
        val workShareDialogFragment = WorkShareDialogFragment()
        workShareDialogFragment.setVideoWork(scene)
        workShareDialogFragment.setCoverType(0)

        val bundle = Bundle()
        bundle.putString("share_type", "share_type_video")
        bundle.putInt("share_platform", scene.platform)
        bundle.putString("sceneId", scene.id.toString())
        bundle.putString("share_cover", scene.coverImg)
        bundle.putString("share_desc", scene.videoDescribe)
        bundle.putString("share_title", scene.title)
        bundle.putString("share_url", scene.shareUrl)
        bundle.putString("share_from", "video")
        bundle.putBoolean("show_generate_qr_code", true)
        bundle.putBoolean("hide_qr_code_center_icon", true)
        bundle.putString("video_url", scene.previewUrl)
        bundle.putDouble("video_duration", scene.videoDuration)
        workShareDialogFragment.arguments = bundle
        workShareDialogFragment.show(
            childFragmentManager,
            WorkShareDialogFragment.tag()
        )
    }

    /**
     * Builds a sample from the work. Both `coverImg` and `cover` take the work's cover image,
     * `code` comes from `playCode`, and the category follows the same 203 rule as
     * `onVideoWorkLoaded`.
     */
    private fun toVideoSample(work: VideoWork): VideoSample {
        val categoryId = if (work.product == 203L) { SampleCategoryIds.VIDEO_CARD_FLASH.categoryId } else { SampleCategoryIds.VIDEO_CARD_POINT.categoryId }
        return VideoSample(coverImg = work.coverImg, cover = work.coverImg, id = work.id, previewUrl = work.previewUrl, title = work.title, videoDescribe = work.videoDescribe, code = work.playCode, videoDuration = work.videoDuration, labelId = categoryId, transverse = work.transverse, auditStatus = work.auditStatus)
    }

    /**
     *编辑作品
     */
    private fun dispatchEdit(allSceneBean: AllSceneBean) {
        // "ebook" and "hd" works can only be edited on a computer, so they get the hint dialog.
        // Products with no case of their own go through the Scene editing path.
        when (allSceneBean.product) {
            "video" -> editVideo(allSceneBean)
            "print" -> {
                editQuadeVik(allSceneBean)
            }
            "ebook" -> {
                showPcEditHint(allSceneBean)
            }
            "hd" -> showPcEditHint(allSceneBean)
            else -> handleEdit(allSceneBean)
        }
    }

    /**
     *编辑作品，审核中的作品不可编辑
     */
    private fun handleEdit(allSceneBean: AllSceneBean) {
        val scene = JsonUtils.fromJsonType<Scene?>(allSceneBean.works, object : TypeToken<Scene?>() {}.type)
            ?: return
        // When `workStatus` equals either active-audit value, only the audit dialog is shown; any
        // other value opens the editor.
        if (scene.workStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value
            || scene.workStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
            val build = AuditDialog.AuditDialogBuilder()
            build.setMessage("当前作品正在审核中，暂不支持编辑。审核时间预计30分钟，如需编辑请联系客服：010-12345678")
            build.setTitle("审核中")
            build.build().showDialog(childFragmentManager)
        } else {
            editScene(scene)
        }
    }

    /**
     * 编辑作品
     */
    internal fun editScene(scene: Scene) {
        // The cases are checked in order. A scene that is both form and lp goes to the form
        // editor, and card info is looked at only for scenes that are neither form nor lp.
        when {
            scene.isFormScene() -> editFormScene(scene)
            scene.isLpScene() -> editLpScene(scene)
            scene.propMap?.cardInfo != null -> {
                val postcard = RouterUtils.buildPostcard("/stable/create/card")
                postcard.withInt("type", 1)
                postcard.withSerializable("scene", scene)
                postcard.navigation()
            }
            scene.isPcH5Work() -> showPcH5Dialog(scene)
            else -> editH5Scene(scene)
        }
    }

    /**
     * 表单作品编辑
     */
    private fun editFormScene(scene: Scene) {
        // Form works flagged as PC works only get a toast ("edit on a computer"); the rest open
        // the mobile form editor with the whole scene.
        if (scene.isPcFormWork()) {
            ViewUtils.showToast("暂不支持编辑，请到电脑端编辑表单作品")
            return
        }
        val postcard = RouterUtils.buildPostcard("/h5s/form/editor")
        postcard.withSerializable("scene", scene)
        postcard.navigation()
    }

    /**
     *h5作品编辑
     */
    private fun editH5Scene(scene: Scene) {
        val postcard = RouterUtils.buildPostcard("/h5s/h5/editor")
        // The h5 editor gets only the id and status; it does not get the serialized scene.
        postcard.withString("sceneId", scene.id)
        postcard.withInt("sceneStatus", scene.status)
        postcard.navigation()
    }

    /**
     * 跳转编辑专题作品
     */
    private fun editLpScene(scene: Scene) {
        // Only bizType 302 works that are not PC works use the old lp editor; for example bizType
        // 302 made on a computer, or any other bizType, opens the new one.
        val isPcLp = scene.isPcLpWork()
        val postcard = if (scene.bizType == 302 && !isPcLp) {
            RouterUtils.buildPostcard("/h5s/lp/editor/old")
        } else {
            RouterUtils.buildPostcard("/h5s/lp/editor/new")
        }
        postcard.withSerializable("scene", scene).navigation()
    }

    /**
     * 编辑Ld作品
     */
    internal fun editQuadeVik(allSceneBean: AllSceneBean) {
        val quadeVik = JsonUtils.fromJsonType<QuadeVik?>(allSceneBean.works, object : TypeToken<QuadeVik?>() {}.type)
            ?: return
        // As in `downloadLd`, `isShare` carries the audit status. Works under active audit get the
        // audit dialog instead of the editor.
        if (quadeVik.isShare == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value
            || quadeVik.isShare == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
            val build = AuditDialog.AuditDialogBuilder()
            build.setMessage("当前作品正在审核中，暂不支持编辑。审核时间预计30分钟，如需编辑请联系客服：010-12345678")
            build.setTitle("审核中")
            build.build().showDialog(childFragmentManager)
        } else {
            val postcard = RouterUtils.buildPostcard("/ldv/ld/editor")
            postcard.withLong("ld_work_id", quadeVik.id)
            postcard.navigation()
        }
    }

    /**
     * Shows the same "edit on a computer" hint for every work; the row argument is not read.
     */
    private fun showPcEditHint(allSceneBean: AllSceneBean) {
        LoginPcHintDialogFragment.show(childFragmentManager, R.drawable.ic_pc_client, "请到电脑端编辑该作品")
    }

    /**
     *预览Ld作品
     */
    private fun previewLd(allSceneBean: AllSceneBean) {
        val quadeVik = JsonUtils.fromJsonType<QuadeVik?>(allSceneBean.works, object : TypeToken<QuadeVik?>() {}.type)
            ?: return
        val postcard = RouterUtils.buildPostcard("/main/ld/work/preview")
        postcard.withSerializable("ld_work", quadeVik)
        postcard.navigation()
    }

    /**
     * Unpublished ebooks show the hint to publish from a computer first. Published ones open the
     * scene preview with the id and the full JSON.
     */
    private fun previewEBook(allSceneBean: AllSceneBean) {
        val scene = JsonUtils.fromJsonType<Scene?>(allSceneBean.works, object : TypeToken<Scene?>() {}.type)
            ?: return
        if (scene.workStatus == WorkStatus.WORK_STATUS_NO_PUBLISH.value) {
            LoginPcHintDialogFragment.show(
                requireFragmentManager(),
                R.drawable.ic_pc_client,
                "请登录电脑端发布后再操作"
            )
            return
        }
        val intent = Intent(mActivity, ScenePreviewActivity::class.java)
        intent.putExtra("sceneId", scene.id)
        intent.putExtra("SceneJson", JsonUtils.toJson(scene))
        startActivity(intent)
    }

    /**
     *分享电子书作品
     */
    private fun shareEBookWork(allSceneBean: AllSceneBean) {
        // Records the row before parsing, even if the parse then fails and the method returns.
        this.selectedBean = allSceneBean
        val scene = JsonUtils.fromJsonType<Scene?>(allSceneBean.works, object : TypeToken<Scene?>() {}.type)
            ?: return
        if (scene.workStatus == WorkStatus.WORK_STATUS_NO_PUBLISH.value) {
            LoginPcHintDialogFragment.show(
                requireFragmentManager(),
                R.drawable.ic_pc_client,
                "请登录电脑端发布后再操作"
            )
            return
        }
        showShareDialog(scene)
    }

    /**
     * 预览hd作品
     */
    private fun previewWonderfulWork(allSceneBean: AllSceneBean) {
        val hdWork = JsonUtils.fromJsonType<HdWork?>(allSceneBean.works, object : TypeToken<HdWork?>() {}.type)
            ?: return
        // HD works are converted to a Scene, so the publish check and the preview are the same as
        // for ebooks.
        val scene = hdWork.toScene()
        if (scene.workStatus == WorkStatus.WORK_STATUS_NO_PUBLISH.value) {
            LoginPcHintDialogFragment.show(
                requireFragmentManager(),
                R.drawable.ic_pc_client,
                "请登录电脑端发布后再操作"
            )
            return
        }
        val intent = Intent(mActivity, ScenePreviewActivity::class.java)
        intent.putExtra("sceneId", scene.id)
        intent.putExtra("SceneJson", JsonUtils.toJson(scene))
        startActivity(intent)
    }

    /**
     *分享hd作品
     */
    private fun manageh5wonderful(allSceneBean: AllSceneBean) {
        // Records the row, then shares the HD work converted to a Scene, unless it is still
        // unpublished.
        this.selectedBean = allSceneBean
        val hdWork = JsonUtils.fromJsonType<HdWork?>(allSceneBean.works, object : TypeToken<HdWork?>() {}.type)
            ?: return
        val scene = hdWork.toScene()
        if (scene.workStatus == WorkStatus.WORK_STATUS_NO_PUBLISH.value) {
            LoginPcHintDialogFragment.show(
                requireFragmentManager(),
                R.drawable.ic_pc_client,
                "请登录电脑端发布后再操作"
            )
            return
        }
        showShareDialog(scene)
    }

    /**
     *h5管理
     */
    private fun manageH5(bean: AllSceneBean) {
        // Adds the row's author fields to the scene and shows the h5 manager on the host
        // activity's fragment manager, so the host must be a BaseActivity.
        val scene = JsonUtils.fromJsonType<Scene?>(bean.works, object : TypeToken<Scene?>() {}.type) ?: return
        scene.authorNickName = bean.authorNickName
        scene.authorAvatar = bean.authorAvatar
        val dialogFragment = H5sWorkManager()
        dialogFragment.setScene(scene, true)
        dialogFragment.show((context as BaseActivity<*>).supportFragmentManager, "SceneAdapter")
    }

    /**
     *查看作品访问数据
     */
    private fun handleSceneShow(allSceneBean: AllSceneBean) {
        // View statistics exist only for scene-type rows; taps on "hd", "ebook" and "video" rows
        // are ignored.
        if (allSceneBean.product == "hd"
            || allSceneBean.product == "ebook"
            || allSceneBean.product == "video") {
            return
        }
        val scene = JsonUtils.fromJsonType<Scene?>(allSceneBean.works, object : TypeToken<Scene?>() {}.type)
            ?: return
        RouterUtils.buildPostcard("/work/visit/data").withSerializable("scene", scene).navigation()
    }

    /**
     * 记录当前选中的作品
     */
    fun setSelectedBean(allSceneBean: AllSceneBean?) {
        this.selectedBean = allSceneBean
    }

    /**
     * The binder receives the fourth argument's text first and the third's second, followed by the
     * two numbers. The dialog cannot be dismissed by back or an outside tap. Confirm with tag 1
     * publishes, with tag 2 enables the selected row, and with any other tag does nothing.
     */
    private fun showCommonDialog(openText: Int, cancelText: Int, closed: String?, openHint: String?, hintTag: Int, scene: Scene, isShare: Boolean) {
        val dialog = EqxiuCommonDialog()
        dialog.setCancelable(false)
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {}

            override fun onConfirmClicked() {
                if (hintTag == 1) {
                    handlePublish(scene, isShare)
                } else if (hintTag == 2) {
                    enableWork()
                }
            }

            override fun onBetweenClicked() {}
        })
        dialog.setViewBinder(MessageDialogListener(openHint.orEmpty(), closed.orEmpty(), openText, cancelText))
        val manager = requireFragmentManager()
        dialog.show(manager, "CommonDialog")
    }

    private fun openHdPrize(allSceneBean: AllSceneBean) {
        RouterUtils.buildPostcard("/work/hd/prize")
            .withString("sceneId", allSceneBean.id).navigation()
    }

    override fun onShareResult(body: JSONObject, mediaIds: String) {
    }

    companion object

    /**
     * 处理下载
     */
    private fun handleDownload(allSceneBean: AllSceneBean) {
        // Only "print" and "video" rows have a download; taps on other rows do nothing.
        when (allSceneBean.product) {
            "print" -> downloadLd(allSceneBean)
            "video" -> downloadVideoWork(allSceneBean)
        }
    }

    private fun handleVideoManage(bean: AllSceneBean) {
        val work = JsonUtils.fromJsonType<VideoWork?>(bean.works, object : TypeToken<VideoWork?>() {}.type)
            ?: return
        // A numeric row status overrides the status parsed from JSON, so "3" sets 3. A null or
        // non-numeric status leaves the parsed value in place.
        bean.status?.toIntOrNull()?.let { work.status = it }
        val managerFragment = VideoWorkManager()
        managerFragment.setVideoWork(work)
        managerFragment.show(childFragmentManager, VideoWorkManager::class.java.simpleName)
    }

    /**
     * h5发布
     */
    internal fun handlePublish(scene: Scene, share: Boolean) {
        // Checks the scene for flagged material first. If the check returns true, loading is
        // dismissed and a warning offering the editor is shown; otherwise publishing goes ahead.
        showLoading()
        PublishUtils.requestCopyrightCheck(scene.id ?: "", scene.examineProductType) { aBoolean ->
            if (aBoolean) {
                dismissLoading()
                PublishUtils.showOfflineMaterialWarning(childFragmentManager) { editScene(scene) }
            } else {
                publishScene(scene, share)
            }
        }
    }

    internal fun publishScene(scene: Scene, isShare: Boolean) {
        showLoading("正在发布作品...")
        // Chooses the presenter call by scene kind: lp scenes call `cancelScene`, form scenes
        // `publishScene`, and all others `unpublishScene`, each with the same `isShare`.
        if (scene.isLpScene()) {
            presenter(this).cancelScene(scene, isShare)
        } else if (scene.isFormScene()) {
            presenter(this).publishScene(scene, isShare)
        } else {
            presenter(this).unpublishScene(scene, isShare)
        }
    }

    internal fun enableWork() {
        showLoading("正在开启作品...")
        // The scene comes from `selectedBean`, not from a parameter, so the row must have been
        // recorded before the confirm that reaches here.
        val scene: Scene? = JsonUtils.fromJsonType<Scene?>(selectedBean?.works, object : TypeToken<Scene?>() {}.type)
        if (scene == null) {
            return
        }
        presenter(this).checkScenePermission(scene)
    }

    /**
     *打开作品打赏数据
     */
    private fun handleGiveReward(allSceneBean: AllSceneBean) {
        val scene = JsonUtils.fromJsonType<Scene?>(allSceneBean.works, object : TypeToken<Scene?>() {}.type)
            ?: return
        RouterUtils.buildPostcard("/work/give/reward/data")
            .withString("sceneId", scene.id)
            .navigation()
    }

    /**
     *
     * h5红包
     */
    private fun showTorviLin(allSceneBean: AllSceneBean) {

        // H5 and form scenes open their own red-packet data screen and get the scene as a JSON
        // string; both need a live activity. Other kinds do nothing.
        val scene = JsonUtils.fromJsonType<Scene?>(allSceneBean.works, object : TypeToken<Scene?>() {}.type)
            ?: return
        if (scene.isH5Scene()) {
            if (mActivity != null) {
                RouterUtils.buildPostcard("/work/h5/red/paper/data").withString("scene", JsonUtils.toJson(scene)).navigation()
            }
        } else if (scene.isFormScene() && mActivity != null) {
            RouterUtils.buildPostcard("/work/form/red/paper/data").withString("scene", JsonUtils.toJson(scene)).navigation()
        }

    }

    /**
     * The dialog's confirm still opens the mobile h5 editor for a scene made on a computer; cancel
     * and the middle button do nothing.
     */
    private fun showPcH5Dialog(scene: Scene) {
        val dialog = EqxiuCommonDialog()
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {}
            override fun onConfirmClicked() {
                editH5Scene(scene)
            }

            override fun onBetweenClicked() {}
        })
        dialog.setViewBinder(PcWorkDialogViewBinder())
        dialog.show(childFragmentManager, EqxiuCommonDialog.getTag())
    }
}
