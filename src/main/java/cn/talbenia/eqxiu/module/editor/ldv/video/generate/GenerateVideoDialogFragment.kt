/*
 * Drives a full-screen progress dialog that turns a video work's segments into render-ready data,
 * submits it, and then polls a server-side render until it ends. initData splits each segment's
 * element list into layers with buildVideoLayers, and generateNextLayer then walks videoLayersData
 * one index at a time, appending one SegmentElement per layer to the shared Segment objects. After
 * the last layer, generateSegments runs a SegmentResourceLoader whose onStarted leads to
 * prepareAndGenerate, which normalises the work and passes its JSON to the presenter. The
 * DigitalHumanView callbacks then drive onWorkIdSaved, startRendering and the polling loop in
 * onRenderProgress, which ends in onRenderSuccess, onRenderFailed or a cancel through
 * cancelRender. The progress bar is split into three bands: layer building fills 0–20, resource
 * loading fills 20–50 and server rendering fills 50–100.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.generate

import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.AnimateData
import cn.talbenia.eqxiu.lib.common.domain.AnimateStyles
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.ElementRenderSetting
import cn.talbenia.eqxiu.lib.common.domain.SegmentAnimation
import cn.talbenia.eqxiu.lib.common.domain.video.AnimateChild
import cn.talbenia.eqxiu.lib.common.domain.video.MaterialElement
import cn.talbenia.eqxiu.lib.common.domain.video.RenderSetting
import cn.talbenia.eqxiu.lib.common.domain.video.Segment
import cn.talbenia.eqxiu.lib.common.domain.video.SegmentElement
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.domain.video.VideoLayerBean
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.RandomNumbers
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoLayerRenderWidget

import com.google.gson.reflect.TypeToken

import app.image.ImageLoader
import res.ColorRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.router.RouterUtils
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils
import state.PageSelectEvent
import state.TabSwitchEvent
import state.VideoWorkState
import metrics.LayoutMetrics
import progress.ProgressTextStyle

import kotlin.math.ceil

import org.greenrobot.eventbus.EventBus

/**
 * initData reads the flags, paths and work set through the setters below, so those values take
 * effect only when they are set before initData runs.
 */
class GenerateVideoDialogFragment : BaseDialogFragment<GenerateVideoPresenter>(), DigitalHumanView {
    private lateinit var ivClose: View
    private lateinit var darkCover: View
    private lateinit var btnRenderBackground: Button
    private lateinit var vlrw: VideoLayerRenderWidget
    private lateinit var tvHint: TextView
    private lateinit var squareProgressBar: SquareProgressViewTwo
    private lateinit var ivBitMap: ImageView
    private lateinit var flSquareParent: FrameLayout

    /**
     * When true, initData only shows the picture at filePath, sized from imageWidth and
     * imageHeight, and rotates the hints; no layers are built or submitted from initData.
     */
    private var squareMode = false

    /**
     * 是否是预览
     */
    private var isPreview = false
    /**
     * Delay in milliseconds between setting a normal layer on vlrw and reading its thumbnail;
     * initData lowers it to 200 in preview mode.
     */
    private var renderInterval: Long = 1000

    /**
     * 是否是横图
     */
    private var transverse = false
    /**
     * Starts true and no method in this class changes it; when false, non-square initData skips
     * generation and calls onRenderSuccess directly with an empty score.
     */
    private var useSegments = true
    private var filePath: String? = null
    private var imageHeight = 0
    private var imageWidth = 0

    private var workDetail: VideoWorkDetail? = null
    /**
     * Once initData assigns it, this is the same list object as workDetail.segments, so the
     * SegmentElements added during layer generation are the ones prepareAndGenerate later
     * serialises.
     */
    private var segments: MutableList<Segment>? = null
    /**
     * Flat list of layers across all segments, in segment order; generatingLayerIndex points at
     * the next layer to generate.
     */
    private var videoLayersData: ArrayList<VideoLayerBean?> = arrayListOf()
    private var generatingLayerIndex = 0
    /**
     * Chooses, in onWorkIdSaved, between queryRenderResult and checkCopyright.
     */
    private var useRenderResult = false
    /**
     * Counts consecutive onProgressRetry calls; any onRenderProgress resets it to 0.
     */
    private var pollCount = 0
    /**
     * Set by startRendering; onRenderProgress compares it with the clock to apply the ten-minute
     * limit.
     */
    private var renderStartTime = 0L
    private var segmentLoader: SegmentResourceLoader? = null
    /**
     * Set by cancelRender and reset by initData; it stops generateSegments, scheduleProgressQuery
     * and the retry queries from going on.
     */
    private var stopped = false

    /**
     * 是否可以退出生成（显示关闭按钮、响应返回键）
     */
    private var canClose = true

    /**
     * 结果回调
     */
    private var resultListener: ResultListener? = null
    private var commonDialog: EqxiuCommonDialog? = null
    private var cancelCallback: ((String) -> Unit)? = null
    private var copyrightCallback: ((Copyright) -> Unit)? = null
    private var statusCallback: ((Int, String) -> Unit)? = null
    /**
     * Queues the next progress query 2000 ms later. It returns without queuing when the flow is
     * stopped, when the fragment is not attached, or when the work has no id yet.
     */
    private fun scheduleProgressQuery() {
        if (stopped || !isAdded || isDetached) return
        val id = workDetail?.id?.toLong() ?: return
        ViewUtils.postDelayed(2000L) { presenter(this).queryRenderProgress(id) }
    }

