package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.reward

import java.io.Serializable

/**
 * One bullet-screen style of the reward widget: its type number, name and icon.
 */
data class BarrageStyle(var type: Int) : Serializable {
    var title: String? = null
    var iconId: Int = 0

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
