/*
 * Mutable serializable speech settings: speed defaults to 1f, the string fields default to null,
 * and all fields are var.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain

import java.io.Serializable

data class SpeechParam(
        var speed: Float = 1f,
        var timeBreKey: String? = null,
        var emotionCategory: String? = null,
        var timbreId: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
