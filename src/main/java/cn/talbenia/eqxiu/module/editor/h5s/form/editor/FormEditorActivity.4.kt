package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.imagecrop.ImageMogrParams
import app.router.RouterUtils
import app.util.JsonUtils
import app.util.Logger
import app.util.ViewUtils
import app.editor.listener.ElementActionListener
import editor.widget.WidgetHost
import form.element.FormWidgetFactory
import cloud.CloudTask
import presenter.DynamicElementPresenter
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.guide.EditorGuideView
import cn.talbenia.eqxiu.lib.base.widget.guide.RectTargetViewDecorator
import cn.talbenia.eqxiu.lib.common.domain.FormConfig
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormStyle
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.EditorState
import cn.talbenia.eqxiu.module.editor.h5s.form.group.GroupFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.image.FormImageWidget
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormStartBtnMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.text.FormTextEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpTextMenu
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/h5s/form/editor")
class FormEditorActivity : BaseActivity<FormEditorPresenter>(), FormEditorView,
    View.OnClickListener, ElementActionListener,
    WidgetHost, FloatMenu.MenuActionListener {

    private lateinit var rvWidgets: RecyclerView
    private lateinit var menuText: NlpTextMenu
    private lateinit var menuStartBtn: FormStartBtnMenu
    private var toolbarView: View? = null

    private var widgetAdapter: WidgetAdapter? = null
    private var widgets = ArrayList<FormWidget>()

    private var selectedElement: ElementBean? = null
    private var serviceElement: ElementBean? = null
    private var currentWidget: FormWidget? = null
    private var elementBean: ElementBean? = null
    private var hasChanged = false
    private var elementsJson: String? = null
    private var pageList: PageListBean? = null
    private var scene: Scene? = null
    private var presenter2: DynamicElementPresenter? = null

    private var pendingIndex = -1
    private var selectedIndex = -1
    private var dragIndex = -1

    private val elements = ArrayList<ElementBean>()
    private val extraElements = ArrayList<ElementBean>()
    private val menuManager = NlpMenuManager()

    private fun initStartBtnMenu() {
        menuStartBtn.hideCallback = {
            setCurrentWidget(null)
        }
        menuManager.add(menuStartBtn)
    }

    /**
     * Inserts the widget just below pendingIndex, so a pendingIndex of -1 puts it at the top. It
     * becomes the selection, and the previous selection's index is kept in dragIndex, shifted by
     * one if the insert landed at or above it. For example, with selectedIndex 2 and pendingIndex
     * 1 the widget goes in at 2 and dragIndex becomes 3.
     */
    private fun addElement(bean: ElementBean) {
        widgetFor(bean)?.also { widget ->
            val insertPosition = pendingIndex + 1
            val dragIdx = selectedIndex
            widgets.add(insertPosition, widget)
            // The previously selected item shifts down when the new widget goes above it
            dragIndex = if (insertPosition <= dragIdx) {
                dragIdx + 1
            } else {
                dragIdx
            }
            selectedIndex = insertPosition
            currentWidget = widget
            widgetAdapter?.also { adapter ->
                adapter.notifyItemInserted(insertPosition)
                // The old selection row is redrawn only when something was selected before the
                // insert.
                if (dragIndex != -1) {
                    adapter.notifyItemChanged(dragIndex)
                }
                rvWidgets.smoothScrollToPosition(insertPosition)
            }
            // The long-press is dispatched on the new widget itself, 300 ms after the insert and
            // scroll were requested.
            ViewUtils.postDelayed(300) { widget.onLongPressDispatch() }
        }
    }

    private fun initTextMenu() {
        menuText.show()
        menuText.fontCopyrightCallback = { font ->
            applyFont(font)
        }
        menuManager.add(menuText)
    }

    /**
     * Fills in only the missing pieces of the first page's form style. Values that are already set
     * are never overwritten, and nothing happens when there are no pages.
     */
    private fun ensureFormStyle() {
        pageList?.list?.takeIf { it.isNotEmpty() }?.let { list ->
            if (list[0].properties == null) {
                list[0].properties = PagePropertiesBean()
            }
            list[0].properties?.apply {
                if (formStyle == null) {
                    formStyle = FormStyle()
                }
                formStyle?.also { style ->
                    if (style.border == null) {
                        style.border = CssBean().apply {
                            borderColor = "#ccd5db"
                            borderRadius = "3"
                            borderWidth = "1"
                            borderStyle = "solid"
                        }
                    }
                    if (style.button == null) {
                        style.button = CssBean().apply {
                            backgroundColor = "#FF5A89"
                            color = "#ffffff"
                        }
                    }
                    if (style.input == null) {
                        style.input = CssBean().apply {
                            backgroundColor = "#ffffff"
                            color = "#333333"
                        }
                    }
                    if (style.title == null) {
                        style.title = CssBean().apply {
                            paddingBottom = "8"
                            color = "#333333"
                            fontSize = "14"
                            lineHeight = "1.4"
                            fontWeight = "bold"
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the saved element list and also writes layout back into the widgets. Tops are
     * stacked from 0 by css height, and arrIndex and z-index count from 1 in list order. With
     * heights 100 and 50 the tops are 0 and 100, and longPage is 150 unless a submit element is
     * added below. A widget without a height adds nothing to the offset.
     */
    private fun collectElements(): ArrayList<ElementBean> {
        var topOffset = 0
        val list = ArrayList<ElementBean>()
        var index = 1
        // Stack the widgets vertically and number them in list order
        for (widget in widgets) {
            widget.widgetTop = topOffset
            widget.arrIndex = index
            widget.widgetZIndex = index
            index++
            widget.elementBean?.css?.height?.also { height ->
                topOffset += height
            }
            // A group contributes its child elements, not its own bean.
            if (widget is GroupFormWidget) {
                (widget.elementBean as GroupElementBean?)?.elementBeans?.let { elementBeans ->
                    list.addAll(elementBeans)
                }
            } else {
                widget.elementBean?.also { bean ->
                    list.add(bean)
                }
            }
        }

        // The submit element is appended only when a file widget exists and no type-6 widget does.
        // It is created once and reused on later calls, taking the next index and the current
        // bottom offset.
        if (hasFileWidget()) {
            if (!hasWidgetType6()) {
                if (elementBean == null) {
                    elementBean = FormWidgetFactory.createElement(FormWidgetType.TYPE_SUBMIT)
                }
                elementBean!!.arrIndex = index
                val css = elementBean!!.css
                css.top = topOffset
                topOffset += css.height
                list.add(elementBean!!)
            }
        }
        serviceElement?.also { bean ->
            list.add(bean)
        }
        selectedElement?.also { bean ->
            list.add(bean)
        }
        // longPage is set after the submit height is added, so it covers the whole stacked form.
        // Only the first page is updated.
        val pageBean = pageList?.list
        if (pageBean != null && pageBean.size > 0) {
            pageBean[0]?.properties?.apply {
                longPage = topOffset
            }
        }
        // Output order is widgets, submit, service element, selected element, then elements and
        // extraElements.
        list.addAll(elements)
        list.addAll(extraElements)
        return list
    }

    /**
     * A crop result keeps the original source path and copies the crop rectangle into the widget's
     * existing imageInfo. A fresh pick replaces imageInfo with one covering the whole image from
     * 0,0.
     */
    private fun applyImageResult(data: Intent, fromCrop: Boolean) {
        var imageInfo: ImageInfo
        val imageWidget = if (currentWidget != null && currentWidget is FormImageWidget) {
            currentWidget as FormImageWidget
        } else {
            return
        }
        if (imageWidget.elementBean == null) {
            return
        }
        if (fromCrop) {
            imageInfo = data.getSerializableExtra("image_info") as ImageInfo
            val originSrc = imageWidget.elementBean!!.properties.originSrc
            imageInfo.path = originSrc
            imageWidget.imageInfo?.left = imageInfo.left
            imageWidget.imageInfo?.top = imageInfo.top
            imageWidget.imageInfo?.width = imageInfo.width
            imageWidget.imageInfo?.height = imageInfo.height
        } else {
            imageInfo = ImageInfo()
            imageInfo.path = data.getStringExtra("path")
            imageInfo.url = imageInfo.path
            imageInfo.left = 0
            imageInfo.top = 0
            imageInfo.width = data.getIntExtra("image_width", 0)
            imageInfo.height = data.getIntExtra("image_height", 0)
            imageWidget.imageInfo = imageInfo
        }
        try {
            val bean = imageWidget.elementBean
            bean!!.let {
                it.imageInfo = imageInfo
                if (imageInfo.isLocal) {
                    it.properties.src = imageInfo.path
                    it.properties.imgSrc = imageInfo.path
                }
                // The image fills the element width minus horizontal padding, and its height
                // follows the image ratio. For example, width 320 with 10 px padding each side
                // gives 300, and a ratio of 1.5 gives a height of 200. css.width stays the outer
                // width.
                val width = it.css?.width ?: 320
                val parsePixelsLeft = NumberParser.parsePixels(it.css?.paddingLeft).toInt()
                val parsePixelsRight = NumberParser.parsePixels(it.css?.paddingRight).toInt()
                val newWidth = width - parsePixelsLeft - parsePixelsRight
                val newHeight = (newWidth / imageInfo.widthHeightRatio).toInt()
                val css = it.css
                css.width = width
                css.height = newHeight
                it.properties.src = imageInfo.path
                it.properties.originSrc = imageInfo.path
                val imgStyleBean = it.properties.imgStyle
                imgStyleBean.width = newWidth
                imgStyleBean.height = newHeight
                imgStyleBean.marginLeft = 0
                imgStyleBean.marginTop = 0
                // Local files are uploaded through CloudTask. Remote images instead get crop and
                // square-cover query parameters appended to originSrc.
                if (imageInfo.isLocal) {
                    CloudTask(it, ElementSrcQueryCallback(it, imageInfo)).start()
                } else {
                    it.properties.src = it.properties.originSrc + "?" + ImageMogrParams.cropRegionParams(imageInfo)
                    it.properties.lpCoverImageSrc = it.properties.originSrc + "?" + ImageMogrParams.squareCropParams(imageInfo)
                }
                imageWidget.element = it
                updateFormMenu(imageWidget)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun openQrCodePicker(type: FormWidgetType) {
        RouterUtils.buildPostcard("/ldv/ld/qr/type")
            .withBoolean("need_return_qr_code_pic", true)
            .withString("from_editor_type", "form")
            .navigation(this, 3301)
    }

    /**
     * Compares the JSON of the rebuilt list against elementsJson. Because collectElements runs
     * here, this check also rewrites widget positions and longPage.
     */
    private fun isContentChanged(): Boolean {
        return JsonUtils.toJson(collectElements()) != elementsJson
    }

    /**
     * The widget elements are published to EditorState before launching. This launcher and
     * openFormTextEditorFromList differ only in request code, 111 versus 115, so the result can be
     * told apart.
     */
    private fun openFormTextEditor() {
        EditorState.elements = widgetElements()
        startActivityForResult(Intent(this, FormTextEditorActivity::class.java), 111)
    }

    private fun createFormConfig(): FormConfig {
        return FormConfig().apply {
            wxOnly = false
            openCover = false
        }
    }

    private fun moveWidgetDown() {
        // The last row cannot move down. The swap then refreshes both affected rows, the old
        // position and the new one, which are selectedIndex - 1 and selectedIndex.
        if (selectedIndex >= widgets.size - 1) {
            return
        }
        val widget = widgets.removeAt(selectedIndex)
        selectedIndex++
        widgets.add(selectedIndex, widget)
        widgetAdapter?.also { adapter ->
            adapter.notifyItemRangeChanged(selectedIndex - 1, 2)
        }
        rvWidgets.smoothScrollToPosition(selectedIndex)
        currentWidget?.also { lastWidget ->
            ViewUtils.postDelayed(300) { lastWidget.onLongPressDispatch() }
        }
    }

    /**
     * The guide is skipped when the first row's view is not available. A failure to show it is
     * ignored, and its next button chains into the editor guide.
     */
    private fun showGuide() {
        val guideView = EditorGuideView()
        val targetView = widgetAdapter?.getViewByPosition(rvWidgets, 0, R.id.ll_content_container)
        if (targetView == null) {
            return
        }
        guideView.targetView = targetView
        guideView.popLocation = 3
        guideView.popText = "单击选中组件编辑框，可进行\n删除、编辑操作。"
        guideView.arrowPosition = 3
        guideView.targetViewDecoratorDrawer = RectTargetViewDecorator()
        guideView.setOnNextButtonClickListener {
            guideView.dismissAllowingStateLoss()
            showEditorGuide()
        }
        guideView.bgColor = Color.TRANSPARENT
        try {
            guideView.show(supportFragmentManager, EditorGuideView::class.java.simpleName)
        } catch (e: Exception) {
        }
    }

    private fun openFormTextEditorFromList() {
        EditorState.elements = widgetElements()
        startActivityForResult(Intent(this, FormTextEditorActivity::class.java), 115)
    }

    private fun openVideoSelector() {
        // The limit is checked before navigating, so the selector never opens once the limit is
        // reached.
        if (reachedItemLimit()) {
            ViewUtils.toast("每个作品最多可添加20个视频组件")
            return
        }
        RouterUtils.buildPostcard("/materials/video/select")
            .withString("from_editor_type", "form")
            .withInt("product_type", 11)
            .navigation(this, 105)
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    /**
     * Returns the first input element in list order. Every widget must have an elementBean, or the
     * `!!` throws.
     */
    private fun findInputElement(widgets: ArrayList<FormWidget>): ElementBean? {
        for (widget in widgets) {
            widget.elementBean!!.also { bean ->
                if (bean.isInputWidget) {
                    return bean
                }
            }
        }
        return null
    }

    private fun moveWidgetUp() {
        // Also returns when nothing is selected (-1). After the swap, the two rows refreshed are
        // the new position and the one below it.
        if (selectedIndex <= 0) {
            return
        }
        val widget = widgets.removeAt(selectedIndex)
        selectedIndex--
        widgets.add(selectedIndex, widget)
        widgetAdapter?.also { adapter ->
            adapter.notifyItemRangeChanged(selectedIndex, 2)
        }
        rvWidgets.smoothScrollToPosition(selectedIndex)
        currentWidget?.also { lastWidget ->
            ViewUtils.postDelayed(300) { lastWidget.onLongPressSelect() }
        }
    }

    private fun showConfirmDialog() {
        createEqxCommonDialog {
            setViewBinder(ConfirmExitMessageStyler())
            setButtonListener(ConfirmExitListener(this@FormEditorActivity))
        }.also { dialog ->
            dialog.show(supportFragmentManager, EqxiuCommonDialog.factory.dialogTag())
        }
    }

    companion object

}