    /**
     * Rebuilds videoLayersData from every segment's settingMap.elementList. Each segment's
     * elements list is cleared first, because generateNextLayer appends new SegmentElements to it
     * and a rerun would otherwise add them twice. Segments without an element list contribute no
     * layers.
     */
    private fun buildVideoLayers(segments: List<Segment?>) {
        videoLayersData.clear()
        for (item in segments) {
            item?.elements?.clear()
            item?.settingMap?.elementList?.let {
                videoLayersData.addAll(buildLayers(item, it))
            }
        }
    }

    /**
     * Starts the resource loader for the collected segments unless the flow is stopped. The
     * listener maps loader progress into the 20–50 band and continues to prepareAndGenerate when
     * the loader reports started. On cancellation it closes the dialog with a retry toast. The
     * loader is kept in segmentLoader so cancelRender can cancel it.
     */
    private fun generateSegments() {
        if(stopped) return

        segmentLoader = SegmentResourceLoader(segments, object : CloudTaskListener {
            override fun onCancelled() {
                dismissCommonDialog()
                ViewUtils.showToast("视频生成失败，请点击重试")
                dismissAllowingStateLoss()
            }

            override fun onStatusChanged(progress: Int) {
                showGenerateProgress(progress)
            }

            override fun onStarted() {
                prepareAndGenerate()
            }
        })

        segmentLoader?.start()
    }

    /**
     * 准备数据，调用生成
     */
    private fun prepareAndGenerate() {
        // Normalises the work before submission. onlySave is set, and every segment and element
        // loses its id. Segments get sort and segmentSort equal to their position, and elements
        // get layer numbers starting at 1 within each segment. For example, a second segment with
        // three elements gets sort 1 and layers 1, 2 and 3.
        workDetail?.onlySave = true
        var index = 0

        workDetail?.segments?.forEach { item ->
            item?.id = null
            item?.sort = index
            item?.segmentSort = index
            var layer = 0
            item?.elements?.forEach { element ->
                layer += 1
                element?.id = null
                element?.layer = layer
                // For elements of templateType 53 that carry a video url, every animation in the
                // parsed renderSetting gets its data url replaced by the resolved video url, and
                // the setting is serialised back; a setting that does not parse leaves the element
                // untouched.
                if (element?.templateType == 53) {
                    element.videoElement?.url?.let { videoUrl ->
                        val configSetting = JsonUtils.fromJson(
                            element.renderSetting, object : TypeToken<ElementRenderSetting>() {}.type
                        ) as ElementRenderSetting? ?: return@let

                        configSetting.animations?.let { animations ->
                            animations.forEach {
                                it.data?.url = FileUrlUtil.resolveUrl(videoUrl)
                            }

                            element.renderSetting = JsonUtils.toJson(configSetting)
                        }
                    }
                }
            }

            // Text, art text and animated text widgets have their content passed through
            // StringUtils.formatText before settingMap is serialised below.
            item?.settingMap?.elementList?.forEach {
                if (it?.type == VideoWidgetType.TYPE_TEXT.value
                    || it?.type == VideoWidgetType.TYPE_ART_TEXT.value
                    || it?.type == VideoWidgetType.TYPE_ANIMATE_TEXT.value
                ) {
                    it!!.content = StringUtils.formatText(it.content)
                }
            }

            // Copies the voice settings onto the segment. voiceover is written only when both name
            // and url are non-empty, as the name, a colon, then the url prefixed by
            // FileUrlUtil.prefixFileServer.
            item?.voiceoverLoop = item?.settingMap?.voiceLoop
            item?.settingMap?.voice?.let {
                item?.voiceoverVolume = it.volume
                if (!TextUtils.isEmpty(it.name) && !TextUtils.isEmpty(it.url)) {
                    item?.voiceover = "${it.name}:${FileUrlUtil.prefixFileServer(it.url)}"
                }
            }

            // Serialised after all the edits above, so the setting string carries the formatted
            // text.
            item?.setting = JsonUtils.toJson(item?.settingMap)

            index++
        }

        // A work that serialises to null ends in onRenderFailed; a missing id is sent as 0.
        JsonUtils.toJson(workDetail)?.let {
            presenter(this).generateVideo(workDetail?.id?.toLong() ?: 0, it)
        } ?: onRenderFailed()
    }

