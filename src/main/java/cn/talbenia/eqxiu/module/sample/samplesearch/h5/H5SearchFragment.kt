/*
 * Runs a keyword search for H5 templates and shows the pages of results in a two-column grid. The
 * grid has a found-count header and a footer that holds no-result hints and recommended templates.
 * Dropdown tabs for sort, price and color, plus a right-hand drawer of category tags, write the
 * filter state held in fields. reloadSamples or search then resets to page one, and requestSamples
 * sends every filter field to the presenter, which answers through showSamples or showEmpty. Those
 * two merge the page into the shared lists, finish the refresh or load-more spinner and notify the
 * adapters. bindViews has to run before initData and setListener, since both use the bound views;
 * initData registers with EventBus and onDestroy unregisters.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.h5

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import app.refresh.RefreshLayout
import res.ArrayIds
import app.res5.ColorRes
import app.res5.DrawableRes
import app.res5.LayoutIds
import app.res5.ViewIds
import app.router.RouterUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean
import cn.talbenia.eqxiu.lib.common.domain.PriceRange
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.filter.ColorFilterAdapter
import cn.talbenia.eqxiu.lib.common.filter.SearchPriceAdapter
import cn.talbenia.eqxiu.lib.common.filter.SearchSortAdapter
import cn.talbenia.eqxiu.lib.common.sample.SampleSearchSpacing
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.widget.wrapper.MultipleRowsFolderParentView
import cn.talbenia.eqxiu.module.sample.samplesearch.DrawerOpenCallback
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleNavigator
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleSearchActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import state.CouponRefreshEvent
import app.sample.search.SampleSearchPresenter
import app.sample.search.SampleSearchView

/**
 * Implements SampleSearchView so the presenter can push results back, and
 * OnRefreshLoadMoreListener for pull-to-refresh and load-more; every clickable filter and link
 * view is routed through the single onClick below.
 */
class H5SearchFragment : BaseFragment<SampleSearchPresenter>(), SampleSearchView, OnRefreshLoadMoreListener, View.OnClickListener {
    var dataList: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var emptyLayout: LinearLayout? = null

    /**
     * Set true only when a reload brings back 30 or more samples, and cleared by the scroll
     * listener; it is compared with == true because it is nullable.
     */
    var hasMore: Boolean? = false
    /**
     * Computed once when the fragment is constructed and used as the unit for the scroll
     * threshold; for example a 2000px screen at 3x density (147dp = 441px) with a 75px status bar
     * gives 1484px, so the threshold is 5936px.
     */
    val contentHeight = ViewUtils.getScreenHeight() - ViewUtils.dp2px(147) - ViewUtils.getStatusBarHeight()

    private var headerView: View? = null
    private var findCountText: TextView? = null
    private var footerView: View? = null
    private var tvHintRecommend: TextView? = null
    private var recommendList: RecyclerView? = null
    private var loginPcView: View? = null
    private var loginPcView1: View? = null
    private var noResultHintText: TextView? = null
    private var noResultLayout: View? = null
    private var noEnoughResultLayout: View? = null
    private var feedbackText: View? = null

    /**
     * Both adapters are H5SearchAdapter over the same item layout; this one also carries the
     * header and footer, and the recommend adapter is shown inside that footer.
     */
    private var sampleAdapter: H5SearchAdapter? = null
    private var recommendAdapter: H5SearchAdapter? = null
    private var footerLayoutManager: GridLayoutManager? = null
    private var dataLayoutManager: GridLayoutManager? = null
    private var youCanTryLayout: LinearLayout? = null
    private var recommendWordText: TextView? = null

    var sortAdapter: SearchSortAdapter? = null
    var priceAdapter: SearchPriceAdapter? = null

    /**
     * After initPriceRanges the order is the first range, the free range, then the member-free
     * range; the price listener and initFilters rely on positions 0, 1 and 2 in that order.
     */
    var priceRanges: MutableList<PriceRange> = ArrayList()

    /**
     * Takes the values 1 to 3, which are the sort list position plus one; it is sent to the
     * presenter unchanged.
     */
    private var sortType = 1
    /**
     * Starts at the first range's value so that initFilters highlights position 0;
     * resetSearchState restores the same value.
     */
    private var priceValue: String? = "0a"

    /**
     * Set from colorNames for the tapped swatch; the first swatch maps to the same empty value, so
     * tapping it returns to the initial state.
     */
    private var colorFilter: String = ""
    private var colorFilterAdapter: ColorFilterAdapter? = null

    /**
     * Filled from folderView.confirm() when the drawer's confirm button is pressed, and cleared by
     * resetSearchState.
     */
    private var selectedTags = ""
    /**
     * Replaced from SampleCategoryIds in initData and again in resetSearchState, and sent with
     * every request.
     */
    private var categoryId = 891482

    private var customMadeText: TextView? = null

