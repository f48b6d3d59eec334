/*
 * Describes one video entry; no constructor parameter has a default, so all seven must be passed,
 * some as null.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

/**
 * 视频编辑大类的子项
 */

data class EditVideoItem(var id: Int, var coverImg: String?, var transcodeUrl: String?, var status: Int, var resolutionW: Double?, var resolutionH: Double?, var videoDuration: Double?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
