package cn.talbenia.eqxiu.module.editor.ldv.video.takevideo

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.ImageLoader
import app.net.ServerUrls
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.ProgressUploadCallback
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.finishWithResult
import cn.talbenia.eqxiu.lib.common.util.lazyExtra
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityTakeVideoBinding
import cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.preview.PreviewActivity
import cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.utils.VideoCacheChecker
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import res.R
import java.io.File

/**
 * Records a selfie video over a chosen template: pick a template (its preview and music are
 * downloaded first), record, then save the take as a work and open its preview, or hand the take
 * back to the caller that asked for it.
 */
@Route(path = "/ldv/video/take/self")
class TakeVideoActivity : BaseActivity<TakeVideoPresenter>(), TakeVideoView, View.OnClickListener {

    private val binding by ActivityViewBinding(ActivityTakeVideoBinding::class.java, this)
    private val needReturnVideo by lazyExtra("need_return_video", false)
    private val fromEditorType by lazyExtra("from_editor_type", "")
    private val samples = ArrayList<VideoSample>()
    private lateinit var sampleAdapter: SampleAdapter
    private var selectedSample: VideoSample? = null
    private var recording = false
    /** Whether the camera finished a take into resultPath. */
    private var taken = false
    private lateinit var resultPath: String

    override fun getLayoutId(): Int = R.layout.activity_take_video

    override fun createPresenter(): TakeVideoPresenter = TakeVideoPresenter()

    override fun initViews() {
        super.initViews()
        sampleAdapter = SampleAdapter(R.layout.rv_item_take_video_template, samples)
        binding.rvTemplate.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTemplate.adapter = sampleAdapter
    }

    override fun initData(bundle: Bundle?) {
        resultPath = File(cacheDir, "take_video.mp4").absolutePath
        presenter(this).loadSampleList()
    }

    override fun setListener() {
        binding.ivTakeVideo.setOnClickListener(this)
        binding.tvFinish.setOnClickListener(this)
        binding.tvRetake.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        sampleAdapter.setOnItemClickListener { _, _, position -> selectSample(samples[position]) }
    }

    override fun onResume() {
        super.onResume()
        binding.camera.open()
    }

    override fun onPause() {
        stopRecording()
        binding.camera.close()
        super.onPause()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.ivTakeVideo -> if (recording) stopRecording() else startRecording()
            binding.tvFinish -> finishTake()
            binding.tvRetake -> {
                stopRecording()
                taken = false
                File(resultPath).delete()
            }
            binding.tvCancel -> finish()
        }
    }

    private fun selectSample(sample: VideoSample) {
        selectedSample = sample
        if (!VideoCacheChecker.isCached(sample) && !sample.isDownloading) {
            sample.isDownloading = true
            SampleDownloader(sample) { sampleAdapter.notifyDataSetChanged() }.startDownload()
        }
        sampleAdapter.notifyDataSetChanged()
    }

    private fun startRecording() {
        if (!binding.camera.startRecording(resultPath)) {
            showError("相机启动失败")
            return
        }
        recording = true
        binding.llUnstarted.visibility = View.GONE
        binding.dotRecording.visibility = View.VISIBLE
        binding.recordTime.base = SystemClock.elapsedRealtime()
        binding.recordTime.start()
    }

    private fun stopRecording() {
        if (recording) {
            taken = binding.camera.stopRecording()
        }
        recording = false
        binding.dotRecording.visibility = View.GONE
        binding.recordTime.stop()
        binding.llUnstarted.visibility = View.VISIBLE
    }

    /**
     * The camera writes the take to resultPath; without a finished take there is nothing to save. The take and its
     * first frame, its cover, are uploaded, and the work is saved with them.
     */
    private fun finishTake() {
        stopRecording()
        if (!taken) {
            showError("视频录制失败")
            return
        }
        val sample = selectedSample
        val info = SelfVideoInfo(
            title = sample?.title,
            localVideoUrl = resultPath,
            transverse = sample?.transverse ?: false
        )
        sample?.let { info.templateId = it.id }
        showLoading()
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(resultPath)
            info.coverImg = PictureUtil.saveBitmapAsJpeg90("self_cover", media.getFrameAtTime(0))
            info.width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
            info.height = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
            info.videoDuration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toInt() / 1000.0
        } catch (e: Exception) {
            return onWorkFailed()
        } finally {
            media.release()
        }
        CloudUploader.uploadVideo(resultPath, object : ProgressUploadCallback {
            override fun onFailed() = runOnUiThread { onWorkFailed() }

            override fun onProgress(percent: Double) {}

            override fun onUploaded(key: String?, recordId: Long) {
                info.previewUrl = ServerUrls.assetVideoUrl + key
                CloudUploader.uploadImage(info.coverImg, object : UploadCallback<String> {
                    override fun onFailed() = runOnUiThread { onWorkFailed() }

                    override fun onUploaded(path: String?, recordId: Long) {
                        info.coverImg = PictureUtil.toFullUrl(path)
                        presenter(this@TakeVideoActivity).saveVideoWork(info, resultPath, fromEditorType)
                    }
                })
            }
        })
    }

    override fun onSampleListLoaded(list: List<VideoSample>) {
        samples.clear()
        samples.addAll(list)
        sampleAdapter.notifyDataSetChanged()
    }

    override fun onSampleLoadFailed() {
        showError("模板加载失败")
    }

    override fun onWorkReady(videoWork: VideoWork, localPath: String, videoInfo: SelfVideoInfo) {
        dismissLoading()
        if (needReturnVideo) {
            finishWithResult { putExtra("self_video_info", videoInfo) }
            return
        }
        startActivity(Intent(this, PreviewActivity::class.java).apply {
            putExtra("video_path", localPath)
            putExtra("video_work", videoWork)
            putExtra("self_video_info", videoInfo)
        })
        finish()
    }

    override fun onWorkError(msg: String?) {
        dismissLoading()
        showError(msg)
    }

    override fun onWorkFailed() {
        dismissLoading()
        showError("保存失败")
    }

    inner class SampleAdapter(layoutResId: Int, data: List<VideoSample>) :
        BaseQuickAdapter<VideoSample, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: VideoSample) {
            ImageLoader.loadImageSourceCache(this@TakeVideoActivity, item.cover, helper.getView(R.id.iv_cover))
            helper.getView<View>(R.id.rl_item).isSelected = item == selectedSample
            val progress = item.downloadProgress
            helper.setText(R.id.tv_progress, if (item.isDownloading && progress != null) "${progress.toInt()}%" else "")
        }
    }
}
