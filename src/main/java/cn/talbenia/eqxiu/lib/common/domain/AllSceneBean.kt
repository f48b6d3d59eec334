/*
 * Holds one work record as a serializable data class and maps its product string to a numeric
 * group and a short type code. Both mapping methods read only product and share the same five
 * keys, falling back to the "h5" results for null or unknown values.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * Most fields default to null, so any subset can be supplied; winNum, acceptedNum, acceptedAmount,
 * width and height default to 0 instead.
 */
data class AllSceneBean(
        val cover: String? = null,
        val create_time: String? = null,
        val id: String? = null,
        val product: String? = null,
        var status: String? = null,
        val title: String? = null, //scene name
        val total_form: Int? = null,
        val total_pv: Int? = null,
        val winNum: Int = 0,
        var width: Int = 0,
        var height: Int = 0,
        var renderProgress: Double? = null,
        var works: String? = null,
        var redpackSwitch: Boolean? = null,
        val acceptedNum: Int = 0,
        val acceptedAmount: Int = 0,
        val redpackId: Int? = null,
        var rewardSwitch: Boolean? = null,
        val rewardNum: Int? = 0,
        val rewardAmount: Int? = 0,
        val hasGoods: Boolean? = false,
        val share_type: Int? = null,
        val authorNickName: String? = null,
        val authorAvatar: String? = null) : Serializable {

    companion object {
        private val serialVersionUID = 1L
    }

    /**
     * For example, "ls" gives 10, while both null and "h5" give 2.
     */
    fun getWorksAttrGroup(): Int {
        return when (product) {
            "h5" -> 2
            "ls" -> 10
            "form" -> 11
            "print" -> 7
            "video" -> 15
            else -> 2
        }
    }

    /**
     * For example, "print" gives "h2", and an unknown product returns "h5", so callers cannot tell
     * it apart from a real h5 work.
     */
    fun getWorksType(): String {
        return when (product) {
            "h5" -> "h5"
            "ls" -> "lc"
            "form" -> "lf"
            "print" -> "h2"
            "video" -> "video"
            else -> "h5"
        }
    }

}
