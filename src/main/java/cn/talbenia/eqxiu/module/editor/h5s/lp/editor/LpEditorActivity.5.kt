package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormInfoBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.editor.CommonTextEditActivity
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory
import cn.talbenia.eqxiu.lib.common.util.MainRouter
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.common.FormWidgetFactory
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormAddDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormEditDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.LpEditFormSelectDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.group.GroupElementView
import cn.talbenia.eqxiu.module.editor.h5s.lp.map.LpChangeLocationDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.LpTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.lp.video.LpVideoWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.map.geolocation.TencentLocationListener
import state.SceneEditState
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.res4.AnimRes
import app.router.RouterUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

// This part of the editor activity handles the selected widget and its text menu,
// moving widgets in the list, replacing goods images and background audio, building
// the flat element list for the page, extracting form items and removing submit buttons.
// Members used here that are declared in other parts:
// private fun getSceneIdValue(): Long?
// private fun applyBackgroundColor()
// private fun insertWidget(bean: ElementBean)
// private fun findBackgroundElement(): ElementBean?
// fun getFirstPage(): PageBean?
// private fun setFormArrIndex(index: Int)
// private fun getImageElement(): ElementBean
// private fun collectTextColors(): ArrayList<String>
// private fun copyStyle(bean: ElementBean, bean1: ElementBean)
// private fun exitEditor()
// private fun copyAnimations(widget: LpWidget?): ArrayList<AnimSubBean>
// private fun findFormSubmitWidget(): LpWidget?
// private fun findHeaderDecorations(): List<ElementBean>
// private fun getPageMarginTop(): Int
// private fun cleanPageElements()
// private fun applyImageToBean(bean: ElementBean, intent: Intent, s1: String, info: CopyrightGoodsInfo)
// private fun getFirstPageId(): Long?
// private fun onWidgetMoved(activity: LpEditorActivity, widget: LpWidget)
// private fun onWidgetMenuUpdated(activity: LpEditorActivity, widget: LpWidget)
@Route(path = "/h5s/lp/editor/old")
class LpEditorActivity : BaseActivity<LpEditorPresenter>(), LpEditorView, View.OnClickListener,
    LpFormAddDialogFragment.LpFormAddListener, LpFormEditDialogFragment.ElementEditListener,
    LpEditFormSelectDialogFragment.OnElementSavedListener, TencentLocationListener,
    LpChangeLocationDialogFragment.OnLocationSelectedListener {

    private lateinit var bottomView: View
    private var scene: Scene? = null
    private var autoSaveEnabled = false

    private var pageList: PageListBean? = null

    private val widgets = ArrayList<LpWidget>()
    private lateinit var rvWidgets: RecyclerView
    private var selectedWidget: LpWidget? = null
    private var highlightIndex = -1
    private lateinit var menuText: LpTextMenu
    private var widgetAdapter: WidgetAdapter? = null

    /**
     * -1 means no widget is selected.
     */
    private var currSelectedPosition = -1

    private var bgElement: ElementBean? = null

    private var copyright: Copyright? = null
    private var copyrightGoodsInfo: CopyrightGoodsInfo? = null
    private var loaded = false
    private var hasPendingChange = false
    private var goodsInfo: CopyrightGoodsInfo? = null
    private var unshelvedDialog: MaterialUnshelvedDialogFragment? = null

    /**
     * The editor receives plain text, not the stored markup. The result comes back under request
     * code 112.
     */
    private fun openTextEditor(widget: LpWidget) {
        val intent = Intent(this, CommonTextEditActivity::class.java)
        intent.putExtra("text_content", StringUtils.toPlainText(widget.elementBean?.content))
        startActivityForResult(intent, 112)
    }

    /**
     * No-op when nothing is selected (-1) or the widget is already first. The widget is swapped
     * with the one above it.
     */
    private fun moveSelectedWidgetUp() {
        if (currSelectedPosition <= 0) return
        val w = widgets.removeAt(currSelectedPosition)
        currSelectedPosition--
        widgets.add(currSelectedPosition, w)
        // Refreshes the two rows whose contents were swapped.
        widgetAdapter?.notifyItemRangeChanged(currSelectedPosition, 2)
        rvWidgets.smoothScrollToPosition(currSelectedPosition)
        selectedWidget?.let { ViewUtils.runDelayed(300) { onWidgetMoved(this@LpEditorActivity, it) } }
    }

    /**
     * Only video widgets open the selector. The result comes back under request code 703.
     */
    private fun openVideoSelector(widget: LpWidget) {
        if (widget !is LpVideoWidget) return
        val postcard = RouterUtils.buildPostcard("/materials/video/select")
        postcard.withString("from_editor_type", "lp")
        postcard.withInt("product_type", 10)
        postcard.navigation(this, 703)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    /**
     * Reassigning each widget's element rebinds it to its current bean after the background is
     * refreshed.
     */
    private fun syncElementsToWidgets() {
        bgElement = findBackgroundElement()
        applyBackgroundColor()
        for (widget in widgets) {
            widget.element = widget.elementBean
        }
    }

    /**
     * With pending changes the exit goes through exitEditor. Otherwise it returns to the main
     * screen, and the edit state event is posted only when the scene was loaded.
     */
    private fun exitEditor2() {
        if (hasPendingChange) {
            exitEditor()
        } else {
            super.onBackPressed()
            MainRouter.navigateToMain()
            if (loaded) {
                EventBus.getDefault().post(SceneEditState())
            }
        }
    }

    /**
     * Text widgets show the text menu with the colors already in use. Any other type hides the
     * menu. show and hide are called only when the visibility actually changes.
     */
    private fun updateTextMenu(widget: LpWidget) {
        val isText = LpWidgetType.TYPE_TEXT.value == widget.type
        if (isText) {
            menuText.setWidget(widget)
            if (menuText.visibility == View.GONE) {
                menuText.show()
            }
            rvWidgets.scrollToPosition(currSelectedPosition)
            menuText.updateColorOptions(collectTextColors())
        } else {
            menuText.setWidget(null)
            if (menuText.visibility == View.VISIBLE) {
                menuText.hide()
            }
        }
        ViewUtils.runDelayed(300) { onWidgetMenuUpdated(this@LpEditorActivity, widget) }
    }

    /**
     * Acts only when there are pending changes and the scene has an id.
     */
    private fun saveCurrentScene() {
        if (hasPendingChange) {
            scene?.id?.let { presenter(this).agreeComment(it) }
        }
    }

    /**
     * Builds an image element 288 px wide with 16 px side padding, which makes the 320 px css
     * width. The height keeps the image ratio: a ratio of 1.5 gives 288 / 1.5 = 192, and toInt
     * truncates any fraction.
     */
    private fun createImageElement(info: ImageInfo, s1: String): ElementBean {
        val bean = FormWidgetFactory.createElement(LpWidgetType.TYPE_IMAGE)
        bean.imageInfo = info
        getSceneIdValue()?.let { bean.sceneId = it }
        getFirstPageId()?.let { bean.pageId = it }
        val properties = bean.properties
        properties.src = s1
        properties.originSrc = s1
        val imgStyle = properties.imgStyle
        imgStyle.marginTop = 0
        imgStyle.marginLeft = 0
        imgStyle.width = 288
        imgStyle.height = (288f / info.widthHeightRatio).toInt()
        // Takes the animations from the currently selected widget, if there is one.
        properties.anim = copyAnimations(selectedWidget)
        val css = bean.css
        css.width = 320
        css.height = (288f / info.widthHeightRatio).toInt()
        css.paddingLeft = "16px"
        css.paddingRight = "16px"
        css.paddingTop = "0px"
        css.paddingBottom = "0px"
        copyStyle(bean, getImageElement())
        insertWidget(bean)
        return bean
    }

    /**
     * Lays the widgets out top to bottom and returns the flat element list for the first page.
     * Each widget starts at the running top and adds its height plus a 10 px gap: with a page top
     * margin of 20 and heights 100 and 50, the tops are 20 and 130 and the running top ends at
     * 190.
     */
    private fun buildElementList(): ArrayList<ElementBean> {
        val list = ArrayList<ElementBean>()
        var um = getPageMarginTop()
        var i = 1
        var i2 = 0
        for (widget in widgets) {
            widget.widgetTop = um
            // The 1-based widget position is used as both the array index and the z-index here.
            // The final loop below overwrites these values on the collected beans.
            widget.arrIndex = i
            widget.widgetZIndex = i
            val widgetHeight = widget.widgetHeight
            um = um + widgetHeight + 10
            if (widget is GroupElementView) {
                // Holds the group id of the group's first element. It stays null when the group
                // has no elements.
                var s1: String? = null
                val elementBeans = widget.elementBeans
                if (elementBeans != null) {
                    list.addAll(elementBeans)
                    if (elementBeans.isNotEmpty()) {
                        s1 = elementBeans[0].groupId
                    }
                    for (elementBean in elementBeans) {
                        // Every member of a group records the height of the whole group view.
                        elementBean.groupHeight = widgetHeight
                    }
                }
                pageList?.list?.let { list1 ->
                    if (list1.size > 0) {
                        val firstPage = list1[0]
                        firstPage?.groups?.let { groupList ->
                            for (groups in groupList) {
                                // Only the page group whose id matches the widget's elements is
                                // renamed and given the widget's position.
                                if (groups.id == s1) {
                                    groups.name = "图文"
                                    groups.arrIndex = i
                                }
                            }
                        }
                    }
                }
            } else {
                widget.elementBean?.let { list.add(it) }
            }
            i++
        }
        // After the loop, i is the widget count plus one.
        setFormArrIndex(i)
        // Header decorations go in front of the widgets, so the renumbering below starts with
        // them.
        list.addAll(0, findHeaderDecorations())
        findFooterElement()?.let { footer ->
            val css = footer.css
            if (css != null) {
                // The footer is placed at the running top and extends it by its own height. The
                // result becomes the page's longPage height.
                css.top = um
                um += css.height
            }
            list.add(footer)
        }
        findBackgroundElement()?.let { list.add(it) }
        getFirstPage()?.properties?.let { it.longPage = um }
        // Renumbers everything in final order, from 1 to the list size: headers, widgets, footer,
        // then background. This overrides the indices set in the loop above.
        for (bean3 in list) {
            i2++
            bean3.arrIndex = i2
            bean3.css?.zIndex = i2
        }
        return list
    }

    private fun applyReplacedGoodsImage(intent: Intent, s1: String) {
        val goods = copyrightGoodsInfo ?: return
        if (goods.productTypeMap == null) return
        val serializableExtra = intent.getSerializableExtra("result_photo") as Photo?
        val info = CopyrightGoodsFactory.toPhotoGoods(1, serializableExtra)
        val path = copyrightGoodsInfo!!.productTypeMap!!.path
        for (widget in widgets) {
            val elementBean = widget.elementBean
            val properties = elementBean?.properties
            if (elementBean != null && elementBean.isImageLikeWidget && properties != null) {
                var src = properties.src
                if (src != null && src.contains("?")) {
                    val split = src.split("\\?").toTypedArray()
                    src = split[0]
                }
                if (src != null && path != null && src.contains(path)) {
                    applyImageToBean(elementBean, intent, s1, info)
                    widget.element = elementBean
                }
            }
        }
        // Runs a second pass over a freshly built element list. Building that list also re-lays
        // out the widgets and renumbers them.
        for (bean2 in buildElementList()) {
            val properties = bean2.properties
            if (bean2.isImageLikeWidget && properties != null) {
                var src = properties.src
                if (src != null && src.contains("?")) {
                    val split = src.split("\\?").toTypedArray()
                    src = split[0]
                }
                if (src != null && path != null && src.contains(path)) {
                    applyImageToBean(bean2, intent, s1, info)
                }
            }
        }
        val bg = bgElement
        val bgProperties = bg?.properties
        if (bg != null && bgProperties != null) {
            var bgPath = bgProperties.imgSrc
            val veinCss = bgProperties.veinCss
            // Falls back to the vein image when the background has no image of its own.
            if (TextUtils.isEmpty(bgPath) && veinCss != null) {
                bgPath = veinCss.imgSrc
            }
            if (bgPath != null && path != null && bgPath.contains(path)) {
                bgProperties.goodsInfo = info
                applyBackgroundColor()
            }
        }
        val fragment = unshelvedDialog
        val goodsInfo = copyrightGoodsInfo
        if (fragment != null && goodsInfo != null) {
            fragment.onImageReplaced(goodsInfo)
        }
    }

    /**
     * Replaces the scene's background audio only when the url stored in its JSON equals the goods
     * path. Bad JSON is logged and skipped. The unshelved dialog is still notified, using the
     * goodsInfo field rather than info.
     */
    private fun replaceBgAudio(info: CopyrightGoodsInfo, s1: String, s2: String, i: Int) {
        if (!TextUtils.isEmpty(scene?.bgAudio)) {
            try {
                val currentScene = scene!!
                val bgAudio = currentScene.bgAudio
                val bgUrl = JSONObject(bgAudio).optString("url")
                if (StringUtils.isSame(bgUrl, info.productTypeMap?.path)) {
                    currentScene.bgAudio = s1
                    currentScene.updateBgAudioMaterial(s2)
                    presenter(this).updateScene(currentScene)
                }
            } catch (e: Exception) {
                Logger.printException(e)
            }
        }
        val fragment = unshelvedDialog
        val goodsInfo1 = goodsInfo
        if (fragment != null && goodsInfo1 != null) {
            fragment.onMusicChanged(goodsInfo1, i)
        }
    }

    /**
     * Returns the first decoration whose name contains "页尾装饰". It returns null when the page,
     * extend, style object or decoration list is missing.
     */
    private fun findFooterElement(): ElementBean? {
        val firstPage = getFirstPage() ?: return null
        val extend = firstPage.extend
        val scStyleObj = extend?.scStyleObj ?: return null
        val elements = scStyleObj.bgAndDecorations ?: return null
        for (bean in elements) {
            val name = bean.name
            if (name != null && name.contains("页尾装饰")) {
                return bean
            }
        }
        return null
    }

    private fun clearWidgets() {
        widgets.clear()
        cleanPageElements()
    }

    /**
     * num is the 1-based position in the whole list, with non-form elements counted too. If a form
     * element comes after two text elements, it gets num 3.
     */
    private fun extractFormInfos(list: List<ElementBean>): List<FormInfoBean> {
        val list1 = arrayListOf<FormInfoBean>()
        var i = 0
        for (bean in list) {
            i++
            if (FormInfoConverter.isFormType(bean.type)) {
                val bean1 = FormInfoBean()
                bean1.id = bean.id
                bean1.pageId = bean.pageIdForLp
                bean1.sceneId = bean.sceneIdForLp
                bean1.fieldType = bean.type
                bean1.type = bean.type
                bean1.num = i
                bean1.choices = bean.choices
                val properties = bean.properties
                if (properties != null) {
                    val formRelevant = properties.formRelevant
                    if (formRelevant != null) {
                        val title = formRelevant.title
                        if (title != null) {
                            bean1.title = title.content
                        }
                    }
                }
                // Uses the placeholder when the form title is empty or missing.
                if (TextUtils.isEmpty(bean1.title)) {
                    bean1.title = bean.properties?.placeholder
                }
                list1.add(bean1)
            }
        }
        return list1
    }

    private fun removeSubmitButtons() {
        // Removes only the first submit widget that is found.
        if (findFormSubmitWidget() != null) {
            widgets.remove(findFormSubmitWidget())
        }
        // Rebuilding the list also re-lays out the remaining widgets after the removal.
        val elementList = buildElementList()
        val dataIterator = elementList.iterator()
        while (dataIterator.hasNext()) {
            if (dataIterator.next().type == LpWidgetType.TYPE_FORM_SUBMIT.value) {
                dataIterator.remove()
            }
        }
    }
}
