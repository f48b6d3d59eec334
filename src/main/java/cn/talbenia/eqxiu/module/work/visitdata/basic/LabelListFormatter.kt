/*
 * Maps axis position n to the nth label, counting from 1; positions below 1 or past the end of the
 * list get an empty label.
 */
package cn.talbenia.eqxiu.module.work.visitdata.basic

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * 标签显示格式化
 */
internal class LabelListFormatter(private val mLabelList: ArrayList<String>) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val index = value.toInt()
        return if (index < 1 || index > mLabelList.size) "" else mLabelList[index - 1]
    }
}
