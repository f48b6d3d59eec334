/*
 * Shows the user's video works as a paged, pull-to-refresh list and keeps each row's render and
 * audit state current by polling while any work renders. refreshList and loadNextPage ask the
 * VideoRenderPresenter for a page. Results arrive in showMyVideoError, which merges them into
 * videoWorks, builds group counts on the first page and starts the poll through pollHandler.
 * myVideoPageBean holds paging state; null means the next result is page 1 and replaces the list.
 * Row taps and VideoWorkState events lead into share, download, edit and preview paths that check
 * render and audit status first.
 */
package cn.talbenia.eqxiu.module.main.scene.video

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources.R
import app.router.RouterUtils
import app.statistics.StatisticsTracker
import app.util.AppUtils
import app.util.PhoneUtils2 as DateUtils
import app.util.JsonUtils
import app.util.Logger
import app.util.NetworkUtils
import app.util.PreferenceUtils
import app.util.ViewUtils
import app.image.ImageLoader
import app.config2.AppStateStore
import account.AccountManager
import banner.BannerUtils
import state.CouponEvent
import state.TabSwitchEvent
import state.VideoWorkState
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.guide.PopupGuideView
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds
import cn.talbenia.eqxiu.lib.common.domain.Banner
import cn.talbenia.eqxiu.lib.common.domain.EqxOperateTopBannerDomain
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatusDetail
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.download.VideoDownloadProgressDialog
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker as StatisticsReporter
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PublishUtils
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.main.scene.BaseSceneFragment
import cn.talbenia.eqxiu.module.main.scene.SceneGroup
import cn.talbenia.eqxiu.module.main.scene.h5.ScenePresenter
import cn.talbenia.eqxiu.module.main.scene.manage.video.VideoWorkManager
import cn.talbenia.eqxiu.module.main.share.WorkShareDialogFragment
import cn.talbenia.eqxiu.module.main.share.download.VideoDownloadDialogFragment
import cn.talbenia.eqxiu.module.main.video.simple.SimplePreviewTemplateActivity
import cn.talbenia.eqxiu.module.main.video.work.VideoWorkPreviewActivity
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * 视频场景Fragment
 */
