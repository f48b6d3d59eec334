/*
 * A serializable data holder that pairs a chat style type with an icon resource and a name.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.chat

import java.io.Serializable

data class ChatStyle(var type: Int, var iconResId: Int, var name: String) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
