package app.editor.date

import java.util.Calendar

/**
 * The lunar (Chinese) date of a Gregorian calendar, named the traditional way: 甲辰年, 闰四月, 初一.
 */
class ChineseCalendar(calendar: Calendar) {
    private val lunar = android.icu.util.ChineseCalendar(calendar.time)

    /** The sexagenary year name, such as 甲辰年. */
    fun getChineseYear(): String {
        val cycleYear = lunar.get(android.icu.util.ChineseCalendar.YEAR) - 1
        return STEMS[cycleYear % 10].toString() + BRANCHES[cycleYear % 12] + "年"
    }

    /** The month name, such as 正月 or 闰四月. */
    fun getChineseMonth(): String {
        val leap = lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1
        return (if (leap) "闰" else "") + MONTHS[lunar.get(android.icu.util.ChineseCalendar.MONTH)] + "月"
    }

    /** The day name, from 初一 to 三十. */
    fun getChineseDay(): String {
        val day = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH)
        return when (day) {
            10 -> "初十"
            20 -> "二十"
            30 -> "三十"
            else -> TENS[day / 10].toString() + DIGITS[day % 10]
        }
    }

    companion object {
        private const val STEMS = "甲乙丙丁戊己庚辛壬癸"
        private const val BRANCHES = "子丑寅卯辰巳午未申酉戌亥"
        private val MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
        private const val TENS = "初十廿三"
        private const val DIGITS = "十一二三四五六七八九"
    }
}
