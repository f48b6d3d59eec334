package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * A page-flip style of H5 scenes: the page mode it sets (type), name, preview pictures and
 * status (2 shows the tag).
 */
data class SceneFlip(
    var type: Int? = null,
    var name: String? = null,
    var src: String? = null,
    var gifSrc: String? = null,
    var status: Int = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
