/*
 * Serializable data class of six nullable fields with no defaults, so each constructor call must
 * pass all six, even nulls.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class ScoreText(
        var btnHref: String?,
        var btnName: String?,
        var imgSrc: String?,
        var max: Int?,
        var min: Int?,
        var text: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
