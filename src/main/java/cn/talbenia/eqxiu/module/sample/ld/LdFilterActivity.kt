/*
 * Shows a two-column staggered grid of samples for one category and lets the user narrow it by
 * category, sort order, price and color. Intent extras set the starting filters and the defaults
 * they return to. loadInitialData fills the sort, color and price choices and asks the presenter
 * for categories and price ranges; the category callback then selects the first category, which
 * resets the filters and sends the first sample search. Every later filter change goes through
 * reloadSamples, or through the refresh and load-more callbacks, into requestSamples, and loadMode
 * tells showLdSamples whether to replace or append. pageInfo holds the last page received and
 * drives both the next page number and the no-more-data state, while the selected flag on each
 * tab's text marks which filter panel is open.
 */
package cn.talbenia.eqxiu.module.sample.ld

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.config2.AppStateStore
import storage.StoragePaths as DeviceInfo
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.mall.CategoryPresenter
import app.mall.MallCategoryView
import app.refresh.RefreshLayout
import app.res5.ColorRes
import app.res5.DrawableRes
import app.res5.LayoutIds
import app.res5.ViewIds
import app.router.RouterUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.RoundImageView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.FilterParameter
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.PriceRange
import cn.talbenia.eqxiu.lib.common.domain.SceneSampleFilter
import cn.talbenia.eqxiu.lib.common.filter.ColorFilterAdapter
import cn.talbenia.eqxiu.lib.common.filter.RecommendCategoryAdapter
import cn.talbenia.eqxiu.lib.common.filter.SearchPriceAdapter
import cn.talbenia.eqxiu.lib.common.filter.SearchSortAdapter
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.MainRouter
import cn.talbenia.eqxiu.lib.common.widget.CenterLinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Acts as the MallCategoryView for CategoryPresenter, so the presenter answers through
 * showLdSamples, showMessage, showCategories, getCategoryFail and showPriceRanges. The activity is
 * also its own click, refresh and load-more listener, and onClick dispatches on the view id.
 */
