/*
 * Lets the user lay an SVGA animated effect over a local picture, preview it, and export the
 * result as an MP4 that is uploaded and then opened in a preview screen. initData measures the
 * picture and asks the presenter for the effect list. showEffectList fills the horizontal list and
 * loads the first effect, and each item click loads another one through loadTemplate. On save,
 * frames are rendered at the picture's size rounded down to even and encoded with FFmpeg. The
 * video is then probed with MediaMetadataRetriever, and the video and its cover are uploaded in
 * parallel before the presenter's uploadSelfVideo runs. One progress value and one cancelled flag
 * are shared by all these stages, and their background callbacks read and reset both.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.dynamiceffect

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.RoundProgressBar
import cn.talbenia.eqxiu.lib.common.buy.BuyVipHintDialogFragment
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.ProgressUploadCallback
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.SvgaEffectItem
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.util.extraLazy
import cn.talbenia.eqxiu.lib.common.util.finishWithResult
import cn.talbenia.eqxiu.module.editor.ldv.video.generate.GenerateVideoDialogFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URL
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

import kotlin.math.ceil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import res.R
import app.util.BackgroundTask
import app.util.FileUtils
import app.util.Logger
import util.StringUtils
import app.util.ThreadPool
import app.util.ViewUtils
import app.image.ImageLoader
import app.router.RouterUtils
import app.net.ServerUrls
import account.AccountManager
import state.CouponRefreshEvent
import storage.StoragePaths

/**
 * Route path under which the router opens this screen. showEffectVideo opens the preview screen
 * with request code 151, and onActivityResult matches that same code.
 */
