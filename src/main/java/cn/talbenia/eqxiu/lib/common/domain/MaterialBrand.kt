/*
 * Models a material brand as a mutable, serializable data class. Every field is nullable and
 * defaults to null, so an instance built with no arguments is empty.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * 素材品牌
 */
data class MaterialBrand (
    var id: String? = null,//id
    var name: String? = null,//	品牌名称
    var description: String? = null,//	品牌描述
    var url: String? = null,//	品牌官网链接
    var logo: String? = null,//	品牌logo图标
    var createTime: Long? = null,//	创建时间
    var createUser: String? = null//	创建人
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
