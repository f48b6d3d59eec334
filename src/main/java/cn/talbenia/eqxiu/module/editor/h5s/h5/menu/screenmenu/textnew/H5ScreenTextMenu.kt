/*
 * Drives the text editing panel of the screen editor. It reads the widget selected in the activity
 * and shows its alignment, bold, italic, underline, color, size, spacing, animation and font
 * state. Each edit is written into the element's css or properties and then pushed to the widget.
 * prepare loads the selection and fills the controls, onActivate and onDeactivate slide the panel
 * in and out, and onItemClicked sends taps either to in-place toggles or to one of four sub-menus
 * whose callbacks are wired from bindViews. Before a sub-menu opens, a clone of the element is
 * stored in elementBackup, and onCancel restores css and properties from it while keeping the
 * element's current size and position.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.screenmenu.textnew

import android.animation.Animator
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.GoodsInfoWrapper
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.H5sArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.editor.common.menu.ColorFontSpaceMenu
import cn.talbenia.eqxiu.module.editor.h5s.common.H5FontMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.arttext.ArtTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.ScreenEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.H5ArtTextWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.StyledTextWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.TextWidget

import resources.R

import app.router.RouterUtils
import app.redpacket.WordArtHelper
import app.util.DensityUtils
import app.util.ViewUtils

import editor.screen.base.BaseEditorPage

import anim.AnimConfig
import anim.AnimFactory
import anim.AnimListener

/**
 * Implements BaseMenuView.CancelListener so it can register itself as the cancel listener of all
 * four sub-menus.
 */
class H5ScreenTextMenu(activity: ScreenEditorActivity) : BaseEditorPage<BasePresenter<*, *>>(activity), BaseMenuView.CancelListener {
    lateinit var llFont: View
    lateinit var llColor: View
    lateinit var llFontSize: View
    lateinit var llAnim: View
    lateinit var llBorder: View
    lateinit var llArtText: View
    lateinit var ivAlignmentLeft: ImageView
    lateinit var ivAlignmentMiddle: ImageView
    lateinit var ivAlignmentRight: ImageView
    lateinit var ivAlignmentJustify: ImageView
    lateinit var ivStyleBold: View
    lateinit var ivStyleUnderline: View
    lateinit var ivStyleItalic: View
    lateinit var ivLineSpace: View
    lateinit var menuColorSizeSpace: ColorFontSpaceMenu
    lateinit var menuAnimation: AnimationMenu
    lateinit var menuFont: H5FontMenu
    lateinit var menuArtFont: ArtTextMenu
    /**
     * Element of the selected widget, captured in prepare; when it is null, the style handlers
     * that use safe calls return without changing anything.
     */
    var currentElement: ElementBean? = null
        private set
    /**
     * Snapshot taken by backupCurrentElement; each call overwrites it, so onCancel reverts to the
     * most recent snapshot, not to the state when the panel opened.
     */
    private var elementBackup: ElementBean? = null

    override fun createContentView(): View {
        return rootView.findViewById<View>(R.id.h5_screen_menu_text_root)
    }

    override fun bindViews() {
        llFont = controlView.findViewById(R.id.ll_font)
        llColor = controlView.findViewById(R.id.ll_color)
        llFontSize = controlView.findViewById(R.id.ll_font_size)
        llAnim = controlView.findViewById(R.id.ll_anim)
        llBorder = controlView.findViewById(R.id.ll_border)
        llArtText = controlView.findViewById(R.id.ll_art_text)
        // The border entry is always hidden, and initViews registers no click listener for it.
        llBorder.visibility = View.GONE
        ivAlignmentLeft = controlView.findViewById(R.id.iv_alignment_left)
        ivAlignmentMiddle = controlView.findViewById(R.id.iv_alignment_middle)
        ivAlignmentRight = controlView.findViewById(R.id.iv_alignment_right)
        ivAlignmentJustify = controlView.findViewById(R.id.iv_alignment_justify)
        ivStyleBold = controlView.findViewById(R.id.iv_style_bold)
        ivStyleUnderline = controlView.findViewById(R.id.iv_style_underline)
        ivStyleItalic = controlView.findViewById(R.id.iv_style_italic)
        ivLineSpace = controlView.findViewById(R.id.iv_line_space)
        menuColorSizeSpace = controlView.findViewById(R.id.menu_color_size_space)
        menuAnimation = controlView.findViewById(R.id.menu_animation)
        menuFont = controlView.findViewById(R.id.menu_font)
        menuArtFont = controlView.findViewById(R.id.menu_art_font)
        // Sub-menu callbacks are attached only after every sub-menu view has been looked up,
        // because each setup method dereferences those lateinit fields.
        setupMenus()
    }

