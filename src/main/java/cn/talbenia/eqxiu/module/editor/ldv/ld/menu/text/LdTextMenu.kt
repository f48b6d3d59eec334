/*
 * Builds the text-formatting menu for a selected text or date element: alignment, bold, italic,
 * underline, vertical writing, font, art font, date format, color, size, spacing, border and
 * corner. Each edit follows the same path. The menu reads the shared mLdElement, calls
 * saveOriginOnce before the first change, writes the css or property field, and then asks
 * mLdWidget to redraw. Sub-menus are filled from the element each time they open, and each refresh
 * stores a deep copy in originLdElement so onCancel can roll styles back. getContentView must run
 * before any view field or goFontMallCallback is used, because those fields are lateinit.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ColorValue
import app.util.Logger
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.editor.common.menu.ColorFontSpaceMenu
import cn.talbenia.eqxiu.lib.editor.common.menu.CornerBorderMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorActivity
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.BaseLdMenu
import cn.talbenia.eqxiu.module.editor.menu.artfont.ArtFontMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.date.DateTypeMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.text.font.LdFontMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.text.LdTextWidget
import kotlin.math.abs

/**
 * Acts as the click listener for every button in the bar and as the cancel listener for all five
 * sub-menus, so cancelling any of them goes through onCancel.
 */
