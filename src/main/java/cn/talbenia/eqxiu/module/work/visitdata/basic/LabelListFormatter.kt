package cn.talbenia.eqxiu.module.work.visitdata.basic

import da.a_2
import ea.f_2

/**
 * 标签显示格式化
 */
internal class LabelListFormatter(private val mLabelList: ArrayList<String>) : f_2() {
    override fun a(value: Float, axis: a_2?): String {
        val index = value.toInt()
        // x values are 1-based. Any value outside 1..size gets no label.
        return if (index < 1 || index > mLabelList.size) "" else mLabelList[index - 1]
    }
}