    /**
     * No presenter: every edit is applied directly to the element and widget in this class.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initViews() {
        llFont.setOnClickListener(this)
        llColor.setOnClickListener(this)
        llFontSize.setOnClickListener(this)
        llAnim.setOnClickListener(this)
        llArtText.setOnClickListener(this)

        ivAlignmentLeft.setOnClickListener(this)
        ivAlignmentMiddle.setOnClickListener(this)
        ivAlignmentRight.setOnClickListener(this)
        ivAlignmentJustify.setOnClickListener(this)

        ivStyleBold.setOnClickListener(this)
        ivStyleUnderline.setOnClickListener(this)
        ivStyleItalic.setOnClickListener(this)
        ivLineSpace.setOnClickListener(this)
    }

    /**
     * This relies on the primary constructor having already run bindViews. Otherwise llAnim is
     * still uninitialised and this line throws.
     */
    constructor(activity: ScreenEditorActivity, showAnim: Boolean) : this(activity) {
        llAnim.visibility = if (showAnim) View.VISIBLE else View.GONE
    }

    override fun prepare() {
        // Order matters: currentElement must be set before the update methods run, since each
        // reads it, and updateTextStyleInputs takes the first snapshot of this selection.
        elementWidget = activity.selectedWidget
        currentElement = elementWidget?.element
        // The art text entry is only offered for element type "25"
        if (currentElement?.type == "25") {
            llArtText.visibility = View.VISIBLE
            menuArtFont.resetSelection()
        } else {
            llArtText.visibility = View.GONE
        }

        updateAlignmentIcons()
        updateStyleToggles()
        updateTextStyleInputs()
        syncAnimationMenu()
        menuFont.saveRecentFont()
        refreshFontMenu()
    }

    override fun onActivate() {
        // The control panel slides up by 184dp and the edit area shifts by hiddenOffset.
        // onDeactivate runs the reverse.
        animHelper.translate(controlView, 0f, SLIDE_OFFSET, AnimConfig.DURATION, null)
        animHelper.translate(editArea, 0f, BaseEditorPage.hiddenOffset, AnimConfig.DURATION, null)
    }

    override fun onDeactivate() {
        animHelper.translate(controlView, SLIDE_OFFSET, 0f, AnimConfig.DURATION, null)
        // Only the edit area's return slide gets a listener; the sub-menus are hidden at once,
        // without waiting for the slide to finish.
        animHelper.translate(editArea, BaseEditorPage.hiddenOffset, 0f, AnimConfig.DURATION, AnimationEndListener())
        hideSubMenus()
    }

    override fun onItemClicked(viewId: Int) {
        // Taps that ViewUtils.isFastClick reports as too quick are dropped before any edit is
        // made.
        if (ViewUtils.isFastClick()) return
        when (viewId) {
            R.id.iv_alignment_left -> applyTextAlign("left")
            R.id.iv_alignment_middle -> applyTextAlign("center")
            R.id.iv_alignment_right -> applyTextAlign("right")
            R.id.iv_alignment_justify -> applyTextAlign("justify")

            R.id.iv_style_bold -> toggleBold()
            R.id.iv_style_italic -> toggleItalic()
            R.id.iv_style_underline -> toggleUnderline()
            // Color, font size and line spacing share one ColorFontSpaceMenu, and the index picks
            // its tab: 0 color, 1 font size, 2 line space.
            R.id.ll_color -> openColorSpaceMenu(0)
            R.id.ll_font_size -> openColorSpaceMenu(1)
            R.id.iv_line_space -> openColorSpaceMenu(2)
            R.id.ll_anim -> openAnimationMenu()
            R.id.ll_font -> openFontMenu()
            R.id.ll_art_text -> openArtTextMenu()
        }
    }

    override fun onAfterItemClicked(viewId: Int) {
    }

