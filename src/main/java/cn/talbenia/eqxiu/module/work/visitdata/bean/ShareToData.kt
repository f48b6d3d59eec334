package cn.talbenia.eqxiu.module.work.visitdata.bean

import java.io.Serializable

/**
 * Shares of a work by WeChat channel. Field names are the keys of the stats reply.
 */
data class ShareToData(@JvmField var message: Int? = null,
                       @JvmField var timeline: Int? = null,
                       @JvmField var qq: Int? = null,
                       @JvmField var qzone: Int? = null,
                       @JvmField var Others: Int? = null) : Serializable {
    fun getTotal() = (message ?: 0) + (timeline ?: 0) + (qq ?: 0) + (qzone ?: 0) + (Others ?: 0)

    /**
     * Truncates toward zero; 0 when every count is null or zero.
     */
    fun getPercent(value: Int?): Int = if (getTotal() == 0) 0 else ((value?.toFloat() ?: 0f) * 100 / getTotal().toFloat()).toInt()

    companion object {
        private const val serialVersionUID = 1L
    }
}
