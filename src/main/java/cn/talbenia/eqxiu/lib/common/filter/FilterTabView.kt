/*
 * Drives a row of five filter tabs (sort, color, price, layout, product) that open and close a
 * bound FilterContentView panel and show the current choice as label text. bindContent must run
 * before closeContent, updateTabVisibility or resetTabs, which throw otherwise, and it wires the
 * panel's hide and selection callbacks back into this view. selectedIndex holds the open tab (0 to
 * 4), or -1 when the panel is closed, and updateTabState repaints every label and arrow from it.
 * Clicks go through selectTab, which reports opening and closing via filterStateChangeCallback.
 * Choices made in the panel come back through filterChangeCallback, are passed outward first, and
 * then rewrite the tab labels.
 */
package cn.talbenia.eqxiu.lib.common.filter

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseCustomView
import cn.talbenia.eqxiu.lib.common.domain.PriceRange
import app.config2.DrawableRes
import app.config2.LayoutIds
import app.config2.ViewIds

/**
 * 搜索筛选框
 */
class FilterTabView : BaseCustomView, View.OnClickListener {

    private lateinit var tabLayout: View
    private lateinit var tabParent: View

    private lateinit var tabSort: View
    private lateinit var tabColor: View
    private lateinit var tabPrice: View

    private lateinit var tabProduct: View

    private lateinit var tvSort: TextView
    private lateinit var tvColor: TextView
    private lateinit var tvPrice: TextView
    private lateinit var tvLayout: TextView
    private lateinit var tvProduct: TextView

    private lateinit var ivSort: ImageView
    private lateinit var ivColor: ImageView
    private lateinit var ivColorIndicator: ImageView
    private lateinit var ivPrice: ImageView

    private lateinit var ivLayout: ImageView
    private lateinit var ivProduct: ImageView

    /**
     * Index of the open tab, using the same numbers passed to showTab: 0 sort, 1 color, 2 price, 3
     * layout, 4 product. -1 means no tab is open.
     */
    private var selectedIndex = -1
    private var filterContent: FilterContentView? = null
    /**
     * Receives true when the panel opens from the closed state and false when it closes. Switching
     * from one tab to another while the panel is open does not fire it.
     */
    var filterStateChangeCallback: ((Boolean) -> Unit)? = null
    /**
     * Outer listener that receives every panel selection before this view updates its own labels.
     */
    var filterChangeCallback: OnFilterSelectListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun bindContent(content: FilterContentView) {
        filterContent = content
        // Runs whenever the panel hides. false is reported only if a tab is still marked open.
        // selectTab sets selectedIndex to -1 before calling hide, so if that hide reaches this
        // callback, no second false is sent.
        filterContent!!.contentHideCallback = {
            if (selectedIndex != -1) {
                filterStateChangeCallback?.invoke(false)
            }
            selectedIndex = -1
            updateTabState()
        }

        // Forwards the selection outward, then rewrites all five tab labels from the chosen values
        // on every selection.
        filterContent?.filterChangeCallback = object : OnFilterSelectListener {
            override fun onFilterSelected(sortType: Int, colorIconRes: Int, color: String, price: PriceRange, layout: String, product: Int) {
                filterChangeCallback?.onFilterSelected(sortType, colorIconRes, color, price, layout, product)
                setSortTabContent(sortType)
                updateColorTab(colorIconRes, color)
                setPriceTabContent(price)
                setLayoutTabContent(layout)
                setProductContent(product)
            }
        }
    }

    /**
     * Guard for the public methods that dereference filterContent with !!. selectTab uses safe
     * calls instead, so a tab click with no panel bound only changes local state.
     */
    private fun checkContentBound() {
        if (filterContent == null) {
            throw RuntimeException("Please bind filter content first")
        }
    }

    override fun getLayout() = LayoutIds.tab_new_search_filter

    override fun getStyleable(): IntArray? = null

