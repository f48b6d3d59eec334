/*
 * Holds one red-packet activity's settings as a mutable, Java-serializable value; since every
 * field has a default, Kotlin also emits a no-argument constructor, and only undulateType starts
 * non-zero.
 */
package cn.talbenia.eqxiu.module.work.torvilin.bean

import java.io.Serializable

/**红包配置参数*/
data class H5TorviLinConfigBean(
        var id: Int = 0,
        var sceneId: Int = 0,
        var redpackageType: Int = 0,
        var activityName: String = "",
        var createUser: String = "",
        var startTime: Long = 0L,
        var endTime: Long = 0L,
        var redpackageAmount: Int = 0,
        var redpackageNum: Int = 0,
        var probability: Int = 0,
        var undulateType: Int = 1,
        var undulateLevel: Int = 0,
        var drawRule: Int = 0,
        var drawDay: Int = 0,
        var drawTotal: Int = 0
) : Serializable {

    companion object {
        /**
         * Fixed version id; changing it stops previously serialized instances from deserializing.
         */
        private const val serialVersionUID = 1L
    }
}
