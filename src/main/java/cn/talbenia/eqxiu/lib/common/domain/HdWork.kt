/*
 * Holds one work record as a serializable data class. toScene turns it into a Scene by copying
 * each field across, so a field added to or renamed in either type needs a matching edit in
 * toScene.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class HdWork(
    var id: Int = 0,
    var code: String = "",
    var activityName: String = "",
    var coverKey: String = "",
    var userId: String = "",
    var createTime: Long = 0L,
    var updateTime: Long = 0L,
    var worksType: Int = 0,
    var activityStatus: Int = 4,
    var activityPV: Int = 0,
    var winNum: Int = 0,
    val eqxDesc: String? = null,
    val status: Int = 0,
    val redpackSwitch: Boolean = false,
    val templateType: Int = 0,
    val worksSource: Int? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * Builds a new Scene on every call and leaves this HdWork unchanged.
     */
    fun toScene(): Scene {
        val scene = Scene()
        scene.cover = coverKey
        scene.name = activityName
        scene.createTime = createTime
        // Scene stores the id as text, so the numeric id is converted; for example, 42 becomes
        // "42".
        scene.id = id.toString()
        scene.code = code
        scene.worksType = worksType
        scene.activityStatus = activityStatus
        // activityPV is copied twice: here into showCount, and again into Scene.activityPV below.
        scene.showCount = activityPV
        scene.winNum = winNum
        scene.description = eqxDesc
        scene.status = status
        scene.activityPV = activityPV
        scene.isRedpackSwitch = redpackSwitch
        scene.templateType = templateType
        scene.updateTime = updateTime
        scene.worksSource = worksSource
        return scene
    }
}
