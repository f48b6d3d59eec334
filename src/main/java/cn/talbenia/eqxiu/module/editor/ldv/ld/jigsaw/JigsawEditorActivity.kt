package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.editor.EditorState
import app.editor.element.LdElementFactory
import app.image.ImageLoader
import app.res2.CloudPageSync
import account.AccountManager
import app.router.RouterUtils
import app.util.BackgroundTask
import app.util.JsonUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.buy.ld.download.PrintDownloadStats
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.Css
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.lib.common.domain.ld.Property
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityJigsawEditorBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorActivity
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget.BaseJigsawWidget
import cn.talbenia.eqxiu.module.editor.share.LdImageShareActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import util.StringUtils
import java.util.concurrent.CountDownLatch

/**
 * Jigsaw collage of the picked photos ("photo_list"): joined top to bottom or side by side, or laid
 * into a template or poster picked from its list. The canvas keeps the collage's own size, fitted
 * into the editing area (JigsawConfig.borderScale). Save makes a work of the collage, adds the
 * picture to the gallery and opens the share screen, as the other poster tools do; called for a
 * picture ("need_return_jigsaw_pic"), it hands the picture back instead; advanced editing saves the work
 * and opens it in the poster editor. A non-member's collage carries the watermark until the membership
 * removes it. With a picked video the collage is saved as a video work: the video, its layer rendered
 * over it, and the collage's picture as its cover.
 */
@Route(path = "/ldv/ld/jigsaw")
class JigsawEditorActivity : BaseActivity<JigsawPresenter>(), JigsawView, JigsawWidgetGestureListener {

    /** One upload waited on through its latch; the element receives the uploaded video's url and id. */
    class UploadTask(val latch: CountDownLatch, val element: SelfVideoInfo)

    private val binding: ActivityJigsawEditorBinding by ActivityViewBinding(
        ActivityJigsawEditorBinding::class.java, this
    )

    private val photos = ArrayList<Photo>()
    private val samples = ArrayList<NormeTo>()
    private val posters = ArrayList<Photo>()
    private var elements = ArrayList<LdElement>()
    private var jigsawType = 2
    private var templateAdapter: TemplateAdapter? = null
    private var uploadFailed = false
    private var uploadProgress = 0
    private var designWidth = JOIN_SIZE
    private var designHeight = JOIN_SIZE
    private var borderIndex = 0
    private var work: QuadeVik? = null
    private var coverPath: String? = null
    /** Save goes on to the poster editor (advanced editing) rather than the share screen. */
    private var openEditorAfterSave = false

    override fun createPresenter(): JigsawPresenter = JigsawPresenter()

