/*
 * Shows one video work full screen and decides what the user may do with it. initData reads the
 * intent extras and seeds currentWork from AppStateStore, adjusts the toolbar, then asks the
 * presenter to load the work. The presenter answers through the VideoWorkListView callbacks.
 * showWorkItem starts playback and the audit view, and showWorkRenderStatus decides whether to
 * confirm before editing. currentWork is the shared state: title edits, VideoInfoEvent and
 * activity results change it in place, and onBackPressed writes it back to AppStateStore.
 * initViews must run before initData, because initData touches the lateinit views.
 */
package cn.talbenia.eqxiu.module.main.video.work

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatusDetail
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditDialog
import cn.talbenia.eqxiu.lib.common.scenesetting.SceneSettingFragment
import cn.talbenia.eqxiu.lib.common.share.CommonShareDialog
import cn.talbenia.eqxiu.lib.common.util.FileSaveUtils
import cn.talbenia.eqxiu.lib.common.util.JZMediaIjk
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.widget.JzVideoView
import cn.talbenia.eqxiu.module.main.share.WorkShareDialogFragment

import resources.R

import app.router.RouterUtils
import app.util.Logger
import app.util.NetworkUtils
import app.util.ViewUtils
import app.config2.AppStateStore
import app.image.ImageLoader
import account.AccountManager

import state.PageSelectEvent
import state.TabSwitchEvent
import state.VideoWorkState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import video.VideoInfoEvent

class VideoWorkPreviewActivity : BaseActivity<VideoWorkPresenter>(), VideoWorkListView, View.OnClickListener {
    private lateinit var ivBack: ImageView
    private lateinit var ivShare: ImageView
    private lateinit var ivEdit: ImageView
    private lateinit var tvFinish: TextView
    private lateinit var tvChangeTitle: TextView
    private lateinit var tvTeamManage: TextView
    private lateinit var tvTitle: TextView
    private lateinit var btnShare: Button
    private lateinit var llBtnContainer: View
    private lateinit var videoView: JzVideoView
    private lateinit var asv: AuditStatusView
    /**
     * A value of 1 switches the screen to the finish and button layout. Any other value keeps the
     * normal toolbar.
     */
    private var previewType = 0
    private var videoId = 0L
    private var currentWork: VideoWork? = null
    /**
     * Shown as a toast in backToMain unless it is null, empty or the literal text "null".
     */
    private var tipMessage: String? = null
    private var isFolderWork = false

    override fun getLayoutId(): Int = R.layout.activity_video_work_preview

