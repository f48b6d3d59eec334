/*
 * Shows a bottom dialog that edits an element's background color, border width, border color and
 * corner radius in place, and can undo those edits. initData deep-copies the element first, then
 * prepares the CornerBorderMenuNew and wires its callbacks, which write each change straight into
 * element.css. Confirm hands the already-edited element to confirmCallback, while cancel copies
 * the backed-up css and properties back onto it. Both paths dismiss with state loss allowed.
 * Callers build the dialog through newInstance, which sets its fields directly.
 */
package cn.talbenia.eqxiu.module.editor.h5s.common

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.h5s.R
import app.util.ColorValue
import app.util.ViewUtils

class BottomBorderBgColorCornerSelector : BaseDialogFragment<BasePresenter<*, *>>(), CornerBorderMenuNew.CancelListener,
    CornerBorderMenuNew.ConfirmListener {
    private lateinit var cornerBorderMenu: CornerBorderMenuNew

    var element: ElementBean? = null
    var bgColorEnabled = false
    var borderEnabled = false
    var selectedTab = 0

    /**
     * This is the deep copy taken in initData before any edit. restoreElement reads css and
     * properties from it.
     */
    private var elementBackup: ElementBean? = null

    private fun initCornerMenu() {
        // The corner slider tops out at 28 and border width at 20. The tab listener reapplies the
        // corner limit.
        cornerBorderMenu.bisCorner.changeMaxValue(28f)
        cornerBorderMenu.setBorderMaxValue(20)
        element?.let { element ->
            element.css?.let { css ->
                val bgColor = css.backgroundColor ?: ""
                cornerBorderMenu.setSelectedBgColor(bgColor)
                cornerBorderMenu.setBorderWidth(NumberParser.parsePixels(css.borderWidth))
                val borderColor = css.borderColor ?: ""
                cornerBorderMenu.setBorderColor(ColorValue(borderColor).toRgbHexString())
                cornerBorderMenu.setCornerSize(
                    NumberParser.parsePixels(css.borderRadius)
                )
            }
        }
    }

    private fun restoreElement() {
        element?.apply {
            // Only css and properties are rolled back. The element takes the backup's objects, and
            // any other fields keep their changes.
            css = elementBackup?.css
            properties = elementBackup?.properties
        }
        dismissAllowingStateLoss()
    }

    private fun confirmSelection() {
        // The callback receives the same element instance the menu edited. With no callback set,
        // the dialog just closes.
        confirmCallback?.invoke(element)
        dismissAllowingStateLoss()
    }

    var confirmCallback: ((ElementBean?) -> Unit)? = null

    private fun backupElement() {
        // A deep copy is needed because the menu callbacks change element.css in place, and a
        // plain reference would change along with them.
        elementBackup = SerializationUtils.deepCopy(element)
    }

    companion object {
        val TAG = BottomBorderBgColorCornerSelector::class.java.simpleName
        fun newInstance(
            element: ElementBean, enableBorder: Boolean, enableBgColor: Boolean,
            selectedTabIndex: Int
        ): BottomBorderBgColorCornerSelector {
            return BottomBorderBgColorCornerSelector().apply {
                this.element = element
                this.borderEnabled = enableBorder
                this.bgColorEnabled = enableBgColor
                this.selectedTab = selectedTabIndex
            }
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        cornerBorderMenu = rootView.findViewById(R.id.corner_border_menu)
    }

    override fun setListener() {}

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData() {
        // The backup must be taken before any callback can change the element.
        backupElement()
        cornerBorderMenu.setUp(borderEnabled, bgColorEnabled, selectedTab)
        // Fills the menu from the element's current css after setUp. The event callbacks below are
        // assigned only after this.
        initCornerMenu()
        cornerBorderMenu.onTabSelectedListener = { tab ->
            // borderEnabled is setUp's hasBackgroundTab: the corner tab is index 2 with it, 1 without.
            if (tab.index == if (borderEnabled) 2 else 1) {
                // Reloads the radius from css each time the corner tab is selected, so the slider
                // shows edits made since initCornerMenu.
                cornerBorderMenu.bisCorner.changeMaxValue(28f)
                val borderRadius = element?.css?.borderRadius
                cornerBorderMenu.setCornerSize(NumberParser.parsePixels(borderRadius))
            }
        }
        cornerBorderMenu.eventCallback = object : CornerBorderMenuNew.EventCallback {
            override fun onBgColorChanged(bgColor: String?) {
                element?.css?.backgroundColor = bgColor
            }

            override fun onCornerChanged(value: Float) {
                element?.css?.apply {
                    if (TextUtils.isEmpty(borderStyle)) {
                        // Corner, width and color edits each set an empty borderStyle to solid and
                        // leave an existing style alone.
                        borderStyle = "solid"
                    }
                    // The float is stored as its string form, so 12.0f becomes "12.0", and the
                    // same value goes to all four corner fields.
                    borderRadius = "$value"
                    borderTopLeftRadius = "$value"
                    borderTopRightRadius = "$value"
                    borderBottomLeftRadius = "$value"
                    borderBottomRightRadius = "$value"
                }
            }

            override fun onBorderSizeChanged(borderSize: Float) {
                element?.css?.apply {
                    borderWidth = "$borderSize"
                    if (TextUtils.isEmpty(borderStyle)) {
                        borderStyle = "solid"
                    }
                }
            }

            override fun onBorderColorChanged(borderColor: String?) {
                element?.css?.apply {
                    if (TextUtils.isEmpty(borderStyle)) {
                        borderStyle = "solid"
                    }
                    this.borderColor = borderColor
                }
                // The color is stored either way. The toast appears only when the parsed border
                // width is 0f.
                if (NumberParser.parsePixels(element?.css?.borderWidth) == 0f) {
                    ViewUtils.showToast("请先调整【边框大小】再设置颜色")
                }
            }
        }
        cornerBorderMenu.cancelListener = this
        cornerBorderMenu.confirmListener = this
    }

    override fun getRootView(): Int {
        return R.layout.dialog_bottom_bgcorner_view
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.window?.let { window ->
                window.setWindowAnimations(R.style.animate_dialog)
                window.attributes?.let { attrs ->
                    attrs.gravity = Gravity.BOTTOM
                    attrs.width = WindowManager.LayoutParams.MATCH_PARENT
                    // The dialog spans the full width, is 220dp tall and is pinned to the bottom
                    // of the screen.
                    attrs.height = ViewUtils.dpToPx(220)
                }
                // Reassigning the attributes pushes the edited LayoutParams to the window.
                // Changing the fields of the object alone does not apply them.
                window.attributes = window.attributes
            }
        }
    }

    override fun onConfirm() {
        confirmSelection()
    }

    override fun onCancel() {
        restoreElement()
    }
}
