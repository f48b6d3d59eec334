/*
 * Shows a small centred hint dialog that closes only through its "know" text. bindViews finds that
 * text and setListener makes it dismiss the dialog. onStart shapes the window each time the dialog
 * starts.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp

import android.view.Gravity
import android.view.View
import android.widget.TextView
import res.Resource2
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter

class NlpHintSlideDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var knowText: TextView

    override fun getRootView(): Int
        = Resource2.LayoutIds.fragment_dialog_hint_nlp_slide

    /**
     * The dialog needs no presenter, so none is created.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        knowText = rootView.findViewById(Resource2.ViewIds.tv_know) as TextView
    }

    override fun setListener() {
        knowText.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Taps that come too fast after the previous one are dropped.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        if (v.id == Resource2.ViewIds.tv_know) {
            // Allowing state loss avoids an exception if the host has already saved its state.
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {

    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Touching outside does not close it, so the user has to tap the text.
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            if (null != window) {
                window.setWindowAnimations(Resource2.StyleRes.dialog_anim_pop_in_out)
                val layoutParams = window.attributes
                if (null != layoutParams) {
                    layoutParams.gravity = Gravity.CENTER
                    layoutParams.width = ViewUtils.dpToPx(240)
                    layoutParams.height = ViewUtils.dpToPx(400)
                }
                // The attributes are assigned back so the window applies the new gravity and size
                // of 240 by 400 dp.
                window.attributes = layoutParams
            }
        }
    }

    companion object {

        /**
         * Holds the simple class name, "NlpHintSlideDialogFragment", for use as a tag when showing
         * the dialog.
         */
        private val TAG = NlpHintSlideDialogFragment::class.java.getSimpleName()

        fun getTag(): String {
            return TAG
        }
    }
}
