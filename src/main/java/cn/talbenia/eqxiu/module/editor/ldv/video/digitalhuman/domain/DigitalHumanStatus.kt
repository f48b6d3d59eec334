/*
 * Serializable value pairing an integer status code with an optional instance; defaults are 0 and
 * null.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain

import java.io.Serializable

data class DigitalHumanStatus(
        val code: Int = 0,
        val virtualManInstance: DigitalHumanInstance? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
