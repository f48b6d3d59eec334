/*
 * Implements the text element's editing menu: alignment, bold, italic and underline buttons write
 * straight into the current element's css and redraw the widget, while the colour/size/spacing
 * panel and the font panel edit live and revert on cancel. Before either panel is shown, and on
 * every refresh, a deep copy of the element is stored in originElement, and each panel's cancel
 * listener writes that copy's css and properties back. Views exist only after contentView has
 * inflated the layout, so the lateinit fields, panel callbacks and click listeners are all wired
 * from there. Link, phone and hide actions are passed on to the owner through the three nullable
 * callbacks.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.editor.common.menu.ColorFontSpaceMenu
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.H5FontMenu
import cn.talbenia.eqxiu.module.editor.h5s.lp.text.TextElementView
import app.router.RouterUtils
import app.util.ViewUtils

/**
 * 文本元素操作菜单。
 */
class LpTextMenu(context: Context, attrs: AttributeSet) : BaseLpMenu(context, attrs), View.OnClickListener {

    // region 字段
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
     * Snapshot taken by backupOriginElement when a panel is prepared; only its css and properties
     * are used, when a panel is cancelled.
     */
    var originElement: ElementBean? = null

    /**
     * Owner-supplied hooks, invoked from onClick for the link, phone and hide buttons; if one is
     * null, that click does nothing.
     */
    var editTextLinkCallback: (() -> Unit)? = null
    var editTextPhoneCallback: (() -> Unit)? = null
    var hideTextMenuCallback: (() -> Unit)? = null
    // endregion

    private fun initListeners() {
        // Runs from bindViews after every lateinit view is assigned; calling it earlier would
        // throw on the uninitialised panel fields.
        bindColorSizeSpaceCallbacks()
        bindFontMenuCallbacks()
    }

    private fun bindColorSizeSpaceCallbacks() {
        menuColorSizeSpace.setEventCallback(object : ColorFontSpaceMenu.EventCallback {
            override fun onFontSizeChanged(value: String) {
                // The panel reports a bare number, stored with a px suffix, e.g. "24" becomes
                // "24px".
                mElement?.css?.fontSize = "${value}px"
                // Only reapplies css to the widget, which is lighter than the full setElement used
                // by refreshLpWidget.
                pushContentToWidget()
            }

            override fun onBgColorChanged(color: String) {
                mElement?.css?.color = color
                pushContentToWidget()
            }

            override fun onLineSpaceChanged(value: String) {
                mElement?.css?.lineHeight = value
                pushContentToWidget()
            }

            override fun onWordSpaceChanged(value: String) {
                // Scaled down by 100, e.g. "50" becomes "0.5"; syncColorSizeSpace multiplies by
                // 100 to reverse it. A non-numeric value makes toFloat throw.
                mElement?.css?.letterSpacing = (value.toFloat() / 100).toString()
                pushContentToWidget()
            }

            override fun onGradientColorChanged(startColor: String?, endColor: String?) {
                // 无需处理
            }
        })
        // Cancel shows the title bar again and rolls the element back to the snapshot taken when
        // the panel opened.
        menuColorSizeSpace.setCancelListener(object : BaseMenuView.CancelListener {
            override fun onCancel() {
                rlTitle.visibility = View.VISIBLE
                restoreOriginElement()
            }
        })
        // Confirm keeps the live edits and only brings the title bar back.
        menuColorSizeSpace.setConfirmListener(object : BaseMenuView.ConfirmListener {
            override fun onConfirm() {
                rlTitle.visibility = View.VISIBLE
            }
        })
    }

    private fun bindFontMenuCallbacks() {
        // A null font leaves fontFamily null.
        menuFont.fontSelectedCallback = { font ->
            mElement?.css?.fontFamily = font?.font_family
            refreshLpWidget()
        }
        // Opens the font selection route, passing the editor-type flag and the current text so the
        // picker can show it.
        menuFont.goFontMallCallback = {
            val postcard = RouterUtils.build("/materials/font/select")
            postcard.withInt("from_editor_type", 4)
            postcard.withString("text_content", mElement?.content)
            postcard.navigation()
        }
        menuFont.setCancelListener(object : BaseMenuView.CancelListener {
            override fun onCancel() {
                rlTitle.visibility = View.VISIBLE
                restoreOriginElement()
            }
        })
        menuFont.setConfirmListener(object : BaseMenuView.ConfirmListener {
            override fun onConfirm() {
                rlTitle.visibility = View.VISIBLE
            }
        })
    }

