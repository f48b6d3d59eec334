/*
 * Drives the editing menu for a text element selected in an H5 page editor. prepareShow reads the
 * selected widget and its element, shows or hides rows based on the element type, and loads every
 * sub-menu with the element's current values. Sub-menu callbacks change the element's css and
 * properties directly, then push the change to the widget through applyElementToWidget or
 * refreshWidget and mark the page modified. Each load step first deep-copies the element into
 * savedElement. onCancel and showFontError restore style from that copy but keep the current size
 * and position. Font purchase runs through onConfirm, showFontError and onRetry.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.textnew

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import anim.AnimConfig
import anim.AnimFactory
import app.callback2.Retryable
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.H5sArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.vip.hint.BuyMaterialTipDialogFragment
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.lib.editor.common.menu.ColorFontSpaceMenu
import cn.talbenia.eqxiu.lib.editor.common.menu.CornerBorderMenu
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.H5FontMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.arttext.ArtTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.copymenu.CopyTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.copymenu.ReplaceTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.H5ArtTextWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.TextWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.StyledTextWidget
import editormenu.BaseEditorMenu
import app.router.RouterUtils
import app.util.ColorValue
import app.util.DensityUtils
import util.StringUtils
import app.util.ViewUtils
import app.redpacket.WordArtHelper

/**
 * The menu is its own click, cancel, confirm and retry listener. Sub-menus hand cancels back here,
 * and the buy-material dialog in showFontError gets this menu as its buy listener.
 */
