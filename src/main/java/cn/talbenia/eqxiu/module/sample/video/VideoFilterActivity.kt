/*
 * Shows a staggered two-column grid of video templates for one category and lets the user narrow
 * it by subcategory, sort order, colour and layout. initData reads the launch extras into the
 * filter fields and their defaults, builds the sort and colour lists, and asks the presenter for
 * subcategories. onCategories or getCategoryFail then selects the first category, which makes the
 * first sample request. Every later request goes through requestPage, which sends the whole filter
 * state; loadMode tells onVideos whether to replace or append the results. Tapping a sample puts
 * it, or the whole list, into AppStateStore and routes to a preview screen chosen by the current
 * categoryId.
 */
package cn.talbenia.eqxiu.module.sample.video

import android.os.Bundle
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

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.SceneSampleFilter
import cn.talbenia.eqxiu.lib.common.domain.SubscribeInfo
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.filter.ColorFilterAdapter
import cn.talbenia.eqxiu.lib.common.filter.LayoutFilterAdapter
import cn.talbenia.eqxiu.lib.common.filter.RecommendCategoryAdapter
import cn.talbenia.eqxiu.lib.common.filter.SearchSortAdapter
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.MainRouter
import cn.talbenia.eqxiu.lib.common.util.lazyBoolean
import cn.talbenia.eqxiu.lib.common.widget.CenterLinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.config2.AppStateStore
import res.R
import app.router.RouterUtils
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils

import storage.StoragePaths

import app.refresh.RefreshLayout

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import video.VideoListPresenter
import video.VideoListView

/**
 * The ARouter route lets other screens open this activity by path; the extras it understands are
 * the ones read in initData(bundle).
 */
