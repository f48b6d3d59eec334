/*
 * Bottom sheet that confirms deleting a picture. The delete button runs onDelete and then
 * dismisses; cancel, or a tap outside, closes the sheet without calling back. It keeps no state,
 * creates no presenter and does not read its arguments.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import android.os.Bundle
import android.view.View
import android.widget.TextView

import app.res4.LayoutIds
import app.res4.ViewIds

import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseBottomPopDialog
import cn.talbenia.eqxiu.lib.base.base.BasePresenter

class ManageDeletePictureFragment : BaseBottomPopDialog<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var tvCancel: TextView
    private var tvDelete: TextView? = null

    /**
     * Set by the caller before showing; if left null, the delete button only dismisses.
     */
    var onDelete: (() -> Unit)? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvCancel = rootView.findViewById(ViewIds.tv_cancel)
        tvDelete = rootView.findViewById(ViewIds.tv_delete)
    }

    override fun initData() {

    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }

        when (v.id) {
            ViewIds.tv_cancel -> dismissAllowingStateLoss()
            ViewIds.tv_delete -> {
                onDelete?.invoke()
                dismissAllowingStateLoss()
            }
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Lets a tap outside the dialog window cancel it, just like the cancel button.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvDelete?.setOnClickListener(this)
    }

    /**
     * Fixed height of 209 dp, converted by ViewUtils.dp, whereas the group sheet wraps its
     * content.
     */
    override fun getContentHeight(): Int = ViewUtils.dp(209)

    override fun getDimAmount(): Float = 0.6f

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getRootView(): Int = LayoutIds.fragment_delete_manage_picture

    override fun isOutsideTouchCancelable(): Boolean = true

    companion object {
        private var className: String = ManageDeletePictureFragment::class.java.name
        /**
         * Read-only access to the private className.
         */
        val TAG: String
            get() = ManageDeletePictureFragment.className
    }
}