class VideoSceneFragment : BaseSceneFragment<VideoRenderPresenter>(), VideoWorkView, View.OnClickListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    companion object

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var ivMyWorkClose: View
    private lateinit var ivCollect: View
    private lateinit var tvMyWorkContent: TextView
    private lateinit var tvAllsceneType: TextView
    private lateinit var ivScrollTop: View
    private lateinit var llMyWorkParent: View
    private lateinit var rvScene: RecyclerView
    private lateinit var ivSceneGroup: View
    private lateinit var ivRecycle: View
    private lateinit var tvNoWorksFind: TextView
    private lateinit var loadingView: LoadingView
    private lateinit var llTransferWorkTips: View
    private lateinit var noSceneTip: View
    private lateinit var tvGoCreate: View
    private lateinit var llWorkGroup: View

    /**
     * Assigned only in showVideoJson, so reading it before that callback has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var eqxOperateTopBannerDomain: EqxOperateTopBannerDomain
    /**
     * Built from the first operate entry in showVideoJson and stays null until then. It is passed
     * as is to BannerUtils and the tap tracker when the header row is clicked.
     */
    private var banner: Banner? = null

    /**
     * Paging state of the last page received. When null, loadNextPage requests page 1 and
     * showMyVideoError treats the result as a fresh list: it clears videoWorks, rebuilds groups
     * and scrolls to the top.
     */
    private var myVideoPageBean: ScenePresenter.MyVideoPageBean? = null
    /**
     * Holds the four platform groups made by buildSceneGroups; groupPosition indexes into it, so
     * it must be filled before updateGroupTitle runs.
     */
    private val sceneGroups = ArrayList<SceneGroup>()
    /**
     * Set by loadData, so setUserVisibleHint starts a load only the first time the fragment
     * becomes visible.
     */
    private var hasLoadedData = false

    /**
     * The same list object is handed to VideoAdapter, so every change here has to be followed by
     * notifyDataSetChanged for the rows to match.
     */
    private val videoWorks: MutableList<VideoWork> = ArrayList()
    // 场景列表adapter
    private val videoAdapter by lazy {
        VideoAdapter(videoWorks)
    }
    // 作品平台类型，5为全部作品
    private var sceneType = "5"
    /**
     * Index of the group whose name and count appear in the title; reset to 0 when a
     * VideoWorkState event has visible set.
     */
    private var groupPosition = 0

    /**
     * Dismissed and cleared in onDestroy if it is still showing.
     */
    private var dialogFragment: PopupGuideView? = null

    /**
     * Every message with what 0 triggers one render-progress request. Callers remove pending 0
     * messages before sending, so at most one poll is queued at a time.
     */
    private val pollHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            requestRenderProgress()
        }
    }
    /**
     * Counts delayed polls started from hideLoading. It goes up to 5 at most and is reset to 0
     * whenever a page result arrives in showMyVideoError.
     */
    private var pollCount = 0

    // 轮询渲染进度
    private fun requestRenderProgress() {
        // Without an attached fragment or any works no request is sent, and nothing reschedules a
        // poll from here, so polling stops.
        if (!isAdded || isDetached || videoWorks.isEmpty()) {
            return
        }
        // Joins all work ids with commas. For ids 11, 12 and 13 the loop gives "11,12,13", because
        // a comma is added only before the second and later ids.
        val sb = StringBuilder()
        var idx = 0
        for (work in videoWorks) {
            if (idx > 0) {
                sb.append(",")
            }
            sb.append(work.id)
            idx++
        }
        presenter(this).loadRenderProgress(sb.toString())
    }

    /**
     * Copies progress, status and audit status onto each listed work whose id matches a returned
     * entry. Works with no matching entry keep their old values.
     */
    override fun showRenderProgress(renderProgressList: List<VideoRenderProgress>) {
        for (work in videoWorks) {
            for (renderProgress in renderProgressList) {
                if (work.id == renderProgress.id) {
                    work.renderProgress = renderProgress.renderProgress
                    work.status = renderProgress.status
                    work.auditStatus = renderProgress.auditStatus
                }
            }
        }
        videoAdapter.notifyDataSetChanged()
        // Polling continues only while at least one returned entry is submitted or rendering. The
        // next request goes out 3000 ms later, and any queued poll is dropped first so two timers
        // never overlap. Once all entries are finished, no further poll is queued here.
        var isRendering = false
        for (renderProgress in renderProgressList) {
            if (renderProgress.status == VideoRenderProgress.RenderStatus.RENDER_SUBMIT.value || renderProgress.status == VideoRenderProgress.RenderStatus.RENDERING.value) {
                isRendering = true
            }
        }
        if (isRendering) {
            pollHandler.removeMessages(0)
            pollHandler.sendEmptyMessageDelayed(0, 3000)
        }
    }

    /**
     * A failed render-progress load hides the top operate header.
     */
    override fun showRenderError() {
        llMyWorkParent.visibility = View.GONE
    }

    /**
     * Resolves every lateinit view from the inflated root. It has to run before initData and
     * setListener, which touch these fields.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvScene = rootView.findViewById(R.id.rv_scene) as RecyclerView
        ivSceneGroup = rootView.findViewById(R.id.iv_scene_group)
        ivRecycle = rootView.findViewById(R.id.iv_recycle)
        tvNoWorksFind = rootView.findViewById(R.id.tv_no_works_find) as TextView
        loadingView = rootView.findViewById(R.id.loading_view) as LoadingView
        refreshLayout = rootView.findViewById(R.id.ptr) as SmartRefreshLayout
        ivMyWorkClose = rootView.findViewById(R.id.iv_my_work_close)
        llMyWorkParent = rootView.findViewById(R.id.ll_my_work_parent)
        ivCollect = rootView.findViewById(R.id.iv_collect)
        tvMyWorkContent = rootView.findViewById(R.id.tv_my_work_conent) as TextView
        tvAllsceneType = rootView.findViewById(R.id.tv_allscene_type) as TextView
        ivScrollTop = rootView.findViewById(R.id.iv_scroll_top)
        llTransferWorkTips = rootView.findViewById(R.id.ll_transfer_work_tips)
        noSceneTip = rootView.findViewById(R.id.no_scene_tip)
        tvGoCreate = rootView.findViewById(R.id.tv_go_create)
        llWorkGroup = rootView.findViewById(R.id.ll_work_group)
    }

    override fun initData() {
        // Registers only once; onDestroy unregisters it, so the @Subscribe onEvent receives events
        // only during this span.
        if (eventBus != null && !eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
        val noWorkText = ViewUtils.getStringRes(R.string.no_work_find_click_here)
        val noWorkSpannable = SpannableString(noWorkText)
        // The underline span covers the whole string, from 0 to its length, so the entire text
        // reads as a link.
        noWorkSpannable.setSpan(UnderlineSpan(), 0, noWorkText.length, 0)
        tvNoWorksFind.text = noWorkSpannable
        ivMyWorkClose.setOnClickListener(this)
        llMyWorkParent.setOnClickListener(this)
        // The key ends with the app version name. With version "5.0" it is
        // "my_work_tip_flagVIDEO5.0", so a close stored by iv_my_work_close in onClick counts only
        // for that version.
        val tips = "my_work_tip_flag" + "VIDEO" + AppUtils.getVersionName(context)
        val isClickToClose = PreferenceUtils.getPermanentBoolean(tips, false)
        if (isClickToClose) {
            llMyWorkParent.visibility = View.GONE
        } else {
            llMyWorkParent.visibility = View.GONE
        }

        // Puts the loading view into its loading state. A later page result calls setLoadFinish,
        // and showMyVideoList picks finish or fail depending on whether any works are shown.
        loadingView.setLoading()
        presenter(this).loadMediaInfo("109")

        ivCollect.setOnClickListener { v -> onFavouriteClick(v) }
        ivRecycle.visibility = View.VISIBLE
        ivRecycle.setOnClickListener { v -> onRecycleBinClick(v) }

        // The footer is read as a nullable ClassicsFooter, and its background is set only when one
        // is present.
        val footer = refreshLayout.refreshFooter as ClassicsFooter?
        footer?.setBackgroundColor(Color.parseColor("#f5f6f9"))
    }

    /**
     * A fast repeat tap is ignored. Otherwise it routes to the favourites page, passing tab_index
     * 4.
     */
    private fun onFavouriteClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        RouterUtils.buildPostcard("/sample/favourite").withInt("tab_index", 4).navigation()
    }

    /**
     * Same fast-click guard as onFavouriteClick, then routes to the recycle bin page with
     * tab_index 4.
     */
    private fun onRecycleBinClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        RouterUtils.buildPostcard("/work/recycle/bin").withInt("tab_index", 4).navigation()
    }

    /**
     * Parses the operate JSON, then uses only the first entry of the first inner list to fill the
     * header text and a new Banner. An empty outer list hides the header. When the outer list has
     * items, reportBanner is called even if the first inner list was empty, and banner may then
     * still be null.
     */
    override fun showVideoJson(body: JSONObject) {
        eqxOperateTopBannerDomain = JsonUtils.fromJson(body.toString(),
                EqxOperateTopBannerDomain::class.java)
        val domain = eqxOperateTopBannerDomain
        if (domain.list != null && domain.list.size > 0) {
            val operates = domain.list[0]
            val operate = operates.getOrNull(0)
            if (operate != null) {
                tvMyWorkContent.text = operate.content
                banner = Banner()
                val properties = operate.jsonContent
                // The entry's jsonContent string is parsed into the banner's PropertiesData, which
                // BannerUtils.openBanner receives later on a header tap.
                val propertiesData = JsonUtils.fromJson<Banner.PropertiesData>(
                        properties, Banner.PropertiesData::class.java)
                banner?.properties = propertiesData
                banner?.id = operate.id
                banner?.path = operate.picSrc
                banner?.title = operate.adName
            }
            StatisticsReporter.reportBanner(banner)
        } else {
            llMyWorkParent.visibility = View.GONE
        }
    }

    override fun setListener() {
        // The vertical LinearLayoutManager must be set before the adapter for the RecyclerView to
        // lay out rows.
        rvScene.layoutManager = LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false)
        rvScene.adapter = videoAdapter
        llWorkGroup.setOnClickListener(this)
        tvNoWorksFind.setOnClickListener(this)
        tvGoCreate.setOnClickListener(this)
        loadingView.setReloadListener { onReloadClick() }
        // Pull-down refresh goes through onRefreshData, which checks the network and login before
        // reloading page 1.
        refreshLayout.setOnRefreshListener { onRefreshData() }
        // Load-more asks for the page after the last one received. onLoadMoreData checks the
        // network first.
        refreshLayout.setOnLoadMoreListener {
            onLoadMoreData()
        }
        loadingView.setReloadListener { onRetryClick() }
    }

    /**
     * Loads lazily: only on the first visible call, and only when loadData has not yet run.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!hasLoadedData && isVisibleToUser) {
            loadData()
        }
    }

    override fun onShow(dialog: DialogInterface) {

    }

    override fun onDismiss(dialog: DialogInterface) {

    }

    /**
     * Called by the base fragment to create the presenter that presenter(this) returns.
     */
    override fun createPresenter(): VideoRenderPresenter {
        return VideoRenderPresenter()
    }

    /**
     * A failed progress request only shows a toast. It queues no new poll, so hideLoading is what
     * retries.
     */
    override fun showRenderProgressError() {
        ViewUtils.showToastRes(R.string.load_fail)
    }

    /**
     * Handles a page result. Worked case: after a refresh myVideoPageBean is null and page 1
     * arrives, so the list is cleared, groups and title rebuilt and the view scrolled to the top.
     * On load-more the bean is already set, so only the paging state is replaced and the items are
     * appended.
     */
    override fun showMyVideoError(result: ResultBean<VideoWork, ScenePresenter.MyVideoPageBean, *>) {
        loadingView.setLoadFinish()
        // 重新加载时清理数据
        if (null == myVideoPageBean) {
            videoWorks.clear()
        }
        if (null == myVideoPageBean) {
            myVideoPageBean = result.map
            buildSceneGroups()
            updateGroupTitle()
            rvScene.smoothScrollToPosition(0)
        } else {
            myVideoPageBean = result.map
        }
        // The refresh indicator is finished for page 1. The load-more footer shows "no more data"
        // when isEnd is set and finishes normally otherwise. If the result carried no paging map,
        // only the refresh is finished.
        val bean = myVideoPageBean
        bean?.apply {
            if (pageNo == 1) {
                refreshLayout.finishRefresh()
            }
            if (isEnd) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout.finishLoadMore()
            }
        } ?: refreshLayout.finishRefresh()
        // The result list must not be null; the !! throws otherwise and nothing gets appended.
        val list = result.list!!
        videoWorks.addAll(list)
        videoAdapter.notifyDataSetChanged()

        // The empty tip depends on the whole merged list, not on this page alone.
        noSceneTip.visibility = if (videoWorks.size == 0) View.VISIBLE else View.GONE

        // Every page result restarts polling at once, with a fresh retry budget for hideLoading.
        pollHandler.removeMessages(0)
        pollCount = 0
        pollHandler.sendEmptyMessage(0)
    }


    /**
     * Stops both the refresh and load-more indicators. The full-page failure state appears only
     * when no works are shown, so items already listed stay visible.
     */
    override fun showMyVideoList(bean: ResultBean<VideoWork, ScenePresenter.MyVideoPageBean, *>?) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()

        if (videoWorks.isEmpty()) {
            loadingView.setLoadFail()
        } else {
            loadingView.setLoadFinish()
        }
    }

    /**
     * hasLoadedData is set before refreshList, so a later visibility change does not start another
     * load even when refreshList throws. The exception is only logged.
     */
    fun loadData() {
        try {
            hasLoadedData = true
            refreshList()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Works rejected by machine or by a person get a notice and are never downloaded. Every other
     * status goes on to the download path.
     */
    override fun updateVideoWork(work: VideoWork, status: Int) {
        dismissLoading()
        if (status == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value || status == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
            ViewUtils.showNotice("作品审核失败，请修改后再下载/分享")
            return
        }
        performVideoDownload(work)
    }

    /**
     * Runs only after storage permission is granted. Products other than 210 and 211 first ask the
     * presenter for render status, which comes back through showRenderStatus with isEdit false.
     * Products 210 and 211 download the resolved preview URL directly, and nothing happens when
     * that URL cannot be resolved.
     */
    private fun performVideoDownload(work: VideoWork) {
        PermissionRequester.requestStoragePermission(mActivity) {
            if (work.product != 210L && work.product != "211".toLong()) {
                checkDownloadStatus(work)
            } else {
                val videoUrl = FileUrlUtil.resolveUrl(work.previewUrl)
                if (videoUrl != null) {
                    showDownloadProgress(videoUrl, work)
                }
            }
        }
    }

    private fun checkDownloadStatus(work: VideoWork) {
        presenter(this).loadRenderStatus(work)
    }

    /**
     * Serves both the edit path, with isEdit true from tryEditWork, and the download path. For
     * editing, a finished render that already has a URL gets a confirmation first. In that dialog
     * the positive button is the cancel label, and only the negative button calls
     * navigateToEditor.
     */
    override fun showRenderStatus(detail: VideoRenderStatusDetail, work: VideoWork, isEdit: Boolean) {
        if (isEdit) {
            if (detail.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value && !TextUtils.isEmpty(detail.url)) {
                // 视频已生成，继续编辑前给出提示
                AlertDialog.Builder(context)
                        .setMessage("此视频已生成，若要对内容进行修改，重新下载无水印视频时需再次付费。")
                        .setPositiveButton("取消", null)
                        .setNegativeButton("继续编辑") { dialog, which -> navigateToEditor(work) }
                        .show()
            } else {
                navigateToEditor(work)
            }
        } else {
            // For downloads, a missing URL or one that cannot be resolved opens the download
            // options dialog. A usable URL starts the progress download.
            val finalUrl = FileUrlUtil.resolveUrl(detail.url)
            if (TextUtils.isEmpty(detail.url) || finalUrl == null) {
                showDownloadDialog(work)
            } else {
                showDownloadProgress(finalUrl, work)
            }
        }
    }

    /**
     * Enterprise users get the progress dialog straight away on the preview URL. Other users get
     * VideoDownloadDialogFragment, whose arguments carry duration, URL, id, cover, mall product id
     * and artist uid.
     */
    private fun showDownloadDialog(work: VideoWork) {
        if (AccountManager.getInstance().isEnterpriseUser) {
            VideoDownloadProgressDialog.newInstance(work.previewUrl, work.title, false, work.id.toString())
                    .show(childFragmentManager, VideoDownloadProgressDialog::class.java.name)
        } else {
            val fragment = VideoDownloadDialogFragment()
            val bundle = Bundle()
            bundle.putDouble("video_duration", work.videoDuration)
            bundle.putString("video_url", work.previewUrl)
            bundle.putString("sceneId", work.id.toString())
            bundle.putString("share_cover", work.coverImg)
            bundle.putInt("product_id", work.mallProductId)
            bundle.putString("product_creator", work.artistUid)
            fragment.arguments = bundle
            fragment.show(childFragmentManager, VideoDownloadDialogFragment::class.java.simpleName)
        }
    }

    /**
     * On Wi-Fi the download dialog opens at once. Otherwise a confirmation comes first. In both
     * cases the download record and statistics are sent only after the dialog has been shown, so a
     * cancelled download is never recorded.
     */
    private fun showDownloadProgress(videoUrl: String, work: VideoWork) {
        val progressDialog = VideoDownloadProgressDialog.newInstance(videoUrl, null, false, null)
        if (NetworkUtils.isWifiConnected()) {
            progressDialog.show(childFragmentManager, VideoDownloadProgressDialog::class.java.name)
            saveDownloadRecord(work.id, videoUrl)
            reportDownloadStatistics(work, work.id.toString())
        } else {
            AlertDialog.Builder(context).setTitle("提醒")
                    .setMessage("当前为非WIFI环境，继续下载将消耗流量")
                    .setPositiveButton("继续下载") { dialog, which ->
                        progressDialog.show(requireFragmentManager(), VideoDownloadProgressDialog::class.java.name)
                        saveDownloadRecord(work.id, videoUrl)
                        reportDownloadStatistics(work, work.id.toString())
                    }
                    .setNegativeButton("取消下载", null).show()
        }
    }

    /**
     * Sends the work id and the resolved URL, with the flag "1", to the presenter.
     */
    private fun saveDownloadRecord(id: Long, videoUrl: String) {
        presenter(this).saveSceneVideo(id.toString(), videoUrl, "1")
    }

    private fun reportDownloadStatistics(work: VideoWork, sceneId: String) {
        val platform = work.platform
        // Maps the platform code to a label: 1 gives "PC", 6 gives "Applet", and any other code,
        // for example 2, gives "APP".
        val platformName = if (platform == 1) "PC" else if (platform == 6) "Applet" else "APP"
        StatisticsReporter.reportLocalDownload(context, sceneId, work.videoDuration.toString(),
                "作品列表视频下载", "video", view, "video", "MP4", "标清",
                StatisticsReporter.defaultValue, "0", platformName)
    }

    /**
     * Products 202 and 203 open the simple editor route with only the video id and edit_type 0.
     * Every other product opens the full editor, which also gets the work's platform and product.
     */
    private fun navigateToEditor(work: VideoWork) {
        if (203L != work.product && 202L != work.product) {
            val postcard = RouterUtils.buildPostcard("/ldv/video/editor")
            postcard.withLong("video_id", work.id)
            postcard.withInt("edit_type", 0)
            postcard.withInt("work_platform", work.platform)
            postcard.withLong("work_product", work.product)
            postcard.navigation()
        } else {
            val postcard = RouterUtils.buildPostcard("/ldv/video/simple")
            postcard.withLong("video_id", work.id)
            postcard.withInt("edit_type", 0)
            postcard.navigation()
        }
    }

    /**
     * 编辑作品
     */
    private fun tryEditWork(work: VideoWork) {
        // The checks run in order, and the first one that matches ends the call. Only platforms 2,
        // 3 and 6 can be edited here, so platform 1 gets the toast. Product 211 is refused next,
        // then works still submitted or rendering.
        if (work.platform != 3 && work.platform != 2 && work.platform != 6) {
            ViewUtils.showToast("暂不支持编辑，请到电脑端编辑视频")
            return
        }
        if (work.product == "211".toLong()) {
            ViewUtils.showToast("暂不支持编辑")
            return
        }
        if (work.status == VideoRenderProgress.RenderStatus.RENDER_SUBMIT.value || work.status == VideoRenderProgress.RenderStatus.RENDERING.value) {
            showInfo("视频渲染中，请稍后再试")
            return
        }
        // Works under audit, either active or after a rejection, get a dialog and are not opened.
        // Non-enterprise users with a product other than 210 go through a render-status check
        // first, so showRenderStatus can warn about re-editing a finished video. Enterprise users,
        // and product 210, open the editor directly.
        val auditStatus = work.auditStatus
        if (auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value || auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
            val builder = AuditDialog.AuditDialogBuilder()
            builder.setMessage("当前作品正在审核中，暂不支持编辑。审核时间预计30分钟，如需编辑请联系客服：010-55501234")
            builder.setTitle("审核中")
            builder.build().showDialog(childFragmentManager)
        } else if (!AccountManager.getInstance().isEnterpriseUser && work.product != 210L) {
            presenter(this).loadRenderStatus(work, true)
        } else {
            navigateToEditor(work)
        }
    }

    /**
     * A result without an object is ignored. The work goes through AppStateStore as a one-element
     * sample list rather than as an intent extra, and page_index 0 points at that single entry.
     * Product 203 selects the flash category id; any other product selects the point category.
     */
    override fun getVideoWorkSuccess(result: ResultBean<*, *, VideoWork>) {
        val work = result.obj ?: return
        val type = if (work.product == 203L) SampleCategoryIds.VIDEO_CARD_FLASH.categoryId else SampleCategoryIds.VIDEO_CARD_POINT.categoryId
        val sample = toVideoSample(work)
        AppStateStore.instance.videoSamples = arrayListOf(sample)

        val intent = Intent(activity, SimplePreviewTemplateActivity::class.java)
        intent.putExtra("page_index", 0)
        intent.putExtra("video_type", type)
        intent.putExtra("edit_type", 0)
        startActivity(intent)
    }

    /**
     * Any failure, including a null result, shows the same retry notice.
     */
    override fun getVideoWorkFail(result: ResultBean<*, *, VideoWork>?) {
        showInfo("预览失败，请重试")
    }

    /**
     * Schedules another progress poll 3000 ms later, up to five times. With pollCount at 5 nothing
     * is queued; the count goes back to 0 on the next page result.
     */
    override fun hideLoading() {
        pollHandler.removeMessages(0)
        if (pollCount < 5) {
            pollCount++
            pollHandler.sendEmptyMessageDelayed(0, 3000)
        }
    }

    /**
     * The guide popup is dismissed before super.onDestroy, and the fragment unregisters from the
     * event bus after it, so no more VideoWorkState events reach this instance.
     */
    override fun onDestroy() {
        if (dialogFragment != null && dialogFragment!!.showsDialog) {
            dialogFragment!!.dismiss()
            dialogFragment = null
        }
        super.onDestroy()
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    @Subscribe
    fun onEvent(event: VideoWorkState) {
        // The loading flag triggers sharing and the selected flag triggers downloading. Both need
        // a work and a bound or linked phone, and both can fire for a single event.
        if (event.loading && null != event.work) {
            if (AccountManager.getInstance().isBindOrRelationPhone) {
                shareWork(event.work!!)
            }
        }
        if (event.selected && null != event.work) {
            if (AccountManager.getInstance().isBindOrRelationPhone) {
                downloadWork(event.work!!)
            }
        }
        // Whatever the flags, paging and groups are cleared so the reload below starts from page
        // 1. A visible event also resets the group index and returns sceneType to "5", the
        // all-works type.
        if (event.visible) {
            groupPosition = 0
            sceneGroups.clear()
            myVideoPageBean = null
            sceneType = "5"
        } else {
            myVideoPageBean = null
            sceneGroups.clear()
        }
        refreshList()
    }

    /**
     * 分享作品
     */
    private fun shareWork(work: VideoWork) {
        // Checks run in order: the render must have succeeded, the work must not be rejected, and
        // it must not be pending or under audit after a rejection. Only then does the share dialog
        // open.
        if (work.status != VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value) {
            showInfo("未完成作品，暂不支持分享")
            return
        }
        val auditStatus = work.auditStatus
        if (auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value || auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
            showInfo("作品审核失败，请修改后再下载/分享")
            return
        }
        if (auditStatus == WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value || auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
            showInfo("作品审核中，暂不支持分享，请稍后再试")
            return
        }
        // The share dialog gets the work object itself plus a bundle of share fields. The QR code
        // option is on and its centre icon is hidden.
        val fragment = WorkShareDialogFragment()
        fragment.setVideoWork(work)
        fragment.setCoverType(0)
        val bundle = Bundle()
        bundle.putString("share_type", "share_type_video")
        bundle.putInt("share_platform", work.platform)
        bundle.putString("sceneId", work.id.toString())
        bundle.putString("share_cover", work.coverImg)
        bundle.putString("share_desc", work.videoDescribe)
        bundle.putString("share_title", work.title)
        bundle.putString("share_url", work.shareUrl)
        bundle.putString("share_from", "video")
        bundle.putBoolean("show_generate_qr_code", true)
        bundle.putBoolean("hide_qr_code_center_icon", true)
        bundle.putString("video_url", work.previewUrl)
        bundle.putDouble("video_duration", work.videoDuration)
        fragment.arguments = bundle
        fragment.show(childFragmentManager, WorkShareDialogFragment.tag())
    }

    /**
     * 下载作品
     */
    private fun downloadWork(work: VideoWork) {
        if (work.status == VideoRenderProgress.RenderStatus.RENDER_SUBMIT.value || work.status == VideoRenderProgress.RenderStatus.RENDERING.value) {
            showInfo("视频渲染中，请稍后再试")
            return
        }
        if (work.status != VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value) {
            showInfo("未完成作品，暂不支持下载")
            return
        }
        val auditStatus = work.auditStatus
        if (auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value || auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
            showInfo("作品审核失败，请修改后再下载/分享")
            return
        }
        if (auditStatus == WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value || auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
            showInfo("作品审核中，暂不支持下载，请稍后再试")
            return
        }
        showLoading()
        PublishUtils.requestCopyrightCheck(work.id.toString(), 3) { existOffline ->
            dismissLoading()
            if (existOffline) {
                PublishUtils.showOfflineMaterialWarning(childFragmentManager) { tryEditWork(work) }
            } else {
                PermissionRequester.requestStoragePermission(mActivity) {
                    if (work.product != 210L && work.product != "211".toLong()) {
                        checkDownloadStatus(work)
                    } else {
                        val videoUrl = FileUrlUtil.resolveUrl(work.previewUrl)
                        if (videoUrl != null) {
                            showDownloadProgress(videoUrl, work)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the manage sheet for one work; it is called from the row's manage button.
     */
    fun showVideoManager(videoWork: VideoWork) {
        val manager = VideoWorkManager()
        manager.setVideoWork(videoWork)
        manager.show(childFragmentManager, VideoWorkManager::class.java.simpleName)
    }

    /**
     * Asks the presenter for the full work details by id. It is used by handlePreview for products
     * 202 and 203.
     */
    private fun previewWork(work: VideoWork) {
        presenter(this).loadWorkDetail(work.id)
    }

    override fun onClick(v: View) {
        // One fast-click guard covers every view that uses this listener.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_no_works_find -> {
                val intent = Intent()
                intent.setClass(requireActivity(), LinkWebViewActivity::class.java)
                intent.putExtra("name", "作品找不到了？看这里")
                intent.putExtra("url", "https://pages.example/ls/uJws4wOY?bt=yxy")
                startActivity(intent)
            }
            R.id.ll_work_group -> {
            }
            // Posts a tab switch to index 0 and a coupon event with 6 on the default bus. This
            // fragment does not handle either event itself.
            R.id.tv_go_create -> {
                EventBus.getDefault().post(TabSwitchEvent(0))
                EventBus.getDefault().post(CouponEvent(6))
            }
            R.id.iv_my_work_close -> {
                // Stores the same version-specific key that initData builds, so the header stays
                // closed for this app version.
                val tips = "my_work_tip_flag" + "VIDEO" + AppUtils.getVersionName(context)
                PreferenceUtils.putPermanentBoolean(tips, true)
                llMyWorkParent.visibility = View.GONE
            }
            R.id.ll_my_work_parent -> {
                // Opens and tracks whatever banner showVideoJson built. The value may still be
                // null if no operate entry was parsed.
                BannerUtils.openBanner(mActivity, banner, 0)
                StatisticsTracker.getInstance().trackBannerTap(mActivity, banner, 0)
            }
            else -> {
            }
        }
    }

    /**
     * 刷新场景列表
     */
    private fun refreshList() {
        // autoRefresh, when it starts a refresh, comes back here through its listener, and that call loads page 1.
        if (refreshLayout.autoRefresh()) return
        // Clearing the paging state makes loadNextPage ask for page 1, and makes showMyVideoError
        // replace the list instead of appending to it.
        myVideoPageBean = null
        loadNextPage()
    }

    /**
     * 加载下一页作品数据
     */
    private fun loadNextPage() {
        // Page numbers follow the last page received: with pageNo 3 stored, the request is for
        // page 4.
        val nextPage = if (null == myVideoPageBean) 1 else myVideoPageBean!!.pageNo + 1
        // sceneType is kept as a numeric string and parsed on every request; the default "5"
        // becomes 5.
        presenter(this).loadWorkPage(nextPage, sceneType.toInt())
    }

    private fun updateGroupTitle() {
        val group = sceneGroups[groupPosition]
        // A negative count shows the bare group name. A count of 12 on the all-works group shows
        // the name followed by " (12)".
        tvAllsceneType.text = if (group.count < 0) group.groupName else group.groupName + " (" + group.count + ")"
    }

    /**
     * 加载数据刷新回调
     */
    private fun onRefreshData() {
        // With no network, or when the user is not logged in, the pull indicator is finished at
        // once so the refresh does not spin forever. The network case also shows a toast.
        if (NetworkUtils.isNetworkAvailable()) {
            if (AccountManager.getInstance().isLoggedIn) {
                refreshList()
            } else {
                this.refreshLayout.finishRefresh()
            }
        } else {
            this.refreshLayout.finishRefresh()
            ViewUtils.showToastRes(R.string.network_error)
        }
    }

    /**
     * 加载更多回调
     */
    private fun onLoadMoreData() {
        // Offline, the load-more footer is finished at once and a toast is shown, and the paging
        // state is left as it was.
        if (NetworkUtils.isNetworkAvailable()) {
            loadNextPage()
        } else {
            this.refreshLayout.finishLoadMore()
            ViewUtils.showToastRes(R.string.network_error)
        }
    }

    /**
     * 加载错误重试回调
     */
    private fun onRetryClick() {
        // Retry reloads from page 1 through refreshList.
        refreshList()
    }

    /**
     * Goes through loadData, which also marks the data as loaded for setUserVisibleHint.
     */
    private fun onReloadClick() {
        loadData()
    }

    /**
     * Builds four groups in a fixed order: all works with platform 5, then platform 1, 2 and 6.
     * Each takes its count from the current paging bean. Every count is read with !!, so a null
     * count in the bean throws here.
     */
    private fun buildSceneGroups() {
        if (null == myVideoPageBean) {
            return
        }

        sceneGroups.clear()
        val bean = myVideoPageBean
        // 视频全部分组
        var group = SceneGroup()
        group.userID = AccountManager.getInstance().switchIdValue
        group.id = 0
        group.groupName = "全部作品"
        group.name = "全部作品"
        group.count = bean!!.totalVideoCount!!
        group.platform = 5
        sceneGroups.add(group)
        // app
        group = SceneGroup()
        group.userID = AccountManager.getInstance().switchIdValue
        group.id = 0
        group.groupName = "APP作品"
        group.name = "APP作品"
        group.count = bean.appVideoCount!!
        group.platform = 1
        sceneGroups.add(group)
        // pc
        group = SceneGroup()
        group.userID = AccountManager.getInstance().switchIdValue
        group.id = 0
        group.groupName = "电脑作品"
        group.name = "电脑作品"
        group.count = bean.pcVideoCount!!
        group.platform = 2
        sceneGroups.add(group)
        // 小程序
        group = SceneGroup()
        group.userID = AccountManager.getInstance().switchIdValue
        group.id = 0
        group.groupName = "小程序作品"
        group.name = "小程序作品"
        group.count = bean.appletVideoCount!!
        group.platform = 6
        sceneGroups.add(group)
    }

    /**
     * 处理我的场景适配器
     */
    inner class VideoAdapter(private val items: List<VideoWork>) : RecyclerView.Adapter<VideoViewHolder>() {

        override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): VideoViewHolder {
            val contentView = layoutInflater.inflate(R.layout.item_my_scene, viewGroup, false)
            return VideoViewHolder(contentView)
        }

        /**
         * The work is set before bindView, because bindView and the click handlers read the
         * lateinit work field.
         */
        override fun onBindViewHolder(viewHolder: VideoViewHolder, position: Int) {
            viewHolder.work = items[position]
            viewHolder.bindView()
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * 处理我的场景ItemViewHolder, 点击事件、数据填充
     */
    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val cover: ImageView = view.findViewById(R.id.cover) as ImageView
        private val coverBlur: ImageView = itemView.findViewById(R.id.iv_cover_blur1) as ImageView
        private val sceneShowWrapper: LinearLayout = itemView.findViewById(R.id.scene_show_wrapper) as LinearLayout
        private val nameText: TextView = view.findViewById(R.id.name) as TextView
        private val collectDataWrapper: LinearLayout = view.findViewById(R.id.collect_data_wrapper) as LinearLayout
        private val displayTimesText: TextView = view.findViewById(R.id.display_times_text) as TextView
        private val sceneManage: View = view.findViewById(R.id.scene_manage)
        private val sceneShare: TextView = view.findViewById(R.id.scene_share) as TextView
        private val typeImage: ImageView = view.findViewById(R.id.iv_type_img) as ImageView
        private val createDate: TextView = view.findViewById(R.id.create_date) as TextView
        private val mobileSceneStatus: TextView = view.findViewById(R.id.mobile_scene_status) as TextView

        private val adsImage: ImageView = view.findViewById(R.id.iv_my_scene_to_ads) as ImageView
        private val adsWrapper: View = view.findViewById(R.id.ll_my_scene_to_ads)

        private val downloadText: TextView = view.findViewById(R.id.tv_download) as TextView
        private val renderProgressLayout: View = view.findViewById(R.id.rl_render_progress)
        private val progressText: TextView = view.findViewById(R.id.tv_progress) as TextView
        private val progressBar: CircularProgressBar = view.findViewById(R.id.cpb_render_progress) as CircularProgressBar

        /**
         * Set on each bind; reading it before the first bind throws.
         */
        lateinit var work: VideoWork

        private val editText: TextView = view.findViewById(R.id.tv_edit) as TextView

        private val arrowView: View = view.findViewById(R.id.iv_data_arrow)

        /**
         * The holder itself handles the manage, share, download, edit and ad buttons. A tap
         * anywhere else on the row goes to handlePreview, which has its own fast-click guard.
         */
        init {
            sceneManage.setOnClickListener(this)
            sceneShare.setOnClickListener(this)
            downloadText.setOnClickListener(this)
            editText.setOnClickListener(this)
            adsWrapper.setOnClickListener(this)

            view.setOnClickListener { handlePreview() }
            downloadText.visibility = View.VISIBLE
        }

        override fun onClick(v: View) {
            if (ViewUtils.isFastClick()) return
            when (v.id) {
                R.id.scene_manage -> showVideoManager(work)
                R.id.scene_share -> {
                    // Sharing stops here when needBindPhone reports that the user still has to
                    // bind a phone.
                    if (PhoneUtils.needBindPhone(activity)) return
                    shareWork(work)
                }
                R.id.tv_download -> handleDownload()
                R.id.tv_edit -> handleEdit()
                R.id.ll_my_scene_to_ads -> {
                    //关闭广告
                    val id = work.id
                    RouterUtils.buildPostcard("/work/remove/new/ad").withLong("video_id", id).navigation()
                }
                else -> {
                }
            }
        }

        /**
         * 编辑作品
         */
        private fun handleEdit() {
            tryEditWork(work)
        }

        /**
         * 下载作品
         */
        private fun handleDownload() {
            // Enterprise users see the member toast once. The flag is stored in common preferences
            // before the toast, so later taps skip it.
            val isTipVipEnjoy = PreferenceUtils.getCommBoolean("is_show_vip_enjoy_label_8", false)
            if (AccountManager.getInstance().isEnterpriseUser && !isTipVipEnjoy) {
                PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_8", true)
                ViewUtils.showToastAt("尊贵的会员，您正在使用会员专属功能", Gravity.TOP)
            }

            // Uses the same status and audit checks as downloadWork, with the same notices, before
            // any network call.
            if (work!!.status == VideoRenderProgress.RenderStatus.RENDER_SUBMIT.value || work!!.status == VideoRenderProgress.RenderStatus.RENDERING.value) {
                showInfo("视频渲染中，请稍后再试")
                return
            }

            if (work!!.status != VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value) {
                showInfo("未完成作品，暂不支持下载")
                return
            }
            val auditStatus = work!!.auditStatus
            if (auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value || auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
                showInfo("作品审核失败，请修改后再下载/分享")
                return
            }
            if (auditStatus == WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value || auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
                showInfo("作品审核中，暂不支持下载，请稍后再试")
                return
            }

            showLoading()
            // Unlike downloadWork, the loading indicator is dismissed only when offline material
            // is found. In the other branch it stays shown while bindWork asks the presenter to
            // check the work.
            PublishUtils.requestCopyrightCheck(work.id.toString(), 3) { existOffline ->
                if (existOffline) {
                    dismissLoading()
                    PublishUtils.showOfflineMaterialWarning(childFragmentManager) { tryEditWork(work) }
                } else {
                    bindWork(work)
                }
            }
        }

        /**
         * 检查作品状态
         */
        private fun bindWork(work: VideoWork) {
            // Needs the outer fragment as the view, because presenter is a member of
            // VideoSceneFragment and is called from inside the holder.
            presenter(this@VideoSceneFragment).loadCheckStatus(work)
        }

        /**
         * 绑定作品状态
         */
        private fun bindStatus(statusText: TextView) {
            // Rejected works get the red fail label. Pending, active or post-rejection audits get
            // the blue judging label. Manual pass gets the green label. Every other audit status
            // hides the label.
            statusText.visibility = View.VISIBLE
            val auditStatus = work!!.auditStatus
            if (auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value || auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {//审核失败
                statusText.text = ViewUtils.getStringRes(R.string.scene_status_no_pass)
                statusText.setBackgroundResource(R.drawable.shape_bg_scene_status_red)
            } else if (auditStatus == WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value || auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value || auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value) {//审核中
                statusText.text = ViewUtils.getStringRes(R.string.scene_status_judging)
                statusText.setBackgroundResource(R.drawable.shape_bg_scene_status_blue)
            } else if (auditStatus == WorkStatus.AUDIT_STATUS_PASS_BY_MAN.value) {//审核通过
                statusText.text = ViewUtils.getStringRes(R.string.scene_examine)
                statusText.setBackgroundResource(R.drawable.shape_bg_scene_status_green)
            } else {
                statusText.visibility = View.GONE
            }
        }

        /**
         * 预览该作品
         */
        fun handlePreview() {
            if (ViewUtils.isFastClick()) {
                return
            }

            // Only works whose render has succeeded can be previewed. Products 202 and 203 go
            // through the presenter's detail request; the rest open VideoWorkPreviewActivity with
            // the id, after putting the work into AppStateStore.
            if (work!!.status != VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value) {
                showInfo("视频尚未生成，暂不可预览")
            } else {
                if (work!!.product == 203L || work!!.product == 202L) {
                    previewWork(work)
                } else {
                    val intent = Intent(activity, VideoWorkPreviewActivity::class.java)
                    AppStateStore.instance.videoWork = SerializationUtils.deepCopy(work)
                    intent.putExtra("video_id", work.id)
                    startActivity(intent)
                }
            }
        }

        /**
         * 作品数据填充：封面、标题、平台、更新时间、渲染及审核状态，编辑、下载按钮状态
         */
        fun bindView() {

            // Greys the edit label for platform 1, product 211 and works still submitted or
            // rendering. The colour block at the end of bindView sets it again.
            if (work.platform == 1 || work.product == 211L || work.status == VideoRenderProgress.RenderStatus.RENDER_SUBMIT.value || work!!.status == VideoRenderProgress.RenderStatus.RENDERING.value) {
                editText.setTextColor(ViewUtils.getColorRes(R.color.c_cecece))
            } else {
                editText.setTextColor(ViewUtils.getColorRes(R.color.c_333333))
            }

            // The ads icon shows the active image when the work's ad switch is on.
            if (work.adBagSwitch) {
                //广告开关打开
                adsImage.setImageResource(R.drawable.ic_my_scene_to_ads_ing)
            } else {
                adsImage.setImageResource(R.drawable.ic_my_scene_to_ads)
            }

            cover.scaleType = ImageView.ScaleType.FIT_CENTER
            // The same cover is loaded twice at the same item size: once into the blurred backdrop
            // view and once into the centred cover.
            ImageLoader.loadSizedImage(this@VideoSceneFragment.context,
                    work!!.fullCoverImage,
                    R.dimen.img_width_mobile_scene_item,
                    R.dimen.img_height_mobile_scene_item,
                    coverBlur)
            ImageLoader.loadSizedImage(this@VideoSceneFragment.context,
                    work!!.fullCoverImage,
                    R.dimen.img_width_mobile_scene_item,
                    R.dimen.img_height_mobile_scene_item,
                    cover)
            collectDataWrapper.visibility = View.GONE
            arrowView.visibility = View.GONE
            displayTimesText.text = work.pv.toString()
            displayTimesText.setTextColor(ViewUtils.getColorRes(R.color.c_666666))
            nameText.text = work.title
            val platform = work!!.platform
            // Maps platform 1 to the PC icon, 6 to the applet icon and every other code to the
            // phone icon, the same split as the download statistics label.
            typeImage.setImageResource(
                    if (platform == 1) R.drawable.ic_pc else if (platform == 6) R.drawable.ic_applet else R.drawable.ic_phone)
            createDate.text = DateUtils.formatDate(work!!.updateTime)
            // A successful render hides the progress ring and leaves the status label to
            // bindStatus. Submitted or rendering works show the ring and also get the audit label.
            // Any other status shows a red "未完成" label and no ring.
            if (work!!.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value) {
                mobileSceneStatus.visibility = View.GONE
                renderProgressLayout.visibility = View.GONE
                bindStatus(mobileSceneStatus)
            } else if (work.status == VideoRenderProgress.RenderStatus.RENDER_SUBMIT.value || work!!.status == VideoRenderProgress.RenderStatus.RENDERING.value) {
                renderProgressLayout.visibility = View.VISIBLE
                // The ring is filled only when a progress value exists. A value of 42.7 shows
                // "渲染中" with 42% on the next line, since the integer conversion truncates, while
                // the ring itself is set to 42.7.
                work!!.renderProgress?.apply {
                    progressText.text = "渲染中\n${this.toDouble().toInt()}%"
                    progressBar.progress = this.toDouble().toFloat()
                }
                bindStatus(mobileSceneStatus)
            } else {
                mobileSceneStatus.text = "未完成"
                mobileSceneStatus.setBackgroundResource(R.drawable.shape_bg_scene_status_red)
                mobileSceneStatus.visibility = View.VISIBLE
                renderProgressLayout.visibility = View.GONE
            }

            // The download label is dark only for a successful render. Taps on other works still
            // reach handleDownload, which explains why the download is refused.
            if (work.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value) {
                downloadText.setTextColor(ViewUtils.getColorRes(R.color.c_333333))
            } else {
                downloadText.setTextColor(ViewUtils.getColorRes(R.color.c_cecece))
            }

            // Final edit colour: platform 1 and product 211 are always grey. Other works are dark
            // only after a successful render. The button stays enabled in every case, so taps
            // always reach tryEditWork and its notices.
            if (work.platform == 1 || work.product == 211L) {
                if (work.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value) {
                    editText.setTextColor(ViewUtils.getColorRes(R.color.c_cecece))
                    editText.isEnabled = true
                } else {
                    editText.setTextColor(ViewUtils.getColorRes(R.color.c_cecece))
                    editText.isEnabled = true
                }
            } else {
                if (work.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value) {
                    editText.setTextColor(ViewUtils.getColorRes(R.color.c_333333))
                    editText.isEnabled = true
                } else {
                    editText.setTextColor(ViewUtils.getColorRes(R.color.c_cecece))
                    editText.isEnabled = true
                }
            }
        }
    }

    /**
     * Copies the fields the simple preview needs from the work. coverImg fills both cover fields,
     * and the label follows the same 203 check as getVideoWorkSuccess.
     */
    private fun toVideoSample(work: VideoWork): VideoSample {
        return VideoSample().apply {
            id = work.id
            previewUrl = work.previewUrl
            coverImg = work.coverImg
            cover = work.coverImg
            title = work.title
            artistUid = work.artistUid
            productId = work.mallProductId
            videoDescribe = work.videoDescribe
            code = work.playCode
            videoDuration = work.videoDuration
            labelId = if (work.product == 203L) SampleCategoryIds.VIDEO_CARD_FLASH.categoryId else SampleCategoryIds.VIDEO_CARD_POINT.categoryId
            transverse = work.transverse
            auditStatus = work.auditStatus
        }
    }
}
