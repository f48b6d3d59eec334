/*
 * Editing menu for a selected text element in the video editor: it inflates its layout, sends taps
 * on its rows and icons to handlers, and passes edits from nested font, color/size/spacing,
 * corner/border, date-type and art-font sub-menus into the current element. Most edits first
 * change mVideoElement and then push it to mVideoWidget, through setElement or, for
 * VideoTextWidget, through applyStyle. Before a sub-menu's values are refreshed, backupElement
 * deep-copies the element into originVideoElement. When a sub-menu reports cancel, onCancel copies
 * the saved style fields back and keeps the current size and position. refreshContent has to run
 * whenever the element changes, so that row visibility, alignment icons, style toggles and
 * sub-menu values match it.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.menu.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import res.R

import app.util.KeyboardUtils
import app.util.ViewUtils
import app.util.ColorValue

import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.editor.common.menu.ColorFontSpaceMenu
import cn.talbenia.eqxiu.lib.editor.common.menu.CornerBorderMenu
import cn.talbenia.eqxiu.module.editor.menu.artfont.ArtFontMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.date.DateTypeMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.text.font.LdFontMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.arttext.VideoArtTextWidget
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoEditorActivity
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.BaseVideoMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.text.VideoTextWidget

class VideoTextMenu(
    context: Context, attrs: AttributeSet
) : BaseVideoMenu(context, attrs), View.OnClickListener, BaseMenuView.CancelListener {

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
    lateinit var ivStyleBold: ImageView
    lateinit var ivStyleUnderline: ImageView
    lateinit var ivStyleItalic: ImageView
    lateinit var ivLineSpace: ImageView
    lateinit var menuCornerBorder: CornerBorderMenu
    lateinit var menuColorSizeSpace: ColorFontSpaceMenu
    lateinit var menuFont: LdFontMenu
    lateinit var menuDateType: DateTypeMenu
    lateinit var ivKeyboard: ImageView
    lateinit var menuArtFont: ArtFontMenu

    /**
     * Snapshot that backupElement writes and onCancel restores from. It stays null until the first
     * backup; a cancel before then resets numeric style fields to 0.0 and the others to null.
     */
    var originVideoElement: VideoElement? = null

    /**
     * Views must be bound before setupListeners runs, because the listeners read the lateinit
     * fields and would throw if they were still unset.
     */
    override fun getContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.menu_text_video, this, false)
        bindViews(view)
        setupListeners()
        return view
    }

    /**
     * Looks up every row, icon and nested sub-menu in menu_text_video; each field's declared type
     * fixes the view type that findViewById infers.
     */
    private fun bindViews(view: View) {
        llArtText = view.findViewById(R.id.ll_art_text)
        llDateType = view.findViewById(R.id.ll_date_type)
        llFont = view.findViewById(R.id.ll_font)
        llColor = view.findViewById(R.id.ll_color)
        llFontSize = view.findViewById(R.id.ll_font_size)
        llBorder = view.findViewById(R.id.ll_border)
        ivTextOrientation = view.findViewById(R.id.iv_text_orientation)
        ivAlignmentLeft = view.findViewById(R.id.iv_alignment_left)
        ivAlignmentMiddle = view.findViewById(R.id.iv_alignment_middle)
        ivAlignmentRight = view.findViewById(R.id.iv_alignment_right)
        ivStyleBold = view.findViewById(R.id.iv_style_bold)
        ivStyleUnderline = view.findViewById(R.id.iv_style_underline)
        ivStyleItalic = view.findViewById(R.id.iv_style_italic)
        ivLineSpace = view.findViewById(R.id.iv_line_space)
        menuCornerBorder = view.findViewById(R.id.menu_corner_border)
        menuColorSizeSpace = view.findViewById(R.id.menu_color_size_space)
        menuFont = view.findViewById(R.id.menu_font)
        menuDateType = view.findViewById(R.id.menu_date_type)
        ivKeyboard = view.findViewById(R.id.iv_keyboard)
        menuArtFont = view.findViewById(R.id.menu_art_font_view)
    }

    /**
     * 同步视频元素和控件的配置
     */
    private fun pushElementToWidget() {
        // Does nothing when no widget is set; the element is passed as is, including null.
        mVideoWidget?.setElement(mVideoElement)
    }

    private fun setupListeners() {
        // Only these rows and icons route to onClick; the nested sub-menus report through the
        // callbacks registered below.
        listOf(
            llArtText, llDateType, llFont, llColor, llFontSize, llBorder,
            ivTextOrientation, ivAlignmentLeft, ivAlignmentMiddle, ivAlignmentRight,
            ivStyleBold, ivStyleUnderline, ivStyleItalic, ivLineSpace, ivKeyboard
        ).forEach { it.setOnClickListener(this) }

        // The second callback argument is ignored; only the family name is written before the
        // element is re-pushed.
        menuFont.fontSelectedCallback = { fontFamily, _ ->
            mVideoElement?.fontFamily = fontFamily
            pushElementToWidget()
        }
        // Each sub-menu gets this as its cancel listener, so backing out of any of them runs
        // onCancel.
        menuFont.setCancelListener(this)

        // Tab 2 holds the corner slider. Its maximum follows the widget's radius, or 1000 when no
        // widget is set.
        menuCornerBorder.onTabSelectedListener = {
            if (it.index == 2) {
                val maxRadius = mVideoWidget?.getRadius() ?: 1000f
                menuCornerBorder.bisCorner.changeMaxValue(maxRadius)
            }
        }
        menuCornerBorder.setEventCallback(object : CornerBorderMenu.CornerBorderCallback {
            override fun onBgColorChanged(argb: String?) {
                mVideoWidget?.setBackgroundColor2(argb)
            }

            override fun onBorderColorChanged(argb: String?) {
                mVideoWidget?.setBorderColor(argb)
                // A null or zero border width makes the color invisible, so the user gets a toast
                // asking them to set the border size first; the color is still sent to the widget.
                if ((mVideoElement?.borderWidth ?: 0) == 0) {
                    ViewUtils.showToast("请先调整【边框大小】再设置颜色")
                }
            }

            override fun onCornerSizeChanged(size: Float) {
                mVideoWidget?.setBorderRadius(size)
            }

            override fun onBorderWidthChanged(width: Float) {
                mVideoWidget?.setBorderWidth(width)
            }
        })
        menuCornerBorder.setCancelListener(this)

        menuColorSizeSpace.setEventCallback(object : ColorFontSpaceMenu.EventCallback {
            override fun onBgColorChanged(textColor: String) {
                mVideoElement?.color = textColor
                // A text widget gets only a style refresh through applyStyle; any other widget
                // gets the whole element again. The same branch repeats for size, line space and
                // word space below.
                if (mVideoWidget is VideoTextWidget) {
                    (mVideoWidget as VideoTextWidget?)?.applyStyle(mVideoElement)
                } else {
                    pushElementToWidget()
                }
            }

            override fun onGradientColorChanged(color0: String?, color1: String?) {
                // The colors are written only when artJson, gradient and colors all exist; the
                // element is re-pushed either way.
                mVideoElement?.artJson?.gradient?.colors?.apply {
                    this.color0 = color0
                    this.color1 = color1
                }
                pushElementToWidget()
            }

            override fun onFontSizeChanged(fontSize: String) {
                mVideoElement?.fontSize = fontSize.toDouble()
                if (mVideoWidget is VideoTextWidget) {
                    (mVideoWidget as VideoTextWidget?)?.applyStyle(mVideoElement)
                } else {
                    pushElementToWidget()
                }
            }

            override fun onLineSpaceChanged(value: String) {
                mVideoElement?.lineHeight = value.toDouble()
                if (mVideoWidget is VideoTextWidget) {
                    (mVideoWidget as VideoTextWidget?)?.applyStyle(mVideoElement)
                } else {
                    pushElementToWidget()
                }
            }

            override fun onWordSpaceChanged(value: String) {
                mVideoElement?.letterSpacing = value.toDouble()
                if (mVideoWidget is VideoTextWidget) {
                    (mVideoWidget as VideoTextWidget?)?.applyStyle(mVideoElement)
                } else {
                    pushElementToWidget()
                }
            }
        })
        menuColorSizeSpace.setCancelListener(this)

        menuArtFont.eventCallback = object : ArtFontMenu.EventCallback {
            override fun onFontSelected(artFont: ArtFontBean) {
                // The art-text widget's view is reset before the new style is applied, even if no
                // element is set.
                if (mVideoWidget is VideoArtTextWidget) {
                    (mVideoWidget as VideoArtTextWidget).resetView()
                }
                // Without an element the handler stops after the reset; otherwise the art font is
                // applied to the element in place and the element is pushed to the widget.
                val widgetElement = mVideoElement ?: return
                VideoEditorActivity.applyArtFont(widgetElement, artFont)
                mVideoWidget?.setElement(widgetElement)
            }

            // Attaching and detaching both close the art-font panel.
            override fun onViewAttached() {
                menuArtFont.hide()
            }

            override fun onViewDetached() {
                menuArtFont.hide()
            }
        }
        menuArtFont.setCancelListener(this)
    }

    /**
     * Matches exact strings: only "bold", "oblique" and "underline" mark the icons as selected, so
     * a fontStyle of "italic" would show as unselected.
     */
    private fun refreshStyleState() {
        mVideoElement?.apply {
            ivStyleBold.isSelected = fontWeight == "bold"
            ivStyleItalic.isSelected = fontStyle == "oblique"
            ivStyleUnderline.isSelected = textDecoration == "underline"
        }
    }

    /**
     * A date element shows the date-type row; an art-text element shows the art-text row and hides
     * underline; the keyboard icon appears only when the element is neither, e.g. plain text.
     */
    private fun updateVisibility() {
        val isDateType = mVideoElement?.type == LdWidgetType.TYPE_DATE_WIDGET.value
        llDateType.visibility = if (isDateType) View.VISIBLE else View.GONE

        val isArtTextType = mVideoElement?.isArtText == true
        llArtText.visibility = if (isArtTextType) View.VISIBLE else View.GONE
        // A stale art-font panel left open from an earlier art-text element is closed.
        if (isArtTextType.not() && menuArtFont.visibility == View.VISIBLE) {
            menuArtFont.hide()
        }

        ivKeyboard.visibility = if (!isDateType && !isArtTextType) View.VISIBLE else View.GONE

        ivStyleUnderline.visibility = if (!isArtTextType) View.VISIBLE else View.GONE

        // The date-type sub-menu is hidden for non-date elements, but it is not opened for date
        // elements.
        if (!isDateType) {
            menuDateType.visibility = View.GONE
        }

        refreshAlignmentIcons()
        refreshStyleState()
    }

    /**
     * Closes every nested sub-menu that is still visible when this menu hides.
     */
    override fun onHide() {
        listOf(menuFont, menuDateType, menuCornerBorder, menuColorSizeSpace, menuArtFont).forEach {
            if (it.visibility == View.VISIBLE) {
                it.hide()
            }
        }
    }

    /**
     * Visibility runs first so icon states match the new element. Each update call after it calls
     * backupElement again, so the snapshot that remains is the one updateColorMenu takes.
     */
    override fun refreshContent() {
        updateVisibility()
        menuFont.saveRecentFontFamily()
        menuArtFont.resetSelection()
        updateFontState()
        updateDateTypeState()
        updateCornerBorderState()
        updateColorMenu()
    }

    /**
     * 启动视频文本编辑器
     */
    fun startTextEditing() {
        // Editing only applies to VideoTextWidget; other widgets ignore the request. The "ttf" key
        // matches the font type set in updateFontState.
        val textWidget = mVideoWidget
        if (textWidget is VideoTextWidget) {
            // While the font is still downloading, a toast asks the user to wait and editing does
            // not start.
            if (textWidget.isFontDownloading("ttf")) {
                ViewUtils.showToast("字体下载中，请稍候")
                return
            }
            // A missing font opens a dialog whose positive button starts the download. Both paths
            // return, so the user has to tap again once the font is ready.
            if (textWidget.isFontNotDownloaded("ttf")) {
                AlertDialog.Builder(context).setTitle("提示").setMessage("当前字体还没有下载，是否下载该字体？")
                    .setPositiveButton("下载字体") { _, _ ->
                        textWidget.startFontDownload("ttf")
                        ViewUtils.showToast("字体下载中，请稍候")
                    }.setNegativeButton("取消", null).show()
                return
            }
            // Marks the widget as editing, focuses its EditText, shows the keyboard and places the
            // cursor after the last character.
            textWidget.isEditing = true
            val editText: EditText = textWidget.editText
            editText.requestFocus()
            KeyboardUtils.showKeyboardImplicit(context, editText)
            ViewUtils.moveCursorToEnd(editText)
        }
    }

    /**
     * Geometry is copied into the backup, not out of it. The element keeps its current size and
     * position, e.g. a move from left 10 to 50 after the backup stays at 50; only the style fields
     * below roll back.
     */
    override fun onCancel() {
        originVideoElement?.run {
            mVideoElement?.let {
                width = it.width
                height = it.height
                left = it.left
                top = it.top
            }
        }
        mVideoElement?.run {
            artJson = originVideoElement?.artJson
            fontFamily = originVideoElement?.fontFamily
            color = originVideoElement?.color
            // Numeric fields fall back to 0.0 when there is no backup.
            fontSize = originVideoElement?.fontSize ?: 0.0
            lineHeight = originVideoElement?.lineHeight ?: 0.0
            letterSpacing = originVideoElement?.letterSpacing ?: 0.0
            backgroundColor = originVideoElement?.backgroundColor
            borderWidth = originVideoElement?.borderWidth
            borderColor = originVideoElement?.borderColor
            borderRadius = originVideoElement?.borderRadius
        }
        mVideoWidget?.setElement(mVideoElement)
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are dropped before any handler runs.
        if (ViewUtils.isFastClick()) return
        // Color, font size and line space open the same sub-menu on tabs 0, 1 and 2; the border
        // row opens the corner/border menu on tab 1.
        when (v.id) {
            R.id.iv_alignment_left -> applyTextAlign("left")
            R.id.iv_alignment_middle -> applyTextAlign("center")
            R.id.iv_alignment_right -> applyTextAlign("right")
            R.id.iv_style_bold -> toggleBold()
            R.id.iv_style_italic -> toggleItalic()
            R.id.iv_style_underline -> toggleUnderline()
            R.id.iv_text_orientation -> toggleTextOrientation()
            R.id.ll_border -> openBorderMenu()
            R.id.ll_color -> selectColorSizeTab(0)
            R.id.ll_font_size -> selectColorSizeTab(1)
            R.id.iv_line_space -> selectColorSizeTab(2)
            R.id.ll_font -> openFontMenu()
            R.id.ll_date_type -> openDateTypeMenu()
            R.id.iv_keyboard -> startTextEditing()
            R.id.ll_art_text -> showArtTextMenu()
        }
    }

    /**
     * "left", "center" and "right" are the only values refreshAlignmentIcons highlights.
     */
    private fun applyTextAlign(align: String) {
        mVideoElement?.run {
            textAlign = align
            pushElementToWidget()
        }
        refreshAlignmentIcons()
    }

    private fun toggleBold() {
        mVideoElement?.run {
            // The new value comes from the icon's selected state, not from the element, so
            // refreshStyleState must have synced the icon first. The same applies to italic and
            // underline.
            fontWeight = if (ivStyleBold.isSelected) "normal" else "bold"
            ivStyleBold.isSelected = !ivStyleBold.isSelected
            pushElementToWidget()
        }
    }

    private fun toggleItalic() {
        mVideoElement?.run {
            fontStyle = if (ivStyleItalic.isSelected) "normal" else "oblique"
            ivStyleItalic.isSelected = !ivStyleItalic.isSelected
            pushElementToWidget()
        }
    }

    private fun toggleUnderline() {
        mVideoElement?.run {
            // Turning underline off stores null, not "normal".
            textDecoration = if (ivStyleUnderline.isSelected) null else "underline"
            ivStyleUnderline.isSelected = !ivStyleUnderline.isSelected
            pushElementToWidget()
        }
    }

    /**
     * Flips only the icon's selected state, then re-pushes the unchanged element and refreshes the
     * alignment icons; without a widget nothing happens.
     */
    private fun toggleTextOrientation() {
        if (mVideoWidget != null) {
            ivTextOrientation.isSelected = !ivTextOrientation.isSelected
            pushElementToWidget()
            refreshAlignmentIcons()
        }
    }

    /**
     * Sub-menu values and the backup are refreshed before the tab is chosen and the menu shown.
     */
    private fun selectColorSizeTab(index: Int) {
        updateColorMenu()
        menuColorSizeSpace.clickTab(index)
        menuColorSizeSpace.show()
    }

    private fun openBorderMenu() {
        updateCornerBorderState()
        menuCornerBorder.clickTab(1)
        menuCornerBorder.show()
    }

    private fun openFontMenu() {
        updateFontState()
        menuFont.show()
    }

    private fun openDateTypeMenu() {
        updateDateTypeState()
        menuDateType.show()
    }

    /**
     * An alignment outside the three known values, or null, leaves all three icons unselected.
     */
    private fun refreshAlignmentIcons() {
        mVideoElement?.let {
            val iconIdLeft = if (it.textAlign == "left") {
                R.drawable.ic_text_alignment_left_selected_new
            } else {
                R.drawable.ic_text_alignment_left_unselected_new
            }
            val iconIdMiddle = if (it.textAlign == "center") {
                R.drawable.ic_text_alignment_middle_selected_new
            } else {
                R.drawable.ic_text_alignment_middle_unselected_new
            }
            val iconIdRight = if (it.textAlign == "right") {
                R.drawable.ic_text_alignment_right_selected_new
            } else {
                R.drawable.ic_text_alignment_right_unselected_new
            }
            ivAlignmentLeft.setImageResource(iconIdLeft)
            ivAlignmentMiddle.setImageResource(iconIdMiddle)
            ivAlignmentRight.setImageResource(iconIdRight)
        }
    }

    /**
     * The widget's radius becomes the corner slider's maximum; without a widget the maximum is
     * left unchanged.
     */
    private fun updateCornerMaxValue() {
        val textWidget = mVideoWidget ?: return
        menuCornerBorder.bisCorner.changeMaxValue(textWidget.getRadius())
    }

    /**
     * Gradient art text shows only the two gradient colors. Other text loads color, size, line
     * height and letter spacing, with a null color passed as "".
     */
    private fun updateColorMenu() {
        backupElement()
        mVideoElement?.apply {
            if (isArtGradientText) {
                val color0 = artJson?.gradient?.colors?.color0
                val color1 = artJson?.gradient?.colors?.color1
                menuColorSizeSpace.showGradientPanel(color0, color1)
            } else {
                menuColorSizeSpace.run {
                    setTextColor(color ?: "")
                    setFontSize(this@apply.fontSize.toFloat())
                    setLineSpace(lineHeight.toFloat())
                    setWordSpace(letterSpacing.toFloat())
                }
            }
        }
    }

    private fun updateCornerBorderState() {
        backupElement()
        updateCornerMaxValue()
        mVideoElement?.run {
            menuCornerBorder.setSelectedBgColor(backgroundColor ?: "")
            // Null width and radius fall back to 0f.
            menuCornerBorder.setBorderWidth(borderWidth?.toFloat() ?: 0f)
            // The stored border color is turned into an RGB hex string through ColorValue; a null
            // color goes in as "".
            menuCornerBorder.setBorderColor(ColorValue(borderColor ?: "").toRgbHexString())
            menuCornerBorder.setCornerSize(borderRadius?.toFloat() ?: 0f)
        }
    }

    private fun updateDateTypeState() {
        backupElement()
        mVideoElement?.apply {
            // The element's content is read as the current date type.
            menuDateType.currentDateType = content
        }
    }

    private fun updateFontState() {
        backupElement()
        // Uses the same "ttf" font key that startTextEditing checks for downloads.
        menuFont.fontType = "ttf"
        menuFont.editorType = 1
        mVideoElement?.apply {
            menuFont.originFontFamily = fontFamily
        }
    }

    /**
     * 展示艺术字菜单
     */
    fun showArtTextMenu() {
        // The panel is made visible directly rather than through show(), after a backup so that a
        // cancel can undo the art font.
        backupElement()
        menuArtFont.visibility = View.VISIBLE
        menuArtFont.resetSelection()
    }

    // Keeps a copy of the element so onCancel can restore it
    private fun backupElement() {
        // Each call replaces the previous snapshot, so onCancel restores the state from the most
        // recent backup.
        originVideoElement = SerializationUtils.deepCopy(mVideoElement)
    }

}
