/*
 * Shows an image from the "path" extra, lets the user pick a JPEG quality and an output size, and
 * re-encodes the image after each change so the file-size label stays current. Decoding, scaling,
 * cropping and encoding run off the main thread and share resultBitmap, compressedPath and
 * qualityIndex. All of them funnel through the synchronized compressToFile. Saving calls the
 * presenter's submitWork; onCompressResult then wraps the latest compressed file in a one-page
 * work and syncs it with CloudPageSync before updateWorkData is called. The other presenter
 * callbacks report failure, or in showLoading18 copy the file to the gallery and open the share
 * screen.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.imagecompress

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.editor.EditorState
import app.editor.element.LdElementFactory
import app.res2.CloudPageSync
import app.resource.AnimRes as ResourceAnims
import app.res2.ResourceIds
import app.util.BackgroundTask
import app.util.JsonUtils
import app.util.Logger
import app.util.ThreadPool
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.buy.ld.download.PrintDownloadStats
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.stringExtra
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityImageCompressEditorBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.TemperatureBean
import cn.talbenia.eqxiu.module.editor.share.LdImageShareActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import java.io.File
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import state.QuadeVikState

/**
 * 图片压缩编辑页
 */
@Route(path = "/ldv/image/compress/editor")
class ImageCompressEditorActivity : BaseActivity<ImageCompressPresenter>(), ImageCompressView, View.OnClickListener {


    private val path: String? by stringExtra("path", null)

    /**
     * Decoded pixel size of the original, set once in initData; the crop math and the size dialog
     * use it as the reference, and it stays 0 if decoding fails.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0

    /**
     * Output size, which starts equal to the original and changes only through the size dialog's
     * save callback.
     */
    private var targetWidth = 0
    private var targetHeight = 0
    /**
     * Despite its name, quality holds the dialog's scale percentage and only feeds the label and
     * the dialog; the JPEG encode quality comes from qualities[qualityIndex].
     */
    private var compressMode = 0//缩放模式 0 - 按比例 1 - 按宽高
    private var quality = 100

    /**
     * Index into qualities; 0 selects encode quality 100.
     */
    private var qualityIndex = 0
    private val qualities: ArrayList<Pair<String, Int>> = arrayListOf(
            qualityMax, qualityLarge, qualityMedium, qualitySmall, qualityMin
    )

    /**
     * Work returned by onCompressResult; null until a save succeeds, and showLoading18 and
     * uploadWorkPages return early while it is null.
     */
    private var quadeVik: QuadeVik? = null

    /**
     * originalBitmap is only read after decoding, while resultBitmap is what gets encoded; both
     * start as the same object.
     */
    private var originalBitmap: Bitmap? = null
    private var resultBitmap: Bitmap? = null
    /**
     * Path of the most recent JPEG, replaced by a new timestamped file on every compressToFile
     * call.
     */
    private var compressedPath: String? = null

    private var cropEnabled = false

    /**
     * Paths handed to the share screen, reset to the single compressed file in each
     * onCompressResult.
     */
    private var imagePaths = arrayListOf<String>()

    /**
     * Label and encode-quality pairs, from 100 for the first entry down to 80.
     */
    companion object {
        private val qualityMax = Pair<String, Int>("最大（高清无压缩）", 100)
        private val qualityLarge = Pair<String, Int>("大", 95)
        private val qualityMedium = Pair<String, Int>("中", 90)
        private val qualitySmall = Pair<String, Int>("小", 85)
        private val qualityMin = Pair<String, Int>("最小", 80)
    }

    override fun createPresenter(): ImageCompressPresenter {
        return ImageCompressPresenter()
    }

    override fun initData(bundle: Bundle?) {
        window.setStatusBarColor(Color.parseColor("#FFF1F8FF"))
        setTouchEnabled(false)
        showLoadingWithMsg("图片加载中...")

        // Decodes and runs a first compression in the background so the size label is filled
        // before any edit; onResult then shows the dimensions and preview and dismisses loading,
        // even when decoding returned null.
        object : BackgroundTask<Unit>() {
            override fun onResult(result: Unit) {
                binding.tvFileWidthHeight.text = "图片尺寸：${imageWidth}*${imageHeight}px"
                originalBitmap?.let {
                    setPreviewImage(it)
                }
                dismissLoading()
            }

            override fun doInBackground() {
                originalBitmap = BitmapFactory.decodeFile(path)
                resultBitmap = originalBitmap
                originalBitmap?.let {
                    imageWidth = it.width
                    imageHeight = it.height
                    targetWidth = imageWidth
                    targetHeight = imageHeight
                    compressToFile()
                }
            }
        }.execute2()
    }

    override fun setListener() {
        binding.ivClose.setOnClickListener(this)
        binding.llChangeQuality.setOnClickListener(this)
        binding.llChangeSize.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
    }

