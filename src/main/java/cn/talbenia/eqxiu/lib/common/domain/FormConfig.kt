/*
 * Holds the settings of a form as a Serializable data class, where nullable fields with defaults
 * let callers build it with only the values they know. The nested VoteEnrollmentSetting carries
 * its own start and end times and is also Serializable, so the object it holds can be written out
 * with its parent.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class FormConfig(
    /**
     * 是否自动填写
     */
    var autoFill: Boolean? = false,
    var formPush: Boolean? = true,
    var openMsg: Boolean? = false,
    var clearCycle: Int? = null,
    var clientCount: Int? = null,
    var clientType: Int? = null,
    /**
     * 分数
     */
    var hasScoreModule: Boolean = false,
    /**
     * 投票
     */
    var hasVoteModule: Boolean = false,
    var limit: Int? = null,
    var scoreShow: Boolean = false,
    var scoreTexts: List<ScoreText?>? = null,
    var showAfterSubmit: Int? = null,
    /**
     * 结束时间
     */
    var timeLimitEnd: Long? = null,
    var timeLimitInDay: String? = null,
    /**
     * 开始时间
     */
    var timeLimitStart: Long? = null,
    var wxOnly: Boolean = false,
    var openCover: Boolean = false,
    var extraVotes: Int? = null,
    /**
     * notice time
     */
    var messageNoticeTime: Int? = 9,

    var voteInvite: Boolean? = true,
    var editorLastSubmitContent: Boolean? = false,
    var editorLastSubmitContentTime: Float? = null,
    var voteEnrollmentSetting: VoteEnrollmentSetting? = null

) : Serializable {
    companion object {
        /**
         * A fixed version id keeps already serialized forms readable after compatible class
         * changes, while changing it makes old data fail to deserialize.
         */
        private const val serialVersionUID = 1L
    }

    /**
     * Must stay Serializable because FormConfig holds it as a field, or serialization fails
     * whenever it is non-null.
     */
    data class VoteEnrollmentSetting(
        /**
         * 结束时间
         */
        var endTime: Long? = null,
        /**
         * 开始时间
         */
        var startTime: Long? = null

    ) : Serializable {
        companion object {
            /**
             * Versioned on its own, separately from the outer class.
             */
            private const val serialVersionUID = 1L
        }
    }
}