    override fun initData(bundle: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra("photo_list") as ArrayList<Photo>?)?.let { photos.addAll(it) }
        binding.jigsawPageWidget.jigsawWidgetHandleListener = this
        templateAdapter = TemplateAdapter(samples)
        binding.rvTemplate.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTemplate.adapter = templateAdapter
        binding.rvPoster.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPoster.adapter = PosterAdapter(posters)
        binding.rvFree.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFree.adapter = PhotoAdapter(photos)
        // The canvas is fitted to the laid-out editing area, so the collage is shown a moment later.
        ViewUtils.postDelayed(100) { showJoined(true) }
        presenter.loadSamples(1, 30)
        presenter.loadPhotos(0, 1, 0, "", 0)
        showWatermark()
    }

    private fun photoPath(photo: Photo): String =
        if (!StringUtils.isEmpty(photo.tmpPath)) photo.tmpPath else photo.path

    /** The photos one under another (each as wide as the page), or side by side (each as high). */
    private fun showJoined(vertical: Boolean) {
        var offset = 0
        val elements = ArrayList<LdElement>()
        photos.forEachIndexed { index, photo ->
            val (w, h) = photoSize(photo)
            if (vertical) {
                val height = JOIN_SIZE * h / w
                elements.add(imageElement(index.toLong() + 1, photo, 0, offset, JOIN_SIZE, height))
                offset += height
            } else {
                val width = JOIN_SIZE * w / h
                elements.add(imageElement(index.toLong() + 1, photo, offset, 0, width, JOIN_SIZE))
                offset += width
            }
        }
        if (vertical) fitCanvas(JOIN_SIZE, maxOf(offset, 1)) else fitCanvas(maxOf(offset, 1), JOIN_SIZE)
        showElements(elements, 2)
    }

    /** Each photo laid freely, side by side at a third of the page, to be moved and scaled. */
    private fun showFree() {
        val size = JOIN_SIZE / 3
        val elements = ArrayList<LdElement>()
        photos.forEachIndexed { index, photo ->
            val (w, h) = photoSize(photo)
            elements.add(imageElement(index.toLong() + 1, photo, (index % 3) * size, (index / 3) * size, size, size * h / w))
        }
        fitCanvas(JOIN_SIZE, JOIN_SIZE)
        showElements(elements, 3)
    }

    private fun showElements(shown: ArrayList<LdElement>, type: Int) {
        elements = shown
        jigsawType = type
        binding.jigsawPageWidget.loadElements(shown, BORDERS[borderIndex], type)
    }

    /** The watermark (and its remove button) stays on a non-member's collage; a picked video carries its own. */
    private fun showWatermark() {
        val shown = if (AccountManager.getInstance().isEnterpriseUser) View.GONE else View.VISIBLE
        val video = photos.any { it.localVideoPath != null }
        binding.ivWatermark.visibility = if (video) View.GONE else shown
        binding.ivWatermarkVideo.visibility = if (video) shown else View.GONE
        binding.llWatermarkRemove.visibility = shown
    }

    /** Removing the watermark is a member's: others get the membership offer. */
    private fun removeWatermark() {
        if (AccountManager.getInstance().isEnterpriseUser) return showWatermark()
        val fragment = BuyVipDialogFragment()
        fragment.arguments = Bundle().apply {
            putBoolean("is_professional_vip_page", true)
            putInt("product_type", 7)
        }
        fragment.show(supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    private fun photoSize(photo: Photo): Pair<Int, Int> {
        val w = photo.width ?: 0
        val h = photo.height ?: 0
        if (w > 0 && h > 0) return Pair(w, h)
        val options = PictureUtil.readImageOptions(photoPath(photo))
        return if (options.outWidth > 0 && options.outHeight > 0) Pair(options.outWidth, options.outHeight) else Pair(1, 1)
    }

    /** The canvas keeps the design size; its view is that size times the scale fitting it into the editing area. */
    private fun fitCanvas(width: Int, height: Int) {
        designWidth = width
        designHeight = height
        val area = binding.flEditConstraint
        JigsawConfig.borderScale = minOf(area.width * 1.0 / width, area.height * 1.0 / height)
        // The widgets' margins are measured against the canvas as shown.
        JigsawConfig.screenWidth = (width * JigsawConfig.borderScale).toInt()
        JigsawConfig.screenHeight = (height * JigsawConfig.borderScale).toInt()
        binding.flEditContainer.layoutParams = FrameLayout.LayoutParams(JigsawConfig.screenWidth, JigsawConfig.screenHeight, Gravity.CENTER)
    }

    /** A picked video goes in as the widget's video (the video layer), its cover as the picture. */
    private fun imageElement(id: Long, photo: Photo, left: Int, top: Int, width: Int, height: Int): LdElement {
        val css = Css(left = "${left}px", top = "${top}px", width = "${width}px", height = "${height}px")
        val element = LdElement(css = css, id = id, property = Property(), type = LdWidgetType.TYPE_IMAGE.value)
        element.property?.src = photoPath(photo)
        element.videoPath = photo.localVideoPath
        return element
    }

    /** The menu panels under the tabs: join, template, poster and free layouts. */
    private fun showTab(tab: View) {
        listOf(binding.tvTabJoin, binding.tvTabTemplate, binding.tvTabPoster, binding.tvTabFree).forEach { it.isSelected = it == tab }
        binding.llJoin.visibility = if (tab == binding.tvTabJoin) View.VISIBLE else View.GONE
        binding.llTemplates.visibility = if (tab == binding.tvTabTemplate) View.VISIBLE else View.GONE
        binding.rvPoster.visibility = if (tab == binding.tvTabPoster) View.VISIBLE else View.GONE
        binding.rvFree.visibility = if (tab == binding.tvTabFree) View.VISIBLE else View.GONE
        if (tab == binding.tvTabFree) showFree()
    }

    /** The image borders go round: none, thin, thick. */
    private fun changeBorderType() {
        borderIndex = (borderIndex + 1) % BORDERS.size
        binding.tvBorderType.text = BORDER_NAMES[borderIndex]
        binding.jigsawPageWidget.updateImageBorders(BORDERS[borderIndex])
        binding.jigsawBorderWidget.setBorder(BORDERS[borderIndex], 1)
    }

    override fun setListener() {
        binding.llBack.setOnClickListener { onBackPressed() }
        binding.llSave.setOnClickListener { if (!ViewUtils.isFastClick()) save(false) }
        binding.llAdvancedEditor.setOnClickListener { if (!ViewUtils.isFastClick()) save(true) }
        listOf(binding.tvTabJoin, binding.tvTabTemplate, binding.tvTabPoster, binding.tvTabFree).forEach { tab ->
            tab.setOnClickListener { showTab(it) }
        }
        binding.llJoinVertical.setOnClickListener { showJoined(true) }
        binding.llJoinHorizontal.setOnClickListener { showJoined(false) }
        binding.llChangeBorderType.setOnClickListener { changeBorderType() }
        binding.llWatermarkRemove.setOnClickListener { if (!ViewUtils.isFastClick()) removeWatermark() }
    }

    /** A work of the collage's size is created first; its page follows in onJigsawResult. */
    private fun save(openEditor: Boolean) {
        openEditorAfterSave = openEditor
        showLoadingWithMsg("保存中")
        binding.jigsawPageWidget.selectedWidget = null
        photos.firstOrNull { it.localVideoPath != null }?.let { return saveVideo(it) }
        val property = LightDesignWorkBenchBean.PropertyMapBean("px", "$designWidth", "0", "$designHeight", null, null)
        presenter.createQuadeVik(property, "拼图", "", 1)
    }

    /** The layer over the video (all but the video) is rendered; the video and the collage's picture are uploaded, then saved as a video work. */
    private fun saveVideo(video: Photo) {
        binding.jigsawVideoLayerRenderWidget.visibility = View.VISIBLE
        binding.jigsawVideoLayerRenderWidget.renderElements(elements, BORDERS[borderIndex], jigsawType)
        // The layer is captured once it is laid out.
        ViewUtils.postDelayed(100) { uploadVideo(video) }
    }

    private fun uploadVideo(video: Photo) {
        val layer = binding.jigsawVideoLayerRenderWidget.getLayerThumbnail()
        binding.jigsawVideoLayerRenderWidget.visibility = View.GONE
        val cover = captureCollage() ?: return hideProgress()
        val info = SelfVideoInfo(title = "拼图", coverImg = cover, previewUrl = video.localVideoPath, localVideoUrl = video.localVideoPath,
            width = designWidth, height = designHeight, transverse = designWidth > designHeight,
            videoDuration = (video.localVideoDuration ?: 0L) / 1000.0)
        uploadFailed = false
        object : BackgroundTask<SelfVideoInfo>() {
            override fun doInBackground(): SelfVideoInfo {
                val latch = CountDownLatch(2)
                CloudUploader.uploadVideo(video.localVideoPath, UploadCallback(this@JigsawEditorActivity, UploadTask(latch, info)))
                CloudUploader.uploadImage(cover, object : cn.talbenia.eqxiu.lib.common.cloud.UploadCallback<String> {
                    override fun onUploaded(path: String?, size: Long) {
                        info.coverImg = PictureUtil.toFullUrl(path)
                        latch.countDown()
                    }

                    override fun onFailed() {
                        uploadFailed = true
                        latch.countDown()
                    }
                })
                latch.await()
                return info
            }

            override fun onResult(result: SelfVideoInfo) {
                if (uploadFailed) hideProgress() else presenter.uploadVideo(result, layer ?: cover, "")
            }
        }.execute2()
    }

    fun removeWidget(widget: BaseJigsawWidget) {
        binding.jigsawPageWidget.removeWidget(widget)
    }

    fun setUploadFailed(failed: Boolean) {
        uploadFailed = failed
    }

    fun updateUploadProgress(progress: Int) {
        uploadProgress = progress
    }

    private fun showRemoveDialog(widget: BaseJigsawWidget) {
        EqxiuCommonDialog.createDialog(supportFragmentManager, msg = "确定删除吗？", onConfirm = {
            RemoveWidgetDialogListener(this, widget).onConfirmClicked()
        })
    }

    override fun onBackPressed() {
        EqxiuCommonDialog.createDialog(supportFragmentManager, msg = "拼图还没有保存，确定退出?", onConfirm = { finish() })
    }

    inner class TemplateAdapter(data: List<NormeTo>) :
        BaseQuickAdapter<NormeTo, BaseViewHolder>(R.layout.rv_item_jigsaw_template, data) {
        override fun convert(helper: BaseViewHolder, item: NormeTo) {
            ImageLoader.loadImageIfNotEmpty(mContext, PictureUtil.toCutUrl(item.cover), helper.getView<ImageView>(R.id.iv_cover))
            helper.itemView.setOnClickListener {
                if (ViewUtils.isFastClick()) return@setOnClickListener
                item.sourceId?.let {
                    showLoading()
                    presenter.loadWork(it)
                }
            }
        }
    }

    /** The poster pictures of the picture library. */
    inner class PosterAdapter(data: List<Photo>) :
        BaseQuickAdapter<Photo, BaseViewHolder>(R.layout.rv_item_jigsaw_template, data) {
        override fun convert(helper: BaseViewHolder, item: Photo) {
            ImageLoader.loadImageIfNotEmpty(mContext, PictureUtil.toCutUrl(item.path), helper.getView<ImageView>(R.id.iv_cover))
            helper.itemView.setOnClickListener {
                if (ViewUtils.isFastClick()) return@setOnClickListener
                item.sourceId?.toLongOrNull()?.let {
                    showLoading()
                    presenter.loadWork(it)
                }
            }
        }
    }

    /** The picked photos, for the free layout. */
    inner class PhotoAdapter(data: List<Photo>) :
        BaseQuickAdapter<Photo, BaseViewHolder>(R.layout.rv_item_jigsaw_template, data) {
        override fun convert(helper: BaseViewHolder, item: Photo) {
            helper.getView<ImageView>(R.id.iv_cover).setImageBitmap(BitmapFactory.decodeFile(photoPath(item)))
            helper.itemView.setOnClickListener {
                if (!ViewUtils.isFastClick()) showFree()
            }
        }
    }

    // ---- JigsawView ----

    override fun showPhotos(list: MutableList<Photo>?) {
        posters.clear()
        list?.let { posters.addAll(it) }
        binding.rvPoster.adapter?.notifyDataSetChanged()
    }

    override fun showLoading20() {
        dismissLoading()
    }

    override fun showSamples(data: MutableList<NormeTo>?, page: Int) {
        samples.clear()
        data?.let { samples.addAll(it) }
        templateAdapter?.notifyDataSetChanged()
    }

    override fun onImageReady() {
        dismissLoading()
    }

    /** The work could not be created. */
    override fun onPhotosCleared() {
        dismissLoading()
        ViewUtils.showToast("保存失败，请重试")
    }

    override fun onJigsawReset() {
        samples.clear()
        templateAdapter?.notifyDataSetChanged()
    }

    /** A template's image slots take the photos in order; slots beyond the photos keep the template picture. */
    override fun onWorkLoaded(result: QuadeVik?) {
        dismissLoading()
        val elements = result?.pages?.firstOrNull()?.elements ?: return
        var index = 0
        elements.forEach { element ->
            if (element.type == LdWidgetType.TYPE_IMAGE.value && index < photos.size) {
                if (element.property == null) element.property = Property()
                element.property?.src = photoPath(photos[index])
                element.videoPath = photos[index].localVideoPath
                index++
            }
        }
        fitCanvas(result.width, result.height)
        showElements(elements, 1)
    }

    /** The video work is saved: its preview opens. */
    override fun onVideoWorkSaved(work: VideoWork?, coverPath: String?, videoInfo: SelfVideoInfo?) {
        dismissLoading()
        RouterUtils.buildPostcard("/main/video/editor/preview").withLong("video_id", work?.id ?: 0L)
            .withSerializable("self_video_info", videoInfo).withInt("preview_type", 1).navigation(this)
    }

    /** The collage at its own size, saved as a picture; null when it can't be saved. */
    private fun captureCollage(): String? = PictureUtil.saveBitmapAsPng("jigsaw_" + System.currentTimeMillis(),
        PictureUtil.captureView(binding.flEditContainer, (1 / JigsawConfig.borderScale).toFloat()))

    /** The work exists: the collage is captured at its own size and uploaded as the work's page. */
    override fun onJigsawResult(resultBean: ResultBean<*, *, QuadeVik>?) {
        val w = resultBean?.obj ?: return onPhotosCleared()
        work = w
        val path = captureCollage() ?: return hideProgress()
        coverPath = path
        val element = LdElementFactory.createElement(LdWidgetType.TYPE_IMAGE)
        element.css?.apply {
            left = "0"
            top = "0"
            width = designWidth.toString()
            height = designHeight.toString()
        }
        val page = LdPage(printId = w.id, width = designWidth, height = designHeight, unit = "px", sort = 1,
            cover = path, pureImagePath = path, elements = arrayListOf(element))
        w.pages = arrayListOf(page)
        CloudPageSync(page, object : CloudTaskListener {
            override fun onStarted() {
                page.pureCover = page.pureImagePath
                element.property?.src = page.pureImagePath
                w.cover = page.cover
                presenter.saveQuadeVik(w.id, JsonUtils.toJson(w.pages) ?: "")
            }

            override fun onCancelled() {
                hideProgress()
            }

            override fun onStatusChanged(status: Int) {}
        }).sync()
    }

    /** Saved: the picture goes to the gallery, then back to the caller or on to the share screen. */
    override fun onJigsawSaved() {
        dismissLoading()
        val path = coverPath ?: return
        val w = work ?: return
        if (openEditorAfterSave) {
            startActivity(Intent(this, LdEditorActivity::class.java).putExtra("ld_work_id", w.id))
            finish()
            return
        }
        PictureUtil.insertImageToGallery(this, path)
        if (intent.getBooleanExtra("need_return_jigsaw_pic", false)) {
            setResult(RESULT_OK, Intent().putExtra("path", path))
            finish()
            return
        }
        EditorState.work = w
        startActivity(Intent(this, LdImageShareActivity::class.java).apply {
            putExtra("images", arrayListOf(path))
            putExtra("is_from_editor", true)
            putExtra("hide_go_back", true)
        })
        PrintDownloadStats.reportPrintWork(w, "作品列表海报无水印下载", "0")
    }

    override fun onPreviewReady() {
        dismissLoading()
    }

    override fun hideProgress() {
        dismissLoading()
        ViewUtils.showToast("保存失败，请重试")
    }

    override fun showMessage(msg: String?) {
        ViewUtils.showToast(msg)
    }

    // ---- JigsawWidgetGestureListener ----

    override fun onWidgetTap(widget: BaseJigsawWidget?) {}

    override fun onWidgetLongPress(widget: BaseJigsawWidget?) {}

    override fun onWidgetDragStart(widget: BaseJigsawWidget?) {}

    override fun onWidgetDragEnd(widget: BaseJigsawWidget?) {}

    override fun onWidgetScale(widget: BaseJigsawWidget?) {}

    override fun onWidgetRotate(widget: BaseJigsawWidget?) {}

    override fun onWidgetSwap(widget: BaseJigsawWidget?) {}

    override fun onWidgetDelete(widget: BaseJigsawWidget?) {
        widget?.let { showRemoveDialog(it) }
    }

    override fun onWidgetCornerTap(widget: BaseJigsawWidget?) {
        widget?.let { showRemoveDialog(it) }
    }

    companion object {
        /** The joined side of a collage, in design px. */
        private const val JOIN_SIZE = 1080
        private val BORDERS = intArrayOf(0, 10, 24)
        private val BORDER_NAMES = arrayOf("无边框", "细边框", "粗边框")
    }
}