    override fun showCompressedUrl(imageUrl: String) {

        // Hands the returned URL to the illegal-words dialog before dismissing loading.
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, imageUrl)
        dismissLoading()

    }

    override fun showLoading18() {
        // The gallery copy is made before the quadeVik check, so it happens even when there is no
        // work to share.
        compressedPath?.let {
            PictureUtil.insertImageToGallery(this, it)
        }
        val tempWork = quadeVik ?: return
        shareWork(tempWork)
        dismissLoading()
    }


    /**
     * Besides dismissing loading, this callback reports the save as failed.
     */
    override fun hideLoading() {
        dismissLoading()
        showInfo("保存失败，请重试")
    }

    override fun createLdEmptySceneFail(result: ResultBean<*, *, QuadeVik>) {
        dismissLoading()
        showInfo("保存失败，请重试")
    }

    /**
     * Builds one page the size of the work, holding one image element at 0,0 that fills it, with
     * src left blank until the sync starts.
     */
    override fun onCompressResult(result: ResultBean<*, *, QuadeVik>) {
        val tempWork = result.obj ?: return
        this@ImageCompressEditorActivity.quadeVik = tempWork
        imagePaths.clear()
        // A null compressedPath is stored as an empty string.
        imagePaths.add(compressedPath ?: "")
        tempWork.pages = arrayListOf(LdPage().apply {
            cover = compressedPath
            printId = tempWork.id
            pureImagePath = cover
            width = tempWork.width
            height = tempWork.height
            unit = "px"
            sort = 1
            elements = arrayListOf(
                    LdElementFactory.createElement(LdWidgetType.TYPE_IMAGE).apply {
                        css?.apply {
                            left = "0"
                            top = "0"
                            width = "${tempWork.width}"
                            height = "${tempWork.height}"
                        }
                        property?.apply {
                            src = ""
                        }
                    }
            )
        })
        // When the sync starts, the page's pureImagePath at that moment is copied into the work
        // cover, the page pureCover and the image src, and the pages are then uploaded; a
        // cancelled sync is reported as a save failure.
        CloudPageSync(tempWork.pages?.get(0), object : CloudTaskListener {
            override fun onStarted() {
                val work = quadeVik ?: return
                val page = work.pages?.get(0) ?: return
                val image = page.elements?.get(0) ?: return

                work.cover = page.cover
                page.pureCover = page.pureImagePath
                image.property?.src = page.pureImagePath
                uploadWorkPages()
            }

            override fun onCancelled() {
                dismissLoading()
                showInfo("保存失败，请重试")
            }

            override fun onStatusChanged(status: Int) {

            }
        }).sync()
    }

    override fun onClick(v: View) {

        // Drops taps that come too soon after the previous one.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ResourceIds.iv_close -> onBackPressed()
            ResourceIds.ll_change_quality -> showQualityPicker()
            ResourceIds.ll_change_size -> showSizeDialog()
            ResourceIds.tv_save -> saveToCloud()
        }
    }

    override fun onCompressDone() {

    }

    override fun showTemperature(tem: TemperatureBean) {

    }


    /**
     * EditorState.work is set before the share activity starts, and then a QuadeVikState event and
     * a download statistic are posted for the same work.
     */
    private fun shareWork(tempWork: QuadeVik) {
        EditorState.work = tempWork
        val intent = Intent(this, LdImageShareActivity::class.java)
        intent.putExtra("images", imagePaths)
        intent.putExtra("is_from_editor", true)
        intent.putExtra("hide_go_back", true)
        startActivity(intent)
        EventBus.getDefault().post(QuadeVikState(false, tempWork))
        PrintDownloadStats.reportPrintWork(tempWork, "作品列表海报无水印下载", "0")
    }


    /**
     * Labels are updated at once on the caller's thread; scaling, cropping and re-encoding happen
     * in the background, and onResult shows the new preview.
     */
    private fun updateCompressInfo() {
        binding.tvSizeType.text = if (compressMode == 0) {
            "$quality%"
        } else {
            "${targetWidth}*${targetHeight}px"
        }
        binding.tvFileWidthHeight.text = "图片尺寸：${targetWidth}*${targetHeight}px"
        binding.tvFileSize.text = "计算中..."
        object : BackgroundTask<Unit>() {
            override fun onResult(result: Unit) {
                resultBitmap?.let {
                    setPreviewImage(it)
                }
            }

            override fun doInBackground() {
                if (!cropEnabled) {
                    // Without cropping, the image is stretched straight to the target size
                    // whatever its aspect ratio.
                    resultBitmap = Bitmap.createScaledBitmap(originalBitmap!!, targetWidth, targetHeight, true)
                } else {
                    // crop the centered area with the target aspect ratio, then scale it to the target size
                    val rateW = 1.0f * imageWidth / targetWidth
                    val rateH = 1.0f * imageHeight / targetHeight
                    // min picks the largest centered region with the target aspect ratio; for
                    // example 4000x3000 to 1000x1000 gives rateW 4 and rateH 3, so rate is 3, the
                    // region is 3000x3000 at x offset 500 and y offset 0, and it is then scaled to
                    // 1000x1000.
                    val rate = min(rateW, rateH)
                    val newWidth = (targetWidth * rate).toInt()
                    val newHeight = (targetHeight * rate).toInt()
                    val xOffset = (imageWidth - newWidth) / 2
                    val yOffset = (imageHeight - newHeight) / 2
                    resultBitmap = Bitmap.createBitmap(originalBitmap!!, xOffset, yOffset, newWidth, newHeight)
                    resultBitmap = Bitmap.createScaledBitmap(resultBitmap!!, targetWidth, targetHeight, true)
                }
                compressToFile()
            }
        }.execute2()
    }

    private fun saveToCloud() {
        // Returns without saving when a phone number must be bound first.
        if (PhoneUtils.needBindPhone(this)) {
            return
        }
        // The work's size is the current target width and height in px.
        val propertyMap = LightDesignWorkBenchBean.PropertyMapBean("px", targetWidth.toString(), "0", targetHeight.toString(), null, null)
        showLoadingWithMsg("数据保存中...")
        presenter(this).submitWork(propertyMap, "图片压缩", "", 10)
    }

    private fun uploadWorkPages() {
        val work = quadeVik ?: return
        // A null serialization result is sent as an empty string.
        val pageJson = JsonUtils.toJson(work.pages) ?: ""
        presenter(this).updateWorkData(work.id, pageJson)
    }

    private fun showQualityPicker() {
        val itemSelector = BottomItemSelector.getInstance("选择压缩画质", qualities.map {
            it.first
        }.toTypedArray(), qualityIndex)
        itemSelector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // Picking the current entry does nothing; any other entry re-encodes the same
                // resultBitmap on ThreadPool at the new quality without rescaling it.
                if (qualityIndex == position) {
                    return
                }
                qualityIndex = position
                binding.tvQualityType.text = qualities[qualityIndex].first
                binding.tvFileSize.text = "计算中..."
                ThreadPool.executor.execute { compressToFile() }
            }
        })
        itemSelector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    private fun showSizeDialog() {
        // The dialog is seeded with the current mode, percentage, target size and crop flag; its
        // save callback writes all five back before updateCompressInfo reads them.
        val compressSizeDialog = CompressSizeDialogFragment()
        compressSizeDialog.setOriginalWidth(imageWidth)
        compressSizeDialog.setOriginalHeight(imageHeight)
        compressSizeDialog.setKeepRatio(cropEnabled)
        compressSizeDialog.setTargetWidth(targetWidth)
        compressSizeDialog.setTargetHeight(targetHeight)
        compressSizeDialog.setMode(compressMode)
        compressSizeDialog.setRatio(quality)
        compressSizeDialog.setOnSaveListener { mode, ratio, width, height, crop ->
            this@ImageCompressEditorActivity.compressMode = mode
            this@ImageCompressEditorActivity.quality = ratio
            this@ImageCompressEditorActivity.targetWidth = width
            this@ImageCompressEditorActivity.targetHeight = height
            this@ImageCompressEditorActivity.cropEnabled = crop
            updateCompressInfo()
        }
        compressSizeDialog.show(supportFragmentManager, CompressSizeDialogFragment.TAG)
    }

    override fun onBackPressed() {
        // Back always goes through the confirm dialog, and the real back navigation and exit
        // animation run only in its confirm callback.
        showExitConfirm()
    }

    private fun showExitConfirm() {
        EqxiuCommonDialog.createDialog(supportFragmentManager, msg = "当前图片还没有保存，确定退出?") {
            super.onBackPressed()
            overridePendingTransition(ResourceAnims.base_slide_in_from_right, ResourceAnims.base_slide_out_to_bottom)
        }
    }

    @Synchronized
    private fun compressToFile() {
        try {
            compressedPath = PictureUtil.saveBitmapAsJpeg("ld_cover_" + System.currentTimeMillis(), resultBitmap, qualities[qualityIndex].second)
            // Size is whole kilobytes from integer division; 2560 KB shows as "2.50M", while
            // exactly 1024 KB stays "1024KB" because the test is strictly greater.
            val size = File(compressedPath).length() / 1024
            var sizeStr: String? = null
            sizeStr = if (size > 1024) {
                String.format("%.2f", size / 1024.0) + "M"
            } else {
                "$size" + "KB"
            }
            val finalSizeStr = sizeStr
            ViewUtils.runOnUi { binding.tvFileSize.text = finalSizeStr }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun setPreviewImage(tempResult: Bitmap) {
        var tempResult = tempResult
        // halve the preview until it fits under 50 MB
        while (tempResult.byteCount > 1024 * 1024 * 50) {
            // Only the displayed copy is shrunk, and resultBitmap is left as it was; for example
            // an 8000x8000 ARGB_8888 bitmap is 256,000,000 bytes, so it halves to 4000x4000
            // (64,000,000) and again to 2000x2000 (16,000,000), which is under the 52,428,800-byte
            // limit.
            tempResult = Bitmap.createScaledBitmap(tempResult, tempResult.width / 2, tempResult.height / 2, true)
        }
        binding.ivImage.setImageBitmap(tempResult)
    }

    private val bindingDelegate = ActivityViewBinding(ActivityImageCompressEditorBinding::class.java, this)
    /**
     * Every UI update in this class goes through this binding, which is built from
     * bindingDelegate.
     */
    private val binding by bindingDelegate
}