    /**
     * reloadSamples sets it to 1; after each response showSamples stores the presenter's
     * currentPage here, so the next load-more sends that value.
     */
    private var pageNum = 1
    private var searchKeyword: String? = ""
    /**
     * The same list instance is handed to sampleAdapter in initData, so it must be changed in
     * place and followed by a notify call, not reassigned.
     */
    private var samples: MutableList<SampleBean> = ArrayList()
    /**
     * Shared by reference with recommendAdapter in the same way; each response replaces its
     * contents.
     */
    private var recommendSamples: MutableList<SampleBean> = ArrayList()
    private var sampleType: String? = "sample"
    private var filterChanged = false

    /**
     * Cached so that updateFoundCount can redraw the header text when a CouponRefreshEvent
     * arrives.
     */
    private var foundCount: String? = null
    /**
     * Sent next to priceValue; the price listener sets 8 for the member-free range and 0 for every
     * other range.
     */
    private var priceType = 0

    var feedbackLayout: LinearLayout? = null
    private var drawerLayout: DrawerLayout? = null
    /**
     * Kept in step by the drawer listener in setListener and read by disallowPagerIntercept.
     */
    var isDrawerOpened = false
    private var resetButton: TextView? = null
    private var confirmButton: TextView? = null
    private var folderView: MultipleRowsFolderParentView? = null
    private var catEmptyLayout: LinearLayout? = null
    /**
     * Maps each color resource id in colorValues to the name that is sent as colorFilter; it is
     * filled the first time the color dropdown opens.
     */
    private var colorNames: HashMap<Int, String> = HashMap()
    /**
     * Grid position equals index here, so the color click listener reads colorValues[position] and
     * treats index 0 and the last index specially.
     */
    private var colorValues: ArrayList<Int> = ArrayList()

    private var colorGrid: GridView? = null

    private var sortList: RecyclerView? = null
    private var priceList: RecyclerView? = null
    private var filterParentLayout: RelativeLayout? = null
    var priceTabText: TextView? = null
    private var colorTabIcon: ImageView? = null
    private var priceTabLayout: LinearLayout? = null
    private var colorTabText: TextView? = null
    var sortTabText: TextView? = null
    private var sortTabLayout: LinearLayout? = null

    private var colorTabLayout: LinearLayout? = null

    private var drawCatLayout: LinearLayout? = null

    /**
     * Loaded from the sort_condition string array; index i is both sort list position i and the
     * label for sortType i + 1.
     */
    var sortLabels: List<String>? = null
    private var priceArrow: ImageView? = null
    private var colorArrow: ImageView? = null
    private var comprehensiveArrow: ImageView? = null

    /**
     * Fills priceRanges in place because the price adapter keeps a reference to this same list.
     */
    private fun initPriceRanges() {
        //构建价格区间列表

        val cRangeQB = PriceRange().apply {
            setcKey("全部")
            setcValue("0a")
        }

        val cRangeVip = PriceRange().apply {
            setcKey("会员免费")
            setcValue("8")
        }

        val cRangeFree = PriceRange().apply {
            setcKey("免费")
            setcValue("0a0")
        }

        // Clearing first keeps a repeated initFilters from adding the three ranges twice; they are
        // then added in the order first, free, member-free, which is not the order they are built
        // in.
        priceRanges.clear()
        priceRanges.add(cRangeQB)
        priceRanges.add(cRangeFree)
        priceRanges.add(cRangeVip)
    }

    /**
     * 更新排序选择
     */
    private fun updateSortSelection() {
        priceAdapter?.let {
            var selected = 0
            // Turns sortType back into a list position: 1→0, 2→1, 3→2, and any other value stays
            // 0. For example sortType 2 selects row 1 and puts sortLabels[1] on the tab.
            when (sortType) {
                1 -> selected = 0
                2 -> selected = 1
                3 -> selected = 2
            }
            sortAdapter?.setSelectedPosition(selected)
            sortTabText?.text = sortLabels?.get(selected)
        }
    }

