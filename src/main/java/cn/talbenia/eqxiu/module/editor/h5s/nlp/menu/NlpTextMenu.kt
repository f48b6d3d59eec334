/*
 * Edits one text element. Toolbar clicks either change the element's css directly (alignment,
 * bold, italic, underline) or open one of four sub-menus: font, color/size/spacing, animation, and
 * corner/border. Each sub-menu is loaded from the element before it is shown, and its callbacks
 * write back into mElement before pushing the change to baseWidget. Each sync step stores a deep
 * copy in originElement, and cancel restores from it. elementDataRecorded lets
 * textWidgetElementChangedCallback fire only once per bound widget. Font confirm asks the
 * member-product service and may open a purchase tip, then a VIP dialog.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.menu

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import app.api2.AppApiService
import app.callback2.Retryable
import app.net.ApiClient
import app.net.JsonCallback
import app.res4.AnimRes
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.router.RouterUtils
import app.util.ColorValue
import app.util.Logger
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.vip.hint.BuyMaterialTipDialogFragment
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.lib.editor.common.menu.ColorFontSpaceMenu
import cn.talbenia.eqxiu.lib.editor.common.menu.CornerBorderMenu
import cn.talbenia.eqxiu.module.editor.h5s.common.BaseNlpMenu
import cn.talbenia.eqxiu.module.editor.h5s.common.H5FontMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationTypes
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.StyledTextWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.TextWidget
import org.json.JSONObject

/**
 * NLP 文字元素菜单，字体/字号/颜色/对齐/样式/边框/动画/链接/拨打电话
 */
