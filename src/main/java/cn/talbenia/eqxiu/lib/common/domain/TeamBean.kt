/*
 * Serializable record of one team membership, holding both team and member fields. Only joinSource
 * and roleNames lack defaults, so every caller must pass them. isSelected and currentUserIsOwner
 * are var, so they can change after creation, and as constructor properties they count in equals
 * and hashCode.
 */
package cn.talbenia.eqxiu.lib.common.domain

import app.util.PhoneUtils2
import java.io.Serializable

data class TeamBean(
    val id: Long = 0,
    val createTime: String? = null,
    val defaultTime: Long? = null,
    val headImg: String? = null,
    val joinSource: Any,
    val nickName: String? = null,
    val remark: String? = null,
    val role: String? = null,
    val roleNames: String,
    val roles: String? = null,
    val teamCreateTime: String? = null,
    val teamId: String? = null,
    val teamName: String? = null,
    val teamOwner: String? = null,
    val owner: String? = null,
    val teamOwnerName: String? = null,
    val teamType: Int? = null,
    val teamTypeName: String? = null,
    val userId: String? = null,
    val userName: String? = null,
    var isSelected: Boolean = false,
    var currentUserIsOwner: Boolean? = false
) : Serializable {

    /**
     * Reads teamCreateTime, not createTime; PhoneUtils2.toTimestamp decides what a null or
     * unparsable string yields.
     */
    fun getCreateTimeStamp(): Long {
        return PhoneUtils2.toTimestamp(teamCreateTime)
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
