/*
 * Builds the list of date-format options a user can pick from, and turns a picked option value
 * into text for the current moment. getDateTypeOptions fills one shared list on its first call and
 * returns that same list every time. formatDate matches a value against the same LdDateType
 * entries. It formats Gregorian parts with SimpleDateFormat and lunar parts through
 * ChineseCalendar.
 */
package app.editor.date

import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdDateType
import app.model.ResultPair
import java.text.Format
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * 动态日期、年月日格式格式化
 */
object DateFormatHelper {

    /**
     * Lives as long as the object, so a caller that changes the returned list changes what every
     * later caller gets.
     */
    private val dateTypeOptions = ArrayList<ResultPair>()

    fun getDateTypeOptions(): MutableList<ResultPair> {
        // Entries are added only while the list is empty, so the ten options go in once; a caller
        // that clears the list gets them back on the next call.
        if (dateTypeOptions.isEmpty()) {
            dateTypeOptions.add(ResultPair(LdDateType.TYPE_DATE_YEAR_MONTH_DAY.title, LdDateType.TYPE_DATE_YEAR_MONTH_DAY.value, false, null))
            dateTypeOptions.add(ResultPair(LdDateType.TYPE_DATE_CYEAR.title, LdDateType.TYPE_DATE_CYEAR.value, false, null))
            dateTypeOptions.add(ResultPair(LdDateType.TYPE_DATE_YEAR_MONTH.title, LdDateType.TYPE_DATE_YEAR_MONTH.value, false, null))
            dateTypeOptions.add(ResultPair(LdDateType.TYPE_DATE_CMONTH.title, LdDateType.TYPE_DATE_CMONTH.value, false, null))
            dateTypeOptions.add(ResultPair(LdDateType.TYPE_DATE_MONTH_DAY.title, LdDateType.TYPE_DATE_MONTH_DAY.value, false, null))
            dateTypeOptions.add(ResultPair(LdDateType.TYPE_DATE_CDAY.title, LdDateType.TYPE_DATE_CDAY.value, false, null))
            dateTypeOptions.add(ResultPair(LdDateType.TYPE_DATE_YEAR.title, LdDateType.TYPE_DATE_YEAR.value, false, null))
            dateTypeOptions.add(ResultPair(LdDateType.TYPE_DATE_DAY.title, LdDateType.TYPE_DATE_DAY.value, false, null))
            dateTypeOptions.add(ResultPair(LdDateType.TYPE_DATE_MONTH.title, LdDateType.TYPE_DATE_MONTH.value, false, null))
            dateTypeOptions.add(ResultPair(LdDateType.TYPE_DATE_WEEK.title, LdDateType.TYPE_DATE_WEEK.value, false, null))
        }
        return dateTypeOptions
    }

    private val lunarCalendar get() = ChineseCalendar(Calendar.getInstance())

    /**
     * Returns the current time laid out as the option value asks; a value matching no option gets
     * the yyyy-MM-dd layout.
     */
    fun formatDate(format: String): String {
        val instance: Format = try {
            when (format) {
                LdDateType.TYPE_DATE_YEAR_MONTH_DAY.value -> SimpleDateFormat("yyyy-MM-dd")
                LdDateType.TYPE_DATE_YEAR_MONTH.value -> SimpleDateFormat("yyyy-MM")
                LdDateType.TYPE_DATE_MONTH_DAY.value -> SimpleDateFormat("MM-dd")
                LdDateType.TYPE_DATE_YEAR.value -> SimpleDateFormat("yyyy")
                LdDateType.TYPE_DATE_DAY.value -> SimpleDateFormat("dd")
                LdDateType.TYPE_DATE_MONTH.value -> SimpleDateFormat("MM")
                // The short weekday name comes from the default locale, and "周" is swapped for
                // "星期", so "周三" becomes "星期三"; names in other locales pass through unchanged.
                LdDateType.TYPE_DATE_WEEK.value -> return SimpleDateFormat("EE").format(System.currentTimeMillis()).toString().replace("周", "星期", true)
                // The lunar values come from lunarCalendar, which is built anew from the current
                // Calendar on every read.
                LdDateType.TYPE_DATE_CYEAR.value -> return lunarCalendar.getChineseYear()
                LdDateType.TYPE_DATE_CMONTH.value -> return lunarCalendar.getChineseMonth()
                LdDateType.TYPE_DATE_CDAY.value -> return lunarCalendar.getChineseDay()
                else -> SimpleDateFormat("yyyy-MM-dd")
            }
        } catch (e: Exception) {
            // The early returns run inside the try, so an exception from the week or lunar
            // branches also lands here and the result becomes today's date as yyyy-MM-dd.
            SimpleDateFormat("yyyy-MM-dd")
        }
        // Fields are zero-padded: with MM-dd, the fifth day of the third month gives "03-05".
        return instance.format(System.currentTimeMillis()).toString()
    }
}
