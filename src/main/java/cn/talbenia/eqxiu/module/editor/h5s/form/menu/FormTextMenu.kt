/*
 * Drives a bottom menu that edits one text form element's CSS: alignment, bold, underline, italic,
 * color, font size, line and letter spacing, and font family. Reading contentView inflates the
 * layout, fills every lateinit field and wires the listeners; onWidgetBound then syncs icons and
 * sub-menus from mElement. Direct taps change mElement.css and hand the element to the bound
 * TextFormWidget, while the color/size/spacing and font sub-menus first take a deep-copy snapshot
 * that a cancel restores. Link, phone and hide taps are passed outward through nullable callbacks.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import res.DrawableIds
import app.res4.LayoutIds
import app.res4.ViewIds
import app.router.RouterUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.editor.common.menu.ColorFontSpaceMenu
import cn.talbenia.eqxiu.module.editor.h5s.common.H5FontMenu
import cn.talbenia.eqxiu.module.editor.h5s.form.text.TextFormWidget

class FormTextMenu(context: Context, attrs: AttributeSet) : BaseFormMenu(context, attrs), View.OnClickListener {

    lateinit var llFont: View
    lateinit var llColor: View
    lateinit var llFontSize: View
    lateinit var llLink: View
    lateinit var llPhone: View
    lateinit var rlTitle: View
    lateinit var ivHide: View

    lateinit var ivAlignmentLeft: ImageView
    lateinit var ivAlignmentMiddle: ImageView
    lateinit var ivAlignmentRight: ImageView
    lateinit var ivAlignmentJustify: ImageView

    lateinit var ivStyleBold: View
    lateinit var ivStyleUnderline: View
    lateinit var ivStyleItalic: View
    lateinit var ivLineSpace: View

    lateinit var menuColorSizeSpace: ColorFontSpaceMenu
    lateinit var menuFont: H5FontMenu

    /**
     * Written by backupOriginElement whenever either sub-menu is refreshed, and read only by
     * restoreOriginElement.
     */
    var originElement: ElementBean? = null

    /**
     * Invoked from onClick; while null, the link or phone tap does nothing.
     */
    var editTextLinkCallback: (() -> Unit)? = null
    var editTextPhoneCallback: (() -> Unit)? = null
    var hideTextMenuCallback: (() -> Unit)? = null

    override val menuType: String
        get() = "text"

    /**
     * A fresh layout is inflated on every read, and all lateinit fields are reassigned to it. Any
     * use of those fields before the first read throws UninitializedPropertyAccessException.
     */
    override val contentView: View
        get() {
            val contentView = LayoutInflater.from(context)
                    .inflate(LayoutIds.menu_lp_text, this, false)
            bindViews(contentView)
            bindClickListeners()
            return contentView
        }

    /**
     * updateColorSizeMenu and updateFontMenu each take a snapshot, so after binding, originElement
     * holds the element as it was when bound.
     */
    override fun onWidgetBound() {
        updateAlignmentIcons()
        updateStyleStates()
        updateColorSizeMenu()
        menuFont.saveRecentFont()
        updateFontMenu()
    }

    private fun bindViews(rootView: View) {
        llFont = rootView.findViewById(ViewIds.ll_font)
        llColor = rootView.findViewById(ViewIds.ll_color)
        llFontSize = rootView.findViewById(ViewIds.ll_font_size)
        llLink = rootView.findViewById(ViewIds.ll_link)
        llPhone = rootView.findViewById(ViewIds.ll_phone)
        rlTitle = rootView.findViewById(ViewIds.rl_title)
        ivHide = rootView.findViewById(ViewIds.iv_hide)

        ivAlignmentLeft = rootView.findViewById(ViewIds.iv_alignment_left)
        ivAlignmentMiddle = rootView.findViewById(ViewIds.iv_alignment_middle)
        ivAlignmentRight = rootView.findViewById(ViewIds.iv_alignment_right)
        ivAlignmentJustify = rootView.findViewById(ViewIds.iv_alignment_justify)

        ivStyleBold = rootView.findViewById(ViewIds.iv_style_bold)
        ivStyleUnderline = rootView.findViewById(ViewIds.iv_style_underline)
        ivStyleItalic = rootView.findViewById(ViewIds.iv_style_italic)
        ivLineSpace = rootView.findViewById(ViewIds.iv_line_space)

        menuColorSizeSpace = rootView.findViewById(ViewIds.menu_color_size_space)
        menuFont = rootView.findViewById(ViewIds.menu_font)

        // The font row is hidden here, so its click listener can never fire.
        llFont.visibility = GONE

        // Runs only after menuColorSizeSpace and menuFont are assigned, because the sub-menu
        // callbacks are attached to those views.
        initMenuCallbacks()
    }

    private fun bindClickListeners() {
        llFont.setOnClickListener(this)
        llColor.setOnClickListener(this)
        llFontSize.setOnClickListener(this)
        llLink.setOnClickListener(this)
        llPhone.setOnClickListener(this)
        ivHide.setOnClickListener(this)

        ivAlignmentLeft.setOnClickListener(this)
        ivAlignmentMiddle.setOnClickListener(this)
        ivAlignmentRight.setOnClickListener(this)
        ivAlignmentJustify.setOnClickListener(this)

        ivStyleBold.setOnClickListener(this)
        ivStyleUnderline.setOnClickListener(this)
        ivStyleItalic.setOnClickListener(this)
        ivLineSpace.setOnClickListener(this)
    }

    private fun initMenuCallbacks() {
        initColorSizeMenu()
        initFontMenu()
    }

    override fun onClick(v: View) {
        // Any tap that ViewUtils flags as a rapid repeat is dropped before dispatch.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            ViewIds.iv_alignment_left -> applyTextAlign("left")
            ViewIds.iv_alignment_middle -> applyTextAlign("center")
            ViewIds.iv_alignment_right -> applyTextAlign("right")
            ViewIds.iv_alignment_justify -> applyTextAlign("justify")

            ViewIds.iv_style_bold -> toggleBold()
            ViewIds.iv_style_underline -> toggleUnderline()
            ViewIds.iv_style_italic -> toggleItalic()

            // The index selects the sub-menu tab: 0 for color, 1 for font size, 2 for line
            // spacing.
            ViewIds.ll_color -> showColorSizeMenu(0)
            ViewIds.ll_font_size -> showColorSizeMenu(1)
            ViewIds.iv_line_space -> showColorSizeMenu(2)
            ViewIds.ll_font -> showFontMenu()

            ViewIds.ll_link -> {
                editTextLinkCallback?.invoke()
            }
            ViewIds.ll_phone -> {
                editTextPhoneCallback?.invoke()
            }
            // The visibility check keeps hideTextMenuCallback from firing when the menu is already
            // hidden.
            ViewIds.iv_hide -> if (this@FormTextMenu.visibility == VISIBLE) {
                hide()
                hideTextMenuCallback?.invoke()
            }
        }
    }

    /**
     * The strings passed in must match the ones updateAlignmentIcons compares against. If the
     * element or its css is null, nothing is stored and the icons stay unchanged.
     */
    private fun applyTextAlign(textAlign: String) {
        mElement?.css?.apply {
            this.textAlign = textAlign
            notifyElementChanged()
        }
        updateAlignmentIcons()
    }

    /**
     * The new weight is derived from the icon state, not from css. A selected icon writes "normal"
     * and deselects; an unselected one writes "bold". With no css, the icon does not toggle.
     */
    private fun toggleBold() {
        mElement?.css?.apply {
            this.fontWeight = if (ivStyleBold.isSelected) "normal" else "bold"
            ivStyleBold.isSelected = !ivStyleBold.isSelected
            notifyElementChanged()
        }
    }

    private fun toggleUnderline() {
        mElement?.css?.apply {
            // Turning underline off clears the property to null instead of writing a value.
            this.textDecoration = if (ivStyleUnderline.isSelected) null else "underline"
            ivStyleUnderline.isSelected = !ivStyleUnderline.isSelected
            notifyElementChanged()
        }
    }

    private fun toggleItalic() {
        mElement?.css?.apply {
            this.fontStyle = if (ivStyleItalic.isSelected) "normal" else "italic"
            ivStyleItalic.isSelected = !ivStyleItalic.isSelected
            notifyElementChanged()
        }
    }

    private fun showColorSizeMenu(index: Int) {
        // The title row stays hidden until the sub-menu's confirm or cancel listener shows it
        // again.
        rlTitle.visibility = GONE
        // Refreshing also retakes the snapshot, so a cancel goes back to the state at the moment
        // the menu opened.
        updateColorSizeMenu()
        menuColorSizeSpace.clickTab(index)
        menuColorSizeSpace.show()
    }

    private fun updateColorSizeMenu() {
        backupOriginElement()
        mElement?.apply {
            // An empty string is passed when either css or its color is null.
            menuColorSizeSpace.setTextColor(css?.color ?: "")
            css?.apply {
                menuColorSizeSpace.setFontSize(NumberParser.parsePixels(fontSize))
                menuColorSizeSpace.setLineSpace(NumberParser.parsePixels(lineHeight))
                // Whatever parsePixels returns for letterSpacing is multiplied by 100;
                // onWordSpaceChanged divides by 100 on the way back. For example, a menu value of
                // 5 is stored as "0.05".
                menuColorSizeSpace.setWordSpace(NumberParser.parsePixels(letterSpacing) * 100)
            }
        }
    }

    private fun initColorSizeMenu() {
        // These edits reach the widget through refreshTextStyle rather than setElement. Confirm
        // keeps them; cancel replaces them with the snapshot.
        menuColorSizeSpace.eventCallback = object : ColorFontSpaceMenu.EventCallback {
            override fun onBgColorChanged(color: String) {
                mElement?.apply {
                    css?.color = color
                }
                pushElementToLpWidget()
            }

            override fun onGradientColorChanged(startColor: String?, endColor: String?) {

            }

            override fun onFontSizeChanged(fontSize: String) {
                mElement?.apply {
                    // A unit is added to the value, so "16" is stored as "16px". lineHeight, by
                    // contrast, is stored exactly as received.
                    css?.fontSize = "${fontSize}px"
                }
                pushElementToLpWidget()
            }

            override fun onLineSpaceChanged(lineSpace: String) {
                mElement?.apply {
                    css?.lineHeight = lineSpace
                }
                pushElementToLpWidget()
            }

            override fun onWordSpaceChanged(wordSpace: String) {
                mElement?.apply {
                    // The menu works in hundredths of the stored letter spacing
                    css?.letterSpacing = "${wordSpace.toFloat() / 100}"
                }
                pushElementToLpWidget()
            }
        }
        // Both sub-menus share this cancel pattern: restore the title row, then roll the element
        // back to the snapshot.
        menuColorSizeSpace.cancelListener = object : BaseMenuView.CancelListener {
            override fun onCancel() {
                rlTitle.visibility = VISIBLE
                restoreOriginElement()
            }
        }
        menuColorSizeSpace.confirmListener = object : BaseMenuView.ConfirmListener {
            override fun onConfirm() {
                rlTitle.visibility = VISIBLE
            }
        }
    }

    /**
     * Because the cast is nullable, a null widget makes this a no-op.
     */
    private fun pushElementToLpWidget() {
        (mLpWidget as TextFormWidget?)?.refreshTextStyle(mElement)
    }

    private fun initFontMenu() {
        // A null font clears fontFamily. The change is pushed through setElement, not
        // refreshTextStyle.
        menuFont.fontSelectedCallback = { font: Font? ->
            mElement?.apply {
                css?.fontFamily = font?.font_family
            }
            notifyElementChanged()
        }
        // Opens the font selection route with from_editor_type set to 5.
        menuFont.goFontMallCallback = {
            RouterUtils.buildPostcard("/materials/font/select")
                    .withInt("from_editor_type", 5)
                    .navigation()
        }
        menuFont.cancelListener = object : BaseMenuView.CancelListener {
            override fun onCancel() {
                rlTitle.visibility = VISIBLE
                restoreOriginElement()
            }
        }
        menuFont.confirmListener = object : BaseMenuView.ConfirmListener {
            override fun onConfirm() {
                rlTitle.visibility = VISIBLE
            }
        }
    }

    private fun showFontMenu() {
        rlTitle.visibility = GONE
        updateFontMenu()
        menuFont.show()
    }

    private fun updateFontMenu() {
        backupOriginElement()
        // The font menu is set to the "ttf" type on every refresh, before the current family is
        // handed over.
        menuFont.fontType = "ttf"
        mElement?.apply {
            css?.let {
                menuFont.originFontFamily = it.fontFamily
            }
        }
    }

    /**
     * Each icon shows its selected drawable only when textAlign equals its exact string. A null or
     * any other value leaves all four unselected.
     */
    private fun updateAlignmentIcons() {
        mElement?.apply {
            css?.apply {
                val alignLeftResId = if (textAlign == "left") DrawableIds.ic_text_alignment_left_selected_new
                else DrawableIds.ic_text_alignment_left_unselected_new
                val alignMiddleResId = if (textAlign == "center") DrawableIds.ic_text_alignment_middle_selected_new
                else DrawableIds.ic_text_alignment_middle_unselected_new
                val alignRightResId = if (textAlign == "right") DrawableIds.ic_text_alignment_right_selected_new
                else DrawableIds.ic_text_alignment_right_unselected_new
                val alignJustifyResId = if (textAlign == "justify") DrawableIds.ic_text_alignment_justify_selected
                else DrawableIds.ic_text_alignment_justify_unselected
                ivAlignmentLeft.setImageResource(alignLeftResId)
                ivAlignmentMiddle.setImageResource(alignMiddleResId)
                ivAlignmentRight.setImageResource(alignRightResId)
                ivAlignmentJustify.setImageResource(alignJustifyResId)
            }
        }
    }

    /**
     * Selection states need exact matches, so values such as "700" for weight show as unselected.
     */
    private fun updateStyleStates() {
        mElement?.apply {
            css?.apply {
                ivStyleBold.isSelected = fontWeight == "bold"
                ivStyleItalic.isSelected = fontStyle == "italic"
                ivStyleUnderline.isSelected = textDecoration == "underline"
            }
        }
    }

    /**
     * The whole element is handed to the widget, not only the changed property.
     */
    private fun notifyElementChanged() {
        mElement?.let {
            (mLpWidget as TextFormWidget?)?.setElement(it)
        }
    }

    // Snapshot used to restore the element when a menu is cancelled
    private fun backupOriginElement() {
        // The deep copy keeps later edits to mElement.css from altering the snapshot.
        originElement = SerializationUtils.deepCopy(mElement)
    }

    /**
     * Only css and properties are rolled back; other fields of the element keep their edited
     * values. Afterward mElement shares those objects with the snapshot, so the snapshot has to be
     * retaken before the next edit, which opening either sub-menu does.
     */
    private fun restoreOriginElement() {
        mElement?.apply {
            // A null snapshot sets css, and likewise properties, to null.
            css = originElement?.css
            properties = originElement?.properties
        }
        notifyElementChanged()
    }
}
