package cn.talbenia.eqxiu.module.work.visitdata.bean

import java.io.Serializable

/**
 * One row of a channel list: the channel's name, its share in percent, its count (a missing
 * count is 0, as in getPercent) and the colour of its dot.
 */
class ChannelBean(var name: String, var percent: Double, value: Int?, var color: String) : Serializable {
    var value: Int = value ?: 0

    companion object {
        private const val serialVersionUID = 1L
    }
}
