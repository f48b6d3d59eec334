package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import app.editor.listener.ElementActionListener
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.PageFormProductSettingsBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.common.EditorState
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormTemplate
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import com.alibaba.android.arouter.facade.annotation.Route
import form.element.FormWidgetFactory
import editor.widget.WidgetHost
import org.json.JSONException
import org.json.JSONObject

@Route(path = "/h5s/form/editor")
class FormEditorActivity : BaseActivity<FormEditorPresenter>(), FormEditorView, View.OnClickListener, ElementActionListener, WidgetHost, FloatMenu.MenuActionListener {
    companion object

    private lateinit var llEditWidget: View
    private lateinit var llChangeImage: View
    private lateinit var llChangeVideo: View
    private lateinit var llCopySelf: View
    private lateinit var llCutImage: View
    private lateinit var llMoveUp: View
    private lateinit var llMoveDown: View
    private lateinit var llFloatMenu: View
    private lateinit var formMenuText: FormTextMenu

    private var widgetAdapter: WidgetAdapter? = null
    private var selectedElement: ElementBean? = null

    private var currentWidget: FormWidget? = null
    private lateinit var pageWidget: H5PageWidget
    private var scene: Scene? = null
    private var pageList: PageListBean? = null
    private var widgets = ArrayList<FormWidget>()
    private var selectedIndex = -1
    private var pendingIndex = -1
    private var coverDialogShown = false

    private val elements = ArrayList<ElementBean>()
    private val extraElements = ArrayList<ElementBean>()
    private var copyrightGoodsInfo: CopyrightGoodsInfo? = null
    private var pendingCopyrightGoods: CopyrightGoodsInfo? = null
    private var unshelvedDialog: MaterialUnshelvedDialogFragment? = null

    /**
     * Gives the first page default product settings when it has none.
     */
    private fun ensureProductSettings() {
        val list = pageList?.list
        // Only the first page is touched, and existing settings are never overwritten; an empty
        // list is skipped.
        if (list != null && list.size > 0 && list[0].properties.productSettings == null) {
            val qrCodeImg = PageFormProductSettingsBean.QrcCodeImg(null, "", "", "")
            val seller = PageFormProductSettingsBean.SellerBean(1, "", "", qrCodeImg)
            list[0].properties.productSettings = PageFormProductSettingsBean(1, seller, 1)
        }
    }

    private fun getSceneId(): Long? {
        // Null when the scene or id is missing or the id is not a valid Long.
        return scene?.id?.toLongOrNull()
    }

    private fun updateWidgetMenu(widget: FormWidget) {
        val type = widget.type
        val hideEdit = when (type) {
            "lpHeadFigure", "o", "4" -> true
            else -> false
        }
        llEditWidget.visibility = if (hideEdit) View.GONE else View.VISIBLE

        val showImage = type == "lpHeadFigure" || type == "4"
        llChangeImage.visibility = if (showImage) View.VISIBLE else View.GONE

        val hideCopy = when (type) {
            "6", "sponsor", "voteCountdown", "voteStatistic" -> true
            else -> false
        }
        llCopySelf.visibility = if (hideCopy) View.GONE else View.VISIBLE

        llCutImage.visibility = if (type == "lpHeadFigure" || type == "4") View.VISIBLE else View.GONE

        val showVideoReplace = type == "o"
        llChangeVideo.visibility = if (showVideoReplace) View.VISIBLE else View.GONE

        // Dims move up on the first widget and move down on the last; a single widget dims both.
        llMoveUp.alpha = if (selectedIndex == 0) 0.6f else 1f
        llMoveDown.alpha = if (selectedIndex == widgets.size - 1) 0.6f else 1f

        val outLocation = IntArray(2)
        widget.getLocationInWindow(outLocation)
        val lp = llFloatMenu.layoutParams as RelativeLayout.LayoutParams?
        lp?.let {
            // Places the menu 63dp above the widget's top in the window, clamped at 0. For
            // example, at top 100px and density 2, 100 - 126 = -26 gives 0.
            val top = outLocation[1] - ViewUtils.dpToPx(63)
            it.topMargin = if (top < 0) 0 else top
        }
        // Assigned back so the new top margin takes effect.
        llFloatMenu.layoutParams = lp
        llFloatMenu.visibility = View.VISIBLE
    }

