/*
 * Holds one component's layout values: position, size, rotation and scale. Every field is nullable
 * and defaults to null, so the object can be built from partial data and passed as Serializable.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import java.io.Serializable

/**
 * 组件布局配置
 */
data class EleConfig(
    val editorHeight: String? = null,
    val editorWidth: String? = null,
    val top: String? = null,
    val left: String? = null,
    val sceneHeight: Int? = null,
    val sceneWidth: Int? = null,
    val width: String? = null,
    val height: String? = null,
    val angle: String? = null,
    val rotateX: Any? = null,
    val rotateY: Any? = null,
    val currentScale: Float? = null
) : Serializable {
    companion object {
        /**
         * Java serialization reads this field by reflection, so Kotlin's unused warning is
         * suppressed.
         */
        @Suppress("unused")
        private const val serialVersionUID: Long = 1
    }
}
