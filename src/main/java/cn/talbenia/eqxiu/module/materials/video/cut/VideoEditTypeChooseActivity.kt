/*
 * Lets the user cut a video by duration and by crop area, and returns the edited video to the
 * caller. initData validates the incoming VideoElement and download URL, then adds a
 * SizeCutFragment and a DurationCutFragment to one container, and the tabs switch between them
 * with hide and show. The ensure button checks the chosen range and crop box and passes them to
 * VideoCutPresenter.submitCut. The presenter answers through showVideoPath on errors or
 * showEditVideoItem on success. A successful item is packed into a VideoInfo result by
 * onBackPressed, which also runs for the cancel button and the system back key.
 */
package cn.talbenia.eqxiu.module.materials.video.cut

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.video.EditVideoItem
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.toast
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.ViewUtils as AppContextUtils
import app.util.Logger
import app.ids2.LayoutIds
import app.ids2.ViewIds

@Route(path = "/materials/video/cut")
class VideoEditTypeChooseActivity : BaseActivity<VideoCutPresenter>(), View.OnClickListener, CutVideoView {

    /**
     * Built on first access, so downloadVideoUrl must already be set; initData assigns it before
     * the fragments are added.
     */
    private val mDurationFragment by lazy {
        DurationCutFragment().apply {
            videoPath = downloadVideoUrl
        }
    }
    /**
     * The first access must come after initData has assigned coverUrl, or the !! throws.
     */
    private val mSizeFragment by lazy {
        SizeCutFragment().apply {
            imagePath = coverUrl!!
        }
    }
    private lateinit var mCancelView: ImageView
    private lateinit var mEnsureView: ImageView
    private lateinit var mTabDurationView: TextView
    private lateinit var mTabSizeView: TextView
    private val mTabTitles = arrayOf("时长裁剪", "尺寸裁剪")
    private var videoUrl: String? = null
    private var coverUrl: String? = null
    private var videoId: Int = 0
    private var videoType: Int = VideoWidgetType.TYPE_USER_VIDEO.value
    private var editVideoItem: EditVideoItem? = null
    /**
     * Shortest allowed range in milliseconds; e.g. a range from 1000 to 4500 spans 3500 and opens
     * the too-short dialog instead of submitting.
     */
    private val minDurationMs = 4000
    private var downloadVideoUrl: String? = null
    override fun getLayoutId() = LayoutIds.activity_video_edittype_container

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        val video = intent.getSerializableExtra("video_info") as VideoElement?
        downloadVideoUrl = intent.getStringExtra("down_load_video")
        // A missing cover, preview or download URL, or a zero template id, closes the screen
        // before the fragments are created, so their lazy initializers never see a null path.
        if (video == null || TextUtils.isEmpty(video.coverImg) || TextUtils.isEmpty(video.previewUrl)
                || video.templateId == 0L || TextUtils.isEmpty(downloadVideoUrl)
        ) {
            AppContextUtils.showToast("数据非法")
            Logger.info("数据非法 video = $video ")
            finish()
            return
        }
        // Narrowed to Int because submitCut takes an Int id; showEditVideoItem later replaces it
        // with the id of the cut result.
        videoId = video.templateId.toInt()
        videoUrl = FileUrlUtil.resolveUrl(video.previewUrl?.trim())
        coverUrl = FileUrlUtil.resolveUrl(video.coverImg?.trim())
        videoType = video.type
        // Adding the fragments is their first access, so their lazy blocks run here with coverUrl
        // and downloadVideoUrl already set. Both share one container until selectTab hides one of
        // them.
        supportFragmentManager.beginTransaction()
                .add(ViewIds.fl_ve_container, mSizeFragment)
                .add(ViewIds.fl_ve_container, mDurationFragment)
                .commitAllowingStateLoss()
        // The duration tab is chosen after 600 ms, which hides the size fragment.
        AppContextUtils.postDelayed(600) { selectTab(0) }
    }

    override fun initViews() {
        super.initViews()

        mCancelView = findViewById(ViewIds.iv_cancel)
        mEnsureView = findViewById(ViewIds.iv_ensure)
        mTabDurationView = findViewById(ViewIds.tv_tab_duration)
        mTabSizeView = findViewById(ViewIds.tv_tab_size)
    }

    override fun setListener() {
        mCancelView.setOnClickListener(this)
        mEnsureView.setOnClickListener(this)
        mTabDurationView.setOnClickListener(this)
        mTabSizeView.setOnClickListener(this)
    }

    private fun selectTab(position: Int) {
        val showFragment: Fragment
        mTabDurationView.isSelected = position == 0
        mTabSizeView.isSelected = position == 1
        if (position == 0) {
            showFragment = mDurationFragment
            supportFragmentManager.beginTransaction().hide(mSizeFragment).show(showFragment).commitAllowingStateLoss()
            // Each time the duration tab is shown, the crop box chosen on the size tab is carried
            // over to the duration fragment.
            if (mSizeFragment.isAdded) {
                mDurationFragment.cornerInfo = mSizeFragment.getCropImageInfo()
            }
        } else {
            showFragment = mSizeFragment
            supportFragmentManager.beginTransaction().hide(mDurationFragment).show(showFragment)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * The presenter uses this to show failure text as a toast; a null text only dismisses the
     * loading dialog.
     */
    override fun showVideoPath(path: String?) {
        dismissLoading()
        path?.let { toast(path) }
    }

    private fun showDurationTooShortDialog() {
        AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("时长低于4s不可编辑")
                .setPositiveButton(
                        "确定") { _, _ ->
                }
                .show()
    }

    override fun showEditVideoItem(item: EditVideoItem?) {
        dismissLoading()
        editVideoItem = item
        item?.let {
            videoId = it.id
        }
        // Blank URLs are ignored, keeping the previous values.
        item?.transcodeUrl?.let {
            if (it.trim().isNotEmpty()) {
                videoUrl = FileUrlUtil.resolveUrl(it.trim())
            }
        }
        item?.coverImg?.let {
            if (it.trim().isNotEmpty()) {
                coverUrl = FileUrlUtil.resolveUrl(it.trim())
            }
        }
        // Leaves the screen at once, so the result built in onBackPressed is returned without
        // further input.
        onBackPressed()
    }

    override fun onBackPressed() {
        // Without a received item no result is set, and the caller gets the default cancelled
        // result.
        editVideoItem?.run {
            val video = VideoInfo()
            resolutionW?.apply {
                video.width = resolutionW!!.toInt()
            }
            resolutionH?.apply {
                video.height = resolutionH!!.toInt()
            }
            video.thumbPath = coverImg
            video.path = transcodeUrl
            videoDuration?.let {
                // The server duration is in seconds; e.g. 12.5 becomes 12500 ms.
                video.duration = (videoDuration!! * 1000).toInt()
            }
            video.id = id.toLong()
            val intent = Intent()
            intent.putExtra("video_info", video)
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // Any click for which isFastClickMillis returns true is ignored, including a click on the
        // ensure button.
        if (AppContextUtils.isFastClickMillis()) {
            return
        }
        when (v?.id) {
            ViewIds.iv_ensure -> {
                // Both fragments must be attached, since their progress and crop values are read
                // below.
                if (mSizeFragment.isAdded && mDurationFragment.isAdded) {
                    if ((mDurationFragment.rightProgress - mDurationFragment.leftProgress) < minDurationMs) {
                        showDurationTooShortDialog()
                        return
                    }
                    val imageInfo: ImageInfo? = mSizeFragment.getCropImageInfo()
                    // With no crop box, nothing is submitted and no loading dialog appears.
                    if (imageInfo != null) {
                        showLoadingWithMsg("裁剪中...")
                        // Playback is paused while the cut is processed on the server.
                        mDurationFragment.pausePlayback()
                        presenter(this).submitCut(videoId, mDurationFragment.leftProgress, mDurationFragment.rightProgress, imageInfo.width, imageInfo.height, imageInfo.left, imageInfo.top, videoType)
                        Logger.info("${imageInfo.width} ,${imageInfo.height},${imageInfo.left},${imageInfo.top} 时长 ${mDurationFragment.leftProgress} ${mDurationFragment.rightProgress}")
                    }
                }
            }
            // Cancel takes the same path as back, so an item that has already been received is
            // still returned.
            ViewIds.iv_cancel -> onBackPressed()
            ViewIds.tv_tab_duration -> selectTab(0)
            ViewIds.tv_tab_size -> selectTab(1)
        }
    }

    override fun createPresenter(): VideoCutPresenter? {
        return VideoCutPresenter()
    }

    companion object
}
