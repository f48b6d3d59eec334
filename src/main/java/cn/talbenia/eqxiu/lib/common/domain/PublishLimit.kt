package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * 发布限制
 * @param userId 用户id
 * @param hasBenefit 是否享有权益
 * @param upperLimit 上限
 * @param publishedCount 已发布数量
 */
data class PublishLimit(
    val userId: String? = null,
    val hasBenefit: Boolean = false,
    val upperLimit: Int = 0,
    val publishedCount: Int = 0
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    val remainTimes: Int
        get() {
            // Clamped at zero: upperLimit 3 with publishedCount 5 gives 0, not -2.
            var result = upperLimit - publishedCount
            if (result < 0) {
                result = 0
            }
            return result
        }

    /**
     * With 2 remaining this reads "今日剩余 2 次".
     */
    val remainTimesStr: String
        get() = "今日剩余 $remainTimes 次"
}
