/*
 * Shows a saved take-video work for playback and lets the user finish, share, retitle, edit or
 * discard it. The activity reads the local video path, the VideoWork and the SelfVideoInfo from
 * its intent. It plays the local file with the IJK media engine and loads the cover into the
 * player's poster. Two boolean extras choose the mode: when a video must be returned, the button
 * row is hidden and finishing returns the SelfVideoInfo as the result; otherwise finishing or
 * sharing opens the main route and posts EventBus events that carry the work. Discarding goes
 * through PreviewPresenter, whose delete result comes back as onDeleteSuccess or onDeleteFailed.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.preview

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.image.ImageLoader
import app.res2.R
import app.router.RouterUtils
import app.util.Logger
import app.util.VideoDurationReader
import app.util.ViewUtils
import cn.jzvd.Jzvd
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.scenesetting.SceneSettingFragment
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.JZMediaIjk
import cn.talbenia.eqxiu.lib.common.util.finishWithResult
import cn.talbenia.eqxiu.lib.common.util.lazyExtra
import cn.talbenia.eqxiu.lib.common.widget.JzVideoView
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoEditorActivity
import org.greenrobot.eventbus.EventBus
import state.PageSelectEvent
import state.TabSwitchEvent
import state.VideoWorkState

class PreviewActivity : BaseActivity<PreviewPresenter>(), PreviewView, View.OnClickListener {

    /**
     * Both flags default to false when the extra is absent, which gives the normal
     * finish-and-share mode.
     */
    private val needReturnVideo by lazyExtra("need_return_video", false)
    private val needHideEditBtn by lazyExtra("need_hide_edit_btn", false)
    private var videoPath: String? = null
    private var videoWork: VideoWork? = null
    private var selfVideoInfo: SelfVideoInfo? = null

    private lateinit var ivBack: View
    private lateinit var tvFinish: View
    private lateinit var btnShare: Button
    private lateinit var tvChangeTitle: TextView
    private lateinit var tvEditWork: TextView
    private lateinit var tvTitle: TextView
    private lateinit var videoView: JzVideoView
    private lateinit var llBtnContainer: View

    /**
     * The views are lateinit, so they must be bound here before setListener or initData reads
     * them, or those reads would throw.
     */
    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.iv_back)
        tvFinish = findViewById(R.id.tv_finish)
        btnShare = findViewById(R.id.btn_share)
        tvChangeTitle = findViewById(R.id.tv_change_title)
        tvEditWork = findViewById(R.id.tv_edit_work)
        tvTitle = findViewById(R.id.tv_title)
        videoView = findViewById(R.id.video_view)
        llBtnContainer = findViewById(R.id.ll_btn_container)
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
        btnShare.setOnClickListener(this)
        tvChangeTitle.setOnClickListener(this)
        tvEditWork.setOnClickListener(this)
    }

    /**
     * Sends a local-download statistics event whose duration is read from the local video file;
     * all other arguments are fixed values.
     */
    fun downLoadDot(view: View) {
        StatisticsTracker.reportLocalDownload(
            this,
            "0",
            "${VideoDurationReader.getVideoDuration(videoPath)}",
            "模板实拍按返回键时候下载",
            "video",
            view,
            "video",
            "MP4",
            "标清",
            "null",
            "0",
            "APP"
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        //初始化视频和封面
        videoPath = intent.getStringExtra("video_path")
        videoWork = intent.getSerializableExtra("video_work") as VideoWork?
        selfVideoInfo = intent.getSerializableExtra("self_video_info") as SelfVideoInfo?
        tvTitle.text = videoWork?.title

        // The return-video flag takes precedence: when both flags are set, the whole button row is
        // hidden and the edit flag has no further effect.
        if (isNeedReturnVideo()){
            llBtnContainer.visibility = View.GONE
        } else if (isNeedHideEditBtn()){
            // 隐藏编辑按钮
            tvEditWork.visibility = View.GONE
        }

        // The cover loads asynchronously and is set only if a bitmap arrives; a null bitmap leaves
        // the poster unchanged.
        ImageLoader.loadBitmapCallback(this, videoWork?.coverImg) {
            it?.let {
                videoView.posterImageView?.setImageBitmap(it)
            }
        }
        // Playback is set up and started only when a path was passed, with an empty title.
        if (TextUtils.isEmpty(videoPath).not()) {
            videoView.setUp(
                videoPath,
                "",
                0,
                JZMediaIjk::class.java
            )
            videoView.startVideo()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_take_video_preview
    }

    override fun createPresenter(): PreviewPresenter {
        return PreviewPresenter()
    }

    /**
     * Back always opens this choice instead of leaving directly. The positive button deletes the
     * work and leaves only after the delete succeeds, while the negative button leaves at once
     * without deleting. With no work, the positive button does nothing and the activity stays
     * open.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage("有尚未保存的视频，确定返回？")
            .setPositiveButton("删除并返回") { _, _ ->
                videoWork?.let {
                    presenter(this).deleteWork(it.id)
                }
            }
            .setNegativeButton("保存并返回") { _, _ ->
                exitWithoutSaving()
            }
            .show()
    }

    /**
     * Finishes with RESULT_CANCELED and no data, and also posts a VideoWorkState with share false
     * and no work, so EventBus listeners are still notified.
     */
    private fun exitWithoutSaving() {
        setResult(Activity.RESULT_CANCELED, null)
        finish()
        EventBus.getDefault().post(VideoWorkState(false, null))
    }

    override fun onClick(view: View) {
        // Taps inside the fast-click window are dropped, so a double tap cannot navigate or open
        // the editor twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        val viewId = view.id
        if (viewId == R.id.tv_finish) {
            if (isNeedReturnVideo()){
                returnVideoResult()
            } else {
                returnToMain(videoWork, false)
            }
        } else if (viewId == R.id.btn_share) {
            returnToMain(videoWork, true)
        } else if (viewId == R.id.iv_back) {
            onBackPressed()
        } else if (viewId == R.id.tv_change_title) {
            showTitleDialog()
        } else if (viewId == R.id.tv_edit_work) {
            openEditor()
        }
    }

    /**
     * Pausing releases the player, so leaving the screen or covering it stops playback.
     */
    override fun onPause() {
        super.onPause()
        releaseVideo()
    }

    private fun isNeedHideEditBtn(): Boolean = needHideEditBtn

    private fun isNeedReturnVideo(): Boolean = needReturnVideo

    private fun returnVideoResult() {
        finishWithResult(Activity.RESULT_OK){
            putExtra("self_video_info", selfVideoInfo)
        }
    }

    /**
     * Does not finish this activity. It navigates to the main route, then posts a tab switch to
     * index 3, a page selection of 0, and a VideoWorkState that carries the share flag with the
     * work.
     */
    private fun returnToMain(videoWork: VideoWork?, share: Boolean) {
        RouterUtils.buildPostcard("/main/main").navigation()
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(0))
        EventBus.getDefault().post(VideoWorkState(share, videoWork))
    }

    /**
     * Opens the editor for this work's id, with edit_from 0 and the work's platform and product;
     * without a work nothing opens.
     */
    private fun openEditor() {
        videoWork?.let {
            val intent = Intent(this@PreviewActivity, VideoEditorActivity::class.java)
            intent.putExtra("video_id", it.id)
            intent.putExtra("edit_from", 0)
            intent.putExtra("work_platform", it.platform)
            intent.putExtra("work_product", it.product)
            startActivity(intent)
        }
    }

    /**
     * Releases every Jzvd player, not just this one, and only logs any exception so callers are
     * never interrupted by it.
     */
    private fun releaseVideo() {
        try {
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Playback is released once the settings dialog is shown. When the updated work is non-null,
     * its title, description and cover are copied onto the held work, so later finish, share or
     * edit actions use them.
     */
    private fun showTitleDialog() {
        videoWork?.let {
            SceneSettingFragment.newInstance(it) { _: Boolean, _: Scene?, updatedWork: VideoWork?, _: QuadeVik? ->
                if (updatedWork != null) {
                    tvTitle.text = updatedWork.title
                    videoWork?.let { work ->
                        work.title = updatedWork.title
                        work.videoDescribe = updatedWork.videoDescribe
                        work.coverImg = updatedWork.coverImg
                    }
                }
            }.show(supportFragmentManager, SceneSettingFragment.TAG)
            releaseVideo()
        }
    }

    /**
     * Called only after the server returned code 200 for the delete, so the activity then leaves
     * with RESULT_CANCELED.
     */
    override fun onDeleteSuccess() {
        exitWithoutSaving()
    }

    override fun onDeleteFailed() {
        ViewUtils.showToast(R.string.load_fail)
    }
}
