/*
 * Immutable, Java-serializable record with five nullable strings defaulting to null and one Long
 * starting at 0.
 */
package cn.talbenia.eqxiu.module.work.visitdata.bean

import java.io.Serializable

data class WxVisitor(
        val n: String? = null,
        val a: String? = null,
        val t: Long = 0,
        val pn: String? = null,
        val pa: String? = null,
        val e: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
