package cn.talbenia.eqxiu.module.work.visitdata.bean

import java.io.Serializable

/**
 * Views of a work by the WeChat place they came from. Field names are the keys of the stats reply.
 */
data class ViewFromData(@JvmField var singlemessage: Int? = null,
                        @JvmField var timeline: Int? = null,
                        @JvmField var groupmessage: Int? = null,
                        @JvmField var article: Int? = null,
                        @JvmField var Others: Int? = null) : Serializable {
    fun getTotal() = (singlemessage ?: 0) + (timeline ?: 0) + (groupmessage ?: 0) + (article ?: 0) + (Others ?: 0)

    /**
     * Truncates toward zero; 0 when every count is null or zero.
     */
    fun getPercent(value: Int?): Int = if (getTotal() == 0) 0 else ((value?.toFloat() ?: 0f) * 100 / getTotal().toFloat()).toInt()

    companion object {
        private const val serialVersionUID = 1L
    }
}