    /**
     * Keeps the geometry that may have changed while a sub-menu was open: width, height, left and
     * top are copied from the live css into the backup before the backup replaces it. Example: if
     * the element was moved from left 10 to left 40 and also recolored, cancel keeps left 40 but
     * restores the old color.
     */
    override fun onCancel() {
        val backupCss = elementBackup?.css
        val currentCss = currentElement?.css
        if (backupCss != null && currentCss != null) {
            backupCss.width = currentCss.width
            backupCss.height = currentCss.height
            backupCss.left = currentCss.left
            backupCss.top = currentCss.top
        }
        // css and properties are both replaced by the backup's objects, so gradient, animation and
        // font entries in properties are reverted too.
        currentElement?.run {
            css = elementBackup?.css
            properties = elementBackup?.properties
        }
        pushViewDataToWidget()
    }

    private fun updateAlignmentIcons() {
        // An icon shows as selected only when textAlign matches its value exactly; any other
        // value, including null, leaves all four icons unselected.
        val css = currentElement?.css ?: return
        val textAlign = css.textAlign
        ivAlignmentLeft.setImageResource(if (textAlign == "left") R.drawable.ic_text_alignment_left_selected_new else R.drawable.ic_text_alignment_left_unselected_new)
        ivAlignmentMiddle.setImageResource(if (textAlign == "center") R.drawable.ic_text_alignment_middle_selected_new else R.drawable.ic_text_alignment_middle_unselected_new)
        ivAlignmentRight.setImageResource(if (textAlign == "right") R.drawable.ic_text_alignment_right_selected_new else R.drawable.ic_text_alignment_right_unselected_new)
        ivAlignmentJustify.setImageResource(if (textAlign == "justify") R.drawable.ic_text_alignment_justify_selected else R.drawable.ic_text_alignment_justify_unselected)
    }

    private fun applyTextAlign(align: String) {
        // The widget is refreshed only when css exists, but the icons are redrawn in either case.
        currentElement?.css?.run {
            textAlign = align
            pushViewDataToWidget()
        }
        updateAlignmentIcons()
    }

    private fun updateStyleToggles() {
        currentElement?.css?.run {
            // Each toggle reflects an exact css string; for example, a fontWeight of "700" shows
            // bold as off.
            ivStyleBold.isSelected = fontWeight == "bold"
            ivStyleItalic.isSelected = fontStyle == "italic"
            ivStyleUnderline.isSelected = textDecoration == "underline"
        }
    }

    /**
     * Full refresh that hands the whole element to setViewData; widget types other than the three
     * listed are left unchanged.
     */
    private fun pushViewDataToWidget() {
        currentElement?.let {
            when (elementWidget) {
                is TextWidget -> (elementWidget as TextWidget).setViewData(it)
                is StyledTextWidget -> (elementWidget as StyledTextWidget).setViewData(it)
                is H5ArtTextWidget -> (elementWidget as H5ArtTextWidget).setViewData(it)
            }
        }
    }

    /**
     * Lighter path used by the color, size and spacing menu: the two plain text widget types get
     * applyStyle, and any other widget, such as art text, falls back to the full setViewData
     * refresh.
     */
    private fun applyStyleToWidget() {
        when (elementWidget) {
            is TextWidget -> (elementWidget as TextWidget).applyStyle(currentElement)
            is StyledTextWidget -> (elementWidget as StyledTextWidget).applyStyle(currentElement)
            else -> pushViewDataToWidget()
        }
    }

    /**
     * The new value comes from the icon's selected state, not from css, so a selected icon means
     * fontWeight becomes "normal"; italic and underline follow the same rule.
     */
    private fun toggleBold() {
        currentElement?.css?.run {
            fontWeight = if (ivStyleBold.isSelected) "normal" else "bold"
            ivStyleBold.isSelected = !ivStyleBold.isSelected
            pushViewDataToWidget()
        }
    }

    private fun toggleItalic() {
        currentElement?.css?.run {
            fontStyle = if (ivStyleItalic.isSelected) "normal" else "italic"
            ivStyleItalic.isSelected = !ivStyleItalic.isSelected
            pushViewDataToWidget()
        }
    }

    private fun toggleUnderline() {
        currentElement?.css?.run {
            // Turning underline off sets textDecoration to null rather than writing a "none"
            // value.
            textDecoration = if (ivStyleUnderline.isSelected) null else "underline"
            ivStyleUnderline.isSelected = !ivStyleUnderline.isSelected
            pushViewDataToWidget()
        }
    }

