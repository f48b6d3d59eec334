/*
 * A horizontal colour palette made of two 2-row staggered grids: the full list in colors, whose
 * first entry "custom" opens a picker dialog, and a header strip listing pageColors. A tap in
 * either grid, or a pick in the dialog, stores the colour string in selectedColor and passes it to
 * colorSelectedCallback. clickAllColors decides which of the two lists may show the check mark, so
 * each selection change refreshes both adapters. The layout, the lists and both click listeners
 * are set up only in the two-argument constructor.
 */
package cn.talbenia.eqxiu.lib.base.widget

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.talbenia.eqxiu.lib.base.R
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.colorcustom.ColorPickerDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import util.ColorUtils
import app.util.ViewUtils

class ColorSelectWidget : LinearLayout {

    lateinit var rvColors: RecyclerView
    var rvTopSixColor: RecyclerView? = null
    private var selectedColor: String? = null
    /**
     * Kept in step with selectedColor and used as the starting colour of the picker dialog.
     */
    private var lastSelectedColor: String? = null
    private var colorSelectedCallback: ((String) -> Unit)? = null

    fun setColorSelectedCallback(callback: ((String) -> Unit)?) {
        colorSelectedCallback = callback
    }
    var showDim: Boolean = false
    private var colorAdapter: ColorAdapter? = null
    /**
     * Set to false only by a header tap or by setFirstSelectStatus, and forced back to true
     * whenever the header is hidden.
     */
    private var clickAllColors = true // true 点击全部颜色中的颜色  false 点击常用颜色中的颜色
    private var currentPageColorAdapter: ColorAdapter? = null
    var recentRoot: View? = null

    val pageColors = arrayListOf<String>() // 当前页面的颜色

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {

        rvColors = LayoutInflater.from(context).inflate(R.layout.base_ld_widget_color_select, this, true).findViewById(R.id.rv_colors)
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.ColorSelectWidget)
        // The transparent entry is shown unless the attribute is set to false.
        val showTransparent = ta.getBoolean(R.styleable.ColorSelectWidget_show_transparent, true)
        ta.recycle()

