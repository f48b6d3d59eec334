/*
 * Provides three stateless helpers for the visit statistics screen: a notice dialog about the
 * 90-day range limit, preset time slots for a date picker, and grey dashed styling for a line
 * chart. Each call only builds or changes what it returns or is given, so nothing is shared
 * between calls.
 */
package cn.talbenia.eqxiu.module.work.visitdata

import android.graphics.Color
import android.graphics.DashPathEffect
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.schedule.TimeSlot
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import com.github.mikephil.charting.charts.LineChart
import java.sql.Date

/**
 * 访问数据的提示弹窗、日期选项与图表样式
 */
object VisitChartHelper {
    /**
     * Only configures the dialog, and the caller must show it. The left and right buttons are
     * hidden, so the middle acknowledgement button is the single action.
     */
    fun createHintDialog() = EqxiuCommonDialog().apply {
        setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(
                title: TextView,
                message: TextView,
                leftBtn: Button,
                betweenBtn: Button,
                rightBtn: Button
            ) {
                title.text = "提醒"
                message.text = "仅支持筛选时间跨度为90天"
                betweenBtn.text = "我知道了"
                leftBtn.visibility = View.GONE
                rightBtn.visibility = View.GONE
            }
        })
    }

    /**
     * One day is 1000*60*60*24 = 86,400,000 ms. Seven days, 604,800,000, still fits in Int, but
     * thirty days, 2,592,000,000, is above Int.MAX_VALUE, which is why 30L appears. Only the first
     * slot uses todayMillis; the others read the clock, and 昨天 starts and ends at the same
     * instant.
     */
    fun buildDateOptions(todayMillis: Long) = listOf(
        TimeSlot("总量", Date(todayMillis - 1000 * 60 * 60 * 24), Date(System.currentTimeMillis())),
        TimeSlot(
            "昨天", Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24),
            Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24)
        ),
        TimeSlot(
            "过去7天", Date(System.currentTimeMillis() - 7 * 1000 * 60 * 60 * 24),
            Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24)
        ),
        TimeSlot(
            "过去30天", Date(System.currentTimeMillis() - 30L * 1000 * 60 * 60 * 24),
            Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24)
        )
    )

    /**
     * Styles the x-axis and left axis only. The grid dash is 5 on and 5 off with phase 0.
     */
    fun styleChart(chart: LineChart) {
        val colorContent = Color.parseColor("#A6AFBF")
        val xAxis = chart.xAxis
        xAxis.setTextColor(colorContent)
        val leftAxis = chart.axisLeft
        leftAxis.setTextColor(colorContent)
        leftAxis.setGridColor(colorContent)
        leftAxis.setGridDashedLine(DashPathEffect(floatArrayOf(5f, 5f), 0f))
    }
}
