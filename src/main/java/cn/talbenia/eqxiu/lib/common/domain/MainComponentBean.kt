/*
 * Describes a component as an immutable, serializable data class whose fields default to zero or
 * null. The `properties` field is a plain String kept beside the structured, nested PropMap.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class MainComponentBean(
        val id:Long = 0,
        val type:Int = 0,
        val title:String? = null,
        val icon:String? = null,
        val titleIcon:String? = null,
        val properties:String? = null,
        val propMap: PropMap? = null
) : Serializable {
    /**
     * PropMap must be Serializable too, because serializing the outer bean also writes any
     * non-null propMap.
     */
    data class PropMap(
            val title:String? = null,
            val keywords:String? = null,
            val type:String? = null,
            val positionId:String? = null
    ):Serializable {
        companion object {
            private const val serialVersionUID:Long = 1
        }
    }
    companion object {
        private const val serialVersionUID:Long = 1
    }
}
