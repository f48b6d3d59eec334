/*
 * Serializable data holder for one border image record. Only categoryStr must be given; every
 * other field defaults to null or zero. The list fields are val, so they cannot be reassigned, but
 * their ArrayList contents can still change.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable
import java.util.ArrayList

data class ComBorderImage(
    val borderRepeat: ArrayList<String>? = null,
    val borderSlice: ArrayList<String>? = null,
    val borderSource: String? = null,
    val borderWidth: ArrayList<String>? = null,
    val categoryStr: String,
    val categorys: Int = 0,
    val cornerImgs: ArrayList<CornerImg>? = null,
    val createTime: String? = null,
    val id: Long = 0,
    val lowerColor: String? = null,
    val sort: Int = 0,
    val src: String? = null,
    val thumbnail: String? = null,
    val title: String? = null,
    val updateTime: String? = null,
    val userId: String? = null
) : Serializable {
    companion object {

        /**
         * Fixing the version at 1 stops Java serialization from deriving one from the class shape.
         */
        private const val serialVersionUID = 1L
    }
}