class H5TextMenu(activity: H5EditorActivity) : BaseEditorMenu<TextEditPresenter>(activity),
    BaseMenuView.CancelListener, BaseMenuView.ConfirmListener,
    TextEditView, Retryable {

    /**
     * Points at the live element of the selected widget, so every style edit lands on the page
     * model at once, not on a copy.
     */
    var currentElement: ElementBean? = null
        private set
    /**
     * Deep copy taken by backupElement. Each load step and showArtTextMenu overwrites it, so a
     * cancel reverts to the state at the most recent load or open, not to the state when the whole
     * menu appeared.
     */
    private var savedElement: ElementBean? = null

    lateinit var llFont: View
    lateinit var llBatchCopy: View
    lateinit var llBatchReplace: View
    lateinit var llAnim: View
    lateinit var llLink: View
    lateinit var llColor: View
    lateinit var llBorder: View
    lateinit var llPhone: View
    lateinit var llFontSize: View

    lateinit var llArtText: View
    lateinit var ivAlignmentLeft: ImageView
    lateinit var ivAlignmentMiddle: ImageView
    lateinit var ivAlignmentRight: ImageView
    lateinit var ivAlignmentJustify: ImageView
    lateinit var ivStyleBold: View
    lateinit var ivStyleItalic: View
    lateinit var ivStyleUnderline: View
    lateinit var ivLineSpace: View

    lateinit var menuFont: H5FontMenu
    lateinit var copyText: CopyTextMenu
    lateinit var replaceText: ReplaceTextMenu
    lateinit var menuAnimation: AnimationMenu
    lateinit var menuColorSizeSpace: ColorFontSpaceMenu
    lateinit var menuCornerBorder: CornerBorderMenu
    lateinit var menuArtFont: ArtTextMenu
    /**
     * Last font the user picked or that applyFont received. onConfirm sends it to the presenter,
     * and onRetry reads its id for the VIP dialog.
     */
    var currentFont: Font? = null

    override fun initView() {
        llFont = controlView.findViewById(R.id.ll_font)
        llBatchReplace = controlView.findViewById(R.id.ll_batch_replace)
        llBatchCopy = controlView.findViewById(R.id.ll_batch_copy)
        llColor = controlView.findViewById(R.id.ll_color)
        llFontSize = controlView.findViewById(R.id.ll_font_size)
        llAnim = controlView.findViewById(R.id.ll_anim)
        llBorder = controlView.findViewById(R.id.ll_border)
        llLink = controlView.findViewById(R.id.ll_link)
        llPhone = controlView.findViewById(R.id.ll_phone)
        llArtText = controlView.findViewById(R.id.ll_art_text)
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
        copyText = controlView.findViewById(R.id.menu_copy_text_menu)
        replaceText = controlView.findViewById(R.id.menu_replace_text_menu)
        menuFont = controlView.findViewById(R.id.menu_font)
        menuCornerBorder = controlView.findViewById(R.id.menu_corner_border)
        menuArtFont = controlView.findViewById(R.id.menu_art_font)
        // The sub-menu views must be looked up before their callbacks are registered, which is why
        // this call comes last.
        setupMenuCallbacks()
    }

    override fun bindListeners() {
        llFont.setOnClickListener(this)
        llBatchCopy.setOnClickListener(this)
        llBatchReplace.setOnClickListener(this)
        llColor.setOnClickListener(this)
        llFontSize.setOnClickListener(this)
        llAnim.setOnClickListener(this)
        llBorder.setOnClickListener(this)
        // Link and phone rows are made visible here by default. prepareShow hides them again for
        // element type "201" each time the menu is shown.
        llLink.visibility = View.VISIBLE
        llLink.setOnClickListener(this)
        llPhone.visibility = View.VISIBLE
        llPhone.setOnClickListener(this)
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
     * Opens the VIP purchase dialog with fixed arguments. The product id is added only when the
     * current font's id is not -1.
     */
    override fun onRetry() {
        BuyVipDialogFragment().apply {
            val args = Bundle()
            // 是否基础会员权益引导
            args.putBoolean("is_basic_vip_page", true)
            // 权益展示区域
            args.putString("vip_dialog_rights_media_id", "1396")
            // 产品类型
            args.putInt("product_type", 2)
            // 产品id
            if (currentFont?.id != -1) {
                // Uses the id of the font last stored in currentFont, so the dialog refers to the
                // font the user most recently picked.
                args.putInt(
                    "product_id",
                    currentFont!!.id
                )
            }
            // 权益id
            args.putInt("benefit_id", 110001)
            arguments = args
        }.show(activity.supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    /**
     * With a non-null font family, the family is written to the menu and the element, the widget
     * is redrawn, and the font is saved as recent. A null font or family leaves the element
     * unchanged. Either way the font list is reloaded so the menu reflects the new state.
     */
    fun applyFont(font: Font?) {
        currentFont = font
        // 设置字体
        font?.font_family?.let {
            menuFont.currFontFamily = it
            currentElement?.css?.fontFamily = font.font_family
            applyElementToWidget()
            FontUtils.saveRecentH5Font(font)
        }
        menuFont.getFonts()
    }

    /**
     * Hands the colors already used on the page to the color menu as quick picks.
     */
    fun updateColorList(list: ArrayList<String>) {
        menuColorSizeSpace.setPageColors(list)
    }

    /**
     * Restores css and properties from the backup taken at the last load or open, so only the last
     * sub-menu's edits are undone.
     */
    override fun onCancel() {
        // 保留当前的尺寸与位置，其余样式恢复为修改前
        savedElement?.takeIf {
            it.css != null && currentElement?.css != null
        }?.run {
            css.setWidth(currentElement?.css?.width)
            css.setHeight(currentElement?.css?.height)
            css.setLeft(currentElement?.css?.left)
            css.setTop(currentElement?.css?.top)
        }
        // The backup's css and properties objects are handed over as they are, not copied again. A
        // fresh backupElement call is needed before later edits can be cancelled.
        currentElement?.run {
            css = savedElement?.css
            properties = savedElement?.properties
        }
        applyElementToWidget()
    }

    /**
     * Must run before the menu is shown. It binds baseWidget and currentElement, which every other
     * method reads, and refreshes all sub-menus from the element.
     */
    override fun prepareShow() {
        baseWidget = activity.getSelectedElement()
        currentElement = baseWidget?.element

        // Elements of type "201" get no phone or link rows. Every other type shows both.
        if (currentElement?.type == "201") {
            llPhone.visibility = View.GONE
            llLink.visibility = View.GONE
        } else {
            llPhone.visibility = View.VISIBLE
            llLink.visibility = View.VISIBLE
        }
        // Only type "25" shows the art-text row. Its previous selection is reset so no stale style
        // looks chosen.
        if (currentElement?.type == "25") {
            llArtText.visibility = View.VISIBLE
            menuArtFont.resetSelection()
        } else {
            llArtText.visibility = View.GONE
        }
        // Each of the loaders below calls backupElement. loadBorderMenu runs last, so its copy is
        // the one in effect when the menu opens.
        updateAlignmentIcons()
        syncStyleButtons()
        loadColorSpaceMenu()
        loadAnimationMenu()
        menuFont.saveRecentFont()
        loadFontMenu()
        loadBorderMenu()
    }

    /**
     * Moves the control panel from translation 0 to MENU_HIDE_OFFSET, which is 184dp upward
     * because the offset is negative.
     */
    override fun onShow() {
        val startOffset = 0f
        val endOffset = MENU_HIDE_OFFSET
        menuState.animateTranslationY(controlView, startOffset, endOffset, AnimConfig.defaultDuration, null)
    }

    /**
     * Reverses onShow, moving the panel from the negative offset back to 0.
     */
    override fun onHide() {
        val endOffset = 0f
        val startOffset = MENU_HIDE_OFFSET
        menuState.animateTranslationY(controlView, startOffset, endOffset, AnimConfig.defaultDuration, null)
        // Any sub-menu left open is closed together with the panel.
        hideMenus()
    }

    /**
     * Calls hide only on sub-menus that are currently visible, so hidden ones get no second hide
     * call.
     */
    private fun hideMenus() {
        listOf(
            menuFont,
            menuAnimation,
            menuColorSizeSpace,
            menuCornerBorder,
            copyText,
            replaceText,
            menuArtFont
        ).forEach { if (it.visibility == View.VISIBLE) it.hide() }
    }

    /**
     * Only the right-hand button is visible. It and the configured but hidden left button both
     * just dismiss the dialog, which allows state loss so it can close after state is saved.
     */
    private fun showMessageDialog(msg: String) {
        val dialog = createEqxCommonDialog {
            title {
                text = ""
                visibility = View.GONE
            }
            message {
                text = msg
            }
            leftButton {
                visibility = View.GONE
                text = "取消"
                setOnClickListener {
                    dismissAllowingStateLoss()
                }
            }
            centerButton {
                visibility = View.GONE
            }
            rightButton {
                visibility = View.VISIBLE
                text = "好的"
                setOnClickListener {
                    dismissAllowingStateLoss()
                }
            }
        }
        dialog.show(activity!!.supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * Routes taps from every row and icon registered in bindListeners. Taps that
     * ViewUtils.isFastClick reports as too quick are dropped before any branch runs.
     */
    override fun onMenuClick(menuId: Int) {
        if (ViewUtils.isFastClick()) return
        when (menuId) {
            R.id.iv_alignment_left -> {
                setTextAlign("left")
            }
            R.id.iv_alignment_middle -> {
                setTextAlign("center")
            }
            R.id.iv_alignment_right -> {
                setTextAlign("right")
            }
            R.id.iv_alignment_justify -> {
                setTextAlign("justify")
            }
            R.id.iv_style_bold -> {
                toggleBold()
            }
            R.id.iv_style_italic -> {
                toggleItalic()
            }
            R.id.iv_style_underline -> {
                toggleUnderline()
            }
            // Color, font size and line spacing share one ColorFontSpaceMenu. Tab indices 0, 1 and
            // 2 pick which panel opens.
            R.id.ll_color -> {
                showColorSpaceMenu(0)
            }
            R.id.ll_font_size -> {
                showColorSpaceMenu(1)
            }
            R.id.iv_line_space -> {
                showColorSpaceMenu(2)
            }
            R.id.ll_anim -> {
                showAnimationMenu()
            }
            R.id.ll_font -> {
                showFontMenu()
            }
            R.id.ll_border -> {
                showBorderMenu()
            }
            R.id.ll_art_text -> {
                showArtTextMenu()
            }
            R.id.ll_link -> {
                activity.openLinkEditorSingle()
            }
            R.id.ll_phone -> {
                activity.openPhoneEdit()
            }
            // Text that is empty after trimming shows a message and stops, so the replace menu
            // never opens on blank content.
            R.id.ll_batch_replace -> {
                if (StringUtils.getAndroidText(baseWidget.element?.content).trim() == "") {
                    showMessageDialog("当前文本为空，无法进行批量替换")
                    return
                }
                replaceText.bindElement(baseWidget, activity)
                replaceText.show()

                // The callback is assigned again on every tap, replacing the previous one. After a
                // replacement it redraws the widget from the element.
                replaceText.mReplaceCallback = { originText, newText ->
                    // 更新页面内容并刷新当前 Widget
                    activity.replaceElementContent(originText, newText)
                    applyElementToWidget()
                }
            }
            // Page ids are fetched before the empty-text check and passed to the copy menu so the
            // user can choose target pages.
            R.id.ll_batch_copy -> {
                val ids = activity.getPageIds()
                if (StringUtils.getAndroidText(currentElement?.content).trim() == "") {
                    showMessageDialog("当前文本为空，无法进行批量复制")
                    return
                }
                copyText.bindData(currentElement, activity, ids)
                copyText.show()

                copyText.mCopyCallback = { first, second ->
                    activity.copyWidgetToPages(first, second)
                }
            }
        }
    }

    /**
     * Reloads values and takes a new backup before switching tabs, so a cancel in this menu
     * reverts only edits made since it opened.
     */
    private fun showColorSpaceMenu(tabIndex: Int) {
        loadColorSpaceMenu()
        menuColorSizeSpace.clickTab(tabIndex)
        menuColorSizeSpace.show()
    }

    private fun showAnimationMenu() {
        loadAnimationMenu()
        menuAnimation.show()
    }

    /**
     * Gradient art text opens the gradient panel. All other text opens the plain color picker with
     * css.color, or an empty string when that is null.
     */
    private fun loadColorSpaceMenu() {
        backupElement()
        currentElement?.run {
            // 判断是否是渐变艺术字
            if (isArtGradientText()) {
                // Start and end colors are taken only when the list holds at least two entries.
                // Otherwise both are passed as null.
                val gradientColors = properties?.gradient?.colors
                val startColor = if (gradientColors != null && gradientColors.size >= 2) {
                    gradientColors[0]
                } else null
                val endColor = if (gradientColors != null && gradientColors.size >= 2) {
                    gradientColors[1]
                } else null
                menuColorSizeSpace.showGradientPanel(
                    startColor,
                    endColor
                )
            } else {
                menuColorSizeSpace.setTextColor(this.css?.color ?: "")
            }
            this.css?.let {
                menuColorSizeSpace.setFontSize(NumberParser.parsePixels(it.fontSize))
                menuColorSizeSpace.setLineSpace(
                    NumberParser.parsePixels(
                        it.lineHeight
                    )
                )
                // The stored letter spacing is shown multiplied by 100. onWordSpaceChanged divides
                // by 100 again, so a menu value of "5" is stored as "0.05".
                menuColorSizeSpace.setWordSpace(NumberParser.parsePixels(it.letterSpacing) * 100)
            }
        }
    }

    /**
     * Without an existing animation the menu gets an empty type, direction -1, duration 1.2 and
     * delay 0. Otherwise it gets the values of the widget's firstAnim.
     */
    private fun loadAnimationMenu() {
        backupElement()
        var animType = ""
        var direction = -1
        var duration = 1.2f
        var delay = 0f
        baseWidget?.takeIf { it.hasAnimation() }?.run {
            // 已有动画时使用第一个动画的配置
            val animBean = this.firstAnim
            animType = animBean.localAnimType ?: ""
            direction = animBean.direction ?: -1
            duration = animBean.duration.toFloat()
            delay = animBean.delay.toFloat()
        }
        menuAnimation.setAnimConfig(animType, direction, duration, delay)
    }

    /**
     * Called when a chosen font cannot be used. The dialog receives the visit limit, and the
     * element's style is then rolled back in the same way as onCancel.
     */
    override fun showFontError(visitLimit: String?) {
        val dialogFragment = BuyMaterialTipDialogFragment()
        val mBundle = Bundle()
        mBundle.putString("vip_visit_limit", visitLimit)
        dialogFragment.arguments = mBundle
        // This menu is passed as the dialog's buy listener.
        dialogFragment.setBuyListener(this)
        dialogFragment.show(activity.supportFragmentManager, "buyMaterialTipDialogFragment")
        // Position and size are kept while the other style values revert to the backup.
        savedElement?.takeIf {
            it.css != null && currentElement?.css != null
        }?.run {
            css.setWidth(currentElement?.css?.width)
            css.setHeight(currentElement?.css?.height)
            css.setLeft(currentElement?.css?.left)
            css.setTop(currentElement?.css?.top)
        }
        currentElement?.run {
            css = savedElement?.css
            properties = savedElement?.properties
        }
        applyElementToWidget()
    }

    /**
     * The corner slider's maximum is set to the widget's halfMinSize. Without a selected widget
     * this does nothing.
     */
    private fun updateCornerSeekbarMax() {
        // 更新圆角滑动条最大值
        val widget = this.baseWidget ?: return
        menuCornerBorder.bisCorner.changeMaxValue(widget.halfMinSize)
    }

    /**
     * Fills the border menu from css. A null background color becomes "", border width and radius
     * are parsed with NumberParser.parsePixels, and border color is converted to an RGB hex
     * string.
     */
    private fun loadBorderMenu() {
        backupElement()
        updateCornerSeekbarMax()
        currentElement?.css?.run {
            // 背景色为空时传递空字符串
            val bgColor = backgroundColor
            menuCornerBorder.setSelectedBgColor(bgColor ?: "")
            val borderWidth = NumberParser.parsePixels(this.borderWidth)
            menuCornerBorder.setBorderWidth(borderWidth)
            // 边框色为空时使用空字符串
            val borderColor = this.borderColor
            // A null border color is wrapped as an empty string before the hex conversion.
            val colorValue = ColorValue(borderColor ?: "")
            menuCornerBorder.setBorderColor(colorValue.toRgbHexString())
            val borderRadius = this.borderRadius
            menuCornerBorder.setCornerSize(NumberParser.parsePixels(borderRadius))
        }
    }

    /**
     * Only takes a backup. The art-text panel reads no values from the element when it opens.
     */
    private fun showArtTextMenu() {
        backupElement()

        menuArtFont.show()
    }

    /**
     * Opens on tab 1. The tab listener in setupBorderMenu updates the corner maximum only when tab
     * 2 is selected.
     */
    private fun showBorderMenu() {
        loadBorderMenu()
        menuCornerBorder.clickTab(1)
        menuCornerBorder.show()
    }

    /**
     * The element is changed only when it has css, but the icons are refreshed in every case.
     */
    private fun setTextAlign(textAlign: String) {
        currentElement?.takeIf {
            it.css != null
        }?.run {
            css.textAlign = textAlign
            applyElementToWidget()
        }
        updateAlignmentIcons()
    }

    /**
     * An icon is shown as selected only when css.textAlign exactly matches "left", "center",
     * "right" or "justify". Any other value leaves all four unselected. Without css no icon
     * changes.
     */
    private fun updateAlignmentIcons() {
        currentElement?.css?.run {
            val ic_text_alignment_left_selected = if (textAlign == "left")
                R.drawable.ic_text_alignment_left_selected_new else
                R.drawable.ic_text_alignment_left_unselected_new
            val ic_text_alignment_middle_selected = if (textAlign == "center")
                R.drawable.ic_text_alignment_middle_selected_new else
                R.drawable.ic_text_alignment_middle_unselected_new

            val ic_text_alignment_right_selected = if (textAlign == "right")
                R.drawable.ic_text_alignment_right_selected_new else
                R.drawable.ic_text_alignment_right_unselected_new

            val ic_text_alignment_justify_selected = if (textAlign == "justify")
                R.drawable.ic_text_alignment_justify_selected else
                R.drawable.ic_text_alignment_justify_unselected

            ivAlignmentLeft.setImageResource(ic_text_alignment_left_selected)
            ivAlignmentMiddle.setImageResource(ic_text_alignment_middle_selected)
            ivAlignmentRight.setImageResource(ic_text_alignment_right_selected)
            ivAlignmentJustify.setImageResource(ic_text_alignment_justify_selected)
        }
    }

    /**
     * The button's selected state, not the css value, decides the new weight. syncStyleButtons in
     * prepareShow keeps the two in step.
     */
    private fun toggleBold() {
        currentElement?.takeIf {
            it.css != null
        }?.run {
            // A selected button writes "normal" and an unselected one writes "bold", and the
            // button state is then flipped.
            css.fontWeight = if (ivStyleBold.isSelected) "normal" else "bold"
            ivStyleBold.isSelected = !ivStyleBold.isSelected
            applyElementToWidget()
        }

    }

    /**
     * Follows the same pattern as toggleBold, switching between "normal" and "italic".
     */
    private fun toggleItalic() {
        currentElement?.takeIf {
            it.css != null
        }?.run {
            css.fontStyle = if (ivStyleItalic.isSelected) "normal" else "italic"
            ivStyleItalic.isSelected = !ivStyleItalic.isSelected
            applyElementToWidget()
        }

    }

    private fun toggleUnderline() {
        currentElement?.takeIf {
            it.css != null
        }?.run {
            // Removing the underline sets textDecoration to null rather than to a "none" value.
            css.textDecoration = if (ivStyleUnderline.isSelected) null else "underline"
            ivStyleUnderline.isSelected = !ivStyleUnderline.isSelected
            applyElementToWidget()
        }
    }

    /**
     * Sets each style button from css. Only exact "bold", "italic" and "underline" values count as
     * on.
     */
    private fun syncStyleButtons() {
        currentElement?.css?.run {
            ivStyleBold.isSelected = fontWeight == "bold"
            ivStyleItalic.isSelected = fontStyle == "italic"
            ivStyleUnderline.isSelected = textDecoration == "underline"
        }
    }

    /**
     * Besides loading, this sets product type 2 and passes the element's text, or "" when it is
     * null, to the font menu.
     */
    private fun showFontMenu() {
        loadFontMenu()
        menuFont.productType = 2
        menuFont.content = currentElement?.content ?: ""
        menuFont.show()
    }

    /**
     * Takes a backup, sets the font type to "ttf" and passes the element's current family as
     * originFontFamily.
     */
    private fun loadFontMenu() {
        backupElement()
        menuFont.fontType = "ttf"
        currentElement?.css?.run {
            menuFont.originFontFamily = fontFamily
        }
    }

    /**
     * Forwards the chosen font to the activity's applyFont.
     */
    private fun saveFont(font: Font?) {
        activity.applyFont(font)
    }

    /**
     * On each animation change the choice is written into the element and the page is marked
     * modified. A preview plays only when respectDelay is true.
     */
    private fun setupAnimationMenu() {
        menuAnimation.setAnimationChangeListener(object : AnimationMenu.AnimationChangeListener {
            override fun onAnimationChanged(
                animType: String,
                direction: Int,
                duration: Float,
                delay: Float,
                respectDelay: Boolean
            ) {
                // A non-positive duration is replaced by 2f for the preview only. The stored
                // duration is still the value received.
                if (respectDelay) {
                    playAnimation(animType, duration.takeIf { it > 0 } ?: 2f, delay)
                }
                applyAnimation(animType, direction, duration, delay)
                activity.setCurrentPageModified(true)
            }
        })
        menuAnimation.setCancelListener(this)
    }

    /**
     * Makes sure properties, the anim list and its first slot exist before reading firstAnim, so
     * an element without animation gets a new AnimSubBean.
     */
    private fun applyAnimation(
        animType: String,
        direction: Int,
        duration: Float,
        delay: Float
    ) {
        baseWidget?.run {
            activity.prepareAnimationEdit()

            // Runs after prepareAnimationEdit. Missing pieces are created one level at a time.
            if (this.element.properties == null) this.element.properties = PropertiesBean()
            if (this.element.properties.anim == null)
                this.element.properties.anim = arrayListOf()
            if (this.element.properties.anim.size == 0 || this.element.properties.anim[0] == null)
                this.element.properties.anim.add(0, AnimSubBean())
            // The object returned by firstAnim is held here because the list is cleared on the
            // next line and then refilled with this single entry.
            val anim = this.firstAnim

            // 只保留第一个动画配置
            this.element?.properties?.anim?.clear()
            this.element?.properties?.anim?.add(anim)

            // 移动类动画统一记为类型 1
            if (AnimSubBean.checkIsMoveAnim(animType)) {
                anim.type = "1"
            } else {
                anim.type = animType
            }

            anim.direction = direction
            anim.duration = duration.toDouble()
            anim.delay = delay.toDouble()
            // The play count is fixed at 1 on every change.
            anim.countNum = 1
        }
    }

    /**
     * Maps an animation id to an Animation from AnimFactory. Unknown ids give null, and null is
     * passed to startAnimation as it is.
     */
    private fun playAnimation(animId: String?, duration: Float, delay: Float) {
        if (TextUtils.isEmpty(animId)) {
            return
        }
        var animation: Animation? = null
        // The "1" family ids pass different direction indices to createDirectionAnim.
        animation = when (animId) {
            "0" -> {
                AnimFactory.createAnim0(duration, delay)
            }
            "1" -> {
                AnimFactory.createDirectionAnim(1, duration, delay)
            }
            "1_2" -> {
                AnimFactory.createDirectionAnim(3, duration, delay)
            }
            "1_3" -> {
                AnimFactory.createDirectionAnim(0, duration, delay)
            }
            "1_4" -> {
                AnimFactory.createDirectionAnim(2, duration, delay)
            }
            "4" -> {
                AnimFactory.createAnim4(duration, delay)
            }
            "7" -> {
                AnimFactory.createAnim7(duration, delay)
            }
            "8" -> {
                // Ids "8" and "11" get the widget's center as their pivot. A widget 300 wide gets
                // 150f as x.
                AnimFactory.createAnim8(
                    duration,
                    delay,
                    baseWidget!!.width / 2.toFloat(),
                    baseWidget!!.height / 2.toFloat()
                )
            }
            "9" -> {
                AnimFactory.createAnim9(duration, delay)
            }
            "10" -> {
                AnimFactory.createAnim10(duration, delay)
            }
            "11" -> {
                AnimFactory.createAnim11(
                    duration,
                    delay,
                    baseWidget!!.width / 2.toFloat(),
                    baseWidget!!.height / 2.toFloat()
                )
            }
            else -> null
        }
        // The preview runs on the widget view itself and does not change the element.
        baseWidget?.startAnimation(animation)
    }

    /**
     * A serialized deep copy, so later edits to currentElement do not reach savedElement.
     */
    private fun backupElement() {
        savedElement = SerializationUtils.deepCopy(currentElement)
    }

    /**
     * Each callback writes one css or gradient field and then calls refreshWidget. The cancel
     * listener points back here for rollback.
     */
    private fun setupColorSpaceMenu() {
        menuColorSizeSpace.setEventCallback(object : ColorFontSpaceMenu.EventCallback {
            override fun onBgColorChanged(color: String) {
                currentElement?.css?.color = color
                refreshWidget()
            }

            override fun onGradientColorChanged(startColor: String?, endColor: String?) {
                currentElement?.properties?.gradient?.colors?.run {
                    if (this.size >= 2) {
                        this[0] = startColor ?: ""
                        this[1] = endColor ?: ""
                        refreshWidget()
                    }
                }
            }

            // Size arrives without a unit, so "24" is stored as "24px".
            override fun onFontSizeChanged(newSize: String) {
                currentElement?.css?.fontSize = "${newSize}px"
                refreshWidget()
            }

            // Line height is stored exactly as received, with no unit added.
            override fun onLineSpaceChanged(newSize: String) {
                currentElement?.css?.lineHeight = newSize
                refreshWidget()
            }

            // Divides by 100 to undo the scaling in loadColorSpaceMenu. A value that cannot be
            // parsed as a float throws here.
            override fun onWordSpaceChanged(newSize: String) {
                currentElement?.css?.letterSpacing = (newSize.toFloat() / 100).toString()
                refreshWidget()
            }
        })
        menuColorSizeSpace.setCancelListener(this)
    }

    /**
     * Text and styled-text widgets get a style-only update. Other widget types get a full rebind
     * through applyElementToWidget.
     */
    private fun refreshWidget() {
        val widget = baseWidget
        if (widget is TextWidget) {
            widget.applyStyle(currentElement)
        } else if (widget is StyledTextWidget) {
            widget.applyStyle(currentElement)
        } else {
            applyElementToWidget()
        }
        activity.setCurrentPageModified(true)
    }

    /**
     * Rebinds element data for the three known text widget types, then refreshes whatever widget
     * is selected. It does nothing when there is no current element.
     */
    private fun applyElementToWidget() {
        currentElement?.let { bean ->
            when (val widget = baseWidget) {
                is TextWidget -> widget.setViewData(bean)
                is StyledTextWidget -> widget.setViewData(bean)
                is H5ArtTextWidget -> widget.setViewData(bean)
            }
            // This refresh runs for every widget type, including types not listed above.
            baseWidget?.refreshWidget()
            activity.setCurrentPageModified(true)
        }
    }

    /**
     * A font picked in the list is written to css.fontFamily, or null when the pick is null. It is
     * then passed to the activity and the widget is redrawn.
     */
    private fun setupFontMenu() {
        menuFont.fontSelectedCallback = {
            currentElement?.takeIf {
                it.css != null
            }?.run {
                css.fontFamily = it?.font_family
            }
            saveFont(it)
            applyElementToWidget()
        }
        // Only the font menu registers a confirm listener, so onConfirm is reached only from it.
        menuFont.setCancelListener(this)
        menuFont.setConfirmListener(this)
        menuFont.goFontMallCallback = {
            val postcard = RouterUtils.buildPostcard("/materials/font/select")
            // 跳转到字体商城时带上编辑器类型和文本内容
            postcard.withInt("from_editor_type", 2)
            postcard.withString("text_content", currentElement?.content)
            postcard.navigation()
            activity.overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
        }
        // Only records the choice. Nothing is applied until onConfirm.
        menuFont.selectedFontCallback = {
            currentFont = it
        }
    }

    /**
     * Does nothing when no font has been recorded. Otherwise the presenter's applyFont receives
     * currentFont.
     */
    override fun onConfirm() {
        currentFont?.run {
            (getPresenter(this@H5TextMenu) as TextEditPresenter).applyFont(this)
        }
    }

    /**
     * The chosen style is applied to the live element. Only an H5ArtTextWidget is then rebound,
     * and other widget types are left unchanged.
     */
    private fun setupArtTextMenu() {
        menuArtFont.eventCallback = object : ArtTextMenu.ArtTextEventCallback {
            override fun onStyleSelected(bean: H5sArtFontBean) {
                // 应用所选的艺术字样式
                currentElement?.let {
                    // The third argument is passed as false here.
                    WordArtHelper.applyWordArtStyle(
                        bean,
                        it,
                        false
                    )
                    // 更新组件内容
                    (baseWidget as? H5ArtTextWidget)?.setViewData(it)
                    activity.setCurrentPageModified(true)
                }
            }

            override fun onMenuHide() {
                menuArtFont.hide()
            }

            // Unlike onMenuHide, this also clears the selection so the next opening starts with
            // none.
            override fun onMenuRelease() {
                menuArtFont.hide()
                menuArtFont.resetSelection()
            }

        }
        menuArtFont.setCancelListener(this)
    }

    /**
     * Registers every sub-menu callback once, from initView.
     */
    private fun setupMenuCallbacks() {
        setupColorSpaceMenu()
        setupAnimationMenu()
        setupFontMenu()
        setupBorderMenu()
        setupNone()
        setupArtTextMenu()
    }


    private fun setupNone() {
    }


    /**
     * Border width is capped at 20. The corner maximum follows widget size, with 1000f used when
     * no widget is selected.
     */
    private fun setupBorderMenu() {
        menuCornerBorder.setBorderSizeMax(20)
        menuCornerBorder.onTabSelectedListener = {
            // 切换到圆角页时按控件尺寸更新最大值
            if (it.index == 2) {
                menuCornerBorder.bisCorner.changeMaxValue(
                    baseWidget?.halfMinSize ?: 1000f
                )
            }
        }
        menuCornerBorder.setEventCallback(object : CornerBorderMenu.CornerBorderCallback {
            override fun onBgColorChanged(color: String?) {
                currentElement?.takeIf {
                    it.css != null
                }?.run {
                    css.backgroundColor = color
                }
                baseWidget.refreshWidget()
                activity.setCurrentPageModified(true)
            }

            // A border style of "solid" is supplied when none is set, and all five radius fields
            // get the same value.
            override fun onCornerSizeChanged(newValue: Float) {
                currentElement?.takeIf {
                    it.css != null
                }?.run {
                    if (TextUtils.isEmpty(css.borderStyle)) css.borderStyle = "solid"
                    // Floats become strings, so 8f is stored as "8.0".
                    css.borderRadius = newValue.toString()
                    css.borderTopLeftRadius = newValue.toString()
                    css.borderTopRightRadius = newValue.toString()
                    css.borderBottomLeftRadius = newValue.toString()
                    css.borderBottomRightRadius = newValue.toString()
                }
                baseWidget.refreshWidget()
                activity.setCurrentPageModified(true)
            }

            override fun onBorderWidthChanged(newValue: Float) {
                currentElement?.takeIf {
                    it.css != null
                }?.run {
                    css.borderWidth = newValue.toString()
                    if (TextUtils.isEmpty(css.borderStyle)) css.borderStyle = "solid"
                }
                baseWidget.refreshWidget()
                activity.setCurrentPageModified(true)
            }

            // The color is saved even when border width parses to 0, but a toast then asks the
            // user to set the border size first.
            override fun onBorderColorChanged(color: String?) {
                currentElement?.takeIf {
                    it.css != null
                }?.run {
                    if (TextUtils.isEmpty(css.borderStyle)) css.borderStyle = "solid"
                    css.borderColor = color
                }
                baseWidget.refreshWidget()
                if (NumberParser.parsePixels(
                        currentElement?.css?.borderWidth
                    ) == 0f
                ) {
                    ViewUtils.showToast("请先调整【边框大小】再设置颜色")
                }
                activity.setCurrentPageModified(true)
            }
        })
        menuCornerBorder.setCancelListener(this)
    }


    override fun createPresenter(): TextEditPresenter {
        return TextEditPresenter()
    }

    /**
     * The menu's content is the view with id h5_menu_text_root inside rootView.
     */
    override fun createContentView(): View {
        return rootView.findViewById(R.id.h5_menu_text_root)
    }

    /**
     * Shared by onShow and onHide as the translation of the panel. It is negative, so it moves the
     * panel up by 184dp.
     */
    companion object {
        private val MENU_HIDE_OFFSET = -DensityUtils.dp2px(184f).toFloat()
    }

    override fun onItemClick(itemId: Int) {
    }
}
