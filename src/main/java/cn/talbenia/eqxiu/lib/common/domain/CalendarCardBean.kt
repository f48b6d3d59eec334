/*
 * Holds one calendar card's data so it can go through Java serialization and sit in a multi-type
 * adapter list.
 */
package cn.talbenia.eqxiu.lib.common.domain

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/***
 * 描述：日历卡片实体类
 */
data class CalendarCardBean(
    var type: Int = 0,
    val id: Int = 0,
    val remindTitle: String? = null,
    var cover: String? = null,
    var config: String? = null,
    val dayMark: String? = null,
    val weekMark: String? = null,
    val dateMark: String? = null,
    var subscribeStatus: Int = 0,
    val color: String? = null
) : Serializable, MultiItemEntity {
    /**
     * Because type is mutable, changing it after the card is added changes which item view the
     * adapter chooses.
     */
    override fun getItemType() = type

    companion object {
        private const val serialVersionUID = 1L
    }
}
