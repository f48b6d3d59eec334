package cn.talbenia.eqxiu.lib.common.domain.ld

import java.io.Serializable

/**
 * A light-design work: size, pages and sharing state.
 */
data class QuadeVik(
    var id: Long = 0,
    var title: String? = null,
    var description: String? = null,
    var cover: String? = null,
    var coverUrl: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var unit: String? = null,
    var platform: Int = 0,
    /** Publish/audit status (WorkStatus values). */
    var isShare: Int? = null,
    var createUser: String? = null,
    var updateTime: Long = 0,
    var realDelTime: Long? = null,
    var msg: String? = null,
    var propertyStr: String? = null,
    var properties: Propertie? = null,
    var pages: ArrayList<LdPage>? = null,
    /** Mall product of a bought template, sent with the VIP dialog's product_id. */
    var mallProductId: Int? = null,
    /** Play code of the published work. */
    var code: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
