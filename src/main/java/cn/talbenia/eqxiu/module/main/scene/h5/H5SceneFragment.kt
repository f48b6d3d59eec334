package cn.talbenia.eqxiu.module.main.scene.h5

import account.AccountManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringIds
import app.resources.ViewIds
import app.router.RouterUtils
import app.statistics.StatisticsTracker as EventTracker
import app.util.AppUtils
import app.util.JsonUtils
import app.util.Logger
import app.util.NetworkUtils
import app.util.PreferenceUtils
import app.util.ViewUtils
import banner.BannerUtils
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.guide.PopupGuideView
import cn.talbenia.eqxiu.lib.common.adapter.RecycleCommonAdapter
import cn.talbenia.eqxiu.lib.common.domain.Banner
import cn.talbenia.eqxiu.lib.common.domain.EqxOperateTopBannerDomain
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.PublishUtils
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.main.scene.BaseSceneFragment
import cn.talbenia.eqxiu.module.main.scene.MyScenesFragment
import cn.talbenia.eqxiu.module.main.scene.SceneAdapter
import cn.talbenia.eqxiu.module.main.scene.SceneGroup
import cn.talbenia.eqxiu.module.main.scene.SceneGroupBean
import cn.talbenia.eqxiu.module.main.scene.preview.ScenePreviewActivity
import cn.talbenia.eqxiu.module.main.share.WorkShareDialogFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import state.CouponEvent
import state.PublishEvent
import state.SceneEvent
import state.SceneUpdateEvent
import state.TabSwitchEvent

