package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import anim.AnimConfig
import anim.AnimListener
import account.AccountManager
import app.editor.CrashReport2
import app.util.PreferenceUtils
import app.util.ViewUtils
import app.editor.listener.ElementActionListener
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.guide.EditorGuideView
import cn.talbenia.eqxiu.lib.base.widget.guide.RectTargetViewDecorator
import cn.talbenia.eqxiu.lib.common.buy.smsverification.BuySmsFragment
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormStyle
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.widget.FadingLayout
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.form.menu.FormTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import com.alibaba.android.arouter.facade.annotation.Route
import editor.widget.WidgetHost
import form.element.FormWidgetFactory
import org.json.JSONObject
import shop.goods.PayResultCallback

@Route(path = "/h5s/form/editor")
class FormEditorActivity : BaseActivity<FormEditorPresenter>(), FormEditorView, View.OnClickListener,
        ElementActionListener, WidgetHost, FloatMenu.MenuActionListener {

    private var unshelvedDialog: MaterialUnshelvedDialogFragment? = null
    private var selectedWidget: BaseWidget? = null
    private var copyright: Copyright? = null
    private var llSave: View? = null
    private lateinit var fadingLayout: FadingLayout
    private lateinit var rvWidgets: RecyclerView
    private lateinit var formMenuText: FormTextMenu
    private var toolbarView: View? = null
    private lateinit var switchOpenCover: Switch
    private var widgetAdapter: WidgetAdapter? = null
    private var serviceElement: ElementBean? = null
    private lateinit var lpl: LongPageLayout
    private var addWidgetView: View? = null
    private var currentWidget: FormWidget? = null
    private lateinit var rlEditorRoot: View
    private lateinit var llOpenCoverHint: View
    private var pageList: PageListBean? = null
    private lateinit var pageWidget: H5PageWidget
    private val extraElements = ArrayList<ElementBean>()
    private var isNewWork: Boolean = false

    /**
     * Text, title, image, video, QR code and customer-service types open an editor, picker or
     * loader first. Phone and every other type add a new element right away.
     */
    private fun handleWidgetType(type: FormWidgetType, widget: FormWidget) {
        when (type) {
            FormWidgetType.TYPE_TEXT -> openFormTextEditor()
            FormWidgetType.TYPE_TITLE -> openFormTextEditorFromList()
            FormWidgetType.TYPE_IMAGE -> pickImages(type)
            FormWidgetType.TYPE_INTERACTIVE_VIDEO -> openVideoSelector()
            FormWidgetType.TYPE_QR_CODE_IMAGE -> openQrCodePicker(type)
            FormWidgetType.TYPE_FORM_CUSTOMER_SERVICE -> loadCustomerServiceElement()
            FormWidgetType.TYPE_PHONE -> {
                addElement(createElement(FormWidgetType.TYPE_PHONE, widget))
            }

            else -> addElement(createElement(type, widget))
        }
    }

    private fun showEditorGuide() {
        val guideView = EditorGuideView()
        val targetView = widgetAdapter?.getViewByPosition(
            rvWidgets, 0,
            R.id.ll_content_container
        )
        // The first list item may not be laid out yet. In that case no guide is shown.
        if (targetView == null) return
        guideView.setTargetView(targetView)
        guideView.setPopLocation(3)
        guideView.setPopText("双击可对组件内的文本，图片，\n表单等进行更多设置。")
        guideView.setArrowPosition(3)
        guideView.setTargetViewDecoratorDrawer(RectTargetViewDecorator())
        guideView.setNextButtonText("好的")
        guideView.setOnNextButtonClickListener { v ->
            dismissGuideOnClick(
                guideView,
                v
            )
        }
        guideView.setBgColor(Color.TRANSPARENT)
        // Any exception from showing the fragment is swallowed, and the guide is simply not shown.
        try {
            guideView.show(supportFragmentManager, EditorGuideView::class.java.simpleName)
        } catch (e: Exception) {
        }
    }

    private var presenter2: AnimConfig? = null

    private fun startRootSlideAnimation() {
        if (presenter2 == null) presenter2 = AnimConfig()
        presenter2?.start(
            rlEditorRoot,
            120, -1, -1, object : AnimListener() {
                private var prevValue = 0
                private var curValue = 0
                // Acts only when the animated value changes. prevValue starts at 0, so a first
                // frame of 0 does nothing.
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    super.onAnimationUpdate(animation)
                    val value = animation.animatedValue as Int
                    curValue = value
                    if (prevValue != value) {
                        prevValue = value
                        // Back at zero: unlock the page again
                        if (value == 0) {
                            if (hasOpenPanel(this@FormEditorActivity) && canTouchScroll()) {
                                setPageLocked(false)
                                // Save is re-enabled only for accounts bound or related to a
                                // phone.
                                if (AccountManager.getInstance().isBindOrRelationPhone) {
                                    setSaveEnabled(this@FormEditorActivity, true)
                                }
                            }
                        }
                    }
                }
            })
    }

    private fun getFormStyle(): FormStyle? {
        // Only the first page carries the form style. A null or empty page list gives null.
        return pageList?.list?.takeIf { it.size > 0 }?.let { it[0].properties?.formStyle }
    }

    private var widgets = ArrayList<FormWidget>()

    private var selectedIndex = -1

    /**
     * True when the selected widget's bottom is within the threshold of the visible bottom edge.
     * Mode 2 uses expandedHeight and any other mode uses bottomBarHeight. Example at density 1:
     * pageHeight 1000, scrollY 200, bottom 1150 gives 50, which is under 106 but not under 36.
     * With no selected widget, bottom counts as 0.
     */
    private fun isNearBottom(mode: Int): Boolean {
        val bottom = selectedWidget?.getmBottom() ?: 0
        val threshold = if (mode == 2) expandedHeight else bottomBarHeight
        return CrashReport2.pageHeight + lpl.scrollY - bottom < threshold
    }

    /**
     * Clears the font (and its words) from every text element whose fontFamily matches the
     * font_family of an unshelved item. Elements with no css or an empty fontFamily are skipped,
     * so an empty name never matches.
     */
    private fun clearUnshelvedFontFamilies(dataBeans: ArrayList<CopyrightGoodsInfo>) {
        // Pass 1: list widgets. setElement pushes the changed bean back so the widget redraws.
        for (widget in widgets) {
            val bean = widget.elementBean
            if (bean == null || !bean.isTextWidget || bean.css == null) continue
            val fontFamily = bean.css.fontFamily
            if (TextUtils.isEmpty(fontFamily)) continue
            for (info in dataBeans) {
                if (info.productTypeMap == null) continue
                if (fontFamily == info.productTypeMap.font_family) {
                    bean.css.fontFamily = null
                    if (bean.properties != null) bean.properties.words = null
                    widget.setElement(bean)
                }
            }
        }
        // Pass 2: extra elements have no view here, so only their beans are changed.
        for (bean in extraElements) {
            if (!bean.isTextWidget || bean.css == null) continue
            val fontFamily = bean.css.fontFamily
            if (TextUtils.isEmpty(fontFamily)) continue
            for (info in dataBeans) {
                if (info.productTypeMap == null) continue
                if (fontFamily == info.productTypeMap.font_family) {
                    bean.css.fontFamily = null
                    if (bean.properties != null) bean.properties.words = null
                }
            }
        }
        // Pass 3: widgets placed directly on the page. Only BaseWidget children that have an
        // element are looked at.
        for (i in 0 until pageWidget.childCount) {
            val child = pageWidget.getChildAt(i)
            if (child !is BaseWidget) continue
            val bean = child.element ?: continue
            if (!bean.isTextWidget || bean.css == null) continue
            val fontFamily = bean.css.fontFamily
            if (TextUtils.isEmpty(fontFamily)) continue
            for (info in dataBeans) {
                if (info.productTypeMap == null) continue
                if (fontFamily == info.productTypeMap.font_family) {
                    bean.css.fontFamily = null
                    child.element = bean
                    if (bean.properties != null) bean.properties.words = null
                }
            }
        }
    }

    private fun updateFormMenu(widget: FormWidget) {
        // Type "7" and the long-page head title and description use the text menu. Every other
        // type hides it.
        if (widget.type == "7" || widget.type == "lpHeadFormTitle" || widget.type == "lpHeadFormDes") {
            formMenuText.setWidget(widget)
            if (formMenuText.visibility == View.GONE) {
                formMenuText.show()
                hideFloatParent()
            }
            rvWidgets.scrollToPosition(selectedIndex)
        } else {
            formMenuText.setWidget(null)
            if (formMenuText.visibility == View.VISIBLE) {
                formMenuText.hide()
                updateFloatViews()
            }
        }
        val view = this
        // onBaseWidgetLp runs 300 ms after the menu is shown or hidden.
        ViewUtils.postDelayed(300L) { onBaseWidgetLp(view, widget) }
    }

    private fun fadeOutCopyrightLayout() {
        val currentCopyright = copyright
        if (currentCopyright != null
            && currentCopyright.fontList != null && !currentCopyright.fontList.isEmpty()
            || currentCopyright != null && currentCopyright.musicList != null && !currentCopyright.musicList.isEmpty()
        ) {
            fadingLayout.startFadeOutAnimation()
        }
    }

    private fun showBuySmsDialog() {
        val buySmsFragment = BuySmsFragment()
        buySmsFragment.setPayCallback(object : PayResultCallback {
            // Saves the form on any pay result. The returned data is not checked.
            override fun onPayResult(data: JSONObject?) {
                saveForm(this@FormEditorActivity)
            }
        })
        val args = Bundle()
        args.putString("sms_type", "28")
        args.putInt("product_type", 11)
        buySmsFragment.arguments = args
        buySmsFragment.show(supportFragmentManager, BuySmsFragment.getFragmentTag())
    }

    private fun showMaterialUnshelvedDialog(copyright: Copyright) {
        // Any dialog already added is dismissed first, so only one unshelved dialog is on screen
        // at a time.
        if (unshelvedDialog != null && unshelvedDialog!!.isAdded) {
            unshelvedDialog!!.dismiss()
        }
        unshelvedDialog = MaterialUnshelvedDialogFragment()
        unshelvedDialog!!.setCopyright(copyright)
        unshelvedDialog!!.setBatchResetCallback { list -> resetUnshelvedFonts(this, list) }
        unshelvedDialog!!.setMusicActionCallback { music, actionType ->
            setCopyrightGoods(
                this, music
            )
            // Action type 1 reloads the whole editor. Any other type applies the chosen goods in
            // place.
            if (actionType == 1) {
                reloadEditor(this)
            } else {
                applyCopyrightGoods(this, music, "", null, 0)
            }
        }
        unshelvedDialog!!.setReplaceCallback { goodsInfo ->
            setPendingCopyrightGoods(
                this, goodsInfo
            )
            replaceCopyrightGoods(this)
        }
        unshelvedDialog!!.show(supportFragmentManager, MaterialUnshelvedDialogFragment.getFragmentTag())
    }

    private fun refreshCurrentWidget() {
        val widget = currentWidget
        // No-op when no widget is current.
        if (widget != null) openLongPicturePicker(widget)
    }

    /**
     * Builds an image element tied to the first page and scene when those ids exist, adds it to
     * the editor, and returns it.
     */
    private fun createImageElement(imageInfo: ImageInfo, url: String?): ElementBean {
        val widget = FormWidgetFactory.createElementBean(FormWidgetType.TYPE_IMAGE)
        widget.imageInfo = imageInfo
        getCurrentSceneId()?.let { widget.sceneId = it }
        getCurrentPageId()?.let { widget.pageId = it }
        val properties = widget.properties
        properties.src = url
        properties.originSrc = url
        val style = properties.imgStyle
        style.setMarginTop(0)
        style.setMarginLeft(0)
        style.setWidth(320)
        // Width is fixed at 320 and height follows the aspect ratio. For example, a ratio of 1.6
        // gives 320 x 200. css gets the same size as imgStyle.
        style.height = (320f / imageInfo.widthHeightRatio).toInt()
        // Animations are taken from currentWidget, which may be null.
        properties.anim = getWidgetAnimations(currentWidget)
        val css = widget.css
        css.width = 320
        css.height = (320f / imageInfo.widthHeightRatio).toInt()
        addElement(widget)
        return widget
    }

    private fun showOpenCoverHint() {
        // The hint is shown at most once. It is skipped when the cover switch is already on.
        if (PreferenceUtils.getCommBoolean("form_cover_hint_shown", false)) return
        if (switchOpenCover.isChecked) return
        llOpenCoverHint.visibility = View.VISIBLE
        // The flag is saved as soon as the hint appears, so closing the editor early still counts
        // as shown.
        PreferenceUtils.putCommBoolean("form_cover_hint_shown", true)
        val view = this
        // The hint hides itself after 3 seconds.
        ViewUtils.postDelayed(3000L) { hideOpenCoverHint(view) }
    }

    /**
     * Copies only visual css (alignment, colours, background, border, shadow, transform) and
     * animations. The target keeps its own content, size and position. A null source, or a null
     * css or properties on either side, skips that half.
     */
    private fun copyStyleFrom(target: ElementBean, source: ElementBean?) {
        val targetCss = target.css
        if (targetCss != null && source != null) {
            val sourceCss = source.css
            if (sourceCss != null) {
                targetCss.textAlign = sourceCss.textAlign
                targetCss.textDecoration = sourceCss.textDecoration
                targetCss.fontWeight = sourceCss.fontWeight
                targetCss.fontFamily = sourceCss.fontFamily
                targetCss.color = sourceCss.color
                targetCss.backgroundColor = sourceCss.backgroundColor
                targetCss.backgroundImage = sourceCss.backgroundImage
                targetCss.backgroundPosition = sourceCss.backgroundPosition
                targetCss.backgroundRepeat = sourceCss.backgroundRepeat
                targetCss.backgroundSize = sourceCss.backgroundSize
                targetCss.opacity = sourceCss.opacity
                targetCss.borderWidth = sourceCss.borderWidth
                targetCss.borderStyle = sourceCss.borderStyle
                targetCss.borderRadius = sourceCss.borderRadius
                targetCss.borderRadiusPerc = sourceCss.borderRadiusPerc
                targetCss.borderColor = sourceCss.borderColor
                targetCss.borderTopLeftRadius = sourceCss.borderTopLeftRadius
                targetCss.borderTopRightRadius = sourceCss.borderTopRightRadius
                targetCss.borderBottomLeftRadius = sourceCss.borderBottomLeftRadius
                targetCss.borderBottomRightRadius = sourceCss.borderBottomRightRadius
                targetCss.boxShadow = sourceCss.boxShadow
                targetCss.boxShadowDirection = sourceCss.boxShadowDirection
                targetCss.boxShadowSize = sourceCss.boxShadowSize
                targetCss.transform = sourceCss.transform
            }
        }
        val targetProperties = target.properties
        if (targetProperties != null && source != null) {
            val sourceProperties = source.properties
            if (sourceProperties != null) {
                targetProperties.anim = sourceProperties.anim
            }
        }
    }

    private fun getCurrentPageId(): Long? {
        // Page id of the first page. Null when there are no pages.
        return pageList?.list?.takeIf { it.size > 0 }?.get(0)?.id
    }

    /**
     * The image info is a fixed 500 x 500 at origin. The url comes from the "path" extra, which is
     * null when the intent is null.
     */
    private fun addImageFromIntent(data: Intent?) {
        val imageInfo = ImageInfo()
        imageInfo.width = 500
        imageInfo.height = 500
        imageInfo.imageWidth = 500
        imageInfo.imageHeight = 500
        imageInfo.left = 0
        imageInfo.top = 0
        createImageElement(imageInfo, data?.getStringExtra("path"))
    }

    companion object {
        /**
         * Converted from dp to px once, when the class is first loaded.
         */
        private var expandedHeight: Int = ViewUtils.dpToPx(106)

        private var bottomBarHeight: Int = ViewUtils.dpToPx(36)
    }
}
