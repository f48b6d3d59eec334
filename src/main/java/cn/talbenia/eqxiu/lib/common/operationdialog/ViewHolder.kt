package cn.talbenia.eqxiu.lib.common.operationdialog

import android.view.View
import android.widget.TextView

/**
 * Gives a dialog binder its views by id. The common dialog's own text views also answer to the
 * ids of the old dialog layout (tv_title, tv_content, tv_cancel, tv_confirm).
 */
class ViewHolder(private val root: View, private val aliases: Map<String, TextView>) {

    fun setText(id: Int, text: CharSequence?) {
        val name = try {
            root.resources.getResourceEntryName(id)
        } catch (e: Exception) {
            null
        }
        val view = aliases[name] ?: root.findViewById<View>(id) as? TextView
        view?.text = text
    }
}
