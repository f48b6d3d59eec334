/*
 * Holds one record's fields as a mutable data class; every property is nullable and defaults to
 * null, and instances are Serializable.
 */
package cn.talbenia.eqxiu.module.work.domain

import java.io.Serializable

data class SignUpVoteExamineBean(
    var name: String? = null,
    var url: String? = null,
    var desc: String? = null,
    var phone: String? = null,
    var id: Long? = null,
    var pid: Long? = null,
    var coverImg: String? = null,
    var status: Int? = null,
    var type: String? = null,
    var descUrl: String? = null,
    var failReason: String? = null
) : Serializable {
    companion object {
        /**
         * A fixed serial version keeps serialized instances compatible as long as this value stays
         * the same.
         */
        private const val serialVersionUID = 1L
    }
}
