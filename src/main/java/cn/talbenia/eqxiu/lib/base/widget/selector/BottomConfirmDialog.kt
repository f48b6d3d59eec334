/*
 * Shows a bottom confirm sheet that reports which button the user picked. The companion show
 * builds the dialog, copies the title, button texts and callbacks into its fields and shows it
 * under TAG. bindViews looks up the views, initData copies the stored texts into them and
 * setListener routes their clicks to onClick. Tapping the mask area or the close button only
 * dismisses; cancel and confirm first run their own callback and then dismiss. onStart turns the
 * window into a transparent, full-screen surface with the dialog animation.
 */
package cn.talbenia.eqxiu.lib.base.widget.selector

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import resources2.LayoutIds
import resources2.StyleRes
import resources2.ViewIds
import app.util.ViewUtils

/**
 * 底部只带返回/确定的
 *
 * cancelStr, confirmStr, cancelCallback, confirmCallback
 *
 * 点击蒙层或关闭按钮只关闭弹窗
 *
 * [show]
 */
class BottomConfirmDialog : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * These are lateinit and are assigned only in bindViews, so reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewPlaceholder: View
    private lateinit var tvTitle: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvClose: TextView

    /**
     * Both callbacks are optional; when one is null its button simply dismisses the dialog.
     */
    var cancelCallback: (() -> Unit)? = null
    var confirmCallback: (() -> Unit)? = null
    /**
     * initData copies these into the text views; a null string leaves that view empty.
     */
    var cancelStr: String? = null
    var confirmStr: String? = null
    var titleStr: String? = null

    companion object {

        val TAG: String = BottomConfirmDialog::class.java.simpleName

        /**
         * fragmentManager comes after parameters that have defaults, so a caller that skips any of
         * them must pass it as a named argument.
         */
        fun show(
            title: String? = null,
            confirmStr: String? = null,
            cancelStr: String? = null,
            confirmCallback: (() -> Unit)? = null,
            cancelCallback: (() -> Unit)? = null,
            fragmentManager: FragmentManager
        ) {
            val dialog = BottomConfirmDialog()

            dialog.titleStr = title
            dialog.confirmStr = confirmStr
            dialog.cancelStr = cancelStr
            dialog.confirmCallback = confirmCallback
            dialog.cancelCallback = cancelCallback

            // Showing under TAG lets callers look the dialog up again with findFragmentByTag(TAG).
            dialog.show(fragmentManager, TAG)
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        viewPlaceholder = rootView.findViewById(ViewIds.view_placeholder)
        tvTitle = rootView.findViewById(ViewIds.tv_title)
        tvCancel = rootView.findViewById(ViewIds.tv_cancel)
        tvConfirm = rootView.findViewById(ViewIds.tv_confirm)
        tvClose = rootView.findViewById(ViewIds.tv_close)
    }

    override fun initData() {
        tvTitle.text = titleStr
        tvCancel.text = cancelStr
        tvConfirm.text = confirmStr
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun onClick(v: View) {
        // ignore repeated quick clicks
        if (ViewUtils.isFastClick()) return

        when (v.id) {
            // Neither callback fires on this path, so closing is not reported as a cancel.
            ViewIds.view_placeholder, ViewIds.tv_close -> dismissAllowingStateLoss()
            ViewIds.tv_cancel -> {
                // The callback runs before dismissal, while the dialog is still attached.
                cancelCallback?.invoke()
                dismissAllowingStateLoss()
            }
            ViewIds.tv_confirm -> {
                confirmCallback?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            // Back press and outside touch cancel through the Dialog itself, not onClick, so
            // neither callback runs on those paths.
            setCanceledOnTouchOutside(true)
            setCancelable(true)

            window?.apply {
                setWindowAnimations(StyleRes.animate_dialog)
                // With a transparent background, the layout alone decides what the mask and the
                // sheet look like.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setStatusBarColor(Color.TRANSPARENT)
                // The sheet spans the screen; view_placeholder is the mask above it.
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun getRootView(): Int {
        // This layout must contain every id that bindViews looks up.
        return LayoutIds.base_dialog_bottom_confirm_cancel
    }

    override fun setListener() {
        viewPlaceholder.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        tvClose.setOnClickListener(this)
    }
}