    private fun hideFloatMenu() {
        llFloatMenu.visibility = View.GONE
        // Both indices are reset before the adapter refresh, so no row is still drawn as selected.
        selectedIndex = -1
        pendingIndex = -1
        widgetAdapter?.notifyDataSetChanged()
        currentWidget = null
        // Float views are refreshed only when the text menu was open.
        if (formMenuText.visibility == View.VISIBLE) {
            formMenuText.hide()
            updateFloatViews()
        }
    }

    private fun applyGoodsImage(data: Intent, path: String?) {
        // Returns without changes when nothing is pending or it has no productTypeMap; these
        // guards keep the later non-null assertions on pendingCopyrightGoods holding.
        val goods = pendingCopyrightGoods ?: return
        goods.productTypeMap ?: return
        val photo = data.getSerializableExtra("result_photo") as Photo?
        val photoGoods = CopyrightGoodsFactory.toPhotoGoods(1, photo)
        val goodsBean = pendingCopyrightGoods!!
        val goodsPath = goodsBean.productTypeMap!!.path
        widgets.forEach { widget ->
            val el = widget.elementBean
            if (el != null && el.isImageLikeWidget() && el.getProperties() != null) {
                var src = el.getProperties().src
                if (src != null && src.contains("?")) {
                    // Drop the query part of the image address
                    src = src.split("\\?").toTypedArray()[0]
                }
                if (src != null && goodsPath != null && src.contains(goodsPath)) {
                    // path is force-unwrapped only once an element matches goodsPath, so callers
                    // must pass a non-null path whenever a match is possible.
                    applyLocalImage(el, data, path!!, photoGoods)
                    widget.setElement(el)
                }
            }
        }
        extraElements.forEach { el ->
            if (el.isImageLikeWidget() && el.getProperties() != null) {
                var src = el.getProperties().src
                if (src != null && src.contains("?")) {
                    src = src.split("\\?").toTypedArray()[0]
                }
                if (src != null && goodsPath != null && src.contains(goodsPath)) {
                    applyLocalImage(el, data, path!!, photoGoods)
                }
            }
        }
        // Page children go through applyCoverImage rather than applyLocalImage, unlike the two
        // element lists above.
        val childCount = pageWidget.childCount
        for (i in 0 until childCount) {
            val child = pageWidget.getChildAt(i)
            if (child is BaseWidget) {
                val el = child.element
                if (el != null && el.isImageLikeWidget()) {
                    if (el.getProperties() != null) {
                        var src = el.getProperties().src
                        if (src != null && src.contains("?")) {
                            src = src.split("\\?").toTypedArray()[0]
                        }
                        if (src != null && goodsPath != null && src.contains(goodsPath)) {
                            applyCoverImage(el, data, path!!, photoGoods)
                            // Children that are not ImageElement get the element set directly and
                            // their type forced to "4".
                            val imgWidget = child as? ImageElement
                            if (imgWidget != null) {
                                imgWidget.updateElement(el, 1, true)
                            } else {
                                child.element = el
                                el.type = "4"
                            }
                        }
                    }
                }
            }
        }
        // The selected element matches on imgSrc, or on veinCss.imgSrc when imgSrc is empty; only
        // its goodsInfo changes before the background is reapplied.
        selectedElement?.let { el ->
            if (el.getProperties() != null) {
                var src = el.getProperties()?.imgSrc
                if (TextUtils.isEmpty(src) && el.getProperties()?.veinCss != null) {
                    src = el.getProperties()?.veinCss?.imgSrc
                }
                if (src != null && goodsPath != null && src.contains(goodsPath)) {
                    el.getProperties()?.goodsInfo = photoGoods
                    applyBackgroundColor()
                }
            }
        }
        // The dialog is told about the pending goods even when no element matched.
        unshelvedDialog?.let { dialog ->
            pendingCopyrightGoods?.let { dialog.onImageReplaced(it) }
        }
    }

    private fun applyGoodsInfo(goods: CopyrightGoodsInfo, audioPath: String, audioMaterialPath: String, index: Int) {
        if (!TextUtils.isEmpty(scene?.bgAudio)) {
            try {
                // bgAudio holds JSON with a "url"; it is replaced only when that url equals the
                // goods path. Parse errors are logged and the dialog is still notified.
                val obj = JSONObject(scene!!.bgAudio)
                val path = obj.optString("url")
                if (StringUtils.isEqual(path, goods.productTypeMap?.path)) {
                    scene!!.bgAudio = audioPath
                    scene!!.updateBgAudioMaterial(audioMaterialPath)
                    presenter(this).updateScene(scene!!)
                }
            } catch (th: Exception) {
                Logger.error(th)
            }
        }
        unshelvedDialog?.let { dialog ->
            copyrightGoodsInfo?.let { dialog.onMusicChanged(it, index) }
        }
    }