class NlpTextMenu(
    context: Context,
    attrs: AttributeSet,
) : BaseNlpMenu(context, attrs), View.OnClickListener, BaseMenuView.CancelListener,
    BaseMenuView.ConfirmListener, Retryable {

    /**
     * All lateinit views and sub-menus are assigned in getContentView. Reading any of them before
     * that call throws UninitializedPropertyAccessException.
     */
    lateinit var llFont: View
    lateinit var llColor: View
    lateinit var llFontSize: View
    lateinit var llAnim: View
    lateinit var llBorder: View
    lateinit var llLink: View
    lateinit var llPhone: View
    lateinit var ivAlignmentLeft: ImageView
    lateinit var ivAlignmentMiddle: ImageView
    lateinit var ivAlignmentRight: ImageView
    lateinit var ivAlignmentJustify: ImageView
    lateinit var ivStyleBold: View
    lateinit var ivStyleUnderline: View
    lateinit var ivStyleItalic: View
    lateinit var ivLineSpace: View
    /**
     * The four sub-menus live inside the inflated layout. refreshMenus closes them when this menu
     * hides.
     */
    lateinit var menuColorSizeSpace: ColorFontSpaceMenu
    lateinit var menuAnimation: AnimationMenu
    lateinit var menuFont: H5FontMenu
    lateinit var menuCornerBorder: CornerBorderMenu

    /**
     * Holds the last font chosen, set by applySelectedFont or the font menu's
     * selectedFontCallback. Its id is sent by onConfirm and passed as product_id by onRetry.
     */
    var font: Font? = null

    /**
     * Link and phone clicks are only forwarded through this interface; this menu does no link or
     * phone editing itself.
     */
    interface TextMenuCallback {
        fun onPhoneClick()

        fun onLinkClick()
    }

    companion object

    /**
     * When null, the link and phone buttons do nothing.
     */
    var textMenuCallback: TextMenuCallback? = null

    /**
     * Called from the font menu's selection callback with the chosen font, which may be null.
     */
    var fontCopyrightCallback: ((Font?) -> Unit)? = null

    /**
     * Guards recordOriginElement. onWidgetBound resets it, so the change callback fires at most
     * once per bound widget.
     */
    var elementDataRecorded = false

    override fun getMenuType(): String = "text"

    override fun getMenuHeight(): Int = 1

    /**
     * Also hides any open sub-menu, so none stays on screen after this menu closes.
     */
    override fun hide() {
        super.hide()
        refreshMenus()
    }

    /**
     * Inflates without attaching to this view and returns the root. Every field is looked up first
     * because bindMenus and bindClickListeners use them.
     */
    override fun getContentView(): View {
            val root = LayoutInflater.from(context).inflate(LayoutIds.menu_nlp_text, this, false)
            llFont = root.findViewById(ViewIds.ll_font)
            llColor = root.findViewById(ViewIds.ll_color)
            llFontSize = root.findViewById(ViewIds.ll_font_size)
            llAnim = root.findViewById(ViewIds.ll_anim)
            llBorder = root.findViewById(ViewIds.ll_border)
            llLink = root.findViewById(ViewIds.ll_link)
            llPhone = root.findViewById(ViewIds.ll_phone)
            ivAlignmentLeft = root.findViewById(ViewIds.iv_alignment_left)
            ivAlignmentMiddle = root.findViewById(ViewIds.iv_alignment_middle)
            ivAlignmentRight = root.findViewById(ViewIds.iv_alignment_right)
            ivAlignmentJustify = root.findViewById(ViewIds.iv_alignment_justify)
            ivStyleBold = root.findViewById(ViewIds.iv_style_bold)
            ivStyleUnderline = root.findViewById(ViewIds.iv_style_underline)
            ivStyleItalic = root.findViewById(ViewIds.iv_style_italic)
            ivLineSpace = root.findViewById(ViewIds.iv_line_space)
            menuColorSizeSpace = root.findViewById(ViewIds.menu_color_size_space)
            menuAnimation = root.findViewById(ViewIds.menu_animation)
            menuFont = root.findViewById(ViewIds.menu_font)
            menuCornerBorder = root.findViewById(ViewIds.menu_corner_border)
            bindMenus()
            bindClickListeners()
            return root
        }

    /**
     * Calls hide only on sub-menus that are currently visible.
     */
    private fun refreshMenus() {
        listOf<BaseMenuView>(
            menuFont,
            menuAnimation,
            menuColorSizeSpace,
            menuCornerBorder,
        ).forEach { menu ->
            if (menu.visibility == View.VISIBLE) {
                menu.hide()
            }
        }
    }

    /**
     * Runs when a new widget is bound. It clears the recorded flag, then pushes the element's
     * state into the toolbar icons and every sub-menu. Each sync call takes a fresh snapshot, so
     * originElement ends up as a copy made by the last one.
     */
    override fun onWidgetBound() {
        elementDataRecorded = false
        syncAlignmentIcons()
        updateStyleToggles()
        syncColorSizeMenu()
        syncAnimationMenu()
        menuFont.saveRecentFont()
        syncFontMenu()
        syncCornerBorderMenu()
    }

    private fun showFontMenu() {
        syncFontMenu()
        // The same product type, 10, is sent as product_type in the VIP bundle built by onRetry.
        menuFont.productType = 10
        // An empty string is passed when no element is bound.
        menuFont.content = mElement?.content ?: ""
        menuFont.show()
    }

    /**
     * Tab indexes come from onClick: 0 for color, 1 for font size, 2 for line spacing.
     */
    private fun showColorSizeMenu(tab: Int) {
        syncColorSizeMenu()
        menuColorSizeSpace.clickTab(tab)
        menuColorSizeSpace.show()
    }

    private fun showBorderMenu() {
        syncCornerBorderMenu()
        // Opens on tab 1. The tab listener set in bindCornerBorderMenu refreshes the corner
        // maximum only for tab 2.
        menuCornerBorder.clickTab(1)
        menuCornerBorder.show()
    }

    private fun showAnimationMenu() {
        syncAnimationMenu()
        menuAnimation.show()
    }

    /**
     * The snapshot is taken first, so cancelling restores the state from when the menu opened.
     * fontType is set even when the element has no css.
     */
    private fun syncFontMenu() {
        snapshotElement()
        menuFont.fontType = "ttf"

        val css = mElement?.css ?: return
        menuFont.originFontFamily = css.fontFamily
    }

    private fun syncColorSizeMenu() {
        snapshotElement()
        // The color is reset to an empty string when css or color is missing. Size and spacing are
        // only set when css exists.
        val element = mElement ?: return
        menuColorSizeSpace.setTextColor(element.css?.color ?: "")
        element.css?.run {
            menuColorSizeSpace.setFontSize(NumberParser.parsePixels(fontSize))
            menuColorSizeSpace.setLineSpace(NumberParser.parsePixels(lineHeight))
            // letterSpacing is stored as a fraction and shown multiplied by 100.
            // onWordSpaceChanged divides by 100 when writing back: a menu value of 5 becomes
            // "0.05".
            menuColorSizeSpace.setWordSpace(NumberParser.parsePixels(letterSpacing) * 100)
        }
    }

    private fun syncAnimationMenu() {
        snapshotElement()

        // With no widget or no animation, the menu gets the defaults: empty type, direction -1,
        // duration 1.2, delay 0.
        var animType: String
        var animDirection: Int
        var animDuration: Float
        var animDelay: Float
        val widget = this.baseWidget
        if (widget != null && widget.hasAnimation()) {
            val firstAnim = widget.getFirstAnim()
            animType = firstAnim.localAnimType ?: ""
            // A missing direction maps to -1, the same value as the no-animation default.
            animDirection = firstAnim.direction ?: -1
            animDuration = firstAnim.duration.toFloat()
            animDelay = firstAnim.delay.toFloat()
        } else {
            animType = ""
            animDirection = -1
            animDuration = 1.2f
            animDelay = 0f
        }

        menuAnimation.setAnimConfig(animType, animDirection, animDuration, animDelay)
    }

    private fun syncCornerBorderMenu() {
        snapshotElement()

        // The corner maximum is refreshed even when the element has no css, as long as a widget is
        // bound.
        updateCornerMaxValue()

        val css = mElement?.css ?: return
        menuCornerBorder.setSelectedBgColor(css.backgroundColor ?: "")
        menuCornerBorder.setBorderWidth(NumberParser.parsePixels(css.borderWidth))
        // The border color goes through ColorValue and is handed to the menu as an RGB hex string;
        // a missing color starts from an empty string.
        menuCornerBorder.setBorderColor(ColorValue(css.borderColor ?: "").toRgbHexString())
        menuCornerBorder.setCornerSize(NumberParser.parsePixels(css.borderRadius))
    }

    /**
     * The corner slider's limit is half of the widget's smaller side. With no widget the previous
     * limit stays.
     */
    private fun updateCornerMaxValue() {
        val widget = this.baseWidget ?: return
        menuCornerBorder.bisCorner.changeMaxValue(widget.halfMinSize)
    }

    // region 工具栏事件

    private fun updateStyleToggles() {
        // A toggle shows as selected only on an exact string match, so a value such as "700" for
        // fontWeight shows bold as off.
        val css = mElement?.css ?: return
        ivStyleBold.isSelected = "bold" == css.fontWeight
        ivStyleItalic.isSelected = "italic" == css.fontStyle
        ivStyleUnderline.isSelected = "underline" == css.textDecoration
    }

    private fun syncAlignmentIcons() {
        val css = mElement?.css ?: return
        // Each alignment icon uses its selected drawable only when textAlign equals its own
        // keyword. A null or unknown value leaves all four unselected.
        val leftIc = if ("left" == css.textAlign) DrawableRes.ic_text_alignment_left_selected_new
        else DrawableRes.ic_text_alignment_left_unselected_new

        val middleIc = if ("center" == css.textAlign) DrawableRes.ic_text_alignment_middle_selected_new
            else DrawableRes.ic_text_alignment_middle_unselected_new

        val rightIc = if ("right" == css.textAlign) DrawableRes.ic_text_alignment_right_selected_new
            else DrawableRes.ic_text_alignment_right_unselected_new

        val justifyIc = if ("justify" == css.textAlign) DrawableRes.ic_text_alignment_justify_selected
            else DrawableRes.ic_text_alignment_justify_unselected

        ivAlignmentLeft.setImageResource(leftIc)
        ivAlignmentMiddle.setImageResource(middleIc)
        ivAlignmentRight.setImageResource(rightIc)
        ivAlignmentJustify.setImageResource(justifyIc)
    }

    /**
     * The original is recorded before the css is changed. The icons are refreshed even when there
     * is no css, and in that case syncAlignmentIcons returns early.
     */
    private fun setTextAlign(align: String) {
        recordOriginElement()

        val css = mElement?.css
        if (css != null) {
            css.textAlign = align
            syncBaseWidget()
        }
        syncAlignmentIcons()
    }

    private fun toggleBold() {
        recordOriginElement()

        val css = mElement?.css
        if (css != null) {
            // The new value comes from the icon's current selection, not from the css. A selected
            // icon writes "normal" and is then deselected, so the icon and the css flip together.
            css.fontWeight = if (ivStyleBold.isSelected) "normal" else "bold"
            ivStyleBold.isSelected = !ivStyleBold.isSelected
            syncBaseWidget()
        }
    }

    private fun toggleItalic() {
        recordOriginElement()

        val css = mElement?.css
        if (css != null) {
            css.fontStyle = if (ivStyleItalic.isSelected) "normal" else "italic"
            ivStyleItalic.isSelected = !ivStyleItalic.isSelected
            syncBaseWidget()
        }
    }

    private fun toggleUnderline() {
        recordOriginElement()

        val css = mElement?.css
        if (css != null) {
            // Underline is cleared by setting textDecoration to null rather than to a keyword.
            css.setTextDecoration(if (ivStyleUnderline.isSelected) null else "underline")
            ivStyleUnderline.isSelected = !ivStyleUnderline.isSelected
            syncBaseWidget()
        }
    }

    /**
     * TextWidget and StyledTextWidget receive the whole element through applyStyle. Any other
     * widget, or none, falls back to syncBaseWidget.
     */
    private fun notifyWidgetChanged() {
        val widget = this.baseWidget
        if (widget is TextWidget) {
            widget.applyStyle(mElement)
        } else if (widget is StyledTextWidget) {
            widget.applyStyle(mElement)
        } else {
            syncBaseWidget()
        }
    }

    /**
     * Does nothing without an element. Only the two text widget types get the element data; any
     * other widget is just refreshed.
     */
    private fun syncBaseWidget() {
        val element = mElement ?: return
        val widget = this.baseWidget
        if (widget is TextWidget) {
            widget.setViewData(element)
        } else if (widget is StyledTextWidget) {
            widget.setViewData(element)
        }
        widget?.refreshWidget()
    }

    // endregion 工具栏事件

    // region 动画

    private fun applyAnimation(animType: String, direction: Int, duration: Float, delay: Float) {
        // Builds properties and the anim list on demand and makes sure slot 0 holds an AnimSubBean
        // before the first animation is read.
        val widget = this.baseWidget ?: return

        if (widget.element?.properties == null) {
            widget.element?.properties = PropertiesBean()
        }
        if (widget.element?.properties?.anim == null) {
            widget.element?.properties?.anim = ArrayList()
        }
        // The right-hand check runs only when the list is non-empty, so index 0 exists there.
        if (widget.element?.properties?.anim?.isEmpty() == true || widget.element?.properties?.anim!![0] == null) {
            widget.element?.properties?.anim?.add(0, AnimSubBean())
        }

        // The first animation is read back from the widget, and the list is rebuilt to hold only
        // it, dropping any further entries.
        val firstAnim: AnimSubBean? = widget.getFirstAnim()

        widget.element?.properties?.anim?.let {
            it.clear()
            it.add(firstAnim)
        }

        // Move animations are stored with type "1"; every other type is stored exactly as the menu
        // passed it.
        if (AnimSubBean.checkIsMoveAnim(animType)) {
            firstAnim?.type = "1"
        } else {
            firstAnim?.type = animType
        }

        firstAnim?.direction = direction
        firstAnim?.duration = duration.toDouble()
        firstAnim?.delay = delay.toDouble()
        // Every animation applied here is set to a count of 1.
        firstAnim?.setCountNum(1)
    }

    // endregion 动画

    override fun onCancel() {
        // Serves as the cancel listener of all four sub-menus: the element goes back to its
        // snapshot but keeps its current size and position.
        undoElementChanges()
    }

    /**
     * Registered only as the font menu's confirm listener. The current font's id is sent, or 0
     * when no font is set.
     */
    override fun onConfirm() {
        ApiClient.getService(AppApiService::class.java)
            .dealMemberProduct(
                (if (font == null) 0 else font?.id)!!.toLong()
            )
            .enqueue(object : JsonCallback(null) {
                override fun onSuccess(reponse: JSONObject) {
                    val code = reponse.getInt("code")
                    val msg = reponse.optString("msg")
                    // Only code 990033 opens the purchase tip, with the server's msg; other codes
                    // are ignored. Errors while showing the tip are logged, not thrown.
                    if (code == 990033) {
                        try {
                            showBuyMaterialTip(msg)
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                    }
                }
            })
    }

    /**
     * This menu is handed to the purchase tip as its buy listener. The VIP dialog opens only when
     * the context is a BaseActivity.
     */
    override fun onRetry() {
        val buyVipDialogFragment = BuyVipDialogFragment()
        val bundle =
            bundleOf(
                "is_basic_vip_page" to true,
                "vip_dialog_rights_media_id" to "1396",
                "product_type" to 10,
                "benefit_id" to 110001
            )
        // product_id is added only when a font is set and its id is not -1.
        if (font != null && font?.id != -1) {
            bundle.putInt("product_id", font!!.id)
        }
        buyVipDialogFragment.arguments = bundle
        if (context is BaseActivity<*>) {
            buyVipDialogFragment.show(
                (context as BaseActivity<*>).supportFragmentManager,
                BuyVipDialogFragment.TAG
            )
        }
    }

    /**
     * Shows the purchase tip and then rolls the element back to its snapshot, the same way
     * undoElementChanges does.
     */
    fun showBuyMaterialTip(visitLimit: String?) {
        val dialog = BuyMaterialTipDialogFragment()
        val arguments = Bundle()
        arguments.putString("vip_visit_limit", visitLimit)
        dialog.arguments = arguments
        dialog.setBuyListener(this)
        if (context is BaseActivity<*>) {
            dialog.show(
                (context as BaseActivity<*>).supportFragmentManager,
                "buyMaterialTipDialogFragment"
            )
        }
        // The current size and position are copied into the snapshot first, so the rollback
        // restores style but leaves the element where it is.
        val originCss = originElement?.css
        if (originCss != null) {
            mElement?.css?.run {
                originCss.width = width
                originCss.height = height
                originCss.left = left
                originCss.top = top
            }
        }
        // After this, mElement and originElement share the same css and properties objects until
        // the next snapshot.
        mElement?.css = originElement?.css
        mElement?.properties = originElement?.properties

        syncBaseWidget()
    }

    // region 字体

    fun applySelectedFont(font: Font?) {
        this.font = font
        if (font != null && font.font_family != null) {
            menuFont.currFontFamily = font.font_family
            mElement?.css?.fontFamily = font.font_family
            syncBaseWidget()
            FontUtils.saveRecentH5Font(font)
        }
        menuFont.getFonts()
    }

    /**
     * Restores style and properties from originElement but keeps the live width, height, left and
     * top.
     */
    private fun undoElementChanges() {
        originElement?.css?.let {
            mElement?.css?.run {
                it.width = width
                it.height = height
                it.left = left
                it.top = top
            }
        }
        mElement?.css = originElement?.css
        mElement?.properties = originElement?.properties
        syncBaseWidget()
    }

    // endregion 字体

    // region 菜单事件

    private fun bindMenus() {
        // Run once from getContentView, after the sub-menu fields are assigned.
        bindColorSizeMenu()
        bindAnimationMenu()
        bindFontMenu()
        bindCornerBorderMenu()
    }

    private fun bindColorSizeMenu() {
        menuColorSizeSpace.eventCallback = object : ColorFontSpaceMenu.EventCallback {
            // Despite its name, this callback sets the text color in css.color.
            override fun onBgColorChanged(color: String) {
                recordOriginElement()
                mElement?.css?.color = color
                notifyWidgetChanged()
            }

            // Gradient changes are ignored for text.
            override fun onGradientColorChanged(begin: String?, end: String?) {}

            override fun onFontSizeChanged(fontSize: String) {
                recordOriginElement()
                // Font size is stored with a px suffix: "16" becomes "16px". Line height below is
                // stored as given.
                mElement?.css?.fontSize = "${fontSize}px"
                notifyWidgetChanged()
            }

            override fun onWordSpaceChanged(wordSpace: String) {
                recordOriginElement()
                mElement?.css?.letterSpacing = (wordSpace.toFloat() / 100).toString()
                notifyWidgetChanged()
            }

            override fun onLineSpaceChanged(lineSpace: String) {
                recordOriginElement()
                mElement?.css?.lineHeight = lineSpace
                notifyWidgetChanged()
            }
        }
        menuColorSizeSpace.cancelListener = this
    }

    private fun bindAnimationMenu() {
        menuAnimation.animationChangeListener = object : AnimationMenu.AnimationChangeListener {
            override fun onAnimationChanged(
                animType: String,
                direction: Int,
                duration: Float,
                delay: Float,
                isPreview: Boolean,
            ) {
                // A preview plays the animation on the widget, using 2 seconds when the duration
                // is 0 or less. Whether previewed or not, the values are then saved into the
                // element.
                if (isPreview) {
                    val widget = this@NlpTextMenu.baseWidget
                    if (widget != null) {
                        AnimationTypes.applyAnimation(
                            animType,
                            if (duration > 0f) duration else 2f,
                            delay,
                            widget
                        )
                    }
                }
                recordOriginElement()
                applyAnimation(animType, direction, duration, delay)
            }
        }
        menuAnimation.cancelListener = this
    }

    private fun bindFontMenu() {
        menuFont.fontSelectedCallback = {
            recordOriginElement()
            mElement?.css?.fontFamily = it?.font_family
            fontCopyrightCallback?.invoke(it)
            syncBaseWidget()
        }
        menuFont.cancelListener = this
        menuFont.confirmListener = this
        // Opens the font store route with editor type 4 and the element's text. The slide-in
        // transition is applied only when the context is a BaseActivity.
        menuFont.goFontMallCallback = {
            RouterUtils.buildPostcard("/materials/font/select").apply {
                withInt("from_editor_type", 4)
                withString("text_content", mElement?.content)
            }.navigation()
            if (context is BaseActivity<*>) {
                (context as BaseActivity<*>).overridePendingTransition(
                    AnimRes.base_slide_in_from_bottom,
                    0
                )
            }
        }
        // Only remembers the font for confirm and VIP handling; the element is not changed.
        menuFont.selectedFontCallback = {
            font = it
        }
    }

    private fun bindCornerBorderMenu() {
        // Caps the border width slider at 20.
        menuCornerBorder.setBorderSizeMax(20)
        // Switching to tab 2 refreshes the corner maximum, falling back to 1000 when no widget is
        // bound.
        menuCornerBorder.onTabSelectedListener = { tab ->
            if (tab.index == 2) {
                menuCornerBorder.bisCorner.changeMaxValue(
                    this@NlpTextMenu.baseWidget?.halfMinSize ?: 1000f
                )
            }
        }
        menuCornerBorder.eventCallback =
            object : CornerBorderMenu.CornerBorderCallback {
                // The border callbacks refresh the widget directly instead of going through
                // syncBaseWidget.
                override fun onBgColorChanged(color: String?) {
                    recordOriginElement()
                    mElement?.css?.backgroundColor = color
                    this@NlpTextMenu.baseWidget?.refreshWidget()
                }

                override fun onBorderWidthChanged(size: Float) {
                    recordOriginElement()
                    mElement?.css?.run {
                        borderWidth = size.toString()
                        // An empty border style is filled with "solid", as in the color and corner
                        // handlers below.
                        if (TextUtils.isEmpty(borderStyle)
                        ) {
                            borderStyle = "solid"
                        }
                    }
                    this@NlpTextMenu.baseWidget?.refreshWidget()
                }

                override fun onBorderColorChanged(color: String?) {
                    recordOriginElement()
                    mElement?.css?.let {
                        if (TextUtils.isEmpty(it.borderStyle)) {
                            it.borderStyle = "solid"
                        }
                        it.borderColor = color
                    }
                    this@NlpTextMenu.baseWidget?.refreshWidget()
                    // A color set while the border width parses to 0 is still stored, and the
                    // toast asks the user to set the border size first.
                    if (NumberParser.parsePixels(mElement?.css?.borderWidth) == 0f) {
                        ViewUtils.showToast("请先调整【边框大小】再设置颜色")
                    }
                }

                override fun onCornerSizeChanged(size: Float) {
                    recordOriginElement()
                    mElement?.css?.let {
                        if (TextUtils.isEmpty(it.borderStyle)) {
                            it.borderStyle = "solid"
                        }
                        // One size is written to the overall radius and to all four corners
                        // without a unit: 12 becomes "12.0".
                        it.borderRadius = "${size}"
                        it.borderTopLeftRadius = "${size}"
                        it.borderTopRightRadius = "${size}"
                        it.borderBottomLeftRadius = "${size}"
                        it.borderBottomRightRadius = "${size}"
                    }
                    this@NlpTextMenu.baseWidget?.refreshWidget()
                }
            }
        menuCornerBorder.cancelListener = this
    }

    // endregion 菜单事件

    // region 点击事件

    fun bindClickListeners() {
        llFont.setOnClickListener(this)
        llColor.setOnClickListener(this)
        llFontSize.setOnClickListener(this)
        llAnim.setOnClickListener(this)
        llBorder.setOnClickListener(this)
        // Link and phone are made visible on every bind, so hideLinkAndPhone must be called after
        // bindClickListeners to keep them hidden.
        llLink.visibility = VISIBLE
        llLink.setOnClickListener(this)
        llPhone.visibility = VISIBLE
        llPhone.setOnClickListener(this)
        ivAlignmentLeft.setOnClickListener(this)
        ivAlignmentMiddle.setOnClickListener(this)
        ivAlignmentRight.setOnClickListener(this)
        ivAlignmentJustify.setOnClickListener(this)
        ivStyleBold.setOnClickListener(this)
        ivStyleUnderline.setOnClickListener(this)
        ivStyleItalic.setOnClickListener(this)
        ivLineSpace.setOnClickListener(this)
    }

    fun hideLinkAndPhone() {
        llLink.visibility = GONE
        llPhone.visibility = GONE
    }

    /**
     * Passes the page's colors to the color menu; the list may be null.
     */
    fun setColorPalette(textColors: ArrayList<String>?) {
        menuColorSizeSpace.setPageColors(textColors)
    }

    /**
     * A deep copy, so later edits to mElement's fields do not reach the snapshot until a
     * reassignment shares the objects.
     */
    private fun snapshotElement() {
        originElement = SerializationUtils.deepCopy(mElement)
    }

    /**
     * Written by every sync step and read by undoElementChanges and showBuyMaterialTip.
     */
    var originElement: ElementBean? = null

    /**
     * Sends the live element before the first change of a binding; later calls return at once
     * until onWidgetBound clears the flag.
     */
    private fun recordOriginElement() {
        if (elementDataRecorded) {
            return
        }
        mElement?.let {
            textWidgetElementChangedCallback?.invoke(it)
        }
        elementDataRecorded = true
    }

    var textWidgetElementChangedCallback: ((ElementBean) -> Unit)? = null

    override fun onClick(v: View) {
        // Clicks that ViewUtils.fastClick flags are dropped.
        if (ViewUtils.fastClick()) {
            return
        }
        when (v.id) {
            ViewIds.iv_alignment_left -> {
                setTextAlign("left")
            }

            ViewIds.iv_alignment_middle -> {
                setTextAlign("center")
            }

            ViewIds.iv_alignment_right -> {
                setTextAlign("right")
            }

            ViewIds.iv_alignment_justify -> {
                setTextAlign("justify")
            }

            ViewIds.iv_style_bold -> {
                toggleBold()
            }

            ViewIds.iv_style_italic -> {
                //斜体
                toggleItalic()
            }

            ViewIds.iv_style_underline -> {
                //下划线
                toggleUnderline()
            }

            // Color, font size and line spacing all open the same sub-menu, on tabs 0, 1 and 2.
            ViewIds.ll_color -> {
                showColorSizeMenu(0)
            }

            ViewIds.ll_font_size -> {
                showColorSizeMenu(1)
            }

            ViewIds.iv_line_space -> {
                showColorSizeMenu(2)
            }

            ViewIds.ll_anim -> {
                showAnimationMenu()
            }

            ViewIds.ll_font -> {
                showFontMenu()
            }

            ViewIds.ll_border -> {
                showBorderMenu()
            }

            ViewIds.ll_link -> {
                //链接
                textMenuCallback?.onLinkClick()
            }

            ViewIds.ll_phone -> {
                //电话
                textMenuCallback?.onPhoneClick()
            }
        }
    }

    // endregion 点击事件
}
