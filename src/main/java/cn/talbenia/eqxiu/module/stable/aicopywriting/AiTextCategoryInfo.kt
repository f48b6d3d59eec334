/*
 * Groups a category's metadata with its AiTextCategoryContent entries, a list that defaults to an
 * empty ArrayList rather than null.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting

import java.io.Serializable

data class AiTextCategoryInfo(
    var id: Int? = null,
    var icon: String? = null,
    var bizType: String? = null,
    var name: String? = null,
    var sort: Int? = null,
    var status: Int? = null,
    var createTime: Long? = null,
    var createUser: String? = null,
    var aiTextCategoryContent: ArrayList<AiTextCategoryContent> = ArrayList()
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