    /**
     * Looks up every tab, label and arrow. The lateinit fields must be set here before any click
     * or update method touches them. The parent container also gets this listener, so a tap
     * outside the tabs closes the panel.
     */
    override fun initData(context: Context?, view: View) {
        tabParent = view.findViewById<View>(ViewIds.ll_tab_parent)
        tabSort = view.findViewById<View>(ViewIds.ll_sample_tab_sort)
        tabColor = view.findViewById<View>(ViewIds.ll_sample_tab_color)
        tabPrice = view.findViewById<View>(ViewIds.ll_sample_tab_price)
        tabLayout = view.findViewById<View>(ViewIds.ll_light_design_tab_cat)
        tabProduct = view.findViewById<View>(ViewIds.ll_filter_tab_product)
        tvSort = view.findViewById<TextView>(ViewIds.tv_sample_tab_sort_txt)
        tvColor = view.findViewById<TextView>(ViewIds.tv_sample_filter_color)
        tvPrice = view.findViewById<TextView>(ViewIds.tv_sample_tab_price_txt)
        tvLayout = view.findViewById<TextView>(ViewIds.tv_light_design_tab_txt)
        tvProduct = view.findViewById<TextView>(ViewIds.tv_tab_product)
        ivSort = view.findViewById<ImageView>(ViewIds.iv_filter_arrow_comprehensive)
        ivColor = view.findViewById<ImageView>(ViewIds.iv_filter_arrow_color)
        ivColorIndicator = view.findViewById<ImageView>(ViewIds.iv_color_tab)
        ivPrice = view.findViewById<ImageView>(ViewIds.iv_filter_arrow_price)
        ivLayout = view.findViewById<ImageView>(ViewIds.iv_light_design_arrow)
        ivProduct = view.findViewById<ImageView>(ViewIds.iv_tab_arrow_product)
        arrayOf(tabSort, tabColor, tabPrice, tabLayout, tabProduct, tabParent)
            .forEach { it.setOnClickListener(this) }
    }

    override fun initAttributes(array: TypedArray?) {}

    fun closeContent() {
        checkContentBound()
        filterContent!!.hide()
    }

    /**
     * Hides the tabs that do not apply to type, then lets the panel set itself up for the same
     * type. In this method, price and color are only ever set to GONE, and layout is set to
     * VISIBLE only for 15.
     */
    fun updateTabVisibility(type: Int, hasProduct: Boolean) {
        checkContentBound()
        // type is compared as a decimal string. For example, 14 becomes "14", which hides price
        // and layout. Any type other than 11, 14, 15 or 18 hides only layout.
        if (TextUtils.equals("11", type.toString()) || TextUtils.equals("14", type.toString())) {
            tabPrice.visibility = View.GONE
            tabLayout.visibility = View.GONE
        } else if (TextUtils.equals("15", type.toString())) {
            tabPrice.visibility = View.GONE
            tabLayout.visibility = View.VISIBLE
        } else if (TextUtils.equals("18", type.toString())) {
            tabPrice.visibility = View.GONE
            tabColor.visibility = View.GONE
            tabLayout.visibility = View.GONE
        } else {
            tabLayout.visibility = View.GONE
        }
        // The product tab is visible when hasProduct is false and hidden when it is true.
        tabProduct.visibility = if (hasProduct) View.GONE else View.VISIBLE
        filterContent!!.setup(type)
    }

