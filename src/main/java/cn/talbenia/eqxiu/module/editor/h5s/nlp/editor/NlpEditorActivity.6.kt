package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.editor.listener.ElementActionListener
import util.JsonUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import account.AccountManager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.BgMusic
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory
import cn.talbenia.eqxiu.lib.common.util.DimenUtils
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.container.H5ContainerWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpBgMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import com.alibaba.android.arouter.facade.annotation.Route
import editor.widget.WidgetHost

@Route(path = "/h5s/lp/editor/new")
class NlpEditorActivity : BaseActivity<NlpEditorPresenter>(), NlpEditorView, ElementActionListener,
    WidgetHost, View.OnClickListener, FloatMenu.MenuActionListener {

    private var copyright: Copyright? = null
    private var copyright2: Copyright? = null
    private var copyrightGoodsInfo: CopyrightGoodsInfo? = null
    private lateinit var pageWidget: H5PageWidget
    private lateinit var menuBg: NlpBgMenu
    private lateinit var llLockTip: View
    private lateinit var effectTextView: TextView
    private var scene: Scene? = null
    private var pageList: PageListBean? = null
    private var bgAudioUpdated: Boolean = false
    val menuState: NlpMenuManager = NlpMenuManager()
    private var fontReplaceList: ArrayList<FontReplaceDomain>? = ArrayList()

    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            refreshEditorState()
        }
    }

    // Selects the widget, or the page background, that uses the given goods.
    private fun locateGoodsElement(info: CopyrightGoodsInfo) {
        val container = pageWidget
        val count = container.childCount
        var i = 0
        // Containers are searched one level deep, and the first widget whose goods id matches is
        // selected.
        while (i <= count) {
            val child = container.getChildAt(i)
            if (child is H5ContainerWidget) {
                for (w in child.widgets) {
                    val ci = getWidgetGoodsInfo(w)
                    if (ci?.id == info.id) {
                        onWidgetSelected(w)
                        focusWidget(w)
                        return
                    }
                }
            } else if (child is BaseWidget) {
                val ci = getWidgetGoodsInfo(child)
                if (ci?.id == info.id) {
                    onWidgetSelected(child)
                    focusWidget(child)
                    return
                }
            }
            i++
        }
        // The page background is checked only when no widget matched.
        val bgElement = pageWidget.bgElement
        if (bgElement?.properties?.veinCss?.goodsInfo?.id == info.id) {
            resetPageWidget()
            refreshBackgroundMenu()
        }
    }

    private fun trackExport(share: Boolean) {
        val source = if (AccountManager.getInstance().isEnterpriseUser()) "10" else null
        // The share flag is reported as "1" or "0".
        StatisticsTracker.reportLongImageDownload(scene?.id, "ls", "JPG", source, (if (share) 1 else 0).toString())
    }

    private fun hasMediaElements(): Boolean {
        val page = getFirstPage()
        val elements = page?.elements ?: return false
        for (el in elements) {
            if (el.type == "501" || el.type == "502" || el.type == "503" || el.type == "504" || el.type == "505" || el.type == "506" || el.type == "507" || el.type == "508" || el.type == "r" || el.type == "c" || el.type == "z") {
                return true
            }
        }
        return false
    }

    private fun isElementCountExceeded(elements: List<ElementBean>): Boolean {
        var n = 0
        for (e in elements) {
            if ("o" == e.type) {
                n++
                if (n >= 20) return true
            }
        }
        return false
    }

    // Scales the image to cover the element and centers it with negative margins.
    private fun applyImageToElement(e: ElementBean, intent: Intent, url: String, info: CopyrightGoodsInfo) {
        try {
            val w = DimenUtils.dpToPx(e.css.width)
            val h = DimenUtils.dpToPx(e.css.height)
            val iw = intent.getIntExtra("image_width", 0)
            val ih = intent.getIntExtra("image_height", 0)
            // Worked example: a 100x200 px element and a 400x300 px image give ws=4 and hs=1.5, so
            // s=1.5 and the image becomes 266x200, covering the element on both axes.
            val ws = iw.toFloat() / w
            val hs = ih.toFloat() / h
            // The smaller ratio is used so the scaled image is never smaller than the element on
            // either side; the other side overflows.
            val s = if (ws < hs) ws else hs
            val newW = (iw / s).toInt()
            val newH = (ih / s).toInt()
            e.properties.src = url
            if (e.properties.imgStyle == null) e.properties.imgStyle = ImgStyleBean()
            e.properties.imgStyle.width = DimenUtils.pxToDp(newW)
            e.properties.imgStyle.height = DimenUtils.pxToDp(newH)
            e.properties.imgStyle.marginLeft = 0
            e.properties.imgStyle.marginTop = 0
            // When ws < hs the width fits exactly and the extra height is split evenly above and
            // below; otherwise the extra width is split left and right.
            if (ws < hs) {
                e.properties.imgStyle.marginTop = -DimenUtils.pxToDp((newH - h) / 2)
            } else {
                e.properties.imgStyle.marginLeft = -DimenUtils.pxToDp((newW - w) / 2)
            }
            e.properties.goodsInfo = info
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    private fun hasLocalImage(): Boolean {
        val page = pageList?.list?.takeIf { it.size > 0 }?.get(0) ?: return false
        val elements = page.elements ?: return false
        for (e in elements) {
            // An image whose src starts with /storage/ points at a file path on the device.
            if (LpWidgetType.TYPE_IMAGE.value == e.type && e.properties?.src?.startsWith("/storage/") == true) {
                return true
            }
        }
        return false
    }

    private fun replaceImageSrc(w: BaseWidget, src: String?, intent: Intent, url: String?, info: CopyrightGoodsInfo, page: PageBean) {
        val e = w.element
        if (e != null && e.isImageLikeWidget && e.properties != null) {
            var s = e.properties.src
            if (s?.contains("?") == true) s = s.split("\\?")[0]
            // Query strings are dropped before matching, and the match is by containment, so src
            // only needs to be part of the stored path.
            if (s != null && src != null && s.contains(src)) {
                // url must be non-null whenever a match is found, or this throws.
                applyImageToElement(e, intent, url!!, info)
                // Widgets that are not ImageElement get the updated bean assigned directly, and
                // their type is set to "4".
                if (w is ImageElement) w.updateElement(e, 1, true) else { w.element = e; e.type = "4" }
                page.setModified(true)
            }
        }
    }

    private fun getFirstPage(): PageBean? = pageList?.list?.takeIf { it.size > 0 }?.get(0)

    private fun hasTypeTwelveElement(): Boolean {
        val els = pageWidget.pageBean?.elements
        if (els != null) {
            for (i in 0 until els.size) {
                if ("12" == els[i].type) return true
            }
        }
        return false
    }

    private fun applyBgMusic() {
        // Only the first music entry is applied; an empty or missing list leaves the scene
        // untouched.
        val musics = copyright2?.musicList ?: return
        if (musics.isEmpty()) return
        val src = musics[0].replaceProduct ?: return
        val bg = BgMusic()
        bg.id = src.sourceId
        bg.name = src.title
        bg.url = src.path
        src.type = "音乐"
        scene?.let { s ->
            s.bgAudio = JsonUtils.toJson(bg)
            s.updateBgAudioMaterial(JsonUtils.toJson(src))
            presenter(this).updateScene(s)
            // The flag is set only when a scene exists and the update was sent.
            bgAudioUpdated = true
        }
    }

    private fun findInputElement(elements: List<ElementBean>?): ElementBean? {
        elements ?: return null
        return elements.firstOrNull { it.isInputWidget }
    }

    private fun hasFormElement(): Boolean {
        val elements = getFirstPage()?.elements ?: return false
        for (e in elements) {
            if (e.type == "6" || e.type == "601") return true
        }
        return false
    }

    private fun resetUnlicensedFont(e: ElementBean?, fonts: ArrayList<CopyrightGoodsInfo>, w: BaseWidget, page: PageBean) {
        e?.takeIf { it.isTextWidget && it.css != null }?.let { el ->
            val fontFamily = el.css.fontFamily
            if (!TextUtils.isEmpty(fontFamily)) {
                // The loop goes on after a match, and every matching font clears the family and
                // the words again.
                for (info in fonts) {
                    if (info != null && info.productTypeMap != null) {
                        val productTypeMap = info.productTypeMap!!
                        if (fontFamily == productTypeMap.font_family) {
                            el.css.fontFamily = null
                            w.element = el
                            if (el.properties != null) el.properties.words = null
                            page.setModified(true)
                        }
                    }
                }
            }
        }
    }

    private fun findFontCopyright(w: BaseWidget?): CopyrightGoodsInfo? {
        // Only the first words entry is checked against the font list.
        val word = w?.element?.properties?.words?.takeIf { it.isNotEmpty() }?.get(0) ?: return null
        copyright?.fontList?.forEach { font ->
            if (font.id == word.goodsInfo?.id) {
                // Marks the matching font as licensed before returning it.
                font.hasCopyright = true
                return font
            }
        }
        return null
    }

    private fun hideLockTip() {
        if (llLockTip.getVisibility() == View.VISIBLE) {
            llLockTip.setVisibility(View.GONE)
            // Pending what=0 messages are dropped so a queued refresh does not fire after the tip
            // is hidden.
            handler.removeMessages(0)
        }
    }

    private fun updateTriggerGroup(groupBean: TriggerGroupBean) {
        getFirstPage()?.let { page ->
            page.properties?.let { pb ->
                pb.triggerGroup?.forEach {
                    if (it.sourceId == groupBean.sourceId) {
                        it.parseTriggerGroup(groupBean.triggerGroupJSONObject)
                    }
                }
            }

        }
    }

    private fun matchFontGoods(fontFamily: String?): CopyrightGoodsInfo? {
        return if (copyrightGoodsInfo?.productTypeMap?.font_family == fontFamily) copyrightGoodsInfo else null
    }

    private fun restoreOriginFont(w: BaseWidget) {
        if ((w.type == "1" || w.type == "2" || w.type == "7") && !StringUtils.isEmpty(w.originFontFamily)) {
            val e = w.element
            val css = e?.css
            css?.fontFamily = w.originFontFamily
            w.element = w.element
            // Cleared so the same font is not restored twice.
            w.originFontFamily = null
        }
    }

    private fun showCutoutFailed() {
        dismissLoading()
        ViewUtils.showToast("抠图失败，请重试...")
    }

    private fun getFontGoodsInfo(font: Font?): CopyrightGoodsInfo? {
        // Falls back to goods info built from the font when the stored goods do not match its
        // family.
        return matchFontGoods(font?.font_family) ?: CopyrightGoodsFactory.createGoodsInfo(2, font)
    }

    companion object

    private fun initBgMenu() {
        menuBg.bgMenuCallback = object : NlpBgMenu.BgMenuCallback {
            override fun onRecord() {
                pageWidget.bgElement?.let {
                    pushRevokeCopy(it)
                }
            }

            override fun onPreview(color: String, image: String) {
                pageWidget.setBackgroundImageAndColor(image, color)
            }

            override fun onFinish() {
                menuState.switchMenu("bottom_control")
            }

        }
        menuState.addMenu(menuBg)
    }

    private fun restoreReplacedFonts() {
        // Nothing is saved when no fonts were replaced.
        if (!fontReplaceList.isNullOrEmpty()) {
            pageWidget.widgets?.forEach { w ->
                if (w is H5ContainerWidget) {
                    for (w2 in w.widgets) {
                        restoreOriginFont(w2)
                    }
                } else {
                    restoreOriginFont(w)
                }
            }
            // Saved once, after every widget, including those inside containers, has been
            // restored.
            savePage(false, true)
        }
    }
}