    /**
     * Generates the layer at generatingLayerIndex and chains to the next one, so layers are
     * handled strictly one after another. It returns early once the fragment is no longer added,
     * which ends the chain. After the last layer, generateSegments takes over. truntimeDuration
     * holds the segment's longest known duration from getSegmentDuration and is used to stretch
     * looping and digital human layers.
     */
    private fun generateNextLayer() {
        if(!isAdded) return
        val layer = videoLayersData[generatingLayerIndex]!!
        val segment = layer.segment
        val truntimeDuration = getSegmentDuration(segment)
        // Layers of templateType 3 hold ordinary elements; any other type is a single video-like
        // element.
        if (layer.templateType == 3) {
            // 普通图层
            if (!isPreview)
                // 非预览时使用 vlrw 渲染图层
                vlrw.setLayerData(layer.elements ?: ArrayList())
            // The thumbnail is read only when this posted callback runs, renderInterval ms later;
            // preview mode takes the first element's url instead of drawing. The next layer starts
            // from inside the callback, so each normal layer adds one delay to the total.
            ViewUtils.postDelayed(renderInterval) {
                val thumbnail = if (isPreview) layer.elements!![0].url else vlrw.layerThumbnail
                segment?.apply {
                    if (elements == null) {
                        elements = ArrayList()
                    }
                    elements!!.add(
                        SegmentElement().apply {
                            transverse = LayoutMetrics.isTransverse()
                            bgmOn = true
                            templateType = layer.templateType
                            url = thumbnail
                            // Only the first element's renderSetting is carried over to the
                            // SegmentElement.
                            if (layer.elements!!.size > 0) {
                                renderSetting = JsonUtils.toJson(layer.elements!![0].renderSetting)
                            }
                        }
                    )
                }

                // Drives the first progress band: after 3 of 4 layers, updateSegmentProgress shows
                // 20 * 3 / 4 = 15.
                generatingLayerIndex++
                updateSegmentProgress(generatingLayerIndex, videoLayersData.size)
                if (generatingLayerIndex < videoLayersData.size) {
                    generateNextLayer()
                } else {
                    generateSegments()
                }
            }
        } else {
            if (segment != null) {
                if (segment.elements == null) {
                    segment.elements = ArrayList()
                }

                // 视频类图层的结束时间
                var layerEndTime = 0.0
                // layerEndTime stays 0.0 when the layer has no videoLike element, and then only
                // the segment duration update below runs.
                layer.videoLike?.let {
                    segment.elements!!.add(
                        SegmentElement().apply {
                            videoElement = it
                            transverse = LayoutMetrics.isTransverse()
                            coverImg = it.coverImg
                            bgmOn = false
                            // Sizes are scaled to render space, truncated and padded by one, so a
                            // 100-wide element at scale 1.5 gives 150 + 1 = 151.0. Positions are
                            // scaled without truncation.
                            width = (it.width * LayoutMetrics.renderScale()).toInt() + 1.0
                            height = (it.height * LayoutMetrics.renderScale()).toInt() + 1.0
                            positionX = it.left * LayoutMetrics.renderScale()
                            positionY = it.top * LayoutMetrics.renderScale()
                            rotate = it.rotate
                            templateType = layer.templateType
                            templateId = it.templateId
                            editorCropId = it.cutId
                            // With no crop id, a templateType 55 element that has a transcodePath
                            // switches to templateType 56 and points both url fields at that path.
                            if(editorCropId == null && templateType == 55 && !TextUtils.isEmpty(it.transcodePath)){
                                // 使用转码后的地址
                                previewUrl = it.transcodePath
                                url = previewUrl
                                templateType = 56
                            }

                            //gif类型特殊处理
                            if (it.type == VideoWidgetType.TYPE_GIF.value || it.templateType == VideoWidgetType.TYPE_GIF.value) {
                                // gif 使用网络资源，webm 用封面图代替
                                previewUrl = it.previewUrl
                                // GIF urls prefer previewUrl and fall back to url. They are
                                // resolved unless they are local storage paths, and an empty
                                // result or a .webm url is replaced by the cover image.
                                if (StringUtils.isEmpty(previewUrl)) {
                                    previewUrl = it.url
                                }
                                url = previewUrl
                                val pureUrl = url
                                if (pureUrl != null) {
                                    if (!FileUrlUtil.isLocalStoragePath(pureUrl)) {
                                        url = FileUrlUtil.resolveUrl(url)
                                        previewUrl = url
                                    }
                                }
                                if (StringUtils.isEmpty(url) || url!!.contains(".webm")) {
                                    url = it.coverImg
                                }
                            }

                            // startTime defaults to 0, and a missing endTime becomes startTime
                            // plus videoDuration when that duration is positive. layerEndTime is
                            // captured before the GIF, digital human and effect adjustments below,
                            // so those extensions do not raise the segment duration.
                            var configSetting = it.renderSetting ?: ElementRenderSetting()
                            if (configSetting?.startTime == null) {
                                configSetting?.startTime = 0.0
                            }

                            if (configSetting?.endTime == null && it.videoDuration > 0) {
                                configSetting?.endTime = configSetting?.startTime!! + it.videoDuration
                            }

                            layerEndTime = configSetting?.endTime ?: 0.0

                            // GIFs always loop and end at the segment duration, or at 5 seconds
                            // when that duration is not positive. For example, a segment of 8
                            // gives endTime 8.0 whatever the GIF's own length.
                            if (it.type == VideoWidgetType.TYPE_GIF.value || it.templateType == VideoWidgetType.TYPE_GIF.value) {
                                // gif 循环播放，结束时间取段落时长，默认 5 秒
                                configSetting?.loop = true
                                if (truntimeDuration > 0) {
                                    configSetting?.endTime = truntimeDuration.toDouble()
                                } else {
                                    configSetting?.endTime = 5.toDouble()
                                }
                            }

                            //数字人时长
                            if (it.type == VideoWidgetType.TYPE_DIGITAL_HUMAN.value) {
                                // A digital human only ever gets longer here: with a segment
                                // duration of 10 and an endTime of 6, endTime becomes 10; with an
                                // endTime of 12 it stays 12.
                                if (truntimeDuration > (configSetting?.endTime ?: 0.0)) {
                                    configSetting?.endTime = truntimeDuration.toDouble()
                                }
                            }

                            //特效类似
                            if (it.type in VideoWidgetType.TYPE_TEXT_EFFECT.value..VideoWidgetType.TYPE_DECORATION_BACKGROUND.value) {
                                // Types from TYPE_TEXT_EFFECT through TYPE_DECORATION_BACKGROUND
                                // loop. When the segment duration is positive, their endTime is
                                // set to it if missing, or raised to it if shorter.
                                configSetting?.loop = true
                                if (truntimeDuration > 0) {
                                    if (configSetting?.endTime == null) {
                                        configSetting?.endTime = truntimeDuration.toDouble()
                                    } else {
                                        if (truntimeDuration > configSetting?.endTime!!) {
                                            configSetting?.endTime = truntimeDuration.toDouble()
                                        }
                                    }
                                }
                            }

                            // Volume is 0 for muted elements and 200 otherwise.
                            configSetting?.volume = if(it.muted == true) 0 else 200
                            it.animate?.apply {
                                // Any existing animations are replaced. Entries are added in the
                                // order in, emphasize, out, each only when present.
                                configSetting?.animations = ArrayList()
                                // 添加进入动画
                                `in`?.apply {
                                    configSetting?.animations?.add(buildAnimation(this, it))
                                }
                                // 添加强调动画
                                emphasize?.apply {
                                    configSetting?.animations?.add(buildAnimation(this, it))
                                }
                                // 添加退出动画
                                out?.apply {
                                    configSetting?.animations?.add(buildAnimation(this, it))
                                }
                            }

                            // The JSON is produced while volume is still set on configSetting, so
                            // the serialised setting keeps it. Volume is then copied onto the
                            // SegmentElement and cleared on the setting object.
                            renderSetting = JsonUtils.toJson(configSetting)
                            volume = configSetting?.volume
                            configSetting?.volume = null
                            materials = ArrayList()
                            // Adds one MaterialElement per entry in the element's materialList; a
                            // null list leaves materials empty.
                            it.materialList?.forEach {
                                materials!!.add(
                                    MaterialElement().apply {
                                        replaceContentName = it.fileName
                                        videoTemplateId = it.videoTemplateId
                                        videoSegmentId = it.videoSegmentId
                                        videoTemplateMaterialId = it.videoTemplateMaterialId
                                        videoElementId = it.videoElementId
                                        spec = it.spec
                                        maxLength = it.maxLength
                                        materialType = it.type
                                        // 图片用 ossUrl，文字用 content
                                        if(it.type != 2) {
                                            replaceContent = it.content
                                        } else if(it.ossUrl != null) {
                                            replaceContent = it.ossUrl!!.removePrefix("https").removePrefix("http")
                                        }
                                    }
                                )
                            }
                        }

                    )
                }

                // 段落时长不小于图层的结束时间
                segment.apply {
                    // The segment's renderSetting JSON is parsed, and a new one is created when it
                    // is absent or does not parse. Its segmentPartyDuration is raised to at least
                    // layerEndTime, so 5 becomes 8 when the layer ends at 8. Both settingMap and
                    // the JSON string are updated so later reads agree.
                    var renderS = JsonUtils.fromJson(
                        this.renderSetting, object : TypeToken<RenderSetting>() {}.type
                    ) as RenderSetting?

                    if (renderS == null) {
                        renderS = RenderSetting()
                    }
                    if (renderS?.segmentPartyDuration != null) {
                        if (renderS?.segmentPartyDuration!! < layerEndTime) {
                            renderS.segmentPartyDuration = layerEndTime
                        }
                    } else {
                        renderS?.segmentPartyDuration = layerEndTime

                    }

                    settingMap?.renderSetting = renderS
                    this.renderSetting = JsonUtils.toJson(renderS)
                }
            }

            // Same chaining as the normal-layer branch, but without a delay.
            generatingLayerIndex++
            updateSegmentProgress(generatingLayerIndex, videoLayersData.size)
            if (generatingLayerIndex < videoLayersData.size) {
                generateNextLayer()
            } else {
                //以段落为单位生成
                generateSegments()
            }
        }
    }

