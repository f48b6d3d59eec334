/*
 * A no-argument callback that sets the pink add-widget drawable on its view, and does nothing
 * unless that view is an ImageView.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import android.view.View
import android.widget.ImageView
import res.R

internal class AddWidgetIconSetter(private val v: View) : () -> Unit {
    override fun invoke() {
        if (v is ImageView) {
            v.setImageResource(R.drawable.ic_add_widget_pink)
        }
    }
}
