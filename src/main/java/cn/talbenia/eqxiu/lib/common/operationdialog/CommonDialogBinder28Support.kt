package cn.talbenia.eqxiu.lib.common.operationdialog

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Binder for the common dialog written against a view holder: title and message plus a cancel and
 * a confirm button; the middle button stays hidden.
 */
abstract class CommonDialogBinder28Support : EqxiuCommonDialog.DialogViewBinder {

    abstract fun convertView(holder: ViewHolder?, dialog: DialogFragment)

    override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
        betweenBtn.visibility = View.GONE
        val aliases = mapOf(
            "tv_title" to title,
            "tv_content" to message,
            "tv_cancel" to leftBtn,
            "tv_confirm" to rightBtn
        )
        convertView(ViewHolder(title.rootView, aliases), FragmentManager.findFragment(title))
    }
}
