/*
 * Labels axis position n with the name of items[n - 1], counting from 1; positions outside
 * 1..items.size, or a null name, give an empty label.
 */
package cn.talbenia.eqxiu.module.work.visitdata.basic

import cn.talbenia.eqxiu.module.work.visitdata.bean.AccessBean
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

internal class NameAxisFormatter(private var items: List<AccessBean>) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val index = value.toInt()
        val name = if (index < 1 || index > items.size) "" else items[index - 1].name
        return name.orEmpty()
    }
}
