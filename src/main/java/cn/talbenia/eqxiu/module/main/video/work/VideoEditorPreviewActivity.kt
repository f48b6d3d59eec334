/*
 * Shows a preview of one video work: it plays the video in a sized player over a blurred cover,
 * shows its audit state, and offers download, share, title change and finish actions. initData
 * reads the launch extras and asks VideoWorkPresenter to load the work. The presenter reports back
 * through the VideoWorkListView callbacks; showWorkItem stores the work, lays out and starts the
 * player, then checks the audit state. Download goes from onDownloadClick through a storage
 * permission request, either straight to startDownload or via checkRenderStatus and
 * showWorkRenderStatus. The work is also shared through AppStateStore, EventBus events and
 * activity results.
 */
package cn.talbenia.eqxiu.module.main.video.work

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import account.AccountManager
import cn.jzvd.Jzvd
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatusDetail
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.download.VideoDownloadProgressDialog
import cn.talbenia.eqxiu.lib.common.scenesetting.SceneSettingFragment
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.FileSaveUtils
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.JZMediaIjk
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.finishWithResult
import cn.talbenia.eqxiu.lib.common.widget.JzVideoView
import cn.talbenia.eqxiu.module.main.share.download.VideoDownloadDialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import app.config2.AppStateStore
import common.R as CommonR
import video.VideoInfoEvent
import app.image.ImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import res.R
import app.router.RouterUtils
import state.PageSelectEvent
import state.TabSwitchEvent
import state.VideoWorkState
import transform.BlurTransformation
import ui.ActivityUtils
import app.util.Logger
import app.util.NetworkUtils
import util.StringUtils
import app.util.ViewUtils

@Route(path = "/main/video/editor/preview")
class VideoEditorPreviewActivity : BaseActivity<VideoWorkPresenter>(), VideoWorkListView, View.OnClickListener {