    /**
     * Also takes a fresh snapshot, so opening the color, size and spacing menu saves the element
     * as it is at that moment.
     */
    private fun updateTextStyleInputs() {
        backupCurrentElement()
        currentElement?.let {
            // Gradient art text edits two gradient stops instead of a single color. A list with
            // fewer than two stops, or no list at all, opens the gradient panel with both ends
            // null.
            if (it.isArtGradientText) {
                val gradientStart: String?
                val gradientEnd: String?
                val colors = it.properties?.gradient?.colors
                // The elvis operator binds tighter than >=, so a null list counts as size 0.
                if (colors?.size ?: 0 >= 2) {
                    gradientStart = colors?.get(0)
                    gradientEnd = colors?.get(1)
                } else {
                    gradientStart = null
                    gradientEnd = null
                }
                menuColorSizeSpace.showGradientPanel(gradientStart, gradientEnd)
            } else {
                // A missing css color is passed to the menu as an empty string.
                menuColorSizeSpace.setTextColor(it.css?.color ?: "")
            }

            it.css?.let {
                menuColorSizeSpace.setFontSize(NumberParser.parsePixels(it.fontSize))
                menuColorSizeSpace.setLineSpace(NumberParser.parsePixels(it.lineHeight))
                // letterSpacing is shown scaled by 100, and onWordSpaceChanged divides by 100 on
                // the way back, so a menu value of 5 is stored as "0.05".
                menuColorSizeSpace.setWordSpace(NumberParser.parsePixels(it.letterSpacing) * 100)
            }
        }
    }

    private fun openColorSpaceMenu(index: Int) {
        updateTextStyleInputs()
        menuColorSizeSpace.clickTab(index)
        menuColorSizeSpace.show()
    }

    private fun openAnimationMenu() {
        syncAnimationMenu()
        menuAnimation.show()
    }

    private fun openFontMenu() {
        refreshFontMenu()
        menuFont.show()
    }

    private fun openArtTextMenu() {
        backupCurrentElement()
        menuArtFont.show()
    }

    private fun syncAnimationMenu() {
        backupCurrentElement()
        // Defaults used when the widget has no animation: empty type, direction -1, duration 1.2,
        // delay 0.
        var animType = ""
        var direction = -1
        var duration = 1.2f
        var delay = 0f
        // Only the first animation entry feeds the menu; a null localAnimType or direction falls
        // back to the defaults above.
        if (elementWidget.hasAnimation()) {
            val animBean = elementWidget.firstAnim
            animType = animBean.localAnimType ?: ""
            direction = animBean.direction ?: -1
            duration = animBean.duration.toFloat()
            delay = animBean.delay.toFloat()
        }
        menuAnimation.setAnimConfig(animType, direction, duration, delay)
    }

    private fun refreshFontMenu() {
        backupCurrentElement()
        // fontType is reset to "ttf" on each call, and the element's current fontFamily is
        // recorded on the menu as originFontFamily.
        menuFont.fontType = "ttf"
        currentElement?.css?.run {
            menuFont.originFontFamily = fontFamily
        }
    }

    private fun setupMenus() {
        setupColorFontSpaceCallbacks()
        setupAnimationMenuListeners()
        setupFontMenu()
        setupArtTextMenu()
    }

    private fun setupColorFontSpaceCallbacks() {
        menuColorSizeSpace.eventCallback = object : ColorFontSpaceMenu.EventCallback {
            override fun onFontSizeChanged(fontSize: String) {
                currentElement?.css?.run {
                    // The menu reports a bare number and the unit is appended here, so "18"
                    // becomes "18px"; line spacing below is stored as given, without a unit.
                    this.fontSize = "${fontSize}px"
                }
                applyStyleFromMenu()
            }

            override fun onBgColorChanged(color: String) {
                currentElement?.css?.run {
                    this.color = color
                }
                applyStyleFromMenu()
            }

            override fun onGradientColorChanged(colorStart: String?, colorEnd: String?) {
                // Stops are written only when the list already holds at least two entries;
                // otherwise the change is dropped and the widget is not refreshed. A null color is
                // stored as an empty string.
                currentElement?.properties?.gradient?.colors?.run {
                    if (size >= 2) {
                        this[0] = colorStart ?: ""
                        this[1] = colorEnd ?: ""
                        applyStyleFromMenu()
                    }
                }
            }

            override fun onLineSpaceChanged(lineSpace: String) {
                currentElement?.css?.run {
                    this.lineHeight = lineSpace
                }
                applyStyleFromMenu()
            }

            override fun onWordSpaceChanged(wordSpace: String) {
                currentElement?.css?.run {
                    // toFloat throws NumberFormatException when wordSpace is not numeric.
                    this.letterSpacing = "${wordSpace.toFloat() / 100}"
                }
                applyStyleFromMenu()
            }
        }
        menuColorSizeSpace.cancelListener = this
    }

