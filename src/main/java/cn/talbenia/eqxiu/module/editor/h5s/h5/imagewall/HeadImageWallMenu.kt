/*
 * A bottom-sheet dialog that edits an image-wall element's line count, border color and background
 * color. The caller sets element and the change listener before showing it. initData deep-copies
 * the element. Every later edit changes the element in place and passes it to the listener at
 * once. Saving only closes the dialog. Cancelling writes the copied values back and notifies the
 * listener again.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.imagewall

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidgetSingleLine
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import res.R
import app.util.ViewUtils as AppContextUtils

class HeadImageWallMenu : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    var element: ElementBean? = null
    /**
     * A snapshot taken in initData. It is read only by cancel to undo the edits made in this
     * dialog.
     */
    private var backupElement: ElementBean? = null

    private var onElementChangeListener: ((ElementBean?) -> Unit)? = null

    private lateinit var ivCancel: ImageView
    private lateinit var ivSave: ImageView
    private lateinit var tvLine1: TextView
    private lateinit var tvLine2: TextView
    private lateinit var tvLine3: TextView
    private lateinit var cswBorder: ColorSelectWidgetSingleLine
    private lateinit var cswBackground: ColorSelectWidgetSingleLine

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivCancel = rootView.findViewById(R.id.iv_cancel)
        ivSave = rootView.findViewById(R.id.iv_save)
        tvLine1 = rootView.findViewById(R.id.tv_line_1)
        tvLine2 = rootView.findViewById(R.id.tv_line_2)
        tvLine3 = rootView.findViewById(R.id.tv_line_3)
        cswBorder = rootView.findViewById(R.id.csw_border)
        cswBackground = rootView.findViewById(R.id.csw_background)
    }

    override fun initData() {
        // A deep copy is needed because the edits below change element's nested css and properties
        // objects in place. A shallow copy would share them and could not restore anything.
        backupElement = SerializationUtils.deepCopy(element)
        updateLineSelection(element?.properties?.line)
        cswBorder.setCurrentColor(element?.properties?.ownerCss?.borderColor)
        cswBackground.setCurrentColor(element?.css?.backgroundColor)
    }

    override fun onClick(v: View) {
        // Taps that isFastClick reports as too quick are ignored, so one gesture cannot switch
        // lines or cancel twice.
        if (AppContextUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_line_1 -> onLineSelected("1")
            R.id.tv_line_2 -> onLineSelected("2")
            R.id.tv_line_3 -> onLineSelected("3")
            R.id.iv_cancel -> cancel()
            // Edits are already applied to element and dispatched, so saving only has to close the
            // dialog.
            R.id.iv_save -> dismissDialog()
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is placed at the bottom, full width and 266 dp tall. Dimming is set to zero
        // and the dim flag is cleared, so the content behind is not darkened.
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        window?.apply {
            setWindowAnimations(R.style.animate_dialog)
            val lp = attributes
            lp?.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = AppContextUtils.dp(266)
            }
            attributes = lp
            setDimAmount(0f)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun setListener() {
        ivCancel.setOnClickListener(this)
        ivSave.setOnClickListener(this)
        tvLine1.setOnClickListener(this)
        tvLine2.setOnClickListener(this)
        tvLine3.setOnClickListener(this)
        // Each picked color is written straight into the element, and the listener fires on every
        // pick. If ownerCss is null, the color is dropped but the listener is still called.
        cswBorder.setColorSelectedCallback {
            element?.properties?.ownerCss?.borderColor = it
            dispatchElementChange()
        }
        cswBackground.setColorSelectedCallback {
            element?.css?.backgroundColor = it
            dispatchElementChange()
        }
    }

    private fun onLineSelected(line: String) {
        updateLineSelection(line)
        element?.properties?.line = line
        element?.css?.apply {
            // The height follows the width, one band per line. For a width of 240, lineHeight is
            // 240 / 8 + 1 = 31, so "2" gives a height of 62. Any value other than "1" or "2" gives
            // three lines, for 93.
            val lineHeight = width / 8 + 1
            height = when (line) {
                "1" -> lineHeight * 1
                "2" -> lineHeight * 2
                else -> lineHeight * 3
            }
        }
        dispatchElementChange()
    }

    /**
     * Exactly one view is selected for "1", "2" or "3". A null or other value leaves none
     * selected.
     */
    private fun updateLineSelection(line: String?) {
        tvLine1.isSelected = line == "1"
        tvLine2.isSelected = line == "2"
        tvLine3.isSelected = line == "3"
    }

    private fun dispatchElementChange() {
        onElementChangeListener?.invoke(element)
    }

    // Restores the values copied in initData, notifies the listener and closes the dialog.
    private fun cancel() {
        element?.apply {
            css?.apply {
                // This undoes the height change made by onLineSelected. The other assignments undo
                // the line and color edits.
                setHeight(backupElement?.css?.height)
                backgroundColor = backupElement?.css?.backgroundColor
            }
            properties?.apply {
                line = backupElement?.properties?.line
            }
            properties?.ownerCss?.apply {
                borderColor = backupElement?.properties?.ownerCss?.borderColor
            }
        }
        onElementChangeListener?.invoke(element)
        dismissAllowingStateLoss()
    }

    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    override fun getRootView(): Int = R.layout.dialog_head_image_wall_menu

    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * The listener receives the element object itself, not a copy. It should be set before any
     * edit or cancel, because a null listener makes dispatches do nothing.
     */
    fun setOnElementChangeListener(listener: ((ElementBean?) -> Unit)?) {
        onElementChangeListener = listener
    }

    companion object {
        val TAG: String = HeadImageWallMenu::class.java.simpleName
    }
}