    /**
     * Does nothing once the fragment is detached or has no context. Otherwise it sets the bar to
     * 100, opens the preview route for the work with the score and request code 151, closes this
     * dialog, and reports success to resultListener. With no work id the navigation is skipped,
     * but the rest still runs.
     */
    private fun onRenderSuccess(score: String) {
        if (isDetached || context == null) return
        dismissCommonDialog()
        squareProgressBar.setProgress(100.0)
        workDetail?.id?.toLong()?.let { workId ->
            RouterUtils.buildPostcard("/main/video/editor/preview")
                .withLong("video_id", workId)
                .withString("publish_score", score)
                .withInt("preview_type", 1)
                .navigation(activity, 151)
        }
        dismissAllowingStateLoss()
        resultListener?.onSuccess()
    }

    /**
     * Shared failure exit for the error callbacks. It closes any open confirmation, shows a retry
     * toast, dismisses this dialog and reports failure to resultListener.
     */
    private fun onRenderFailed() {
        dismissCommonDialog()
        ViewUtils.showToast("生成失败，请点击重试")
        dismissAllowingStateLoss()
        resultListener?.onFailure()
    }

    /**
     * Shows the exit confirmation, replacing any dialog already open. Confirming cancels the
     * render, dismisses this dialog and passes 取消 to cancelCallback; the other button listeners do
     * nothing. The dialog is kept in commonDialog so dismissCommonDialog can close it when the
     * flow ends.
     */
    private fun showCancelDialog() {
        dismissCommonDialog()

        val dialog = EqxiuCommonDialog().also { commonDialog = it }
        val actionListeners = object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                cancelRender()
                dismissAllowingStateLoss()
                cancelCallback?.invoke("取消")
            }

