/*
 * Holds the fields of one batch-made work, all nullable, plus a nested type/target pair; both
 * classes implement Serializable with a fixed serialVersionUID so instances can pass through Java
 * serialization.
 */
package cn.talbenia.eqxiu.module.editor.batchproduction

import java.io.Serializable

/**
 * 文件描述：批量制作 实体bean
 */
data class BatchMakeBean(
        val id: Long?,
        val title: String?,//作品标题
        val pageCode: String?,
        val description: String?,//作品描述
        var background: String?,//作品背景图
        val type: Int?,//作品类型
        val sTrackingId: String?,
        val properties: String?,
        val propMap: PropMapBean?
): Serializable {
    companion object {
        /**
         * A fixed version ID keeps serialized instances readable across builds while the field
         * layout stays compatible.
         */
        private const val serialVersionUID = 1L
    }

    data class PropMapBean(
            var type: String?,
            var target: String?
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }
}
