/*
 * Describes one recorded sign-in: the user, the channel id and name, the streak length, the score
 * earned, the sign time and the activity name. Only signChannel defaults to 0, and every other
 * field defaults to null.
 */
package cn.talbenia.eqxiu.module.my.signin.domain

import java.io.Serializable

data class SignInInfo(
    val id: Long? = null,
    val userId: String? = null,
    val signChannel: Int? = 0,
    val signChannelName: String? = null,
    val keepDays: Int? = null,
    val signScore: Int? = null,
    val signTime: Long? = null,
    val activityName: String? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
