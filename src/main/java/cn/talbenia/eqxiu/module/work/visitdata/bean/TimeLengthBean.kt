/*
 * Pairs a nullable page id with a nullable time length, Java-serializable for passing around.
 */
package cn.talbenia.eqxiu.module.work.visitdata.bean

import java.io.Serializable

data class TimeLengthBean(
        var pageId: String?,
        var timeLen: Double?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
