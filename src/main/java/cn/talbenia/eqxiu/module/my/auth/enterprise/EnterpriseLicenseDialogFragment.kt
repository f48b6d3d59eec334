/*
 * Shows the license example layout as a dialog with no presenter; tapping the close icon dismisses
 * it. onStart configures the window each time the dialog starts. Touches outside the dialog do not
 * cancel it, the pop animation is applied, and the window is centered, 320dp wide and as tall as
 * its content.
 */
package cn.talbenia.eqxiu.module.my.auth.enterprise

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.ids.LayoutIds
import ids.StyleIds
import app.ids.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter

class EnterpriseLicenseDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>(), View.OnClickListener {
    private lateinit var closeImage: ImageView

    override fun getRootView(): Int {
        return LayoutIds.fragment_license_example
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        closeImage = rootView.findViewById(ViewIds.iv_license_close)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData() {}
    override fun setListener() {
        closeImage.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }

        // Uses dismissAllowingStateLoss, so dismissal also goes ahead after the host has saved its
        // state.
        if (view?.id == ViewIds.iv_license_close) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window?.apply {
            setWindowAnimations(StyleIds.dialog_anim_pop_in_out)
            // Assigning attributes back to the window applies the new gravity, width and height.
            attributes = attributes?.apply {
                gravity = Gravity.CENTER
                width = ViewUtils.dpToPx(320)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    companion object {
        private val TAG = EnterpriseLicenseDialogFragment.javaClass.simpleName
    }
}
