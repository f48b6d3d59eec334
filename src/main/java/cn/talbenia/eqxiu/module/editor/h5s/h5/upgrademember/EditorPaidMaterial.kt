/*
 * Holds the editor's member-benefit data: nullable lists of fonts, pictures, music, functions and
 * styles, plus type strings, a price and an offline products record. Every property has a default,
 * so the class can be built with no arguments.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember

import cn.talbenia.eqxiu.lib.common.domain.Copyright
import java.io.Serializable
import java.util.ArrayList

/**
 * 编辑器会员权益数据
 */
data class EditorPaidMaterial(
    val fontList: ArrayList<MemberFunctionBean>? = null,
    val picList: ArrayList<MemberFunctionBean>? = null,
    val musicList: ArrayList<MemberFunctionBean>? = null,
    val functionList: ArrayList<MemberFunctionBean>? = null,
    val styleList: ArrayList<MemberStyleBean>? = null,
    val userType: String? = null,
    val popType: String? = null,
    val mallProductPrice: Int = 0,
    val materialFreeDone: Boolean? = null,
    val offlineProducts: Copyright? = null,
    val updates: ArrayList<Long>? = null
) : Serializable {
    companion object {
        /**
         * A fixed version id keeps serialized instances readable while the class shape stays the
         * same.
         */
        private const val serialVersionUID: Long = 1
    }
}
