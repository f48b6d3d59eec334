/*
 * A drop-down filter panel with five option lists: sort order, color, price range, layout category
 * and product type. showTab shows one list at a time. initData finds the child views, sets their
 * layout managers and attaches the tap listeners. setup(filterType) must come after it: it fills
 * the option lists and attaches the adapters. Each tap updates one of the shared selection fields,
 * marks the row in its adapter, sends all six current values to filterChangeCallback and hides the
 * panel. Hiding a visible panel also invokes contentHideCallback, and reset restores every
 * selection to its default.
 */
package cn.talbenia.eqxiu.lib.common.filter

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.GridView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config2.ColorRes
import app.config2.LayoutIds
import app.config2.MiscRes
import app.config2.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseCustomView
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean
import cn.talbenia.eqxiu.lib.common.domain.PriceRange
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class FilterContentView : BaseCustomView {
    /**
     * Price options filled by initPriceRanges and given to the price adapter; the tap handler
     * reads the chosen entry back from that adapter.
     */
    private val priceRanges = mutableListOf<PriceRange>()

    private lateinit var rvSort: RecyclerView
    private lateinit var gvColor: GridView
    private lateinit var rvPrice: RecyclerView
    private lateinit var rvLayout: RecyclerView
    private lateinit var rvProduct: RecyclerView
    private lateinit var rlContentRoot: View

    private var sortAdapter: SearchSortAdapter? = null
    private var colorAdapter: ColorFilterAdapter? = null
    private var priceAdapter: SearchPriceAdapter? = null
    private var layoutAdapter: LayoutFilterAdapter? = null
    private var productAdapter: ProductFilterAdapter? = null

    var filterChangeCallback: OnFilterSelectListener? = null
    var contentHideCallback: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each pair holds a label and the product type code that gets reported as productType.
     */
    private val productFilters = mutableListOf<Pair<String, Int>>()
    /**
     * A sort row at position p is reported as sortType p + 1.
     */
    private val sortConditions = ViewUtils.getStringArray(MiscRes.sort_condition).toList()
    /**
     * Maps a color resource to its label. Transparent maps to an empty label, matching the
     * colorName default.
     */
    private val colorNames = HashMap<Int, String>()
    /**
     * The order must match the grid positions, because taps index this list directly. Index 0
     * (transparent) is the default that reset selects.
     */
    private val colorList = mutableListOf<Int>()

    private val categoryList = mutableListOf<MallCategoryBean>()

    /**
     * One-based: the first sort row gives 1.
     */
    private var sortType = 1
    private var selectedColor = ColorRes.transparent
    private var colorName = ""
    /**
     * Same as the first entry of priceRanges, so the default and row 0 agree.
     */
    private var priceRange = PriceRange("全部", "0a")
    /**
     * "-1" is the id of the first ("全部") category entry.
     */
    private var categoryId = "-1"
    private var productType = 99
    /**
     * Set by setup, so reset goes back to the type passed there rather than a fixed value. For
     * example, after setup(7), reset sets productType to 7.
     */
    private var defaultProductType = 99

    /**
     * Fills colorList and colorNames with the same twelve colors, so every grid entry has a name
     * lookup.
     */
    private fun initColors() {
        colorList.apply {
            add(ColorRes.transparent)
            add(ColorRes.c_ffa9da)
            add(ColorRes.c_ff2500)
            add(ColorRes.c_6635ff)
            add(ColorRes.c_06a1ef)
            add(ColorRes.c_8fc320)
            add(ColorRes.c_019944)
            add(ColorRes.c_f08300)
            add(ColorRes.c_fff100)
            add(ColorRes.c_000000)
            add(ColorRes.c_a3afb7)
            add(ColorRes.white)
        }
        colorNames.apply {
            put(ColorRes.transparent, "")
            put(ColorRes.c_ffa9da, "粉色")
            put(ColorRes.c_ff2500, "红色")
            put(ColorRes.c_6635ff, "紫色")
            put(ColorRes.c_06a1ef, "蓝色")
            put(ColorRes.c_8fc320, "青色")
            put(ColorRes.c_019944, "绿色")
            put(ColorRes.c_f08300, "橙色")
            put(ColorRes.c_fff100, "黄色")
            put(ColorRes.c_000000, "黑色")
            put(ColorRes.c_a3afb7, "灰色")
            put(ColorRes.white, "白色")
        }
    }

    private fun initCategories() {
        categoryList.apply {
            add(MallCategoryBean("-1", "全部"))
            add(MallCategoryBean("0", "横版"))
            add(MallCategoryBean("1", "竖版"))
        }
    }

    /**
     * Appends three price options. Their code strings are passed through unchanged to the
     * listener.
     */
    private fun initPriceRanges(filterType: Int) {
        priceRanges.apply {
            add(PriceRange("全部", "0a"))
            add(PriceRange("免费", "0a0"))
            add(PriceRange("会员免费", "8"))
        }
    }

    private fun initProductFilters() {
        productFilters.apply {
            add(Pair("全部", 99))
            add(Pair("H5", 2))
            add(Pair("海报", 7))
            add(Pair("长页", 10))
            add(Pair("表单", 11))
            add(Pair("视频", 15))
        }
    }

    /**
     * Sends the whole current selection, not just the field that changed, so the listener always
     * gets all six values. It then closes the panel.
     */
    private fun notifyFilterChange() {
        filterChangeCallback?.onFilterSelected(
            sortType, selectedColor, colorName, priceRange, categoryId, productType
        )
        hide()
    }

    private fun bindListeners() {
        // Tapping the panel root closes it without reporting a selection.
        rlContentRoot.setOnClickListener {
            // Returns early when ViewUtils.isFastClick reports a rapid repeat, so a double tap
            // does not act twice.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            hide()
        }

        rvSort.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) return
                // Converts the position to the one-based sort code. For example, position 2 gives
                // sortType 3.
                sortType = position + 1
                sortAdapter?.setSelectedPosition(position)
                notifyFilterChange()
            }
        })

        gvColor.setOnItemClickListener { parent, view, position, id ->
            if (ViewUtils.isFastClick()) return@setOnItemClickListener
            // Indexes colorList by grid position, which relies on the adapter showing colorList in
            // the same order.
            selectedColor = colorList[position]
            // Falls back to an empty label if the color has no entry in colorNames.
            colorName = colorNames[selectedColor] ?: ""
            colorAdapter?.setSelectedIndex(position)
            notifyFilterChange()
        }

        rvPrice.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) return
                // Takes the item from the adapter, so it matches what was shown at that position.
                priceRange = adapter.getItem(position) as PriceRange
                priceAdapter?.setSelectedPosition(position)
                notifyFilterChange()
            }
        })

        rvLayout.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) return
                val item = adapter.getItem(position) as MallCategoryBean
                // A null id falls back to "-1", the id of the all-categories entry.
                categoryId = item.id ?: "-1"
                layoutAdapter?.setSelectedPosition(position)
                notifyFilterChange()
            }
        })

        rvProduct.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) return
                // The pair's second value is the product code. For example, tapping "海报" sets
                // productType to 7.
                val item = adapter.getItem(position) as Pair<String, Int>
                productType = item.second
                productAdapter?.setSelectedPosition(position)
                notifyFilterChange()
            }
        })
    }

    override fun getLayout(): Int = LayoutIds.sample_search_filter_container_new

    override fun getStyleable(): IntArray? = null

    override fun initAttributes(typedArray: TypedArray?) {

    }

    /**
     * Assigns the lateinit views. Reading them before this runs throws
     * UninitializedPropertyAccessException, so bindListeners and setup must come after it.
     */
    override fun initData(context: Context?, rootView: View) {
        rvSort = rootView.findViewById(ViewIds.list_sort)
        gvColor = rootView.findViewById(ViewIds.grid_color)
        rvPrice = rootView.findViewById(ViewIds.grid_price)
        rvLayout = rootView.findViewById(ViewIds.video_grid_cat)
        rvProduct = rootView.findViewById(ViewIds.rv_product)
        rlContentRoot = rootView.findViewById(ViewIds.rl_filter_grid_list_parent)
        rlContentRoot.visibility = View.VISIBLE

        rvSort.layoutManager = LinearLayoutManager(context)
        // The price and product options are laid out three per row; sort and layout are
        // single-column lists.
        rvPrice.layoutManager = GridLayoutManager(context, 3)
        rvLayout.layoutManager = LinearLayoutManager(context)
        rvProduct.layoutManager = GridLayoutManager(context, 3)

        bindListeners()
    }

    /**
     * Acts only when the panel is visible. Repeated calls, such as reset after a selection has
     * already closed the panel, do not invoke contentHideCallback again.
     */
    fun hide() {
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
            contentHideCallback?.invoke()
        }
    }

    /**
     * filterType becomes both the current and the default product type. setup attaches adapters to
     * the views found in initData, so it must run after that.
     */
    fun setup(filterType: Int) {
        defaultProductType = filterType
        productType = filterType

        initPriceRanges(filterType)
        initColors()
        initCategories()
        initProductFilters()

        sortAdapter = SearchSortAdapter(LayoutIds.search_item_new_sort_filter, sortConditions)
        rvSort.adapter = sortAdapter
        colorAdapter = ColorFilterAdapter(context, colorList, LayoutIds.search_item_color_filter_new)
        gvColor.adapter = colorAdapter
        priceAdapter = SearchPriceAdapter(LayoutIds.search_item_price_filter_new, priceRanges)
        rvPrice.adapter = priceAdapter
        layoutAdapter = LayoutFilterAdapter(LayoutIds.search_item_new_sort_filter, categoryList)
        rvLayout.adapter = layoutAdapter
        productAdapter = ProductFilterAdapter(LayoutIds.search_item_price_filter_new, productFilters)
        rvProduct.adapter = productAdapter
    }

    /**
     * 重置整个页面
     */
    fun reset() {
        // Restores the same defaults the fields start with, except productType, which returns to
        // the value given to setup.
        sortType = 1
        selectedColor = ColorRes.transparent
        colorName = ""
        priceRange = PriceRange("全部", "0a")
        categoryId = "-1"
        productType = defaultProductType

        // Position 0 in every list is its default entry, so the highlighted rows match the reset
        // values.
        sortAdapter?.setSelectedPosition(0)
        colorAdapter?.setSelectedIndex(0)
        priceAdapter?.setSelectedPosition(0)
        layoutAdapter?.setSelectedPosition(0)
        productAdapter?.setSelectedPosition(0)
        hide()
    }

    /**
     * A filterType of 0 to 4 shows the sort, color, price, layout or product list respectively.
     * Any other value shows the panel with every list hidden. Showing the panel invokes no
     * callback.
     */
    fun showTab(filterType: Int) {
        visibility = View.VISIBLE
        rvSort.visibility = if (filterType == 0) View.VISIBLE else View.GONE
        gvColor.visibility = if (filterType == 1) View.VISIBLE else View.GONE
        rvPrice.visibility = if (filterType == 2) View.VISIBLE else View.GONE
        rvLayout.visibility = if (filterType == 3) View.VISIBLE else View.GONE
        rvProduct.visibility = if (filterType == 4) View.VISIBLE else View.GONE
    }
}
