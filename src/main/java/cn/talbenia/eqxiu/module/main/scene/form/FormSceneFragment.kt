package cn.talbenia.eqxiu.module.main.scene.form

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources.R
import app.router.RouterUtils
import app.statistics.StatisticsTracker
import app.util.AppUtils
import app.util.JsonUtils
import app.util.Logger
import app.util.NetworkUtils
import app.util.PreferenceUtils
import app.util.ViewUtils
import account.AccountManager
import banner.BannerUtils
import cn.talbenia.eqxiu.lib.base.adapter.RecycleCommonHolder
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.guide.PopupGuideView
import cn.talbenia.eqxiu.lib.common.adapter.RecycleCommonAdapter.OnItemClickListener2
import cn.talbenia.eqxiu.lib.common.domain.Banner
import cn.talbenia.eqxiu.lib.common.domain.EqxOperateTopBannerDomain
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker as StatisticsData
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.PublishUtils
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.main.scene.BaseSceneFragment
import cn.talbenia.eqxiu.module.main.scene.SceneAdapter
import cn.talbenia.eqxiu.module.main.scene.SceneAdapter.OnSceneActionListener
import cn.talbenia.eqxiu.module.main.scene.SceneGroup
import cn.talbenia.eqxiu.module.main.scene.SceneGroupBean
import cn.talbenia.eqxiu.module.main.scene.h5.ScenePresenter
import cn.talbenia.eqxiu.module.main.scene.h5.ScenePresenter.FormListPageBean
import cn.talbenia.eqxiu.module.main.scene.h5.ScenePresenter.H5ScenePageBean
import cn.talbenia.eqxiu.module.main.scene.h5.SceneGroupView
import cn.talbenia.eqxiu.module.main.scene.preview.ScenePreviewActivity
import cn.talbenia.eqxiu.module.main.share.WorkShareDialogFragment
import com.alibaba.android.arouter.facade.Postcard
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import state.CouponEvent
import state.ChooseFormTorviLinEvent
import state.SceneEvent
import state.SceneState
import state.SceneUpdateEvent
import state.TabSwitchEvent

/**
 * Implements the group-view callbacks, click handling and adapter callbacks in one place, so
 * presenter replies and user taps all act on the same fields.
 */
class FormSceneFragment : BaseSceneFragment<ScenePresenter>(), SceneGroupView, View.OnClickListener, OnItemClickListener2, OnSceneActionListener {
    private var rvScene: RecyclerView? = null
    private var ivSceneGroup: View? = null
    private var tvNoWorksFind: TextView? = null
    private var loadingView: LoadingView? = null
    private var ptr: SmartRefreshLayout? = null
    private var llFromTorviLin: View? = null
    private var ivMyWorkClose: View? = null
    private var llMyWorkParent: View? = null
    private var eqxOperateTopBannerDomain: EqxOperateTopBannerDomain? = null
    private var banner: Banner? = null
    private var pageBean: FormListPageBean? = null
    private var ivCollect: View? = null
    private var tvMyWorkContent: TextView? = null
    private var tvAllsceneType: TextView? = null
    private var ivScrollTop: View? = null
    private var llTransferWorkTips: View? = null
    private var noSceneTip: View? = null
    private var ivRecycle: View? = null
    private var tvGoCreate: View? = null

    private var llWorkGroup: View? = null
    /**
     * Becomes true on the first call to reloadScenes, so setUserVisibleHint loads the list only
     * once.
     */
    private var initialized = false
    /**
     * Set by a row tap, an adapter action or a SceneEvent; onPreviewClick and the "form" route
     * both read it.
     */
    private var selectedScene: Scene? = null


