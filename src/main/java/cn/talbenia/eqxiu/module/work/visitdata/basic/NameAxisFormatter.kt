package cn.talbenia.eqxiu.module.work.visitdata.basic

import cn.talbenia.eqxiu.module.work.visitdata.bean.AccessBean
import da.a_2
import ea.f_2

internal class NameAxisFormatter(private var items: List<AccessBean>) : f_2() {
    override fun a(value: Float, axis: a_2?): String {
        val index = value.toInt()
        // 1-based lookup. Out-of-range values and null names both give an empty label.
        val name = if (index < 1 || index > items.size) "" else items[index - 1].name
        return name.orEmpty()
    }
}
