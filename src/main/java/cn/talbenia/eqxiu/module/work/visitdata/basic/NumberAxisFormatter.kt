/*
 * Labels each axis position with its value rounded to the nearest whole number, so 3.6 becomes 4.
 */
package cn.talbenia.eqxiu.module.work.visitdata.basic

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

/**
 * 数字
 */
class NumberAxisFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return value.roundToInt().toString()
    }
}