    override fun createPresenter(): ScenePresenter {
        return ScenePresenter()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        // The `as` casts throw if the layout lacks one of these ids, while the plain lookups stay
        // null until a later `!!` use.
        rvScene = rootView.findViewById<View>(R.id.rv_scene) as RecyclerView
        ivSceneGroup = rootView.findViewById(R.id.iv_scene_group)
        tvNoWorksFind = rootView.findViewById<View>(R.id.tv_no_works_find) as TextView
        loadingView = rootView.findViewById(R.id.loading_view)
        ptr = rootView.findViewById<View>(R.id.ptr) as SmartRefreshLayout
        llFromTorviLin = rootView.findViewById<View>(R.id.ll_from_red_paper)
        ivMyWorkClose = rootView.findViewById(R.id.iv_my_work_close)
        llMyWorkParent = rootView.findViewById(R.id.ll_my_work_parent)
        ivCollect = rootView.findViewById(R.id.iv_collect)
        tvMyWorkContent = rootView.findViewById<View>(R.id.tv_my_work_conent) as TextView
        tvAllsceneType = rootView.findViewById<View>(R.id.tv_allscene_type) as TextView
        ivScrollTop = rootView.findViewById(R.id.iv_scroll_top)
        llTransferWorkTips = rootView.findViewById(R.id.ll_transfer_work_tips)
        noSceneTip = rootView.findViewById(R.id.no_scene_tip)
        ivRecycle = rootView.findViewById(R.id.iv_recycle)
        tvGoCreate = rootView.findViewById(R.id.tv_go_create)
        llWorkGroup = rootView.findViewById(R.id.ll_work_group)
    }

