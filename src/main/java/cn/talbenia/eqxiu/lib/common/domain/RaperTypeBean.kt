/*
 * Serializable data class whose numbers default to -1 and strings to empty, so every argument is
 * optional.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * 红包样式类型
 */
data class RaperTypeBean(var id: Int = -1, var sceneId: Long = -1, var redpackageType: Int = -1, var activityStatus: Int = -1, var activityName: String = "", var createUser: String = ""):
    Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
