/*
 * Serializable data class holding a rank number, nickname, head image, update time and score;
 * every field is a var except score.
 */
package cn.talbenia.eqxiu.module.work.domain

import java.io.Serializable

data class LantaNixBean(
    var rankNo: Int = 0,
    var nickName: String? = null,
    var headImg: String? = null,
    var updateTime: Long = 0,
    val score: Int = 0
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

}
