/*
 * A modal loading indicator with a message. A factory stores the text, onCreate inflates the
 * full-size layout and applies the text, and onStart makes the window background transparent and
 * stops a touch outside the dialog from cancelling it.
 */
package cn.talbenia.eqxiu.lib.base.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.R
import app.util.ViewUtils

class LoadingDialog(context: Context) : Dialog(context), View.OnClickListener {
    private lateinit var tvMessage: TextView
    private var mMsg: CharSequence? = null

    companion object {
        /**
         * Resolves the string resource first, then delegates to the text overload.
         */
        fun newInstance(context: Context, resId: Int): LoadingDialog {
            return newInstance(context, ViewUtils.getString(resId))
        }

        fun newInstance(context: Context, msg: CharSequence): LoadingDialog {
            val dialog = LoadingDialog(context)
            dialog.mMsg = msg
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = ViewUtils.inflate(context, R.layout.base_view_common_loading)
        tvMessage = rootView.findViewById(R.id.text)
        setContentView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        // The text is applied here because the TextView exists only after onCreate; a dialog made
        // with the plain constructor shows no text.
        tvMessage.text = mMsg
    }

    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
    }

    override fun onClick(v: View) {

    }
}
