package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import account.AccountManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.buy.MessageDialog
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.MapLocation
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.DimenUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.createEqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.widget.FadingLayout
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.H5ImageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.map.H5MapWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.nlp.NlpHintSlideDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.nlp.export.ExportLongImageDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpLinkMenu
import com.alibaba.android.arouter.facade.annotation.Route
import editor.widget.WidgetHost
import java.util.Stack
import app.editor.listener.ElementActionListener
import org.json.JSONObject
import app.util.DensityUtils
import app.util.Logger
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils

@Route(path = "/h5s/lp/editor/new")
class NlpEditorActivity : BaseActivity<NlpEditorPresenter>(), NlpEditorView, ElementActionListener,
    WidgetHost, View.OnClickListener, FloatMenu.MenuActionListener {

    private lateinit var pageWidget: H5PageWidget
    private var currentWidget: BaseWidget? = null
    private var linkMenu: NlpLinkMenu? = null
    /**
     * Every message triggers onHandlerMessage, whatever its what or payload.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            onHandlerMessage()
        }
    }

    private fun pushAction(action: LpRevokeBean) {
        undoStack.push(action)
        updateRevokeIcon()
    }

    private fun applyImageToElement(intent: Intent) {
        currentWidget?.let { widget ->
            try {
                val element = widget.element
                // The undo snapshot is taken before any property changes, so undo restores the
                // element as it was before the new image.
                pushRevokeCopy(element)
                val widthDp = widget.getWidth()
                val heightDp = widget.getHeight()
                val originWidth = intent.getIntExtra("image_width", 0)
                val originHeight = intent.getIntExtra("image_height", 0)
                var scale = originWidth / widthDp.toFloat()
                val targetScale = originHeight / heightDp.toFloat()
                val widthScale = scale
                // Fit by the smaller ratio so the image covers the element
                if (!(widthScale < targetScale)) {
                    scale = targetScale
                }
                val imgWidth = (originWidth / scale).toInt()
                val imgHeight = (originHeight / scale).toInt()
                element.properties.src = intent.getStringExtra("path")
                element.properties.imgStyle.width = DimenUtils.pxToDp(imgWidth)
                element.properties.imgStyle.height = DimenUtils.pxToDp(imgHeight)
                element.properties.imgStyle.marginLeft = 0
                element.properties.imgStyle.marginTop = 0
                val selectedPhoto = if (intent.hasExtra("result_photo"))
                    intent.getSerializableExtra("result_photo") as Photo
                else null
                // The overflowing side is centred with a negative margin. In the 200×100 example
                // the width overflows, so marginLeft is the dp value of -(200-100)/2, which is -50
                // px.
                if (widthScale < targetScale) {
                    val margin = DimenUtils.pxToDp((imgHeight - heightDp) / 2)
                    element.properties.imgStyle.marginTop = -margin
                } else {
                    val margin = DimenUtils.pxToDp((imgWidth - widthDp) / 2)
                    element.properties.imgStyle.marginLeft = -margin
                }
                (widget as H5ImageWidget).updateElement(element, 1, false)
                applyPhotoCopyright(selectedPhoto)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    private fun applyImageWrapper(intent: Intent) {
        // Missing size extras fall back to 400 dp and missing margins fall back to 0.
        val containerWidth = DensityUtils.dp2px(mContext, intent.getIntExtra("wrapperWidth", 400))
        val containerHeight = DensityUtils.dp2px(mContext, intent.getIntExtra("wrapperHeight", 400))
        val imgWidth = DensityUtils.dp2px(mContext, intent.getIntExtra("width", 400))
        val imgHeight = DensityUtils.dp2px(mContext, intent.getIntExtra("height", 400))
        val marginLeft = DensityUtils.dp2px(mContext, intent.getIntExtra("marginLeft", 0))
        val marginTop = DensityUtils.dp2px(mContext, intent.getIntExtra("marginTop", 0))
        val selectedPhoto = intent.getSerializableExtra("result_photo") as Photo?
        val imagePath = intent.getStringExtra("path")
        pageWidget.addImageWidgetFromUrl(
            imagePath, containerWidth, containerHeight,
            imgWidth, imgHeight, marginLeft, marginTop
        )
        // The photo is applied 200 ms later, after the image widget has been added above.
        ViewUtils.postDelayed(200L) {
            onPhotoSelected(selectedPhoto)
        }
    }

    private fun updateSaveState(finished: Boolean) {
        // The loading message is shown only while saving is still unfinished.
        if (!finished) showLoadingWithMsg("数据保存中")
        updatePageElements(finished)
    }

    private fun handleModeSwitch(mode: Int) {
        // Only mode 1 expands the top offset. Every other value resets it.
        if (mode == 1) animateTopOffsetExpand() else animateTopOffsetReset()
    }

    private var currentIndex = 0
    private var scene: Scene? = null
    private var exportDialog: ExportLongImageDialogFragment? = null
    private var currentIndex2 = 0
    private var copyright2: Copyright? = null

    private var copyrightGoodsInfo: CopyrightGoodsInfo? = null
    private val undoStack = Stack<LpRevokeBean>()

    private var materialDialog: MaterialUnshelvedDialogFragment? = null

    private lateinit var fadingLayout: FadingLayout

    private lateinit var llExportLongPictureTip: View

    private var copyrightInfo: CopyrightGoodsInfo? = null

    private var fontReplaceList = ArrayList<FontReplaceDomain>()

    private var dirty = false

    companion object {
        /**
         * This value is held in the companion, so all instances of the activity share it.
         */
        private var editorTopOffset = ViewUtils.dpToPx(56)
    }

    private var imageView: ImageView? = null

    private fun selectElement(action: LpRevokeBean) {
        val element = action.elementBean ?: return
        pageWidget.updateElement(element)
        // With a delay of 0 the cover is bound on a later pass of the main loop, not inside this
        // call.
        ViewUtils.postDelayed(0L) { bindCoverWidget() }
        element.triggerGroupBean?.let { updateTriggerGroup(it) }
    }

    private fun removeElement(action: LpRevokeBean) {
        val element = action.elementBean ?: return
        val container = pageWidget.findContainerOfElement(element)
        if (container != null) {
            // If this element is the container's only widget, the whole container is removed so
            // that no empty container is left behind.
            if (container.widgets.size > 1) {
                pageWidget.removeElementFromWidgets(element)
            } else {
                pageWidget.performRemoveContainer(container)
            }
        } else {
            pageWidget.removeElementFromWidgets(element)
        }
        // The selection is cleared because the removed element may have been the current one.
        setCurrentWidget(null)
        handleGoodsElement(element)
    }

    private fun restoreElementAction(action: LpRevokeBean) {
        val element = action.elementBean ?: return
        // The element is put back at the position and container recorded in the undo entry.
        pageWidget.addElementToContainer(element, action.position, action.containerId)
    }

    private fun pushElementAction(element: ElementBean) {
        val action = LpRevokeBean(16, element)
        undoStack.push(action)
        updateRevokeIcon()
    }

    inner class HideExportTipTask : Runnable {

        override fun run() {
            if (llExportLongPictureTip.visibility == View.VISIBLE) {
                llExportLongPictureTip.visibility = View.GONE
                // This clears every pending callback and message on the handler, not only this
                // task.
                handler.removeCallbacksAndMessages(null)
            }
        }

    }

    private fun showHintSlideDialog() {
        if (!PreferenceUtils.getPermanentBoolean("nlpeditor_hint_show", false)) {
            // The flag is saved before the dialog is shown, so the hint appears at most once, even
            // if it is dismissed straight away.
            PreferenceUtils.putPermanentBoolean("nlpeditor_hint_show", true)
            NlpHintSlideDialogFragment().show(supportFragmentManager, NlpHintSlideDialogFragment.TAG)
        }
    }

    private fun showHintBuySmsDialog(noteSize: Int) {
        MessageDialog().apply {
            productType = 10
            setNoteSize(noteSize)
            confirmCallback = { runCopyrightRefresh() }
            cancelCallback = { runPageReset() }
            show(supportFragmentManager, "")
        }
    }

    private fun applyMapLocation(data: Intent) {
        currentWidget?.element?.let { pushRevokeCopy(it) }
        // The cast expects map_location to be present. The snapshot above is already pushed when
        // the cast runs.
        val location = data.getSerializableExtra("map_location") as MapLocation
        val widget = currentWidget
        // The location is applied only when the current widget is a map widget.
        if (widget is H5MapWidget) {
            widget.updateLocation(location)
        }
    }

    private fun showExportPictureHint() {
        val hint = "长图已导出，请到手机相册查看"
        val eqxCommonDialog = createEqxiuCommonDialog {
            setHintText(hint, this@NlpEditorActivity)
        }
        eqxCommonDialog.show(supportFragmentManager, "")
    }

    private fun exportLongImage() {
        val bitmap = PictureUtil.captureViewRgb565(pageWidget, 1f)
        val bitmapHeight = bitmap.height
        val bitmapWidth = bitmap.width
        // Width divided by height: a 1080×5400 capture gives 0.2.
        val ratio = bitmapWidth.toFloat() / bitmapHeight
        val cacheDir = PictureUtil.saveBitmapToCache(bitmap)
        exportDialog = ExportLongImageDialogFragment().apply {
            arguments = Bundle().apply {
                putString("images", cacheDir)
                putFloat("ratio", ratio)
                putSerializable("listInto", fontReplaceList)
            }
            setWatermarkChoiceCallback { select ->
                if (select) {
                    setMenuVisible(true)
                } else {
                    // When the watermark is not selected, enterprise users get the default menu
                    // state and everyone else gets a trigger refresh.
                    if (AccountManager.getInstance().isEnterpriseUser) {
                        setMenuVisible()
                    } else {
                        runTriggerRefresh()
                    }
                }
            }
            setDismissCallback {
                // Controls are refreshed on dismiss only outside long-picture mode.
                if (!isLongPicMode())
                    runControlsRefresh()
            }
        }
        exportDialog?.show(supportFragmentManager, ExportLongImageDialogFragment.TAG)
        dismissLoading()
    }

    private fun startCopyrightTipFadeOut() {
        copyright2?.let { copyright ->
            // Only fade the tip when there is font or music material to show
            if (copyright.fontList.isNullOrEmpty() && copyright.musicList.isNullOrEmpty()) {
                return
            }
            fadingLayout.startFadeOutAnimation()
        }
    }

    private fun uploadPickedImage(data: Intent?) {
        val path = data?.getStringExtra("path")
        // isEmpty also covers null, so path is non-null after this check.
        if (TextUtils.isEmpty(path)) {
            ViewUtils.showToast("图片路径有误请重试")
            return
        }
        // Local files are uploaded first, remote paths are used directly
        if (path!!.startsWith("/storage/")) {
            showLoadingWithMsg("上传图片中...")
            CloudUploader.upload(path, object : UploadCallback<String> {
                override fun onFailed() {
                    dismissLoading()
                    ViewUtils.showToast("图片上传失败请重试")
                }

                override fun onSuccess(url: String, size: Long) {
                    dismissLoading()
                    applyPhotoToGoods(data, url)
                }
            })
        } else {
            applyPhotoToGoods(data, path)
        }
    }

    private fun applyBgAudioMaterial(info: CopyrightGoodsInfo, bgAudioJson: String, material: String?, actionType: Int) {
        scene?.apply {
            if (!TextUtils.isEmpty(bgAudio)) {
                try {
                    // The background audio changes only when the scene's current audio URL matches
                    // the goods path. Malformed bgAudio JSON is logged and skipped.
                    if (StringUtils.isEqual(JSONObject(bgAudio).optString("url"), info.productTypeMap?.path)) {
                        scene?.bgAudio = bgAudioJson
                        scene?.updateBgAudioMaterial(material)
                        // The updated scene is sent to the presenter right away.
                        presenter(this@NlpEditorActivity).updateScene(scene!!)
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }
        materialDialog?.let { dialog ->
            copyrightInfo?.let { info ->
                dialog.onMusicChanged(info, actionType)
            }
        }
    }

    private fun showMaterialUnshelvedDialog(copyright: Copyright) {
        // Any dialog already added is dismissed first, so only one of these dialogs is shown at a
        // time.
        materialDialog?.let {
            if (it.isAdded)
                it.dismiss()
        }
        materialDialog = MaterialUnshelvedDialogFragment()
        materialDialog?.let { dialog ->
            dialog.copyright = copyright
            dialog.batchResetCallback = { fontList ->
                onFontListChanged(fontList)
            }
            dialog.musicActionCallback = { goods, mode ->
                copyrightInfo = goods
                if (mode == 1) {
                    runOpenPanel()
                } else {
                    // Any mode other than 1 calls applyBgAudioMaterial with empty audio JSON, a
                    // null material and action type 0.
                    applyBgAudioMaterial(goods, "", null, 0)
                }
            }
            dialog.replaceCallback = { goods ->
                selectedCopyrightInfo = goods
                refreshReplacedCopyright()
            }
            dialog.show(supportFragmentManager, MaterialUnshelvedDialogFragment.TAG)
        }
    }

}