    private fun updateVotingSignUp() {
        // A null isOnVotingSignUp counts as false; the dirty flag is set true on any match and
        // false otherwise.
        val hasVote = collectElements().any { el ->
            el?.getProperties()?.isOnVotingSignUp() != null && el.getProperties()?.isOnVotingSignUp()!!
        }
        EditorState.setDirty(hasVote)
    }

    private fun getWidgetAnimations(widget: FormWidget?): ArrayList<AnimSubBean> {
        val anims = ArrayList<AnimSubBean>()
        widget?.let {
            // Only the first animation is copied; the list is empty for a null widget or no
            // animations.
            it.elementBean?.properties?.anim?.let { list ->
                if (list.size > 0) {
                    val bean = SerializationUtils.clone(list[0])
                    anims.add(bean)
                }
            }
        }
        return anims
    }

    private fun tryUseCoverTemplate(template: FormTemplate) {
        // The confirm dialog appears only the first time in this activity; later calls load the
        // template directly behind a loading indicator.
        if (!coverDialogShown) {
            var commonDialog: EqxiuCommonDialog = createEqxCommonDialog {
                setViewBinder(
                    UseTemplateMessageStyler()
                )
                setButtonListener(
                    UseTemplateConfirmListener(this, this@FormEditorActivity, template)
                )
            }
            val fragmentManager = supportFragmentManager
            commonDialog.show(fragmentManager, EqxiuCommonDialog.tag())
            coverDialogShown = true
        } else {
            showLoading()
            loadTemplateScene(template)
        }
    }

    private fun copyWidget() {
        val current = currentWidget ?: return
        // Copying an "o" widget stops once reachedItemLimit() is true.
        if (current.type == "o" && reachedItemLimit()) {
            ViewUtils.showToast("每个作品最多可添加20个视频组件")
            return
        }
        val duplicated = ElementBean().apply {
            val original = current.elementBean
            if (original != null) {
                // Copies through a JSON string round trip so the duplicate holds its own objects,
                // then takes a fresh id so two elements never share one. A null original yields a
                // blank ElementBean that is still added.
                parseElement(JSONObject(original.getJSONObject().toString()))
                id = FormWidgetFactory.generateId()
            }
        }
        // Set before addElement so it runs with the original's index in pendingIndex.
        pendingIndex = selectedIndex
        addElement(duplicated)
    }

    private fun deleteWidget(widget: BaseWidget) {
        // The element is removed from elements as well as from the page so the two stay in step,
        // and the selection is then cleared.
        elements.remove(widget.element)
        pageWidget.removeView(widget)
        setCurrentWidget(null)
    }

    @Throws(JSONException::class)
    private fun updateCoverHeight(cover: Int) {
        // No-op when there is no first page or it has no properties.
        val firstPage = getFirstPage() ?: return
        val propertiesBean = firstPage.getProperties() ?: return
        // An existing cover keeps its other keys and only height is overwritten; a missing cover
        // is created with type "cover" and canNotApplyTemp false. Unparseable pages are left as
        // they were. For example, {"cover":{"height":300}} with cover 500 becomes
        // {"cover":{"height":500}}.
        if (propertiesBean.pages != null) {
            try {
                val root = JSONObject(propertiesBean.pages)
                val coverObj = root.optJSONObject("cover")
                if (coverObj != null) {
                    coverObj.put("height", cover)
                } else {
                    val created = JSONObject()
                    created.put("height", cover)
                    created.put("type", "cover")
                    created.put("canNotApplyTemp", false)
                    root.put("cover", created)
                }
                propertiesBean.pages = root.toString()
            } catch (_: Exception) {
            }
        } else {
            // With no pages at all, the result holds only the cover entry.
            val root = JSONObject()
            val coverObj = JSONObject()
            coverObj.put("height", cover)
            coverObj.put("type", "cover")
            coverObj.put("canNotApplyTemp", false)
            root.put("cover", coverObj)
            propertiesBean.pages = root.toString()
        }
    }
}
