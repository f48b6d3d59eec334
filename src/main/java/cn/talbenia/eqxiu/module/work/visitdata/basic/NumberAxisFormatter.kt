package cn.talbenia.eqxiu.module.work.visitdata.basic

import da.a_2
import ea.f_2

/**
 * 数字
 */
class NumberAxisFormatter : f_2() {
    /**
     * Used by the hourly tab, where each x value is an hour.
     */
    override fun a(value: Float, axis: a_2?): String {
        return xd.a_2.b(value).toString()
    }
}