    private fun setupAnimationMenuListeners() {
        menuAnimation.animationChangeListener =
            object : AnimationMenu.AnimationChangeListener {
                override fun onAnimationChanged(animType: String, direction: Int, duration: Float, delay: Float, preview: Boolean) {
                    // A non-positive duration is replaced by 2 only for the preview, while
                    // setAnimationFromMenu still receives the original value; for example,
                    // duration 0 previews with 2 but is stored as 0.
                    val animDuration = if (duration > 0) {
                        duration
                    } else 2f
                    // Every change is stored on the element, but it is previewed only when the
                    // menu passes preview as true.
                    if (preview) {
                        playAnimationFromMenu(animType, animDuration, delay)
                    }
                    setAnimationFromMenu(animType, direction, duration, delay)
                }
            }
        menuAnimation.cancelListener = this
    }

    private fun setupFontMenu() {
        // The font is first recorded in properties.words, then css.fontFamily is set; a null font
        // or a null font_family leaves fontFamily null.
        menuFont.fontSelectedCallback = { font ->
            applyFontFromMenu(font)
            currentElement?.run {
                css?.run {
                    fontFamily = font?.font_family
                }
            }
            refreshWidgetData()
        }
        menuFont.cancelListener = this
        // Opens the font selection screen through the router and slides it in from the bottom.
        menuFont.goFontMallCallback = {
            val postcard = RouterUtils.buildPostcard("/materials/font/select")
            postcard.withInt("from_editor_type", 2)
            postcard.navigation()
            activity.overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
        }
    }

    private fun setupArtTextMenu() {
        menuArtFont.eventCallback = object : ArtTextMenu.ArtTextEventCallback {
            override fun onStyleSelected(fontSource: H5sArtFontBean) {
                // Art styles are applied to the element through WordArtHelper.applyWordArtStyle;
                // the widget is refreshed only when it is an H5ArtTextWidget.
                val element = currentElement
                if (element != null) {
                    WordArtHelper.applyWordArtStyle(fontSource, element, false)
                    val currWidget = elementWidget
                    if (currWidget is H5ArtTextWidget) {
                        currWidget.setViewData(element)
                    }
                }
            }

            // Release hides the menu and clears its selection, while onMenuHide only hides it and
            // keeps the selection.
            override fun onMenuRelease() {
                menuArtFont.hide()
                menuArtFont.resetSelection()
            }

            override fun onMenuHide() {
                menuArtFont.hide()
            }
        }
        menuArtFont.cancelListener = this
    }

    private fun hideSubMenus() {
        // hide() is called only on menus that are currently visible, so menus that are already
        // closed are not hidden again.
        for (menu in listOf<BaseMenuView>(menuFont, menuAnimation, menuColorSizeSpace, menuArtFont)) {
            if (menu.visibility == View.VISIBLE) {
                menu.hide()
            }
        }
    }

    /**
     * Builds a one-off preview Animation from the type code; an empty type returns early, and a
     * type that is not listed passes null to startAnimation.
     */
    private fun playPreviewAnimation(animType: String, duration: Float, delay: Float) {
        if (TextUtils.isEmpty(animType)) {
            return
        }
        // Types "8" and "11" pivot on the widget's centre, so a 200 by 80 widget pivots at 100,
        // 40. The "1", "1_2", "1_3" and "1_4" variants all map to moveInAnimation with different
        // first arguments.
        val animation: Animation? = when (animType) {
            "0" -> AnimFactory.animationForType0(duration, delay)
            "1" -> AnimFactory.moveInAnimation(1, duration, delay)
            "4" -> AnimFactory.animationForType4(duration, delay)
            "7" -> AnimFactory.animationForType7(duration, delay)
            "8" -> AnimFactory.animationForType8(duration, delay, elementWidget.width / 2f, elementWidget.height / 2f)
            "9" -> AnimFactory.animationForType9(duration, delay)
            "10" -> AnimFactory.animationForType10(duration, delay)
            "11" -> AnimFactory.animationForType11(duration, delay, elementWidget.width / 2f, elementWidget.height / 2f)
            "1_2" -> AnimFactory.moveInAnimation(3, duration, delay)
            "1_3" -> AnimFactory.moveInAnimation(0, duration, delay)
            "1_4" -> AnimFactory.moveInAnimation(2, duration, delay)
            else -> null
        }
        elementWidget?.startAnimation(animation)
    }

