/*
 * Shows a fixed palette of two-color gradients as a horizontally scrolling two-row grid and tracks
 * one selected pair as start and end hex strings. The (Context, AttributeSet) constructor inflates
 * the layout, copies the presets into colors and wires up the adapter and the click listener, and
 * setCurrentColor scrolls that grid. A tap stores the tapped pair, redraws every cell so the tick
 * moves, and reports the pair through the callback. setCurrentColor changes the selection and
 * scrolls without calling back. Pairs are compared ignoring case, both when finding the position
 * and when drawing the tick.
 */
package cn.talbenia.eqxiu.lib.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.util.ViewUtils

class GradientColorSelectWidget : LinearLayout {

    /**
     * The list passed to the adapter, filled from BG_COLORS during setup. Every entry must be
     * accepted by Color.parseColor, or binding its cell throws.
     */
    val colors = ArrayList<GradientColor>()

    data class GradientColor(var startColor: String, var endColor: String)

    companion object {
        // Preset pairs in display order; with two rows, the 26 entries lay out as 13 columns.
        val BG_COLORS = arrayOf(
                GradientColor("#FFFFFF", "#D9D9D9"),
                GradientColor("#626262", "#000000"),
                GradientColor("#FF0844", "#E01E36"),
                GradientColor("#F87077", "#FF104F"),
                GradientColor("#FF871F", "#FF3A19"),
                GradientColor("#FFDB40", "#FF50DA"),
                GradientColor("#FFE623", "#FF8D49"),
                GradientColor("#F7DF00", "#EC9B00"),
                GradientColor("#FFD78E", "#C6813D"),
                GradientColor("#B05E2B", "#5B3D13"),
                GradientColor("#D8FF00", "#00DBA4"),
                GradientColor("#ADFF1D", "#39A60D"),
                GradientColor("#3CEF8F", "#009476"),
                GradientColor("#29E1CE", "#00AD9B"),
                GradientColor("#00EFCA", "#00BEF2"),
                GradientColor("#58EBFF", "#3360FF"),
                GradientColor("#007EFF", "#7C59FF"),
                GradientColor("#5180FE", "#2E49B2"),
                GradientColor("#ABABF3", "#729FE4"),
                GradientColor("#FBC1FF", "#8D91FF"),
                GradientColor("#C962FF", "#4B4FFF"),
                GradientColor("#FF15F5", "#5D61FF"),
                GradientColor("#E60079", "#7749F5"),
                GradientColor("#FF49FA", "#CC2993"),
                GradientColor("#FA2DBA", "#FF0066"),
                GradientColor("#FF6868", "#FF42D4")
        )
    }

    /**
     * Either color may be null; then no cell shows the tick and the grid scrolls to position 0.
     * Example: ("#ff0844", "#e01e36") matches the third preset ignoring case, so index 2 is
     * scrolled into view.
     */
    fun setCurrentColor(selectedStartColor: String?, selectedEndColor: String?) {
        this.selectedStartColor = selectedStartColor
        this.selectedEndColor = selectedEndColor
        colorAdapter?.notifyDataSetChanged()
        rvColors.scrollToPosition(getSelectedPosition(this.selectedStartColor, this.selectedEndColor))
    }

    /**
     * Receives the start and end strings of a tapped pair; setCurrentColor does not invoke it.
     */
    private var colorSelectedCallback: ((String?, String?) -> Unit)? = null


    fun setColorSelectedCallback(callback: ((String?, String?) -> Unit)?) {

        colorSelectedCallback = callback

    }

    private var colorAdapter: ColorAdapter? = null

    private var selectedStartColor: String? = null

    private var selectedEndColor: String? = null

    /**
     * Linear search that returns the first index whose start and end both match ignoring case. It
     * falls back to 0 when nothing matches, including when either input is null.
     */
    @SuppressLint("DefaultLocale")
    private fun getSelectedPosition(startColor: String?, endColor: String?): Int {
        colors.forEachIndexed { index, gradientColor ->
            if (gradientColor.startColor.toLowerCase() == startColor?.toLowerCase()
                    && gradientColor.endColor.toLowerCase() == endColor?.toLowerCase()) {
                return index
            }
        }
        return 0
    }


    constructor(context: Context) : super(context)

    /**
     * Assigned only by the two-argument constructor.
     */
    lateinit var rvColors: RecyclerView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.base_ld_widget_color_select, this, true)
        rvColors = findViewById(R.id.rv_colors)
        initViewData()
    }

    private fun initViewData() {
        colors.addAll(BG_COLORS.asList())
        rvColors.apply {
            // Span count 2 with horizontal orientation gives two rows filled column by column, so
            // positions 0 and 1 share the first column and position 2 starts the second.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
            colorAdapter = ColorAdapter(R.layout.base_ld_item_color_select, colors)
            adapter = colorAdapter
            addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                    // The tapped pair is read from the adapter by position rather than from
                    // colors.
                    val item = adapter.getItem(position) as GradientColor
                    selectedStartColor = item.startColor
                    selectedEndColor = item.endColor
                    // Rebinds every cell, so the old tick is hidden and the new one is shown.
                    adapter.notifyDataSetChanged()
                    colorSelectedCallback?.invoke(selectedStartColor, selectedEndColor)
                }

            })
        }
    }

    inner class ColorAdapter(layoutResId: Int, data: List<GradientColor>) : BaseQuickAdapter<GradientColor, BaseViewHolder>(layoutResId, data) {
        @SuppressLint("DefaultLocale")
        override fun convert(helper: BaseViewHolder, item: GradientColor) {
            val view: View = helper.getView(R.id.view_bg_color)
            val drawable = GradientDrawable()
            // An exact, case-sensitive check: only a start color written as "#FFFFFF" gets the 1dp
            // light grey border, so the white swatch has an outline.
            if (item.startColor == "#FFFFFF") {
                drawable.setStroke(ViewUtils.dip2px(this@GradientColorSelectWidget.context, 1), Color.parseColor("#e4e5e7"))
            }
            drawable.cornerRadius = ViewUtils.dip2px(this@GradientColorSelectWidget.context, 4).toFloat()
            // With GradientDrawable's default top-to-bottom orientation, the start color is at the
            // top and the end color at the bottom.
            drawable.colors = intArrayOf(Color.parseColor(item.startColor), Color.parseColor(item.endColor))
            view.setBackgroundDrawable(drawable)
            // The tick shows only when both colors equal the selection ignoring case; a null
            // selected color never matches.
            helper.setVisible(R.id.iv_selected, item.startColor.toLowerCase() == selectedStartColor?.toLowerCase()
                    && item.endColor.toLowerCase() == selectedEndColor?.toLowerCase())
        }
    }


}
