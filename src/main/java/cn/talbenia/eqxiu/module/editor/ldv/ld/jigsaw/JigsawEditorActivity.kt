package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.ImageLoader
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.Css
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.Property
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityJigsawEditorBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget.BaseJigsawWidget
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import util.StringUtils
import java.util.concurrent.CountDownLatch

/**
 * Jigsaw collage of the picked photos ("photo_list"): first joined top to bottom, then laid into a
 * template picked from the list. Save writes the collage as a picture.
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
    private var templateAdapter: TemplateAdapter? = null
    private var uploadFailed = false
    private var uploadProgress = 0

    override fun createPresenter(): JigsawPresenter = JigsawPresenter()

    override fun initData(bundle: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra("photo_list") as ArrayList<Photo>?)?.let { photos.addAll(it) }
        binding.jigsawPageWidget.jigsawWidgetHandleListener = this
        binding.rvTemplate.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        templateAdapter = TemplateAdapter(samples)
        binding.rvTemplate.adapter = templateAdapter
        showJoined()
        presenter.loadSamples(1, 30)
    }

    private fun photoPath(photo: Photo): String =
        if (!StringUtils.isEmpty(photo.tmpPath)) photo.tmpPath else photo.path

    /** The photos one under another, each as wide as the page. */
    private fun showJoined() {
        val width = ViewUtils.getScreenWidth()
        var top = 0
        val elements = ArrayList<LdElement>()
        photos.forEachIndexed { index, photo ->
            val w = photo.width ?: 0
            val h = photo.height ?: 0
            val height = if (w > 0 && h > 0) width * h / w else width
            elements.add(imageElement(index.toLong() + 1, photoPath(photo), 0, top, width, height))
            top += height
        }
        binding.jigsawPageWidget.loadElements(elements, 0, 2)
    }

    private fun imageElement(id: Long, src: String, left: Int, top: Int, width: Int, height: Int): LdElement {
        val css = Css(left = "${left}px", top = "${top}px", width = "${width}px", height = "${height}px")
        val element = LdElement(css = css, id = id, property = Property(), type = LdWidgetType.TYPE_IMAGE.value)
        element.property?.src = src
        return element
    }

    override fun setListener() {
        binding.llBack.setOnClickListener { onBackPressed() }
        binding.llSave.setOnClickListener { save() }
        binding.llJoin.setOnClickListener { showJoined() }
    }

    private fun save() {
        showLoadingWithMsg("保存中")
        binding.jigsawPageWidget.selectedWidget = null
        val bitmap = PictureUtil.captureViewSize(this, binding.flEditContainer)
        val path = if (bitmap == null) null else PictureUtil.saveBitmapAsPng("jigsaw_" + System.currentTimeMillis(), bitmap)
        dismissLoading()
        ViewUtils.showToast(if (StringUtils.isEmpty(path)) "保存失败，请重试" else "已保存")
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
                item.id?.let {
                    showLoading()
                    presenter.loadWork(it)
                }
            }
        }
    }

    // ---- JigsawView ----

    override fun showPhotos(list: MutableList<Photo>?) {}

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

    override fun onPhotosCleared() {
        dismissLoading()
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
                index++
            }
        }
        binding.jigsawPageWidget.loadElements(elements, 0, 1)
    }

    override fun onVideoWorkSaved(work: VideoWork?, coverPath: String?, videoInfo: SelfVideoInfo?) {
        dismissLoading()
    }

    override fun onJigsawResult(resultBean: ResultBean<*, *, QuadeVik>?) {
        dismissLoading()
    }

    override fun onJigsawSaved() {
        dismissLoading()
        ViewUtils.showToast("已保存")
    }

    override fun onPreviewReady() {
        dismissLoading()
    }

    override fun hideProgress() {
        dismissLoading()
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
}
