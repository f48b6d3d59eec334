/*
 * Shows a horizontal strip of palette colours and tracks which one is selected. Construction
 * copies ColorPalette.colors into colors and inflates a RecyclerView with a ColorAdapter. It then
 * adds the list as a child. The selection is stored as a colour value, not an index, and the
 * adapter puts a tick on every item equal to it. A click updates the selection, refreshes the list
 * and notifies onColorChangeListener.
 */
package cn.talbenia.eqxiu.lib.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.util.Logger
import app.util.ViewUtils
import palette.ColorPalette
import resources2.DrawableRes
import resources2.LayoutIds
import resources2.ViewIds

class ColorRectView : LinearLayout {

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        setWillNotDraw(false)
        clipChildren = false
        initColors()
    }

    val colors = ArrayList<Int>()
    private var colorAdapter: ColorAdapter? = null

    private var selectBgColor: Int? = null

    private fun initColors() {
        // colors is the list handed to the adapter, so changes to it show up on the next refresh.
        colors.addAll(ColorPalette.colors.map { it })

        if (colorAdapter == null) {
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val rootView = ViewUtils.inflate(context, LayoutIds.base_view_effect_color_recyclerview) as RecyclerView
            rootView.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            colorAdapter = ColorAdapter(LayoutIds.base_effect_item_color_select, colors)
            rootView.adapter = colorAdapter
            rootView.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                    // The clicked item's colour becomes the selection. notifyDataSetChanged then
                    // moves the tick, because each bound item compares itself with selectBgColor.
                    this@ColorRectView.selectBgColor = adapter.getItem(position) as Int
                    adapter.notifyDataSetChanged()
                    // The listener gets the colour at the same position in ColorPalette.colors.
                    // This matches the clicked item as long as colors still mirrors the palette.
                    onColorChangeListener?.onColorChange(view, position, ColorPalette.colors[position])
                }
            })
            addView(rootView, params)
        } else {
            colorAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * 获取选择颜色的颜色值
     */
    fun getSelectColor(): Int {
        // When nothing has been selected, this returns 0, which is also what
        // setSelectedIndex(null) sets.
        return selectBgColor ?: 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Logger.info("called")
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        Logger.info("called")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Logger.info("called")
    }

    var onColorChangeListener: OnColorChangeListener? = null

    interface OnColorChangeListener {
        fun onColorChange(view: View?, position: Int, @ColorInt color: Int)
    }


    /**
     * 设置要选中的颜色值
     */
    fun setSelectedColor(@ColorInt color: Int) {
        selectBgColor = color
        colorAdapter?.notifyDataSetChanged()
    }
    /**
     * A null index clears the selection to 0. An index at or past colors.size leaves the current
     * selection unchanged.
     */
    fun setSelectedIndex(selectIndex: Int?) {
        when {
            selectIndex == null -> {
                selectBgColor =0
            }
            selectIndex < colors.size -> {
                selectBgColor = colors[selectIndex]
            }
        }
        colorAdapter?.notifyDataSetChanged()
    }

    inner class ColorAdapter(layoutResId: Int, colors: List<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, colors) {

        override fun convert(helper: BaseViewHolder, i: Int) {
            val view = helper.getView<View>(ViewIds.view_bg_color)
            // The branch is taken when i equals -1, which as a ColorInt is opaque white
            // (0xFFFFFFFF). That item gets a stroked white shape so it stays visible. Every other
            // colour gets a plain fill with 4dp corners.
            when (-1) {
                i -> {
                    view.setBackgroundResource(DrawableRes.base_shape_rect_white_stroke_e4e5e7_r4)
                }
                else -> {
                    val drawable = GradientDrawable()
                    drawable.cornerRadius = ViewUtils.dpToPxFloat(context, 4)
                    drawable.setColor(i)
                    view.background = drawable
                }
            }
            // The tick is matched by value, so if the same colour appears twice, both entries are
            // marked.
            helper.setVisible(ViewIds.iv_selected, i == selectBgColor)
        }
    }

}
