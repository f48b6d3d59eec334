/*
 * Drives the image toolbar of the editor. It inflates the tool buttons and three sub-menus
 * (filter, animation, corner/border) and sends each button click either to a sub-menu or to the
 * host through ImageMenuCallback. Edits made in the sub-menus are written straight into the bound
 * element's css and properties. Whenever a widget is bound or a sub-menu opens, the element is
 * snapshotted into originElement and its current values are pushed into the sub-menus, and Cancel
 * restores css and properties from that snapshot. The first edit after a binding triggers
 * onElementRecorded exactly once, guarded by elementDataRecorded.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.menu

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.ColorValue
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FilterBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.editor.common.menu.CornerBorderMenu
import cn.talbenia.eqxiu.module.editor.h5s.common.BaseNlpMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationTypes
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.filter.FilterMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement

/**
 * Implements the cancel and confirm listeners itself, so all three sub-menus share one onCancel
 * and one onConfirm.
 */
class NlpImageMenu(context: Context, attrs: AttributeSet) : BaseNlpMenu(context, attrs),
    View.OnClickListener,
    BaseMenuView.CancelListener,
    BaseMenuView.ConfirmListener {

    /**
     * Snapshot of mElement taken by saveOriginElement on every sub-menu sync; onCancel restores
     * css and properties from it.
     */
    var originElement: ElementBean? = null
    /**
     * Set by the first recordElementOnce call and cleared in onWidgetBound, so onElementRecorded
     * fires at most once per bound widget.
     */
    var elementDataRecorded = false
    /**
     * Receives the actions this menu does not carry out itself (change image, crop, cutout, flips)
     * and the recorded element.
     */
    var imageMenuCallback: ImageMenuCallback? = null

    // tool buttons
    lateinit var changeImage: View
    lateinit var cropImage: View
    lateinit var imageFilter: View
    lateinit var imageAnim: View
    lateinit var imageBorder: View
    lateinit var imageCutout: View
    lateinit var flipHorizontal: View
    lateinit var flipVertical: View

    // sub-menus
    lateinit var menuCornerBorder: CornerBorderMenu
    lateinit var menuAnimation: AnimationMenu
    lateinit var menuFilter: FilterMenu

    interface ImageMenuCallback {
        fun onChangeImageRequested(widget: BaseWidget?)
        fun onCropRequested(widget: BaseWidget?)
        fun onImageCutoutRequested(widget: BaseWidget?)
        fun onFlipHorizontalRequested(widget: BaseWidget?)
        fun onFlipVerticalRequested(widget: BaseWidget?)
        fun onElementRecorded(element: ElementBean)
    }

    /**
     * The sub-menu and button lookups must run before bindListeners and bindClickListeners, since
     * both read these lateinit fields and would throw if they were still unset.
     */
    override fun getContentView(): View {
        val view = LayoutInflater.from(context).inflate(LayoutIds.menu_nlp_image, this, false)

        menuCornerBorder = view.findViewById(ViewIds.menu_corner_border)
        menuAnimation = view.findViewById(ViewIds.menu_animation)
        menuFilter = view.findViewById(ViewIds.menu_filter)

        changeImage = view.findViewById(ViewIds.ld_change_image)
        cropImage = view.findViewById(ViewIds.ld_crop_image)
        imageFilter = view.findViewById(ViewIds.ll_filter)
        imageAnim = view.findViewById(ViewIds.ll_anim)
        imageBorder = view.findViewById(ViewIds.ll_border)
        imageCutout = view.findViewById(ViewIds.ll_image_cutout)
        flipHorizontal = view.findViewById(ViewIds.ll_flip_horizontal)
        flipVertical = view.findViewById(ViewIds.ll_flip_vertical)

        bindListeners()
        bindClickListeners()

        return view
    }

    private fun bindClickListeners() {
        changeImage.setOnClickListener(this)
        cropImage.setOnClickListener(this)
        imageFilter.setOnClickListener(this)
        imageAnim.setOnClickListener(this)
        imageBorder.setOnClickListener(this)
        imageCutout.setOnClickListener(this)
        flipHorizontal.setOnClickListener(this)
        flipVertical.setOnClickListener(this)
    }

    private fun bindListeners() {
        bindFilterListeners()
        bindAnimationListeners()
        bindCornerBorderListeners()
    }

    private fun bindFilterListeners() {
        // A filter pick is applied only when the bound widget is an ImageElement; for any other
        // widget it is ignored and nothing is recorded.
        menuFilter.filterMenuCallback = { filterItem ->
            if (baseWidget is ImageElement) {
                recordElementOnce()
                (baseWidget as ImageElement).setImageFilter(filterItem)
            }
        }

        menuFilter.setCancelListener(this@NlpImageMenu)
        menuFilter.setConfirmListener(this@NlpImageMenu)
    }

    private fun bindAnimationListeners() {
        menuAnimation.setAnimationChangeListener(object : AnimationMenu.AnimationChangeListener {
            override fun onAnimationChanged(animType: String, direction: Int, time: Float, delay: Float, isApply: Boolean) {
                // With isApply the animation is previewed on the widget, and a non-positive time
                // falls back to 2 for the preview only. For example, time 0 plays a preview of 2
                // while applyAnimation still stores a duration of 0.0.
                if (isApply) {
                    baseWidget?.let { AnimationTypes.applyAnimation(animType, if (time > 0) time else 2f, delay, it) }
                }
                // The element is recorded first and then written, so the host receives it before
                // this handler's own write.
                recordElementOnce()
                applyAnimation(animType, direction, time, delay)
            }
        })

        menuAnimation.setCancelListener(this@NlpImageMenu)
        menuAnimation.setConfirmListener(this@NlpImageMenu)
    }

    private fun bindCornerBorderListeners() {
        // Caps the border width slider at 20.
        menuCornerBorder.setBorderSizeMax(20)
        menuCornerBorder.onTabSelectedListener = { tab ->
            if (tab.index == 2) {
                menuCornerBorder.bisCorner.changeMaxValue(baseWidget?.halfMinSize ?: 1000f)
            }
        }
        menuCornerBorder.setEventCallback(object : CornerBorderMenu.CornerBorderCallback {
            override fun onBgColorChanged(color: String?) {
                // Returns early when the color is unchanged, so picking the current color again
                // neither records the element nor refreshes the widget.
                if (mElement?.css?.backgroundColor == color) {
                    return
                }

                recordElementOnce()
                mElement?.css?.backgroundColor = color
                baseWidget?.refreshWidget()
            }

            override fun onBorderColorChanged(color: String?) {
                recordElementOnce()

                if (mElement?.css != null) {
                    // An empty borderStyle is set to solid before the color is stored; the corner
                    // and width handlers below apply the same default.
                    if (TextUtils.isEmpty(mElement?.css?.borderStyle)) {
                        mElement?.css?.borderStyle = "solid"
                    }
                    mElement?.css?.borderColor = color
                }
                baseWidget?.refreshWidget()

                // When the parsed border width is zero, a toast asks the user to set the border
                // size first; the color has already been stored by this point.
                if (NumberParser.parsePixels(mElement?.css?.borderWidth) == 0f) {
                    ViewUtils.showToast("请先调整【边框大小】再设置颜色")
                }
            }

            override fun onCornerSizeChanged(size: Float) {
                recordElementOnce()

                if (mElement?.css != null) {
                    val css = mElement?.css!!
                    if (TextUtils.isEmpty(css.borderStyle)) {
                        css.borderStyle = "solid"
                    }
                    // Float.toString writes the size as a decimal string, e.g. 12f becomes "12.0",
                    // into borderRadius and each of the four per-corner radii, keeping them equal.
                    css.borderRadius = size.toString()
                    css.borderTopLeftRadius = size.toString()
                    css.borderTopRightRadius = size.toString()
                    css.borderBottomLeftRadius = size.toString()
                    css.borderBottomRightRadius = size.toString()
                }
                baseWidget?.refreshWidget()
            }

            override fun onBorderWidthChanged(width: Float) {
                recordElementOnce()

                if (mElement?.css != null) {
                    val css = mElement?.css
                    css?.borderWidth = width.toString()
                    if (TextUtils.isEmpty(css?.borderStyle)) {
                        css?.borderStyle = "solid"
                    }
                }
                baseWidget?.refreshWidget()
            }
        })
        menuCornerBorder.setCancelListener(this@NlpImageMenu)
        menuCornerBorder.setConfirmListener(this@NlpImageMenu)
    }

    override fun getMenuType(): String = "image"

    override fun getMenuHeight(): Int {
            // Returns 1 while any of the three sub-menus is visible and 0 otherwise, rather than a
            // measured height.
            val menuShow = menuAnimation.visibility == VISIBLE || menuCornerBorder.visibility == VISIBLE || menuFilter.visibility == VISIBLE
            return if (menuShow) 1 else 0
        }

    /**
     * A new binding resets the once-per-element record flag and pulls the element's filter,
     * animation and border values into the sub-menus; each of these syncs also retakes the
     * originElement snapshot.
     */
    override fun onWidgetBound() {
        elementDataRecorded = false
        syncFilterMenu()
        syncAnimationMenu()
        syncCornerBorderMenu()
    }

    override fun hide() {
        super.hide()
        // Closes only the sub-menus that are currently visible, after the base menu has hidden
        // itself.
        for (menuView in listOf(menuCornerBorder, menuAnimation, menuFilter)){
            if (menuView.visibility == VISIBLE) menuView.hide()
        }
    }

    override fun onCancel() {
        // Before restoring, the current width, height, left and top are copied into the snapshot,
        // so Cancel rolls back style and property edits but keeps any move or resize made in the
        // meantime.
        if (originElement != null && originElement!!.css != null && mElement != null && mElement!!.css != null) {
            originElement?.css?.width = mElement!!.css.width
            originElement?.css?.height = mElement!!.css.height
            originElement?.css?.left = mElement!!.css.left
            originElement?.css?.top = mElement!!.css.top
        }

        // css and properties are replaced with the snapshot's objects, and the element is flagged
        // changed so that syncChangedElement picks them up before the redraw.
        if (mElement != null) {
            mElement!!.css = originElement?.css
            mElement!!.properties = originElement?.properties
            mElement!!.isChanged = true
        }
        baseWidget?.syncChangedElement()
        baseWidget?.refreshWidget()
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    override fun onConfirm() {
        // Edits already written to the element stay in place; only the height listener is
        // notified.
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    override fun onClick(v: View) {
        // Clicks arriving too quickly in a row are ignored entirely.
        if (ViewUtils.isFastClick()) return

        when (v.id) {
            ViewIds.ll_border -> showCornerBorderMenu()
            ViewIds.ll_anim -> showAnimationMenu()
            ViewIds.ll_filter -> showFilterMenu()
            ViewIds.ld_change_image -> imageMenuCallback?.onChangeImageRequested(baseWidget)
            ViewIds.ld_crop_image -> imageMenuCallback?.onCropRequested(baseWidget)
            ViewIds.ll_image_cutout -> imageMenuCallback?.onImageCutoutRequested(baseWidget)
            // Flips record the element before the host performs them, whereas change image, crop
            // and cutout are handed over without recording.
            ViewIds.ll_flip_horizontal -> { recordElementOnce(); imageMenuCallback?.onFlipHorizontalRequested(baseWidget) }
            ViewIds.ll_flip_vertical -> { recordElementOnce(); imageMenuCallback?.onFlipVerticalRequested(baseWidget) }
        }
    }

    private fun recordElementOnce() {
        if (elementDataRecorded) return
        // The flag is set even when mElement is null, so that binding never produces a report.
        mElement?.let { imageMenuCallback?.onElementRecorded(it) }
        elementDataRecorded = true
    }

    private fun syncFilterMenu() {
        // The snapshot is taken before a missing filter is filled in with a FilterBean of type 0.
        saveOriginElement()
        if (mElement != null) {
            if (mElement!!.properties != null) {
                if (mElement!!.properties.filter == null) {
                    val filterBean = FilterBean()
                    filterBean.type = 0
                    mElement!!.properties.filter = filterBean
                }

                val filter = mElement!!.properties.filter
                if (filter != null) {
                    // Keeps the filter menu's selection in step with the element's filter type.
                    menuFilter.currType = filter.type
                }
            }
        }
    }

    private fun showFilterMenu() {
        // Syncing again before showing retakes the snapshot, so Cancel rolls back to the state at
        // the moment this sub-menu opened.
        syncFilterMenu()

        menuFilter.show()
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    private fun syncAnimationMenu() {
        saveOriginElement()
        val widget = baseWidget

        // if no animations exist, use defaults
        var type = ""
        var direction = -1
        var duration = 1.2f
        var delay = 0f

        // Only the widget's first animation is read; a null type or direction becomes an empty
        // string or -1.
        if (widget != null && widget.hasAnimation()) {
            val firstAnim = widget.firstAnim
            type = firstAnim.localAnimType ?: ""
            direction = firstAnim.direction ?: -1
            duration = firstAnim.duration.toFloat()
            delay = firstAnim.delay.toFloat()
        }

        // Loads the resulting type, direction, duration and delay into the animation menu's
        // controls.
        menuAnimation.setAnimConfig(type, direction, duration, delay)
    }

    private fun showAnimationMenu() {
        syncAnimationMenu()

        menuAnimation.show()
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    private fun syncCornerBorderMenu() {
        saveOriginElement()

        syncCornerBorderMaxValue()

        // A missing background or border color is passed on as an empty string, while border width
        // and radius are parsed from the css pixel strings.
        if (mElement != null && mElement!!.css != null) {
            val css = mElement!!.css

            val backColor = css.backgroundColor
            menuCornerBorder.setSelectedBgColor(backColor ?: "")

            val lineWidth = NumberParser.parsePixels(css.borderWidth)
            menuCornerBorder.setBorderWidth(lineWidth)

            val lineColor = css.borderColor
            val borderColor = ColorValue(lineColor ?: "")
            menuCornerBorder.setBorderColor(borderColor.toRgbHexString())

            val cornerSize = NumberParser.parsePixels(css.borderRadius)
            menuCornerBorder.setCornerSize(cornerSize)
        }
    }

    private fun syncCornerBorderMaxValue() {
        // Without a bound widget, the corner slider keeps its previous maximum.
        val widget = baseWidget ?: return
        menuCornerBorder.bisCorner.changeMaxValue(widget.halfMinSize)
    }

    private fun showCornerBorderMenu() {
        syncCornerBorderMenu()

        // Opens on tab 0 every time, so the maximum adjustment for index 2 runs only when the user
        // switches tabs; syncCornerBorderMaxValue has already set the starting maximum.
        menuCornerBorder.clickTab(0)
        menuCornerBorder.show()
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    private fun applyAnimation(animType: String, direction: Int, animTime: Float, delayTime: Float) {
        // Does nothing when no widget is bound.
        if (baseWidget == null) {
            return
        }

        // Makes sure properties, an anim list and a first entry all exist before firstAnim is
        // read.
        if (baseWidget?.element?.properties == null) {
            baseWidget?.element?.properties = PropertiesBean()
        }

        if (baseWidget?.element?.properties?.anim == null) {
            baseWidget?.element?.properties?.anim = ArrayList()
        }

        if (baseWidget?.element?.properties?.anim?.size == 0
            || baseWidget?.element?.properties?.anim!![0] == null
        ) {
            baseWidget?.element?.properties?.anim?.add(0, AnimSubBean())
        }

        val anim = baseWidget?.firstAnim
        // keep only the first animation
        baseWidget?.element?.properties?.anim?.apply {
            clear()
            add(anim)
        }

        // Move animations are stored under type "1" whatever name was selected; all other types
        // are stored as given.
        if (AnimSubBean.checkIsMoveAnim(animType)) {
            anim?.type = "1"
        } else {
            anim?.type = animType
        }

        anim?.direction = direction
        anim?.duration = animTime.toDouble()
        anim?.delay = delayTime.toDouble()
        // The play count is fixed at 1 on every change.
        anim?.countNum = 1
    }

    private fun saveOriginElement() {
        // Overwrites any earlier snapshot, so originElement reflects the most recent sync rather
        // than the moment of binding.
        originElement = SerializationUtils.deepClone(mElement)
    }
}