        initViewData(showTransparent)

    }

    /**
     * Walks the baseContext chain until it reaches a BaseActivity. The BaseActivity case must come
     * before ContextWrapper, because an activity is itself a ContextWrapper and would otherwise be
     * unwrapped past.
     */
    private fun getCurrentActivity(context: Context?): BaseActivity<*>? {
        when (context) {
            null -> return null
            is BaseActivity<*> -> return context
            is ContextWrapper -> {
                val baseContext = context.baseContext
                return getCurrentActivity(baseContext)
            }
            else -> return null
        }
    }

    /**
     * Compares without regard to case, so "#ffffff" matches "#FFFFFF". With no match, or a null
     * colour, it returns 0, the index of the "custom" entry.
     */
    private fun getSelectedPosition(color: String?): Int {
        colors.forEachIndexed { index, s ->
            if (s.lowercase() == color?.lowercase()) {
                return index
            }
        }
        return 0
    }

    val currentColor: String?
        get() = selectedColor

    /**
     * The header is attached to colorAdapter, so colorAdapter must exist before this runs.
     */
    private fun initRecentUseColor() {
        recentRoot = ViewUtils.inflateView(context, R.layout.base_ld_item_color_select_recent_use)
        rvTopSixColor = recentRoot?.findViewById(R.id.rv_recent_colors)
        rvTopSixColor?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        currentPageColorAdapter = ColorAdapter(R.layout.base_ld_item_color_select, pageColors, false)
        rvTopSixColor?.adapter = currentPageColorAdapter
        recentRoot?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        colorAdapter?.addHeaderView(recentRoot, 0, LinearLayout.HORIZONTAL)
        setTopSixColorVisbleOrGone()
    }

    val colors = arrayListOf<String>()

    private fun initViewData(showTransparent: Boolean) {
        // Builds the list in this order: "custom", then the transparent "" unless it is disabled,
        // then the fixed palette. With transparency disabled, removeAt(0) drops "" before "custom"
        // is inserted at 0.
        colors.addAll(BG_COLORS.toList())
        if (!showTransparent) {
            colors.removeAt(0)
        }
        colors.add(0, "custom")
        rvColors.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        colorAdapter = ColorAdapter(R.layout.base_ld_item_color_select, colors, true)
        // Runs after colorAdapter is created, which addHeaderView needs, and before the header
        // listener below, which would otherwise find rvTopSixColor null.
        initRecentUseColor()
        rvColors.adapter = colorAdapter
        // A header tap moves the check mark into the header list, so both adapters are redrawn.
        rvTopSixColor?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                clickAllColors = false
                val color = adapter.getItem(position) as String
                selectedColor = color
                colorSelectedCallback?.invoke(selectedColor ?: "")
                lastSelectedColor = selectedColor
                adapter.notifyDataSetChanged()
                colorAdapter?.notifyDataSetChanged()
            }

        })
        rvColors.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val color = adapter.getItem(position) as String
                // Tapping "custom" leaves the selection unchanged and only opens the dialog; the
                // result arrives later in onColorPicked.
                if (color != "custom") {
                    clickAllColors = true
                    selectedColor = color
                    colorSelectedCallback?.invoke(selectedColor ?: "")
                    lastSelectedColor = selectedColor
                } else {
                    showColorPikerDialog()
                }
                adapter.notifyDataSetChanged()
                currentPageColorAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Callers set clickAllColors to true first; it becomes false only when the selected colour
     * also appears in pageColors, ignoring case.
     */
    private fun setFirstSelectStatus() {
        for (i in pageColors.indices) {
            if (pageColors[i].lowercase() == selectedColor?.lowercase()) {
                clickAllColors = false
                break
            }
        }
        currentPageColorAdapter?.notifyDataSetChanged()
        colorAdapter?.notifyDataSetChanged()
        if (!clickAllColors) {
            // Scrolls back to the start after a short delay, so the header that holds the checked
            // colour comes into view.
            ViewUtils.postDelayed(50) { rvColors.smoothScrollToPosition(0) }
        }
    }

    /**
     * With no page colours the header is hidden, so the check mark must go back to the full list.
     */
    private fun setTopSixColorVisbleOrGone() {
        if (pageColors.isEmpty()) {
            clickAllColors = true
            recentRoot?.visibility = View.GONE
        } else {
            recentRoot?.visibility = View.VISIBLE
        }
    }

    /**
     * A null list simply clears the page colours and hides the header.
     */
    fun updatePageColor(colors: ArrayList<String>?) {
        pageColors.clear()
        clickAllColors = true
        colors?.let {
            pageColors.addAll(it)
        }
        setTopSixColorVisbleOrGone()
        setFirstSelectStatus()
    }

    /**
     * If the colour is found among the page colours, setFirstSelectStatus flips clickAllColors and
     * scrolls to the header. Otherwise the full list scrolls to the colour's index.
     */
    fun setCurrentColor(color: String?) {
        this.selectedColor = color
        lastSelectedColor = selectedColor
        clickAllColors = true
        setFirstSelectStatus()
        if (clickAllColors) {
            rvColors.scrollToPosition(getSelectedPosition(selectedColor))
        }
    }

    /**
     * Only hiding is handled: the first empty entry is removed, and a true argument changes
     * nothing.
     */
    fun setTransParentColorIsShow(show: Boolean) {
        if (!show) {
            for (i in 0 until colors.size) {
                if (colors[i] == "") {
                    colors.removeAt(i)
                    break
                }
            }
            colorAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Without a BaseActivity in the context chain, no fragment manager is available and no dialog
     * is shown.
     */
    private fun showColorPikerDialog() {
        val activity = getCurrentActivity(context)
        activity?.let {
            ColorPickerDialog.Builder(context, ColorUtils.parseColor(lastSelectedColor))
                    .setHexValueEnabled(true)
                    .setShowDimd(showDim)
                    .setOnColorPickedListener(object : ColorPickerDialog.OnColorPickedListener {
                        override fun onColorPicked(color: Int) {
                            // The picked colour is stored as a hex string. If that string is not
                            // in colors, no check mark appears in either list.
                            selectedColor = ColorUtils.toHexString(color)
                            lastSelectedColor = selectedColor
                            clickAllColors = true
                            colorAdapter?.notifyDataSetChanged()
                            currentPageColorAdapter?.notifyDataSetChanged()
                            colorSelectedCallback?.invoke(selectedColor ?: "")
                        }
                    }).build().show(activity.supportFragmentManager, "ColorPickerDialog")
        }
    }

    /**
     * isAllColor tells the full-list adapter from the header adapter. Each row shows the colour
     * swatch and, when it applies, the check mark.
     */
    inner class ColorAdapter(layoutResId: Int, colors: List<String>, private val isAllColor: Boolean) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, colors) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val backView = helper.getView<View>(R.id.view_bg_color)
            if (item == "") {
                backView.setBackgroundResource(R.drawable.base_ic_clear_bg)
            } else if (item == "custom") {
                backView.setBackgroundResource(R.drawable.base_ic_color_custom)
            } else if ("#ffffff" == item.lowercase()) {
                backView.setBackgroundResource(R.drawable.base_shape_rect_white_stroke_e4e5e7_r4)
            } else {
                val drawable = GradientDrawable()
                drawable.cornerRadius = ViewUtils.dpToPx(context, 4).toFloat()
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
                // every entry other than "" and "custom" must be a valid colour string.
                drawable.setColor(Color.parseColor(item))
                backView.background = drawable
            }

            // The mark shows only in the list that matches the current mode. For example, with
            // clickAllColors false and "#ffffff" selected, the header's "#FFFFFF" is checked and
            // the full list shows no mark. A null selection compares as "", so the transparent
            // entry is checked.
            if (clickAllColors && isAllColor) {
                helper.setVisible(R.id.iv_selected, item.lowercase() == (selectedColor?.lowercase()
                        ?: ""))
            } else if (!clickAllColors && !isAllColor) {
                helper.setVisible(R.id.iv_selected, item.lowercase() == (selectedColor?.lowercase() ?: ""))
            } else {
                helper.setVisible(R.id.iv_selected, false)
            }

        }

    }

    companion object {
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

}
