/*
 * Labels the weekly chart's x axis: position n from 1 to 7 shows the name of items[n - 1] with its
 * first five characters removed, so a yyyy-MM-dd name becomes MM-dd. Position 0 is blank, names of
 * five characters or fewer are shown whole, and positions outside 0..7 print as numbers.
 */
package cn.talbenia.eqxiu.module.work.visitdata.basic

import cn.talbenia.eqxiu.module.work.visitdata.bean.AccessBean
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

internal class DayAxisFormatter(var items: List<AccessBean>) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val index = value.toInt()
        return when {
            index < 0 || index > 7 -> {
                index.toString()
            }
            index == 0 -> {
                ""
            }
            else -> {
                var name = items.get(index - 1).name.orEmpty()
                if (name.length > 5) {
                    name.substring(5)
                } else {
                    name
                }
            }
        }
    }
}
