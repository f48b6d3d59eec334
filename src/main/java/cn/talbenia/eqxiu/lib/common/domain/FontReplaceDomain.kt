/*
 * Serializable font replacement record with snake_case path and metadata fields, all nullable;
 * replace_product nests another instance of the same type, so records can chain.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * 替换字体模型
 */
data class FontReplaceDomain(var pwoff_path: String?=null, var authedttf_path: String?=null, var replace_product: FontReplaceDomain?=null,
                             var woff_path: String?=null, var pttf_path: String?=null, var id: Int?=0, var font_family: String?=null,
                             var title: String?=null) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
