package app.schedule

import java.util.Date

/**
 * 表示一个时间跨度
 */
data class TimeSlot(

    /**
     * 日程标题
     */
    val title: String,
    val startDate: Date,
    val endDate: Date

)