@Route(path = "/sample/video/filter")
class VideoFilterActivity : BaseActivity<VideoListPresenter>(), VideoListView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Starts at this default and is replaced by the "category_id" extra, then by each
     * selectCategory call. It is both the category sent with every request and the key that picks
     * the preview route when a sample is tapped.
     */
    private var categoryId = 896619L
    /**
     * Sent with every request. resetColorFilter restores it from initialSourceType, so it always
     * returns to the value the activity was launched with.
     */
    private var sourceType = 0
    /**
     * onVideos reads loadMode when a result arrives, so every request path sets it before
     * calling requestPage.
     */
    private var loadMode = MODE_FIRST_LOAD
    /**
     * Stays null until the layout panel is first opened, because showCategoryPanel only creates it
     * through setupLayoutFilter then.
     */
    var layoutFilterAdapter: LayoutFilterAdapter? = null
        private set
    /**
     * Built over videoSamples itself, so onVideos changes that list in place and then only has to
     * notify this adapter.
     */
    private var videoAdapter: VideoSampleAdapter? = null
    private var subscribeStatus = 0
    private var subscribeId = ""
    private var subscribeInfo : SubscribeInfo? = null
    /**
     * Page info from the last successful response. While it is null, requestPage asks for page 1;
     * otherwise it asks for its pageNo plus one.
     */
    private var pageInfo: PageInfoBean? = null
    private val pageSize = 30
    private var mainTabName: String? = null
    /**
     * Backs the grid, and click positions index into it directly. The flash and point previews
     * receive this same list object through AppStateStore.
     */
    private val videoSamples = arrayListOf<VideoSample>()
    /**
     * Set to "video" here and again in initData, and passed unchanged as the sample type of every
     * request.
     */
    private var sampleType = "video"
    private var searchIcon: ImageView? = null
    private var backButton: ImageView? = null
    private var colorText: TextView? = null
    private var userToken: String? = null
    private var colorTabIcon: ImageView? = null
    private var priceArrow: ImageView? = null
    private var sortArrow: ImageView? = null
    private var colorArrow: ImageView? = null
    private var lightDesignArrow: ImageView? = null
    private var priceText: TextView? = null
    var lightDesignTabText: TextView? = null
        private set
    private var sortText: TextView? = null
    private var sortTab: LinearLayout? = null
    private var priceTab: LinearLayout? = null
    private var colorTab: LinearLayout? = null
    private var videoGridCat: RecyclerView? = null
    private var priceGrid: RecyclerView? = null
    private var samplesList: RecyclerView? = null
    private var lightDesignTab: LinearLayout? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var emptyView: RelativeLayout? = null
    private var drawCatLayout: LinearLayout? = null
    private var fromMessage = false
    private var scrollTopButton: ImageView? = null
    /**
     * When true, initData hides the search icon, so the search screen cannot be opened from here.
     */
    val isHideSearch: Boolean by lazyBoolean("hide_search", false)

    override fun getLayoutId(): Int {
        return R.layout.activity_video_filter
    }

    /**
     * Only looks up views here. Any of these fields stays null if the layout lacks the id, which
     * is why every later use goes through ?. or a null check.
     */
    override fun initViews() {
        super.initViews()
        drawCatLayout = findViewById(R.id.ll_sample_draw_cat)
        scrollTopButton = findViewById(R.id.iv_scroll_top)
        grid_list_parent = findViewById(R.id.rl_filter_grid_list_parent)
        sortList = findViewById(R.id.list_sort)
        sortText = findViewById(R.id.tv_sample_tab_sort_txt)
        colorGrid = findViewById(R.id.grid_color)
        priceText = findViewById(R.id.tv_sample_tab_price_txt)
        sortTab = findViewById(R.id.ll_sample_tab_sort)
        priceTab = findViewById(R.id.ll_sample_tab_price)
        colorTabIcon = findViewById(R.id.iv_color_tab)
        colorTab = findViewById(R.id.ll_sample_tab_color)
        priceArrow = findViewById(R.id.iv_filter_arrow_price)
        lightDesignArrow = findViewById(R.id.iv_light_design_arrow)
        sortArrow = findViewById(R.id.iv_filter_arrow_comprehensive)
        colorArrow = findViewById(R.id.iv_filter_arrow_color)
        colorText = findViewById(R.id.tv_sample_filter_color)
        titleText = findViewById(R.id.tv_sample_title)
        searchIcon = findViewById(R.id.iv_scene_search)
        backButton = findViewById(R.id.sample_back)
        samplesList = findViewById(R.id.prv_samples)
        refreshLayout = findViewById(R.id.prl_samples)
        priceGrid = findViewById(R.id.grid_price)
        emptyView = findViewById(R.id.sample_empty_view)
        lightDesignTab = findViewById(R.id.ll_light_design_tab_cat)
        lightDesignTabText = findViewById(R.id.tv_light_design_tab_txt)
        videoGridCat = findViewById(R.id.video_grid_cat)
        categoryBg = findViewById(R.id.ll_category_bg)
        category_list = findViewById(R.id.rv_category)
        popCategoryList = findViewById(R.id.rv_category_pop)
        iv_more_category = findViewById(R.id.iv_more_category)
        fl_category_root = findViewById(R.id.fl_category_root)
    }

    /**
     * Reads the launch extras into the filter fields and saves the defaults that resetColorFilter
     * goes back to. It also sets up both category lists and the sample grid, then hands off to the
     * private initData() to start loading.
     */
    override fun initData(bundle: Bundle?) {
        userToken = AppStateStore.instance.userToken

        staggeredGridLayoutManager = StaggeredGridLayoutManager(spanCount, LinearLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE the layout does not rebalance columns on its own. The first
        // scroll listener in setListener calls invalidateSpanAssignments when scrolling stops near
        // the top to lay the columns out again.
        staggeredGridLayoutManager!!.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_NONE
        samplesList?.layoutManager = staggeredGridLayoutManager
        (samplesList?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        samplesList?.addItemDecoration(SpaceItemDecoration(0, ViewUtils.dp(6)))
        // Horizontal category strip. The click handlers call smoothScrollToPosition on this
        // manager to bring the chosen entry into view.
        centerLayoutManager = CenterLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        category_list?.layoutManager = centerLayoutManager
        // The "more categories" overlay shows the same gridCategories in three columns.
        popCategoryList?.layoutManager = GridLayoutManager(this,3)


        val intent = intent
        if (intent != null) {
            categoryId = intent.getLongExtra("category_id", categoryId)
            sourceType = intent.getIntExtra("sourceType", 0)
            // Kept apart from sourceType so resetColorFilter can restore the launch value after a
            // category switch.
            initialSourceType = sourceType
            sampleType = "video"
            // The price tab is hidden on this screen, but priceRange is still sent with every
            // request, so an incoming "priceRange" extra keeps its effect.
            priceTab?.visibility = View.GONE
            // This entry carries the launch categoryId. Selecting it, as onCategories does at
            // index 0, requests the launch category itself.
            allCategory = MallCategoryBean(categoryId.toString(), "全部")
            mainTabName = intent.getStringExtra("maintabname")
            if (intent.hasExtra("frommessage")) {
                fromMessage = intent.getBooleanExtra("frommessage", false)
                if (fromMessage) {
                    // Only runs when the "frommessage" extra is present and true.
                    setTouchEnabled(false)
                }
            }

            if (intent.hasExtra("priceRange")) {
                priceRange = intent.getStringExtra("priceRange") ?: ""
                // Converted once and stored as the default as well, so later category switches
                // reset priceRange to this converted value and not to "0a0".
                priceRange = convertPriceRange(priceRange)
                defaultPriceRange = priceRange
            }
            if (intent.hasExtra("sort")) {
                sortType = intent.getIntExtra("sort", 1)
                // Also becomes defaultSortType, so category switches keep the sort the screen was
                // opened with.
                defaultSortType = sortType
            }
            if (intent.hasExtra("attrs")) {
                attrs = intent.getStringExtra("attrs") ?: ""
            }
        }
        // The "maintabname" extra becomes the title when it is present; otherwise a fixed title is
        // shown.
        if (!StringUtils.isEmpty(mainTabName)) {
            titleText?.text = mainTabName
        } else {
            titleText?.text = "模板"
        }
        lightDesignTab?.visibility = View.VISIBLE

        if (isHideSearch) {
            searchIcon?.visibility = View.GONE
        }
        if (intent.hasExtra("json_subscribe_string")) {
            // The subscription JSON is parsed only to fill subscribeStatus and subscribeId; a
            // string that fails to parse leaves both at their defaults.
            subscribeInfo = JsonUtils.fromJson(intent.getStringExtra("json_subscribe_string"), SubscribeInfo::class.java)
            if (subscribeInfo != null) {
                subscribeStatus = subscribeInfo!!.subscribeStatus
            }
            val id = subscribeInfo?.id
            if (id != null) {
                // The id is converted to Int before it is turned into text, so a fractional id
                // loses its fraction.
                subscribeId = id.toInt().toString()
            }
        }
        videoAdapter =
            VideoSampleAdapter(
                videoSamples
            )
        samplesList?.adapter = videoAdapter

        // Calls the private no-argument overload below, which finishes the setup and starts the
        // category request.
        initData()
    }

    /**
     * Sets up list state in an order that later calls depend on. sortNames takes the RECOMMEND
     * labels in order, because the sort click maps positions 0–2 to sortType 1–3 and
     * updateSortText maps them back.
     */
    private fun initData() {
        gridCategories.clear()
        allCategory?.let { gridCategories.add(it) }
        for (pair in SceneSampleFilter.RECOMMEND) {
            sortNames.add(pair.first)
        }
        // setupSortList must come before updateSortText, which does nothing while sortAdapter is
        // null. setupColorFilter must come before the first selectCategory, because
        // resetColorFilter dereferences colorFilterAdapter with !!.
        setupSortList()
        setupColorFilter()
        updateSortText()
        // No samples are requested before this. onCategories or getCategoryFail selects
        // gridCategories[0], which calls loadFirstPage for the first sample load.
        presenter(this).loadCategories(categoryId)
    }

    override fun setListener() {
        // Re-lays the staggered columns once scrolling stops with item 1 fully visible at the top
        // of either column.
        samplesList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The array has spanCount slots, and the check below reads slots 0 and 1, so
                // spanCount must be at least 2.
                val positions = IntArray(spanCount)
                staggeredGridLayoutManager?.findFirstCompletelyVisibleItemPositions(positions)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (positions[0] == 1 || positions[1] == 1)) {
                    staggeredGridLayoutManager?.invalidateSpanAssignments()
                }
            }
        })
        // Layout filter. Positions index orientationList, which setupLayoutFilter fills before
        // this list can be seen.
        videoGridCat?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                layoutFilterAdapter?.setSelectedPosition(position)
                // Choosing the all entry puts back the tab's default label; any other entry shows
                // its own name on the tab.
                if (orientationList[position].name == "全部") {
                    lightDesignTabText?.text = "版式"
                } else {
                    lightDesignTabText?.text = orientationList[position].name
                }
                if (orientationList[position].id != null) {
                    // This sets the value to "-1", "0" or "1" from setupLayoutFilter. An entry
                    // with a null id would leave the previous value in place.
                    selectedCategoryId = orientationList[position].id!!
                }
                hidePanels()
                showLoading()
                // This goes through MODE_REFRESH instead of MODE_FIRST_LOAD. The list is replaced
                // from page 1 without scrolling back to the top, and the other filters stay as
                // they are.
                refreshSamples()
            }
        })
        // Opens a preview for the tapped sample. Each branch first hands the data over through
        // AppStateStore, because only a position or a type number goes into the postcard.
        samplesList?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Ignores rapid repeat taps so one sample is not opened twice.
                if (ViewUtils.isFastClick()) {
                    return
                }
                // selectCategory overwrites categoryId, so the branch follows the category
                // selected now. A subcategory whose id matches none of the three constants falls
                // through to the else branch.
                when (categoryId) {
                    SampleCategoryIds.VIDEO_CARD_FLASH.categoryId -> {
                        // The whole list is handed over together with page_index, so the preview
                        // can start at the tapped item and page through the rest.
                        AppStateStore.instance.videoSamples = videoSamples
                        val postcard = RouterUtils.buildPostcard("/main/flash/preview")
                        postcard.withLong("video_type", SampleCategoryIds.VIDEO_CARD_FLASH.categoryId)
                        postcard.withInt("page_index", position)
                        postcard.navigation()
                    }
                    SampleCategoryIds.VIDEO_CARD_POINT.categoryId -> {
                        AppStateStore.instance.videoSamples = videoSamples
                        val sizePostcard = RouterUtils.buildPostcard("/main/flash/preview")
                        sizePostcard.withInt("page_index", position)
                        sizePostcard.withLong("video_type", SampleCategoryIds.VIDEO_CARD_POINT.categoryId)
                        sizePostcard.navigation()
                    }
                    SampleCategoryIds.VIDEO_ALBUM.categoryId -> {
                        val multiPostcard = RouterUtils.buildPostcard("/sample/video/preview")
                        // The album preview gets only the tapped sample, plus preview_type 1.
                        AppStateStore.instance.currentVideoSample = (videoSamples[position])
                        multiPostcard.withInt("preview_type", 1)
                        multiPostcard.withLong("video_type", 201L)
                        multiPostcard.navigation()
                    }
                    else -> {
                        // For tpl type 1, a one-element list goes to the flash preview, so that
                        // preview sees only this sample. Any other value, null included, uses the
                        // video preview.
                        val vedioTplType = videoSamples[position].vedioTplType
                        if (null != vedioTplType && vedioTplType == 1) {
                            val flashList = arrayListOf<VideoSample>()
                            flashList.add(videoSamples[position])
                            AppStateStore.instance.videoSamples = flashList
                            val flashPostcard = RouterUtils.buildPostcard("/main/flash/preview")
                            flashPostcard.withLong("video_type", 1L)
                            flashPostcard.navigation()
                        } else {
                            val replayPostcard = RouterUtils.buildPostcard("/sample/video/preview")
                            AppStateStore.instance.currentVideoSample = videoSamples[position]
                            replayPostcard.withLong("video_type", 201L)
                            replayPostcard.navigation()
                        }
                    }
                }
            }
        })

        drawCatLayout?.setOnClickListener(this)
        scrollTopButton?.setOnClickListener(this)
        grid_list_parent?.setOnClickListener(this)
        fl_category_root?.setOnClickListener(this)
        iv_more_category?.setOnClickListener(this)
        // Shows the scroll-to-top button only after an idle stop deeper than
        // StoragePaths.scrollTopThreshold. For example, an offset of 3000 against a threshold of
        // 2000 shows it, and 1500 hides it.
        samplesList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This stores the offset from the last idle stop, not a threshold, and the
                    // public getter exposes that value.
                    scrollThreshold = recyclerView.computeVerticalScrollOffset()
                    if (scrollThreshold > StoragePaths.scrollTopThreshold) {
                        if (!isFinishing && scrollTopButton != null) {
                            scrollTopButton?.visibility = View.VISIBLE
                        }
                    } else {
                        if (!isFinishing && scrollTopButton != null) {
                            scrollTopButton?.visibility = View.GONE
                        }
                    }
                }
            }
        })
        // Sort choice. The panel closes first, then the list reloads from page 1 with colour,
        // price and layout unchanged.
        sortList?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                sortAdapter?.setSelectedPosition(position)
                hidePanels()
                val text = sortNames[position]
                sortText?.text = text
                // The position maps to a sortType: for example, tapping the second entry gives
                // sortType 2. Positions past 2 fall back to 1.
                when (position) {
                    0 -> sortType = 1
                    1 -> sortType = 2
                    2 -> sortType = 3
                    else -> sortType = 1
                }
                loadFirstPage()
            }
        })
        // Colour choice. p2 indexes colorValues, whose order was fixed in setupColorFilter.
        colorGrid?.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, p2, _ ->
                colorFilterAdapter!!.setSelectedIndex(p2)
                hidePanels()
                // Index 0 is the transparent entry, so no swatch is shown on the tab.
                if (p2 == 0) {
                    colorTabIcon?.visibility = View.GONE
                } else {
                    // The last entry, white at index 11, uses a stroked icon in place of its plain
                    // colour resource.
                    if (p2 == colorValues.size - 1) {
                        colorTabIcon?.visibility = View.VISIBLE
                        colorTabIcon?.setImageResource(R.drawable.ic_rectangle_white_add_stroke)
                    } else {
                        colorTabIcon?.visibility = View.VISIBLE
                        colorTabIcon?.setImageResource(colorValues[p2])
                    }
                }
                // Every colorValues entry has a key in colorNames. For example, p2 = 2 gives
                // R.color.c_ff2500 and then its name, while p2 = 0 gives "".
                colorName = colorNames[colorValues[p2]]!!
                loadFirstPage()
            }

        category_list?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                if (selectedIndex == position) {
                    //点击到相同的范畴
                    return
                }
                // categoryAdapter and popCategoryAdapter both wrap gridCategories, so one index
                // marks the same category in the strip and in the overlay.
                selectedIndex = position
                categoryAdapter?.setSelectedPosition(selectedIndex)
                popCategoryAdapter?.setSelectedPosition(selectedIndex)
                categoryAdapter?.notifyDataSetChanged()
                popCategoryAdapter?.notifyDataSetChanged()
                // The strip is scrolled even when the tap came from the overlay, so the strip
                // shows the current selection once the overlay closes.
                centerLayoutManager?.smoothScrollToPosition(category_list, RecyclerView.State(), selectedIndex)
                val category = adapter.getItem(position) as MallCategoryBean?
                showLoading()
                // selectCategory does nothing for a null item, but the loading indicator was
                // already shown above.
                selectCategory(category)
            }
        })

        popCategoryList?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                if (selectedIndex == position) {
                    //点击到相同的范畴
                    return
                }
                selectedIndex = position
                categoryAdapter?.setSelectedPosition(selectedIndex)
                popCategoryAdapter?.setSelectedPosition(selectedIndex)
                categoryAdapter?.notifyDataSetChanged()
                popCategoryAdapter?.notifyDataSetChanged()
                centerLayoutManager?.smoothScrollToPosition(category_list, RecyclerView.State(), selectedIndex)
                val category = adapter.getItem(position) as MallCategoryBean?
                showLoading()
                selectCategory(category)
                // Unlike the strip handler, this one also closes the overlay after a choice.
                fl_category_root?.visibility = View.GONE
            }
        })

        colorTab?.setOnClickListener(this)
        sortTab?.setOnClickListener(this)
        priceTab?.setOnClickListener(this)
        lightDesignTab?.setOnClickListener(this)
        searchIcon?.setOnClickListener(this)
        backButton?.setOnClickListener(this)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        // Any touch on the grid closes an open filter panel. Returning false leaves the touch to
        // the list, so scrolling and item clicks still work.
        samplesList?.setOnTouchListener { _, _ ->
            hidePanels()
            false
        }
    }

    /**
     * Switching category resets sort, price, colour and sourceType to their launch values, but
     * keeps the layout choice. The id must be a non-null numeric string, because it goes through
     * !! and toLong.
     */
    private fun selectCategory(category: MallCategoryBean?) {
        if (category != null) {
            categoryId = category.id!!.toLong()
            resetColorFilter()
            // loadFirstPage runs before hidePanels, and hidePanels returns early once the activity
            // is finishing.
            loadFirstPage()
            hidePanels()
        }
    }

    /**
     * This is the full reload used for category, sort and colour changes. It clears paging, hides
     * the empty view and scrolls to the top when the result arrives.
     */
    private fun loadFirstPage() {
        loadMode = MODE_FIRST_LOAD
        pageInfo = null
        emptyView?.visibility = View.GONE
        showLoading()
        requestPage()
    }

    /**
     * The first call fills colorValues and colorNames in parallel and creates the adapter. Later
     * calls, from showColorPanel, only ask the existing adapter to redraw, so the lists are never
     * filled twice.
     */
    private fun setupColorFilter() {
        if (colorFilterAdapter == null) {
            colorValues.add(R.color.transparent)
            colorValues.add(R.color.c_ffa9da)
            colorValues.add(R.color.c_ff2500)
            colorValues.add(R.color.c_6635ff)
            colorValues.add(R.color.c_06a1ef)
            colorValues.add(R.color.c_8fc320)
            colorValues.add(R.color.c_019944)
            colorValues.add(R.color.c_f08300)
            colorValues.add(R.color.c_fff100)
            colorValues.add(R.color.c_000000)
            colorValues.add(R.color.c_a3afb7)
            colorValues.add(R.color.white)
            // The transparent entry maps to "", the same value resetColorFilter writes into
            // colorName.
            colorNames.put(R.color.transparent, "")
            colorNames.put(R.color.c_ffa9da, "粉色")
            colorNames.put(R.color.c_ff2500, "红色")
            colorNames.put(R.color.c_6635ff, "紫色")
            colorNames.put(R.color.c_06a1ef, "蓝色")
            colorNames.put(R.color.c_8fc320, "青色")
            colorNames.put(R.color.c_019944, "绿色")
            colorNames.put(R.color.c_f08300, "橙色")
            colorNames.put(R.color.c_fff100, "黄色")
            colorNames.put(R.color.c_000000, "黑色")
            colorNames.put(R.color.c_a3afb7, "灰色")
            colorNames.put(R.color.white, "白色")
            colorFilterAdapter = ColorFilterAdapter(this, colorValues, R.layout.search_item_color_filter_new)
            colorGrid?.adapter = colorFilterAdapter
        } else {
            colorFilterAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Maps the launch price codes "1" and "3"–"6" to range strings; for example, "4" becomes
     * "9a9". Any other input, "2" included, is returned unchanged.
     */
    private fun convertPriceRange(priceRange: String): String {
        var pRange: String = priceRange
        when (priceRange) {
            "1" -> pRange = "0a"
            "3" -> pRange = "0a0"
            "4" -> pRange = "9a9"
            "5" -> pRange = "19a19"
            "6" -> pRange = "29a29"
        }
        return pRange
    }

    /**
     * Creates the sort adapter and its vertical layout manager only once; showSortPanel calls this
     * again without effect.
     */
    private fun setupSortList() {
        if (sortAdapter == null) {
            sortAdapter = SearchSortAdapter(R.layout.search_item_new_sort_filter, sortNames)
            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            sortList?.layoutManager  = linearLayoutManager
            sortList?.adapter = sortAdapter
        }
    }

    /**
     * Brings the sort tab text and selected row in line with sortType, for example sortType 3 →
     * row 2. It does nothing until setupSortList has created sortAdapter.
     */
    private fun updateSortText() {
        when (sortType) {
            1 -> {
                if (null != sortAdapter) {
                    sortAdapter!!.setSelectedPosition(0)
                    sortText?.text = "综合"
                }
            }
            2 -> if (null != sortAdapter) {
                sortAdapter!!.setSelectedPosition(1)
                // RECOMMEND[1].first is also sortNames[1], so the tab shows the same label as the
                // row.
                sortText?.text = SceneSampleFilter.RECOMMEND[1].first
            }
            3 -> if (null != sortAdapter) {
                sortAdapter!!.setSelectedPosition(2)
                sortText?.text = SceneSampleFilter.RECOMMEND[2].first
            }
            else -> if (null != sortAdapter) {
                sortAdapter!!.setSelectedPosition(0)
                sortText?.text = "综合"
            }
        }
    }

    /**
     * Despite the name, this resets sort, price, colour and sourceType to their launch values.
     * selectedCategoryId and the layout tab label keep whatever the user chose.
     */
    private fun resetColorFilter() {
        sortType = defaultSortType
        priceRange = defaultPriceRange
        colorName = ""
        sourceType = initialSourceType
        updateSortText()
        // This needs setupColorFilter to have run already; initData makes sure of that before any
        // category is selected.
        colorFilterAdapter!!.setSelectedIndex(0)
        colorTabIcon?.visibility = View.GONE
        colorText?.text = "颜色"
    }

    /**
     * All filter lists sit inside grid_list_parent. Each show method makes its own list visible,
     * hides the others and marks only its tab text selected, and onClick reads that selected state
     * to toggle the panel.
     */
    private fun showColorPanel() {
        grid_list_parent?.visibility = View.VISIBLE
        colorGrid?.visibility = View.VISIBLE
        colorText?.isSelected = true
        sortText?.isSelected = false
        priceText?.isSelected = false
        lightDesignTabText?.isSelected = false
        priceArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        sortArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        lightDesignArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(R.drawable.ic_pull_up_music_filter)
        sortList?.visibility = View.GONE
        priceGrid?.visibility = View.GONE
        videoGridCat?.visibility = View.GONE
        setupColorFilter()
    }

    private fun showSortPanel() {
        priceArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        lightDesignArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        sortArrow?.setImageResource(R.drawable.ic_pull_up_music_filter)
        grid_list_parent?.visibility = View.VISIBLE
        sortList?.visibility = View.VISIBLE
        priceGrid?.visibility = View.GONE
        colorGrid?.visibility = View.GONE
        videoGridCat?.visibility = View.GONE
        priceText?.isSelected = false
        sortText?.isSelected = true
        colorText?.isSelected = false
        lightDesignTabText?.isSelected = false
        setupSortList()
        if (null != sortAdapter) {
            // Sets the adapter's current position again, so the highlighted row matches the sort
            // in use when the panel opens.
            sortAdapter!!.setSelectedPosition(sortAdapter!!.getSelectedPosition())
        }
    }

    private fun showPricePanel() {
        sortArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        lightDesignArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        priceArrow?.setImageResource(R.drawable.ic_pull_up_music_filter)
        grid_list_parent?.visibility = View.VISIBLE
        priceGrid?.visibility = View.VISIBLE
        sortList?.visibility = View.GONE
        colorGrid?.visibility = View.GONE
        priceText?.isSelected = true
        sortText?.isSelected = false
        colorText?.isSelected = false
        lightDesignTabText?.isSelected = false
    }

    /**
     * On the first open, setupLayoutFilter fills orientationList and creates the adapter. On later
     * opens, the current selection is applied again.
     */
    private fun showCategoryPanel() {
        priceArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        sortArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        lightDesignArrow?.setImageResource(R.drawable.ic_pull_up_music_filter)
        grid_list_parent?.visibility = View.VISIBLE
        priceGrid?.visibility = View.GONE
        sortList?.visibility = View.GONE
        colorGrid?.visibility = View.GONE
        videoGridCat?.visibility = View.VISIBLE
        priceText?.isSelected = false
        sortText?.isSelected = false
        colorText?.isSelected = false
        lightDesignTabText?.isSelected = true
        if (null != layoutFilterAdapter) {
            layoutFilterAdapter!!.setSelectedPosition(layoutFilterAdapter!!.getSelectedPosition())
        } else {
            setupLayoutFilter()
        }
    }

    override fun onBackPressed() {
        // The main screen is requested before the default back handling finishes this activity.
        MainRouter.instance.navigateToMain()
        super.onBackPressed()
    }

    /**
     * For the tabs, a selected tab text means its panel is open, so tapping the same tab again
     * closes the panel instead of reopening it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_sample_draw_cat -> {
                hidePanels()
            }
            R.id.ll_light_design_tab_cat -> {
                if (lightDesignTabText?.isSelected == true) {
                    hidePanels()
                } else {
                    showCategoryPanel()
                }
            }
            R.id.iv_scene_search -> {
                val postcard = RouterUtils.buildPostcard("/sample/sample/search")
                postcard.withInt("type", 9111815)
                postcard.navigation()
            }
            R.id.ll_sample_tab_color -> {
                if (colorText?.isSelected == true) {
                    hidePanels()
                } else {
                    showColorPanel()
                }
            }
            R.id.ll_sample_tab_sort -> {
                if (sortText?.isSelected == true) {
                    hidePanels()
                } else {
                    showSortPanel()
                }
            }
            R.id.ll_sample_tab_price -> {
                if (priceText?.isSelected == true) {
                    hidePanels()
                } else {
                    showPricePanel()
                }
            }
            R.id.sample_back -> onBackPressed()
            R.id.iv_scroll_top -> {
                // The button is hidden at once; the idle scroll listener decides its visibility
                // again when scrolling stops.
                scrollTopButton?.visibility = View.GONE
                samplesList?.smoothScrollToPosition(0)
            }
            R.id.rl_filter_grid_list_parent -> {
                hidePanels()
            }
            R.id.fl_category_root -> {
                fl_category_root?.visibility = View.GONE
            }
            R.id.iv_more_category -> {
                // Opens the category overlay already scrolled to the current selectedIndex.
                fl_category_root?.visibility = View.VISIBLE
                popCategoryList?.scrollToPosition(selectedIndex)
            }
        }
    }

    /**
     * Closes any open filter panel and clears every tab's selected state and arrow.
     */
    private fun hidePanels() {
        if (isFinishing) {
            return
        }
        // These views are null until initViews has bound them, and the method then does nothing.
        if (sortTab == null || colorTab == null) {
            return
        }
        priceArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        sortArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        lightDesignArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        // Only the shared container is hidden; each show method sets its own child's visibility
        // again.
        grid_list_parent?.visibility = View.GONE
        priceText?.isSelected = false
        sortText?.isSelected = false
        colorText?.isSelected = false
        lightDesignTabText?.isSelected = false
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshSamples()
    }

    /**
     * Refreshes from page 1 with all filters kept. onVideos then replaces the list and finishes
     * the pull-to-refresh.
     */
    private fun refreshSamples() {
        loadMode = MODE_REFRESH
        pageInfo = null
        requestPage()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageInfo is left as it is, so requestPage asks for the page after the last one received.
        loadMode = MODE_LOAD_MORE
        requestPage()
    }

    private fun requestPage() {
        // For example, with no page info it asks for page 1; after a response with pageNo 2, it
        // asks for page 3.
        val pageNo = if (pageInfo == null) 1 else pageInfo!!.pageNo!! + 1
        // Sends every filter field on each request, so any filter change only needs to update its
        // field before calling this.
        presenter(this).filterVideos(categoryId, pageNo, sampleType, pageSize, sortType, sourceType, priceRange, colorName, attrs, selectedCategoryId)
    }

    /**
     * Handles a page of results according to loadMode, which the request path set before calling
     * requestPage.
     */
    override fun onVideos(samples: List<VideoSample>?, info: PageInfoBean?, uuid: String?) {
        try {
            // Exposure is reported for every non-null result before the list changes, refreshes
            // included.
            samples?.let { reportExposure(it, "video", uuid) }
            // Scrolling is stopped before the backing list changes under the grid.
            samplesList?.stopScroll()
            when (loadMode) {
                MODE_FIRST_LOAD -> {
                    dismissLoading()
                    // A first load always replaces the whole list. An empty result leaves the grid
                    // empty, and the empty view is shown below.
                    videoSamples.clear()
                    if (samples != null && samples.isNotEmpty()) {
                        videoSamples.addAll(samples)
                    }
                    videoAdapter!!.notifyDataSetChanged()
                    // A category or filter change shows its results from the top.
                    samplesList?.smoothScrollToPosition(0)
                }
                MODE_REFRESH -> {
                    refreshLayout?.finishRefresh()
                    videoSamples.clear()
                    samples?.let { videoSamples.addAll(samples) }
                    videoAdapter!!.notifyDataSetChanged()
                }
                else -> {
                    refreshLayout?.finishLoadMore()
                    // When appending, the new rows start at the old size. For example, with 30
                    // rows and 30 new samples the call is notifyItemRangeInserted(30, 30). An
                    // empty list before the append gets a full redraw.
                    val positionStart = videoSamples.size
                    samples?.let { videoSamples.addAll(samples) }
                    if (positionStart > 0 && samples != null) {
                        videoAdapter!!.notifyItemRangeInserted(positionStart, samples.size)
                    } else {
                        videoAdapter!!.notifyDataSetChanged()
                    }
                }
            }
            // Stored for the next requestPage. A null info means the next load starts from page 1
            // again.
            pageInfo = info
            if (videoSamples.isEmpty()) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
            }
            // If more pages exist, load-more is enabled again. Otherwise the no-more-data state is
            // set at once and confirmed after 1000 ms, unless the activity is finishing by then.
            if (info != null && !info.isEnd) {
                refreshLayout?.resetNoMoreData()
                refreshLayout?.finishLoadMore()
                refreshLayout?.setEnableLoadMore(true)
            } else {
                refreshLayout?.setNoMoreData(true)
                ViewUtils.postDelayed(1000L) {
                    if (!isFinishing) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                }
            }
            dismissLoading()
        } catch (e: Exception) {
            dismissLoading()
            e.printStackTrace()
        }
    }

    /**
     * Both refresh states are closed as failed. The empty view is shown only when there is nothing
     * to display, so a failed refresh or load-more keeps the current samples on screen.
     */
    override fun onFilterFail(msg: String?) {
        dismissLoading()
        if (videoSamples.isEmpty()) {
            refreshLayout?.finishRefresh(false)
            emptyView?.visibility = View.VISIBLE
        } else {
            refreshLayout?.finishRefresh(false)
            refreshLayout?.finishLoadMore(false)
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * The ids "-1", "0" and "1" become selectedCategoryId when tapped. "-1" matches that field's
     * starting value, so the all entry is the default.
     */
    private fun setupLayoutFilter() {
        orientationList.clear()
        val categoryAll = MallCategoryBean("-1", "全部")
        orientationList.add(categoryAll)
        val horizontal = MallCategoryBean("0", "横版")
        orientationList.add(horizontal)
        val vertical = MallCategoryBean("1", "竖版")
        orientationList.add(vertical)
        if (layoutFilterAdapter == null) {
            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            videoGridCat?.layoutManager = linearLayoutManager
            layoutFilterAdapter = LayoutFilterAdapter(R.layout.search_item_new_sort_filter, orientationList)
            videoGridCat?.adapter = layoutFilterAdapter
        } else {
            layoutFilterAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Joins the sample ids with commas and no trailing comma; for example, ids 11, 12, 13 give
     * "11,12,13". An empty list reports nothing.
     */
    private fun reportExposure(videoSamples: List<VideoSample>, eventID: String, uuid: String?) {
        if (videoSamples.isNotEmpty()) {
            val stringBuilder = StringBuilder()
            for (i in videoSamples.indices) {
                val index = videoSamples[i].id
                if (i == videoSamples.size - 1) {
                    stringBuilder.append(index)
                } else {
                    stringBuilder.append(index).append(",")
                }
            }
            StatisticsTracker.reportTemplateExposure(stringBuilder.toString(), eventID, uuid)
        }
    }

    override fun createPresenter(): VideoListPresenter {
        return VideoListPresenter()
    }

    /**
     * Fills the category strip and the overlay from the response, then starts the first sample
     * load. An empty or null list hides the category bar.
     */
    override fun onCategories(data: List<MallCategoryBean>?) {
        dismissLoading()
        if (data.isNullOrEmpty()) {
            categoryBg?.visibility = View.GONE
        } else {
            gridCategories.clear()
            allCategory?.let { gridCategories.add(it) }
            // The list is rebuilt with allCategory at index 0, so the position of each received
            // category is shifted by one.
            gridCategories.addAll(data!!)
            if (categoryAdapter == null) {
                categoryAdapter = RecommendCategoryAdapter(R.layout.rv_common_lib_item_template_floor_category, gridCategories)
                category_list?.adapter = categoryAdapter
            } else {
                categoryAdapter?.notifyDataSetChanged()
            }
            if (popCategoryAdapter == null) {
                popCategoryAdapter = RecommendCategoryAdapter(R.layout.rv_common_lib_item_template_category, gridCategories)
                popCategoryList?.adapter = popCategoryAdapter
            } else {
                popCategoryAdapter?.notifyDataSetChanged()
            }
        }
        // Index 0 is allCategory, carrying the launch categoryId, and selectedIndex starts at 0 to
        // match it. If gridCategories is empty, no samples are requested.
        if (gridCategories.size > 0) {
            selectCategory(gridCategories[0])
        }
    }

    /**
     * Even without subcategories, selecting allCategory still loads the launch category.
     */
    override fun getCategoryFail() {
        categoryBg?.visibility = View.GONE
        if (gridCategories.size > 0) {
            selectCategory(gridCategories[0])
        }
    }

    companion object {
        /**
         * The request modes that onVideos switches on: replace and scroll to the top, replace
         * after a pull-to-refresh, or append the next page.
         */
        private val MODE_FIRST_LOAD = 1
        private val MODE_REFRESH = 2
        private val MODE_LOAD_MORE = 3
    }

    private var titleText: TextView? = null
    /**
     * Layout filter value sent as the last request argument. "-1" matches the all entry built in
     * setupLayoutFilter.
     */
    private var selectedCategoryId = "-1"

    //排序
    private var sortList: RecyclerView? = null
    var sortAdapter: SearchSortAdapter? = null
        private set
    var sortNames = arrayListOf<String>()
        private set
    /**
     * Uses the values 1–3 from the sort list; updateSortText treats anything else like 1.
     */
    private var sortType = 1
    private var defaultSortType = 1
    private var defaultVideoType = 201

    //价格
    private var priceRange = "0a0"
    /**
     * The starting value is the same as convertPriceRange("3"). initData overwrites both price
     * fields when the "priceRange" extra is present.
     */
    private var defaultPriceRange = "0a0"

    //分类
    private var category_list: RecyclerView? = null
    private var popCategoryList: RecyclerView? = null
    /**
     * Both adapters wrap gridCategories, so onCategories only needs notifyDataSetChanged on each
     * after rebuilding that list.
     */
    private var categoryAdapter: RecommendCategoryAdapter? = null
    private var popCategoryAdapter: RecommendCategoryAdapter? = null
    private var categoryBg: LinearLayout? = null
    private var iv_more_category: ImageView? = null
    /**
     * The full-screen category overlay. It is closed by tapping its root or by choosing a category
     * in it.
     */
    var fl_category_root: FrameLayout? = null
        private set

    //颜色
    private var grid_list_parent: RelativeLayout? = null
    private var colorGrid: GridView? = null
    private var colorFilterAdapter: ColorFilterAdapter? = null
    /**
     * Empty means the transparent entry at colour index 0. Otherwise it is the name looked up from
     * colorNames.
     */
    private var colorName = ""
    private val colorNames = HashMap<Int, String>()
    /**
     * Colour resource ids in display order; colour-grid positions index this list and look up
     * colorNames by the resulting id.
     */
    private val colorValues = arrayListOf<Int>()
    //属性
    private var attrs: String = ""

    //分类
    private var selectedIndex = 0
    /**
     * Shared by both category click handlers to scroll the strip to selectedIndex.
     */
    private var centerLayoutManager: CenterLinearLayoutManager? = null
    var scrollThreshold: Int = 0
        private set

    //版式
    var orientationList: MutableList<MallCategoryBean> = arrayListOf()
        private set
    //navigation bar more
    private val gridCategories = arrayListOf<MallCategoryBean>()//包含原始全部
    /**
     * Created in initData(bundle) from the launch categoryId and always put first in
     * gridCategories.
     */
    private var allCategory: MallCategoryBean? = null
    /**
     * Created in initData(bundle) with spanCount columns; the first scroll listener reads its
     * visible positions.
     */
    private var staggeredGridLayoutManager: StaggeredGridLayoutManager? = null

    /**
     * The sourceType the activity was launched with, put back by resetColorFilter.
     */
    private var initialSourceType: Int = 0

    /**
     * The staggered grid's column count. The first scroll listener reads two slots of a position
     * array of this size, so it must stay at least 2.
     */
    var spanCount: Int = 2
        private set
}