class H5SceneFragment : BaseSceneFragment<ScenePresenter>(), SceneGroupView, View.OnClickListener,
    RecycleCommonAdapter.OnItemClickListener2, SceneAdapter.OnSceneActionListener {
    /**
     * Every lateinit view below is assigned in bindViews, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sceneRecyclerView: RecyclerView

    private lateinit var sceneGroupIcon: View

    private lateinit var tvNoWorksFind: TextView

    private lateinit var loadingView: LoadingView

    private lateinit var refreshLayout: SmartRefreshLayout

    private lateinit var ivMyWorkClose: View

    private lateinit var llMyWorkParent: View

    private lateinit var ivCollect: View

    private lateinit var ivRecycle: View

    private lateinit var tvMyWorkContent: TextView

    private lateinit var ivScrollTop: View

    private lateinit var llTransferWorkTips: View

    private lateinit var tvAllSceneType: TextView

    private lateinit var noSceneTip: View

    private lateinit var tvGoCreate: View

    private lateinit var llWorkGroup: View

    /**
     * Parsed from the JSON in onJsonResult and not read anywhere else in this class.
     */
    private var operateBanner: EqxOperateTopBannerDomain? = null
    /**
     * Built from the first operation entry in onJsonResult and opened when the tip row is clicked;
     * it stays null until such an entry arrives.
     */
    private var banner: Banner? = null
    /**
     * Set by loadOnVisible so that setUserVisibleHint starts the first load only once.
     */
    private var loaded = false
    /**
     * Work the next dialog or action applies to; item taps, onSceneAction and SceneEvent set it,
     * and openWork and checkPublishBeforePreview read it.
     */
    private var selectedScene: Scene? = null
    /**
     * Rebuilt by buildSceneGroups as four fixed groups followed by the server groups;
     * groupPosition indexes into it for the header title.
     */
    private val sceneGroups: MutableList<SceneGroup> = ArrayList()
    /**
     * Groups from loadSceneGroups, stored with count -1 so updateGroupTitle shows them without a
     * number.
     */
    private val sceneGroupsFromServer: MutableList<SceneGroup> = ArrayList()
    /**
     * Last page metadata from the presenter; refreshScenes sets it to null, and showH5ScenePage
     * treats null as the signal to clear the list.
     */
    private var pageBean: ScenePresenter.H5ScenePageBean? = null
    /**
     * Type argument for loadDeviceScenes; reloadWithScene sets it back to "5".
     */
    private var sceneType = "5"
    private var groupPosition = 0
    /**
     * Next page to request. After showH5Scenes it is the server's page number plus one, so once
     * page 1 arrives the next load-more asks for 2.
     */
    private var pageNo = 1
    /**
     * Backing list handed to SceneAdapter; code here changes it and then calls
     * notifyDataSetChanged.
     */
    private val scenes = ArrayList<Scene>()

    /**
     * Created on first access, which happens in setListener; its share action ignores a null scene
     * and otherwise goes through shareWithCheck, so unpublished content is checked before sharing.
     */
    private val sceneAdapter by lazy {
        object : SceneAdapter(activity, activity, scenes, "", childFragmentManager) {
            override fun showShareDialog(scene: Scene?) {
                if (scene == null) {
                    return
                }
                shareWithCheck(scene)
            }
        }
    }

    private var popupGuideView: PopupGuideView? = null

    /**
     * Marks the fragment as loaded and forces the companion-level filter to "0" when an account is
     * signed in, then reloads from page 1. It also serves as the loading view's reload action, and
     * any exception is only logged.
     */
    fun loadOnVisible() {
        try {
            loaded = true
            if (AccountManager.getInstance().currentAccount != null) {
                sceneFilter = "0"
            }
            refreshScenes()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * super.bindViews runs first; after that every view field below is assigned from the layout.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        sceneRecyclerView = rootView.findViewById(ViewIds.rv_scene)
        sceneGroupIcon = rootView.findViewById(ViewIds.iv_scene_group)
        tvNoWorksFind = rootView.findViewById(ViewIds.tv_no_works_find)
        loadingView = rootView.findViewById(ViewIds.loading_view)
        refreshLayout = rootView.findViewById(ViewIds.ptr)
        ivMyWorkClose = rootView.findViewById(ViewIds.iv_my_work_close)
        llMyWorkParent = rootView.findViewById(ViewIds.ll_my_work_parent)
        ivCollect = rootView.findViewById(ViewIds.iv_collect)
        ivRecycle = rootView.findViewById(ViewIds.iv_recycle)
        tvMyWorkContent = rootView.findViewById(ViewIds.tv_my_work_conent)
        ivScrollTop = rootView.findViewById(ViewIds.iv_scroll_top)
        llTransferWorkTips = rootView.findViewById(ViewIds.ll_transfer_work_tips)
        tvAllSceneType = rootView.findViewById(ViewIds.tv_allscene_type)
        noSceneTip = rootView.findViewById(ViewIds.no_scene_tip)
        tvGoCreate = rootView.findViewById(ViewIds.tv_go_create)
        llWorkGroup = rootView.findViewById(ViewIds.ll_work_group)
    }

    /**
     * Registers once on the event bus, styles the help link, wires the tip row and the collect and
     * recycle buttons, then shows the loading state and requests the server groups.
     */
    override fun initData() {
        val eventBus = eventBus
        // The isRegistered check matters because EventBus throws if the same subscriber is
        // registered twice.
        if (eventBus != null) {
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this)
            }
        }
        val content = ViewUtils.getString(StringIds.no_work_find_click_here)
        // The underline span runs from 0 to the full text length, so the whole help text is
        // underlined.
        val spannableStringBuilder = SpannableString(content)
        val span = UnderlineSpan() //下划线
        spannableStringBuilder.setSpan(span, 0, content.length, 0)
        tvNoWorksFind.text = spannableStringBuilder
        ivMyWorkClose.setOnClickListener(this)
        llMyWorkParent.setOnClickListener(this)
        if (PreferenceUtils.getPermanentBoolean(
                "my_work_tip_flagH5" + AppUtils.getVersionName(
                    context
                ), false
            )
        ) {
            llMyWorkParent.visibility = View.GONE
        } else {
            llMyWorkParent.visibility = View.GONE
        }
        // The spinner stays up until a scene callback or onNetworkError calls setLoadFinish or
        // setLoadFail.
        loadingView.setLoading()
        loadSceneGroups()

        presenter(this).removeMedia("106")
        ivCollect.setOnClickListener { it -> onCollectClick(it) }
        ivRecycle.visibility = View.VISIBLE
        ivRecycle.setOnClickListener { it -> onRecycleClick(it) }
        (refreshLayout.refreshFooter as ClassicsFooter?)?.setBackgroundColor(Color.parseColor("#f5f6f9"))
    }

    /**
     * Adapter action on a work. Unpublished works get a publish confirm (action 1) that shares
     * afterwards, closed works get a reopen confirm (action 2), and every other status does
     * nothing here.
     */
    override fun onSceneAction(scene: Scene) {
        selectedScene = scene
        val workStatus = scene.workStatus
        if (workStatus == WorkStatus.WORK_STATUS_NO_PUBLISH.value) {
            showConfirmDialog(
                View.GONE,
                View.VISIBLE,
                ViewUtils.getString(StringIds.publish_and_share),
                ViewUtils.getString(StringIds.publish_all_then_share),
                1,
                scene,
                true
            )
        } else if (workStatus == WorkStatus.WORK_STATUS_CLOSED.value) {
            showConfirmDialog(
                View.GONE,
                View.VISIBLE,
                "确定",
                ViewUtils.getString(StringIds.open_then_share),
                2,
                scene,
                true
            )
        }
    }

    /**
     * Shows a non-cancelable confirm dialog whose confirm button runs handlePublish for action 1
     * and openWork for action 2; any other action code does nothing. The left button is always
     * shown with an empty cancel handler. requireFragmentManager throws if the fragment is not
     * attached.
     */
    private fun showConfirmDialog(
        betweenVisibility: Int, rightVisibility: Int, rightText: String, messageText: String,
        action: Int, scene: Scene, shareAfter: Boolean
    ) {
        val eqxiuCommonDialog = EqxiuCommonDialog()
        eqxiuCommonDialog.isCancelable = false
        eqxiuCommonDialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                if (action == 1) {
                    handlePublish(scene, shareAfter)
                } else if (action == 2) {
                    openWork()
                }
            }

            override fun onCancelClicked() {}
            override fun onBetweenClicked() {}
        })
        eqxiuCommonDialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(
                title: TextView,
                message: TextView,
                leftBtn: Button,
                betweenBtn: Button,
                rightBtn: Button
            ) {
                title.visibility = View.GONE
                leftBtn.setText(StringIds.no)
                leftBtn.visibility = View.VISIBLE
                message.text = messageText
                rightBtn.text = rightText
                betweenBtn.visibility = betweenVisibility
                rightBtn.visibility = rightVisibility
            }
        })
        val fm = requireFragmentManager()
        eqxiuCommonDialog.show(fm, "CommonDialog")
    }

    override fun createPresenter(): ScenePresenter {
        return ScenePresenter()
    }

    /**
     * Preview counterpart of onSceneAction with shareAfter false. An unpublished work first needs
     * a bound phone, and the method returns silently when needBindPhone reports one is missing.
     * Published works go straight to openSceneAction.
     */
    private fun checkPublishBeforePreview() {
        val scene = selectedScene ?: return
        val workStatus = scene.workStatus
        if (workStatus == WorkStatus.WORK_STATUS_NO_PUBLISH.value) {
            if (PhoneUtils.needBindPhone(activity)) {
                return
            }
            showConfirmDialog(
                View.GONE,
                View.VISIBLE,
                ViewUtils.getString(StringIds.publish_and_preview),
                ViewUtils.getString(StringIds.publish_then_preview),
                1,
                scene,
                false
            )
        } else if (workStatus == WorkStatus.WORK_STATUS_CLOSED.value) {
            showConfirmDialog(
                View.GONE,
                View.VISIBLE,
                "确定",
                ViewUtils.getString(StringIds.open_then_preview),
                2,
                scene,
                false
            )
        } else {
            openSceneAction(scene, false)
        }
    }

    /**
     * Appends one page of works. The !! on map and on list throws if the presenter passes null. On
     * a refresh the old list is cleared before the new page is added.
     */
    override fun showH5Scenes(
        result: ResultBean<Scene, ScenePresenter.H5ScenePageBean, *>,
        isRefresh: Boolean,
        giftScene: String
    ) {
        val pageBean = result.map!!
        sceneRecyclerView.stopScroll()
        loadingView.setLoadFinish()
        this.pageBean = pageBean
        buildSceneGroups()
        updateGroupTitle()
        noSceneTip.visibility = View.GONE
        if (isRefresh) {
            refreshLayout.finishRefresh()
            scenes.clear()
        }
        // pageNo is still the requested page here, so the scroll to the top happens only when the
        // first page arrives.
        if (pageNo == 1) {
            sceneRecyclerView.smoothScrollToPosition(0)
        }
        // For example, a server pageNo of 3 makes the next load-more request page 4.
        pageNo = pageBean.pageNo.toInt() + 1
        scenes.addAll(result.list!!)
        sceneAdapter.notifyDataSetChanged()
        // finishLoadMore(500, true, true) closes the footer after 500 ms as a success and marks
        // that no more data follows, which blocks further load-more until refreshScenes calls
        // resetNoMoreData.
        if (pageBean.isEnd) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore()
        }
        noSceneTip.visibility = if (scenes.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Page callback that adds no rows. It clears the list only right after refreshScenes has
     * nulled pageBean, and it always ends load-more with no more data. A null map leaves the
     * groups as last built, because buildSceneGroups returns early.
     */
    override fun showH5ScenePage(result: ResultBean<Scene, ScenePresenter.H5ScenePageBean, *>) {
        dismissLoading()
        if (pageBean == null) {
            scenes.clear()
            sceneAdapter.notifyDataSetChanged()
        }
        pageBean = result.map
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore(500, true, true)
        loadingView.setLoadFinish()
        noSceneTip.visibility = if (scenes.isEmpty()) View.VISIBLE else View.GONE
        buildSceneGroups()
        updateGroupTitle()
    }

    /**
     * Does nothing without a pageBean. Otherwise it puts four fixed groups, all with id 0 and
     * platform codes 5, 1, 2 and 6, first, taking their counts from pageBean. The server groups
     * follow in server order.
     */
    private fun buildSceneGroups() {
        val pageBean = pageBean ?: return
        sceneGroups.clear()
        val totalGroup = SceneGroup()
        totalGroup.userID = AccountManager.getInstance().switchIdValue
        totalGroup.id = 0
        totalGroup.name = "全部作品"
        totalGroup.count = pageBean.totalCount
        totalGroup.groupName = "全部作品"
        totalGroup.platform = 5 //全部作品
        sceneGroups.add(totalGroup)

        val appGroup = SceneGroup()
        appGroup.userID = AccountManager.getInstance().switchIdValue
        appGroup.id = 0
        appGroup.name = "APP作品"
        appGroup.count = pageBean.appSceneCount
        appGroup.groupName = "APP作品"
        appGroup.platform = 1 //APP作品
        sceneGroups.add(appGroup)

        val pcGroup = SceneGroup()
        pcGroup.userID = AccountManager.getInstance().switchIdValue
        pcGroup.id = 0
        pcGroup.name = "电脑作品"
        pcGroup.count = pageBean.pcSceneCount
        pcGroup.groupName = "电脑作品"
        pcGroup.platform = 2
        sceneGroups.add(pcGroup)//电脑作品

        val miniGroup = SceneGroup()
        miniGroup.userID = AccountManager.getInstance().switchIdValue
        miniGroup.id = 0
        miniGroup.name = "小程序作品"
        miniGroup.count = pageBean.appletSceneCount
        miniGroup.groupName = "小程序作品"
        miniGroup.platform = 6 //小程序作品
        sceneGroups.add(miniGroup)

        if (!sceneGroupsFromServer.isNullOrEmpty()) {
            sceneGroups.addAll(sceneGroupsFromServer)
        }
    }

    /**
     * Skips an out-of-range groupPosition. A negative count shows the bare name, so server groups
     * never show a number, while for example the all-works group with 12 works reads as its name
     * followed by " (12)".
     */
    private fun updateGroupTitle() {
        if (groupPosition in 0 until sceneGroups.size) {
            val sceneGroup = sceneGroups[groupPosition]
            tvAllSceneType.text = if (sceneGroup.count < 0) sceneGroup.groupName else sceneGroup.groupName + " (" + sceneGroup.count + ")"
        }
    }

    /**
     * Closes both refresh indicators and rebuilds the title from the last pageBean. The failure
     * view replaces the list only when nothing is loaded, so works already shown stay visible.
     */
    override fun onNetworkError() {
        loadingView.setLoadFinish()
        refreshLayout.finishLoadMore()
        refreshLayout.finishRefresh()
        buildSceneGroups()
        updateGroupTitle()
        if (scenes.isEmpty()) {
            loadingView.setLoadFail()
        } else {
            loadingView.setLoadFinish()
        }
    }

    override fun onLoginRequired() {
        dismissLoading()
        ViewUtils.showToast(ViewUtils.formatString(StringIds.no_power_tip, "作品发布"))
    }

    override fun onScenesDeleted() {
        dismissLoading()
        ViewUtils.showToast("开启失败，请重试。")
    }

    /**
     * Marks the copy locally as newly published and under audit, with publishTime set to the
     * current millis as a string, then opens share or preview. The posted PublishEvent carries no
     * scene, which onEvent(PublishEvent) treats as a full refresh wherever it is subscribed.
     */
    override fun onSceneCopied(copied: Scene, share: Boolean) {
        dismissLoading()
        ViewUtils.showToast(StringIds.publish_success)
        copied.appStatus = -1
        copied.publishTime = "" + System.currentTimeMillis()
        copied.checkStatus = WorkStatus.AUDIT_STATUS_AUDITING_PASSIVE.value
        if (share) {
            shareScene(copied)
        } else {
            previewScene(copied)
        }
        EventBus.getDefault().post(PublishEvent())
    }

    override fun onSceneDeleted() {
        dismissLoading()
        ViewUtils.showToast(ViewUtils.formatString(StringIds.no_power_tip, "作品开启"))
    }

    override fun onSceneMoved() {
        dismissLoading()
        ViewUtils.showToast(StringIds.publish_fail)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun onSceneGroupCreated(result: ResultBean<SceneGroupBean, *, *>) {}
    override fun onSceneGroupDeleted() {}
    override fun onSceneGroupUpdated(bean: ResultBean<SceneGroupBean, *, *>) {}

    /**
     * The groups come back through showSceneGroups.
     */
    private fun loadSceneGroups() {
        val userId = AccountManager.getInstance().accountId
        presenter(this).loadSceneGroups(userId)
    }

    /**
     * Replaces the stored groups, setting each count to -1 and copying groupName into name.
     * sceneGroups is not rebuilt here; the next buildSceneGroups picks up the new groups.
     */
    override fun showSceneGroups(sceneGroup: List<SceneGroup>) {
        sceneGroupsFromServer.clear()
        sceneGroupsFromServer.addAll(sceneGroup)
        for (sceneGroup in sceneGroupsFromServer) {
            sceneGroup.count = -1
            sceneGroup.name = sceneGroup.groupName
        }
        dismissLoading()
    }

    /**
     * The posted scene-less PublishEvent makes subscribers such as onEvent below reload the list.
     */
    override fun showEmptyScenes() {
        dismissLoading()
        ViewUtils.showToast("开启成功")
        EventBus.getDefault().post(PublishEvent())
    }

    override fun showError19(words: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(childFragmentManager, words)
        dismissLoading()
    }

    override fun onRefreshDone() {
        dismissLoading()
        refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onSceneStatusChanged(scene: Scene, share: Boolean) {}

    /**
     * Touching sceneAdapter here creates the lazy adapter. Both refresh and load-more check the
     * network first, and when it is down they close their indicator and show a toast so the
     * spinner does not hang. Load-more uses the pageNo field.
     */
    override fun setListener() {
        sceneRecyclerView.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        val sceneAdapter = sceneAdapter
        sceneAdapter.setOnItemClickListener(this)
        sceneAdapter.setActionListener(this)
        sceneRecyclerView.adapter = sceneAdapter
        llWorkGroup.setOnClickListener(this)
        tvNoWorksFind.setOnClickListener(this)
        loadingView.setReloadListener { loadOnVisible() }
        refreshLayout.setOnRefreshListener {
            if (NetworkUtils.isNetworkAvailable()) {
                refreshScenes()
            } else {
                refreshLayout.finishRefresh()
                ViewUtils.showToast(StringIds.network_error)
            }
        }
        refreshLayout.setOnLoadMoreListener {
            if (NetworkUtils.isNetworkAvailable()) {
                loadScenes(pageNo, false)
            } else {
                refreshLayout.finishLoadMore()
                ViewUtils.showToast(StringIds.network_error)
            }
        }
        tvGoCreate.setOnClickListener(this)
    }

    override fun showFormScenes(bean: ResultBean<Scene, ScenePresenter.FormListPageBean, *>) {}
    override fun showFormScenePage(result: ResultBean<Scene, ScenePresenter.FormListPageBean, *>) {}
    /**
     * Clicks that ViewUtils.isFastClick reports as too quick are dropped before dispatching on the
     * view id.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = v.id
        if (id == ViewIds.ll_work_group) {
        } else if (id == ViewIds.iv_my_work_close) {
            // The flag key includes the app version name, so the dismissal is stored separately
            // for each version.
            PreferenceUtils.putPermanentBoolean(
                "my_work_tip_flagH5" + AppUtils.getVersionName(
                    context
                ), true
            )
            llMyWorkParent.visibility = View.GONE
        } else if (id == ViewIds.ll_my_work_parent) {
            val banner = banner
            if (banner != null) {
                BannerUtils.openBanner(mActivity, banner, 0)
                EventTracker.getInstance().trackBannerTap(mActivity, banner, 0)
            }
        } else if (id == ViewIds.tv_no_works_find) {
            val intent = Intent()
            intent.setClass(requireActivity(), LinkWebViewActivity::class.java)
            intent.putExtra("name", "作品找不到了？看这里")
            intent.putExtra("url", "https://help.example/ls/uJws4wOY?bt=yxy")
            startActivity(intent)
        } else if (id == ViewIds.tv_go_create) {
            // Tab index 0 and coupon type 4 are passed as they stand.
            EventBus.getDefault().post(TabSwitchEvent(0))
            EventBus.getDefault().post(CouponEvent(4))
        }
    }

    /**
     * The guide is dismissed only while it is showing. Unregistering after super.onDestroy keeps
     * this fragment from receiving events once destroyed.
     */
    override fun onDestroy() {
        if (popupGuideView != null) {
            if (popupGuideView!!.showsDialog) {
                popupGuideView!!.dismiss()
                popupGuideView = null
            }
        }
        super.onDestroy()
        val eventBus = eventBus
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only the first visible call loads; later visibility changes leave the list alone until a
        // refresh.
        if (!loaded && isVisibleToUser) {
            loadOnVisible()
        }
    }

    /**
     * Resets paging state so the next page callback starts from page 1. Nulling pageBean is what
     * lets showH5ScenePage clear stale rows.
     */
    fun refreshScenes() {
        refreshLayout.resetNoMoreData()
        pageNo = 1
        pageBean = null
        loadScenes(1, true)
    }

    private fun loadScenes(pageNo: Int, isFirstPage: Boolean) {
        // The shared companion sceneFilter goes with every request, together with the current
        // sceneType and an empty string argument.
        presenter(this).loadDeviceScenes(sceneType, pageNo, "", isFirstPage, sceneFilter)
    }

    private fun getMyScenesFragment(): MyScenesFragment {
        // Throws if the parent fragment is missing or is not a MyScenesFragment.
        return parentFragment as MyScenesFragment
    }

    /**
     * Parses the operation payload and takes the first entry of the first list as the tip text and
     * banner. The !! throws if parsing yields null. reportBanner runs whenever the outer list is
     * non-empty, even if the inner list was empty and banner kept its earlier value. This method
     * never makes the tip row visible; it only hides it on an empty list.
     */
    override fun onJsonResult(`object`: JSONObject) {
        operateBanner = JsonUtils.fromJson(
            `object`.toString(),
            EqxOperateTopBannerDomain::class.java
        )
        val operateBanners = operateBanner!!.list
        if (operateBanners != null && operateBanners.size > 0) {
            val banerSpaceList = operateBanners[0]
            val operateValue = banerSpaceList.getOrNull(0)
            if (operateValue != null) {
                tvMyWorkContent.text = operateValue.content
                banner = Banner()
                val jsonContent = operateValue.jsonContent
                val properties = JsonUtils.fromJson(
                    jsonContent,
                    Banner.PropertiesData::class.java
                )
                banner?.properties = properties
                banner?.id = operateValue.id
                banner?.path = operateValue.picSrc
                banner?.title = operateValue.adName
            }
            StatisticsTracker.reportBanner(banner)
        } else {
            llMyWorkParent.visibility = View.GONE
        }
    }

    override fun onLoadFailed() {
        llMyWorkParent.visibility = View.GONE
    }

    // 开启作品
    private fun openWork() {
        // Does nothing when no work is selected; otherwise it shows a progress message and asks
        // the presenter to publish the selected work.
        if (selectedScene != null) {
            showLoading("正在开启作品...")
            presenter(this).publishScene(selectedScene!!)
        }
    }

    private fun previewScene(scene: Scene) {
        // The preview screen receives the id and the whole work serialized as JSON.
        val start = Intent(mActivity, ScenePreviewActivity::class.java)
        start.putExtra("sceneId", scene.id)
        start.putExtra("SceneJson", JsonUtils.toJson(scene))
        startActivity(start)
    }

    private fun shareWithCheck(scene: Scene) {
        openSceneAction(scene, true)
    }

    private fun shareScene(scene: Scene) {
        // The share cover falls back to the work's image source when cover is empty.
        val pic = if (TextUtils.isEmpty(scene.cover)) scene.image.imgSrc else scene.cover
        //分享
        val dialog = WorkShareDialogFragment()
        dialog.setScene(scene)
        val bundle = Bundle()
        bundle.putString("share_type", "share_type_h5")
        bundle.putString("share_cover", PictureUtil.toCutUrl(pic))
        bundle.putString("share_from", "h5")
        bundle.putString("share_desc", scene.description)
        bundle.putString("share_title", scene.shareTitle)
        bundle.putString("share_url", scene.scenePreviewUrl)
        bundle.putString("sceneId", scene.id)
        bundle.putBoolean("show_generate_qr_code", true)
        bundle.putBoolean("show_save_as_image", true)
        dialog.arguments = bundle
        // DialogFragment.show can throw, for example after the state is saved, and any exception
        // here is ignored, so the share dialog just does not appear.
        try {
            dialog.show(childFragmentManager, "")
        } catch (e: Exception) {

        }
    }

    override fun onItemClick(view: View, viewHolder: RecyclerView.ViewHolder, postion: Int) {
        if (ViewUtils.isFastClick()) {
            return
        }
        // The bounds check drops stale positions, for example a tap that arrives after the list
        // was cleared.
        if (postion >= 0 && postion < scenes.size) {
            selectedScene = scenes[postion]
            checkPublishBeforePreview()
        }
    }

    /**
     * Works with unpublished changes go through a choice dialog first; the rest are shared or
     * previewed directly.
     */
    private fun openSceneAction(scene: Scene, share: Boolean) {
        if (scene.hasUnpublishContent()) {
            showUnpublishedDialog(scene, share)
        } else {
            if (share) {
                shareScene(scene)
            } else {
                previewScene(scene)
            }
        }
    }

    /**
     * Offers publishing first (right button) or acting on the current version (middle button); the
     * left button is hidden. Its texts depend on share, giving a share variant or a preview
     * variant.
     */
    private fun showUnpublishedDialog(scene: Scene, share: Boolean) {
        val eqxiuCommonDialog = EqxiuCommonDialog()
        eqxiuCommonDialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                handlePublish(scene, share)
            }

            override fun onCancelClicked() {}
            override fun onBetweenClicked() {
                if (share) {
                    shareScene(scene)
                } else {
                    previewScene(scene)
                }
            }
        }
        )
        eqxiuCommonDialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(
                title: TextView,
                message: TextView,
                leftBtn: Button,
                betweenBtn: Button,
                rightBtn: Button
            ) {
                val confirmBtnText = "发布并" + (if (share) "分享" else "预览")
                val betweenBtnText = if (share) "直接分享" else "直接预览"
                val messageText =
                    "您的作品部分内容还未发布，是否发布后再" + (if (share) "分享" else "预览")
                message.text = messageText
                betweenBtn.text = betweenBtnText
                rightBtn.text = confirmBtnText
                leftBtn.visibility = View.GONE
            }
        })
        val fm = requireFragmentManager()
        eqxiuCommonDialog.show(fm, "CommonDialog")
    }

    /**
     * The outcome arrives through the presenter callbacks, such as onSceneCopied on success.
     */
    private fun publishScene(scene: Scene, share: Boolean) {
        showLoading("正在发布作品...")
        presenter(this).restoreScene(scene, share)
    }

    private fun handlePublish(scene: Scene, share: Boolean) {
        showLoading()
        PublishUtils.requestCopyrightCheck(
            scene.id ?: "", scene.examineProductType
        ) { result ->
            if (result) {
                dismissLoading()
                PublishUtils.showOfflineMaterialWarning(childFragmentManager) { sceneAdapter.editScene(scene) }
            } else {
                publishScene(scene, share)
            }
        }
    }

    @Subscribe
    fun onEvent(event: PublishEvent) {
        // No scene means refresh in place. Form works are ignored; other works make the parent
        // switch to page 0 and reload with that work.
        val scene = event.scene
        if (scene == null) {
            refreshScenes()
        } else {
            if (!scene.isFormScene) {
                getMyScenesFragment().selectPage(0)
                reloadWithScene(scene, event.isShare)
            }
        }
    }

    /**
     * Resets the filter, the group and the type to their defaults and sets the header text
     * directly, because updateGroupTitle runs only after a page arrives. The share dialog opens
     * 400 ms later, and only when the account has a bound or related phone.
     */
    fun reloadWithScene(scene: Scene, share: Boolean) {
        sceneFilter = "0"
        groupPosition = 0
        tvAllSceneType.text = "全部作品"
        sceneType = "5"
        refreshScenes()
        if (share && AccountManager.getInstance().isBindOrRelationPhone) {
            ViewUtils.postDelayed(400L) { shareScene(scene) }
        }
    }

    @Subscribe
    fun onEvent(event: SceneUpdateEvent) {
        // With a scene, the first row with the same id gets its publish time and statuses copied
        // and checkStatus set to 0. The adapter is notified even when no row matches.
        val scene = event.scene
        if (scene != null) {
            var sceneTemp: Scene?
            var i = 0
            val size = scenes.size
            while (i < size) {
                sceneTemp = scenes[i]
                if (scene.id == sceneTemp.id) {
                    sceneTemp.publishTime = scene.publishTime
                    sceneTemp.status = scene.status
                    sceneTemp.appStatus = scene.appStatus
                    sceneTemp.checkStatus = 0
                    break
                }
                i++
            }
            sceneAdapter.notifyDataSetChanged()
        } else {
            refreshLayout.finishRefresh()
            val userId = AccountManager.getInstance().currentAccount.id
            presenter(this).loadSceneGroups(userId)
            refreshScenes()
        }
    }

    @Subscribe
    fun onEvent(event: SceneEvent) {
        // selectedScene is replaced for every event type, but only "h5" events open the ad-removal
        // route with the work as JSON.
        selectedScene = event.scene
        if (event.type == "h5") {
            val postcard = RouterUtils.buildPostcard("/work/remove/new/ad")
            if (event.disableThird) {
                postcard.withBoolean("selectThird", false)
            }
            postcard.withString("settingjson", JsonUtils.toJson(selectedScene))
            postcard.navigation()
        }
    }

    /**
     * Companion members are shared by every instance of this fragment.
     */
    companion object {

        /**
         * Shared request filter; loadOnVisible and reloadWithScene set it back to "0", and any
         * instance's change affects the others' next load.
         */
        private var sceneFilter = "0"

        /**
         * Opens the favourites route unless the click is too quick; the view argument is not used.
         */
        private fun onCollectClick(view: View) {
            if (ViewUtils.isFastClick()) {
                return
            }
            RouterUtils.buildPostcard("/sample/favourite").navigation()
        }

        /**
         * Opens the recycle bin on tab 0 unless the click is too quick.
         */
        private fun onRecycleClick(view: View) {
            if (ViewUtils.isFastClick()) {
                return
            }
            RouterUtils.buildPostcard("/work/recycle/bin").withInt("tab_index", 0).navigation()
        }

    }
}