class LdTextMenu(context: Context, attrs: AttributeSet) : BaseLdMenu(context, attrs),
    View.OnClickListener, BaseMenuView.CancelListener {

    override fun getMenuType() = "text"

    override fun getMenuHeight() = 1

    lateinit var llArtText: LinearLayout
    lateinit var llDateType: LinearLayout
    lateinit var llFont: LinearLayout
    lateinit var llColor: LinearLayout
    lateinit var llFontSize: LinearLayout
    lateinit var llBorder: LinearLayout

    lateinit var ivTextOrientation: ImageView
    lateinit var ivAlignmentLeft: ImageView
    lateinit var ivAlignmentMiddle: ImageView
    lateinit var ivAlignmentRight: ImageView
    lateinit var ivAlignmentJustify: ImageView
    lateinit var ivStyleBold: ImageView
    lateinit var ivStyleUnderline: ImageView
    lateinit var ivStyleItalic: ImageView
    lateinit var ivLineSpace: ImageView

    lateinit var menuCornerBorder: CornerBorderMenu
    lateinit var menuColorSizeSpace: ColorFontSpaceMenu
    lateinit var menuFont: LdFontMenu
    lateinit var menuDateType: DateTypeMenu
    lateinit var menuArtFont: ArtFontMenu

    lateinit var ivKeyboard: ImageView

    /**
     * Receives the current element when the keyboard button is tapped; it is never called while
     * mLdElement is null.
     */
    var editTextCallback: ((LdElement) -> Unit)? = null
    /**
     * Receives the element, still unmodified, just before the first edit made after a widget
     * becomes selected; saveOriginOnce guards it.
     */
    var textWidgetElementChangedCallback: ((LdElement) -> Unit)? = null
    /**
     * Receives the chosen Font after a font change from the font menu; if no Font object came with
     * the choice, it gets one built from the family name alone.
     */
    var fontCopyrightCallback: ((Font) -> Unit)? = null

    /**
     * The setter forwards the value to menuFont, so assigning it before getContentView has bound
     * menuFont throws UninitializedPropertyAccessException.
     */
    var goFontMallCallback: (() -> Unit)? = null
        set(value) {
            field = value
            menuFont.goFontMallCallback = value
        }

    /**
     * Deep copy of the element made whenever a sub-menu is refreshed or the art-font menu opens;
     * onCancel restores css and property from it.
     */
    var originLdElement: LdElement? = null
    /**
     * True once the pre-edit snapshot has been handed out for the current widget; onWidgetChanged
     * clears it.
     */
    var elementDataRecorded = false

    private fun backupElement() {
        // A deep clone is needed because the edit handlers change mLdElement's css and property in
        // place, and a plain reference would change along with them.
        originLdElement = SerializationUtils.deepClone(mLdElement)
    }

    private fun saveOriginOnce() {
        // Only the first edit after a widget change reports the element; later edits on the same
        // widget return here, so the callback sees the state before any of them.
        if (elementDataRecorded) {
            return
        }
        mLdElement?.let {
            textWidgetElementChangedCallback?.invoke(it)
        }
        elementDataRecorded = true
    }

    override fun getContentView(): View {
        // Inflates without attaching (attachToRoot false) and returns the view for the base class
        // to place; views are bound before listeners because the listener list reads the lateinit
        // fields.
        val view = LayoutInflater.from(context).inflate(LayoutIds.menu_text_ld, this, false)
        bindViews(view)
        bindClickListeners()
        return view
    }

    override fun onWidgetChanged() {
        // Clears the snapshot flag so the next edit on the newly selected widget reports its
        // starting state again, then syncs icons and every sub-menu to the new element.
        elementDataRecorded = false
        updateVisibility()
        menuFont.saveRecentFontFamily()
        menuArtFont.resetSelection()
        refreshFontMenu()
        refreshDateTypeMenu()
        refreshCornerBorderMenu()
        refreshColorSizeSpaceMenu()
    }

    override fun onCancel() {
        // Copies the element's current size and position into the backup css first. Restoring that
        // css then reverts style changes while keeping the element where it now is, at its current
        // size.
        originLdElement?.css?.let { originCss ->
            mLdElement?.css?.let {
                originCss.width = it.width
                originCss.height = it.height
                originCss.left = it.left
                originCss.top = it.top
            }
        }
        mLdElement?.apply {
            css = originLdElement?.css
            property = originLdElement?.property
        }
        // Pushes the restored element back into the widget and shows the selection handles again.
        mLdWidget?.setElement(mLdElement)
        mLdWidget?.showHandles()
    }

    private fun bindViews(contentView: View) {
        llArtText = contentView.findViewById(ResourceIds.ll_art_text)
        llDateType = contentView.findViewById(ResourceIds.ll_date_type)
        llFont = contentView.findViewById(ResourceIds.ll_font)
        llColor = contentView.findViewById(ResourceIds.ll_color)
        llFontSize = contentView.findViewById(ResourceIds.ll_font_size)
        llBorder = contentView.findViewById(ResourceIds.ll_border)

        ivTextOrientation = contentView.findViewById(ResourceIds.iv_text_orientation)
        ivAlignmentLeft = contentView.findViewById(ResourceIds.iv_alignment_left)
        ivAlignmentMiddle = contentView.findViewById(ResourceIds.iv_alignment_middle)
        ivAlignmentRight = contentView.findViewById(ResourceIds.iv_alignment_right)
        ivAlignmentJustify = contentView.findViewById(ResourceIds.iv_alignment_justify)
        ivStyleBold = contentView.findViewById(ResourceIds.iv_style_bold)
        ivStyleUnderline = contentView.findViewById(ResourceIds.iv_style_underline)
        ivStyleItalic = contentView.findViewById(ResourceIds.iv_style_italic)
        ivLineSpace = contentView.findViewById(ResourceIds.iv_line_space)

        menuCornerBorder = contentView.findViewById(ResourceIds.menu_corner_border)
        menuColorSizeSpace = contentView.findViewById(ResourceIds.menu_color_size_space)
        menuFont = contentView.findViewById(ResourceIds.menu_font)
        menuDateType = contentView.findViewById(ResourceIds.menu_date_type)
        ivKeyboard = contentView.findViewById(ResourceIds.iv_keyboard)
        menuArtFont = contentView.findViewById(ResourceIds.menu_art_font_view)
    }

    private fun bindClickListeners() {
        // Every view here must already be bound by bindViews; touching an unbound lateinit field
        // throws.
        val clickViews = listOf(
            llArtText,
            llDateType,
            llFont,
            llColor,
            llFontSize,
            llBorder,
            ivTextOrientation,
            ivAlignmentLeft,
            ivAlignmentMiddle,
            ivAlignmentRight,
            ivAlignmentJustify,
            ivStyleBold,
            ivStyleUnderline,
            ivStyleItalic,
            ivLineSpace,
            ivKeyboard,
        )
        clickViews.forEach { it.setOnClickListener(this) }

        // Sub-menu callbacks are installed once, at inflation, and read mLdElement and mLdWidget
        // lazily when they fire, so they follow whichever widget is selected.
        initFontMenu()
        initDateTypeMenu()
        initCornerBorderMenu()
        initColorSizeSpaceMenu()
        initArtFontMenu()
    }

    override fun onClick(v: View) {
        // Taps that ViewUtils.isFastClick reports as too fast are dropped before dispatch.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            ResourceIds.iv_alignment_left -> setTextAlignment("left")
            ResourceIds.iv_alignment_middle -> setTextAlignment("center")
            ResourceIds.iv_alignment_right -> setTextAlignment("right")
            ResourceIds.iv_alignment_justify -> setTextAlignment("justify")
            ResourceIds.iv_style_bold -> toggleBold()
            ResourceIds.iv_style_italic -> toggleItalic()
            ResourceIds.iv_style_underline -> toggleUnderline()
            ResourceIds.iv_text_orientation -> toggleTextOrientation()
            ResourceIds.ll_border -> showCornerBorderMenu()
            // The indices pick the tab in the color/size/space menu: 0 for color, 1 for font size,
            // 2 for line spacing.
            ResourceIds.ll_color -> setColorSizeSpaceIndex(0)
            ResourceIds.ll_font_size -> setColorSizeSpaceIndex(1)
            ResourceIds.iv_line_space -> setColorSizeSpaceIndex(2)
            ResourceIds.ll_font -> showFontMenu()
            ResourceIds.ll_date_type -> showDateTypeMenu()
            ResourceIds.iv_keyboard -> invokeEditTextCallback()
            ResourceIds.ll_art_text -> showArtFontMenu()
        }
    }

    private fun showArtFontMenu() {
        // Backs up before the art-font menu opens so cancelling it restores the element from that
        // moment; resetSelection runs after show.
        backupElement()
        menuArtFont.show()
        menuArtFont.resetSelection()
    }

    fun setColorSizeSpaceIndexValue(index: Int) {
        // Passes the given value straight to the color/size/space menu's setFontSizeMax.
        menuColorSizeSpace.setFontSizeMax(index)
    }

    fun setColorPalette(colors: ArrayList<String>) {
        menuColorSizeSpace.setPageColors(colors)
    }

    private fun setColorSizeSpaceIndex(index: Int) {
        // Reloads the menu from the element before switching tabs, so it never shows values left
        // over from another widget.
        refreshColorSizeSpaceMenu()
        menuColorSizeSpace.clickTab(index)
        menuColorSizeSpace.show()
    }

    private fun showCornerBorderMenu() {
        refreshCornerBorderMenu()
        // Opens the corner/border menu on tab 1; tab 2 is the one whose slider maximum
        // initCornerBorderMenu adjusts.
        menuCornerBorder.clickTab(1)
        menuCornerBorder.show()
    }

    // 日期时间
    private fun showDateTypeMenu() {
        refreshDateTypeMenu()
        menuDateType.show()
    }

    // 字体菜单
    private fun showFontMenu() {
        refreshFontMenu()
        menuFont.show()
    }

    // 输入文本
    fun invokeEditTextCallback() {
        mLdElement?.let {
            editTextCallback?.invoke(it)
        }
    }

    private fun updateVisibility() {
        // A date widget is one whose type equals TYPE_DATE_WIDGET's value; a null element counts
        // as not a date widget.
        val isDateWidget = mLdElement != null && mLdElement!!.type == LdWidgetType.TYPE_DATE_WIDGET.value
        llDateType.visibility = if (isDateWidget) View.VISIBLE else View.GONE

        val isArtFont = mLdElement?.isArtText() == true
        llArtText.visibility = if (isArtFont) View.VISIBLE else View.GONE
        // If the newly selected element is not art text, an art-font menu still open from the
        // previous element is closed.
        if (!isArtFont && menuArtFont.visibility == View.VISIBLE) {
            menuArtFont.hide()
        }

        // Art text hides the underline button, and date widgets hide the keyboard button, so those
        // two edits cannot start from here for those elements.
        ivStyleUnderline.visibility = if (isArtFont) View.GONE else View.VISIBLE
        ivKeyboard.visibility = if (isDateWidget) View.GONE else View.VISIBLE
        
        // 非日期控件时隐藏日期类型菜单
        if (!isDateWidget) {
            menuDateType.visibility = View.GONE
        }

        updateAlignmentIcons()
        updateStyleStates()
    }

    private fun updateAlignmentIcons() {
        // Does nothing when the element or its css is null, so icons keep their previous images;
        // exactly one icon is selected only when textAlign is one of the four handled values.
        mLdElement?.css?.run {
            val alignmentLeftRes =
                if (textAlign == "left") DrawableRes.ic_text_alignment_left_selected_new else DrawableRes.ic_text_alignment_left_unselected_new
            val alignmentMiddleRes =
                if (textAlign == "center") DrawableRes.ic_text_alignment_middle_selected_new else DrawableRes.ic_text_alignment_middle_unselected_new
            val alignmentRightRes =
                if (textAlign == "right") DrawableRes.ic_text_alignment_right_selected_new else DrawableRes.ic_text_alignment_right_unselected_new
            val alignmentJustifyRes =
                if (textAlign == "justify") DrawableRes.ic_text_alignment_justify_selected else DrawableRes.ic_text_alignment_justify_unselected

            ivAlignmentLeft.setImageResource(alignmentLeftRes)
            ivAlignmentMiddle.setImageResource(alignmentMiddleRes)
            ivAlignmentRight.setImageResource(alignmentRightRes)
            ivAlignmentJustify.setImageResource(alignmentJustifyRes)
        }
    }

    private fun updateStyleStates() {
        mLdElement?.css?.run {
            // Selection state mirrors the css strings; the toggle methods below read these flags
            // rather than the css, so this sync must run whenever the element changes.
            ivStyleBold.isSelected = fontWeight == "bold"
            ivStyleItalic.isSelected = fontStyle == "italic"
            ivStyleUnderline.isSelected = textDecoration == "underline"
            ivTextOrientation.isSelected = writingMode == "vertical-rl"
        }
    }

    private fun setTextAlignment(align: String) {
        saveOriginOnce()
        mLdElement?.css?.run {
            textAlign = align
            // Justify sets the last line to left. For example, "justify" gives textAlignLast
            // "left", while "center" gives "center" for both fields.
            textAlignLast = if (align == "justify") "left" else align
            refreshWidget()
        }
        // Runs even when css is null, in which case the icons stay unchanged.
        updateAlignmentIcons()
    }

    private fun toggleBold() {
        saveOriginOnce()
        mLdElement?.css?.run {
            // The new value comes from the icon's selected flag: a selected icon means bold is on,
            // so the tap writes "normal" and clears the flag.
            fontWeight = if (ivStyleBold.isSelected) "normal" else "bold"
            ivStyleBold.isSelected = !ivStyleBold.isSelected
            refreshWidget()
        }
    }

    private fun toggleItalic() {
        saveOriginOnce()
        mLdElement?.css?.run {
            fontStyle = if (ivStyleItalic.isSelected) "normal" else "italic"
            ivStyleItalic.isSelected = !ivStyleItalic.isSelected
            refreshWidget()
        }
    }

    private fun toggleUnderline() {
        saveOriginOnce()
        mLdElement?.css?.run {
            // Turning underline off writes null rather than a "none" value.
            textDecoration = if (ivStyleUnderline.isSelected) null else "underline"
            ivStyleUnderline.isSelected = !ivStyleUnderline.isSelected
            refreshWidget()
        }
    }

    private fun toggleTextOrientation() {
        saveOriginOnce()
        mLdElement?.css?.run {
            // Switches between "vertical-rl" and "lr"; alignment icons are refreshed afterwards
            // because the element has been redrawn in the new mode.
            writingMode = if (ivTextOrientation.isSelected) "lr" else "vertical-rl"
            ivTextOrientation.isSelected = !ivTextOrientation.isSelected
            refreshWidget()
            updateAlignmentIcons()
        }
    }

    private fun refreshWidget() {
        // Full refresh that hands the whole element back to the widget; several size and color
        // handlers use applyStyle instead for LdTextWidget.
        mLdWidget?.setElement(mLdElement)
    }

    private fun refreshFontMenu() {
        backupElement()
        // Every refresh resets the font menu to "ttf" fonts and editor type 0 before giving it the
        // element's current family.
        menuFont.fontType = "ttf"
        menuFont.editorType = 0

        mLdElement?.run {
            css?.let { menuFont.originFontFamily = it.fontFamily }
        }
    }

    private fun refreshDateTypeMenu() {
        backupElement()
        
        mLdElement?.run {
            // Shows the element's property.content as the current date format; the date-type
            // callback writes the chosen format back into the same field.
            property?.let { menuDateType.currentDateType = it.content }
        }
    }

    private fun refreshCornerBorderMenu() {
        backupElement()

        // Sets the corner slider's maximum from the widget before loading values, so the stored
        // corner size is judged against the correct range.
        updateMaxCornerValue()

        mLdElement?.run {
            // 边框圆角
            css?.let {
                // Null background or border colors are passed as empty strings. Border width and
                // corner radius are parsed from pixel strings by NumberParser.
                menuCornerBorder.setSelectedBgColor(it.backgroundColor ?: "")
                menuCornerBorder.setBorderWidth(NumberParser.instance.parsePixels(it.borderWidth))
                menuCornerBorder.setBorderColor(ColorValue(it.borderColor ?: "").toRgbHexString())
            }
            property?.let { menuCornerBorder.setCornerSize(NumberParser.instance.parsePixels(it.borderRadius?.`val`)) }
        }
    }

    private fun refreshColorSizeSpaceMenu() {
        backupElement()
        mLdElement?.run {
            // Gradient art text shows its two gradient colors; any other element shows its single
            // css color, or an empty string when none is set.
            if (isArtGradientText()) {
                val colors = property?.gradient?.colors
                menuColorSizeSpace.showGradientPanel(colors?.color0, colors?.color1)
            } else {
                menuColorSizeSpace.setTextColor(css?.color ?: "")
            }

            css?.let {
                menuColorSizeSpace.setFontSize(NumberParser.instance.parsePixels(it.fontSize))
                menuColorSizeSpace.setLineSpace(NumberParser.instance.parsePixels(it.lineHeight))
                menuColorSizeSpace.setWordSpace(NumberParser.instance.parsePixels(it.letterSpacing))
            }
        }
    }

    private fun initFontMenu() {
        menuFont.fontSelectedCallback = setFontSelectedCallback@{ fontFamily, font ->
            if (mLdElement?.css?.fontFamily == fontFamily) {
                return@setFontSelectedCallback
            }
            saveOriginOnce()
            // Clears property.words before the new family is applied.
            mLdElement?.property?.words?.clear()
            mLdWidget?.editCssAndRefresh { this.fontFamily = fontFamily }
            if (font == null) {
                fontCopyrightCallback?.invoke(Font().apply {
                    font_family = fontFamily
                })
            } else {
                fontCopyrightCallback?.invoke(font)
            }
        }
        menuFont.setCancelListener(this)
    }

    private fun initDateTypeMenu() {
        menuDateType.dateTypeSelectedCallback = { dateType ->
            saveOriginOnce()
            mLdElement?.run {
                property?.let {
                    it.content = dateType
                    mLdWidget?.setElement(mLdElement)
                }
            }
        }
        menuDateType.setCancelListener(this)
    }

    private fun initCornerBorderMenu() {
        menuCornerBorder.onTabSelectedListener = { tab ->
            if (tab.index == 2) {
                // When tab 2 is selected, the corner slider maximum is reset to the widget's
                // effective radius, or 1000 when no widget is selected.
                menuCornerBorder.bisCorner.changeMaxValue(mLdWidget?.getEffectiveRadius() ?: 1000f)
            }
        }
        menuCornerBorder.setEventCallback(object : CornerBorderMenu.CornerBorderCallback {
            override fun onBgColorChanged(color: String?) {
                // Colors that isSameStyleValue judges equal are ignored, so redundant picks take
                // no snapshot and cause no redraw.
                if (isSameStyleValue(mLdElement?.css?.backgroundColor, color)) {
                    return
                }
                saveOriginOnce()
                mLdWidget?.applyBackgroundColor(color)
            }

            override fun onCornerSizeChanged(cornerSize: Float) {
                // Values within 0.1 px of the stored radius are treated as unchanged. For example,
                // a slider value of 12.05 against a stored "12px" returns early.
                if (abs(cornerSize - NumberParser.instance.parsePixels(mLdElement?.property?.borderRadius?.`val`)) < 0.1) {
                    return
                }
                saveOriginOnce()
                mLdWidget?.editBorderRadius {
                    // The radius is stored as a pixel string, e.g. 8.0 becomes "8.0px".
                    `val` = "${cornerSize}px"
                }
            }

            override fun onBorderWidthChanged(borderWidth: Float) {
                if (abs(borderWidth - NumberParser.instance.parsePixels(mLdElement?.css?.borderWidth)) < 0.1) {
                    return
                }
                saveOriginOnce()
                mLdWidget?.applyBorderWidth(borderWidth)
            }

            override fun onBorderColorChanged(color: String?) {
                // Border color has no equality check, so every pick takes the snapshot and applies
                // the color.
                saveOriginOnce()
                mLdWidget?.applyBorderColor(color)
                // 提示用户设置了颜色，需要设置边框大小才行
                if (NumberParser.instance.parsePixels(mLdElement?.css?.borderWidth) == 0F) {
                    ViewUtils.showToast("请先调整【边框大小】再设置颜色")
                }
            }
        })
        menuCornerBorder.setCancelListener(this)
    }

    private fun initColorSizeSpaceMenu() {
        menuColorSizeSpace.setEventCallback(object : ColorFontSpaceMenu.EventCallback {
            override fun onFontSizeChanged(size: String) {
                val curFontSize = NumberParser.instance.parsePixels(mLdElement?.css?.fontSize)
                // Input that is not a number parses as 0, then goes through the same 0.1 px test.
                // For example, "24" against a stored "24px" gives a difference of 0 and returns
                // early.
                if (abs((size.toFloatOrNull() ?: 0F) - curFontSize) < 0.1) {
                    return
                }
                saveOriginOnce()
                // For LdTextWidget the css is edited in place and applyStyle redraws only the
                // style. Other widgets go through editCssAndRefresh.
                if (mLdWidget is LdTextWidget) {
                    mLdElement?.css?.fontSize = "${size}px"
                    (mLdWidget as? LdTextWidget)?.applyStyle(mLdElement)
                } else {
                    mLdWidget?.editCssAndRefresh { fontSize = "${size}px" }
                }
                // Posting defers showHandles to a later pass on the view's message queue, after
                // the style change has been handled.
                post { mLdWidget?.showHandles() }
            }

            override fun onBgColorChanged(color: String) {
                // Despite the name, this handler sets the text color (css.color), not the
                // background.
                if (isSameStyleValue(mLdElement?.css?.color, color)) {
                    return
                }
                saveOriginOnce()
                if (mLdWidget is LdTextWidget) {
                    mLdElement?.css?.color = color
                    (mLdWidget as? LdTextWidget)?.applyStyle(mLdElement)
                } else {
                    mLdWidget?.editCssAndRefresh { this.color = color }
                }
            }

            override fun onLineSpaceChanged(lineHeight: String) {
                val curLineHeight = NumberParser.instance.parsePixels(mLdElement?.css?.lineHeight)
                if (abs((lineHeight.toFloatOrNull() ?: 0F) - curLineHeight) < 0.1) {
                    return
                }
                saveOriginOnce()
                if (mLdWidget is LdTextWidget) {
                    // Line height is stored exactly as given, with no "px" suffix, unlike font
                    // size and letter spacing.
                    mLdElement?.css?.lineHeight = lineHeight
                    (mLdWidget as? LdTextWidget)?.applyStyle(mLdElement)
                } else {
                    mLdWidget?.editCssAndRefresh { this.lineHeight = lineHeight }
                }
                mLdWidget?.showHandles()
            }

            override fun onGradientColorChanged(startColor: String?, endColor: String?) {
                saveOriginOnce()
                // Only existing gradient colors are overwritten; a non-gradient element has no
                // gradient here, so nothing changes before the redraw.
                mLdElement?.property?.gradient?.colors?.run {
                    color0 = startColor
                    color1 = endColor
                }
                mLdWidget?.setElement(mLdElement)
            }

            override fun onWordSpaceChanged(wordSpace: String) {
                val curWordSpace = NumberParser.instance.parsePixels(mLdElement?.css?.letterSpacing)
                if (abs((wordSpace.toFloatOrNull() ?: 0F) - curWordSpace) < 0.1) {
                    return
                }
                saveOriginOnce()
                if (mLdWidget is LdTextWidget) {
                    // Letter spacing is written with a "px" suffix, e.g. "2" becomes "2px".
                    mLdElement?.css?.letterSpacing = "${wordSpace}px"
                    (mLdWidget as? LdTextWidget)?.applyStyle(mLdElement)
                } else {
                    mLdWidget?.editCssAndRefresh { letterSpacing = "${wordSpace}px" }
                }
                mLdWidget?.showHandles()
            }
        })
        menuColorSizeSpace.setCancelListener(this)
    }

    private fun updateMaxCornerValue() {
        // Without a selected widget, the slider keeps its previous maximum.
        val widget = mLdWidget ?: return
        menuCornerBorder.bisCorner.changeMaxValue(widget.getEffectiveRadius())
    }

    override fun onReset() {
        val list = listOf(
            menuFont,
            menuDateType,
            menuCornerBorder,
            menuColorSizeSpace,
            menuArtFont,
        )
        // Hides only the sub-menus that are visible.
        for (view in list) {
            if (view.visibility == View.VISIBLE) {
                view.hide()
            }
        }
    }

    private fun initArtFontMenu() {
        menuArtFont.eventCallback = object : ArtFontMenu.EventCallback {

            override fun onFontSelected(bean: ArtFontBean) {
                saveOriginOnce()
                (context as? LdEditorActivity)?.applyArtFont(bean)
            }

            override fun onViewAttached() {
                // The art-font menu closes both when its view is attached and when it is detached.
                menuArtFont.hide()
            }

            override fun onViewDetached() {
                menuArtFont.hide()
            }
        }
        menuArtFont.setCancelListener(this)
    }

    private fun isSameStyleValue(oldValue: String?, newValue: String?): Boolean {
        // Equal strings, including two nulls, match at once. Otherwise both strings are parsed as
        // colors, and a parse failure is logged and counts as different.
        if (oldValue == newValue) {
            return true
        }
        try {
            val color1 = ColorValue(oldValue)
            val color2 = ColorValue(newValue)
            // Colors match when their RGB hex strings are equal and their alpha values differ by
            // less than 6, e.g. alphas 250 and 255 match but 249 and 255 do not.
            if (color1.toRgbHexString() == color2.toRgbHexString() && abs(color1.bgrAlpha - color2.bgrAlpha) < 6) {
                return true
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return false
    }

    /**
     * 应用字体并更新相关信息
     */
    fun applyFont(font: Font?) {
        if (font?.font_family != null) {
            // Picking the font already in use only refreshes the font list; nothing is snapshotted
            // or redrawn.
            if (mLdElement?.css?.fontFamily == font.font_family) {
                menuFont.getFonts()
                return
            }
            saveOriginOnce()
            menuFont.currFontFamily = font.font_family
            // Matches the font-menu path by clearing property.words before the family changes,
            // then records the font as recently used.
            mLdElement?.property?.words?.clear()
            mLdElement?.css?.fontFamily = font.font_family
            refreshWidget()
            FontUtils.saveRecentLdFont(font)
        }
        // 重新获取字体列表
        menuFont.getFonts()
    }
}