    override fun createPresenter() = VideoWorkPresenter()

    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        previewType = intent.getIntExtra("preview_type", 0)
        // The stored work is used for the ownership check below, before the presenter's fresh copy
        // arrives.
        currentWork = AppStateStore.instance.getVideoWork()
        videoId = intent.getLongExtra("video_id", 0)
        isFolderWork = intent.getBooleanExtra("is_folder_work", false)
        // The cast keeps null as null, but a non-String extra here throws ClassCastException.
        tipMessage = intent.getSerializableExtra("obj") as String?
        if (previewType == 1) {
            ivEdit.visibility = View.GONE
            llBtnContainer.visibility = View.VISIBLE
            ivShare.visibility = View.GONE
            tvFinish.visibility = View.VISIBLE
            tvTitle.visibility = View.GONE
        } else if (isFolderWork && !isOwner(currentWork)) {
            ivEdit.visibility = View.GONE
            ivShare.visibility = View.GONE
        }
        // Results arrive later in showWorkItem, showWorkError or the failure callbacks.
        presenter(this).loadVideoWork(videoId)
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.iv_back)
        ivShare = findViewById(R.id.iv_share)
        ivEdit = findViewById(R.id.iv_edit)
        tvFinish = findViewById(R.id.tv_finish)
        btnShare = findViewById(R.id.btn_share)
        tvChangeTitle = findViewById(R.id.tv_change_title)
        tvTeamManage = findViewById(R.id.tv_team_manage)
        llBtnContainer = findViewById(R.id.ll_btn_container)
        tvTitle = findViewById(R.id.tv_title)
        videoView = findViewById(R.id.video_view)
        asv = findViewById(R.id.asv)
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
        ivShare.setOnClickListener(this)
        ivEdit.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
        btnShare.setOnClickListener(this)
        tvChangeTitle.setOnClickListener(this)
        tvTeamManage.setOnClickListener(this)
    }

    override fun onWorkRefresh() {}

    override fun showLoadFail() {
        ViewUtils.showToastRes(R.string.load_fail)
    }

    /**
     * Gives the same load-failure toast as showLoadFail.
     */
    override fun hideWorkList() {
        ViewUtils.showToastRes(R.string.load_fail)
    }

    /**
     * The error text goes only to the audit status view, which shows it beside the work's current
     * status.
     */
    override fun showWorkError(msg: String?) {
        refreshAuditView(msg)
    }

    override fun showWorkEmpty() {

    }

    /**
     * Replaces the stored work first, because both showWork and refreshAuditStatus read
     * currentWork.
     */
    override fun showWorkItem(videoWork: VideoWork) {
        currentWork = videoWork
        showWork()
        refreshAuditStatus()
    }

    /**
     * The presenter calls this after checkRenderStatus. A finished render with a non-empty url
     * makes the user confirm, since downloading an edited watermark-free video costs again. The
     * positive button only dismisses, and "continue editing" opens the editor. Any other status
     * opens the editor straight away.
     */
    override fun showWorkRenderStatus(videoRenderStatusDetail: VideoRenderStatusDetail, videoWork: VideoWork, showBatchLayout: Boolean) {
        if (videoRenderStatusDetail.status == VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value && !TextUtils.isEmpty(videoRenderStatusDetail.url)) {
            AlertDialog.Builder(this)
                    .setMessage("此视频已生成，若要对内容进行修改，重新下载无水印视频时需再次付费。")
                    .setPositiveButton("取消", null)
                    .setNegativeButton("继续编辑") { dialog, which -> navigateToEditor(videoWork) }.show()
        } else {
            navigateToEditor(videoWork)
        }
    }

    private fun showWork() {
        currentWork?.let {
            tvTitle.text = it.title
            // Dims the edit icon for the same cases editWork rejects, for example platform 3 with
            // product 211. The icon stays clickable, and the tap still ends in a toast.
            if (it.platform != 3 && it.platform != 2 && it.platform != 6
                    || it.product == "211".toLong()) {
                ivEdit.alpha = 0.4f
            }
            // The cover loads asynchronously, and the poster is set only when a bitmap comes back.
            ImageLoader.loadBitmapCallback(this, it.coverImg) { bitmap ->
                bitmap?.let { (videoView as JzvdStd).posterImageView?.setImageBitmap(bitmap) }
            }
            // With an empty previewUrl the player is never set up, so nothing plays.
            if (!TextUtils.isEmpty(it.previewUrl)) {
                videoView.setUp(FileSaveUtils.encode(it.previewUrl), "", 0, JZMediaIjk::class.java)
                // Plays automatically only on Wi-Fi. Otherwise it asks first.
                if (NetworkUtils.isWifiConnected()) {
                    videoView.startVideo()
                } else {
                    showMobileDataDialog()
                }
            }
        }
    }

    /**
     * Opens the editor route with edit_type 0 and the work's platform and product, so the editor
     * receives the same values checked here.
     */
    private fun navigateToEditor(work: VideoWork) {
        val path = RouterUtils.buildPostcard("/ldv/video/editor")
        path.withLong("video_id", work.id)
        path.withInt("edit_type", 0)
        path.withInt("work_platform", work.platform)
        path.withLong("work_product", work.product)
        path.navigation()
    }

    /**
     * Checks run in this order: platform in {2, 3, 6}, product not 211, and not under audit. Then
     * enterprise users and product 210 go straight to the editor. Everyone else goes through
     * presenter.checkRenderStatus, which calls back into showWorkRenderStatus.
     */
    private fun editWork() {
        if (currentWork == null) {
            return
        }
        val work = currentWork!!
        if (work.platform != 3 && work.platform != 2 && work.platform != 6) {
            ViewUtils.showToast("暂不支持编辑，请到电脑端编辑视频")
            return
        }
        if (work.product == "211".toLong()) {
            ViewUtils.showToast("暂不支持编辑")
            return
        }
        val auditStatus = work.auditStatus
        // Both auditing states block editing with a dialog instead of a toast.
        if (auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.value ||
                auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
            val builder = AuditDialog.AuditDialogBuilder()
            builder.setMessage("当前作品正在审核中，暂不支持编辑。审核时间预计30分钟，如需编辑请联系客服：010-00000000")
            builder.setTitle("审核中")
            val dialog = builder.build()
            dialog.showDialog(supportFragmentManager)
            return
        }
        if (AccountManager.getInstance().isEnterpriseUser || work.product == 210L) {
            navigateToEditor(work)
        } else {
            presenter(this).checkRenderStatus(work)
        }
    }

    /**
     * Phone binding is checked before anything else, so an unbound user never reaches the audit
     * checks.
     */
    private fun shareWork() {
        if (PhoneUtils.needBindPhone(this)) {
            return
        }
        if (currentWork == null) {
            return
        }
        val work: VideoWork = currentWork!!
        val auditStatus = work.auditStatus
        // Works rejected by machine or by a person cannot be shared.
        if (auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value ||
                auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
            showInfo("作品审核失败，请修改后再下载/分享")
            return
        }
        // Works in the after-reject audit states are also blocked, with a different message.
        if (auditStatus == WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value ||
                auditStatus == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value) {
            showInfo("作品审核中，暂不支持分享，请稍后再试")
            return
        }
        // The dialog gets the work object and a bundle of share fields. sceneId carries the
        // numeric id as text.
        val dialog = WorkShareDialogFragment()
        dialog.setVideoWork(work)
        dialog.setCoverType(0)
        val bundle = Bundle()
        bundle.putString("share_type", "share_type_video")
        bundle.putString("share_cover", work.coverImg)
        bundle.putString("share_desc", work.videoDescribe)
        bundle.putString("share_title", work.title)
        bundle.putString("share_url", work.shareUrl)
        bundle.putBoolean("show_generate_qr_code", true)
        bundle.putBoolean("hide_qr_code_center_icon", true)
        bundle.putString("video_url", work.previewUrl)
        bundle.putDouble("video_duration", work.videoDuration)
        bundle.putString("sceneId", work.id.toString())
        bundle.putString("share_from", "video")
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, CommonShareDialog.TAG)
    }

    /**
     * Shows the tip, opens the main route, then posts events selecting tab 3 and page 0 and
     * carrying the publish flag and currentWork.
     */
    private fun backToMain(isPublished: Boolean) {
        if (tipMessage != null && !TextUtils.equals(tipMessage!!, "null") && !TextUtils.isEmpty(tipMessage)) {
            ViewUtils.showToast(tipMessage)
        }
        val path = RouterUtils.buildPostcard("/main/main")
        path.navigation()
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(0))
        EventBus.getDefault().post(VideoWorkState(isPublished, currentWork))
    }

    /**
     * The callback edits currentWork in place, so onBackPressed later hands the new title,
     * description and cover to AppStateStore.
     */
    private fun changeTitle() { // 修改标题
        if (currentWork == null) return
        SceneSettingFragment.newInstance(currentWork as VideoWork) { b, scene, videoWork, folderWork ->
            if (videoWork != null) {
                tvTitle.text = videoWork.title
                currentWork?.apply {
                    title = videoWork.title
                    videoDescribe = videoWork.videoDescribe
                    coverImg = videoWork.coverImg
                }
            }
        }.show(supportFragmentManager, SceneSettingFragment.TAG)
        // Runs right after the fragment is shown, not when it closes, so playback stops while the
        // settings are open.
        releaseVideo()
    }

    /**
     * For rejected works the presenter fetches the video url, and nothing is drawn here. Other
     * statuses redraw the audit view with no message.
     */
    private fun refreshAuditStatus() { // 刷新审核状态
        val work = currentWork ?: return
        val auditStatus = work.auditStatus
        if (auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.value ||
                auditStatus == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.value) {
            presenter(this).fetchVideoUrl(work.id)
        } else {
            refreshAuditView()
        }
    }

    private fun isOwner(work: VideoWork?): Boolean {
        return work?.userId == AccountManager.getInstance().accountId
    }


    override fun onClick(v: View) {
        // Returns early when ViewUtils.isFastClick(500) reports a fast click, so repeated taps do
        // not start several actions.
        if (ViewUtils.isFastClick(500)) {
            return
        }
        when (v.id) {
            R.id.iv_back -> onBackPressed()
            R.id.iv_share -> shareWork()
            R.id.iv_edit -> editWork()
            R.id.tv_finish -> backToMain(false)
            // Passes false only for the two after-reject states, so a work waiting on re-audit is
            // not reported as published. A null work does nothing.
            R.id.btn_share -> {
                if (null != currentWork) {
                    val status = currentWork!!.auditStatus
                    val b = status != WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.value && status != WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value
                    backToMain(b)
                }
            }
            R.id.tv_change_title -> changeTitle()
        }
    }

    /**
     * Skipped while the activity is finishing. A null work also shows nothing.
     */
    private fun refreshAuditView(msg: String? = null) {
        if (isFinishing) {
            return
        }
        currentWork?.run {
            asv.showStatus(id.toString(), coverImg, auditStatus, 3, playCode, msg)
        }
    }

    override fun onBackPressed() {
        // The first back press only hides a visible audit view. A second one leaves the screen.
        if (asv.isVisible()) {
            asv.hide()
            return
        }
        val appState = AppStateStore.instance
        // setResult runs before super.onBackPressed so the caller receives RESULT_OK together with
        // the updated stored work.
        appState.setVideoWork(currentWork)
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy, so onEvent only runs while the
     * activity exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: VideoInfoEvent) {
        currentWork?.apply {
            title = event.title
            videoDescribe = event.description
            coverImg = event.cover
            tvTitle.text = title
        }
    }

    /**
     * Releases the player whenever the screen pauses. Returning to the screen does not restart
     * playback.
     */
    override fun onPause() {
        super.onPause()
        releaseVideo()
    }

    private fun showMobileDataDialog() {
        AlertDialog.Builder(this).setTitle("提醒").setMessage("当前为非WIFI环境，继续播放将消耗流量").setPositiveButton("继续播放") { dialog, which -> videoView.startVideo() }.setNegativeButton("取消播放", null).show()
    }

    /**
     * Exceptions from releasing the player are logged, so pausing or renaming never crashes on it.
     */
    private fun releaseVideo() {
        try {
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On an OK result for request 6001, the held work is marked locally as auditing after
        // reject, without reloading it, and the audit view is hidden.
        if (resultCode == Activity.RESULT_OK && requestCode == 6001) {
            val work = currentWork ?: return
            work.auditStatus = WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.value
            asv.hide()
        }
    }

    companion object
}