    override fun initData() {
        // Registers only if not yet registered, so calling initData again does not subscribe
        // twice; onDestroy undoes this.
        eventBus?.let { eventBus ->
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this)
            }
        }


        val mText = ViewUtils.getString(R.string.no_work_find_click_here)
        val ss = SpannableString(mText)
        // Underlines the whole string, from index 0 to its length, so the hint reads as a link.
        ss.setSpan(UnderlineSpan(), 0, mText.length, 0)
        tvNoWorksFind!!.text = ss
        ivMyWorkClose!!.setOnClickListener(this)
        llMyWorkParent!!.setOnClickListener(this)
        // The preference key adds the app version name, so closing the tip in one version does not
        // carry over to the next.
        if (PreferenceUtils.getPermanentBoolean("my_work_tip_flagFORM" + AppUtils.getVersionName(context), false)) {
            llMyWorkParent!!.visibility = View.GONE
        } else {
            llMyWorkParent!!.visibility = View.GONE
        }
        // The list starts in its loading state; showFormScenePage or showFormScenes later ends it.
        loadingView!!.setLoading()
        presenter(this).removeMedia("108")
        // Returns early without a request when no account is signed in.
        loadGroupsForCurrentUser()


        ivCollect!!.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            RouterUtils.buildPostcard("/sample/favourite").withInt("tab_index", 3).navigation()
        }
        ivRecycle!!.visibility = View.VISIBLE
        ivRecycle!!.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            RouterUtils.buildPostcard("/work/recycle/bin").withInt("tab_index", 3).navigation()
        }

        // The footer is cast as nullable, so a layout without a ClassicsFooter skips the colour
        // change.
        val classicsFooter = ptr!!.refreshFooter as ClassicsFooter?
        classicsFooter?.setBackgroundColor(Color.parseColor("#f5f6f9"))
    }

    override fun setListener() {
        // sceneAdapter is lazy, so this is where it is first built, once the fragment has a
        // context.
        rvScene!!.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        sceneAdapter.setOnItemClickListener(this)
        sceneAdapter.setActionListener(this)
        rvScene!!.adapter = sceneAdapter
        llWorkGroup!!.setOnClickListener(this)
        tvNoWorksFind!!.setOnClickListener(this)
        tvGoCreate!!.setOnClickListener(this)


        loadingView!!.setReloadListener { reloadScenes() }

        // Pull-to-refresh reloads only when online and signed in; in every other case
        // finishRefresh is still called so the header does not spin forever.
        ptr!!.setOnRefreshListener {
            if (NetworkUtils.isNetworkAvailable()) {
                if (AccountManager.getInstance().isLoggedIn()) {
                    // Groups are cleared before reloading so that buildGroups starts from an empty
                    // list on the next first page.
                    sceneGroups.clear()
                    loadGroupsForCurrentUser()
                    resetForRefresh()
                } else {
                    ptr!!.finishRefresh()
                }
            } else {
                ptr!!.finishRefresh()
                ViewUtils.showToast(R.string.network_error)
            }
        }
        // Load-more asks for the page after pageBean's page; offline, it stops the footer and
        // shows a network toast.
        ptr!!.setOnLoadMoreListener {
            if (NetworkUtils.isNetworkAvailable()) {
                loadNextPage()
            } else {
                ptr!!.finishLoadMore()
                ViewUtils.showToast(R.string.network_error)
            }
        }
        loadingView!!.setReloadListener { resetForRefresh() }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The first visible moment triggers the load, and reloadScenes sets initialized so later
        // visibility changes do nothing.
        if (!initialized && isVisibleToUser) {
            reloadScenes()
        }
    }

    override fun onClick(v: View) {
        // A quick repeat tap is dropped so one tap cannot start the same action twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.ll_work_group -> {
            }
            R.id.iv_my_work_close -> {
                // Saves the dismissal under the same version-specific key that initData checks.
                PreferenceUtils.putPermanentBoolean("my_work_tip_flagFORM" + AppUtils.getVersionName(context), true)
                llMyWorkParent!!.visibility = View.GONE
            }
            R.id.ll_my_work_parent -> {
                // Opens the banner built in onJsonResult; if no operation data has arrived, banner
                // is still null.
                BannerUtils.openBanner(mActivity, banner, 0)
                StatisticsTracker.getInstance().trackBannerTap(mActivity, banner, 0)
            }
            R.id.tv_no_works_find -> {
                val intent = Intent()
                intent.setClass(mActivity, LinkWebViewActivity::class.java)
                intent.putExtra("name", "作品找不到了？看这里")
                intent.putExtra("url", "https://landing.example/ls/uJws4wOY?bt=yxy")
                startActivity(intent)
            }
            R.id.tv_go_create -> {
                // Posts two app-wide events: one switches tabs, one carries a coupon value; other
                // components consume both.
                EventBus.getDefault().post(TabSwitchEvent(0))
                EventBus.getDefault().post(CouponEvent(5))
            }
        }
    }

    override fun onDestroy() {
        // The guide popup is dismissed only while it is showing, then dropped so this fragment no
        // longer holds it.
        mDialogFragment?.let { d ->
            if (d.showsDialog) {
                d.dismiss()
                mDialogFragment = null
            }
        }
        super.onDestroy()
        // Unsubscribes after super.onDestroy so no events reach a destroyed fragment.
        eventBus?.let { eventBus ->
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this)
            }
        }

    }


    @Subscribe
    fun onEvent(event: ChooseFormTorviLinEvent) {
        // Shows the notice, scrolls the list to the top, and hides the notice again after 2000 ms.
        llFromTorviLin!!.visibility = View.VISIBLE
        rvScene!!.scrollToPosition(0)
        ViewUtils.postDelayed(2000L) { llFromTorviLin!!.visibility = View.GONE }
    }

    /**
     * Index into sceneGroups of the group whose name heads the list; SceneState with visible
     * resets it to 0.
     */
    private var groupPosition = 0
    private var mDialogFragment: PopupGuideView? = null


    /**
     * The group list for the title: four fixed platform groups, then the user's own groups, built
     * by buildGroups.
     */
    private val sceneGroups = ArrayList<SceneGroup>()
    private var sceneGroupList: MutableList<SceneGroup> = ArrayList()

    override fun showSceneGroups(sceneGroup: List<SceneGroup>) {
        // Stores a new mutable copy of the presenter's list, so later clears here do not touch the
        // presenter's data.
        sceneGroups.clear()
        sceneGroupList = sceneGroup.toMutableList()
        dismissLoading()
    }

    override fun hideLoading() {
        sceneGroups.clear()
        sceneGroupList.clear()
    }

    private val sceneGroupBeans: MutableList<SceneGroupBean> = ArrayList()

    override fun onSceneGroupCreated(result: ResultBean<SceneGroupBean, *, *>) {
        // Replaces the custom groups that buildGroups adds after the fixed ones; list!! throws if
        // the result has no list.
        sceneGroupBeans.clear()
        sceneGroupBeans.addAll(result.list!!)
    }

    private var pageNum = 1

    private var isFirstLoad = true

    /**
     * Kept as a string and parsed to Int for each request; SceneState resets it to "5".
     */
    private var platformType = "5"
    override fun onLoginRequired() {
    }

    override fun showH5Scenes(resultBean: ResultBean<Scene, H5ScenePageBean, *>, lazy: Boolean, giftScene: String) {
    }

    override fun showH5ScenePage(resultBean: ResultBean<Scene, H5ScenePageBean, *>) {

    }

    private val scenes = ArrayList<Scene>()
    /**
     * The bean is not read; this only stops the spinners and chooses the loading view state.
     */
    override fun showFormScenes(bean: ResultBean<Scene, FormListPageBean, *>?) {
        // No pageBean means a first-page request, so the refresh header stops; otherwise the
        // footer stops with a failed result.
        if (pageBean == null) {
            ptr!!.finishRefresh()
        } else {
            ptr!!.finishLoadMore(false)
        }
        // With nothing loaded yet, the fail state offers the reload action; with rows already
        // shown, the list stays up.
        if (scenes.isEmpty()) {
            loadingView!!.setLoadFail()
        } else {
            loadingView!!.setLoadFinish()
        }
    }

    override fun showEmptyScenes() {}
    override fun onScenesDeleted() {
    }

    override fun onSceneDeleted() {
        dismissLoading()
        ViewUtils.showToast(ViewUtils.getFormattedString(R.string.no_power_tip, "作品开启"))
    }

    override fun onSceneStatusChanged(scene: Scene, isShare: Boolean) {
        dismissLoading()
        ViewUtils.showToast(R.string.publish_success)
        // Marks the work as just published locally: app status -1, publish time now in
        // milliseconds, and passive audit status, so the row reflects this before any reload.
        scene.appStatus = -1
        scene.publishTime = "" + System.currentTimeMillis()
        scene.checkStatus = WorkStatus.AUDIT_STATUS_AUDITING_PASSIVE.value
        // isShare is the flag passed to deleteScene through publishScene, so each flow ends in the
        // dialog or screen the user picked.
        if (isShare) {
            openShareDialog(scene)
        } else {
            openPreview(scene)
        }
        // Posts a bare SceneState; any subscriber, such as onEvent(SceneState), treats it as a
        // list reset.
        EventBus.getDefault().post(SceneState())
    }

    override fun onNetworkError() {}
    override fun onSceneGroupDeleted() {
        dismissLoading()
        ViewUtils.showToast(R.string.publish_fail)
    }

    override fun onSceneMoved() {
    }

    override fun onLoadFailed() {
        llMyWorkParent!!.visibility = View.GONE
    }

    override fun showError19(message: String?) {
        // Shows the server's message in the illegal-words dialog, then clears the progress
        // indicator.
        IllegalWordsUtils.showIllegalWordsDialog(childFragmentManager, message)
        dismissLoading()
    }

    override fun onRefreshDone() {
        dismissLoading()
        // Tells the footer no pages remain, which turns off further load-more calls until
        // resetNoMoreData.
        ptr!!.finishLoadMoreWithNoMoreData()
    }

    override fun showFormScenePage(result: ResultBean<Scene, FormListPageBean, *>) {
        loadingView!!.setLoadFinish()
        // A null pageBean marks the first page: old rows are cleared and the groups and title are
        // rebuilt with this page's counts. Later pages only replace the paging state.
        if (pageBean == null) {
            scenes.clear()
            pageBean = result.map
            buildGroups()
            updateGroupTitle()
        } else {
            pageBean = result.map
        }
        if (pageBean != null) {
            // Example: a page with pageNo 1 stops the refresh header; any page with isEnd set
            // disables load-more, and other pages just stop the footer.
            if (pageBean!!.pageNo != null && pageBean!!.pageNo == 1) {
                ptr!!.finishRefresh()
            }
            if (pageBean!!.isEnd) {
                ptr!!.finishLoadMoreWithNoMoreData()
            } else {
                ptr!!.finishLoadMore()
            }
        } else {
            ptr!!.finishRefresh()
        }
        // Rows are appended, so with 20 rows per page, page 2 raises the list to 40 rows; list!!
        // throws if the result has no list.
        scenes.addAll(result.list!!)
        sceneAdapter.notifyDataSetChanged()
        if (isFirstLoad) {
            isFirstLoad = false
        }
        // The empty tip shows only when no rows exist after the append.
        noSceneTip!!.visibility = if (scenes.size == 0) View.VISIBLE else View.GONE
    }


    @Subscribe
    fun onEvent(event: SceneUpdateEvent) {
        val scene = event.scene
        if (scene != null) {
            // Patches only the first row whose id matches; the state fields are copied so the row
            // changes without a network call.
            val size = scenes.size
            for (i in 0 until size) {
                val tempScene = scenes[i]
                if (scene.id == tempScene.id) {
                    tempScene.publishTime = scene.publishTime
                    tempScene.status = scene.status
                    tempScene.appStatus = scene.appStatus
                    //审核状态置空
                    tempScene.checkStatus = 0
                    break
                }
            }
            sceneAdapter.notifyDataSetChanged()
        } else {
            // An event without a scene means a full reload: groups are fetched again and paging
            // restarts at page one.
            ptr!!.finishRefresh()
            val currentAccount = AccountManager.getInstance().getCurrentAccount()
            val userId = currentAccount.id
            presenter(this).loadFavoriteGroups(userId!!)
            resetAndReload()
        }
    }

    override fun onSceneGroupUpdated(bean: ResultBean<SceneGroupBean, *, *>) {}

    private fun buildGroups() {
        // Rebuilds from scratch each time, so repeated first pages do not add groups twice.
        sceneGroups.clear()
        // The four fixed groups all use id 0 and tell themselves apart only by platform code (5,
        // 1, 2, 6). Each takes its count from the matching pageBean counter, or 0 when no page has
        // loaded.
        val bean1 = SceneGroup()
        bean1.userID = AccountManager.getInstance().getSwitchIdValue()
        bean1.id = 0
        bean1.groupName = "全部作品"
        if (pageBean != null) {
            bean1.count = pageBean!!.totalSceneCount
        } else {
            bean1.count = 0
        }
        bean1.platform = 5
        sceneGroups.add(bean1)


        val bean2 = SceneGroup()
        bean2.userID = AccountManager.getInstance().getSwitchIdValue()
        bean2.id = 0
        bean2.groupName = "APP作品"
        if (pageBean != null) {
            bean2.count = pageBean!!.appSceneCount
        } else {
            bean2.count = 0
        }
        bean2.platform = 1
        sceneGroups.add(bean2)


        val bean9 = SceneGroup()
        bean9.userID = AccountManager.getInstance().getSwitchIdValue()
        bean9.id = 0
        bean9.groupName = "电脑作品"
        if (pageBean != null) {
            bean9.count = pageBean!!.pcSceneCount
        } else {
            bean9.count = 0
        }
        bean9.platform = 2
        sceneGroups.add(bean9)


        val bean5 = SceneGroup()
        bean5.userID = AccountManager.getInstance().getSwitchIdValue()
        bean5.id = 0
        bean5.groupName = "小程序作品"
        if (pageBean != null) {
            bean5.count = pageBean!!.appletSceneCount
        } else {
            bean5.count = 0
        }
        bean5.platform = 6
        sceneGroups.add(bean5)

        // Each custom group gets count -1, which updateGroupTitle reads as "show the name without
        // a number".
        for (group in sceneGroupBeans) {
            val bean = SceneGroup()
            bean.userID = AccountManager.getInstance().getSwitchIdValue()
            bean.id = group.id
            bean.groupName = group.groupName
            bean.count = -1
            bean.platform = 5
            sceneGroups.add(bean)
        }
    }

    private val sceneAdapter: SceneAdapter by lazy {
        // Built on first access. It is given scenes itself, not a copy, so notifyDataSetChanged
        // after changing scenes is enough to redraw.
        FormSceneAdapter(mActivity, requireContext(), scenes, "", childFragmentManager)
    }

    fun reloadScenes() {
        // Any exception from the account check or the reload is logged, so a failed start leaves
        // the list in place.
        try {
            initialized = true
            //如果登录
            if (AccountManager.getInstance().getCurrentAccount() != null) {
                // statusFilter lives in the companion object, so every FormSceneFragment instance
                // shares this value.
                statusFilter = "0"
            }
            resetAndReload()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun resetAndReload() {
        // Clearing the no-more-data flag and pageBean makes load-more work again and makes the
        // next request ask for page 1.
        ptr!!.resetNoMoreData()
        pageBean = null
        loadFormScenes(pageNum, true)
    }

    /**
     * Same reset as resetAndReload, used by pull-to-refresh and the second reload listener; both
     * end in a page-1 request.
     */
    private fun resetForRefresh() {
        pageBean = null
        ptr!!.resetNoMoreData()
        loadNextPage()
    }

    private fun updateGroupTitle() {
        // The bounds check keeps an empty or short group list from throwing. Example: count 12
        // shows "name (12)", while a custom group with -1 shows its name alone.
        if (groupPosition in 0 until sceneGroups.size) {
            val group = sceneGroups[groupPosition]
            tvAllsceneType!!.text = if (group.count < 0) group.groupName else group.groupName + " (" + group.count + ")"
        }
    }

    private fun loadNextPage() {
        // Example: with no pageBean the request is for page 1; after page 3 has loaded it is for
        // page 4.
        val pageNo = if (pageBean != null) pageBean!!.pageNo.toInt() + 1 else 1
        presenter(this).loadFormSceneList(pageNo, platformType.toInt(), statusFilter)
    }

    private fun loadFormScenes(page: Int, refresh: Boolean) {
        val pageNo = if (pageBean != null) pageBean!!.pageNo.toInt() + 1 else 1
        presenter(this).loadFormSceneList(pageNo, platformType.toInt(), statusFilter)
    }

    private fun loadGroupsForCurrentUser() {
        // Returns early without a request when no account is signed in; the user id is then
        // asserted non-null.
        val currentAccount = AccountManager.getInstance().getCurrentAccount() ?: return
        val userId = currentAccount.id
        presenter(this).loadFavoriteGroups(userId!!)
    }

    override fun onJsonResult(body: JSONObject) {

        // Parses the operation payload again through its string form into the banner domain, which
        // is kept in a field.
        eqxOperateTopBannerDomain = JsonUtils.fromJson(body.toString(), EqxOperateTopBannerDomain::class.java)
        val domain = eqxOperateTopBannerDomain!!
        val list = domain.list
        if (list != null && list.size > 0) {
            // The list is nested: only the first entry of the first inner list is used, and
            // getOrNull gives null when that inner list is empty.
            val operate: EqxOperateTopBannerDomain.Operate? = domain.list[0].getOrNull(0)
            if (operate != null) {
                tvMyWorkContent!!.text = operate.content
                banner = Banner()
                // The operation's embedded JSON becomes the banner's properties, which
                // BannerUtils.openBanner later reads on a tap.
                val propertiesData = JsonUtils.fromJson(operate.jsonContent, Banner.PropertiesData::class.java)
                banner!!.properties = propertiesData
                banner!!.id = operate.id
                banner!!.path = operate.picSrc
                banner!!.title = operate.adName
            }
            // Reported whenever the outer list has entries, even if operate was null; banner then
            // keeps its earlier value.
            StatisticsData.reportBanner(banner)
        } else {
            // With no operation data the tip row is hidden, so a tap can never open a null banner
            // from here.
            llMyWorkParent!!.visibility = View.GONE
        }

    }

    private fun onPreviewClick() {
        if (selectedScene == null) return
        //未发布状态的预览先走发布逻辑
        if (selectedScene!!.workStatus == WorkStatus.WORK_STATUS_NO_PUBLISH.value) {
            // When the phone check says a binding is needed, the flow stops here.
            if (PhoneUtils.needBindPhone(activity)) {
                return
            }
            // 表单的H5在预览之前都要先发布一下
            val content = ViewUtils.getString(R.string.publish_and_preview)
            val sContent = ViewUtils.getString(R.string.publish_then_preview)
            // Type 1 with isShare false makes the dialog's confirm button run checkAndPublish and
            // then open the preview.
            showPublishDialog(View.GONE, View.VISIBLE, content, sContent, 1, selectedScene!!, false)
        } else {
            handleSceneAction(selectedScene!!)
        }
    }

    private fun handleSceneAction(scene: Scene, share: Boolean = false) {
        // Works with unpublished edits get a three-way choice; the rest go straight to sharing or
        // preview.
        if (scene.hasUnpublishContent()) {
            showUnpublishedTipDialog(scene, share)
        } else {
            if (share) {
                openShareDialog(scene)
            } else {
                openPreview(scene)
            }
        }
    }

    companion object {
        /**
         * Shared by every instance of this fragment and sent with each list request as the status
         * filter.
         */
        private var statusFilter: String = "0"
    }

    private fun showUnpublishedTipDialog(scene: Scene, share: Boolean) {
        val dialog = EqxiuCommonDialog()
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                checkAndPublish(scene, share)
            }

            override fun onCancelClicked() {
            }

            // The middle button skips publishing and acts on the work as it is now.
            override fun onBetweenClicked() {
                if (share) {
                    openShareDialog(scene)
                } else {
                    openPreview(scene)
                }
            }
        })
        dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(mTvDialogTitle: TextView, mTvDialogMsg: TextView, mBtnDialogCancel: Button, mBtnDialogBetween: Button, mBtnDialogConfirm: Button) {
                mTvDialogMsg.text = "您的作品部分内容还未发布，是否发布后再" + (if (share) "分享" else "预览")
                mBtnDialogBetween.text = if (share) "直接分享" else "直接预览"
                mBtnDialogConfirm.text = if (share) "发布并分享" else "发布并预览"
                // Cancel is hidden, so the dialog offers only the two action buttons.
                mBtnDialogCancel.visibility = View.GONE
            }
        })
        dialog.show(requireFragmentManager(), "CommonDialog")
    }

    private fun checkAndPublish(scene: Scene, share: Boolean) {
        showLoading()
        PublishUtils.requestCopyrightCheck(scene.id
                ?: "", scene.examineProductType) { hasIllegalWords ->
            if (hasIllegalWords) {
                dismissLoading()
                // The warning's action opens the work in the editor so the flagged material can be
                // changed.
                PublishUtils.showOfflineMaterialWarning(childFragmentManager) {
                    sceneAdapter.editScene(scene)
                }
            } else {
                publishScene(scene, share)
            }
        }

    }

    private fun publishScene(scene: Scene, share: Boolean) {
        // The loading text stays up until a presenter callback such as onSceneStatusChanged or
        // onSceneGroupDeleted calls dismissLoading.
        showLoading("正在发布作品...")
        presenter(this).deleteScene(scene, share)
    }

    /**
     * 打开分享弹窗
     */
    private fun openShareDialog(scene: Scene) {
        // An empty cover falls back to the first image's source, so the share card always has a
        // picture URL to cut.
        val image = if (TextUtils.isEmpty(scene.cover)) {
            scene.image.imgSrc
        } else {
            scene.cover
        }
        val mWorkShareDialog = WorkShareDialogFragment()
        mWorkShareDialog.setScene(scene)
        val args = Bundle()
        args.putString("share_type", "share_type_form")
        args.putString("share_cover", PictureUtil.toCutUrl(image))
        args.putString("share_desc", scene.description)
        args.putString("share_title", scene.shareTitle)
        args.putString("share_url", scene.scenePreviewUrl)
        args.putString("sceneId", scene.id)
        args.putBoolean("show_generate_qr_code", true)
        args.putBoolean("show_save_as_image", true)
        mWorkShareDialog.arguments = args
        mWorkShareDialog.show(childFragmentManager, WorkShareDialogFragment::class.java.simpleName)
    }

    private fun openPreview(scene: Scene) {
        val previewIntent = Intent(activity, ScenePreviewActivity::class.java)
        previewIntent.putExtra("sceneId", scene.id)
        // The whole work is sent as JSON along with its id, so the preview screen gets the data
        // without fetching it again.
        previewIntent.putExtra("SceneJson", JsonUtils.toJson(scene))
        startActivity(previewIntent)
    }


    /**
     * Non-cancelable: the user must press a button. Only confirm does anything, and only when type
     * is 1. leftText labels the confirm button and rightText is the message.
     */
    private fun showPublishDialog(vButtonBetween: Int, vButtonRight: Int, leftText: String, rightText: String, type: Int, scene: Scene, isShare: Boolean) { //type 0 无操作、1 发布
        val dialog = EqxiuCommonDialog()
        dialog.isCancelable = false
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                if (type == 1) {
                    checkAndPublish(scene, isShare)
                }
            }

            override fun onCancelClicked() {
            }

            override fun onBetweenClicked() {
            }
        })
        dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(mTvDialogTitle: TextView, mTvDialogMsg: TextView, mBtnDialogCancel: Button, mBtnDialogBetween: Button, mBtnDialogConfirm: Button) {
                mTvDialogTitle.visibility = View.GONE
                mBtnDialogCancel.setText(R.string.no)
                mBtnDialogCancel.visibility = View.VISIBLE
                mTvDialogMsg.text = rightText
                mBtnDialogConfirm.text = leftText
                mBtnDialogBetween.visibility = vButtonBetween
                mBtnDialogConfirm.visibility = vButtonRight
            }
        })
        dialog.show(requireFragmentManager(), "CommonDialog")
    }

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
        if (ViewUtils.isFastClick()) {
            return
        }
        // Positions outside the current rows are ignored, for example a tap that lands after the
        // list has been cleared.
        if (position in 0 until scenes.size) {

            selectedScene = scenes[position]
            onPreviewClick()

        }
    }

    /**
     * Every adapter action goes to the publish-and-share dialog, whose confirm runs
     * checkAndPublish with isShare true.
     */
    override fun onSceneAction(scene: Scene) {
        selectedScene = scene
        if (scene != null) {
            val content = ViewUtils.getString(R.string.publish_and_share)
            val sContent = ViewUtils.getString(R.string.publish_all_then_share)
            showPublishDialog(View.GONE, View.VISIBLE, content, sContent, 1, scene, true)
        }
    }

    override fun onSceneCopied(scene: Scene, isCopy: Boolean) {}

    /**
     * An inner class, so its share override can call the fragment's handleSceneAction and reach
     * its dialogs.
     */
    inner class FormSceneAdapter(context: Context, mContext: Context, list: List<Scene>, giftScene: String, fm: FragmentManager) : SceneAdapter(context, mContext, list, giftScene, fm) {
        override fun convert(holder: RecycleCommonHolder, scene: Scene, position: Int) {
            super.convert(holder, scene, position)
        }

        /**
         * Sharing from a row goes through the unpublished-content check with share set, so
         * unpublished edits first get the same dialog as preview.
         */
        override fun showShareDialog(scene: Scene) {
            handleSceneAction(scene, true)
        }
    }

    @Subscribe
    fun onEvent(event: SceneEvent) {
        // Saved even when the type is not "form", so the last event's work stays selected.
        selectedScene = event.scene
        if ("form" == event.type) {
            val postcard: Postcard = RouterUtils.buildPostcard("/work/remove/new/ad")
            // Sends the selected work as JSON under "settingjson" to the routed screen.
            postcard.withString("settingjson", JsonUtils.toJson(selectedScene))
            postcard.navigation()
        }
    }

    @Subscribe
    fun onEvent(event: SceneState) {
        // Opens the share dialog only when the event carries a work and the account has a bound or
        // related phone.
        if (event.loading && event.scene != null) {
            if (AccountManager.getInstance().isBindOrRelationPhone) {
                openShareDialog(event.scene!!)
            }
        }
        // Both branches reset the page counter and clear the groups; a visible event also returns
        // to the first group and platform "5" before the list reloads from page one.
        if (event.visible) {
            groupPosition = 0

            sceneGroups.clear()
            pageNum = 1
            platformType = "5"
        } else {
            pageNum = 1
            sceneGroups.clear()
        }
        resetAndReload()

    }

}