            override fun onCancelClicked() {}

            override fun onBetweenClicked() {}
        }

        val viewBinder = object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(
                title: TextView, message: TextView,
                cancelBtn: Button, betweenBtn: Button, confirmBtn: Button
            ) {
                title.text = ""
                message.text = "确定退出生成视频吗？"
                message.textSize = 16f
                message.setTextColor(ViewUtils.getColor(app.config2.ColorRes.c_111111))

                cancelBtn.text = "继续生成视频"
                confirmBtn.text = "确定"
                confirmBtn.visibility = View.VISIBLE

                cancelBtn.setTextColor(ViewUtils.getColor(app.config2.ColorRes.c_666666))
                confirmBtn.setTextColor(ViewUtils.getColor(app.config2.ColorRes.main_color))
                betweenBtn.visibility = View.GONE
            }
        }
        dialog.setButtonListener(actionListeners)
        commonDialog?.setViewBinder(viewBinder)
        commonDialog?.show(childFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * Returns the largest of the segment's videoDuration, its settingMap segmentPartyDuration and
     * each element's videoDuration. For example, 3 and 6 with elements of 4 and 9 give 9. A null
     * segment gives 0.0.
     */
    private fun getSegmentDuration(segment: Segment?): Double {
        segment ?: return 0.0
        var maxDuration = segment.videoDuration
        if (segment.settingMap?.renderSetting?.segmentPartyDuration != null) {
            val typeDuration = segment.settingMap!!.renderSetting?.segmentPartyDuration
            typeDuration?.let {
                if (it.toDouble() > maxDuration) {
                    maxDuration = it.toDouble()
                }
            }
        }
        segment.settingMap?.elementList?.forEach {
            if (it != null && it.videoDuration > maxDuration) {
                maxDuration = it.videoDuration
            }
        }
        return maxDuration
    }

    /**
     * 取段落内元素最大的结束时间，默认 4s
     */
    private fun getSegmentEndTime(segment: Segment?): Double {
        // Starting at 4.0 means elements that end earlier still yield 4: end times of 3 and 7 give
        // 7, and a lone end time of 2 gives 4.
        var maxEndTime = 4.0
        segment?.settingMap?.elementList?.forEach {
            if (it != null && it.renderSetting?.endTime != null) {
                val endTime = it.renderSetting?.endTime!!
                if (endTime > maxEndTime) {
                    maxEndTime = endTime.toDouble()
                }
            }
        }
        return maxEndTime
    }

    /**
     * Splits one segment's elements into layers. Each video-like element gets its own layer with
     * its layerTemplateType. A non-video element is held in normalElements until the next non-null
     * element arrives, or until it sits at the last index, and then becomes a templateType 3
     * layer. So elements A, B, then a video C yield layers [A], [B], [C]. Render times are
     * normalised during the split, and afterwards the segment duration is set to the end time.
     */
    private fun buildLayers(segment: Segment, elements: ArrayList<VideoElement>): ArrayList<VideoLayerBean?> {
        // 段落最大渲染时间
        val segmentEndTime = getSegmentEndTime(segment)

        // Zero when the segment has no duration set, which leaves existing end times unchanged
        // below.
        val segmentTypeDuration = segment.settingMap?.renderSetting?.segmentPartyDuration ?: 0.toDouble()
        val layers = ArrayList<VideoLayerBean?>()
        val normalElements = ArrayList<VideoElement>()
        for ((i, element) in elements.withIndex()) {
            if (element == null) continue
            element.apply {
                // Elements without timing run from 0 to segmentEndTime. Existing end times at or
                // beyond a positive segment duration are reset to segmentEndTime: with a segment
                // duration of 6, an element ending at 6 and a segmentEndTime of 8, endTime becomes
                // 8.
                if (renderSetting == null) {
                    renderSetting = ElementRenderSetting().apply {
                        startTime = 0.toDouble()
                        endTime = segmentEndTime
                    }
                } else {
                    //处理段落延迟时长
                    if (renderSetting != null) {
                        if (segmentTypeDuration > 0) {
                            if ((renderSetting?.endTime?.toDouble() ?: 0.0) >= segmentTypeDuration) {
                                renderSetting?.endTime = segmentEndTime
                            }
                        }
                    }
                }
            }

            if (element.isVideoLike) {
                if (normalElements.size > 0) {
                    layers.add(
                        VideoLayerBean().apply {
                            this.segment = segment
                            this.elements = ArrayList()
                            this.elements!!.addAll(normalElements)
                            templateType = 3
                        }
                    )
                    normalElements.clear()
                }

                layers.add(
                    VideoLayerBean().apply {
                        this.segment = segment
                        videoLike = element
                        templateType = element.layerTemplateType
                        materialList = element.materialList
                        this.elements = ArrayList()
                        this.elements!!.add(element)
                    }
                )
            } else {
                if (normalElements.isNotEmpty()) {
                    layers.add(
                        VideoLayerBean().apply {
                            this.segment = segment
                            this.elements = ArrayList()
                            this.elements!!.addAll(normalElements)
                            templateType = 3
                        }
                    )
                    normalElements.clear()
                }
                normalElements.add(elements[i])
                if (i == elements.size - 1) {
                    layers.add(
                        VideoLayerBean().apply {
                            this.segment = segment
                            this.elements = ArrayList()
                            this.elements!!.addAll(normalElements)
                            templateType = 3
                        }
                    )
                    normalElements.clear()
                }
            }
        }

        // Stored only when the segment's settingMap already has a renderSetting;
        // getSegmentDuration reads this value later, during generateNextLayer.
        segment.settingMap?.renderSetting?.segmentPartyDuration = segmentEndTime

        return layers
    }

    /**
     * Sizes the picture frame. In square mode the image is fitted into screen width minus 128 dp
     * by 296 dp with PictureUtil.getMinScale, and each side is raised to at least 100 dp.
     * Otherwise a landscape frame is 240 dp wide with height ceil(9 × width / 16), so 480 px gives
     * 270. A portrait frame is 170 by 296 dp. The cast requires the frame's parent to be a
     * LinearLayout.
     */
    private fun updateBitmapLayout(transverse: Boolean?) {
        if (squareMode) {
            val maxWidth = ViewUtils.getScreenWidth() - ViewUtils.dp2px(128)
            val maxHeight = ViewUtils.dp2px(296)
            val scale = PictureUtil.getMinScale(imageWidth, imageHeight, maxWidth, maxHeight)
            var width = (imageWidth * scale).toInt()
            var height = (imageHeight * scale).toInt()
            // 做最小值修改
            if (width < ViewUtils.dp2px(100)) {
                width = ViewUtils.dp2px(100)
            }
            if (height < ViewUtils.dp2px(100)) {
                height = ViewUtils.dp2px(100)
            }
            val params = flSquareParent.layoutParams as LinearLayout.LayoutParams
            params.width = width
            params.height = height
            flSquareParent.layoutParams = params
        } else {
            if (transverse == true) {
                val params = flSquareParent.layoutParams as LinearLayout.LayoutParams
                params.width = ViewUtils.dp2px(240)
                params.height = ceil((9f * params.width / 16).toDouble()).toInt()
                flSquareParent.layoutParams = params
            } else {
                val params = flSquareParent.layoutParams as LinearLayout.LayoutParams
                params.width = ViewUtils.dp2px(170)
                params.height = ceil(ViewUtils.dp2px(296).toDouble()).toInt()
                flSquareParent.layoutParams = params
            }
        }
    }

    /**
     * Moves into the polling stage through startRendering.
     */
    override fun onRenderStart() {
        startRendering()
    }

    override fun onRenderError(message: String?) {
        onRenderFailed()
    }

    override fun onGenerateError(message: String?) {
        onRenderFailed()
    }

    override fun onWorkIdSaved(workId: Long) {
        workDetail?.id = workId
        if (useRenderResult) {
            presenter(this).queryRenderResult(workId)
        } else {
            presenter(this).checkCopyright(workId)
        }
    }

    /**
     * Each delivered progress resets the retry count. Failure and cancel statuses fail, and
     * success finishes. Any other status times out once 600000 ms have passed since
     * startRendering, but only while canClose is true. Otherwise it updates the bar and queues
     * another query two seconds later.
     */
    override fun onRenderProgress(progress: VideoRenderProgress, obtainScore: String) {
        pollCount = 0
        when (progress.status) {
            VideoRenderProgress.RenderStatus.RENDER_FAIL.value,
            VideoRenderProgress.RenderStatus.RENDER_CANCEL.value -> onRenderFailed()
            VideoRenderProgress.RenderStatus.RENDER_SUCCESS.value -> onRenderSuccess(obtainScore)
            else -> {
                // 渲染时长已超过 10 分钟判为超时
                if(System.currentTimeMillis() - renderStartTime > 10 * 60 * 1000 && canClose) {
                    cancelRender()
                    onRenderFailed()
                } else {
                    progress.renderProgress?.let {
                        updateRenderProgressValue(it.toDouble())
                    }
                    // 延迟后再次查询进度
                    scheduleProgressQuery()
                }
            }
        }
    }

    override fun onCopyrightResult(copyright: Copyright) {
        dismissCommonDialog()
        dismissAllowingStateLoss()

        resultListener?.onFailure()

        copyrightCallback?.invoke(copyright)
    }

    /**
     * The long toast is shown after the generic failure toast from onRenderFailed.
     */
    override fun onWorkLimitReached() {
        onRenderFailed()
        ViewUtils.showLongToast("您生成的视频作品数量已达上限，更多权限敬请期待")
    }

    /**
     * Retries the progress query at once up to four times; the fifth consecutive call with no
     * progress in between fails the render. Once stopped, retries cease without failing.
     */
    override fun onProgressRetry(workId: Long) {
        pollCount++
        if (pollCount < 5) {
            if (!stopped) {
                presenter(this).queryRenderProgress(workId)
            }
        } else {
            onRenderFailed()
        }
    }

    /**
     * Opens the main route and posts the tab, page and work-state events; used by the
     * background-render button.
     */
    private fun navigateToMain() {
        RouterUtils.buildPostcard("/main/main").navigation()
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(0))
        EventBus.getDefault().post(VideoWorkState(false, null))
    }

    /**
     * The illegal-words dialog goes on the activity's fragment manager, because this dialog is
     * dismissed right after; failure is then reported.
     */
    override fun onIllegalWords(commitUserId: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(requireActivity().supportFragmentManager, commitUserId)
        dismissCommonDialog()
        dismissAllowingStateLoss()
        resultListener?.onFailure()
    }

    /**
     * Maps an animation child and its element to a SegmentAnimation. type is 2 for image and
     * animated image widgets and 1 otherwise. Sizes, positions and font size are scaled by
     * renderScale and doubled, so a width of 100 at scale 0.5 gives 100.0. Padding and borderWidth
     * are truncated to Int, and a null borderWidth counts as 0.
     */
    private fun buildAnimation(child: AnimateChild, it: VideoElement): SegmentAnimation {
        return SegmentAnimation().apply {
            type = (if (it.type != VideoWidgetType.TYPE_ANIMATE_IMAGE.value && it.type != VideoWidgetType.TYPE_IMAGE.value) 1 else 2)
            animationName = child.animationName
            animationDuration = child.animationDuration
            animationIteration = child.animationIteration
            delay = child.delay
            stageType = child.stageType
            // 尺寸类属性乘以映射系数后再放大 2 倍
            data = AnimateData().apply {
                text = it.content
                url = FileUrlUtil.resolveUrl(it.url)
                styles = AnimateStyles().apply {
                    rotate = it.rotate
                    color = it.color
                    borderColor = it.borderColor
                    borderStyle = it.borderStyle
                    textAlign = it.textAlign
                    textAlignLast = it.textAlignLast
                    lineHeight = it.lineHeight
                    fontStyle = it.fontStyle
                    textDecoration = it.textDecoration
                    fontWeight = it.fontWeight
                    width = (it.width * LayoutMetrics.renderScale() * 2)
                    height = (it.height * LayoutMetrics.renderScale() * 2)
                    left = (it.left * LayoutMetrics.renderScale() * 2)
                    top = (it.top * LayoutMetrics.renderScale() * 2)
                    padding = ((it.padding * LayoutMetrics.renderScale()) * 2).toInt()
                    fontSize = (it.fontSize * LayoutMetrics.renderScale() * 2)
                    borderWidth = ((it.borderWidth ?: 0) * LayoutMetrics.renderScale() * 2).toInt()
                    letterSpacing = it.letterSpacing
                    borderRadius = it.borderRadius
                    fontFamily = it.fontFamily
                    artJson = it.artJson
                }
            }
        }
    }

    fun setCanCloseFlag(flag: Boolean) {
        this.canClose = flag
    }

    fun setSquareModeFlag(flag: Boolean) {
        this.squareMode = flag
    }

    fun setPreviewMode(previewMode: Boolean) {
        isPreview = previewMode
    }

    fun setTransverseFlag(flag: Boolean) {
        this.transverse = flag
    }

    fun setFilePathValue(path: String?) {
        this.filePath = path
    }

    fun setImageHeightValue(value: Int) {
        this.imageHeight = value
    }

    fun setImageWidthValue(value: Int) {
        this.imageWidth = value
    }

    fun setUseRenderResultFlag(flag: Boolean) {
        this.useRenderResult = flag
    }

    fun setResultCallback(callback: ResultListener?) {
        this.resultListener = callback
    }

    fun getCancelCallbackValue(): ((String) -> Unit)? {
        return cancelCallback
    }

    fun setCancelCallbackValue(callback: ((String) -> Unit)?) {
        this.cancelCallback = callback
    }

    fun setCopyrightCallbackValue(callback: ((Copyright) -> Unit)?) {
        this.copyrightCallback = callback
    }

    fun setStatusCallbackValue(callback: ((Int, String) -> Unit)?) {
        this.statusCallback = callback
    }

    fun getWorkDetailValue(): VideoWorkDetail? {
        return workDetail
    }

    /**
     * The work whose segments are generated and submitted; onWorkIdSaved fills in its id.
     */
    fun setWorkDetailValue(value: VideoWorkDetail?) {
        this.workDetail = value
    }

    /**
     * Records the start time for the timeout and queries progress for the work id, or 0 when there
     * is none. It also starts hint rotation after 4 s and shows the background-render button.
     */
    fun startRendering() {
        renderStartTime = System.currentTimeMillis()
        presenter(this).queryRenderProgress(workDetail?.id?.toLong() ?: 0)
        messageHandler.sendEmptyMessageDelayed(0, 4000)
        btnRenderBackground.isEnabled = true
        btnRenderBackground.visibility = View.VISIBLE
    }

    /**
     * Exceptions from dismiss are swallowed, so every exit path can call this whether or not a
     * confirmation was shown.
     */
    private fun dismissCommonDialog() {
        try {
            commonDialog?.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Maps loader progress 0–100 into the 20–50 band with integer arithmetic: 50 gives 20 + 15 =
     * 35.
     */
    private fun showGenerateProgress(progress: Int) {
        val total = 20 + progress * 30 / 100
        squareProgressBar.setProgress(total.toDouble())
    }

    /**
     * total is never 0 here, because the chain only starts when videoLayersData is non-empty.
     */
    private fun updateSegmentProgress(completed: Int, total: Int) {
        val progress = 20 * completed / total
        squareProgressBar.setProgress(progress.toDouble())
    }

    /**
     * Maps server progress into the 50–100 band: 60 gives rendered = 3000 and a bar value of 50 +
     * 30 = 80.
     */
    private fun updateRenderProgressValue(progress: Double) {
        val rendered = (50 * progress).toInt()
        squareProgressBar.setProgress((50 + rendered / 100).toDouble())
    }

    /**
     * Values above 100 are ignored.
     */
    fun setProgressValue(progress: Double) {
        if (progress <= 100) {
            squareProgressBar.setProgress(progress)
        }
    }

    /**
     * Rotates the hint text every 4 s by re-posting message 0 to itself; onDestroyView removes the
     * pending messages to stop it. It is built with the no-argument Handler constructor, so it
     * uses the looper of the thread that creates the fragment.
     */
    private val messageHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val index = RandomNumbers.randomInRange(0, HINTS.size)
            tvHint.text = HINTS[index]
            sendEmptyMessageDelayed(0, 4 * 1000.toLong())
        }
    }

    override fun createPresenter() = GenerateVideoPresenter()

    override fun getRootView() = LayoutIds.fragment_dialog_generate_video

    /**
     * Makes the dialog window fill the screen in both directions.
     */
    override fun preLoad() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(ResourceIds.iv_close)
        darkCover = rootView.findViewById(ResourceIds.dark_cover)
        btnRenderBackground = rootView.findViewById(ResourceIds.btn_render_background)
        vlrw = rootView.findViewById(ResourceIds.vlrw)
        tvHint = rootView.findViewById(ResourceIds.tv_hint)
        squareProgressBar = rootView.findViewById(ResourceIds.square)
        ivBitMap = rootView.findViewById(ResourceIds.iv_bitmap)
        flSquareParent = rootView.findViewById(ResourceIds.fl_square_parent)
    }

    /**
     * Resets the stop flag, styles the progress bar, and picks the mode. Square mode only shows
     * the local picture and the hints. Otherwise vlrw is sized to the render metrics, the cover or
     * file image is loaded, and layer generation starts from index 0 when at least one layer
     * exists; with no layers, no chain starts.
     */
    override fun initData() {
        stopped = false

        val percentStyle = ProgressTextStyle()
        percentStyle.setAlign(Paint.Align.CENTER)
        percentStyle.setTextSize(30f)
        percentStyle.setCustomText("%")
        percentStyle.setPercentSign(true)
        percentStyle.setTextColor(ViewUtils.getColor(ColorRes.white))

        squareProgressBar.setPercentStyle(percentStyle)
        squareProgressBar.setShowProgress(true)
        squareProgressBar.setWidthInDp(4)
        squareProgressBar.setOutline(true)
        squareProgressBar.setColor(ViewUtils.getColor(ColorRes.white))

        if(isPreview) {
            renderInterval = 200
        }

        if (squareMode) {
            if (!StringUtils.isEmpty(filePath)) {
                ImageLoader.loadFileImage(mActivity, filePath, ivBitMap)
            }
            updateBitmapLayout(transverse)
            messageHandler.sendEmptyMessageDelayed(0, 4000)
        } else {
            // Sets vlrw to the render width and height from LayoutMetrics; assigning the params
            // back applies the change.
            vlrw.layoutParams = vlrw.layoutParams?.also {
                LayoutMetrics.let { metric ->
                    it.width = metric.renderWidth()
                    it.height = metric.renderHeight()
                }
            }
            if (isPreview) {
                ImageLoader.loadFileImage(mActivity, filePath, ivBitMap)
            } else {
                if (!StringUtils.isEmpty(workDetail?.coverImg)) {
                    ImageLoader.loadImageWithPlaceholder(
                        mActivity,
                        FileUrlUtil.resolveUrl(workDetail?.coverImg),
                        ivBitMap
                    )
                }
            }
            updateBitmapLayout(workDetail?.transverse)

            if (useSegments) {
                // 使用作品的段落数据
                workDetail?.let { segments = it.segments }
                segments?.let {
                    buildVideoLayers(it)
                    generatingLayerIndex = 0
                    if (videoLayersData.size > 0) generateNextLayer()
                }
            } else {
                onRenderSuccess("")
            }
        }

        // With canClose false, the close button is hidden, and setListener's back handler consumes
        // the key without prompting.
        if (!canClose) {
            ivClose.visibility = View.GONE
        }
    }

    /**
     * Stops the hint rotation so the handler no longer writes to tvHint after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        messageHandler.removeMessages(0)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.statusBarColor = Color.parseColor("#e6000000")
    }

    /**
     * The close and background buttons ignore fast repeat clicks. The back key is consumed on
     * ACTION_UP and opens the confirmation only when canClose is true; other key events pass
     * through.
     */
    override fun setListener() {
        ivClose.setOnClickListener { v: View? ->
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            showCancelDialog()
        }
        // 遮盖屏蔽点击
        darkCover.setOnTouchListener { view: View?, motionEvent: MotionEvent? -> true }
        dialog!!.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (canClose) showCancelDialog()
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
        btnRenderBackground.setOnClickListener { v: View? ->
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Closes the dialog without calling cancelRender, then opens the main screen.
            dismissAllowingStateLoss()
            navigateToMain()
        }
    }

    /**
     * Marks the flow as stopped and cancels the resource loader if one was created. When the work
     * has an id, it asks the presenter to check the work's data.
     */
    private fun cancelRender() {
        stopped = true
        if(segmentLoader != null) {
            segmentLoader?.cancel()
        }
        workDetail?.id?.let {
            presenter(this).checkVideoData(it.toLong())
        }
    }

    interface ResultListener {
        fun onSuccess()
        fun onFailure()
    }

    companion object {
        val TAG: String = GenerateVideoDialogFragment::class.java.simpleName

        /**
         * Hint texts that messageHandler picks from at random for tvHint.
         */
        private val HINTS = arrayOf(
            "节日祝福、企业宣传、邀请函等\n" +
                    "更多炫酷视频尽在云帆APP",
            "视频渲染时间约为3～5分钟\n" +
                    "请耐心等待",
            "适当增加动态特效，视频更出彩",
            "视频转场，让视频动起来"
        )

    }
}
