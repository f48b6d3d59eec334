/*
 * Carries one animation's name, duration, repeat count, delay and stage type tag, each nullable
 * and null by default.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

data class AnimateChild(var animationDuration: Int? = null, //动画持续时间
                        var animationIteration: Int? = null, //动画播放次数
                        var animationName: String? = null, //动画名称
                        var delay: Int? = null, //播放延迟时间
                        var stageType: String? = null// 兼容舞台编辑(自定义新增:  用于自定义动画做位置兼容使用)
) : Serializable {
    /**
     * This companion only pins serialVersionUID for Java serialization.
     */
    companion object {
        private const val serialVersionUID = 1L
    }
}
