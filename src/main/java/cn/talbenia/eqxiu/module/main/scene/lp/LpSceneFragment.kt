package cn.talbenia.eqxiu.module.main.scene.lp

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
import app.resources.StringIds
import app.resources.ViewIds
import app.router.RouterUtils
import app.util.AppUtils
import app.util.JsonUtils
import app.util.Logger
import app.util.NetworkUtils
import app.util.PreferenceUtils
import app.util.ViewUtils
import account.AccountManager
import banner.BannerUtils
import app.statistics.StatisticsTracker as BannerTracker
import cn.talbenia.eqxiu.lib.base.adapter.RecycleCommonHolder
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
import cn.talbenia.eqxiu.module.main.scene.SceneAdapter
import cn.talbenia.eqxiu.module.main.scene.SceneGroup
import cn.talbenia.eqxiu.module.main.scene.SceneGroupBean
import cn.talbenia.eqxiu.module.main.scene.h5.ScenePresenter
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
import state.SceneEvent
import state.SceneEditState
import state.SceneUpdateEvent
import state.TabSwitchEvent

/**
 * Acts as the presenter's view and as the click, item-click and scene-action listener; setListener
 * registers it in each of those roles.
 */
class LpSceneFragment : BaseSceneFragment<ScenePresenter>(), SceneGroupView, View.OnClickListener,
    RecycleCommonAdapter.OnItemClickListener2, SceneAdapter.OnSceneActionListener {
    private var pageNo = 1
    /**
     * Handed to the adapter when the adapter is built; showFormScenePage clears it on a first page
     * and appends every page, then notifies the adapter.
     */
    private val scenes = ArrayList<Scene>()
    private var firstLoad = true
    /**
     * Set by loadInitialData so setUserVisibleHint triggers the initial load only once.
     */
    private var initialized: Boolean = false
    /**
     * Index into sceneGroups that picks the header title; 0 selects the first fixed group built by
     * buildSceneGroups.
     */
    private var groupPosition = 0
    /**
     * Rebuilt on every first page: four fixed entries followed by one entry per sceneGroupBeans
     * item.
     */
    private val sceneGroups = ArrayList<SceneGroup>()
    /**
     * Replaced in showSceneGroups and cleared in hideLoading; the code shown never assigns null to
     * it.
     */
    private var sceneGroupList: MutableList<SceneGroup>? = ArrayList()
    /**
     * Paging metadata from the last response. The next request asks for its pageNo + 1, or for
     * page 1 while it is null.
     */
    private var formListPage: ScenePresenter.FormListPageBean? = null
    /**
     * Created on first access, which calls requireContext(), so it must not be touched before the
     * fragment is attached; setListener is the first place that reads it.
     */
    private val sceneAdapter: SceneAdapter by lazy {
        LpSceneAdapter(mActivity, requireContext(), scenes, "", childFragmentManager)
    }

    private var currentScene: Scene? = null
    /**
     * Custom groups from onSceneGroupCreated, appended after the fixed headers in
     * buildSceneGroups.
     */
    private var sceneGroupBeans = ArrayList<SceneGroupBean>()
    /**
     * Parsed with toInt() on every request, so it must stay a numeric string or the load throws
     * NumberFormatException.
     */
    private var platform = "5"
    private var popupGuideView: PopupGuideView? = null

    private lateinit var eqxOperateTopBannerDomain: EqxOperateTopBannerDomain
    /**
     * Built in onJsonResult from the first entry of the first banner list; it stays null until
     * then and is opened when the top tip is tapped.
     */
    private var banner: Banner? = null

    private lateinit var rvScene: RecyclerView
    private lateinit var ivSceneGroup: View
    private lateinit var ivRecycle: View
    private lateinit var tvNoWorksFind: TextView
    private lateinit var loadingView: LoadingView
    private lateinit var ptr: SmartRefreshLayout

    private lateinit var ivMyWorkClose: View
    private lateinit var llMyWorkParent: View
    private lateinit var ivCollect: View
    private lateinit var tvMyWorkConent: TextView
    private lateinit var tvAllsceneType: TextView
    private lateinit var ivScrollTop: View
    private lateinit var llTransferWorkTips: View
    private lateinit var noSceneTip: View
    private lateinit var tvGoCreate: View
    private lateinit var llWorkGroup: View

    /**
     * Every lateinit view must be assigned here, before initData or setListener run; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvScene = rootView.findViewById(ViewIds.rv_scene)
        ivSceneGroup = rootView.findViewById(ViewIds.iv_scene_group)
        ivRecycle = rootView.findViewById(ViewIds.iv_recycle)
        tvNoWorksFind = rootView.findViewById(ViewIds.tv_no_works_find)
        loadingView = rootView.findViewById(ViewIds.loading_view)
        ptr = rootView.findViewById(ViewIds.ptr)

        ivMyWorkClose = rootView.findViewById(ViewIds.iv_my_work_close)
        llMyWorkParent = rootView.findViewById(ViewIds.ll_my_work_parent)
        ivCollect = rootView.findViewById(ViewIds.iv_collect)
        tvMyWorkConent = rootView.findViewById(ViewIds.tv_my_work_conent)
        tvAllsceneType = rootView.findViewById(ViewIds.tv_allscene_type)
        ivScrollTop = rootView.findViewById(ViewIds.iv_scroll_top)
        llTransferWorkTips = rootView.findViewById(ViewIds.ll_transfer_work_tips)
        noSceneTip = rootView.findViewById(ViewIds.no_scene_tip)
        tvGoCreate = rootView.findViewById(ViewIds.tv_go_create)
        llWorkGroup = rootView.findViewById(ViewIds.ll_work_group)
    }

    /**
     * Clears the footer's no-more-data state so load-more works again. Nulling formListPage makes
     * the next response count as a first page. Example: after the last page has loaded, this
     * re-enables the footer and requests page 1.
     */
    fun refreshScenes() {
        ptr.resetNoMoreData()
        formListPage = null
        loadPage(pageNo, true)
    }

    override fun initData() {
        // greenrobot EventBus throws if a subscriber is registered twice, hence the check.
        if (eventBus != null && !eventBus!!.isRegistered(this)) {
            eventBus!!.register(this)
        }

        val noWorkText = ViewUtils.getString(StringIds.no_work_find_click_here)
        val builder = SpannableString(noWorkText)
        // The underline covers the whole string, from 0 to its length.
        builder.setSpan(UnderlineSpan(), 0, noWorkText.length, 0)
        tvNoWorksFind.text = builder

        ivMyWorkClose.setOnClickListener(this)
        llMyWorkParent.setOnClickListener(this)
        llMyWorkParent.visibility =
            if (PreferenceUtils.getPermanentBoolean(KEY_FLAG_MY_WORK_TIP + AppUtils.getVersionName(context), false)
            ) View.GONE else View.GONE

        ivRecycle.visibility = View.VISIBLE
        ivRecycle.setOnClickListener {
            if (ViewUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            RouterUtils.buildPostcard("/work/recycle/bin")
                .withInt("tab_index", 2).navigation()
        }
        // The loading state stays until showFormScenePage or showFormScenes marks it finished or
        // failed.
        loadingView.setLoading()
        presenter(this).removeMedia("145")

        // Group loading runs separately from scene loading; its answer arrives in showSceneGroups.
        loadSceneGroups()

        // The nullable cast accepts a missing footer but throws ClassCastException if the footer
        // is some other class.
        val classicsFooter = ptr.refreshFooter as ClassicsFooter?
        classicsFooter?.setBackgroundColor(Color.parseColor("#f5f6f9"))
    }

    override fun createPresenter(): ScenePresenter {
        return ScenePresenter()
    }

    /**
     * Stops the refresh spinner when a first page was pending, and otherwise marks load-more as
     * failed. The failure screen appears only when nothing is listed yet, so a failed later page
     * keeps the rows already shown.
     */
    override fun showFormScenes(scenes: ResultBean<Scene, ScenePresenter.FormListPageBean, *>?) {
        if (formListPage == null) {
            ptr.finishRefresh()
        } else {
            ptr.finishLoadMore(false)
        }
        if (this.scenes.isEmpty()) {
            loadingView.setLoadFail()
        } else {
            loadingView.setLoadFinish()
        }
    }

    /**
     * Empties the built headers and the fetched group list; the `!!` relies on sceneGroupList
     * never being null.
     */
    override fun hideLoading() {
        sceneGroups.clear()
        sceneGroupList!!.clear()
    }

    private fun loadSceneGroups() {
        val userId = AccountManager.getInstance().currentAccount.id
        presenter(this).loadUserSceneGroups(userId)
    }

    /**
     * After this, load-more stays disabled until refreshScenes or refreshList calls
     * resetNoMoreData.
     */
    override fun onRefreshDone() {
        dismissLoading()
        ptr.finishLoadMoreWithNoMoreData()
    }

    /**
     * Example: if the last response had pageNo 2, page 3 is requested; with no formListPage, page
     * 1. The `!!` throws if a response left pageNo null.
     */
    private fun loadNextPage() {
        val formListPage = formListPage
        val pageNo = if (formListPage == null) 1 else formListPage.pageNo!!.toInt() + 1
        presenter(this).loadFormScenes(pageNo, this.platform.toInt(), groupId)
    }

    override fun showFormScenePage(scenePageBean: ResultBean<Scene, ScenePresenter.FormListPageBean, *>) {
        loadingView.setLoadFinish()
        // A first page clears the old rows and rebuilds the headers, using this response's counts
        // before the title is set.
        if (formListPage == null) {
            scenes.clear()
            formListPage = scenePageBean.map
            buildSceneGroups()
            updateGroupTitle()
        } else {
            formListPage = scenePageBean.map
        }
        val page = formListPage
        page?.let {
            val pageNo = page.pageNo
            // The refresh spinner is stopped only for page 1; later pages finish through the
            // load-more calls below.
            if (pageNo == 1) {
                ptr.finishRefresh()
            }

            // isEnd switches the footer to no-more-data, which blocks further load-more calls.
            if (page.isEnd) {
                ptr.finishLoadMoreWithNoMoreData()
            } else {
                ptr.finishLoadMore()
            }
        } ?: run {
            ptr.finishRefresh()
        }
        // The `!!` throws if the response carries no list; an empty list simply appends nothing.
        scenes.addAll(scenePageBean.list!!)
        sceneAdapter.notifyDataSetChanged()
        if (firstLoad) firstLoad = false
        // The empty-state tip tracks the list size after the append.
        if (scenes.size == 0) {
            noSceneTip.visibility = View.VISIBLE
        } else {
            noSceneTip.visibility = View.GONE
        }
    }

    override fun showH5ScenePage(scenePageBean: ResultBean<Scene, ScenePresenter.H5ScenePageBean, *>) {}

    override fun showH5Scenes(
        scenes: ResultBean<Scene, ScenePresenter.H5ScenePageBean, *>,
        needAdd: Boolean,
        giftScene: String
    ) {

    }

    /**
     * A failed load hides the top banner tip.
     */
    override fun onLoadFailed() {
        llMyWorkParent.visibility = View.GONE
    }

    override fun onScenesDeleted() {

    }

    /**
     * Ends the loading state and shows the formatted permission message.
     */
    override fun onSceneDeleted() {
        dismissLoading()
        ViewUtils.showToast(ViewUtils.getStringFormat(StringIds.no_power_tip, "作品开启"))
    }

    /**
     * The loading dialog stays up until onSceneStatusChanged or an error callback dismisses it;
     * isShare is passed through to moveScene.
     */
    private fun publishScene(scene: Scene, isShare: Boolean) {
        showLoading("正在发布作品...")
        presenter(this).moveScene(scene, isShare)
    }

    override fun onSceneMoved() {

    }

    /**
     * Clears the built headers and keeps the fetched groups; the headers are rebuilt only on the
     * next first page.
     */
    override fun showSceneGroups(sceneGroups: List<SceneGroup>) {
        this.sceneGroups.clear()
        this.sceneGroupList = sceneGroups.toMutableList()
        dismissLoading()
    }

    /**
     * Replaces the custom group beans outright; the `!!` throws if the result has no list.
     */
    override fun onSceneGroupCreated(result: ResultBean<SceneGroupBean, *, *>) {
        this.sceneGroupBeans.clear()
        this.sceneGroupBeans.addAll(result.list!!)
    }

    override fun onSceneGroupUpdated(result: ResultBean<SceneGroupBean, *, *>?) {

    }

    /**
     * Ends loading and shows the publish-failure toast.
     */
    override fun onSceneGroupDeleted() {
        dismissLoading()
        ViewUtils.showToast(StringIds.publish_fail)
    }

    override fun onSceneCopied(scene: Scene, isMove: Boolean) {

    }

    /**
     * Marks the scene as published and under review locally, so the list and the preview see the
     * new state without a reload. The event is posted on the default bus, which reaches
     * onEvent(SceneEditState) here if `eventBus` is that bus, and that handler refreshes the list.
     */
    override fun onSceneStatusChanged(scene: Scene, isShare: Boolean) {
        dismissLoading()
        ViewUtils.showToast(StringIds.publish_success)
        scene.appStatus = -1
        scene.publishTime = System.currentTimeMillis().toString() + ""
        scene.setCheckStatus(WorkStatus.AUDIT_STATUS_AUDITING_PASSIVE.value)
        if (isShare) {
            shareScene(scene)
        } else {
            openScenePreview(scene)
        }
        EventBus.getDefault().post(SceneEditState())
    }

    override fun showEmptyScenes() {

    }

    override fun onLoginRequired() {

    }

    override fun onNetworkError() {

    }

    /**
     * Shows the illegal-words dialog with the server's tips, then ends the loading state.
     */
    override fun showError19(tips: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(childFragmentManager, tips)
        dismissLoading()
    }

    override fun onClick(v: View) {
        // One guard covers every view this listener serves, so rapid repeat taps on any of them
        // are dropped.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            ViewIds.ll_work_group -> {

            }

            ViewIds.iv_my_work_close -> {
                // The key includes the version name, so a dismissal holds only for the current app
                // version.
                PreferenceUtils.putPermanentBoolean(KEY_FLAG_MY_WORK_TIP + AppUtils.getVersionName(context), true)
                llMyWorkParent.visibility = View.GONE
            }

            ViewIds.ll_my_work_parent -> {
                // Uses whatever banner onJsonResult built, which may still be null.
                BannerUtils.openBanner(mActivity, banner, 0)
                BannerTracker.getInstance().trackBannerTap(mActivity, banner, 0)
            }

            ViewIds.iv_collect -> {
                RouterUtils.buildPostcard("/sample/favourite")
                    .withInt("tab_index", 2)
                    .navigation()
            }

            ViewIds.tv_no_works_find -> {
                val webIntent = Intent()
                webIntent.setClass(
                    requireActivity(),
                    LinkWebViewActivity::class.java
                )
                webIntent.putExtra("name", "作品找不到了？看这里")
                webIntent.putExtra("url", "https://pages.example/ls/uJws4wOY?bt=yxy")
                startActivity(webIntent)
            }

            // Posts two events for other subscribers; this fragment does nothing more itself.
            ViewIds.tv_go_create -> {
                EventBus.getDefault().post(TabSwitchEvent(0))
                EventBus.getDefault().post(CouponEvent(8))
            }

            else -> {}
        }
    }

    /**
     * Dismisses the guide only if it is showing. The unregister keeps the bus from delivering
     * events to, or holding on to, a destroyed fragment.
     */
    override fun onDestroy() {
        if (popupGuideView != null) {
            if (popupGuideView!!.showsDialog) {
                popupGuideView!!.dismiss()
                popupGuideView = null
            }
        }
        super.onDestroy()
        if (eventBus != null && eventBus!!.isRegistered(this)) {
            eventBus!!.unregister(this)
        }
    }

    /**
     * An event that carries a scene patches the matching row in place, matched by id, and resets
     * its check status to 0; no reload follows. If no id matches, the list is still redrawn. An
     * event without a scene reloads the groups and the first page.
     */
    @Subscribe
    fun onEvent(event: SceneUpdateEvent) {
        val scene = event.scene
        if (scene != null) {
            for (i in scenes.indices) {
                val mScene = scenes[i]
                if (scene.id == mScene.id) {
                    mScene.publishTime = scene.publishTime
                    mScene.status = scene.status
                    mScene.appStatus = scene.appStatus
                    mScene.setCheckStatus(0)
                    break
                }
            }
            sceneAdapter.notifyDataSetChanged()
            return
        }
        ptr.finishRefresh()
        presenter(this).loadUserSceneGroups(AccountManager.getInstance().currentAccount.id)
        refreshScenes()
    }

    /**
     * The bounds check avoids an exception while headers are empty. A negative count marks custom
     * groups, whose count is unknown. Example: a group named "X" with count 12 shows "X (12)";
     * with count -1 it shows "X".
     */
    private fun updateGroupTitle() {
        if (groupPosition >= 0 && groupPosition < sceneGroups.size) {
            val group = sceneGroups[groupPosition]
            tvAllsceneType.text = if (group.count < 0) {
                group.groupName
            } else {
                group.groupName + " (" + group.count + ")"
            }
        }
    }

    /**
     * Only the first item of the first inner list becomes the banner. reportBanner runs whenever
     * that inner list is non-empty, using whatever `banner` then holds.
     */
    override fun onJsonResult(dataJson: JSONObject) {
        eqxOperateTopBannerDomain = JsonUtils.parse(dataJson.toString(), EqxOperateTopBannerDomain::class.java)
        val bean = eqxOperateTopBannerDomain
        if (bean.list != null && bean.list.size > 0 && bean.list[0] != null && bean.list[0].isNotEmpty()) {
            val myTopBanner = bean.list[0][0]
            myTopBanner?.let {
                tvMyWorkConent.text = myTopBanner.content
                banner = Banner()
                val propertiesStr = myTopBanner.jsonContent
                val propertiesDatas =
                    JsonUtils.parse(propertiesStr, Banner.PropertiesData::class.java)
                banner?.setProperties(propertiesDatas)
                banner?.setId(myTopBanner.id)
                banner?.setPath(myTopBanner.picSrc)
                banner?.setTitle(myTopBanner.adName)
            }
            StatisticsTracker.reportBanner(banner)
        } else {
            llMyWorkParent.visibility = View.GONE
        }
    }

    /**
     * The bounds check drops taps on positions that no longer exist in `scenes`.
     */
    override fun onItemClick(view: View, viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        if (position >= 0 && position < scenes.size) {
            currentScene = scenes[position]
            onSceneClicked()
        }
    }

    /**
     * An unpublished scene needs a bound phone, then a publish-and-preview confirmation (isShare
     * false). Any other scene goes straight to handleSceneAction.
     */
    private fun onSceneClicked() {
        val scene = currentScene ?: return
        if (WorkStatus.WORK_STATUS_NO_PUBLISH.value == scene.workStatus) {
            if (PhoneUtils.needBindPhone(activity)) {
                return
            }
            val title = ViewUtils.getString(StringIds.publish_and_preview)
            val subTitle = ViewUtils.getString(StringIds.publish_then_preview)
            showCommonDialog(View.GONE, View.VISIBLE, title, subTitle, 1, scene, false)
        } else {
            handleSceneAction(scene)
        }
    }

    /**
     * Scenes with unpublished changes get the three-choice dialog; all others are shared or
     * previewed directly.
     */
    private fun handleSceneAction(scene: Scene, isShare: Boolean = false) {
        if (scene.hasUnpublishContent()) {
            showUnpublishDialog(scene, isShare)
        } else {
            if (isShare) {
                shareScene(scene)
            } else {
                openScenePreview(scene)
            }
        }
    }

    /**
     * Confirm publishes first and then continues; the middle button skips publishing and shares or
     * previews the current version. The left button is hidden.
     */
    private fun showUnpublishDialog(scene: Scene, isShare: Boolean) {
        val dialog = EqxiuCommonDialog()
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {
            }

            override fun onConfirmClicked() {
                handlePublish(scene, isShare)
            }

            override fun onBetweenClicked() {
                if (isShare) {
                    shareScene(scene)
                } else {
                    openScenePreview(scene)
                }
            }
        })
        dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(
                dialogTitle: TextView,
                dialogTxt: TextView,
                btLeft: Button,
                btBetween: Button,
                btRight: Button
            ) {
                val txt =
                    "您的作品部分内容还未发布，是否发布后再" + if (isShare) "分享" else "预览"
                val between = if (isShare) "直接分享" else "直接预览"
                val right = if (isShare) "发布并分享" else "发布并预览"
                dialogTxt.text = txt
                btBetween.text = between
                btRight.text = right
                btLeft.visibility = View.GONE
            }
        })
        dialog.show(requireFragmentManager(), "CommonDialog")
    }

    /**
     * Called by the adapter; it always asks for a publish-and-share confirmation with isShare
     * true.
     */
    override fun onSceneAction(scene: Scene) {
        currentScene = scene
        val title = ViewUtils.getString(StringIds.publish_and_share)
        val subTitle = ViewUtils.getString(StringIds.publish_all_then_share)
        showCommonDialog(View.GONE, View.VISIBLE, title, subTitle, 1, scene, true)
    }

    private fun handlePublish(scene: Scene, isShare: Boolean) {
        showLoading()
        PublishUtils.requestCopyrightCheck(
            scene.id ?: "",
            scene.examineProductType
        ) { invalidMaterial ->
            if (invalidMaterial) {
                dismissLoading()
                PublishUtils.showOfflineMaterialWarning(
                    childFragmentManager
                ) { sceneAdapter.editScene(scene) }
            } else {
                publishScene(scene, isShare)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button. Only type 1 reacts to
     * confirm. The title text goes on the right button, the subtitle becomes the body, and the
     * dialog title is hidden.
     */
    private fun showCommonDialog(
        btBetweenVisibility: Int,
        btRightVisibility: Int,
        title: String,
        subTitle: String,
        type: Int,
        scene: Scene,
        isShare: Boolean
    ) {
        val dialog = EqxiuCommonDialog()
        dialog.isCancelable = false
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {

            }

            override fun onConfirmClicked() {
                if (type == 1) {
                    handlePublish(scene, isShare)
                }
            }

            override fun onBetweenClicked() {

            }
        })

        dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(
                tvDialogTitle: TextView,
                tvDialogTxt: TextView,
                btLeft: Button,
                btBetween: Button,
                btRight: Button
            ) {
                tvDialogTitle.visibility = View.GONE
                btLeft.setText(StringIds.no)
                btLeft.visibility = View.VISIBLE
                tvDialogTxt.text = subTitle
                btRight.text = title
                btBetween.visibility = btBetweenVisibility
                btRight.visibility = btRightVisibility
            }
        })
        dialog.show(requireFragmentManager(), "CommonDialog")
    }

    /**
     * The preview receives both the id and the whole scene serialised as JSON.
     */
    private fun openScenePreview(scene: Scene) {
        val previewIntent = Intent(activity, ScenePreviewActivity::class.java)
        previewIntent.putExtra("sceneId", scene.id)
        previewIntent.putExtra("SceneJson", JsonUtils.toJson(scene))
        startActivity(previewIntent)
    }

    /**
     * Uses the cover, or the scene image's source when the cover is empty, passed through
     * PictureUtil.toCutUrl. The bundle tags the share as the "share_type_lp" kind and turns on
     * QR-code and save-as-image.
     */
    private fun shareScene(scene: Scene) {
        val coverImg = if (TextUtils.isEmpty(scene.cover)) scene.image.imgSrc else scene.cover

        val dialogFragment = WorkShareDialogFragment()
        dialogFragment.setScene(scene)
        val bundle = Bundle()
        bundle.putString("share_type", "share_type_lp")
        bundle.putString("share_cover", PictureUtil.toCutUrl(coverImg))
        bundle.putString("share_desc", scene.description)
        bundle.putString("share_title", scene.shareTitle)
        bundle.putString("share_url", scene.scenePreviewUrl)
        bundle.putString("sceneId", scene.id)
        bundle.putBoolean("show_generate_qr_code", true)
        bundle.putBoolean("show_save_as_image", true)
        dialogFragment.arguments = bundle
        dialogFragment.show(childFragmentManager, WorkShareDialogFragment::class.java.simpleName)
    }

    /**
     * Loads data lazily, the first time the fragment becomes visible to the user.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!initialized && isVisibleToUser) {
            loadInitialData()
        }
    }

    /**
     * `initialized` is set before the load, so a thrown exception is only logged and visibility
     * changes do not retry. When an account exists, the shared groupId goes back to "0".
     */
    private fun loadInitialData() {
        try {
            initialized = true
            if (AccountManager.getInstance().currentAccount != null) {
                groupId = "0"
            }
            refreshScenes()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Reads sceneAdapter here, which creates the lazy adapter, so this must run after the fragment
     * is attached.
     */
    override fun setListener() {
        rvScene.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        val adapter = sceneAdapter
        adapter.setOnItemClickListener(this)
        adapter.setActionListener(this)
        rvScene.adapter = adapter

        ivCollect.setOnClickListener(this)
        llWorkGroup.setOnClickListener(this)
        tvNoWorksFind.setOnClickListener(this)
        tvGoCreate.setOnClickListener(this)
        loadingView.setReloadListener { loadInitialData() }
        ptr.setOnRefreshListener {
            // Pull-to-refresh only stops the spinner for a logged-out user. Offline, it shows a
            // network toast instead of requesting.
            if (NetworkUtils.isNetworkAvailable()) {
                if (AccountManager.getInstance().isLoggedIn) {
                    sceneGroups.clear()
                    loadSceneGroups()
                    refreshList()
                } else {
                    ptr.finishRefresh()
                }
            } else {
                ptr.finishRefresh()
                ViewUtils.showToast(StringIds.network_error)
            }
        }
        // Offline, load-more ends the spinner and shows a network toast instead of sending a
        // request.
        ptr.setOnLoadMoreListener {
            if (NetworkUtils.isNetworkAvailable()) {
                loadNextPage()
            } else {
                ptr.finishLoadMore()
                ViewUtils.showToast(StringIds.network_error)
            }
        }
        loadingView.setReloadListener { refreshList() }
    }

    /**
     * Nulls formListPage before loadNextPage, so page 1 is requested and the response replaces the
     * list.
     */
    private fun refreshList() {
        formListPage = null
        ptr.resetNoMoreData()
        loadNextPage()
    }

    /**
     * Requests the page after formListPage, or page 1 while it is null, with the current platform
     * and the shared groupId.
     */
    private fun loadPage(page: Int, refresh: Boolean) {
        val formListPage = formListPage
        val pageNo = if (formListPage == null) 1 else formListPage.pageNo!!.toInt() + 1
        presenter(this).loadFormScenes(pageNo, this.platform.toInt(), groupId)
    }

    /**
     * Builds four fixed headers with id 0, each with its own platform code and a count taken from
     * formListPage (0 when it is null). Custom groups follow with count -1 and platform 5. The
     * fixed order means groupPosition 0 always selects the first header.
     */
    private fun buildSceneGroups() {
        sceneGroups.clear()
        var group = SceneGroup()
        group.userID = AccountManager.getInstance().switchIdValue
        group.id = 0
        group.groupName = "全部作品"
        group.count = if (formListPage != null) formListPage!!.totalSceneCount else 0
        group.platform = 5
        sceneGroups.add(group)

        group = SceneGroup()
        group.userID = AccountManager.getInstance().switchIdValue
        group.id = 0
        group.groupName = "APP作品"
        group.count = if (formListPage != null) formListPage!!.appSceneCount else 0
        group.platform = 1
        sceneGroups.add(group)

        group = SceneGroup()
        group.userID = AccountManager.getInstance().switchIdValue
        group.id = 0
        group.groupName = "电脑作品"
        group.count = if (formListPage != null) formListPage!!.pcSceneCount else 0
        group.platform = 2
        sceneGroups.add(group)
        group = SceneGroup()
        group.userID = AccountManager.getInstance().switchIdValue
        group.id = 0
        group.groupName = "小程序作品"
        group.count = if (formListPage != null) formListPage!!.appletSceneCount else 0
        group.platform = 6
        sceneGroups.add(group)

        for (i in sceneGroupBeans.indices) {
            val sceneGroup = sceneGroupBeans[i]
            val group1 = SceneGroup()
            group1.userID = AccountManager.getInstance().switchIdValue
            group1.id = sceneGroup.id
            group1.groupName = sceneGroup.groupName
            group1.count = -1
            group1.platform = 5
            sceneGroups.add(group1)
        }
    }

    /**
     * Every SceneEvent updates currentScene; only the "lp" type navigates, passing the scene as
     * JSON.
     */
    @Subscribe
    fun onEvent(sceneActionEvent: SceneEvent) {
        this.currentScene = sceneActionEvent.scene
        if ("lp" == sceneActionEvent.type) {
            val postcard: Postcard = RouterUtils
                .buildPostcard("/work/remove/new/ad")
            postcard.withString("settingjson", JsonUtils.toJson(currentScene))
            postcard.navigation()
        }
    }

    /**
     * A loading event with a scene shares it when the account has a bound or related phone. A
     * visible event also resets the selected group and platform. Both paths clear the headers and
     * reload page 1.
     */
    @Subscribe
    fun onEvent(editState: SceneEditState) {
        val scene = editState.scene
        if (editState.loading && scene != null && AccountManager.getInstance().isBindOrRelationPhone) {
            shareScene(scene)
        }
        if (editState.visible) {
            groupPosition = 0
            sceneGroups.clear()
            pageNo = 1
            platform = "5"
        } else {
            pageNo = 1
            sceneGroups.clear()
        }
        refreshScenes()
    }

    /**
     * Declared inner so the share action can reach the fragment's handleSceneAction, which checks
     * for unpublished content first.
     */
    inner class LpSceneAdapter(
        context: Context,
        mContext: Context,
        list: List<Scene>,
        giftScene: String,
        fm: FragmentManager
    ) :
        SceneAdapter(
            context,
            mContext,
            list, giftScene, fm
        ) {

        override fun convert(holder: RecycleCommonHolder?, scene: Scene?, position: Int) {
            super.convert(holder, scene, position)
        }

        override fun showShareDialog(scene: Scene) {
            handleSceneAction(scene, true)
        }
    }

    /**
     * groupId sits in the companion object, so every instance of this fragment shares it, and it
     * keeps its value across fragment recreation within the process.
     */
    companion object {
        private const val KEY_FLAG_MY_WORK_TIP = "my_work_tip_flagLP"
        private var groupId = "0"
    }

}
