package cn.talbenia.eqxiu.module.work.visitdata.spread

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import cn.talbenia.eqxiu.module.work.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

/**
 * The marker of the spread-level chart: the count of the tapped level and its share of total
 * (0% when total is 0).
 */
@SuppressLint("ViewConstructor")
class AiTextLibraryPresenter(context: Context, private val total: Int) : MarkerView(context, R.layout.custom_marker_view) {
    private val tvContent: TextView = findViewById(R.id.tvContent)
    private val tvPercent: TextView = findViewById(R.id.tv_percent)

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        val count = e.y.toInt()
        tvContent.text = count.toString()
        tvPercent.text = (if (total == 0) 0 else count * 100 / total).toString() + "%"
        super.refreshContent(e, highlight)
    }
}
