/*
 * Serializable bean for one collected picture: flag 1 marks it member-only, cover is loaded as the
 * thumbnail, and elements is returned on selection.
 */
package cn.talbenia.eqxiu.module.materials.picture.my.piccollect

import java.io.Serializable

class EditPicCollectedPhoto : Serializable {
    var flag = 0
    var id = ""
    var worksType: String = ""
    var userId: String = ""
    var type: String = ""
    var cover: String = ""
    var elements: String = ""
    var createTime: String = ""

    companion object {
        private const val serialVersionUID = -5049150063628904574L
    }
}
