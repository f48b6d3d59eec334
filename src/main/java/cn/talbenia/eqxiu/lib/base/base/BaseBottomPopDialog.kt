/*
 * Shows a dialog fragment pinned to the bottom of the screen at full width, with its height, dim
 * level and cancel behaviour supplied by subclass overrides.
 */
package cn.talbenia.eqxiu.lib.base.base

import android.view.Gravity
import android.view.ViewGroup
import resources2.StyleRes

/**
 *
 *  底部弹出dialog
 *
 */
abstract class BaseBottomPopDialog<T : BasePresenter<*, *>> : BaseDialogFragment<T>() {

    protected open fun isBackCancelable(): Boolean = true

    abstract fun isOutsideTouchCancelable(): Boolean

    protected open fun getDimAmount(): Float = 0.0f

    abstract fun getContentHeight(): Int

    /**
     * The dialog exists by now, so these settings are applied on each start; the dim defaults to
     * 0, so there is no background dimming unless a subclass overrides getDimAmount.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(isOutsideTouchCancelable())
        dialog!!.setCancelable(isBackCancelable())
        dialog!!.window?.apply {
            setWindowAnimations(StyleRes.animate_dialog)
            val winLayoutParams = attributes
            winLayoutParams.gravity = Gravity.BOTTOM
            winLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            winLayoutParams.height = getContentHeight()
            winLayoutParams.dimAmount = getDimAmount()
            // Assigning the edited params back to attributes is what pushes them to the window.
            attributes = winLayoutParams
        }
    }
}
