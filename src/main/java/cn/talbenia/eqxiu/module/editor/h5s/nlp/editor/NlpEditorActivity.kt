package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import anim.AnimConfig
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ContainerElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.widget.FadingLayout
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment
import cn.talbenia.eqxiu.lib.editor.common.hint.HintDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.container.H5ContainerWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form.H5FormWidgetNlp
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.H5ImageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import cn.talbenia.eqxiu.module.editor.h5s.nlp.export.ExportLongImageDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpBgMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpBottomMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpContainerMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpEditWithAnimMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpImageMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpLinkMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMultiSelectMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpTextMenu
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import editor.widget.WidgetHost
import app.editor.listener.ElementActionListener
import app.redpacket.EditorState
import util.AppContextUtils
import app.util.DensityUtils
import java.io.File
import java.util.Stack

@Route(path = "/h5s/lp/editor/new")
class NlpEditorActivity : BaseActivity<NlpEditorPresenter>(), NlpEditorView, ElementActionListener, WidgetHost,
    View.OnClickListener, FloatMenu.MenuActionListener {

    private var sceneId: Long = 0L
    private var modified: Boolean = false
    private var isCopyRight = false
    private var copyrightCountView: TextView? = null
    private var scene: Scene? = null
    private var currentIndex = 0
    private var copyrightGoodsInfo: CopyrightGoodsInfo? = null
    private var exportDialog: ExportLongImageDialogFragment? = null

    private var loadingController: AnimConfig? = null
    private var fromTemplate:Boolean?=null

    private var editingEnabled = false

    private var waterMarkView: ImageView? = null
    private lateinit var ivLock: ImageView
    private var pageList: PageListBean? = null
    private var llBottomBar: View? = null
    private var exportLongImageLayout: View? = null
    private var brandLoadPageLayout: View? = null
    private lateinit var pageWidget: H5PageWidget
    private var longPageLayout: LongPageLayout? = null
    private var editorFrameLayout: NlpEditorFrameLayout? = null
    private var bottomMenu: NlpBottomMenu? = null
    private var textMenu: NlpTextMenu? = null
    private var menuImage: NlpImageMenu? = null
    private var linkMenu: NlpLinkMenu? = null
    private lateinit var menuBg: NlpBgMenu
    private var editWithAnimMenu: NlpEditWithAnimMenu? = null
    private var menuMultiSelect: NlpMultiSelectMenu? = null
    private var containerMenu: NlpContainerMenu? = null
    private var dragHintView: View? = null
    private var lockTipView: View? = null
    private lateinit var llExportLongPictureTip: View
    private var topBarView: View? = null
    private var guideView: View? = null
    private var effectTextView: TextView? = null
    private var fadingLayout: FadingLayout? = null

    private var ivMultiSelect: View? = null
    private var currentIndex2 = 0
    private var copyright: Copyright? = null
    private var lastCopyright: Copyright? = null
    private var backLayout: View? = null
    private var fontReplaceList = ArrayList<FontReplaceDomain>()

    private var currentWidget: BaseWidget? = null
    private var coverWidget: H5CoverWidget? = null
    private var copiedElement: ElementBean? = null

    private var hintDialog: HintDialogFragment? = null
    private var exportTipHandler: Handler? = null

    private val menuState = NlpMenuManager()

    private var hasShownExportTip = false
    private var isMultiSelecting = false

    /**
     * 打开裁剪页裁剪当前图片
     */
    private fun startCropImage() {
        // Without a current element, properties or a non-empty src, no crop page is opened.
        val element = currentWidget?.element ?: return
        if (element.properties == null) return
        val src = element.properties.src
        if (src.isNullOrEmpty()) return
        val intent = Intent(context, CropImageActivity::class.java)
        intent.putExtra("path", src)
        intent.putExtra("type", 2)
        // Sizes go to the crop page in pixels; applyCropResult turns the returned pixels back into
        // css units with pxToCss.
        intent.putExtra("imageWidth", DensityUtils.cssToPx(context, element.css.width))
        intent.putExtra("imageHeight", DensityUtils.cssToPx(context, element.css.height))
        // The crop page reports back through the activity result with request code 261, and
        // applyCropResult reads its width, height and margin extras.
        startActivityForResult(intent, 261)
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    private fun restoreContainer(revoke: LpRevokeBean) {
        // Only container revokes are handled; any other element type is ignored.
        val containerBean = revoke.elementBean as? ContainerElementBean ?: return
        val children = containerBean.elements
        val widgetId = pageWidget.removeContainerByBean(containerBean)
        // The height offset is only restored when removal returned a widget id.
        if (widgetId != null) restoreHeightOffset(widgetId, -1)
        // Each child of the removed container still goes through goods handling.
        children.forEach { handleGoodsElement(it) }
    }

    private fun clearPageElements(clearAll: Boolean) {
        val removed = pageWidget.extractSelectedElements(clearAll)
        removed.forEach { handleGoodsElement(it) }
        // After a full clear, the first page's bottom border is recomputed and the multi-select
        // step drops back to 0.
        if (clearAll) getFirstPage()?.let { updateBottomBorder(it) }
        applyMultiSelectStep(0)
    }

    private fun refreshBackgroundMenu() {
        // A default background is added first, so the menu always has a background element to read
        // from.
        if (pageWidget.bgElement == null) pageWidget.addDefaultBackground()
        val bgColor = pageWidget.properties?.bgColor
        var bgImage = pageWidget.properties?.veinCss?.backgroundImage
        // When backgroundImage is null or empty, the vein image source is used instead.
        if (bgImage.isNullOrEmpty()) bgImage = pageWidget.properties?.veinCss?.imgSrc
        menuBg.applyOriginData(bgColor, bgImage)
        menuState.switchMenu("background")
    }

    private fun loadElementImage(widget: BaseWidget?) {
        val src = widget?.element?.properties?.src ?: return
        // A source under /storage/ is opened directly; any other source is downloaded through
        // Glide first.
        if (src.startsWith("/storage/")) {
            openCutout(src)
        } else {
            // Loading is dismissed on a successful download; a null file or a failed load goes to
            // runCheckRefresh instead.
            showLoading()
            Glide.with(this).load(PictureUtil.toCutUrl(src)).downloadOnly(object : SimpleTarget<File>() {
                override fun onResourceReady(resource: File?, glideAnimation: GlideAnimation<in File>?) {
                    if (resource != null) {
                        onTitleChanged(this@NlpEditorActivity, resource.path)
                        dismissLoading()
                    } else {
                        runCheckRefresh(this@NlpEditorActivity)
                    }
                }
                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    super.onLoadFailed(e, errorDrawable)
                    runCheckRefresh(this@NlpEditorActivity)
                }
            })
        }
    }

    private fun restoreElement(revoke: LpRevokeBean) {
        val bean = revoke.elementBean ?: return
        pageWidget.resizeContainerById(bean, revoke.containerId)
    }

    private fun removeSelectedContainer() {
        val revoke = pageWidget.removeCurrentContainer()
        if (revoke != null) {
            // The revoke entry is recorded before the height offset is restored with -1.
            pushAction(revoke)
            restoreHeightOffset(revoke, -1)
        }
        (revoke?.elementBean as? ContainerElementBean)?.elements?.forEach {
            handleGoodsElement(it)
        }
    }

    private fun showConfirmDialog() {
        createEqxCommonDialog {
            setViewBinder(ConfirmExitDialogStyle())
            setButtonListener(ConfirmExitListener(this@NlpEditorActivity))
        }.show(supportFragmentManager, EqxiuCommonDialog.CommonDialogs.dialogTag())
    }

    /**
     * 应用编辑过后表单的数据
     */
    private fun applyEditedWidget(intent: Intent) {
        // When a copied element exists, it goes onto the revoke history before the form widget
        // takes the edited data.
        copiedElement?.let { pushRevokeCopy(it) }
        val serializable = intent.getSerializableExtra("edit_widget") as ElementBean?
        (currentWidget as? H5FormWidgetNlp)?.updateElement(serializable)
    }

    private fun restoreContainerItem(revoke: LpRevokeBean) {
        // Only container beans are put back, at the recorded position; the height offset is
        // restored even when no widget was created.
        if (revoke.elementBean is ContainerElementBean) {
            val bean = revoke.elementBean as ContainerElementBean
            val position = revoke.position
            val widget = pageWidget.addContainerAt(bean, position)
            if (widget != null) {
                restoreWidget(widget)
            }
            restoreHeightOffset(revoke)
        }

    }

    private fun applyPhotoToGoods(intent: Intent, cus: String?) {
        // Nothing is replaced unless the goods info and its product type map are both present.
        if (copyrightGoods == null || copyrightGoods!!.productTypeMap == null) return
        val photo = intent.getSerializableExtra("result_photo") as Photo?
        val replaceGoods = CopyrightGoodsFactory.toPhotoGoods(1, photo)
        val oldSrc = copyrightGoods!!.productTypeMap!!.path
        val pageBean = pageWidget.pageBean
        val len = pageWidget.childCount
        // Direct children are scanned, and container widgets are searched one level down, so
        // images inside containers are replaced too.
        for (i in 0 until len) {
            when (val child = pageWidget.getChildAt(i)) {
                is H5ContainerWidget -> child.getWidgets().forEach {
                    replaceImageSrc(it, oldSrc, intent, cus, replaceGoods, pageBean)
                }
                is BaseWidget -> replaceImageSrc(child, oldSrc, intent, cus, replaceGoods, pageBean)
            }
        }
        val bgElement = pageWidget.bgElement
        if (bgElement != null && bgElement.properties != null) {
            // The background source falls back to the vein image source when imgSrc is null or
            // empty.
            var bgSrc = bgElement.properties.imgSrc
            if (bgSrc.isNullOrEmpty() && bgElement.properties.veinCss != null) {
                bgSrc = bgElement.properties.veinCss.imgSrc
            }
            // The background is matched by substring, so a background source that only contains
            // the old path still counts as a match.
            if (bgSrc != null && oldSrc != null && bgSrc.contains(oldSrc)) {
                bgElement.properties.goodsInfo = replaceGoods
                pageWidget.setPageBackground(cus)
                pageBean.isModified = true
            }
        }
        // The dialog is told about the replacement only if the goods info is still set at this
        // point.
        materialDialog?.onImageReplaced(copyrightGoods ?: return)
    }

    private fun toggleLock() {
        // One hint dialog instance is created once and reused on later toggles.
        if (hintDialog == null) {
            hintDialog = HintDialogFragment()
        }
        // The dialog gets the state from before the flip; the icon afterwards shows the new state,
        // unlocked when tips are off.
        hintDialog?.setUnlocked(EditorState.tipsEnabled)
        hintDialog?.show(
            supportFragmentManager,
            HintDialogFragment.TAG
        )
        EditorState.tipsEnabled = !EditorState.tipsEnabled
        ivLock.setImageResource(
            if (!EditorState.tipsEnabled) R.drawable.ic_lock_unlocked
            else R.drawable.ic_lock_locked
        )
    }

    private var isExporting = false

    private var copyrightGoodsInfo1: CopyrightGoodsInfo? = null

    private var copyrightGoods: CopyrightGoodsInfo? = null

    private var materialDialog: MaterialUnshelvedDialogFragment? = null
    /**
     * 应用用户裁剪后的图片
     */
    private fun applyCropResult(intent: Intent) {
        val element = currentWidget?.element ?: return

        // The revoke entry is pushed before any css or imgStyle field changes, so undo goes back
        // to the size before cropping.
        pushRevokeCopy(element)

        // Missing extras fall back to 400 px for sizes and 0 px for margins.
        element.css.width = DensityUtils.pxToCss(context, intent.getIntExtra("wrapperWidth", 400))
        element.css.height = DensityUtils.pxToCss(context, intent.getIntExtra("wrapperHeight", 400))
        element.properties.imgStyle.width = DensityUtils.pxToCss(context, intent.getIntExtra("width", 400))
        element.properties.imgStyle.height = DensityUtils.pxToCss(context, intent.getIntExtra("height", 400))
        element.properties.imgStyle.marginLeft = DensityUtils.pxToCss(context, intent.getIntExtra("marginLeft", 0))
        element.properties.imgStyle.marginTop = DensityUtils.pxToCss(context, intent.getIntExtra("marginTop", 0))
        (currentWidget as H5ImageWidget).updateElement(element, 1, false)
    }

    private var offsetAnimState: Int = 0

    /**
     * Revoke entries are kept last-in, first-out, so undo restores the most recent change first.
     */
    private val undoStack = Stack<LpRevokeBean>()

    private var rlEditorContainer: RelativeLayout? = null
    private var llDrag: View? = null

    private var lastTouchTime: Long? = 0L

    /**
     * Any message posted here triggers a full editor state refresh, whatever its content.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            refreshEditorState(this@NlpEditorActivity)
        }
    }

    inner class HideExportTipTask : Runnable {
        override fun run() {
            val tip = getTipView(this@NlpEditorActivity)
            // The tip is hidden only while it is visible; then every pending callback and message
            // on the tip handler is dropped.
            if (tip.visibility == View.VISIBLE) {
                getTipView(this@NlpEditorActivity).visibility = View.GONE
                getTipHandler(this@NlpEditorActivity)?.removeCallbacksAndMessages(null)
            }
        }
    }

    companion object {

        /**
         * 56 dp is converted to pixels once, when the companion object is first initialised.
         */
        private var exportTipMargin: Int = AppContextUtils.dpToPx(56)
    }

}
