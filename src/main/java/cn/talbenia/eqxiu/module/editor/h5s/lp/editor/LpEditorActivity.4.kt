package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.MapLocation
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.createEqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.common.FormWidgetFactory
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormAddDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormEditDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.LpEditFormSelectDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.group.GroupElementView
import cn.talbenia.eqxiu.module.editor.h5s.lp.image.LongPageImageView
import cn.talbenia.eqxiu.module.editor.h5s.lp.map.LpChangeLocationDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import app.imagecrop.ImageMogrParams
import upload.LocalImageUploader
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils
import app.layout.WidgetUtils
import java.util.ArrayList

/**
 * This is the long-page editor activity. It keeps the widget list, and it receives results from
 * the form, selection and map dialogs through the listeners it implements.
 */
@Route(path = "/h5s/lp/editor/old")
class LpEditorActivity : BaseActivity<LpEditorPresenter>(), LpEditorView, View.OnClickListener,
    LpFormAddDialogFragment.LpFormAddListener,
    LpFormEditDialogFragment.ElementEditListener, LpEditFormSelectDialogFragment.OnElementSavedListener,
    TencentLocationListener, LpChangeLocationDialogFragment.OnLocationSelectedListener {
    private val widgets = ArrayList<LpWidget>()
    private var emptyView: View? = null
    private var selectedWidget: LpWidget? = null
    /**
     * A value of -1 means no row is selected.
     */
    private var currSelectedPosition = -1
    private var bottomView: View? = null
    private lateinit var rvWidgets: RecyclerView
    private var currentIndex = -1

    private var highlightIndex = -1
    private var pageList: PageListBean? = null
    private var bgElement: ElementBean? = null
    private var elementsJson: String? = null
    private var loaded = false
    private var autoSave = true
    private var autoSaveEnabled = false

    private var widgetAdapter: WidgetAdapter? = null
    private var isDirty = false
    private var locationManager: TencentLocationManager? = null

    private fun addVideoElement(data: Intent) {
        // Nothing is added if the extra is absent or the video path is empty.
        val video = data.getSerializableExtra("video_info") as VideoInfo? ?: return
        if (StringUtils.isEmpty(video.path)) return
        val entity = FormWidgetFactory.createElement(LpWidgetType.TYPE_VIDEO)
        getSceneIdValue()?.let { entity.sceneId = it }
        getFirstPageId()?.let { entity.pageId = it }
        entity.src = FileUrlUtil.resolveServerUrl(video.path)
        val properties = entity.properties
        properties.coverImg = PictureUtil.toCutUrl(video?.thumbPath)
        // The new video reuses the animations of the currently selected widget.
        properties.anim = copyAnimations(selectedWidget)
        insertWidget(entity)
        // currentIndex is advanced only after the insert succeeds, which keeps it in step with the
        // new widget.
        currentIndex++
    }

    private fun captureElementsSnapshot() {
        // Only the first page is snapshotted. With a missing or empty page list, the previous
        // snapshot stays as it is.
        val page = pageList?.list?.takeIf { it.isNotEmpty() }?.get(0) ?: return
        page.elements?.let {
            elementsJson = JsonUtils.toJson(it)
        }
    }

    private fun cropImage(widget: LpWidget) {
        if (widget is LongPageImageView) {
            val intent = Intent(this, CropImageActivity::class.java)
            val elementBean = widget.elementBean
            val url = elementBean!!.properties.originSrc
            // A local path is passed to the cropper unchanged, while a remote one is first
            // resolved to a full URL.
            if (FileUrlUtil.isLocalStoragePath(url)) {
                intent.putExtra("path", url)
            } else {
                intent.putExtra("path", FileUrlUtil.resolveUrl(url))
            }
            intent.putExtra("type", 2)
            // The result comes back under request code 106.
            startActivityForResult(intent, 106)
        }
    }

    private fun handleRemove(widget: LpWidget) {
        var message = "确定删除此组件？"
        // Form widgets get a stronger warning, because removing them also deletes the data they
        // collected.
        if (FormInfoConverter.isFormType(widget.type)) message = "删除此组件后，已收集的数据也将被删除"
        val eqxCommonDialog = createEqxiuCommonDialog { dialog ->
            setUpRemoveDialog(dialog, message, widget)
        }
        eqxCommonDialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    private fun uploadLocalImages() {
        // Auto-save is switched off before the upload starts.
        autoSave = false
        pageList?.let {
            showLoadingWithMsg("正在上传图片\n请稍等")
            LocalImageUploader(it.list, object : CloudTaskListener {
                override fun onSuccess() {
                    // Elements are collected from every page, but only image elements still
                    // flagged as local are rewritten.
                    val elements = it.list.map { it.elements }.flatten()
                    val localSrcElements = elements.filter { it.type == LpWidgetType.TYPE_IMAGE.value }
                        .filter {
                            try {
                                it.localImage == true
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                        }
                    for (bean in localSrcElements) {
                        // The uploaded address in src becomes originSrc. The crop and square-cover
                        // variants are then built as query strings appended to that same
                        // originSrc.
                        bean.properties.originSrc = bean.properties.src
                        if (bean.imageInfo != null && bean.imageInfo is ImageInfo) {
                            val imageInfo = bean.imageInfo as ImageInfo
                            bean.properties.src =
                                bean.properties.originSrc + "?" + ImageMogrParams.cropRegionParams(imageInfo)
                            bean.properties.lpCoverImageSrc = (bean.properties.originSrc
                                    + "?" + ImageMogrParams.squareCropParams(imageInfo))
                        }
                        // Clearing the flag keeps later passes from rebuilding this element's src
                        // again.
                        bean.localImage = null
                    }
                    onLocalImagesUploaded()
                    setEditable(true)
                }

                // On failure, editing is re-enabled and the loading dialog is closed, so the user
                // can retry.
                override fun onFailed() {
                    setEditable(true)
                    ViewUtils.showToast("上传图片失败请点击重试")
                    dismissLoading()
                }

                override fun onStatusChanged(state: Int) {}
            }).start()
        }
    }

    private fun cropSelectedImage() {
        selectedWidget?.let {
            cropImage(it)
        }
    }

    private fun hasMediaWidget(): Boolean {
        for (widget: LpWidget in widgets) {
            // This returns true as soon as any widget counts as an input widget according to
            // WidgetUtils.
            if (WidgetUtils.isInputWidget(widget.type)) return true
        }
        return false
    }

    private fun handleCropResult(data: Intent?) {
        val url = data?.getStringExtra("path")
        if (TextUtils.isEmpty(url)) {
            ViewUtils.showToast("图片路径有误请重试")
            return
        }
        // A path containing "/storage/" is treated as a local file. It must be uploaded first, and
        // the returned URL replaces it.
        if (url!!.contains("/storage/")) {
            // 本地图片,先上传
            showLoadingWithMsg("上传图片中...")
            CloudUploader.uploadImage(url, object : UploadCallback<String> {
                override fun onUploaded(resUrl: String, size: Long) {
                    dismissLoading()
                    applyReplacedGoodsImage(data, resUrl)
                }

                override fun onFailed() {
                    dismissLoading()
                    ViewUtils.showToast("图片上传失败请重试")
                }
            })
        } else {
            applyReplacedGoodsImage(data, url)
        }
    }

    private fun isVideoLimitReached(): Boolean {
        var cnt = 0
        for (widget in widgets) {
            // The pre-increment only runs for video widgets, because `&&` short-circuits, so this
            // returns true as soon as the 20th video is counted. For example, 19 videos return
            // false and 20 return true.
            if (LpWidgetType.TYPE_VIDEO.value == widget.type && ++cnt >= 20) return true
        }
        return false
    }

    private fun editSelectedWidget() {
        selectedWidget?.let {
            when (it.type) {
                LpWidgetType.TYPE_TEXT.value -> openTextEditor(it)
                LpWidgetType.TYPE_GROUP.value -> editGroup(it)
                LpWidgetType.TYPE_NAME.value,
                LpWidgetType.TYPE_PHONE.value,
                LpWidgetType.TYPE_WECHAT.value,
                LpWidgetType.TYPE_QQ.value,
                LpWidgetType.TYPE_MAIL.value,
                LpWidgetType.TYPE_INPUT_SINGLE_LINE.value,
                LpWidgetType.TYPE_INPUT_MULTILINE_TEXT.value -> editFormWidget(it)
                LpWidgetType.TYPE_RADIO.value,
                LpWidgetType.TYPE_CHECK.value,
                LpWidgetType.TYPE_DROP_DOWN.value -> editSelectFormWidget(it)
                LpWidgetType.TYPE_MAP.value -> editMapWidget(it)
                LpWidgetType.TYPE_VIDEO.value -> openVideoSelector(it)
                else -> {
                }
            }
        }
    }

    private fun hasStorageImage(): Boolean {
        pageList?.let {
            it.list?.takeIf { list -> list.isNotEmpty() }?.get(0)?.elements?.let { elements ->
                for (bean in elements) {
                    if (LpWidgetType.TYPE_IMAGE.value == bean.type) {
                        val src = bean.properties?.src
                        // This uses the same "/storage/" rule as the crop result to spot images
                        // not yet uploaded.
                        if (src != null && src.contains("/storage/")) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    private fun editGroup(widget: LpWidget) {
        if (widget is GroupElementView) {
            buildElementList()
            val elements = arrayListOf<ElementBean>()
            var paddingTop = 0
            // The padding stays 0 unless the group element has both css and a top value.
            if (widget.elementBean?.css != null && widget.elementBean?.css?.top != null) {
                paddingTop = widget.elementBean?.css!!.top
            }

            elements.addAll((widget.elementBean as GroupElementBean).elementBeans)

            val intent = Intent(this, PictureTextEditorActivity::class.java)
            intent.putExtra("lp_elements", elements)
            var color: String? = null
            bgElement?.let {
                it.properties?.bgColor?.let { c ->
                    color = c
                    // Color is sent only when the background element has a non-empty bgColor.
                    if (!StringUtils.isEmpty(color)) {
                        intent.putExtra("color", color)
                    }
                }
            }
            // Style extras are added only when such an element exists.
            if (getTextElement() != null) intent.putExtra("lp_page_text_style", getTextElement())
            if (getImageElement() != null) intent.putExtra("lp_page_img_style", getImageElement())
            intent.putExtra("group_padding_top", paddingTop)
            // The edited group returns under request code 151.
            startActivityForResult(intent, 151)
        }
    }

    private fun findFormSubmitWidget(): LpWidget? {
        for (widget: LpWidget in widgets) {
            if (LpWidgetType.TYPE_FORM_SUBMIT.value == widget.type) {
                return widget
            }
        }
        return null
    }

    private fun editFormWidget(widget: LpWidget) {
        LpFormEditDialogFragment().apply {
            Bundle().let {
                it.putBoolean("from_lp_edit", true)
                it.putSerializable("element", widget.elementBean)
                arguments = it
            }
            setElementEditListener(this@LpEditorActivity)
        }.show(supportFragmentManager, LpFormEditDialogFragment.TAG)
    }

    private fun editMapWidget(widget: LpWidget, isAdd: Boolean = false) {
        val location = MapLocation()
        var label = "示例单位"
        var zoom = "0"
        var lat = 40.037287
        var lng = 116.288227
        var address = "示例单位"
        // These sample values are shown only when the widget has no element. When properties are
        // present, they replace zoom, coordinates and address together.
        widget.elementBean?.let {
            label = it.content
        }
        widget.elementBean?.properties?.let {
            zoom = it.zoom
            lat = it.lat
            lng = it.lng
            address = it.address
        }
        location.zoom = zoom
        location.address = address
        location.lat = lat
        location.lng = lng
        location.label = label

        LpChangeLocationDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("map_location", location)
            }
            setCallback(this@LpEditorActivity, isAdd)
        }.show(supportFragmentManager, LpChangeLocationDialogFragment.TAG)
    }

    private fun hasUnsavedChanges(): Boolean {
        val elementList = buildElementList()
        val json = JsonUtils.toJson(elementList)
        // There are unsaved changes only when the current element JSON differs from the snapshot
        // taken by captureElementsSnapshot.
        val cancelEdit = elementsJson == json
        return !cancelEdit
    }

    private fun moveSelectedDown() {
        // The last row, or an empty list, has nothing below it, so the list is left unchanged.
        if (currSelectedPosition >= widgets.size - 1) {
            return
        }
        val widget: LpWidget = widgets.removeAt(currSelectedPosition)
        // The widget is removed first and then reinserted one slot lower. For example, position 2
        // becomes 3, and the refresh below covers positions 2 and 3, the old and the new slot.
        widgets.add(++currSelectedPosition, widget)
        // The start is currSelectedPosition - 1 because the position was already incremented, so
        // this range spans both swapped rows.
        widgetAdapter?.notifyItemRangeChanged(currSelectedPosition - 1, 2)
        rvWidgets.smoothScrollToPosition(currSelectedPosition)
        selectedWidget?.let {
            // The selection refresh is delayed by 300 ms instead of running straight away, so it
            // comes after the smooth scroll started above.
            ViewUtils.postDelayed(300L, { refreshWidgetSelection(it) })
        }
    }

    private fun editSelectFormWidget(widget: LpWidget) {
        LpEditFormSelectDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("element", widget.elementBean)
                putBoolean("from_lp_edit", true)
            }
            setSelectListener(this@LpEditorActivity)
        }.show(supportFragmentManager, LpEditFormSelectDialogFragment.TAG)
    }
}