@Route(path = "/sample/ld/filter")
class LdFilterActivity : BaseActivity<CategoryPresenter>(), MallCategoryView, View.OnClickListener,
    OnRefreshListener, OnLoadMoreListener {

    /* ==== 布局中的视图 ==== */
    private var refreshLayout: SmartRefreshLayout? = null   // prl_samples
    private var samplesRecyclerView: RecyclerView? = null   // prv_samples

    private var sampleDrawCatLayout: LinearLayout? = null   // ll_sample_draw_cat
    private var scrollTopButton: ImageView? = null          // iv_scroll_top
    private var filterGridParent: RelativeLayout? = null    // rl_filter_grid_list_parent
    private var sortList: RecyclerView? = null              // list_sort
    private var colorGrid: GridView? = null                 // grid_color
    private var priceGrid: RecyclerView? = null             // grid_price
    private var sortTab: LinearLayout? = null               // ll_sample_tab_sort
    private var priceTab: LinearLayout? = null              // ll_sample_tab_price
    private var colorTab: LinearLayout? = null              // ll_sample_tab_color
    private var sceneSearchImage: ImageView? = null         // iv_scene_search
    private var backImage: ImageView? = null                // sample_back
    private var titleText: TextView? = null                 // tv_sample_title
    private var colorTabImage: RoundImageView? = null       // iv_color_tab
    private var sortTabText: TextView? = null               // tv_sample_tab_sort_txt
    private var priceTabText: TextView? = null              // tv_sample_tab_price_txt
    private var colorFilterText: TextView? = null           // tv_sample_filter_color
    private var emptyView: RelativeLayout? = null           // sample_empty_view
    private var comprehensiveArrow: ImageView? = null       // iv_filter_arrow_comprehensive
    private var colorArrow: ImageView? = null               // iv_filter_arrow_color
    private var priceArrow: ImageView? = null               // iv_filter_arrow_price

    /**
     * Set from the "frommessage" extra; when it is true, readIntentExtras calls
     * setTouchEnabled(false).
     */
    private var fromMessage: Boolean = false

    /**
     * Full-screen overlay that holds the category grid. The more-category button shows it, and
     * tapping it or picking a category in it hides it. Other code can read it; only this class
     * sets it.
     */
    var categoryRoot: FrameLayout? = null                   // fl_category_root
        private set
    private var categoryBackground: LinearLayout? = null    // ll_category_bg
    private var categoryRecycler: RecyclerView? = null      // rv_category
    private var categoryPopRecycler: RecyclerView? = null   // rv_category_pop
    private var moreCategoryButton: ImageView? = null       // iv_more_category

    /* 适配器和管理器 */
    private var sampleAdapter: NormeToAdapter? = null
    private var staggeredLayoutManager: StaggeredGridLayoutManager? = null
    private var categoryFloorAdapter: RecommendCategoryAdapter? = null
    private var categoryAdapter: RecommendCategoryAdapter? = null
    private var categoryLayoutManager: CenterLinearLayoutManager? = null

    /* 数据集合 */
    private val samples = ArrayList<NormeTo>()
    /**
     * Both category adapters share this list, so notifying each adapter keeps the horizontal strip
     * and the grid overlay in step. When allCategory is set, it is the first entry.
     */
    private val categoryList = ArrayList<MallCategoryBean>()
    /**
     * Backs the price adapter. It starts from SceneSampleFilter.DEFAULT_PRICE and showPriceRanges
     * replaces its contents in place. Price clicks index into it by position, so it must match
     * what the adapter shows.
     */
    var priceRanges: MutableList<PriceRange> = ArrayList()
        private set
    /**
     * Sort labels taken from SceneSampleFilter.RECOMMEND; the sort click handler turns a position
     * in this list into a sortType.
     */
    var sortNames: ArrayList<String> = ArrayList()
        private set
    /**
     * updateColorList fills colors and colorNames together. colors sets the grid order, and
     * colorNames maps each color resource to the string sent as the color filter. The transparent
     * first entry maps to an empty string, which means no color filter.
     */
    private var colorNames: HashMap<Int, String> = HashMap()
    private var colors: ArrayList<Int> = ArrayList()

    /* 业务字段 */
    private var colorAdapter: ColorFilterAdapter? = null
    var sortAdapter: SearchSortAdapter? = null
        private set
    var priceAdapter: SearchPriceAdapter? = null
        private set

    /**
     * Product type sent with every search; readIntentExtras sets it to "print" again whatever the
     * extras say.
     */
    private var type: String = "print"
    private var attrs = ""
    /**
     * Category sent with each search. The intent's "category_id" extra overrides this default, and
     * selectCategory replaces it with the id of the picked category.
     */
    private var categoryId = 893757L
    /**
     * Read from the intent. Price clicks then change it: the two member entries set their own
     * values and every other entry sets 0.
     */
    private var sourceType = 0
    /**
     * Values 1, 2 and 3 match sort list positions 0, 1 and 2.
     */
    private var sortType = 1
    /**
     * Range string sent to the search. syncPriceSelection also compares it with each PriceRange's
     * cValue to find the entry to highlight.
     */
    private var priceRange = "0a"
    private var colorValue = ""
    /**
     * Page size used for every search and for the parameters handed to the item click listener.
     */
    private val pageSize = 30

    /**
     * Position of the selected category in categoryList. Both category click handlers ignore a tap
     * on this position.
     */
    private var selectedCategoryIndex = 0
    /**
     * Synthetic "全部" entry whose id is the starting categoryId as text. readIntentExtras builds it
     * and both list builders put it first.
     */
    private var allCategory: MallCategoryBean? = null
    /**
     * Last page returned by the presenter; null means the next request asks for page 1.
     */
    private var pageInfo: PageInfoBean? = null
    /**
     * Kind of request in flight. reloadSamples, onRefresh and loadNextPage set it, and
     * showLdSamples reads it.
     */
    private var loadMode = MODE_RESET
    private var mainTabName: String? = null
    /**
     * Filled from the stored user token in initData.
     */
    private var trackingId: String? = null

    private var itemClickListener: LdItemClickListener? = null

    /**
     * These three take the initial field values at construction. readIntentExtras overwrites them
     * when the intent supplies values, and resetColorFilter restores the filters to them on every
     * category change.
     */
    private var defaultSortType: Int = sortType
    private var defaultSourceType: Int = sourceType
    private var defaultPriceRange: String = priceRange

    override fun getLayoutId(): Int = LayoutIds.activity_light_design

    override fun createPresenter(): CategoryPresenter = CategoryPresenter()

    /**
     * Returns a constant 0. The scroll listener compares this value with the screen height to
     * decide whether the scroll-top button shows.
     */
    fun getScrollOffset(): Int {
        return 0
    }

    /**
     * Binds every view once. Later methods reach the views only through these nullable fields,
     * using safe calls.
     */
    override fun initViews() {
        super.initViews()
        sampleDrawCatLayout = findViewById(ViewIds.ll_sample_draw_cat)
        scrollTopButton = findViewById(ViewIds.iv_scroll_top)
        filterGridParent = findViewById(ViewIds.rl_filter_grid_list_parent)
        samplesRecyclerView = findViewById(ViewIds.prv_samples)

        sortList = findViewById(ViewIds.list_sort)
        colorGrid = findViewById(ViewIds.grid_color)
        colorTabImage = findViewById(ViewIds.iv_color_tab)
        priceGrid = findViewById(ViewIds.grid_price)

        sortTabText = findViewById(ViewIds.tv_sample_tab_sort_txt)
        priceTabText = findViewById(ViewIds.tv_sample_tab_price_txt)
        sortTab = findViewById(ViewIds.ll_sample_tab_sort)
        priceTab = findViewById(ViewIds.ll_sample_tab_price)
        colorTab = findViewById(ViewIds.ll_sample_tab_color)

        sceneSearchImage = findViewById(ViewIds.iv_scene_search)
        backImage = findViewById(ViewIds.sample_back)
        refreshLayout = findViewById(ViewIds.prl_samples)

        titleText = findViewById(ViewIds.tv_sample_title)
        colorFilterText = findViewById(ViewIds.tv_sample_filter_color)
        emptyView = findViewById(ViewIds.sample_empty_view)

        comprehensiveArrow = findViewById(ViewIds.iv_filter_arrow_comprehensive)
        colorArrow = findViewById(ViewIds.iv_filter_arrow_color)
        priceArrow = findViewById(ViewIds.iv_filter_arrow_price)

        categoryBackground = findViewById(ViewIds.ll_category_bg)
        categoryRecycler = findViewById(ViewIds.rv_category)
        categoryPopRecycler = findViewById(ViewIds.rv_category_pop)
        moreCategoryButton = findViewById(ViewIds.iv_more_category)
        categoryRoot = findViewById(ViewIds.fl_category_root)
    }

    /**
     * Order matters here. The lists get their layout managers first. readIntentExtras runs before
     * loadInitialData because it builds allCategory and the starting filters. The presenter calls
     * in loadInitialData are what eventually trigger the first search.
     */
    override fun initData(bundle: Bundle?) {
        trackingId = AppStateStore.instance.getUserToken()
        staggeredLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // SpaceItemDecoration receives 0 and 6 dp as its spacing arguments.
        samplesRecyclerView?.addItemDecoration(SpaceItemDecoration(0, ViewUtils.dpToPx(6)))
        // Vertical grid of two staggered columns. Change animations are then switched off so
        // notifyItemChanged does not cross-fade items; the cast expects the default
        // SimpleItemAnimator.
        samplesRecyclerView?.layoutManager = staggeredLayoutManager
        (samplesRecyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        categoryLayoutManager = CenterLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        categoryRecycler?.layoutManager = categoryLayoutManager
        // The overlay lays categories out three per row, while the strip above scrolls
        // horizontally and can center the chosen item.
        categoryPopRecycler?.layoutManager = GridLayoutManager(this, 3)
        readIntentExtras()
        // The title comes from the "maintabname" extra and falls back to "模板" when the extra is
        // absent or empty.
        if (!StringUtils.isEmpty(mainTabName)) {
            titleText?.text = mainTabName
        } else {
            titleText?.text = "模板"
        }
        // The adapter wraps the samples list itself, so showLdSamples edits samples and then
        // notifies the adapter.
        sampleAdapter = NormeToAdapter(this, LayoutIds.rv_item_sample, samples)
        samplesRecyclerView?.adapter = sampleAdapter
        loadInitialData()
        // Created after loadInitialData. Each time results arrive, dispatchFilterParameter hands
        // it the parameters for the page after the current one.
        itemClickListener = LdItemClickListener(this)
        samplesRecyclerView?.addOnItemTouchListener(itemClickListener!!)
    }

    /**
     * Registers the view click handlers, the list scroll and touch handlers, the three filter list
     * handlers, both category handlers and the refresh callbacks. Each filter handler updates its
     * field, closes the panel and calls reloadSamples.
     */
    override fun setListener() {
        sampleDrawCatLayout?.setOnClickListener(this)
        scrollTopButton?.setOnClickListener(this)
        filterGridParent?.setOnClickListener(this)
        categoryRoot?.setOnClickListener(this)
        categoryRoot?.setOnClickListener(this)
        moreCategoryButton?.setOnClickListener(this)

        // 滚动监听 -> 顶部按钮显隐
        samplesRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The scroll-top button's visibility is decided only once scrolling settles, by
                // comparing the offset with the screen height.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getScrollOffset() > DeviceInfo.screenHeight) {
                        if (!isFinishing && scrollTopButton != null) {
                            scrollTopButton?.visibility = View.VISIBLE
                        }
                    } else {
                        if (!isFinishing && scrollTopButton != null) {
                            scrollTopButton?.visibility = View.GONE
                        }
                    }
                }
                // Every scroll state change, including the start of a drag, clears any selection
                // held by the sample adapter.
                if (sampleAdapter != null) {
                    if (sampleAdapter!!.hasSelection) {
                        sampleAdapter!!.clearSelection()
                    }
                }
            }
        })

        // 排序筛选
        sortList?.addOnItemTouchListener(object : OnItemClickListener() {
            // Positions 0, 1 and 2 become sortType 1, 2 and 3, the reverse of syncSortSelection;
            // any other position falls back to 1. The tab label is taken from sortNames at the
            // same position.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                sortAdapter?.setSelectedPosition(position)
                hideFilterPanels()
                sortTabText?.text = sortNames[position]
                when (position) {
                    0 -> sortType = 1
                    1 -> sortType = 2
                    2 -> sortType = 3
                    else -> sortType = 1
                }
                reloadSamples()
            }
        })

        // 颜色筛选
        colorGrid?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            colorAdapter!!.setSelectedIndex(position)
            hideFilterPanels()
            // Position 0 is the transparent "no color" entry, so the tab swatch hides. The last
            // entry is white and uses a stroked white drawable so that it stays visible. Other
            // positions show the color resource itself; for example, position 2 shows the red
            // swatch and sets colorValue to "红色".
            if (position == 0) {
                colorTabImage?.visibility = View.GONE
            } else if (position == colors.size - 1) {
                colorTabImage?.visibility = View.VISIBLE
                colorTabImage?.setImageResource(DrawableRes.ic_rectangle_white_add_stroke)
            } else {
                colorTabImage?.visibility = View.VISIBLE
                colorTabImage?.setImageResource(colors[position])
            }
            // colorNames has an entry for every color in colors, so this lookup finds a value.
            // Position 0 gives the empty string, which drops the color filter.
            colorValue = colorNames[colors[position]]!!
            reloadSamples()
        }

        // 价格筛选
        priceGrid?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                priceAdapter?.setSelectedPosition(position)
                hideFilterPanels()
                // The "全部" entry restores the generic "价格" tab label; any other entry shows its
                // own key.
                if ("全部" == priceRanges[position].cKey) {
                    priceTabText?.text = "价格"
                } else {
                    priceTabText?.text = priceRanges[position].cKey
                }
                // The two member entries filter by sourceType and put priceRange back to "0a".
                // Every other entry sets sourceType to 0 and sends its own value as the range.
                if ("会员免费" == priceRanges[position].cKey) {
                    sourceType = 8
                    priceRange = "0a"
                } else if ("会员折扣" == priceRanges[position].cKey) {
                    sourceType = 10
                    priceRange = "0a"
                } else {
                    sourceType = 0
                    priceRange = priceRanges[position].getcValue()
                }
                reloadSamples()
            }
        })

        // 分类：顶部列表 / 弹层转发
        categoryRecycler?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Ignores double taps and taps on the current category; either one would otherwise
                // reset the filters and reload with nothing changed.
                if (ViewUtils.isFastClick()) {
                    return
                }
                if (selectedCategoryIndex == position) {
                    return
                }
                selectedCategoryIndex = position
                // Both adapters share categoryList and get the same selected position, so the
                // strip and the overlay highlight the same item.
                categoryFloorAdapter?.setSelectedPosition(selectedCategoryIndex)
                categoryAdapter?.setSelectedPosition(selectedCategoryIndex)
                categoryFloorAdapter?.notifyDataSetChanged()
                categoryAdapter?.notifyDataSetChanged()
                // The center-aware manager scrolls the strip so the chosen category comes into
                // view.
                categoryLayoutManager?.let {
                    it.smoothScrollToPosition(categoryRecycler, RecyclerView.State(), position)
                }
                // selectCategory resets sort, price and color to their defaults and reloads from
                // page 1 for this category.
                val category = adapter.getItem(position) as MallCategoryBean?
                showLoading()
                selectCategory(category)
            }
        })

        categoryPopRecycler?.addOnItemTouchListener(object : OnItemClickListener() {
            // Takes the same steps as the strip handler and also closes the overlay. A position
            // means the same thing in both lists because they share categoryList.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                if (selectedCategoryIndex == position) {
                    return
                }
                selectedCategoryIndex = position
                categoryFloorAdapter?.setSelectedPosition(selectedCategoryIndex)
                categoryAdapter?.setSelectedPosition(selectedCategoryIndex)
                categoryFloorAdapter?.notifyDataSetChanged()
                categoryAdapter?.notifyDataSetChanged()
                categoryLayoutManager?.smoothScrollToPosition(categoryRecycler, RecyclerView.State(), position)
                val category = adapter.getItem(position) as MallCategoryBean?
                showLoading()
                selectCategory(category)
                categoryRoot?.visibility = View.GONE
            }
        })

        moreCategoryButton?.setOnClickListener(this)

        // 排序/价格/颜色 tab
        sortTab?.setOnClickListener(this)
        priceTab?.setOnClickListener(this)
        colorTab?.setOnClickListener(this)

        // 搜索/返回
        sceneSearchImage?.setOnClickListener(this)
        backImage?.setOnClickListener(this)

        // 下拉/上拉
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        // 列表触摸：触摸时收起筛选面板
        samplesRecyclerView?.setOnTouchListener { _, _ ->
            hideFilterPanels()
            false
        }
    }

    /**
     * Reads the starting filters. sourceType, priceRange and sortType also become the defaults
     * that resetColorFilter restores. Without an intent, every field keeps its declared default.
     */
    private fun readIntentExtras() {
        val intent = this.getIntent() ?: return

        categoryId = intent.getLongExtra("category_id", categoryId)
        sourceType = intent.getIntExtra("sourceType", 0)
        defaultSourceType = sourceType

        // 强制 print
        type = "print"

        // Built after category_id is read, so the "全部" entry carries the starting category's id.
        allCategory = MallCategoryBean(categoryId.toString(), "全部")
        mainTabName = intent.getStringExtra("maintabname")
        if (intent.hasExtra("attrs")) {
            attrs = intent.getStringExtra("attrs") ?: ""
        }
        if (intent.hasExtra("frommessage")) {
            fromMessage = intent.getBooleanExtra("frommessage", false)
            if (fromMessage) {
                setTouchEnabled(false)
            }
        }

        // The priceRange extra is normalized before it becomes both the current range and the
        // default range.
        if (intent.hasExtra("priceRange")) {
            priceRange = intent.getStringExtra("priceRange") ?: ""
            priceRange = normalizePriceRange(priceRange)
            defaultPriceRange = priceRange
        }

        if (intent.hasExtra("sort")) {
            sortType = intent.getIntExtra("sort", 1)
            defaultSortType = sortType
        }
    }

    /**
     * Maps short codes to range strings: "1" becomes "0a", "3" becomes "0a0", "4" becomes "9a9",
     * "5" becomes "19a19" and "6" becomes "29a29". Any other input, including "2" or a full range
     * string, is returned unchanged.
     */
    private fun normalizePriceRange(raw: String): String {
        val priceRange = if ("1" == raw) {
            "0a"
        } else if ("3" == raw) {
            "0a0"
        } else if ("4" == raw) {
            "9a9"
        } else if ("5" == raw) {
            "19a19"
        } else if ("6" == raw) {
            "29a29"
        } else {
            raw
        }
        return priceRange
    }

    /**
     * Rebuilds the local filter choices and then asks the presenter for categories and price
     * ranges. No search is sent from here; the first search starts when showCategories or
     * getCategoryFail selects the first category.
     */
    private fun loadInitialData() {
        categoryList.clear()
        priceRanges.clear()
        sortNames.clear()
        // Puts allCategory in the list before any server categories arrive, so the first entry can
        // still be selected if the category request fails.
        if (allCategory != null) {
            categoryList.add(allCategory!!)
        }
        for (pair in SceneSampleFilter.RECOMMEND) {
            sortNames.add(pair.first)
        }
        for (pair in SceneSampleFilter.DEFAULT_PRICE) {
            priceRanges.add(PriceRange(pair.first, pair.second))
        }
        initSortList()
        updateColorList()
        updatePriceList()
        // Runs after initSortList so that the sort adapter exists and the starting sortType from
        // the intent is highlighted.
        syncSortSelection()

        // 请求分类与价格下发
        presenter(this).loadCategories(categoryId)
        presenter(this).loadPriceRanges()
    }

    /**
     * Creates the sort adapter only once; later calls from showSortPanel skip this block.
     */
    private fun initSortList() {
        if (sortAdapter == null) {
            sortAdapter = SearchSortAdapter(LayoutIds.search_item_new_sort_filter, sortNames)
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = RecyclerView.VERTICAL
            if (sortList != null) {
                sortList!!.layoutManager = layoutManager
            }
            if (sortList != null) {
                sortList!!.adapter = sortAdapter
            }
        }
    }

    /**
     * The first call fills colors and colorNames in the same order and creates the adapter. Later
     * calls only notify the adapter, so the lists are filled once.
     */
    private fun updateColorList() {
        if (colorAdapter == null) {
            colors.add(ColorRes.transparent)
            colors.add(ColorRes.c_ffa9da)
            colors.add(ColorRes.c_ff2500)
            colors.add(ColorRes.c_6635ff)
            colors.add(ColorRes.c_06a1ef)
            colors.add(ColorRes.c_8fc320)
            colors.add(ColorRes.c_019944)
            colors.add(ColorRes.c_f08300)
            colors.add(ColorRes.c_fff100)
            colors.add(ColorRes.c_000000)
            colors.add(ColorRes.c_a3afb7)
            colors.add(ColorRes.white)
            colorNames.put(ColorRes.transparent, "")
            colorNames.put(ColorRes.c_ffa9da, "粉色")
            colorNames.put(ColorRes.c_ff2500, "红色")
            colorNames.put(ColorRes.c_6635ff, "紫色")
            colorNames.put(ColorRes.c_06a1ef, "蓝色")
            colorNames.put(ColorRes.c_8fc320, "青色")
            colorNames.put(ColorRes.c_019944, "绿色")
            colorNames.put(ColorRes.c_f08300, "橙色")
            colorNames.put(ColorRes.c_fff100, "黄色")
            colorNames.put(ColorRes.c_000000, "黑色")
            colorNames.put(ColorRes.c_a3afb7, "灰色")
            colorNames.put(ColorRes.white, "白色")
            colorAdapter = ColorFilterAdapter(this, colors, LayoutIds.search_item_color_filter_new)
            if (colorGrid != null) {
                colorGrid!!.adapter = colorAdapter
            }
        } else {
            colorAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * On the first call, creates the three-column price adapter over priceRanges. After
     * showPriceRanges refills that same list object, a notify is all that is needed.
     */
    private fun updatePriceList() {
        if (priceAdapter == null) {
            priceAdapter = SearchPriceAdapter(LayoutIds.search_item_price_filter_new, priceRanges)
            if (priceGrid != null) {
                priceGrid!!.layoutManager = GridLayoutManager(this, 3)
            }
            if (priceGrid != null) {
                priceGrid!!.adapter = priceAdapter
            }
        } else {
            priceAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Reverse of the sort click mapping. sortType 2 and 3 highlight positions 1 and 2 with their
     * RECOMMEND labels, and any other value highlights position 0 with "综合". Nothing happens until
     * initSortList has created the adapter.
     */
    private fun syncSortSelection() {
        when (sortType) {
            2 -> {
                if (sortAdapter != null) {
                    sortAdapter!!.setSelectedPosition(1)
                    sortTabText?.text = SceneSampleFilter.RECOMMEND[1].first
                }
            }
            3 -> {
                if (sortAdapter != null) {
                    sortAdapter!!.setSelectedPosition(2)
                    sortTabText?.text = SceneSampleFilter.RECOMMEND[2].first
                }
            }
            else -> {
                if (sortAdapter != null) {
                    sortAdapter!!.setSelectedPosition(0)
                    sortTabText?.text = "综合"
                }
            }
        }
    }

    /**
     * Highlights the first price entry whose cValue equals priceRange; a match at index 0 shows
     * the generic "价格" label. If no entry matches, the previous highlight and label stay. For
     * example, priceRange "9a9" with that value at index 2 selects index 2 and shows that entry's
     * key.
     */
    private fun syncPriceSelection() {
        for (i in priceRanges.indices) {
            if (TextUtils.equals(priceRanges[i].cValue, priceRange)) {
                priceAdapter?.setSelectedPosition(i)
                if (i == 0) {
                    priceTabText?.text = "价格"
                } else {
                    priceTabText?.text = priceRanges[i].cKey
                }
                break
            }
        }
    }

    /**
     * Closes whichever panel is open: the arrows point down, the shared container hides, and all
     * three tab texts lose their selected flag, which onClick reads as "no panel open".
     */
    private fun hideFilterPanels() {
        if (isFinishing) {
            return
        }
        if (priceTab == null || sortTab == null) {
            return
        }
        comprehensiveArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        priceArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        filterGridParent?.setVisibility(View.GONE)
        priceTabText?.isSelected = false
        sortTabText?.isSelected = false
        colorFilterText?.isSelected = false
    }

    /**
     * Opens the sort list in the shared container and marks only the sort tab text as selected, so
     * the next tap on the sort tab closes it. Setting the selected position again refreshes the
     * highlight.
     */
    private fun showSortPanel() {
        priceArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        comprehensiveArrow?.setImageResource(DrawableRes.ic_pull_up_music_filter)
        filterGridParent?.setVisibility(View.VISIBLE)
        sortList?.setVisibility(View.VISIBLE)
        priceGrid?.setVisibility(View.GONE)
        colorGrid?.setVisibility(View.GONE)
        priceTabText?.isSelected = false
        sortTabText?.isSelected = true
        colorFilterText?.isSelected = false
        initSortList()
        if (sortAdapter != null) {
            sortAdapter!!.setSelectedPosition(sortAdapter!!.getSelectedPosition())
        }
    }

    /**
     * Follows the same pattern for the price grid; only the price tab text is marked as selected.
     */
    private fun showPricePanel() {
        comprehensiveArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        priceArrow?.setImageResource(DrawableRes.ic_pull_up_music_filter)
        filterGridParent?.setVisibility(View.VISIBLE)
        priceGrid?.setVisibility(View.VISIBLE)
        sortList?.setVisibility(View.GONE)
        colorGrid?.setVisibility(View.GONE)
        priceTabText?.isSelected = true
        sortTabText?.isSelected = false
        colorFilterText?.isSelected = false
    }

    /**
     * Follows the same pattern for the color grid. Once the adapter exists, updateColorList here
     * only notifies it.
     */
    private fun showColorPanel() {
        comprehensiveArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        priceArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(DrawableRes.ic_pull_up_music_filter)
        filterGridParent?.visibility = View.VISIBLE
        sortList?.visibility = View.GONE
        colorGrid?.visibility = View.VISIBLE
        priceGrid?.visibility = View.GONE
        priceTabText?.isSelected = false
        sortTabText?.isSelected = false
        colorFilterText?.isSelected = true
        updateColorList()
    }

    /**
     * Called on every category change. It restores sort, price and source type to the intent
     * defaults, clears the color, and updates the sort and price highlights to match. It needs
     * colorAdapter, which loadInitialData creates before any category can be picked.
     */
    private fun resetColorFilter() {
        sortType = defaultSortType
        priceRange = defaultPriceRange
        colorValue = ""
        sourceType = defaultSourceType
        syncPriceSelection()
        syncSortSelection()

        colorAdapter!!.setSelectedIndex(0)

        colorTabImage?.visibility = View.GONE
        colorFilterText?.text = "颜色"
    }

    /**
     * Joins the ids with commas and no trailing comma, so ids 11, 12 and 13 give "11,12,13", and
     * reports them with the two stamps. An empty list reports nothing.
     */
    private fun reportSampleIds(red: ArrayList<NormeTo>, stamp: String, stamp2: String) {
        if (red.isNotEmpty()) {
            val samplesIdsBuilder = StringBuilder()
            red.forEachIndexed { index, product ->
                val id = product.id
                if (index == red.size - 1) {
                    samplesIdsBuilder.append(id)
                } else {
                    samplesIdsBuilder.append(id).append(",")
                }
            }
            StatisticsTracker.reportTemplateExposure(samplesIdsBuilder.toString(), stamp, stamp2)
        }
    }

    /**
     * Builds the parameters for the page after the current one: a stored pageNo of 3 gives 4, and
     * no pageInfo gives 2. The remaining fields copy the current filter state, and end copies the
     * last page's end flag.
     */
    private fun dispatchFilterParameter() {
        itemClickListener?.let { listener ->
            listener.setFilterParameter(FilterParameter().apply {
                id = categoryId
                pageNo = (pageInfo?.pageNo ?: 1) + 1
                this.type = this@LdFilterActivity.type
                this.pageSize = this@LdFilterActivity.pageSize
                sort = sortType
                this.sourceType = this@LdFilterActivity.sourceType
                this.priceRange = this@LdFilterActivity.priceRange
                color = colorValue
                this.attrs = this@LdFilterActivity.attrs
                end = pageInfo?.isEnd
            })
        }
    }

    /**
     * Keeps pageInfo, so requestSamples asks for the page after the last one received.
     */
    private fun loadNextPage() {
        loadMode = MODE_LOAD_MORE
        requestSamples()
    }

    /**
     * Starts a fresh search. Clearing pageInfo makes the request ask for page 1, the empty view
     * hides while loading, and MODE_RESET makes showLdSamples replace the list and scroll to the
     * top.
     */
    private fun reloadSamples() {
        loadMode = MODE_RESET
        pageInfo = null
        emptyView?.visibility = View.GONE
        showLoading()
        requestSamples()
    }

    private fun requestSamples() {
        // Page 1 when pageInfo is null, otherwise the page after the last one received; a stored
        // pageNo of 2 requests 3. Both reloadSamples and onRefresh clear pageInfo first, so
        // they request page 1. loadNextPage keeps it and so asks for the following page.
        val pageNo = if (pageInfo == null) 1 else pageInfo!!.pageNo!! + 1
        presenter(this).searchProducts(
            categoryId, pageNo, type, pageSize,
            sortType, sourceType, priceRange, colorValue, attrs
        )
    }

    /**
     * Ignores a null category. The id string is parsed as a Long, so picking allCategory brings
     * back the starting categoryId. Filters are reset before the reload so the request uses the
     * defaults.
     */
    private fun selectCategory(category: MallCategoryBean?) {
        if (category != null) {
            categoryId = category.id!!.toLong()
            resetColorFilter()
            reloadSamples()
            hideFilterPanels()
        }
    }

    /**
     * Applies a page of results to whatever request loadMode describes. Exposure ids are reported
     * first, then the list is updated, pageInfo is stored for the next page number, and the footer
     * state follows pageInfo.
     */
    override fun showLdSamples(list: ArrayList<NormeTo>?, pageInfo: PageInfoBean?, trackingId: String) {
        try {
            list?.let {
                reportSampleIds(it, "print", trackingId)
            }
            StatisticsTracker.tkId = trackingId
            samplesRecyclerView?.stopScroll()
            // Reset clears the list and scrolls to the top. Refresh replaces the contents with
            // the returned page. Load-more appends to what is already shown.
            if (loadMode == MODE_RESET) {
                dismissLoading()
                samples.clear()
                if (list != null) {
                    samples.addAll(list)
                }
                sampleAdapter!!.notifyDataSetChanged()
                samplesRecyclerView?.smoothScrollToPosition(0)
            } else if (loadMode == MODE_REFRESH) {
                refreshLayout?.finishRefresh()
                samples.clear()
                if (list != null) {
                    samples.addAll(list)
                }
                sampleAdapter!!.notifyDataSetChanged()
            } else {
                refreshLayout?.finishLoadMore()
                // start is the item count before appending. With 30 items shown and 30 returned,
                // items 30 to 59 are reported as inserted; when nothing was shown, a full notify
                // is used instead.
                val start = samples.size
                if (list != null) {
                    samples.addAll(list)
                }
                if (start > 0 && list != null) {
                    sampleAdapter!!.notifyItemRangeInserted(start, list.size)
                } else {
                    sampleAdapter!!.notifyDataSetChanged()
                }
            }

            // Stored after the list is updated. requestSamples and dispatchFilterParameter both
            // number pages from this value.
            this.pageInfo = pageInfo

            if (samples.isEmpty()) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
            }

            // A missing pageInfo counts as the end. In that case the no-more-data finish is posted
            // for 1000 ms later and skipped if the activity is finishing. Otherwise the
            // no-more-data flag is cleared and loading more is enabled again.
            if (pageInfo == null || pageInfo.isEnd) {
                refreshLayout?.setNoMoreData(true)
                ViewUtils.postDelayed(1000) {
                    if (!isFinishing) {
                        if (refreshLayout != null) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            } else {
                refreshLayout?.resetNoMoreData()
                refreshLayout?.finishRefresh()
                refreshLayout?.setEnableLoadMore(true)
            }
            dismissLoading()
            dispatchFilterParameter()
        } catch (e: Exception) {
            dismissLoading()
            e.printStackTrace()
        }
    }

    override fun showEmpty() {
    }

    /**
     * This is the failure path. With nothing loaded the refresh is finished as failed and the
     * empty view shows. Otherwise the refresh and load-more are finished as failed and the loaded
     * items stay visible.
     */
    override fun showMessage(trackingId: String) {
        StatisticsTracker.tkId = trackingId
        dismissLoading()
        if (samples.isEmpty()) {
            refreshLayout?.finishRefresh(false)
            emptyView?.visibility = View.VISIBLE
        } else {
            refreshLayout?.finishRefresh(false)
            refreshLayout?.finishLoadMore(false)
            emptyView?.visibility = View.GONE
        }
    }

    /** 分类回调：无数据时隐藏分类栏 */
    override fun showCategories(categories: List<MallCategoryBean>?) {
        // A non-empty answer rebuilds categoryList as allCategory followed by the server
        // categories. The adapters are created on the first answer and only notified after that.
        // An empty or null answer hides the category bar but keeps the list built by
        // loadInitialData.
        dismissLoading()
        if (categories != null && !categories.isEmpty()) {
            categoryList.clear()
            if (allCategory != null) {
                categoryList.add(allCategory!!)
            }
            categoryList.addAll(categories)

            if (categoryFloorAdapter == null) {
                categoryFloorAdapter = RecommendCategoryAdapter(LayoutIds.rv_common_lib_item_template_floor_category, categoryList)
                categoryRecycler?.adapter = categoryFloorAdapter
            } else {
                categoryFloorAdapter!!.notifyDataSetChanged()
            }

            if (categoryAdapter == null) {
                categoryAdapter = RecommendCategoryAdapter(LayoutIds.rv_common_lib_item_template_category, categoryList)
                categoryPopRecycler?.adapter = categoryAdapter
            } else {
                categoryAdapter!!.notifyDataSetChanged()
            }
        } else {
            categoryBackground?.visibility = View.GONE
        }

        // In both cases the first entry, which is allCategory when it is set, gets selected; this
        // resets the filters and sends the first search.
        if (categoryList.size > 0) {
            selectCategory(categoryList[0])
        }
    }

    /**
     * On failure the category bar hides, and the search still starts with the first entry that
     * loadInitialData put in the list.
     */
    override fun getCategoryFail() {
        categoryBackground?.visibility = View.GONE
        if (categoryList.size > 0) {
            selectCategory(categoryList[0])
        }
    }

    /**
     * Routes to the main screen before the normal back handling runs.
     */
    override fun onBackPressed() {
        MainRouter.instance.navigateToMain()
        super.onBackPressed()
    }

    /**
     * A tab tap first clears any sample selection and then toggles. If that tab's text is already
     * selected, its panel is open and the tap closes it. Otherwise that tab's panel opens and
     * replaces any other open panel.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == ViewIds.ll_sample_draw_cat) {
            hideFilterPanels()
        } else if (id == ViewIds.iv_scene_search) {
            RouterUtils.buildPostcard("/sample/sample/search")
                .withInt("type", 93047)
                .navigation()
        } else if (id == ViewIds.ll_sample_tab_color) {
            if (sampleAdapter != null) {
                if (sampleAdapter!!.hasSelection) {
                    sampleAdapter!!.clearSelection()
                }
            }
            if (colorFilterText != null && colorFilterText!!.isSelected) {
                hideFilterPanels()
                return
            }
            showColorPanel()
        } else if (id == ViewIds.ll_sample_tab_sort) {
            if (sampleAdapter != null) {
                if (sampleAdapter!!.hasSelection) {
                    sampleAdapter!!.clearSelection()
                }
            }
            if (sortTabText != null && sortTabText!!.isSelected) {
                hideFilterPanels()
                return
            }
            showSortPanel()
        } else if (id == ViewIds.ll_sample_tab_price) {
            if (sampleAdapter != null) {
                if (sampleAdapter!!.hasSelection) {
                    sampleAdapter!!.clearSelection()
                }
            }
            if (priceTabText != null && priceTabText!!.isSelected) {
                hideFilterPanels()
                return
            }
            showPricePanel()
        } else if (id == ViewIds.sample_back) {
            onBackPressed()
        } else if (id == ViewIds.iv_scroll_top) {
            scrollTopButton?.visibility = View.GONE
            samplesRecyclerView?.smoothScrollToPosition(0)
        } else if (id == ViewIds.rl_filter_grid_list_parent) {
            hideFilterPanels()
        } else if (id == ViewIds.fl_category_root) {
            categoryRoot?.visibility = View.GONE
        } else if (id == ViewIds.iv_more_category) {
            // Opens the overlay and jumps its grid to the selected category.
            categoryRoot?.visibility = View.VISIBLE
            categoryPopRecycler?.scrollToPosition(selectedCategoryIndex)
        }
    }

    /**
     * Clears the StatisticsTracker state once the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        StatisticsTracker.reset()
    }

    /**
     * Pull-to-refresh reloads page 1 without the loading indicator; showLdSamples then finishes
     * the refresh and replaces the list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadMode = MODE_REFRESH
        pageInfo = null
        requestSamples()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadNextPage()
    }

    /**
     * Refills the price list in place, leaving it empty on null, so the adapter that holds the
     * same list only needs a notify. The current priceRange is then highlighted again.
     */
    override fun showPriceRanges(priceRanges: List<PriceRange>?) {
        this.priceRanges.clear()
        if (priceRanges != null) {
            this.priceRanges.addAll(priceRanges)
        }
        updatePriceList()
        syncPriceSelection()
    }

    /**
     * MODE_LOAD_MORE appends to the list, MODE_REFRESH replaces it, and MODE_RESET replaces it and
     * scrolls to the top.
     */
    companion object {
        private const val MODE_RESET = 1
        private const val MODE_LOAD_MORE = 2
        private const val MODE_REFRESH = 3
    }
}
