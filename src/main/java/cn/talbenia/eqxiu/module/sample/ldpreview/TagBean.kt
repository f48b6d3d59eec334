package cn.talbenia.eqxiu.module.sample.ldpreview

import java.io.Serializable

/**
 * 模板所属标签（推荐列表接口 map.attrList 中的一项）
 */
data class TagBean(var childName: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
