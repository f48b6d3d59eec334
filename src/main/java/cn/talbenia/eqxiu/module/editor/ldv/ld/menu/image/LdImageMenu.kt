/*
 * Drives the editor menu for a selected image element. Crop, replace, cutout and the two flips go
 * to `ImageEditListener`, while corner, border and container edits are applied in place through
 * two sub-menus. When a sub-menu opens or the widget changes, the element is deep-copied into
 * `originLdElement` so `onCancel` can put back its `css` and `property`. The first real edit on
 * each widget also reports the unedited element through `onOriginElementRecorded`, gated by
 * `elementDataRecorded`. The two `lateinit` sub-menus are assigned only in `getContentView`, so
 * every path that refreshes, shows or hides them needs that call to have run first.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.Container
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.editor.common.menu.CornerBorderMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.BaseLdMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.ImageWidget2
import kotlin.math.abs
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ColorValue
import app.util.Logger
import app.util.ViewUtils

class LdImageMenu(context: Context, attrs: AttributeSet) : BaseLdMenu(context, attrs), View.OnClickListener, BaseMenuView.CancelListener, BaseMenuView.ConfirmListener {

    /**
     * Receives the actions this menu does not handle itself; while null, those buttons do nothing.
     */
    var imageEditListener: ImageEditListener? = null
    lateinit var menuCornerBorder: CornerBorderMenu
    lateinit var menuImageContainer: LdImageContainerMenu
    /**
     * Snapshot from `backupOriginElement`, read by `onCancel`; it holds the element as it was when
     * a sub-menu last opened or the widget last changed.
     */
    var originLdElement: LdElement? = null
    /**
     * Set by `recordOriginElement` even when `mLdElement` is null, so nothing is reported for that
     * widget until `onWidgetChanged` clears it.
     */
    var elementDataRecorded = false

    // Reports the element once per widget, before its first edit
    private fun recordOriginElement() {
        if (elementDataRecorded) {
            return
        }
        mLdElement?.also { imageEditListener?.onOriginElementRecorded(it) }
        elementDataRecorded = true
    }

    private fun updateCornerMaxValue() {
        // With no widget the slider keeps its previous maximum.
        val widget = mLdWidget ?: return
        menuCornerBorder.bisCorner.changeMaxValue(widget.getEffectiveRadius())
    }

    private fun refreshCornerBorder() {
        // The snapshot is retaken on every refresh, so cancel reverts only the changes made since
        // the sub-menu was last opened.
        backupOriginElement()
        updateCornerMaxValue()
        mLdElement?.apply {
            css?.also { css ->
                menuCornerBorder.setSelectedBgColor(css.backgroundColor ?: "")
                menuCornerBorder.setBorderWidth(NumberParser.parsePixels(css.borderWidth))
                menuCornerBorder.setBorderColor(ColorValue(css.borderColor ?: "").toRgbHexString())
            }
            property?.also {
                // With no radius value the corner control starts from "0px"; if `property` is null
                // the corner size is not set at all.
                menuCornerBorder.setCornerSize(NumberParser.parsePixels(it.borderRadius?.`val` ?: "0px"))
            }
        }
    }

    private fun refreshImageContainer() {
        backupOriginElement()
        // Passes null when the element has no container.
        menuImageContainer.setContainerUrl(mLdElement?.property?.container?.src)
    }

    private fun showCornerBorder() {
        refreshCornerBorder()
        menuCornerBorder.show()
    }

    private fun showImageContainer() {
        refreshImageContainer()
        menuImageContainer.show()
    }

    /**
     * Hides both sub-menus, so `getMenuHeight` drops back to 0.
     */
    override fun onReset() {
        menuCornerBorder.hide()
        menuImageContainer.hide()
    }

    override fun onWidgetChanged() {
        // Cleared first so the new widget's first edit reports its origin; the refreshes then
        // snapshot the new element.
        elementDataRecorded = false
        refreshCornerBorder()
        refreshImageContainer()
    }


    override fun getContentView(): View {
        val rootView = LayoutInflater.from(context).inflate(LayoutIds.menu_image_ld, this, false)
        val llCropImage = rootView.findViewById<LinearLayout>(ResourceIds.ld_crop_image)
        val llChangeImage = rootView.findViewById<LinearLayout>(ResourceIds.ld_change_image)
        val llImage9 = rootView.findViewById<LinearLayout>(ResourceIds.ld_img_fillet)
        val llImg9Img = rootView.findViewById<LinearLayout>(ResourceIds.ld_img_frame)
        val llCutoutImage = rootView.findViewById<LinearLayout>(ResourceIds.ld_cutout_image)
        val llFlipHorizontal = rootView.findViewById<LinearLayout>(ResourceIds.ll_flip_horizontal)
        val llFlipVertical = rootView.findViewById<LinearLayout>(ResourceIds.ll_flip_vertical)
        val llImageContainer = rootView.findViewById<LinearLayout>(ResourceIds.ll_image_container)
        menuCornerBorder = rootView.findViewById(ResourceIds.menu_corner_border)
        menuImageContainer = rootView.findViewById(ResourceIds.menu_image_container)

        menuCornerBorder.setCancelListener(this)
        menuCornerBorder.setConfirmListener(this)

        // Tab 1 is the corner tab (see `onClick`), whose maximum depends on the widget; 1000f is
        // used when there is no widget.
        menuCornerBorder.onTabSelectedListener = { tab ->
            if (tab.index == 1) {
                menuCornerBorder.bisCorner.changeMaxValue(mLdWidget?.getEffectiveRadius() ?: 1000f)
            }
        }

        menuCornerBorder.setEventCallback(object : CornerBorderMenu.CornerBorderCallback {
            override fun onCornerSizeChanged(value: Float) {
                // A value within 0.1 px of the stored radius is not an edit, so it neither records
                // the origin nor rewrites the widget. For example, stored "12px" and value 12.05
                // differ by 0.05 and return here.
                if (abs(value - NumberParser.parsePixels(mLdElement?.property?.borderRadius?.`val`)) < 0.1) {
                    return
                }
                recordOriginElement()
                // The radius is stored as a px string, e.g. 8.0 becomes "8.0px".
                mLdWidget?.editBorderRadius { `val` = "${value}px" }
                Logger.debugTagged("SeekbarValue", value.toString())
            }

            override fun onBorderWidthChanged(width: Float) {
                // Same 0.1 px tolerance as the corner size, compared against the element's border
                // width.
                if (abs(width - NumberParser.parsePixels(mLdElement?.css?.borderWidth)) < 0.1) {
                    return
                }
                recordOriginElement()
                mLdWidget?.applyBorderWidth(width)
                Logger.debugTagged("SeekbarValue", width.toString())
            }

            override fun onBorderColorChanged(color: String?) {
                recordOriginElement()
                mLdWidget?.applyBorderColor(color)
                // The colour is still applied; when the border width is zero, a message asks the
                // user to set a border size first.
                if (NumberParser.parsePixels(mLdElement?.css?.borderWidth) == 0f) {
                    ViewUtils.showMessage("请先调整【边框大小】再设置颜色")
                }
            }

            override fun onBgColorChanged(color: String?) {
                // Not used in this menu
            }
        })

        // A null url clears an existing container (`src` null, `type` 0); a url creates a
        // `Container` if none exists and sets `type` 1. Only an `ImageWidget2` is redrawn.
        menuImageContainer.containerChangeCallback = { url ->
            recordOriginElement()
            if (url == null) {
                // When there is no container, clearing changes nothing.
                mLdElement?.property?.container?.apply {
                    src = null
                    type = 0
                }
            } else {
                mLdElement?.property?.apply {
                    if (container == null) {
                        container = Container()
                    }
                    container!!.src = url
                    container!!.type = 1
                }
            }
            (mLdWidget as? ImageWidget2)?.refreshImage(mLdElement!!)
        }

        menuImageContainer.setConfirmListener(this)
        menuImageContainer.setCancelListener(this)

        llCropImage.setOnClickListener(this)
        llChangeImage.setOnClickListener(this)
        llImg9Img.setOnClickListener(this)
        llImage9.setOnClickListener(this)
        llCutoutImage.setOnClickListener(this)
        llFlipHorizontal.setOnClickListener(this)
        llFlipVertical.setOnClickListener(this)
        llImageContainer.setOnClickListener(this)

        return rootView
    }

    override fun onCancel() {
        // Copies the live size and position into the snapshot first, so cancel restores styles and
        // properties but keeps any move or resize made in the meantime.
        originLdElement?.run {
            css?.run {
                val tmpCss = mLdElement?.css
                if (tmpCss != null) {
                    width = tmpCss.width
                    height = tmpCss.height
                    left = tmpCss.left
                    top = tmpCss.top
                }
            }
        }
        // The element now shares the snapshot's `css` and `property` objects; the next backup
        // makes a fresh copy.
        mLdElement?.apply {
            css = originLdElement?.css
            property = originLdElement?.property
        }
        // Re-applies the restored element to the widget, then shows its handles again.
        mLdWidget?.setElement(mLdElement)
        mLdWidget?.showHandles()
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    override fun onClick(v: View?) {
        // Clicks that arrive too close together are ignored.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            ResourceIds.ld_crop_image -> {
                imageEditListener?.onCropImage(mLdWidget)
            }
            ResourceIds.ld_change_image -> {
                imageEditListener?.onChangeImage(mLdWidget)
            }
            ResourceIds.ld_img_fillet -> {
                // Tab 1 opens the corner controls and tab 0 the border controls; the tab is picked
                // before the sub-menu refreshes and shows.
                menuCornerBorder.clickTab(1)
                showCornerBorder()
                mMenuHeightChangeListener?.onMenuHeightChanged()
            }
            ResourceIds.ld_img_frame -> {
                menuCornerBorder.clickTab(0)
                showCornerBorder()
                mMenuHeightChangeListener?.onMenuHeightChanged()
            }
            ResourceIds.ld_cutout_image -> {
                imageEditListener?.onCutoutImage(mLdWidget)
            }
            ResourceIds.ll_flip_horizontal -> {
                imageEditListener?.onFlipHorizontal(mLdWidget)
            }
            ResourceIds.ll_flip_vertical -> {
                // The vertical flip button is handled by `onZoomVertical`.
                imageEditListener?.onZoomVertical(mLdWidget)
            }
            ResourceIds.ll_image_container -> {
                // The height listener is called after the sub-menu is shown, so it sees the new
                // visibility.
                showImageContainer()
                mMenuHeightChangeListener?.onMenuHeightChanged()
            }
        }
    }

    // Keeps a copy of the element so that cancel can restore it
    private fun backupOriginElement() {
        // A deep copy, so in-place edits to `mLdElement` do not reach the snapshot.
        originLdElement = SerializationUtils.deepCopy(mLdElement)
    }

    /**
     * Confirm keeps the edits as they are and only reports the height change.
     */
    override fun onConfirm() {
        mMenuHeightChangeListener?.onMenuHeightChanged()
    }

    override fun getMenuHeight(): Int {
        // Returns a flag rather than pixels: 1 while either sub-menu is visible, otherwise 0.
        return if (menuCornerBorder.visibility == View.VISIBLE || menuImageContainer.visibility == View.VISIBLE)
            1
        else {
            0
        }
    }

    override fun getMenuType(): String =
        "image"

    /**
     * Callbacks for the edits this menu hands off, each given the current widget, which may be
     * null.
     */
    interface ImageEditListener {
        fun onOriginElementRecorded(origin: LdElement)
        fun onCropImage(widget: LdBaseWidget?)
        fun onChangeImage(widget: LdBaseWidget?)
        fun onFlipHorizontal(widget: LdBaseWidget?)
        fun onZoomVertical(widget: LdBaseWidget?)
        fun onCutoutImage(widget: LdBaseWidget?)
    }
}
