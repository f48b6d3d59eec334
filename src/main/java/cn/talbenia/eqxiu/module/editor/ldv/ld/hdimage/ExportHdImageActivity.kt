/*
 * Exports the first page of a work as a high-resolution still image, or as a video composed with
 * FFmpeg when the download type is 1. The work comes from the intent or is fetched by the
 * presenter. onWorkLoaded then normalizes its pages, sizes the canvas through the shared
 * EditorState and shows the page in an LdPageFragment. After a fixed delay, the image path saves
 * the fragment's cover. The video path makes sure the video file is local, renders image layers to
 * thumbnails one at a time and overlays all layers with FFmpeg. Each failure goes through
 * onHdImageReady, which shows an error toast and closes the screen.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.hdimage

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import app.editor.EditorState
import app.editor.element.LdElementFactory
import res.R
import app.util.BackgroundTask
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.buy.ld.download.PrintDownloadStats
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.Properties
import cn.talbenia.eqxiu.lib.common.operationdialog.download.FileDownloader
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.extra
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageFragment
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdVideoLayerRenderWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.VideoLayerConverter
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawVideoLayerBean
import storage.StoragePaths
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File

class ExportHdImageActivity : BaseActivity<ExportHdImagePresenter>(), HdImageView {

    /**
     * Read from the "download_type" extra with a default of 0; only the value 1 selects video
     * export, and any other value exports an image.
     */
    private val downloadType: Int by extra("download_type", 0)

    private lateinit var editContainer: View
    private lateinit var videoRenderWidget: LdVideoLayerRenderWidget
    private lateinit var loadingTextView: TextView

    /**
     * Set either from the intent or by the presenter callback, and used for the output file name
     * and the download report.
     */
    private var work: QuadeVik? = null
    /**
     * The page being exported, set by showPage; the video steps read its elements and background
     * and fail if it is still null.
     */
    private var page: LdPage? = null

    /**
     * Index into videoLayers of the layer being rendered; prepareLayers resets it to 0 and only
     * nextLayer advances it.
     */
    private var generatingLayerIndex = 0
    private val videoLayers: ArrayList<JigsawVideoLayerBean> = ArrayList()

    override fun preInit() {
        super.preInit()
        // Android requires this call before any WebView is created, so it runs in preInit rather
        // than later in initialization.
        WebView.enableSlowWholeDocumentDraw()
    }

    override fun onBackPressed() {
        // Not allow exit
    }

    override fun createPresenter(): ExportHdImagePresenter {
        return ExportHdImagePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_export_hd_image
    }

    override fun initViews() {
        super.initViews()
        editContainer = findViewById(R.id.fl_edit_container)
        videoRenderWidget = findViewById(R.id.video_render_widget)
        loadingTextView = findViewById(R.id.tv_loading)
    }

    override fun setListener() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Touch input is turned off for the whole export, and back presses are ignored above, so
        // the screen only closes through finish.
        setTouchEnabled(false)
        window.statusBarColor = ViewUtils.getColor(R.color.c_edeff3)
        if (downloadType == 1) {
            loadingTextView.text = "导出高清视频中…"
        }
        val workId = intent.getLongExtra("ld_work_id", 0L)
        work = intent.getSerializableExtra("ld_work") as QuadeVik?
        if (work != null) {
            // A work passed in the intent is processed after 500 ms; otherwise the presenter
            // fetches it by id (0 if the extra is absent) and calls back onWorkLoaded or
            // onHdImageReady.
            ViewUtils.postDelayed(500L) {
                onWorkLoaded(work!!)
            }
        } else {
            presenter(this).loadWork(workId)
        }
    }

    /**
     * Mutates the work in place: the page list becomes non-null with at least one page, every page
     * gets Properties, elements are sorted by z-index, and text elements lose HTML tags and one
     * trailing newline.
     */
    override fun onWorkLoaded(quadeVik: QuadeVik) {
        work = quadeVik
        if (quadeVik.pages == null) quadeVik.pages = ArrayList()
        quadeVik.pages?.apply {
            if (isEmpty()) {
                add(LdElementFactory.createPage(quadeVik.id))
            }
            forEach { p ->
                p?.let { page ->
                    page.properties ?: page.run {
                        properties = Properties()
                    }
                    page.elements?.let { layers ->
                        if (layers.size > 1)
                            // Sorts ascending by css.zIndex, with null elements or missing values
                            // counted as 0, so lower layers come first in the list.
                            layers.sortWith(ZIndexComparator())
                        var maxValue = 400
                        layers.forEach { ld ->
                            ld ?: return@forEach
                            if (ld.type == LdWidgetType.TYPE_TEXT.value) {
                                ld.property?.run {
                                    content?.let {
                                        content = StringUtils.delHTMLTag(it)?.let { text -> text.removeSuffix("\n") }
                                    }
                                }
                                ld.css?.run {
                                    val v_width = NumberParser.parsePixels(width)
                                    val v_font_size = NumberParser.parsePixels(fontSize)
                                    if (v_font_size > maxValue) {
                                        maxValue = v_font_size.toInt()
                                    }
                                    // A text box narrower than its font size is widened. For
                                    // example, width 20 and font 40 differ by 20, which is under
                                    // 30, so the width becomes the font size. Width 10 and font 60
                                    // differ by 50, so both become the average, 35 px.
                                    if (v_width < v_font_size) {
                                        if (Math.abs(v_font_size - v_width) < 30f) {
                                            width = fontSize
                                        } else {
                                            fontSize = "${(v_width + v_font_size) / 2}px"
                                            width = fontSize
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        setCanvasSize(quadeVik.width, quadeVik.height)

        // Only the first page is exported; a null first page takes the failure exit.
        if ((quadeVik.pages?.size ?: 0) > 0) {
            val firstPage = quadeVik.pages!![0]
            firstPage?.let {
                showPage(it)
            } ?: run {
                onHdImageReady()
            }
        } else {
            onHdImageReady()
        }
    }

    /**
     * Replaces fl_content with a fragment for the page, then waits checkDelayMs (4000 ms) before
     * capturing, branching on downloadType.
     */
    private fun showPage(page: LdPage) {
        this.page = page
        val fragment = LdPageFragment()
        fragment.page = page
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss()
        ViewUtils.postDelayed(checkDelayMs) {
            if (downloadType == 1) {
                ensureLocalVideo()
            } else {
                saveHdImage(fragment)
            }
        }
    }

    /**
     * Serves as the failure exit for the image path, the video path and the presenter: it shows an
     * error toast and finishes without a transition animation.
     */
    override fun onHdImageReady() {
        ViewUtils.showErrorToast("高清图片导出失败，请重新下载")
        finish()
        overridePendingTransition(0, 0)
    }

    private fun handleExportFailure() {
        onHdImageReady()
    }

    private fun saveHdImage(fragment: LdPageFragment) {
        // A null uri means the cover could not be saved; otherwise the download is reported and
        // the screen closes with a success toast.
        fragment.saveCoverAsUri { uri ->
            if (uri != null) {
                reportHdDownload()
                ViewUtils.showToast("高清图片已导出，请到手机相册中查看")
                finish()
                overridePendingTransition(0, 0)
            } else {
                onHdImageReady()
            }
        }
    }

    /**
     * Takes the first video element on the page. If its file exists, layers are built; if only the
     * path is set, the file is downloaded first; if there is no path, the export fails.
     */
    private fun ensureLocalVideo() {
        val videoElement = findVideoElement()
        val localVideoPath = videoElement?.property?.localVideoPath
        if (!StringUtils.isEmpty(localVideoPath)) {
            if (File(localVideoPath!!).exists()) {
                prepareLayers()
            } else {
                downloadVideoElement(videoElement)
            }
        } else {
            handleExportFailure()
        }
    }

    private fun downloadVideoElement(videoElement: LdElement?) {
        val videoUrl = FileUrlUtil.resolveServerUrl(videoElement?.property?.src) ?: ""
        val videoFileName = videoElement?.property?.localVideoFileName ?: ""
        // The download callback may arrive off the main thread, so both outcomes are posted to the
        // UI thread. A total of zero or less counts as failure, and intermediate progress is
        // ignored.
        FileDownloader.enqueueDownload(videoUrl, StoragePaths.videoDir, videoFileName) { current, total, isFinish ->
            if (total <= 0) {
                ViewUtils.runOnUiThread {
                    handleExportFailure()
                }
            } else if (isFinish) {
                ViewUtils.runOnUiThread {
                    prepareLayers()
                }
            }
        }
    }

    /**
     * Converts the page elements into layers. If the first layer is a video, an empty image layer
     * is inserted at index 0. This keeps an image layer at index 0, where renderCurrentLayer
     * applies the page background.
     */
    private fun prepareLayers() {
        videoLayers.clear()
        generatingLayerIndex = 0
        page?.let {
            it.elements?.let {
                videoLayers.addAll(VideoLayerConverter.buildVideoLayers(it))
            } ?: run {
                handleExportFailure()
                return
            }
            if (videoLayers.size > 0) {
                if (videoLayers[0].type == JigsawVideoLayerBean.LAYER_TYPE_VIDEO) {
                    val bgVideoLayer = JigsawVideoLayerBean()
                    bgVideoLayer.elements = ArrayList()
                    bgVideoLayer.type = JigsawVideoLayerBean.LAYER_TYPE_IMAGE
                    videoLayers.add(0, bgVideoLayer)
                }
                renderCurrentLayer()
            }
        } ?: run {
            handleExportFailure()
        }
    }

    /**
     * Image layers are drawn in videoRenderWidget, and after 1000 ms its thumbnail path becomes
     * the layer's input path; video layers are skipped. For layers [image, video, image], the code
     * renders 0, skips 1, renders 2, then starts FFmpeg.
     */
    private fun renderCurrentLayer() {
        val layer = videoLayers[generatingLayerIndex]
        if (layer.type == JigsawVideoLayerBean.LAYER_TYPE_IMAGE) {
            val background = if (generatingLayerIndex == 0) page?.properties?.background else null
            videoRenderWidget.renderLayer(layer.elements ?: ArrayList(), background)
            ViewUtils.postDelayed(1000L) {
                layer.path = videoRenderWidget.getLayerThumbnail()
                nextLayer()
            }
        } else {
            nextLayer()
        }
    }

    /**
     * Advances one layer at a time; once past the last layer, it starts FFmpeg.
     */
    private fun nextLayer() {
        generatingLayerIndex++
        if (generatingLayerIndex < videoLayers.size) {
            renderCurrentLayer()
        } else {
            runFfmpegExport()
        }
    }

    private fun findVideoElement(): LdElement? {
        page?.let {
            it.elements?.forEach { ld ->
                if (ld?.type == LdWidgetType.TYPE_VIDEO.value) return ld
            }
        }
        return null
    }

    /**
     * Chooses a 3840×2160 canvas, or 2160×3840 when the page is not wider than it is tall, then
     * scales by the smaller ratio so the page fits. For example, an 800×600 page gives ratios 4.8
     * and 3.6, so the scale is 3.6 and offsetX×offsetY is 2880×2160.
     */
    private fun setCanvasSize(expectWidth: Int, expectHeight: Int) {
        // create large canvas
        var hdWidth = 3840
        var hdHeight = 2160
        if (expectWidth <= expectHeight) {
            hdWidth = 2160
            hdHeight = 3840
        }
        EditorState.pageWidth = expectWidth
        EditorState.pageHeight = expectHeight
        val scaleHeight = hdHeight * 1.0 / expectHeight
        val scaleWidth = hdWidth * 1.0 / expectWidth
        if (scaleWidth < scaleHeight) {
            EditorState.scaleValue = scaleWidth
            EditorState.offsetX = hdWidth
            EditorState.offsetY = (expectHeight * EditorState.scaleValue).toInt()
        } else {
            EditorState.scaleValue = scaleHeight
            EditorState.offsetY = hdHeight
            EditorState.offsetX = (expectWidth * EditorState.scaleValue).toInt()
        }
        editContainer.layoutParams = FrameLayout.LayoutParams(EditorState.offsetX, EditorState.offsetY)
        adjustRenderSize()
    }

    /**
     * Uses the scaled size rounded up to even numbers, so 2881×2160 becomes 2882×2160.
     */
    private fun adjustRenderSize() {
        var width = EditorState.offsetX
        var height = EditorState.offsetY
        // round up to even dimensions
        if (width % 2 != 0) width += 1
        if (height % 2 != 0) height += 1
        videoRenderWidget.layoutParams = FrameLayout.LayoutParams(width, height)
    }

    /**
     * Passes one -i input per layer, in order, and sets -t to the longest layer duration. Video
     * layers are retimed to start at zero and scaled, then overlaid in a chain. For [image, video,
     * image] the filter is
     * "[1:v]setpts=PTS-STARTPTS,scale=WxH[video1];[0:0][video1]overlay=x=L:y=T[layer1];[layer1][2:0]overlay=x=0:y=0".
     */
    private fun runFfmpegExport() {
        val path = StoragePaths.videoDir
        val tempDir = File(path)
        if (!tempDir.exists()) tempDir.mkdirs()

        val outputPath = "${path}${work?.id ?: 0L}_${System.currentTimeMillis()}_hd.mp4"

        val commandList = RxFFmpegCommandList()
        var totalDuration = 0f
        videoLayers.forEach {
            commandList.append("-i")
            commandList.append(it.path)
            val duration = it.duration
            if (duration != null) {
                // Converts milliseconds to seconds, so 15500 becomes 15.5.
                val v_duration = duration.toInt() / 1000f
                if (v_duration > totalDuration) {
                    totalDuration = v_duration
                }
            }
        }
        commandList.append("-filter_complex")

        val scaleFilter = StringBuilder()
        videoLayers.forEachIndexed { i, ld ->
            if (ld.type == JigsawVideoLayerBean.LAYER_TYPE_VIDEO) {
                val scale = "scale=${ld.width}x${ld.height}"
                scaleFilter.append("[${i}:v]setpts=PTS-STARTPTS,$scale[video$i];")
            }
        }
        val filterParams = StringBuilder()
        var prevLayer = ""
        videoLayers.forEachIndexed { i, ld ->
            val curLayer = if (ld.type == JigsawVideoLayerBean.LAYER_TYPE_VIDEO) "[video$i]" else "[${i}:0]"
            if (i == 0) {
                prevLayer = curLayer
                return@forEachIndexed
            }
            val outLayer = "[layer$i]"
            if (ld.type == JigsawVideoLayerBean.LAYER_TYPE_VIDEO) {
                filterParams.append("$prevLayer${curLayer}overlay=x=${ld.left}:y=${ld.top}")
            } else {
                filterParams.append("$prevLayer${curLayer}overlay=x=0:y=0")
            }
            // The last overlay gets no output label, so it is the graph output written to
            // outputPath.
            if (i < videoLayers.size - 1) {
                filterParams.append(outLayer)
                filterParams.append(";")
            }
            prevLayer = outLayer
        }
        commandList.append("$scaleFilter$filterParams")
        commandList.append("-t")
        commandList.append("$totalDuration")
        commandList.append("-preset")
        commandList.append("superfast")
        commandList.append(outputPath)

        // Only onFinish leads to saving; errors are logged and take the failure exit.
        RxFFmpegInvoke.getInstance().runCommandRxJava(commandList.build())
                .subscribe(object : RxFFmpegSubscriber() {

                    override fun onProgress(progress: Int, progressTime: Long) {}

                    override fun onCancel() {}

                    override fun onError(message: String?) {
                        Logger.debug(message)
                        ViewUtils.runOnUiThread {
                            handleExportFailure()
                        }
                    }

                    override fun onFinish() {
                        saveFinishedVideo(outputPath)
                    }
                })
    }

    /**
     * The gallery copy runs in a background task, but the report, the toast and finish happen at
     * once without waiting for it.
     */
    private fun saveFinishedVideo(path: String) {
        object : BackgroundTask<Unit>() {
            override fun doInBackground() {
                PictureUtil.saveVideoToGallery(this@ExportHdImageActivity, path)
            }

            override fun onResult(result: Unit?) {}
        }.execute2()
        reportHdDownload()
        ViewUtils.showToast("高清视频已导出，请到手机相册中查看")
        finish()
        overridePendingTransition(0, 0)
    }

    private fun reportHdDownload() {
        // Reports only when a work is loaded; appToolType falls back to 0 when the work has no
        // properties.
        work?.let {
            PrintDownloadStats.reportPrint(it.id, "高清无水印下载", "0", it.platform, it.properties?.appToolType ?: 0)
        }
    }

    /**
     * Orders by css.zIndex ascending, treating a null element or a missing zIndex as 0; equal
     * values keep their relative order because sortWith is stable.
     */
    class ZIndexComparator : Comparator<LdElement?> {
        override fun compare(o1: LdElement?, o2: LdElement?): Int {
            val z1 = o1?.css?.zIndex ?: 0
            val z2 = o2?.css?.zIndex ?: 0
            return z1.compareTo(z2)
        }
    }

    companion object {
        private const val checkDelayMs = 4000L
    }
}
