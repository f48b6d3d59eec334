/*
 * Holds one comment record on a scene: its author, time, text, status and hide flag, each
 * defaulted so an empty instance can be built.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * 评论bean
 */
data class PraiseCommentBean(

    var id: String = "",

    var sceneId: Int = 0,

    var sceneCreateUser: String = "",

    var sceneName: String = "",

    var headImg: String = "",

    var nickName: String = "",

    var createTime: Long = 0,

    var comment: String = "",

    var isHide: Boolean = false,

    var status: Int = 0,

    // 场景编码
    var sceneCode: String = ""
) : Serializable {

    companion object {
        /**
         * A fixed version ID keeps serialized instances compatible while the field set stays the
         * same.
         */
        private const val serialVersionUID = 1L
    }
}
