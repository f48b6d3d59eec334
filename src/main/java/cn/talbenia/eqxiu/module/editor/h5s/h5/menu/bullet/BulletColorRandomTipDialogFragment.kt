/*
 * Shows a small centered tip dialog with no presenter that closes when its tv_know view is tapped.
 * bindViews must run before setListener, because setListener attaches this fragment as the click
 * handler to the lateinit tvKnow field. onStart sets the window's size, position, animation and
 * outside-touch cancelling each time the dialog starts.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet

import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.res4.LayoutIds
import app.res4.StyleRes
import app.res4.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter

class BulletColorRandomTipDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(),
    View.OnClickListener {
    private lateinit var tvKnow: TextView
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvKnow = rootView.findViewById(ViewIds.tv_know)
    }

    override fun onClick(v: View) {
        // Taps that ViewUtils.isFastDoubleClick reports as quick repeats are dropped, so a double
        // tap cannot dismiss twice.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            ViewIds.tv_know -> dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Assumes the dialog exists by onStart; the !! throws otherwise.
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        window?.let {
            it.setWindowAnimations(StyleRes.dialog_anim_pop_in_out)
            val wl = it.attributes
            wl?.let { attributes ->
                attributes.gravity = Gravity.CENTER
                attributes.width = ViewUtils.dpToPx(280)
                attributes.height = ViewUtils.dpToPx(224)
            }
            // Assigning the attributes back applies the new gravity and the 280 by 224 dp size to
            // the window.
            it.attributes = wl
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_bullet_color_random_tip_dialog
    }

    override fun initData() {
    }

    override fun setListener() {
        tvKnow.setOnClickListener(this)
    }
}
