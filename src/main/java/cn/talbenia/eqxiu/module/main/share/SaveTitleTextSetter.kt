/*
 * Fills the confirmation dialog's message with the save-settings prompt.
 */
package cn.talbenia.eqxiu.module.main.share

import android.widget.TextView

internal object SaveTitleTextSetter : (TextView) -> Unit {
    override fun invoke(message: TextView) {
        message.text = "保存当前设置？"
    }
}