@Route(path = "/ldv/video/dynamic/effect/svga")
class PictureDynamicEffectSvgaActivity : BaseActivity<DynamicEffectPresenter>(), DynamicEffectView,
        View.OnClickListener {
    private lateinit var backView: View
    private lateinit var saveView: View
    private lateinit var rvTemplate: RecyclerView
    private lateinit var editContainer: View
    /**
     * dynamicView is the on-screen preview, sized to the scaled display size in measurePicture.
     */
    private lateinit var dynamicView: SVGAImageView
    /**
     * Not inflated from the layout: it is built in initViews and given the full video size in
     * measurePicture. Export pulls its frames from this view, not from the preview.
     */
    private lateinit var dynamicViewTwo: SVGAImageView
    private lateinit var waterMarkView: ImageView

    private var svgaParser: SVGAParser? = null
    /**
     * Number of frames in the loaded SVGA. It sets how many JPEGs the export writes and, together
     * with frameRate, the video length.
     */
    var frameCount = 0
    /**
     * Starts at 20 and is replaced by the template's FPS after each decode. It is used both as the
     * FFmpeg input rate and to compute the duration.
     */
    private var frameRate = 20
    /**
     * The original size is the decoded bitmap size and goes to the generate dialog. The video size
     * is the same size rounded down to even numbers.
     */
    private var originalWidth = 0
    private var originalHeight = 0
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Ratio of the display size to the bitmap size, set in measurePicture. Its inverse sizes the
     * watermark drawn on full-size frames.
     */
    private var scale = 1.0F

    var selectedItem: SvgaEffectItem? = null
    /**
     * -1 means no selection. The adapter compares this value with each row's layoutPosition to
     * mark the selected row.
     */
    var selectedIndex = -1
    private val fromEditorType by extraLazy("from_editor_type", "")
    private val isNeedReturnVideo by extraLazy("need_return_video", false) // 是否需要返回视频信息

    // 标识模板是否加载完成
    private var templateLoaded = false

    private val templateList = ArrayList<SvgaEffectItem>()
    private var templateAdapter: TemplateAdapter? = null
    private var generateDialog: GenerateVideoDialogFragment? = null
    private var sourcePath: String? = null
    /**
     * Set by the generate dialog's cancel callback. The FFmpeg and result callbacks check it, and
     * most of them reset it to false once they have handled it.
     */
    private var cancelled = false
    /**
     * Last percentage sent to the dialog. updateProgress uses it to keep the shown value from
     * going backwards.
     */
    private var progress = 0
    private var outputPath = ""
    /**
     * Set to true by either upload task when its upload fails or when it has no video info.
     * generateVideoInfo treats true as an error.
     */
    var isUploadFinished = false

    /**
     * Uses views assigned in initViews, so those must be bound first. The picture is measured only
     * when a "path" extra is present; otherwise all sizes stay 0.
     */
    override fun initData(bundle: Bundle?) {
        // Registered here and unregistered in onDestroy, so onEvent receives CouponRefreshEvent
        // only while this activity exists.
        EventBus.getDefault().register(this)
        sourcePath = intent.getStringExtra("path")
        if (!StringUtils.isEmpty(sourcePath)) {
            loadLocalPicture(sourcePath!!)
        }
        svgaParser = SVGAParser(this)
        // The cache and video directories must exist before export writes frames and the MP4 into
        // them.
        createOutputDirs()
        rvTemplate.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // 加载模板列表
        showLoading()
        // The loading indicator stays up until showEffectList dismisses it.
        presenter(this).loadEffectList()
    }

    override fun initViews() {
        super.initViews()
        backView = findViewById(R.id.ll_back)
        saveView = findViewById(R.id.ll_save)
        rvTemplate = findViewById(R.id.rv_template)
        editContainer = findViewById(R.id.fl_edit_container)
        dynamicView = findViewById(R.id.giv_dynamic)
        dynamicViewTwo = SVGAImageView(this)
        dynamicViewTwo.scaleType = ImageView.ScaleType.CENTER_CROP
        waterMarkView = findViewById(R.id.iv_water_mark)
    }

    override fun getLayoutId() = R.layout.activity_dynamic_effect_editor_test

    override fun setListener() {
        backView.setOnClickListener(this)
        saveView.setOnClickListener(this)
        // Ignores fast repeat clicks and clicks on the row that is already selected. An item whose
        // icon (the SVGA URL passed to loadTemplate) is empty is rejected with a toast.
        rvTemplate.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val item = adapter.data[position] as SvgaEffectItem?
                item?.apply {
                    if (selectedIndex == position) {
                        return
                    }
                    if (TextUtils.isEmpty(icon)) {
                        ViewUtils.showToast("此模板已下架，请选择其他模板")
                        return
                    } else {
                        selectedIndex = position
                        selectedItem = item
                        // A full refresh, so the previously selected row also redraws and loses
                        // its selection frame.
                        adapter.notifyDataSetChanged()
                        // 这里需要显示加载页
                        showLoading()
                        loadTemplate(item)
                    }
                }
            }
        })
    }

    /**
     * Called by the presenter. A null list leaves the list empty and sets no adapter. Otherwise
     * the first item is selected and loaded. The loading indicator is dismissed in either case.
     */
    override fun showEffectList(list: ArrayList<SvgaEffectItem>?) {
        templateList.clear()
        if (list != null) {
            templateList.addAll(list)
            val adapterLayoutId = R.layout.rv_item_picture_dynamic_effect_template
            templateAdapter = TemplateAdapter(adapterLayoutId, templateList)
            rvTemplate.adapter = templateAdapter
            templateAdapter?.bindToRecyclerView(rvTemplate)
            // 默认选中第一个
            if (templateList.isNotEmpty()) {
                val item = templateList[0]
                selectedIndex = 0
                selectedItem = item
                templateAdapter?.notifyDataSetChanged()
                loadTemplate(item)
            }
        }
        dismissLoading()
    }

    /**
     * Appends an image-processing query for 70% of the 62×92 dp item size, then passes it to
     * toFullUrl. Example: where dp(62) is 186 px and dp(92) is 276 px, the query asks for 130×193.
     */
    fun buildThumbnailUrl(templateUrl: String?): String? {
        val width = (ViewUtils.dp(62) * 0.7F).toInt()
        val height = (ViewUtils.dp(92) * 0.7F).toInt()
        val thumbnailUrl = String.format("%s?imageView2/0/w/%s/h/%s/q/75|imageslim", templateUrl, width, height)
        return PictureUtil.toFullUrl(thumbnailUrl)
    }

    /**
     * Deferred through the container's post, so measuring and resizing run later on the UI thread
     * instead of inside initData.
     */
    private fun loadLocalPicture(path: String) {
        editContainer.post {
            measurePicture(path)
        }
    }

    private fun measurePicture(path: String) {
        val opts = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        // If the file cannot be decoded, the method returns quietly and every size stays 0.
        val bmp = BitmapFactory.decodeFile(path, opts) ?: return
        var imgWidth = bmp.width
        var imgHeight = bmp.height
        originalWidth = imgWidth
        originalHeight = imgHeight
        // 确保视频宽高为偶数
        if (imgWidth % 2 > 0) imgWidth -= 1
        if (imgHeight % 2 > 0) imgHeight -= 1
        videoWidth = imgWidth
        videoHeight = imgHeight

        // The off-screen renderer gets the full video size, so exported frames have the picture's
        // resolution rather than the scaled preview size.
        LinearLayout.LayoutParams(videoWidth, videoHeight).apply {
            width = videoWidth
            height = videoHeight
        }.also { dynamicViewTwo.layoutParams = it }

        // The available area is the screen width minus 20 dp on each side, and the screen height
        // minus 228 dp and a further 20 dp on each side.
        val maxWidth = ViewUtils.screenWidth() - ViewUtils.dp(20) * 2
        val maxHeight = ViewUtils.screenHeight() - ViewUtils.dp(228) - ViewUtils.dp(20) * 2
        // 估算一个缩放比例，使得图片显示在editContainer中
        scale = PictureUtil.getMinScale(bmp.width, bmp.height, maxWidth, maxHeight)
        // The display size is the bitmap size times scale, rounded. Example: 2000×1000 at scale
        // 0.5 gives 1000×500.
        val displayWidth = Math.round(bmp.width * scale)
        val displayHeight = Math.round(bmp.height * scale)
        // Stores the display width and height in DynamicEffectConfig through setEffectIndex and
        // setEffectType, exactly as written.
        DynamicEffectConfig.INSTANCE.setEffectIndex(displayWidth)
        DynamicEffectConfig.INSTANCE.setEffectType(displayHeight)

        (editContainer.layoutParams as FrameLayout.LayoutParams?)?.apply {
            width = displayWidth
            height = displayHeight
        }.also { editContainer.layoutParams = it }
        // 加载图片
        (dynamicView.layoutParams as FrameLayout.LayoutParams?)?.apply {
            width = displayWidth
            height = displayHeight
        }.also { dynamicView.layoutParams = it }
        // The same bitmap is the preview's background and, through setBgBitmap, the background of
        // the off-screen renderer.
        dynamicView.background = BitmapDrawable(bmp)
        dynamicViewTwo.setBgBitmap(bmp)
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            // Back goes through onBackPressed, so it also gets the exit confirmation.
            R.id.ll_back -> onBackPressed()
            R.id.ll_save -> onSaveClicked()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Checks, in this order: the template has loaded, an item is selected, and the account may use
     * it. Frames are then rendered and encoded on a background task, and the later stages continue
     * from the FFmpeg callbacks.
     */
    private fun onSaveClicked() {
        if (!templateLoaded) {
            ViewUtils.showToast("模板加载中，请稍等")
            return
        }
        val item = selectedItem
        if (item == null || StringUtils.isEmpty(item.icon)) {
            ViewUtils.showToast("该模板暂不支持使用")
            return
        } else {
            // Items flagged memberFreeFlag need an enterprise account. Any other account gets the
            // buy dialog and no export.
            if (item.memberFreeFlag == true && !AccountManager.getInstance().isEnterpriseUser()) {
                showBuyVipDialog()
                return
            }
            // Only non-enterprise accounts get a watermark. It is scaled by 1/scale; for example,
            // at scale 0.5 it is doubled to match the full-size frames.
            val watermarkBitmap = if (!AccountManager.getInstance().isEnterpriseUser()) {
                BitmapFactory.decodeResource(resources, R.drawable.ic_watermark_dynimic_effect)
                        .let { PictureUtil.scaleBitmap(it, 1 / scale) }
            } else {
                null
            }
            // Clears earlier frames so the numbered FFmpeg input pattern only finds files from
            // this run.
            FileUtils.INSTANCE.deleteRecursively(File(StoragePaths.frameDir))
            showGenerateDialog()
            // Stops the off-screen animation before frames are requested one index at a time.
            dynamicViewTwo.stopAnimation()
            val watermark = watermarkBitmap
            object : BackgroundTask<Unit>() {
                override fun doInBackground() {
                    val count = frameCount
                    // Each frame is saved as image plus a four-digit index; frame 7 becomes
                    // image0007, which matches inputPath. A null bitmap is skipped.
                    for (i in 0 until count) {
                        // 实际生成的是本地图片大小，显示在页面上的是缩放后的大小
                        val bitmap = dynamicViewTwo.getFrameBitmap(i, videoWidth, videoHeight, watermark)
                        bitmap?.let {
                            val fileName = String.format("%04d", i)
                            PictureUtil.saveBitmapAsJpegToDir("image$fileName", bitmap, 100)
                        }
                        // Frame rendering fills 0–40% of the bar. Example: i = 9 of 20 frames
                        // gives 0.5, which is 20%.
                        val pro = (i + 1).toDouble() / frameCount
                        val itemProgress = BigDecimal(pro).setScale(2, RoundingMode.HALF_UP).toDouble()
                        updateProgress((itemProgress * 100 * 0.4F).toInt())
                    }
                    // Example: 30 frames at 20 fps is 1.5 s, multiplied by ceil(2.0) = 2 to give
                    // 3.0 s. 25 frames gives 1.25 s, multiplied by ceil(2.4) = 3 to give 3.75 s.
                    // Either way the result is a whole number of animation cycles.
                    var duration = frameCount.toDouble() / frameRate
                    if (duration < 3) {
                        // 如果视频时长小于3，放大视频时长，确保生成的视频时长大于3
                        duration *= ceil(3.0 / duration)
                    }
                    outputPath = "${StoragePaths.videoDir}dynamic_video_${System.currentTimeMillis()}.mp4"
                    val inputPath = "${StoragePaths.frameDir}/image%04d.jpeg"
                    val commands = RxFFmpegCommandList()
                    // -loop 1 makes FFmpeg repeat the image sequence, -r sets its input rate, and
                    // -t cuts the output at the computed duration.
                    with(commands) {
                        append("-loop")
                        append("1")
                        append("-r")
                        append(frameRate.toString())
                        append("-i")
                        append(inputPath)
                        append("-t")
                        append(duration.toString())
                        append(outputPath)
                    }
                    RxFFmpegInvoke.getInstance().runCommandRxJava(commands.build())
                            .subscribe(object : RxFFmpegSubscriber() {
                                // If a cancel is pending, only the flag is cleared. Otherwise the
                                // dialog is dismissed without a message.
                                override fun onError(message: String?) {
                                    if (cancelled) {
                                        cancelled = false
                                        return
                                    }
                                    dismissGenerateDialog()
                                }

                                // A cancelled run is not uploaded. Otherwise the finished file
                                // moves on to probing and upload.
                                override fun onFinish() {
                                    if (cancelled) {
                                        cancelled = false
                                        dismissGenerateDialog()
                                        return
                                    }
                                    generateVideoInfo(outputPath)
                                }

                                // progressTime is divided by one million so it can be compared
                                // with the duration in seconds, and the result fills the 40–70%
                                // band. Example: 1.5 s of 3 s is 50%, which shows as 55.
                                override fun onProgress(progress: Int, progressTime: Long) {
                                    if (cancelled) {
                                        dismissGenerateDialog()
                                    } else {
                                        val percent = (progressTime / (1000f * 1000f)) / duration * 100
                                        updateProgress(40 + (percent * 0.3F).toInt())
                                    }
                                }

                                override fun onCancel() {
                                }
                            })
                }

                /**
                 * Nothing is done here; later stages are driven by the subscriber callbacks.
                 */
                override fun onResult(result: Unit?) {
                }
            }.execute2()
        }
    }

    private fun showBuyVipDialog() {
        val dialog = BuyVipHintDialogFragment().apply {
            setTitle("购买会员样式")
            setDesc("当前使用样式为会员专属\n需升级成为会员后使用")
            setRightsMediaId("0000")
            setProductType(15)
            // The selected item's id is used as the product id when an item is selected; the other
            // values are fixed.
            selectedItem?.let {
                setProductId(it.id)
            }

            setBenefitId(306)
            setPosterVip(true)
        }
        dialog.show(supportFragmentManager, BuyVipHintDialogFragment.tag)
    }

    /**
     * The preview watermark is shown for items without memberFreeFlag when the account is not
     * enterprise. The exported watermark in onSaveClicked depends only on the account type.
     */
    private fun updateWaterMark() {
        if (selectedItem?.memberFreeFlag != true &&
                !AccountManager.getInstance().isEnterpriseUser()) {
            waterMarkView.visibility = View.VISIBLE
        } else {
            waterMarkView.visibility = View.GONE
        }
    }

    /**
     * Reuses the dialog until dismissGenerateDialog clears it. Equal width and height count as
     * horizontal. Cancelling resets progress and raises the cancelled flag that the export
     * callbacks check.
     */
    private fun showGenerateDialog() {
        val isHorizontal = videoWidth >= videoHeight
        if (generateDialog == null) {
            generateDialog = GenerateVideoDialogFragment().apply {
                setSquareModeFlag(true)
                setImageWidthValue(originalWidth)
                setImageHeightValue(originalHeight)
                setTransverseFlag(isHorizontal)
                setFilePathValue(sourcePath)
                setCancelCallbackValue {
                    progress = 0
                    cancelled = true
                }
            }
        }
        generateDialog?.show(supportFragmentManager, GenerateVideoDialogFragment.TAG)
    }

    /**
     * Despite the callback's name, this dismisses the generate dialog and shows a generic error
     * toast.
     */
    override fun showEffectLoading() {
        dismissGenerateDialog()
        ViewUtils.showToast("出错了，请重试")
    }

    /**
     * The presenter's message goes to the illegal-words dialog after the generate dialog is
     * closed.
     */
    override fun showEffectError(msg: String?) {
        dismissGenerateDialog()
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, msg)
    }

    /**
     * Forces 100%, opens the preview with request code 151, and reports the effect id. The dialog
     * closes 300 ms later so the full bar can be seen first.
     */
    override fun showEffectVideo(videoWork: VideoWork, resultPath: String, selfVideoInfo: SelfVideoInfo) {
        updateProgress(100)
        RouterUtils.buildPostcard("/main/video/editor/preview").run {
            withLong("video_id", videoWork.id)
            withBoolean("is_from_picture_dynamic", true)
            withSerializable("self_video_info", selfVideoInfo)
            withBoolean("need_return_video", isNeedReturnVideo)
            withInt("width", videoWidth)
            withInt("height", videoHeight)
            withInt("preview_type", 1)
            navigation(this@PictureDynamicEffectSvgaActivity, 151)
        }
        selectedItem?.apply {
            presenter(this@PictureDynamicEffectSvgaActivity).reportEffect(id)
        }
        ViewUtils.postDelayed(300L) {
            dismissGenerateDialog()
        }
    }

    override fun hideEffectLoading() {
        dismissLoading()
    }

    override fun createPresenter(): DynamicEffectPresenter {
        return DynamicEffectPresenter()
    }

    /**
     * When the preview returns OK, this screen finishes with OK and passes on the same
     * self_video_info extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 151 && resultCode == Activity.RESULT_OK) {
            finishWithResult(Activity.RESULT_OK) {
                putExtra("self_video_info", data?.getSerializableExtra("self_video_info"))
            }
        }
    }

    /**
     * Back always asks first; only the confirm button finishes the activity.
     */
    override fun onBackPressed() {
        showSaveWarningDialog()
    }

    private fun showSaveWarningDialog() {
        createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(
                        title: TextView,
                        message: TextView,
                        leftBtn: Button,
                        betweenBtn: Button,
                        rightBtn: Button
                ) {
                    title.visibility = View.GONE
                    message.setTextColor(ViewUtils.getColor(R.color.c_111111))
                    message.text = "有未保存的修改，确定退出图片动效？"
                    betweenBtn.visibility = View.GONE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {
                }

                override fun onConfirmClicked() {
                    finish()
                }

                override fun onBetweenClicked() {
                }
            })
        }.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * Runs only while the fragment is not detached. Clearing the reference makes the next save
     * build a new dialog. Resetting progress to 0 lets updateProgress accept low values again.
     */
    private fun dismissGenerateDialog() {
        generateDialog?.apply {
            if (!isDetached) {
                generateDialog?.dismiss()
                generateDialog = null
                progress = 0
            }
        }
    }

    private fun createOutputDirs() {
        File(StoragePaths.cacheDir).also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        File(StoragePaths.videoDir).also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
    }

    /**
     * Drops values of 0 or below, and values lower than the current progress, except 100, which
     * always passes. Example: at 55, a value of 50 is ignored. Called from background threads as
     * well, so any exception from the dialog is only logged.
     */
    private fun updateProgress(value: Int) {
        if (value <= 0 || value < progress) {
            // 不更新进度
            if (value != 100) {
                return
            }
        }
        progress = value
        try {
            generateDialog?.setProgressValue(value.toDouble())
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * A coupon refresh may change the account state, so the preview watermark is recomputed.
     */
    @Subscribe
    fun onEvent(event: CouponRefreshEvent) {
        updateWaterMark()
    }

    /**
     * Decodes the SVGA from its full URL. On success, frameRate and frameCount come from the
     * template, and each view gets its own SVGADrawable so each animates separately. A synchronous
     * exception is handled the same way as the async onError. updateWaterMark runs right away,
     * without waiting for the decode.
     */
    private fun loadTemplate(item: SvgaEffectItem) {
        try {
            svgaParser?.decodeFromURL(URL(PictureUtil.toFullUrl(item.icon)), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    frameRate = videoItem.FPS
                    val drawable = SVGADrawable(videoItem)
                    val drawableTwo = SVGADrawable(videoItem)
                    frameCount = videoItem.frames
                    dynamicViewTwo.setImageDrawable(drawableTwo)
                    dynamicViewTwo.startAnimation()
                    dynamicView.setImageDrawable(drawable)
                    dynamicView.startAnimation()
                    templateLoaded = true
                    dismissLoading()
                }

                override fun onError() {
                    dismissLoading()
                    ViewUtils.showToast("模板使用失败")
                }
            })
        } catch (e: Exception) {
            dismissLoading()
            ViewUtils.showToast("模板使用失败")
        }
        updateWaterMark()
    }

    /**
     * The latch starts at 2. Each upload task counts down exactly once on every path (success,
     * failure or null info), so await returns once both have ended. The wait blocks the background
     * thread, not the UI.
     */
    private fun generateVideoInfo(videoPath: String) {
        isUploadFinished = false
        val latch = CountDownLatch(2)
        object : BackgroundTask<SelfVideoInfo?>() {
            override fun doInBackground(): SelfVideoInfo? {
                val dynamicVideoInfo = buildVideoInfo(videoPath)
                val preTask = PreviewUploadTask(latch, dynamicVideoInfo)
                val coverTask = CoverUploadTask(latch, dynamicVideoInfo)
                ThreadPool.getExecutor().execute(preTask)
                ThreadPool.getExecutor().execute(coverTask)
                try {
                    latch.await()
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return dynamicVideoInfo
            }

            override fun onResult(result: SelfVideoInfo?) {
                if (cancelled) {
                    cancelled = false
                    dismissGenerateDialog()
                    return
                }
                // A null result, or any upload that set isUploadFinished, ends with an error
                // toast. Otherwise the presenter uploads the video info.
                if (result == null || isUploadFinished) {
                    dismissGenerateDialog()
                    ViewUtils.showToast("出错了，请重试")
                } else {
                    presenter(this@PictureDynamicEffectSvgaActivity).uploadSelfVideo(result, videoPath, fromEditorType)
                }
            }
        }.execute2()
    }

    /**
     * Probes the encoded file for the cover, size and duration. Any exception returns null, and
     * the retriever is released in every case.
     */
    private fun buildVideoInfo(videoPath: String): SelfVideoInfo? {
        val media = MediaMetadataRetriever()
        val dynamicVideoInfo = SelfVideoInfo()
        try {
            dynamicVideoInfo.previewUrl = videoPath
            media.setDataSource(videoPath)
            // The frame at time 0 becomes the cover. If saving it fails, the source picture is
            // used instead.
            val bitmap = media.getFrameAtTime(0)
            val imagePath = try {
                PictureUtil.saveBitmapAsJpeg90("self_cover", bitmap)
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
            dynamicVideoInfo.coverImg = if (TextUtils.isEmpty(imagePath)) {
                sourcePath
            } else {
                imagePath
            }
            dynamicVideoInfo.title = selectedItem?.name
            val videoWidth = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val videoHeight = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            dynamicVideoInfo.width = videoWidth.toInt()
            dynamicVideoInfo.height = videoHeight.toInt()
            // 毫秒转化为秒
            val duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toInt() / 1000.0
            dynamicVideoInfo.videoDuration = duration
            // Falls back to 0 when no item is selected.
            dynamicVideoInfo.templateId = selectedItem?.id?.toLong() ?: 0L
            dynamicVideoInfo.transverse = false
            dynamicVideoInfo.videoDescribe = "样例工坊视频，让你的营销动起来"
            dynamicVideoInfo.localVideoUrl = videoPath
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            media.release()
        }
        return dynamicVideoInfo
    }

    /**
     * Binds each row: a thumbnail from the item's path, a selection frame, the name, and a member
     * badge. The progress bar is always hidden.
     */
    inner class TemplateAdapter(layoutResId: Int, data: ArrayList<SvgaEffectItem>) :
            BaseQuickAdapter<SvgaEffectItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: SvgaEffectItem) {
            val iv = helper.getView<ImageView>(R.id.iv_cover)
            val mask = helper.getView<ImageView>(R.id.iv_stroke_bg)
            val nameView = helper.getView<TextView>(R.id.tv_dynamic_name)
            val vipFree = helper.getView<View>(R.id.tv_vip_free)
            val thumbnailUrl = buildThumbnailUrl(item.path)
            ImageLoader.loadImageNoAnimation(this@PictureDynamicEffectSvgaActivity, thumbnailUrl ?: "", iv)
            val layout = helper.getView<RelativeLayout>(R.id.rl_item)
            // Compares selectedIndex with this row's position, which is why item clicks refresh
            // the whole list.
            if (selectedIndex == helper.layoutPosition) {
                mask.isSelected = true
            } else {
                mask.isSelected = false
            }
            helper.getView<RoundProgressBar>(R.id.rpb).visibility = View.GONE
            // The name is set only when it is non-empty.
            if (!StringUtils.isEmpty(item.name)) {
                nameView.text = item.name
            }
            if (item.memberFreeFlag == true) {
                vipFree.visibility = View.VISIBLE
            } else {
                vipFree.visibility = View.GONE
            }
        }
    }

    /**
     * Uploads the local video. Its progress fills the 70–100% band; for example, 0.5 shows as 85.
     * On success, previewUrl becomes the asset URL base plus the returned key, and id is set to
     * the returned size.
     */
    inner class PreviewUploadTask(private val latch: CountDownLatch, private val videoInfo: SelfVideoInfo?) : Runnable {
        override fun run() {
            if (videoInfo != null) {
                    CloudUploader.uploadVideo(videoInfo.previewUrl,
                            object : ProgressUploadCallback {
                                override fun onFailed() {
                                    isUploadFinished = true
                                    latch.countDown()
                                }

                                override fun onProgress(progress: Double) {
                                    updateProgress((progress * 100 * 0.3).toInt() + 70)
                                }

                                override fun onUploaded(key: String?, size: Long) {
                                    videoInfo.previewUrl = ServerUrls.assetVideoUrl + key
                                    videoInfo.id = size
                                    latch.countDown()
                                }
                            }
                    )
            } else {
                isUploadFinished = true
                latch.countDown()
            }
        }
    }

    /**
     * Uploads the cover image and, on success, replaces coverImg with the full URL of the returned
     * path. It counts down the same latch on every outcome.
     */
    inner class CoverUploadTask(private val latch: CountDownLatch, private val videoInfo: SelfVideoInfo?) : Runnable {
        override fun run() {
            if (videoInfo != null) {
                CloudUploader.uploadImage(videoInfo.coverImg, object : UploadCallback<String> {
                    override fun onFailed() {
                        isUploadFinished = true
                        latch.countDown()
                    }

                    override fun onUploaded(path: String?, size: Long) {
                        videoInfo.coverImg = PictureUtil.toFullUrl(path)
                        latch.countDown()
                    }
                })
            } else {
                isUploadFinished = true
                latch.countDown()
            }
        }
    }

}