    /**
     * Work being shown. It is seeded from AppStateStore in initData and replaced by showWorkItem.
     * Title edits and VideoInfoEvent change it in place, and onBackPressed writes it back to
     * AppStateStore.
     */
    var currentWork: VideoWork? = null
        private set
    private var videoId: Long = 0L
    /**
     * Taken from the "preview_type" extra. A value of 1 shows both the button row and the finish
     * button, unless needReturnVideo has already hidden the row.
     */
    private var previewType = 0
    private var cacheId: String? = null
    private var isFromPicture: Boolean? = false
    /**
     * Both flags start as false, so the "need_return_video" default in initData is false.
     * isFromPicture is only reassigned after that read.
     */
    private var needReturnVideo: Boolean? = isFromPicture
    /**
     * Passed through unchanged from the launch intent to the result built by finishWithVideoInfo.
     */
    private var selfVideoInfo: SelfVideoInfo? = null
    /**
     * Source dimensions, read only in the picture flow and used there to size the player in
     * refreshPreview.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private lateinit var ivBack: ImageView
    private lateinit var tvFinish: TextView
    private lateinit var tvChangeTitle: TextView
    private lateinit var btnShare: TextView
    private lateinit var llBtnContainer: View
    private lateinit var tvTitle: TextView
    private lateinit var videoView: JzVideoView
    private lateinit var tvBtnDownload: TextView
    private lateinit var ivBgCover: ImageView
    private lateinit var flVideoParent: FrameLayout
    private lateinit var auditStatusView: AuditStatusView
    private lateinit var flDownload: FrameLayout
    private lateinit var statusBarHeight: View

    override fun getLayoutId(): Int {
        return R.layout.activity_video_editor_preview
    }

    override fun createPresenter(): VideoWorkPresenter? {
        return VideoWorkPresenter()
    }

    /**
     * Runs before the work is loaded. It pads the status bar spacer, reads the extras and sets
     * which buttons are visible, and only then asks the presenter for the work. The player and
     * audit view are filled in later by showWorkItem.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        ActivityUtils.setStatusBarDarkMode(this, false)
        ActivityUtils.setTranslucentStatus(this)
        // The spacer view takes the status bar height because the translucent status bar lets
        // content draw under it.
        val currentBarHeight = ViewUtils.getStatusBarHeight()
        val params = statusBarHeight.layoutParams as RelativeLayout.LayoutParams
        params.height = currentBarHeight
        statusBarHeight.layoutParams = params
        previewType = intent.getIntExtra("preview_type", 0)
        // Shows the work cached in AppStateStore, if there is one, so currentWork is not null
        // until the presenter answers.
        AppStateStore.instance.videoWork?.let {
            currentWork = it
        }
        videoId = intent.getLongExtra("video_id", 0)
        needReturnVideo = intent.getBooleanExtra("need_return_video", isFromPicture!!)
        isFromPicture = intent.getBooleanExtra("is_from_picture_dynamic", isFromPicture!!)
        // The "obj" extra is later shown as a message by exitToMain, unless it is empty or the
        // text "null".
        cacheId = intent.getSerializableExtra("obj") as String?
        if (isFromPicture!!) {
            videoWidth = intent.getIntExtra("width", 0)
            videoHeight = intent.getIntExtra("height", 0)
        }
        // needReturnVideo takes priority: it shows only the finish button and hides the whole
        // button row, whatever previewType is.
        if (needReturnVideo!!) {
            tvFinish.visibility = View.VISIBLE
            llBtnContainer.visibility = View.GONE
        } else if (previewType == 1) {
            llBtnContainer.visibility = View.VISIBLE
            tvFinish.visibility = View.VISIBLE
        }
        selfVideoInfo = intent.getSerializableExtra("self_video_info") as SelfVideoInfo?
        presenter(this).loadVideoWork(videoId)
    }

    /**
     * Sizes the player in one of three ways and then starts playback. Picture flow uses the passed
     * dimensions. Landscape works use full width at 16:9. Portrait works use a 9:16 box scaled to
     * fit above the button row.
     */
    private fun refreshPreview() {
        val coverImg = currentWork?.coverImg
        if (!StringUtils.isEmpty(coverImg)) {
            // The cover is blurred as a background behind the player. An empty cover URL leaves
            // the background unchanged.
            Glide.with(this@VideoEditorPreviewActivity)
                    .load(FileUrlUtil.resolveUrl(currentWork?.coverImg))
                    .bitmapTransform(BlurTransformation(this@VideoEditorPreviewActivity, 23, 4))
                    .into(ivBgCover)
        }
        if (isFromPicture!!) {
            val maxWidth = ViewUtils.getScreenWidth() - ViewUtils.dp2px(64)
            // Height available to the player is the screen minus the measured button row and a
            // fixed 124dp margin. The width is the screen minus 64dp.
            val maxHeight = ViewUtils.getScreenHeight() - llBtnContainer.measuredHeight - ViewUtils.dp2px(124)
            // Both sides are multiplied by the same scale, so the source aspect ratio is kept.
            val jScale = PictureUtil.getMinScale(videoWidth, videoHeight, maxWidth, maxHeight)
            val jWidth = (videoWidth * jScale).toInt()
            val jHeight = (videoHeight * jScale).toInt()
            val params = videoView.layoutParams as FrameLayout.LayoutParams
            params.width = jWidth
            params.height = jHeight
            videoView.layoutParams = params
        } else {
            if (currentWork != null && currentWork!!.transverse) {
                val maxWidth = ViewUtils.getScreenWidth() - ViewUtils.dp2px(64)
                // Example: a 1080px screen at 3x density gives 1080 - 192 = 888 width. That makes
                // 888 * 9 / 16 = 499.5, which rounds to 500 because of the + 0.5.
                val maxHeight = maxWidth * 9f / 16
                val params = videoView.layoutParams as FrameLayout.LayoutParams
                params.width = maxWidth
                params.height = (maxHeight + 0.5).toInt()
                videoView.layoutParams = params
            } else {
                val maxWidth = ViewUtils.getScreenWidth() - ViewUtils.dp2px(64)
                val maxHeight = ViewUtils.getScreenHeight() - llBtnContainer.measuredHeight - ViewUtils.dp2px(124)
                val movieWidth = ViewUtils.getScreenWidth() - ViewUtils.dp2px(64)
                // Portrait works assume 9:16. Example: width 888 gives a height of about 1578.7,
                // which is then scaled to fit maxHeight.
                val mMovieHeight = movieWidth * 16f / 9
                val jScale = PictureUtil.getMinScale(movieWidth, mMovieHeight.toInt(), maxWidth, maxHeight)
                val jMovieWidth = (movieWidth * jScale).toInt()
                val jMovieHeight = (mMovieHeight * jScale + 0.5).toInt()
                val params = videoView.layoutParams as FrameLayout.LayoutParams
                params.width = jMovieWidth
                params.height = jMovieHeight
                videoView.layoutParams = params
            }
        }
        currentWork?.apply {
            tvTitle.text = title
            // The poster frame is loaded from the same cover URL and set through setThumbnail. A
            // null bitmap is ignored.
            ImageLoader.loadBitmapCallback(this@VideoEditorPreviewActivity, coverImg) { bitmap ->
                setThumbnail(bitmap)
            }
            // With no preview URL, the player is never set up. On Wi-Fi playback starts at once;
            // on other networks a confirm dialog asks first.
            if (!TextUtils.isEmpty(previewUrl)) {
                videoView.setUp(FileSaveUtils.encode(previewUrl), "", 0, JZMediaIjk::class.java)
                if (NetworkUtils.isWifiConnected()) {
                    videoView.startVideo()
                } else {
                    showMobileDataPlayDialog()
                }
            }
        }
    }

