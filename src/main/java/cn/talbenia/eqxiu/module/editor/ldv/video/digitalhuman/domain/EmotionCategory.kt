/*
 * Serializable code and name pair, both nullable; a Timbre keeps a list of these.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain

import java.io.Serializable

data class EmotionCategory(
    val code: String? = null,
    val name: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
