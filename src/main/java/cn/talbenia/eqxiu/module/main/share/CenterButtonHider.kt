/*
 * Removes the dialog's center button from the layout entirely.
 */
package cn.talbenia.eqxiu.module.main.share

import android.view.View
import android.widget.Button

internal object CenterButtonHider : (Button) -> Unit {
    override fun invoke(centerButton: Button) {
        centerButton.visibility = View.GONE
    }
}