    private fun setThumbnail(bitMap : Bitmap?) {
        bitMap?.let {
            videoView.posterImageView?.setImageBitmap(it)
        }
    }

    /**
     * The positive button starts the player that refreshPreview has already set up. Cancelling
     * leaves it idle.
     */
    private fun showMobileDataPlayDialog() {
        AlertDialog.Builder(this)
                .setTitle("提醒")
                .setMessage("当前为非WIFI环境，继续播放将消耗流量")
                .setPositiveButton("继续播放") { _, _ ->
                    videoView.startVideo()
                }
                .setNegativeButton("取消播放", null).show()
    }

    /**
     * The error text is passed as the url argument of the audit view.
     */
    override fun showWorkError(message: String?) {
        refreshAuditStatus(message)
    }

    override fun showWorkItem(videoWork: VideoWork) {
        currentWork = videoWork
        refreshPreview()
        checkAuditStatus()
    }

    override fun onWorkRefresh() {
        closeActivity()
    }

    /**
     * Rejected works (by machine or by hand) first fetch a video URL through the presenter. Every
     * other state shows the audit view straight away with no URL.
     */
    private fun checkAuditStatus() {
        currentWork?.apply {
            if (auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value || auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
                presenter(this@VideoEditorPreviewActivity).fetchVideoUrl(id)
            } else {
                refreshAuditStatus(null)
            }
        }
    }

    /**
     * Skipped while finishing, so that a late presenter callback does not touch the view of a
     * closing activity.
     */
    private fun refreshAuditStatus(url: String?) {
        if (isFinishing) {
            return
        }
        currentWork?.apply {
            auditStatusView.showStatus(id.toString(), coverImg, auditStatus, 3, playCode, url)
        }
    }

    override fun showWorkEmpty() {
        ViewUtils.showToast(R.string.load_fail)
    }

    override fun hideWorkList() {
        ViewUtils.showToast(R.string.load_fail)
    }

    override fun showLoadFail() {
        ViewUtils.showToast(R.string.load_fail)
    }

    /**
     * When deleteAfterConfirmAndCheckRender is false, this opens the editor, with a warning first
     * if a rendered URL already exists. When it is true, as passed by saveWork, it downloads the
     * rendered URL or falls back to the download dialog.
     */
    override fun showWorkRenderStatus(videoRenderStatusDetail: VideoRenderStatusDetail, videoWork: VideoWork, deleteAfterConfirmAndCheckRender: Boolean) {
        if (!deleteAfterConfirmAndCheckRender) {
            if (videoRenderStatusDetail.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value
                    && !TextUtils.isEmpty(videoRenderStatusDetail.url)) {
                    AlertDialog.Builder(this)
                            .setMessage("此视频已生成，若要对内容进行修改，重新下载无水印视频时需再次付费。")
                            .setPositiveButton("取消", null)
                            .setNegativeButton("继续编辑") { _, _ ->
                                openVideoEditor(videoWork)
                            }.show()
            } else {
                openVideoEditor(videoWork)
            }
        } else {
            dismissLoading()
            // The raw URL must be non-empty and must also resolve before a direct download starts.
            var url = FileUrlUtil.resolveUrl(videoRenderStatusDetail.url)
            if (!TextUtils.isEmpty(videoRenderStatusDetail.url) && url != null) {
                url?.let {
                    startDownload(it, videoWork)
                }
            } else {
                showDownloadDialog(videoWork)
            }
        }
    }

