package cn.talbenia.eqxiu.module.main.scene

import java.io.Serializable

/**
 * A row of the work-group list: the four fixed groups (platform 5 all, 1 APP, 2 PC, 6 mini program)
 * and the user's own groups. A count below 0 shows no number in the group's title.
 */
class SceneGroup : Serializable {
    var id: Int = 0
    var groupName: String? = null
    var name: String? = null
    var count: Int = 0
    var platform: Int = 0
    var userID: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
