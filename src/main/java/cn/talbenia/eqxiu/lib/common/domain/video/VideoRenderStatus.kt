/*
 * Holds optional render status details under the keys 201, 202 and 203. The names need backticks
 * because Kotlin identifiers cannot start with a digit.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

data class VideoRenderStatus(
    val `201`: VideoRenderStatusDetail? = null,
    val `202`: VideoRenderStatusDetail? = null,
    val `203`: VideoRenderStatusDetail? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
