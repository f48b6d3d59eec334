/*
 * Serializable record of a media URL with duration, progress and creation date; numbers default to
 * zero, URL to null.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain

import java.io.Serializable

data class GenerateContent(
        val mediaUrl: String? = null,
        val duration: Int = 0,
        val progress: Int = 0,
        val createDate: Long = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
