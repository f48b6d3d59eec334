/*
 * Shows a single horizontally scrolling row of color swatches and reports the color the user taps.
 * The attribute constructor inflates the layout, reads three ColorSelectWidget flags, builds
 * colors from BG_COLORS, then attaches ColorAdapter and a tap listener to rvColors. The current
 * choice lives in selectedColor, which ColorAdapter reads on every bind to place the selected
 * mark, so each change is followed by notifyDataSetChanged.
 */
package cn.talbenia.eqxiu.lib.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.R

class ColorSelectWidgetSingleLine : LinearLayout {

    companion object {
        /**
         * Base palette copied into colors during setup; the first entry is empty, is dropped
         * unless show_transparent is set, and is drawn with base_ic_clear_bg rather than parsed.
         */
        val BG_COLORS = arrayOf(
            "",
            "#FFFFFF",
            "#000000",
            "#E01E36",
            "#EE3D42",
            "#FC532B",
            "#F97F2D",
            "#FFB243",
            "#F7DF00",
            "#F4F47A",
            "#DDB208",
            "#A37121",
            "#7DC142",
            "#17A53C",
            "#00AB66",
            "#009B7C",
            "#00AD9B",
            "#21D4D8",
            "#40E2C3",
            "#69CEF5",
            "#00BEF2",
            "#0099D8",
            "#1292B3",
            "#0062B8",
            "#2E49B2",
            "#6666FF",
            "#7749F5",
            "#9621C1",
            "#CC29B1",
            "#F41484",
            "#FF42A7",
            "#F28FBF"
        )
    }

    /**
     * Assigned in the attribute constructor right after inflation, before initViewData sets its
     * layout manager and adapter.
     */
    lateinit var rvColors: RecyclerView

    private var colorAdapter: ColorAdapter? = null

    /**
     * Kept as given, in any letter case; every comparison against it lowercases both sides.
     */
    private var selectedColor: String? = null

    /**
     * Backing list handed to ColorAdapter, so its order is both the on-screen order and the index
     * space getSelectedPosition returns.
     */
    val colors = ArrayList<String>()

    private var colorSelectedCallback: ((String) -> Unit)? = null


    fun setColorSelectedCallback(callback: ((String) -> Unit)?) {

        colorSelectedCallback = callback

    }

    constructor(context: Context) : super(context)

    /**
     * 获取指定颜色在调色板上的位置
     *
     * @param color 有可能 null
     * @return 调色板上的位置
     */
    private fun getSelectedPosition(color: String?): Int {
        // Walks colors and returns the index of the first case-insensitive match, e.g. "#ffffff"
        // gives 1 when the empty entry is kept and 0 when it is removed.
        var position = 0
        for (c in colors) {
            val colorStr = c.toLowerCase()
            val colorNow = color?.toLowerCase()
            if (colorStr == colorNow) {
                return position
            }
            ++position
        }
        // No match, including a null color against non-empty entries, falls back to the first
        // position.
        return 0
    }

    private fun initViewData(showTransparent: Boolean, showChoice: Boolean, showSubmit: Boolean) {
        colors.addAll(BG_COLORS.asList())

        //去掉透明、加入选择颜色
        if (!showTransparent) {
            colors.removeAt(0)
        }
        // The extra color goes in front, and show_choice wins over show_submit; e.g. without
        // show_transparent and with show_choice, the 31 remaining colors shift right and #59c7f9
        // takes index 0, giving 32 swatches.
        if (showChoice) {
            colors.add(0, "#59c7f9")
        } else if (showSubmit) {
            colors.add(0, "#e8eaee")
        }

        rvColors.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        colorAdapter = ColorAdapter(R.layout.base_ld_item_color_select, colors)
        rvColors.adapter = colorAdapter
        rvColors.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // A tap stores the item, redraws every row so the old mark clears and the new one
                // shows, then passes the color to the callback if one is set.
                selectedColor = adapter.getItem(position) as String
                adapter.notifyDataSetChanged()
                colorSelectedCallback?.invoke(selectedColor ?: "")
            }
        })
    }

    fun setCurrentColor(color: String?) {
        this.selectedColor = color
        colorAdapter?.notifyDataSetChanged()
        // Scrolls to the matching swatch, or to the start when the color is not in the list.
        rvColors.scrollToPosition(getSelectedPosition(selectedColor))
    }

    inner class ColorAdapter(layoutResId: Int, colors: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, colors) {

        override fun convert(helper: BaseViewHolder, item: String) {
            val view = helper.getView<View>(R.id.view_bg_color)
            // Entries that are neither empty nor white go to Color.parseColor, so each of them
            // must be a valid color string; white gets a stroked drawable instead.
            if ("" == item) {
                view.setBackgroundResource(R.drawable.base_ic_clear_bg)
            } else if ("#ffffff" == item.toLowerCase()) {
                view.setBackgroundResource(R.drawable.base_shape_rect_white_stroke_e4e5e7_r4)
            } else {
                val drawable = GradientDrawable()
                drawable.cornerRadius = ViewUtils.dp2px(this@ColorSelectWidgetSingleLine.context, 4).toFloat()
                drawable.setColor(Color.parseColor(item))
                view.setBackgroundDrawable(drawable)
            }
            // A null selection is compared as an empty string, so it marks the empty entry when
            // that entry is present.
            helper.setVisible(R.id.iv_selected, item.toLowerCase() == (selectedColor ?: "").toLowerCase())
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.base_widget_color_select_single_line, this, true)
        rvColors = view.findViewById(R.id.rv_colors)

        // All three flags default to false; the typed array is recycled before the list is built,
        // since only the three booleans are needed afterward.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorSelectWidget)
        val showTransparent = typedArray.getBoolean(R.styleable.ColorSelectWidget_show_transparent, false)
        val showChoice = typedArray.getBoolean(R.styleable.ColorSelectWidget_show_choice_color, false)
        val showSubmit = typedArray.getBoolean(R.styleable.ColorSelectWidget_show_submit_color, false)
        typedArray.recycle()
        initViewData(showTransparent, showChoice, showSubmit)
    }
}
