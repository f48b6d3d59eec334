/*
 * Serializable animation settings where every field is nullable and defaults to null, so callers
 * can set only the fields they have.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class SegmentAnimation(
        var data: AnimateData? = null,
        var animationDuration: Int? = null,
        var animationIteration: Int? = null,
        var animationName: String? = null,
        var delay: Int? = null,
        var stageType: String? = null,
        var type: Int? = null
) : Serializable {
    /**
     * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
     * which would change whenever members change.
     */
    companion object {
        private const val serialVersionUID = 1L
    }
}
