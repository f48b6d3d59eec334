/*
 * A text-editing menu that inflates its layout and wires the alignment, bold/italic/underline,
 * color/size/spacing and font controls. Each edit writes into the CSS of the bound element
 * mElement. Alignment, style toggles and font family then push the element to the GroupTextView
 * through updateWidgetElement (setElement). Color, size and spacing edits go through
 * refreshWidgetElement (applyStyle) instead. refresh reads the element's CSS back into the icons
 * and sub-menus. The toggles derive their new values from the icons' selected state, so that state
 * must match the CSS.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.res.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.router.RouterUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.editor.common.menu.ColorFontSpaceMenu
import cn.talbenia.eqxiu.module.editor.h5s.common.H5FontMenu
import cn.talbenia.eqxiu.module.editor.h5s.lp.group.GroupTextView

class PictureTextTextMenu constructor(context: Context, attrs: AttributeSet) : BasePictureTextMenu(context, attrs), View.OnClickListener {

    lateinit var llFont: View
    lateinit var llColor: View
    lateinit var llFontSize: View
    lateinit var llLink: View
    lateinit var llTitle: View
    lateinit var llPhone: View
    lateinit var ivAlignmentLeft: ImageView
    lateinit var ivAlignmentMiddle: ImageView
    lateinit var ivAlignmentRight: ImageView
    lateinit var ivStyleBold: View
    lateinit var ivStyleUnderline: View
    lateinit var ivStyleItalic: View
    lateinit var ivLineSpace: View
    lateinit var menuColorSizeSpace: ColorFontSpaceMenu
    lateinit var menuFont: H5FontMenu

    override val menuType: String get() = "text"

    /**
     * This is a getter, so each read inflates a fresh layout and rebinds every lateinit view and
     * listener. The fields then point at the most recent inflation.
     */
    override val contentView: View get() {
        val view = LayoutInflater.from(context).inflate(LayoutIds.menu_lp_text, this, false)
        bindViews(view)
        bindClickListeners()
        return view
    }

    private fun bindViews(root: View) {
        llFont = root.findViewById(ViewIds.ll_font)
        llColor = root.findViewById(ViewIds.ll_color)
        llFontSize = root.findViewById(ViewIds.ll_font_size)
        llLink = root.findViewById(ViewIds.ll_link)
        // The link, phone and title rows are hidden for text. Only the font, color, size,
        // alignment, style and line-space controls get click listeners.
        llLink.visibility = View.GONE
        llPhone = root.findViewById(ViewIds.ll_phone)
        llPhone.visibility = View.GONE
        llTitle = root.findViewById(ViewIds.rl_title)
        llTitle.visibility = View.GONE
        ivAlignmentLeft = root.findViewById(ViewIds.iv_alignment_left)
        ivAlignmentMiddle = root.findViewById(ViewIds.iv_alignment_middle)
        ivAlignmentRight = root.findViewById(ViewIds.iv_alignment_right)
        ivStyleBold = root.findViewById(ViewIds.iv_style_bold)
        ivStyleUnderline = root.findViewById(ViewIds.iv_style_underline)
        ivStyleItalic = root.findViewById(ViewIds.iv_style_italic)
        ivLineSpace = root.findViewById(ViewIds.iv_line_space)
        menuColorSizeSpace = root.findViewById(ViewIds.menu_color_size_space)
        menuFont = root.findViewById(ViewIds.menu_font)
        // initMenus uses menuColorSizeSpace and menuFont, so it must stay after their findViewById
        // calls.
        initMenus()
    }

    private fun bindClickListeners() {
        llFont.setOnClickListener(this)
        llColor.setOnClickListener(this)
        llFontSize.setOnClickListener(this)
        ivAlignmentLeft.setOnClickListener(this)
        ivAlignmentMiddle.setOnClickListener(this)
        ivAlignmentRight.setOnClickListener(this)
        ivStyleBold.setOnClickListener(this)
        ivStyleUnderline.setOnClickListener(this)
        ivStyleItalic.setOnClickListener(this)
        ivLineSpace.setOnClickListener(this)
    }

    private fun initMenus() {
        initColorSizeCallback()
        initFontMenu()
    }

    override fun refresh() {
        updateAlignmentIcons()
        updateStyleStates()
        refreshStyleValues()
        // saveRecentFont is called before refreshFontMenu overwrites the font menu's fontType and
        // originFontFamily from the current element.
        menuFont.saveRecentFont()
        refreshFontMenu()
    }

    private fun refreshStyleValues() {
        mElement?.let {
            // A missing color is passed as an empty string, while size and spacing are set only
            // when css exists.
            menuColorSizeSpace.setTextColor(it.css?.color ?: "")
            it.css?.let { css ->
                menuColorSizeSpace.setFontSize(NumberParser.parsePixels(css.fontSize))
                menuColorSizeSpace.setLineSpace(NumberParser.parsePixels(css.lineHeight))
                // The menu's word-space value is 100 times the stored letterSpacing;
                // onWordSpaceChanged divides by 100 on the way back.
                menuColorSizeSpace.setWordSpace(NumberParser.parsePixels(css.letterSpacing) * 100)
            }
        }
    }

    private fun refreshFontMenu() {
        // fontType is forced to "ttf" on every call; originFontFamily is left as it was when the
        // element or its css is null.
        menuFont.fontType = "ttf"
        mElement?.let {
            it.css?.let { css ->
                menuFont.originFontFamily = css.fontFamily
            }
        }
    }

    /**
     * A font is applied only when it has a font_family: it becomes the menu's current family, is
     * written to the CSS, is pushed to the widget and is saved as a recent font. getFonts runs in
     * every case, including a null font.
     */
    fun applySelectedFont(font: Font?) {
        if (font?.font_family != null) {
            menuFont.currFontFamily = font.font_family
            mElement?.let {
                it.css?.let { css ->
                    css.fontFamily = font.font_family
                }
            }
            updateWidgetElement()
            FontUtils.saveRecentH5Font(font)
        }
        menuFont.getFonts()
    }

    override fun onClick(v: View) {
        // Ignore rapid repeated clicks
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            ViewIds.iv_alignment_left -> applyTextAlign("left")
            ViewIds.iv_alignment_middle -> applyTextAlign("center")
            ViewIds.iv_alignment_right -> applyTextAlign("right")
            ViewIds.iv_style_bold -> toggleBold()
            ViewIds.iv_style_italic -> toggleItalic()
            ViewIds.iv_style_underline -> toggleUnderline()
            // Tabs 0, 1 and 2 of the shared ColorFontSpaceMenu are color, font size and line
            // space; clicks on any other view fall into the empty else branch.
            ViewIds.ll_color -> showColorSizeMenu(0)
            ViewIds.ll_font_size -> showColorSizeMenu(1)
            ViewIds.iv_line_space -> showColorSizeMenu(2)
            ViewIds.ll_font -> showFontMenu()
            else -> {
            }
        }
    }

    /**
     * Exactly one icon shows as selected when textAlign is "left", "center" or "right". Any other
     * value, including null, leaves all three unselected. Nothing changes when the element or its
     * css is null.
     */
    private fun updateAlignmentIcons() {
        mElement?.let { element ->
            element.css?.let { css ->
                val left = if (css.textAlign == "left") DrawableRes.ic_text_alignment_left_selected_new else DrawableRes.ic_text_alignment_left_unselected_new
                val middle = if (css.textAlign == "center") DrawableRes.ic_text_alignment_middle_selected_new else DrawableRes.ic_text_alignment_middle_unselected_new
                val right = if (css.textAlign == "right") DrawableRes.ic_text_alignment_right_selected_new else DrawableRes.ic_text_alignment_right_unselected_new
                ivAlignmentLeft.setImageResource(left)
                ivAlignmentMiddle.setImageResource(middle)
                ivAlignmentRight.setImageResource(right)
            }
        }
    }

    private fun updateStyleStates() {
        mElement?.let { element ->
            element.css?.let { css ->
                ivStyleBold.setSelected(css.fontWeight == "bold")
                ivStyleItalic.setSelected(css.fontStyle == "italic")
                ivStyleUnderline.setSelected(css.textDecoration == "underline")
            }
        }
    }

    private fun applyTextAlign(textAlign: String?) {
        mElement?.let {
            it.css?.let { css ->
                css.textAlign = textAlign
                updateWidgetElement()
            }
        }
        // The icons are redrawn even when no element is bound, reading back the value just
        // written.
        updateAlignmentIcons()
    }

    private fun toggleBold() {
        mElement?.let {
            it.css?.let { css ->
                css.fontWeight = if (ivStyleBold.isSelected) "normal" else "bold"
                ivStyleBold.isSelected = !ivStyleBold.isSelected
                updateWidgetElement()
            }
        }
    }

    private fun toggleItalic() {
        mElement?.let {
            it.css?.let { css ->
                css.fontStyle = if (ivStyleItalic.isSelected) "normal" else "italic"
                ivStyleItalic.isSelected = !ivStyleItalic.isSelected
                updateWidgetElement()
            }
        }
    }

    private fun toggleUnderline() {
        mElement?.let {
            it.css?.let { css ->
                css.textDecoration = if (ivStyleUnderline.isSelected) null else "underline"
                ivStyleUnderline.isSelected = !ivStyleUnderline.isSelected
                updateWidgetElement()
            }
        }
    }

    private fun initColorSizeCallback() {
        // Every callback except the gradient one writes the value into the CSS and then calls
        // refreshWidgetElement. refreshWidgetElement runs even when no element is bound, so
        // applyStyle then receives null.
        menuColorSizeSpace.setEventCallback(object: ColorFontSpaceMenu.EventCallback {
            override fun onBgColorChanged(color: String) {
                mElement?.let {
                    it.css?.let { css ->
                        css.color = color
                    }
                }
                refreshWidgetElement()
            }
            override fun onGradientColorChanged(startColor: String?, endColor: String?) {}
            override fun onFontSizeChanged(value: String) {
                mElement?.let {
                    it.css?.let { css ->
                        css.fontSize = value + 'p' + 'x'
                    }
                }
                refreshWidgetElement()
            }
            override fun onWordSpaceChanged(value: String) {
                mElement?.let {
                    it.css?.let { css ->
                        css.letterSpacing = "" + value.toFloat() / 100
                    }
                }
                refreshWidgetElement()
            }
            override fun onLineSpaceChanged(value: String) {
                mElement?.let {
                    it.css?.let { css ->
                        css.lineHeight = value
                    }
                }
                refreshWidgetElement()
            }
        })
    }

    private fun initFontMenu() {
        // Unlike applySelectedFont, this callback writes font_family even when it is null. It also
        // leaves currFontFamily and the recent fonts untouched.
        menuFont.fontSelectedCallback = { font ->
            run {
                mElement?.let {
                    it.css?.let { css ->
                        css.fontFamily = font?.font_family
                    }
                }
                updateWidgetElement()
            }
        }
        menuFont.goFontMallCallback = {
            val postcard = RouterUtils.buildPostcard("/materials/font/select")
            postcard.withInt("from_editor_type",4)
            postcard.navigation()
        }
    }

    private fun showColorSizeMenu(id: Int) {
        // The values are reloaded from the element before the tab opens, so the sub-menu starts
        // from the current CSS.
        refreshStyleValues()
        menuColorSizeSpace.clickTab(id)
        menuColorSizeSpace.show()
    }

    private fun showFontMenu() {
        refreshFontMenu()
        menuFont.show()
    }

    /**
     * The cast expects the bound widget to be a GroupTextView or null; nothing is pushed when
     * either the element or the widget is null.
     */
    private fun updateWidgetElement() {
        mElement?.let { (mLpWidget as GroupTextView?)?.setElement(it) }
    }

    /**
     * This path passes mElement to applyStyle even when it is null. The color, size and spacing
     * callbacks use it instead of setElement.
     */
    private fun refreshWidgetElement() {
        (mLpWidget as GroupTextView?)?.applyStyle(mElement)
    }

}