    private fun backupOriginElement() {
        // A deep copy, so later edits to mElement's css do not change the backup.
        originElement = SerializationUtils.deepCopy(mElement)
    }

    private fun pushContentToWidget() {
        (mLpWidget as TextElementView?)?.applyCss(mElement)
    }

    // region 对外接口
    fun updateColorOptions(colors: java.util.ArrayList<String>?) {
        menuColorSizeSpace.setPageColors(colors)
    }

    /**
     * Icons and toggle states are set first; each sync then takes a fresh snapshot, so cancel
     * returns to the state as of this refresh.
     */
    override fun refresh() {
        updateAlignmentIcons()
        updateStyleStates()
        syncColorSizeSpace()
        menuFont.saveRecentFont()
        syncFontMenu()
    }

    override val menuType: String get() = "text"

    override val contentView: View get() {
        // Inflated without attaching; bindViews must come before bindClickListeners, which uses
        // the fields it assigns.
        val view = LayoutInflater.from(context).inflate(R.layout.menu_lp_text, this, false)
        bindViews(view)
        bindClickListeners()
        return view
    }
    // endregion

    private fun bindViews(view: View) {
        llFont = view.findViewById(R.id.ll_font)
        llColor = view.findViewById(R.id.ll_color)
        llFontSize = view.findViewById(R.id.ll_font_size)
        llLink = view.findViewById(R.id.ll_link)
        llPhone = view.findViewById(R.id.ll_phone)
        rlTitle = view.findViewById(R.id.rl_title)
        ivHide = view.findViewById(R.id.iv_hide)
        ivAlignmentLeft = view.findViewById(R.id.iv_alignment_left)
        ivAlignmentMiddle = view.findViewById(R.id.iv_alignment_middle)
        ivAlignmentRight = view.findViewById(R.id.iv_alignment_right)
        ivAlignmentJustify = view.findViewById(R.id.iv_alignment_justify)
        ivStyleBold = view.findViewById(R.id.iv_style_bold)
        ivStyleUnderline = view.findViewById(R.id.iv_style_underline)
        ivStyleItalic = view.findViewById(R.id.iv_style_italic)
        ivLineSpace = view.findViewById(R.id.iv_line_space)
        menuColorSizeSpace = view.findViewById(R.id.menu_color_size_space)
        menuFont = view.findViewById(R.id.menu_font)
        initListeners()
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

    private fun syncColorSizeSpace() {
        // The backup comes first so edits made in the panel can be reverted to exactly this state.
        backupOriginElement()
        mElement?.let { elem ->
            val color = elem.css?.color ?: ""
            menuColorSizeSpace.setTextColor(color)
            elem.css?.let { css ->
                menuColorSizeSpace.setFontSize(NumberParser.parsePixels(css.fontSize))
                menuColorSizeSpace.setLineSpace(NumberParser.parsePixels(css.lineHeight))
                // Letter spacing is kept as a fraction in css, so it is multiplied by 100 for the
                // panel.
                menuColorSizeSpace.setWordSpace(NumberParser.parsePixels(css.letterSpacing) * 100)
            }
        }
    }

    private fun syncFontMenu() {
        // Takes its own snapshot as well, so showFontMenu can revert without a prior refresh.
        backupOriginElement()
        menuFont.fontType = "ttf"
        mElement?.css?.let { css ->
            menuFont.originFontFamily = css.fontFamily
        }
    }

    private fun updateAlignmentIcons() {
        mElement?.css?.let { css ->
            val leftRes = if (css.textAlign == "left") R.drawable.ic_text_alignment_left_selected_new else R.drawable.ic_text_alignment_left_unselected_new
            val centerRes = if (css.textAlign == "center") R.drawable.ic_text_alignment_middle_selected_new else R.drawable.ic_text_alignment_middle_unselected_new
            val rightRes = if (css.textAlign == "right") R.drawable.ic_text_alignment_right_selected_new else R.drawable.ic_text_alignment_right_unselected_new
            val justifyRes = if (css.textAlign == "justify") R.drawable.ic_text_alignment_justify_selected else R.drawable.ic_text_alignment_justify_unselected
            ivAlignmentLeft.setImageResource(leftRes)
            ivAlignmentMiddle.setImageResource(centerRes)
            ivAlignmentRight.setImageResource(rightRes)
            ivAlignmentJustify.setImageResource(justifyRes)
        }
    }

    private fun updateStyleStates() {
        mElement?.css?.let { css ->
            ivStyleBold.isSelected = css.fontWeight == "bold"
            ivStyleItalic.isSelected = css.fontStyle == "italic"
            ivStyleUnderline.isSelected = css.textDecoration == "underline"
        }
    }

    private fun refreshLpWidget() {
        // Nothing is redrawn when there is no element.
        val elem = mElement ?: return
        (mLpWidget as TextElementView?)?.setElement(elem)
    }

    /** 取消编辑时恢复到备份的 css 与 properties。 */
    private fun restoreOriginElement() {
        // Only css and properties are restored; content and other fields keep their edits. If no
        // snapshot exists, both become null.
        mElement?.let { el ->
            el.css = originElement?.css
            el.properties = originElement?.properties
        }
        refreshLpWidget()
    }

    /**
     * The icons are refreshed even when css is null, which leaves them as they were.
     */
    private fun applyTextAlign(textAlign: String) {
        mElement?.css?.let { css ->
            css.textAlign = textAlign
            refreshLpWidget()
        }
        updateAlignmentIcons()
    }

    private fun toggleBold() {
        mElement?.css?.let { css ->
            css.fontWeight = if (ivStyleBold.isSelected) "normal" else "bold"
            ivStyleBold.isSelected = !ivStyleBold.isSelected
            refreshLpWidget()
        }
    }

    private fun toggleItalic() {
        mElement?.css?.let { css ->
            css.fontStyle = if (ivStyleItalic.isSelected) "normal" else "italic"
            ivStyleItalic.isSelected = !ivStyleItalic.isSelected
            refreshLpWidget()
        }
    }

    private fun toggleUnderline() {
        mElement?.css?.let { css ->
            css.textDecoration = if (ivStyleUnderline.isSelected) null else "underline"
            ivStyleUnderline.isSelected = !ivStyleUnderline.isSelected
            refreshLpWidget()
        }
    }

    /**
     * bottomOffset selects the panel tab: 0 colour, 1 font size, 2 line space, as mapped in
     * onClick.
     */
    private fun showColorSizeSpace(bottomOffset: Int) {
        rlTitle.visibility = View.GONE
        syncColorSizeSpace()
        menuColorSizeSpace.clickTab(bottomOffset)
        menuColorSizeSpace.show()
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are dropped for every button.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.iv_alignment_left -> applyTextAlign("left")
            R.id.iv_alignment_middle -> applyTextAlign("center")
            R.id.iv_alignment_right -> applyTextAlign("right")
            R.id.iv_alignment_justify -> applyTextAlign("justify")
            R.id.iv_style_bold -> toggleBold()
            R.id.iv_style_italic -> toggleItalic()
            R.id.iv_style_underline -> toggleUnderline()
            R.id.ll_color -> showColorSizeSpace(0)
            R.id.ll_font_size -> showColorSizeSpace(1)
            R.id.iv_line_space -> showColorSizeSpace(2)
            R.id.ll_font -> showFontMenu()
            R.id.ll_link -> editTextLinkCallback?.invoke()
            R.id.ll_phone -> editTextPhoneCallback?.invoke()
            R.id.iv_hide -> {
                // The visibility check keeps a second tap from firing hideTextMenuCallback again.
                if (visibility == View.VISIBLE) {
                    hide()
                    hideTextMenuCallback?.invoke()
                }
            }
        }
    }

    private fun showFontMenu() {
        rlTitle.visibility = View.GONE
        syncFontMenu()
        menuFont.productType = 10
        // The font panel previews the element's text, or an empty string when there is none.
        menuFont.content = mElement?.content ?: ""
        menuFont.show()
    }

    /**
     * Entry point for a font chosen outside the menu; a null font or family skips the update and
     * the recent-font save.
     */
    fun applyFontFamily(font: Font?) {
        if (font != null && font.font_family != null) {
            menuFont.currFontFamily = font.font_family
            mElement?.css?.fontFamily = font.font_family
            refreshLpWidget()
            FontUtils.saveRecentH5Font(font)
        }
        // The font list is reloaded even when nothing was applied.
        menuFont.getFonts()
    }

}