    /**
     * 下载弹窗
     */
    private fun showDownloadDialog(videoWork: VideoWork) {
        // Enterprise users get the progress dialog straight away on previewUrl. Everyone else gets
        // VideoDownloadDialogFragment, configured through the bundle below.
        if (AccountManager.getInstance().isEnterpriseUser) {
            VideoDownloadProgressDialog.newInstance(
                    videoWork.previewUrl,
                    videoWork.title,
                    false,
                    videoWork.id.toString()
            ).show(supportFragmentManager, VideoDownloadProgressDialog::class.java.name)
            return
        } else {
            val videoDialog = VideoDownloadDialogFragment()
            val bundle = Bundle()
            bundle.putDouble("video_duration", videoWork.videoDuration)
            bundle.putString("video_url", videoWork.previewUrl)
            bundle.putString("sceneId", videoWork.id.toString())
            bundle.putString("share_cover", videoWork.coverImg)
            bundle.putInt("product_id", videoWork.mallProductId)
            bundle.putString("product_creator", videoWork.artistUid)
            videoDialog.arguments = bundle
            videoDialog.show(supportFragmentManager, VideoDownloadDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Back is handled in this order: first close a visible audit view, then ask for confirmation
     * in the picture flow. Otherwise the current work is stored in AppStateStore and RESULT_OK is
     * returned.
     */
    override fun onBackPressed() {
        if (auditStatusView.isVisible()) {
            auditStatusView.hide()
            return
        }
        if (isFromPicture!!) {
            showExitConfirmDialog()
        } else {
            AppStateStore.instance.videoWork = currentWork
            setResult(Activity.RESULT_OK, Intent())
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        // Clicks within 500 ms of the previous one are dropped, so one tap cannot run an action
        // twice.
        if (ViewUtils.isFastClick(500)) {
            return
        }
        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.tv_finish -> {
                // In the return-video flow, finish hands selfVideoInfo back to the caller.
                // Otherwise it goes to the main screen without asking for list refreshes.
                if (needReturnVideo!!) {
                    finishWithVideoInfo()
                } else {
                    exitToMain(false, false)
                }
            }
            R.id.btn_share -> {
                currentWork?.apply {
                    // Share asks the main list to refresh unless the work is in one of the two
                    // states of being re-audited after a rejection.
                    exitToMain(auditStatus != WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value && auditStatus != WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value, false)
                }
            }
            R.id.tv_change_title -> {
                showChangeTitleDialog()
            }
            R.id.fl_download -> {
                currentWork?.apply {
                    onDownloadClick(this)
                }
            }
        }
    }

    /**
     * 下载/保存按钮点击
     */
    private fun onDownloadClick(videoWork: VideoWork) {
        // The checks run in order: still rendering, render not finished, rejected, then under
        // re-audit. The first match shows a message and stops the download.
        if (videoWork.status == VideoRenderProgress.RenderStatus.RENDER_SUBMIT.value || videoWork.status == VideoRenderProgress.RenderStatus.RENDERING.value) {
            showInfo("视频渲染中，请稍后再试")
            return
        }
        if (videoWork.status != VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value) {
            showInfo("未完成作品，暂不支持下载")
            return
        }
        if (videoWork.auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value || videoWork.auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
            showInfo("作品审核失败，请修改后再下载/分享")
            return
        }
        if (videoWork.auditStatus == WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value || videoWork.auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
            showInfo("作品审核中，暂不支持下载，请稍后再试")
            return
        }
        // Loading is shown once permission is granted and dismissed when the download path is chosen.
        PermissionRequester.requestStoragePermission(this@VideoEditorPreviewActivity, {
            showLoading()
            // For products 210 and 211, the preview URL is downloaded directly, and loading is
            // dismissed if it does not resolve. Other products check the render status through the
            // presenter first.
            if (videoWork.product == 210L || videoWork.product == 211L) {
                FileUrlUtil.resolveUrl(videoWork.previewUrl)?.let { startDownload(it, videoWork) } ?: dismissLoading()
            } else {
                saveWork(videoWork)
            }
        })
    }

    /**
     * The true flag sends the presenter result to the download branch of showWorkRenderStatus.
     */
    private fun saveWork(videoWork: VideoWork) {
        presenter(this).checkRenderStatus(videoWork, true)
    }

    private fun showChangeTitleDialog() {
        currentWork?.apply {
            // The settings callback copies title, description and cover from the returned work
            // onto currentWork, and the title onto the header. A null work changes nothing.
            SceneSettingFragment.newInstance(this) { clearWork, backScene, videoWork, quadeVik ->
                videoWork?.let {
                    tvTitle.text = it.title
                    currentWork?.apply {
                        title = it.title
                        videoDescribe = it.videoDescribe
                        coverImg = it.coverImg
                    }
                }
            }.show(supportFragmentManager, SceneSettingFragment.TAG)
            // Playback is stopped while the settings dialog is open.
            releaseVideos()
        }
    }

    /**
     * Returns RESULT_CANCELED and posts a VideoWorkState with false and no work. Removing a work
     * also ends here through onWorkRefresh.
     */
    private fun closeActivity() {
        setResult(Activity.RESULT_CANCELED, null)
        finish()
        EventBus.getDefault().post(VideoWorkState(false, null))
    }

    /**
     * 返回主页面
     */
    private fun exitToMain(refreshList: Boolean, mainRefreshList: Boolean) {
        cacheId?.run {
            if (!TextUtils.equals(this, "null") && !TextUtils.isEmpty(this)) {
                ViewUtils.showMessage(this)
            }
        }
        RouterUtils.buildPostcard("/main/main").navigation()
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(0))
        if (mainRefreshList) {
            EventBus.getDefault().post(VideoWorkState(refreshList, currentWork, false, true))
        } else {
            EventBus.getDefault().post(VideoWorkState(refreshList, currentWork))
        }
    }

    /**
     * Confirm closes the screen and keeps the work. Cancel asks the presenter to remove the
     * current work. The middle button is hidden.
     */
    private fun showExitConfirmDialog() {
        val errorDialog = EqxiuCommonDialog()
        errorDialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                closeActivity()
            }

            override fun onBetweenClicked() {
            }

            override fun onCancelClicked() {
                currentWork?.apply {
                    presenter(this@VideoEditorPreviewActivity).removeVideoWork(id)
                }
            }
        })
        errorDialog.setViewBinder(
            object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, contentTv: TextView, cancelTv: Button, betweenTv: Button, confirmTv: Button) {
                    title.text = ""
                    contentTv.text = "有尚未保存的视频，确定返回？"
                    contentTv.textSize = 16f
                    contentTv.setTextColor(ViewUtils.getColor(CommonR.color.c_111111))
                    cancelTv.text = "删除并返回"
                    confirmTv.text = "保存并返回"
                    confirmTv.visibility = View.VISIBLE
                    cancelTv.setTextColor(ViewUtils.getColor(CommonR.color.c_666666))
                    confirmTv.setTextColor(ViewUtils.getColor(CommonR.color.main_color))
                    betweenTv.visibility = View.GONE
                }

            }
        )
        errorDialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * Loading is dismissed before any dialog shows. Off Wi-Fi, the progress dialog, the server
     * submit and the tracking only happen if the user confirms.
     */
    private fun startDownload(url: String, videoWork: VideoWork) {
        dismissLoading()
        val downloadDialog = VideoDownloadProgressDialog.newInstance(url, null, false, null)
        if (NetworkUtils.isWifiConnected()) {
            downloadDialog.show(supportFragmentManager, VideoDownloadProgressDialog::class.java.name)
            requestDownload(videoWork.id, url)
            trackDownload(videoWork, videoWork.id.toString())
        } else {
            AlertDialog.Builder(this@VideoEditorPreviewActivity)
                    .setTitle("提醒")
                    .setMessage("当前为非WIFI环境，继续下载将消耗流量")
                    .setPositiveButton("继续下载") { _, _ ->
                        downloadDialog.show(supportFragmentManager, VideoDownloadProgressDialog::class.java.name)
                        requestDownload(videoWork.id, url)
                        trackDownload(videoWork, videoWork.id.toString())
                    }
                    .setNegativeButton("取消下载", null).show()
        }
    }

    /**
     * 上报统计
     */
    private fun trackDownload(videoWork: VideoWork, sceneName: String) {
        // Platform 1 is reported as PC, 6 as Applet, and any other value as APP.
        val deviceType = when (videoWork.platform) {
            1 -> "PC"
            6 -> "Applet"
            else -> "APP"
        }
        StatisticsTracker.reportLocalDownload(
                this,
                sceneName,
                videoWork.videoDuration.toString(),
                "作品列表视频下载",
                "video",
                flDownload,
                "video",
                "MP4",
                "标清",
                StatisticsTracker.defaultValue,
                "0",
                deviceType
        )
    }

    /**
     * Tells the server which URL was downloaded for this work, then clears any loading indicator
     * still showing.
     */
    private fun requestDownload(sceneId: Long, downloadUrl: String) {
        presenter(this).submitVideoUrl(sceneId.toString(), downloadUrl, "1")
        dismissLoading()
    }

    /**
     * Receives edits made elsewhere while this activity is registered between onCreate and
     * onDestroy. It updates currentWork and the header title, and is ignored before a work exists.
     */
    @Subscribe
    fun onEvent(event: VideoInfoEvent) {
        if (currentWork != null) {
            currentWork!!.apply {
                title = event.title
                videoDescribe = event.description
                coverImg = event.cover
                tvTitle.text = title
            }
        }
    }

    /**
     * The EventBus registration here is paired with the unregister in onDestroy, so onEvent only
     * fires while the activity exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Binds every lateinit view. This must run before initData, which uses statusBarHeight,
     * tvFinish and llBtnContainer.
     */
    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.iv_back)
        tvFinish = findViewById(R.id.tv_finish)
        btnShare = findViewById(R.id.btn_share)
        tvChangeTitle = findViewById(R.id.tv_change_title)
        llBtnContainer = findViewById(R.id.ll_btn_container)
        tvTitle = findViewById(R.id.tv_title)
        videoView = findViewById(R.id.video_view)
        tvBtnDownload = findViewById(R.id.tv_btn_download)
        ivBgCover = findViewById(R.id.iv_bg_cover)
        flVideoParent = findViewById(R.id.fl_video_parent)
        auditStatusView = findViewById(R.id.asv)
        flDownload = findViewById(R.id.fl_download)
        statusBarHeight = findViewById(R.id.status_bar_height)
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
        flDownload.setOnClickListener(this)
        btnShare.setOnClickListener(this)
        tvChangeTitle.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for request 6001 marks the work as under re-audit after rejection
        // and hides the audit view. This makes the share and download checks treat it as auditing.
        if (resultCode == Activity.RESULT_OK && requestCode == 6001) {
            currentWork?.apply {
                auditStatus = WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value
                auditStatusView.hide()
            }
        }
    }

    /**
     * The players are released on every pause, so playback does not go on in the background.
     * refreshPreview only starts a video again when a work is loaded.
     */
    override fun onPause() {
        super.onPause()
        releaseVideos()
    }

    /**
     * Jzvd.releaseAllVideos works on all players, not only this one. Its exceptions are logged and
     * swallowed so that pause or the dialog can go ahead.
     */
    private fun releaseVideos() {
        try {
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Finishes with RESULT_OK and puts selfVideoInfo, exactly as received in the launch intent,
     * into the result.
     */
    private fun finishWithVideoInfo() {
        finishWithResult(Activity.RESULT_OK) {
            putExtra("self_video_info", selfVideoInfo)
        }
    }

    /**
     * 跳转视频编辑
     */
    private fun openVideoEditor(videoWork: VideoWork) {
        // Opens the editor route with the work id, edit type 0, and the work's platform and
        // product.
        RouterUtils.buildPostcard("/ldv/video/editor")
            .withLong("video_id", videoWork.id)
            .withInt("edit_type", 0)
            .withInt("work_platform", videoWork.platform)
            .withLong("work_product", videoWork.product)
            .navigation()
    }
}