    private fun setFirstAnimation(animType: String, direction: Int, duration: Float, delay: Float) {
        // Makes sure properties, the anim list and a non-null first slot all exist before
        // firstAnim is read, inserting a fresh AnimSubBean at index 0 when needed.
        if (elementWidget.element.properties == null) {
            elementWidget.element.properties = PropertiesBean()
        }
        if (elementWidget.element.properties.anim == null) {
            elementWidget.element.properties.anim = ArrayList()
        }
        if (elementWidget.element.properties.anim.size == 0 || elementWidget.element.properties.anim[0] == null) {
            elementWidget.element.properties.anim.add(0, AnimSubBean())
        }

        val animBean = elementWidget.firstAnim
        // The list is then cut down to that single entry, so any other animations on the element
        // are removed.
        elementWidget?.apply {
            element?.apply {
                properties?.apply {
                    anim?.apply {
                        clear()
                        add(animBean)
                    }
                }
            }
        }

        // Types accepted by AnimSubBean.checkIsMoveAnim are stored as type "1", and other types
        // are stored as given; countNum is always reset to 1.
        if (AnimSubBean.checkIsMoveAnim(animType)) {
            animBean.type = "1"
        } else {
            animBean.type = animType
        }
        animBean.direction = direction
        animBean.duration = duration.toDouble()
        animBean.delay = delay.toDouble()
        animBean.countNum = 1
    }

    private fun applyFontFromMenu(font: Font?) {
        // Creates properties and words if they are missing, then replaces the words list with one
        // GoodsInfoWrapper built from the font, so only the latest font is listed.
        if (currentElement?.properties == null) {
            currentElement?.properties = PropertiesBean()
        }
        if (currentElement?.properties?.words == null) {
            currentElement?.properties?.words = ArrayList()
        }
        val info = CopyrightGoodsFactory.INSTANCE.toFontGoods(1, font)
        currentElement?.properties?.words?.clear()
        currentElement?.properties?.words?.add(GoodsInfoWrapper(info))
    }

    private fun applyStyleFromMenu() {
        applyStyleToWidget()
    }

    private fun playAnimationFromMenu(animType: String, duration: Float, delay: Float) {
        playPreviewAnimation(animType, duration, delay)
    }

    private fun setAnimationFromMenu(animType: String, direction: Int, duration: Float, delay: Float) {
        setFirstAnimation(animType, direction, duration, delay)
    }

    private fun refreshWidgetData() {
        pushViewDataToWidget()
    }

    /**
     * Called from prepare and before each sub-menu opens; each call replaces any earlier snapshot.
     */
    private fun backupCurrentElement() {
        elementBackup = SerializationUtils.clone(currentElement)
    }

    /**
     * Public entry for a font chosen outside the menu. A font with a font_family updates the
     * menu's current family, properties.words and css, refreshes the widget and is saved as
     * recent. menuFont.getFonts runs in every case, including a null font.
     */
    fun onFontSelected(font: Font?) {
        if (font?.font_family != null) {
            menuFont.currFontFamily = font.font_family
            applyFontFromMenu(font)
            currentElement?.css?.run {
                fontFamily = font.font_family
            }
            pushViewDataToWidget()
            FontUtils.saveRecentH5Font(font)
        }
        menuFont.getFonts()
    }

    /**
     * Adds nothing over AnimListener; onDeactivate attaches it to the edit area's closing slide.
     */
    class AnimationEndListener : AnimListener() {
        override fun onAnimationEnded(animation: Animator) {
            super.onAnimationEnded(animation)
        }
    }

    companion object {
        /**
         * Negative so that translate moves the panel up by 184dp, converted to pixels once when
         * the companion object is initialised.
         */
        private val SLIDE_OFFSET = -DensityUtils.dp2px(184f).toFloat()
    }
}