    /**
     * 初始化Footer view
     */
    private fun initFooterView() {
        // The footer is inflated on its own and only attached as the sample adapter's footer in
        // initData, so these lookups run before the adapter exists.
        footerView = ViewUtils.inflate(LayoutIds.footer_sample_search)
        tvHintRecommend = footerView?.findViewById(ViewIds.tv_hint_recommend)
        recommendList = footerView?.findViewById(ViewIds.rv_recommend)
        noResultHintText = footerView?.findViewById(ViewIds.tv_hint_recommend_center)
        noResultLayout = footerView?.findViewById(ViewIds.ll_no_result_hint)
        noEnoughResultLayout = footerView?.findViewById(ViewIds.ll_no_enough_result_hint)
        feedbackText = footerView?.findViewById(ViewIds.tv_feedback)
        loginPcView = footerView?.findViewById(ViewIds.tv_login_pc)
        loginPcView1 = footerView?.findViewById(ViewIds.tv_login_pc1)
        youCanTryLayout = footerView?.findViewById(ViewIds.ll_you_can_try)
        recommendWordText = footerView?.findViewById(ViewIds.tv_click_recommend_word)

        // Two columns, the same as the main result grid.
        footerLayoutManager = GridLayoutManager(mActivity, 2)
        recommendList?.layoutManager = footerLayoutManager
        (recommendList?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recommendList?.addItemDecoration(SampleSearchSpacing(2, ViewUtils.dp2px(16), false))
        // Stays hidden until a reload comes back with no samples.
        footerView?.visibility = View.GONE
    }

    /**
     * 更新没有相关模板的推荐词
     *
     * @param noResultType 没有结果类型
     */
    private fun updateNoResultHint(noResultType: Int, hintWords: MutableList<String>?, searchWords: MutableList<String>?) {
        // All three hint containers are hidden first, so each branch below only has to show the
        // ones it needs.
        noResultHintText?.visibility = View.GONE
        noEnoughResultLayout?.visibility = View.GONE
        noResultLayout?.visibility = View.GONE
        // Type 1 shows the "not enough results" wording built from searchWords[0]; any other type
        // shows the "not found" wording built from searchKeyword. showSamples passes 2.
        if (noResultType == 1) {
            if (searchWords == null || searchWords.isEmpty()) {
                youCanTryLayout?.visibility = View.GONE
                tvHintRecommend?.visibility = View.GONE
                noEnoughResultLayout?.visibility = View.GONE
            } else {
                // With two or more words, the first is named in the hint and the second becomes a
                // tappable suggestion; for example ["a", "b"] shows a hint for "a" and tapping "b"
                // calls startSearch("b").
                if (searchWords.size > 1) {
                    tvHintRecommend?.gravity = Gravity.NO_GRAVITY
                    youCanTryLayout?.visibility = View.VISIBLE
                    tvHintRecommend?.visibility = View.VISIBLE
                    recommendWordText?.text = searchWords[1]
                    tvHintRecommend?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>搜索结果不足,为你推荐\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>", searchWords[0]))
                    // The suggestion tap goes through the host activity's search text instead of
                    // calling search directly.
                    recommendWordText?.setOnClickListener { startSearch(searchWords[1]) }
                } else {
                    tvHintRecommend?.gravity = Gravity.NO_GRAVITY
                    youCanTryLayout?.visibility = View.GONE
                    tvHintRecommend?.visibility = View.VISIBLE
                    tvHintRecommend?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>搜索结果不足,为你推荐\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>", searchWords[0]))
                }
            }
        } else if (searchWords == null || searchWords.isEmpty()) {
            youCanTryLayout?.visibility = View.GONE
            tvHintRecommend?.visibility = View.GONE
            noResultHintText?.visibility = View.VISIBLE
            noResultHintText?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>未找到\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>", searchKeyword))
            noResultLayout?.visibility = View.GONE
        } else if (searchWords.size > 1) {
            youCanTryLayout?.visibility = View.VISIBLE
            tvHintRecommend?.visibility = View.VISIBLE
            recommendWordText?.text = searchWords[1]
            tvHintRecommend?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>未找到\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板,为你推荐\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>",
                    searchKeyword, searchWords[0]))
            recommendWordText?.setOnClickListener { startSearch(searchWords[1]) }
        } else {
            youCanTryLayout?.visibility = View.GONE
            tvHintRecommend?.visibility = View.VISIBLE
            tvHintRecommend?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>未找到\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板,为你推荐\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>",
                    searchKeyword, searchWords[0]))
        }
    }

    private fun showFoundCount(foundCountText: String?) {
        // A null count leaves the header's visibility and text as they were.
        if (foundCountText != null) {
            foundCount = foundCountText
            headerView?.visibility = View.VISIBLE
            updateFoundCount()
        }
    }

    /**
     * 初始化header view
     */
    private fun initHeaderView() {
        // 头部Layout
        headerView = ViewUtils.inflate(LayoutIds.header_search_prompt_upgrade)
        // The header is attached to the sample adapter in initData, after this lookup.
        findCountText = headerView?.findViewById(ViewIds.tv_find_count)
    }

    /**
     * Builds the price and sort dropdowns once, because the null checks let repeated calls reuse
     * the existing adapters, then syncs their highlights with priceValue and sortType; priceList
     * and sortList must already be bound.
     */
    private fun initFilters() {
        initPriceRanges()
        sortLabels = listOf(*ViewUtils.getStringArray(ArrayIds.sort_condition))
        if (priceAdapter == null) {
            priceAdapter = SearchPriceAdapter(LayoutIds.search_item_price_filter_new, priceRanges)
            priceList?.layoutManager = GridLayoutManager(mActivity, 3)
            priceList?.adapter = priceAdapter
        }
        if (sortAdapter == null) {
            sortAdapter = SearchSortAdapter(LayoutIds.search_item_new_sort_filter, sortLabels)
            val layoutManager = LinearLayoutManager(mActivity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            sortList?.layoutManager = layoutManager
            sortList?.adapter = sortAdapter
        }
        //初始化价格区间的选择
        if ("0a" == priceValue) {
            priceAdapter?.setSelectedPosition(0)
        } else if ("0a0" == priceValue) {
            priceAdapter?.setSelectedPosition(1)
        } else {
            // Other price values are matched against every range and the last match wins; if
            // nothing matches, the previous highlight stays. For example "8" selects position 2.
            for (i in priceRanges.indices) {
                if (priceValue == priceRanges[i].getcValue()) {
                    priceAdapter?.setSelectedPosition(i)
                }
            }
        }
        // sortTabText is also refreshed here, so the tab label matches sortType from the start.
        updateSortSelection()
    }

    /**
     * Joins the ids with commas and no trailing comma, so ids 11, 12 and 13 become "11,12,13"; an
     * empty list sends no report.
     */
    private fun reportSampleStatistics(samples: List<SampleBean>, type: String, statisticPrefix: String?) {
        if (samples.isNotEmpty()) {
            val sb = StringBuilder()
            for (i in samples.indices) {
                val id = samples[i].id
                if (i == samples.size - 1) {
                    sb.append(id)
                } else {
                    sb.append(id).append(",")
                }
            }
            StatisticsTracker.reportTemplateExposure(sb.toString(), type, statisticPrefix)
        }
    }

    /**
     * Only looks up views; each later use goes through a null-safe call, because a lookup can come
     * back null if the layout lacks that id.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        /*filter bar layout*/
        drawerLayout = rootView.findViewById(ViewIds.dl_layout)
        resetButton = rootView.findViewById(ViewIds.tv_reset)
        confirmButton = rootView.findViewById(ViewIds.tv_confirm)
        folderView = rootView.findViewById(ViewIds.multi_folder_view)
        catEmptyLayout = rootView.findViewById(ViewIds.ll_cat_is_empty)
        colorGrid = rootView.findViewById(ViewIds.grid_color)
        sortList = rootView.findViewById(ViewIds.list_sort)
        priceList = rootView.findViewById(ViewIds.grid_price)
        filterParentLayout = rootView.findViewById(ViewIds.rl_filter_grid_list_parent)
        priceTabText = rootView.findViewById(ViewIds.tv_sample_tab_price_txt)
        colorTabIcon = rootView.findViewById(ViewIds.iv_color_tab)
        priceTabLayout = rootView.findViewById(ViewIds.ll_sample_tab_price)
        sortTabText = rootView.findViewById(ViewIds.tv_sample_tab_sort_txt)
        sortTabLayout = rootView.findViewById(ViewIds.ll_sample_tab_sort)
        colorTabLayout = rootView.findViewById(ViewIds.ll_sample_tab_color)
        drawCatLayout = rootView.findViewById(ViewIds.ll_sample_draw_cat)
        colorTabText = rootView.findViewById(ViewIds.tv_sample_filter_color)
        colorArrow = rootView.findViewById(ViewIds.iv_filter_arrow_color)
        priceArrow = rootView.findViewById(ViewIds.iv_filter_arrow_price)
        comprehensiveArrow = rootView.findViewById(ViewIds.iv_filter_arrow_comprehensive)

        dataList = rootView.findViewById(ViewIds.rv_data)
        refreshLayout = rootView.findViewById(ViewIds.prl_samples)
        emptyLayout = rootView.findViewById(ViewIds.search_sample_empty_layout)
        feedbackLayout = rootView.findViewById(ViewIds.ll_feed_back)
        customMadeText = rootView.findViewById(ViewIds.tv_custom_made_serve)
    }

    /**
     * 抽屉未打开时允许ViewPager拦截触摸事件
     */
    fun disallowPagerIntercept(viewPager: ViewPager) {
        // Only while the drawer is closed does it let the pager intercept touches again; while it
        // is open the request is left as it stands.
        if (!isDrawerOpened) {
            viewPager.requestDisallowInterceptTouchEvent(false)
        }
    }


    /**
     * Delivered on the main thread because the handler changes header views; it only re-renders
     * the cached count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberInfoLoaded(event: CouponRefreshEvent?) {
        if (event != null) {
            updateFoundCount()
        }
    }

    private fun updateFoundCount() {
        // The header is made non-clickable and its compound drawables are cleared, so it shows
        // only the count text.
        headerView?.isClickable = false
        if (findCountText != null) {
            val foundCountHtml = String.format("<font color='#999999' size='14'>为您找到</font><font color='#333333' size='14'> %s </font><font color='#999999' size='14'>个模板</font>", foundCount)
            findCountText?.text = Html.fromHtml(foundCountHtml)
        }
        findCountText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }


    /**
     * With no keyword, the spinner is ended and the no-more-data state is reset without a request;
     * with a keyword, the request uses the pageNum stored from the last response.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!TextUtils.isEmpty(searchKeyword)) {
            requestSamples()
        } else {
            this.refreshLayout?.finishLoadMore()
            refreshLayout.resetNoMoreData()
        }
    }

    /**
     * Presenter callback for one page. It reports exposure, updates the drawer categories, ends
     * the spinner, merges the page into samples, chooses between a full refresh and a range
     * insert, and then re-binds both click listeners.
     */
    override fun showSamples(sampleList: List<SampleBean>?, recommendSampleList: List<SampleBean>?, hintWords: MutableList<String>?, recommendWords: MutableList<String>?, catFilters: List<CatFilterBean.CatAttParentBean>?, total: Int, currentPage: Int, isLastPage: Boolean, statisticPrefix: String?, recommendStatisticPrefix: String?, foundCount: String?) {
        sampleList?.let {
            reportSampleStatistics(it, "h5", statisticPrefix)
        }
        updateCatFilter(catFilters)
        emptyLayout?.visibility = View.GONE
        dataList?.stopScroll()
        dismissLoading()
        // The old size is captured before any clearing so that a load-more knows where the new
        // items start.
        val startInsert = samples.size
        // A currentPage of 2 is treated as the answer to the first page: the old results are
        // dropped and the pull-to-refresh ends. Any other value ends a load-more.
        if (currentPage - 1 == 1) {
            samples.clear()
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }

        // The last page switches the load-more footer to its no-more-data state; otherwise
        // load-more is enabled again.
        if (isLastPage) {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout?.resetNoMoreData()
            refreshLayout?.setEnableLoadMore(true)
        }

        sampleList?.let {
            samples.addAll(it)
        }

        // Recommendations are replaced, not appended, on every response, and their exposure is
        // reported with their own prefix.
        recommendSamples.clear()
        recommendSampleList?.let {
            recommendSamples.addAll(it)
            reportSampleStatistics(it, "h5", recommendStatisticPrefix)
        }
        // pageNum still holds the requested page here, because it is only updated further down, so
        // 1 means this response answers a reload.
        if (pageNum == 1) {
            if (samples.isNotEmpty()) {
                // 30 items is the threshold at which the scroll listener starts watching
                // (hasMore); the feedback layout is hidden in both cases.
                if (samples.size < 30) {
                    hasMore = false
                    feedbackLayout?.visibility = View.GONE
                } else {
                    hasMore = true
                    feedbackLayout?.visibility = View.GONE
                }
                footerView?.visibility = View.GONE
                showFoundCount(foundCount)
                sampleAdapter?.notifyDataSetChanged()
                // A reload jumps back to the top so that the new results start in view.
                dataList?.scrollToPosition(0)
            } else {
                // A reload with no samples shows the footer with the recommendations and hint
                // (type 2) and hides the count header.
                footerView?.visibility = View.VISIBLE
                headerView?.visibility = View.GONE
                updateNoResultHint(2, hintWords, recommendWords)
                // With no recommendations either, showEmpty also runs; since pageNum is 1 it
                // clears samples and shows emptyLayout.
                if (recommendSampleList == null || recommendSampleList.isEmpty()) {
                    recommendAdapter?.notifyDataSetChanged()
                    showEmpty(catFilters)
                } else {
                    recommendAdapter?.notifyDataSetChanged()
                }
                sampleAdapter?.notifyDataSetChanged()
            }
        } else if (startInsert >= 0 && startInsert < samples.size && sampleList != null) {
            sampleAdapter?.let { it.notifyItemRangeInserted(startInsert + it.headerLayoutCount, sampleList.size) }
        } else {
            sampleAdapter?.notifyDataSetChanged()
        }

        // Stored so that the next load-more requests this page.
        pageNum = currentPage

        // Listeners are set again on every response; each tap first checks the position against
        // the current list, because the list may have changed since it was drawn.
        recommendAdapter?.let {
            it.setStatisticPrefix(recommendStatisticPrefix)
            it.setItemClickListener { _, _, view, position ->
                if (position >= recommendSamples.size) {
                    ViewUtils.showToast("请下拉刷新最新数据")
                } else {
                    when {
                        view.id == ViewIds.recommend_sample_item_root -> {
                            if (position > recommendSamples.size - 1) {
                                return@setItemClickListener
                            }
                            // Opens the preview route with the tapped SampleBean passed as a
                            // Serializable extra.
                            RouterUtils.buildPostcard("/sample/sample/preview")
                                    .withSerializable("sample_bean", recommendSamples[position])
                                    .navigation()
                        }
                    }
                }
            }
        }

        sampleAdapter?.let {
            it.setStatisticPrefix(statisticPrefix)
            it.setItemClickListener { _, _, view, position ->
                if (position >= samples.size) {
                    ViewUtils.showToast("请下拉刷新最新数据")
                } else {
                    when {
                        view.id == ViewIds.recommend_sample_item_root -> {
                            RouterUtils.buildPostcard("/sample/sample/preview")
                                    .withSerializable("sample_bean", samples[position])
                                    .navigation()
                        }
                    }
                }
            }
        }

    }

    /**
     * On a reload it clears the list and shows the empty layout; on a load-more it only marks that
     * there is no more data and keeps the existing items.
     */
    override fun showEmpty(catFilters: List<CatFilterBean.CatAttParentBean>?) {
        dismissLoading()
        updateCatFilter(catFilters)
        if (pageNum == 1) {
            hasMore = false
            feedbackLayout?.visibility = View.GONE
            emptyLayout?.visibility = View.VISIBLE
            headerView?.visibility = View.GONE
            samples.clear()
            refreshLayout?.finishRefresh()
            sampleAdapter?.notifyDataSetChanged()
        } else {
            emptyLayout?.visibility = View.GONE
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Passes the word to the host's setSearchText; the cast requires the host to be
     * SampleSearchActivity.
     */
    fun startSearch(searchWord: String) {
        //点击后搜索关键词
        if (mActivity != null) {
            (mActivity as SampleSearchActivity).setSearchText(searchWord)
        }
    }

    /**
     * Order matters: the filters, header and footer are built before the adapters that attach
     * them, and the adapters get the shared lists by reference.
     */
    override fun initData() {

        categoryId = SampleCategoryIds.FIRST_LEVEL_H5.categoryId.toInt()

        folderView?.setRowsDatas(null)

        // Matched by the unregister call in onDestroy; it lets onMemberInfoLoaded receive events.
        EventBus.getDefault().register(this)

        dataLayoutManager = GridLayoutManager(mActivity, 2)
        dataList?.layoutManager = dataLayoutManager
        (dataList?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        dataList?.addItemDecoration(SampleSearchSpacing(2, ViewUtils.dp2px(16), true, true))

        initFilters()
        initHeaderView()
        initFooterView()
        //样例列表
        sampleAdapter = H5SearchAdapter(LayoutIds.rv_item_sample, mActivity, this, samples, true, 1)
        //推荐列表
        recommendAdapter = H5SearchAdapter(LayoutIds.rv_item_sample, mActivity, this, recommendSamples, true, 3)
        //添加header
        sampleAdapter?.addHeaderView(headerView)
        //添加footer
        sampleAdapter?.addFooterView(footerView)
        //设置adapter
        dataList?.adapter = sampleAdapter
        //更新推荐列表adapter
        recommendList?.adapter = recommendAdapter

    }

    /**
     * Locking the drawer closed stops edge swipes from opening it, while openDrawer from the
     * category tab still works.
     */
    override fun setListener() {
        drawerLayout?.run {
            setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            addDrawerListener(object : DrawerLayout.DrawerListener {
                /**
                 * @param drawerView The child view that was closed.
                 */
                override fun onDrawerClosed(drawerView: View) {
                    // Tracks the drawer state and toggles the activity's touch flag, with the
                    // opposite value set in onDrawerOpened.
                    isDrawerOpened = false
                    mActivity.setTouchEnabled(true)
                }

                /**
                 * @param drawerView The child view that was moved
                 * *
                 * @param slideOffset The new offset of this drawer within its range, from 0-1
                 */
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                }

                /**
                 * @param newState The new drawer motion state
                 */
                override fun onDrawerStateChanged(newState: Int) {}

                /**
                 * Called when a drawer has settled in a completely open state.
                 * The drawer is interactive at this point.

                 * @param drawerView Drawer view that is now open
                 */
                override fun onDrawerOpened(drawerView: View) {
                    isDrawerOpened = true
                    mActivity.setTouchEnabled(false)
                }
            })
        }
        dataList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Once the list settles after scrolling more than four content heights, the
                // feedback layout is hidden and hasMore is cleared, so the check stops.
                if (hasMore == true && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val scrollOffset = dataList?.computeVerticalScrollOffset()
                    if (scrollOffset != null && scrollOffset > contentHeight * 4) {
                        hasMore = false
                        feedbackLayout?.visibility = View.GONE
                    }
                }
            }
        })

        // Hides the keyboard on any touch; returning false lets the list still handle the scroll
        // or tap.
        dataList?.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
        refreshLayout?.setOnRefreshLoadMoreListener(this)

        sortList?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                sortAdapter?.setSelectedPosition(position)
                resetTabs()
                sortTabText?.text = sortLabels?.get(position)
                // The row position is turned into sortType as position + 1, and unknown positions
                // fall back to 1; the change then reloads page one behind a loading view.
                when (position) {
                    0 -> sortType = 1
                    1 -> sortType = 2
                    2 -> sortType = 3
                    else -> sortType = 1
                }
                filterChanged = true
                showLoading()
                reloadSamples()
            }
        })

        // Index 0 hides the tab icon and the last index shows a bordered drawable in place of its
        // color swatch; the chosen color's name becomes colorFilter before page one is reloaded.
        colorGrid?.setOnItemClickListener { _, _, position, _ ->
            colorFilterAdapter?.setSelectedIndex(position)
            resetTabs()
            if (position == 0) {
                colorTabIcon?.visibility = View.GONE
            } else if (position == colorValues.size - 1) {
                colorTabIcon?.visibility = View.VISIBLE
                colorTabIcon?.setImageResource(DrawableRes.ic_rectangle_white_add_stroke)
            } else {
                colorTabIcon?.visibility = View.VISIBLE
                colorTabIcon?.setImageResource(colorValues[position])
            }
            colorFilter = colorNames[colorValues[position]]!!
            filterChanged = true
            showLoading()
            reloadSamples()
        }

        priceList?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                priceAdapter?.setSelectedPosition(position)
                resetTabs()
                val tv_price = priceTabText
                // The first range shows the generic price label on the tab instead of its own key.
                if ("全部" == priceRanges[position].cKey) {
                    tv_price?.text = "价格"
                } else {
                    tv_price?.text = priceRanges[position].cKey
                }
                // Member-free sends the first range's value with priceType 8; every other range
                // sends its own value with priceType 0. For example position 1 gives "0a0" and 0.
                if ("会员免费" == priceRanges[position].cKey) {
                    priceValue = "0a"
                    priceType = 8
                } else {
                    priceValue = priceRanges[position].cValue
                    priceType = 0
                }
                filterChanged = true
                showLoading()
                reloadSamples()
            }
        })


        // The tab clicks below are all handled by onClick, which switches on the view id.
        priceTabLayout?.setOnClickListener(this)
        sortTabLayout?.setOnClickListener(this)
        colorTabLayout?.setOnClickListener(this)

        filterParentLayout?.setOnClickListener(this)
        drawCatLayout?.setOnClickListener(this)
        resetButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)

        feedbackLayout?.setOnClickListener(this)
        feedbackText?.setOnClickListener(this)

        loginPcView?.setOnClickListener(this)
        loginPcView1?.setOnClickListener(this)

        customMadeText?.setOnClickListener(this)
    }

    /**
     * The keyboard is hidden through the focused view's window token; when nothing has focus,
     * nothing happens.
     */
    private fun hideKeyboard() {
        val inputMethodManager = ViewUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        // 隐藏软键盘
        if (inputMethodManager != null && inputMethodManager.isActive && mActivity.currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(mActivity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Closes the dropdown panel and clears the selected state of all three tabs; onClick reads
     * that selected state to decide whether a tab tap opens or closes its panel. It returns early
     * if the tabs are not bound yet.
     */
    private fun resetTabs() {
        if (priceTabLayout == null || sortTabLayout == null) return
        priceArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        comprehensiveArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        filterParentLayout?.visibility = View.GONE
        priceTabText?.isSelected = false
        sortTabText?.isSelected = false
        colorTabText?.isSelected = false
    }

    /*****  Listener *********************************************************** */
    override fun onClick(view: View?) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (view?.id) {
            ViewIds.ll_sample_draw_cat -> {
                resetTabs()
                if (drawerLayout?.isDrawerOpen(Gravity.START) == true) {
                    drawerLayout?.closeDrawers()
                } else {
                    // If the host implements DrawerOpenCallback, its app bar is collapsed before
                    // the drawer opens.
                    if (mActivity is DrawerOpenCallback)
                        (mActivity as DrawerOpenCallback).collapseAppBar()
                    drawerLayout?.openDrawer(Gravity.RIGHT)
                }

            }
            ViewIds.ll_sample_tab_price -> {
                hideKeyboard()
                // A selected tab means its panel is open, so a second tap closes it.
                if (priceTabText?.isSelected == true) {
                    resetTabs()
                } else {
                    showPriceFilter()
                }
            }
            ViewIds.ll_sample_tab_sort -> {
                hideKeyboard()
                if (sortTabText?.isSelected == true) {
                    resetTabs()
                } else {
                    showSortFilter()
                }
            }
            ViewIds.ll_sample_tab_color -> {
                hideKeyboard()
                if (colorTabText?.isSelected == true) {
                    resetTabs()
                } else {
                    showColorFilter()
                }
            }
            ViewIds.rl_filter_grid_list_parent -> resetTabs()
            ViewIds.tv_reset -> folderView?.reset()
            // Confirm reads the chosen tags, closes the drawer and reloads page one; it does
            // nothing if the folder view is not bound.
            ViewIds.tv_confirm -> {
                val folderView = folderView ?: return
                selectedTags = folderView.confirm()
                val drawer = drawerLayout
                drawer?.closeDrawers()
                reloadSamples()
            }
            ViewIds.ll_feed_back, ViewIds.tv_feedback -> SampleNavigator.openTemplateFeedback()
            ViewIds.tv_login_pc, ViewIds.tv_login_pc1 -> SampleNavigator.openWebPage()
            ViewIds.tv_custom_made_serve -> {
                SampleNavigator.share(requireContext())
            }
        }
    }

    /**
     * Shows only the price list in the shared panel, points its arrow up and marks the price tab
     * selected, which is the state the tab toggle checks.
     */
    private fun showPriceFilter() {
        priceArrow?.setImageResource(DrawableRes.ic_pull_up_music_filter)
        comprehensiveArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        filterParentLayout?.visibility = View.VISIBLE
        priceList?.visibility = View.VISIBLE
        sortList?.visibility = View.GONE
        colorGrid?.visibility = View.GONE

        priceTabText?.isSelected = true
        sortTabText?.isSelected = false
        colorTabText?.isSelected = false
    }

    private fun showSortFilter() {
        priceArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        comprehensiveArrow?.setImageResource(DrawableRes.ic_pull_up_music_filter)
        filterParentLayout?.visibility = View.VISIBLE
        sortList?.visibility = View.VISIBLE
        priceList?.visibility = View.GONE
        colorGrid?.visibility = View.GONE

        priceTabText?.isSelected = false
        sortTabText?.isSelected = true
        colorTabText?.isSelected = false
        // Re-applies the current sort position so that its highlight is drawn again when the panel
        // opens.
        if (sortAdapter != null) {
            sortAdapter!!.setSelectedPosition(sortAdapter!!.getSelectedPosition())
        }
    }

    private fun showColorFilter() {
        priceArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        comprehensiveArrow?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(DrawableRes.ic_pull_up_music_filter)
        filterParentLayout?.visibility = View.VISIBLE
        sortList?.visibility = View.GONE
        colorGrid?.visibility = View.VISIBLE
        priceList?.visibility = View.GONE

        priceTabText?.isSelected = false
        sortTabText?.isSelected = false
        colorTabText?.isSelected = true
        // The color lists are built on the first open only; the add order fixes the grid
        // positions, with transparent at 0 and white last, which the click listener depends on.
        if (colorFilterAdapter == null) {
            val transparent = ColorRes.transparent
            colorValues.add(transparent)
            val pink = ColorRes.c_ffa9da
            colorValues.add(pink)
            val red = ColorRes.c_ff2500
            colorValues.add(red)
            val purple = ColorRes.c_6635ff
            colorValues.add(purple)
            val blue = ColorRes.c_06a1ef
            colorValues.add(blue)
            val cyan = ColorRes.c_8fc320
            colorValues.add(cyan)
            val green = ColorRes.c_019944
            colorValues.add(green)
            val orange = ColorRes.c_f08300
            colorValues.add(orange)
            val yellow = ColorRes.c_fff100
            colorValues.add(yellow)
            val black = ColorRes.c_000000
            colorValues.add(black)
            val grey = ColorRes.c_a3afb7
            colorValues.add(grey)
            val white = ColorRes.white
            colorValues.add(white)

            // The names are sent to the presenter as colorFilter; transparent maps to the same
            // empty value as the initial filter.
            colorNames[transparent] = ""
            colorNames[pink] = "粉色"
            colorNames[red] = "红色"
            colorNames[purple] = "紫色"
            colorNames[blue] = "蓝色"
            colorNames[cyan] = "青色"
            colorNames[green] = "绿色"
            colorNames[orange] = "橙色"
            colorNames[yellow] = "黄色"
            colorNames[black] = "黑色"
            colorNames[grey] = "灰色"
            colorNames[white] = "白色"
            //初始化ColorFilterAdapter

            colorFilterAdapter = ColorFilterAdapter(mActivity, colorValues, LayoutIds.search_item_color_filter_new)
            colorGrid?.adapter = colorFilterAdapter
        } else {
            colorFilterAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Unregisters before the base class tears down, matching the register call in initData.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Restores the filter fields, adapter highlights and tab labels to their defaults without
     * sending a request; searchKeyword and the drawer's folder view are left as they are.
     */
    fun resetSearchState() {
        sortType = 1
        categoryId = SampleCategoryIds.FIRST_LEVEL_H5.categoryId.toInt()
        priceValue = "0a"
        colorFilter = ""

        selectedTags = ""
        priceType = 0
        priceAdapter?.setSelectedPosition(0)
        sortAdapter?.setSelectedPosition(0)
        colorFilterAdapter?.setSelectedIndex(0)
        colorTabIcon?.visibility = View.GONE
        priceTabText?.text = "价格"
        sortTabText?.text = sortLabels?.get(0)
    }

    override fun createPresenter(): SampleSearchPresenter {
        return SampleSearchPresenter()
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_h5_search
    }

    /**
     * Sends the current state of every filter field together with pageNum, so callers must set
     * pageNum first.
     */
    fun requestSamples() {
        presenter(this).querySamples(searchKeyword, priceValue, sortType, colorFilter,
                priceType, pageNum, categoryId,
                sampleType, selectedTags)
    }

    /**
     * Closes an open drawer, then searches again if isNeedEqual is set or the new keyword is not
     * part of the current one. For example, with "wedding card" current, "card" is skipped and
     * "cake" reloads; a null keyword always reloads.
     */
    fun search(keyword: String, isNeedEqual: Boolean) {
        val drawer = drawerLayout
        if (drawer != null && drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawers()
        }
        if (isNeedEqual || searchKeyword?.contains(keyword) != true) {
            searchKeyword = keyword
            reloadSamples()
        }

    }

    /**
     * 刷新
     */
    fun reloadSamples() {
        // Resetting to page 1 makes showSamples treat the response as a fresh result set.
        pageNum = 1
        requestSamples()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        reloadSamples()
    }

    fun closeDrawer() {
        drawerLayout?.closeDrawers()
    }

    /**
     * A null or empty list shows the empty-category layout and leaves the folder rows unchanged;
     * otherwise the rows are replaced.
     */
    private fun updateCatFilter(catFilters: List<CatFilterBean.CatAttParentBean>?) {
        if (catFilters == null || catFilters.isEmpty()) {
            catEmptyLayout?.visibility = View.VISIBLE
        } else {
            catEmptyLayout?.visibility = View.GONE
            folderView?.setRowsDatas(catFilters)
        }
    }
}
