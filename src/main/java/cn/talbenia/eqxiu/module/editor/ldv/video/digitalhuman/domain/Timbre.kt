/*
 * Serializable voice description holding an id, key, name, language, sample, description and
 * emotion category list, with a title derived anew on each read.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain

import util.StringUtils
import java.io.Serializable

/**
 * For titleStr, a description of "ab、cd,ef" becomes "abcdef" and then "abcd"; when
 * StringUtils.isEmpty reports it empty, the possibly null timbreName is returned instead.
 */
data class Timbre(
        val timbreId: Long? = null,
        val timbreKey: String? = null,
        val timbreName: String? = null,
        val language: String? = null,
        val timbreSample: String? = null,
        val timbreDesc: String? = null,
        val emotionalCategoryList: ArrayList<EmotionCategory>? = null
) : Serializable {
    // Description without separators, cut to at most 4 characters; falls back to the name
    val titleStr: String?
        get() = if (!StringUtils.isEmpty(timbreDesc)) timbreDesc!!
                .replace("、", "")
                .replace(",", "")
                .replace("\uff0c", "")
                .let { it.substring(0, Math.min(it.length, 4)) }
        else timbreName

    companion object {
        private const val serialVersionUID = 1L
    }
}
