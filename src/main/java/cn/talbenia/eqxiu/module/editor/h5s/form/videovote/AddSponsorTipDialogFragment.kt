/*
 * Shows a centered sponsor tip dialog whose only control closes it, and it uses no presenter. The
 * base dialog supplies the layout via getRootView, hands the inflated view to bindViews, and has
 * setListener attach the click handler; onStart then sizes and animates the window.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.videovote

import android.view.Gravity
import android.view.View
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import app.res4.LayoutIds
import app.res4.StyleRes
import app.res4.ViewIds
import app.util.ViewUtils

class AddSponsorTipDialogFragment:BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener{

    private lateinit var closeView: TextView

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData() {

    }

    override fun setListener() {
        closeView.setOnClickListener(this)
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_sponsor_tip_dialog
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        // closeView is lateinit, so setListener depends on this assignment having run first.
        closeView = rootView.findViewById(ViewIds.tv_close)
    }

    override fun onClick(v: View) {
        // Ignore repeated clicks in quick succession
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.tv_close -> dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(true)
        }
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                window.setWindowAnimations(StyleRes.animate_dialog)

                val screenWidth = ViewUtils.getScreenWidth()
                // Leaves a 96dp margin in total; for example, a 1080px screen at density 3 gives
                // 1080 - 288 = 792px.
                val dialogWidth = screenWidth - ViewUtils.dpToPx(96)
                val layoutParams = window.attributes
                layoutParams?.gravity = Gravity.CENTER
                layoutParams?.width = dialogWidth
                // Keeps a 1:1.78 aspect, so 792px wide gives 1409.76, which is truncated to 1409px
                // tall.
                layoutParams?.height = (dialogWidth * 1.78f).toInt()
                // Writing the attributes back to the window is what applies the new gravity and
                // size.
                window.attributes = layoutParams
            }
        }
    }
}
