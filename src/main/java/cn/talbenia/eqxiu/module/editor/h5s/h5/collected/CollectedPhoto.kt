/*
 * A serializable record of one collected item with string fields and a flag, all starting empty or
 * zero.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.collected

import java.io.Serializable

class CollectedPhoto : Serializable {

    var id = ""
    var worksType = ""
    var userId = ""
    var type = ""
    var cover = ""
    var elements = ""
    var createTime = ""
    var flag = 0

    companion object {
        private const val serialVersionUID = -5049150063628904574L
    }
}