    /**
     * Clears the open-tab state without calling hide or filterStateChangeCallback. It then
     * restores the default labels, hides the color swatch and resets the panel.
     */
    fun resetTabs() {
        checkContentBound()
        selectedIndex = -1
        updateTabState()
        tvSort.text = "综合"
        tvColor.text = "颜色"
        tvPrice.text = "价格"
        tvLayout.text = "版式"
        tvProduct.text = "品类"
        ivColorIndicator.visibility = View.GONE
        filterContent!!.reset()
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are dropped, so a double tap cannot open a tab and immediately close
        // it.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.ll_sample_tab_sort -> selectTab(0)
            ViewIds.ll_sample_tab_color -> selectTab(1)
            ViewIds.ll_sample_tab_price -> selectTab(2)
            ViewIds.ll_light_design_tab_cat -> selectTab(3)
            ViewIds.ll_filter_tab_product -> selectTab(4)
            ViewIds.ll_tab_parent -> closeContent()
        }
    }

    /**
     * Derives every label's selected state and arrow icon from selectedIndex alone. With -1, all
     * five labels show as unselected with the down arrow.
     */
    private fun updateTabState() {
        tvSort.isSelected = selectedIndex == 0
        tvColor.isSelected = selectedIndex == 1
        tvPrice.isSelected = selectedIndex == 2
        tvLayout.isSelected = selectedIndex == 3
        tvProduct.isSelected = selectedIndex == 4

        ivSort.setImageResource(getArrowIconRes(selectedIndex == 0))
        ivColor.setImageResource(getArrowIconRes(selectedIndex == 1))
        ivPrice.setImageResource(getArrowIconRes(selectedIndex == 2))
        ivLayout.setImageResource(getArrowIconRes(selectedIndex == 3))
        ivProduct.setImageResource(getArrowIconRes(selectedIndex == 4))
    }

    private fun getArrowIconRes(expand: Boolean): Int {
        return if (expand) {
            DrawableRes.ic_pull_up_music_filter
        } else {
            DrawableRes.ic_search_new_pull_down_gray
        }
    }

    /**
     * Empty color text shows the default label and hides the swatch. "白色" shows a fixed stroked
     * swatch instead of the supplied drawable. Any other color shows the supplied drawable.
     */
    private fun updateColorTab(drawable: Int, colorText: String?) {
        tvColor.text = if(TextUtils.isEmpty(colorText)) "颜色" else colorText
        if (TextUtils.isEmpty(colorText)) {
            ivColorIndicator.visibility = View.GONE
        } else if (TextUtils.equals(colorText, "白色")) {
            ivColorIndicator.setVisibility(View.VISIBLE)
            ivColorIndicator.setImageResource(DrawableRes.ic_rectangle_white_add_stroke)
        } else {
            ivColorIndicator.setVisibility(View.VISIBLE)
            ivColorIndicator.setImageResource(drawable)
        }
    }

    /**
     * Only "0" and "1" map to named layouts. Any other string, including an empty one, falls back
     * to the default label.
     */
    private fun setLayoutTabContent(layout: String) {
        tvLayout.text = when (layout) {
            "0" -> "横版"
            "1" -> "竖版"
            else -> "版式"
        }
    }

    /**
     * There are three cases. From closed, the tab opens and true is reported. Tapping the open tab
     * closes it and reports false. Tapping a different tab while open switches the panel with no
     * state callback: with selectedIndex 1, a tap on price only calls showTab(2).
     */
    private fun selectTab(index: Int) {
        if (selectedIndex == -1) {
            filterStateChangeCallback?.invoke(true)
            selectedIndex = index
            filterContent?.showTab(index)
        } else if (selectedIndex == index) {
            filterStateChangeCallback?.invoke(false)
            selectedIndex = -1
            filterContent?.hide()
        } else {
            selectedIndex = index
            filterContent?.showTab(index)
        }
        updateTabState()
    }

    private fun setPriceTabContent(priceRange: PriceRange) {
        // A range keyed "全部" shows the default label. Any other range shows its own cKey.
        tvPrice.text = if (TextUtils.equals(priceRange.cKey, "全部")) "价格" else priceRange.cKey
    }

    private fun setProductContent(product: Int) {
        // Product codes not listed here show the default label.
        tvProduct.text = when (product) {
            2 -> "H5"
            7 -> "海报"
            18 -> "电子画册"
            10 -> "长页"
            11 -> "表单"
            14 -> "互动"
            15 -> "视频"
            else -> "品类"
        }
    }

    private fun setSortTabContent(sortType: Int) {
        // Sort types other than 2 and 3 show the default label.
        tvSort.text = when (sortType) {
            2 -> "最新"
            3 -> "最热"
            else -> "综合"
        }
    }

}
