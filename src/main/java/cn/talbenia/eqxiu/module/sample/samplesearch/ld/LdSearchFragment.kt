/*
 * Drives a template search screen. The host activity passes a keyword through searchKeyword, and
 * the fragment combines it with its sort, price, color and category-drawer state. It then asks
 * SampleSearchPresenter for a page, and the presenter answers through showSamples or
 * showCatFilters. Results fill a two-column staggered list whose header shows the result count and
 * whose footer holds the no-result hints and a nested recommendation list. Filter state lives in
 * plain fields that every request reads, so each filter change updates those fields first and then
 * calls reloadSamples.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.ld

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.RoundImageView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.PriceRange
import cn.talbenia.eqxiu.lib.common.filter.ColorFilterAdapter
import cn.talbenia.eqxiu.lib.common.filter.SearchPriceAdapter
import cn.talbenia.eqxiu.lib.common.filter.SearchSortAdapter
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.widget.wrapper.MultipleRowsFolderParentView
import cn.talbenia.eqxiu.module.sample.samplesearch.DrawerOpenCallback
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleNavigator
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleSearchActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import state.CouponRefreshEvent
import app.sample.filter.SampleFilterView
import app.sample.filter.SampleSearchPresenter
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.refresh.RefreshLayout
import app.router.RouterUtils as Navigator
import sampleres.R
import app.config2.AppStateStore
import app.util.ViewUtils

/**
 * Implements SampleFilterView to receive presenter results and OnRefreshLoadMoreListener for
 * pull-to-refresh and paging. View.OnClickListener covers every tab, drawer button and footer
 * link, all routed through onClick.
 */
class LdSearchFragment : BaseFragment<SampleSearchPresenter>(), SampleFilterView, OnRefreshLoadMoreListener,
    View.OnClickListener {

    /**
     * Maps a color resource id to the color name sent as the search color filter. It is filled
     * together with colorIds the first time the color panel opens.
     */
    private val colorNames = HashMap<Int, String>()
    /**
     * Holds color resource ids in grid order. A grid position indexes this list, and the entry
     * found there then keys colorNames.
     */
    private val colorIds = ArrayList<Int>()
    var priceAdapter: SearchPriceAdapter? = null
        private set
    var sortAdapter: SearchSortAdapter? = null
        private set
    /**
     * Holds the current query; requestSamples sends nothing while it is empty.
     */
    private var searchKeyword = ""
    private var colorAdapter: ColorFilterAdapter? = null
    private var sampleAdapter: LdSearchAdapter? = null
    private var recommendAdapter: LdSearchAdapter? = null
    var dataRecyclerView: RecyclerView? = null
        private set
    private var staggeredLayoutManager: StaggeredGridLayoutManager? = null
    val priceRanges = ArrayList<PriceRange>()
    var sortTextView: TextView? = null
        private set
    var priceTextView: TextView? = null
        private set
    var sortTexts: List<String>? = null
        private set
    private var colorFilter = ""
    /**
     * Holds the sort code sent to the presenter. Codes 1, 2 and 3 correspond to sort list
     * positions 0, 1 and 2, with 1 as the fallback.
     */
    private var sortMode = 1
    private var categoryId: Long = 0
    /**
     * Holds the price code sent with each search. initFilters maps "0a" to the first price entry
     * and "0a0" to the second, so this default starts with the second entry selected.
     */
    private var priceValue = "0a0"
    /**
     * Holds an extra flag sent with the price. The price click handler sets 0x8 only for the
     * "会员免费" entry and 0 for every other entry.
     */
    private var filterType = 0
    /**
     * Holds the page to request next. reloadSamples resets it to 1, and showSamples overwrites it
     * with the page index the presenter reports.
     */
    private var pageIndex = 1
    private var sortSelected = false
    /**
     * Backs sampleAdapter and is shared with it by reference, so clearing or appending here must
     * be followed by notifyDataSetChanged.
     */
    private val samples = ArrayList<NormeTo>()
    /**
     * Backs recommendAdapter and is replaced wholesale on every showSamples call.
     */
    private val recommendSamples = ArrayList<NormeTo>()
    private var footerView: View? = null
    private var headerView: View? = null
    /**
     * Set by the drawer listener and read by disallowInterceptViewPager.
     */
    var drawerOpen = false
    private var findCountTextView: TextView? = null
    private var hintRecommendTextView: TextView? = null
    private var recommendWordTextView: TextView? = null
    private var recommendRecyclerView: RecyclerView? = null
    private var recommendLayoutManager: StaggeredGridLayoutManager? = null
    private var youCanTryLayout: LinearLayout? = null
    private var hintCenterTextView: TextView? = null
    private var noResultHintView: View? = null
    private var noEnoughResultHintView: View? = null
    private var feedbackView: View? = null
    private var loginPcView: View? = null
    private var loginPc1View: View? = null
    /**
     * Source tag sent with every search request and every exposure report.
     */
    private val source = "print"
    /**
     * Keeps the last count string shown in the header, so refreshResultCount can redraw it when an
     * event arrives.
     */
    private var resultCount: String? = null
    /**
     * Holds the category filter string produced by the drawer's folder view on confirm; it is sent
     * with each search.
     */
    private var catFilter = ""
    private var resetView: TextView? = null
    private var confirmView: TextView? = null
    private var folderView: MultipleRowsFolderParentView? = null
    private var catEmptyLayout: LinearLayout? = null
    private var drawerLayout: DrawerLayout? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var sortRecyclerView: RecyclerView? = null
    private var colorGridView: GridView? = null
    private var priceRecyclerView: RecyclerView? = null
    private var colorTabImage: RoundImageView? = null
    private var priceTabLayout: LinearLayout? = null
    private var sortTabLayout: LinearLayout? = null
    private var colorTabLayout: LinearLayout? = null
    private var filterParentLayout: RelativeLayout? = null
    private var drawCatLayout: LinearLayout? = null
    private var comprehensiveArrow: ImageView? = null
    private var designArrow: ImageView? = null
    private var colorArrow: ImageView? = null
    private var colorFilterText: TextView? = null
    private var emptyLayout: LinearLayout? = null
    var feedBackLayout: LinearLayout? = null
        private set
    private var customServeText: TextView? = null
    /**
     * Set by showSamples on the first page according to the result size, and cleared by the scroll
     * listener once the list has scrolled far enough. The scroll check only acts while this is
     * true.
     */
    var hasMore: Boolean? = false
    /**
     * Serves as the pixel unit for the scroll threshold. For example, a 1080 px wide screen at
     * density 3 with a 72 px status bar gives 1080 - 441 - 72 = 567, so the check fires after more
     * than 2268 px of scroll.
     */
    val itemWidth: Int =
        (ViewUtils.getScreenWidth()) - ViewUtils.dpToPx(147) - ViewUtils.getStatusBarHeight()

    override fun createPresenter(): SampleSearchPresenter {
        return SampleSearchPresenter()
    }

    override fun getRootView(): Int {
        return R.layout.fragment_light_design_search
    }

    /**
     * Caches the root layout's views. feedbackView, loginPcView and loginPc1View are not looked up
     * here; they come from the footer inflated by initRecommendFooter.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        resetView = rootView.findViewById(R.id.tv_reset)
        confirmView = rootView.findViewById(R.id.tv_confirm)
        folderView = rootView.findViewById(R.id.multi_folder_view)
        catEmptyLayout = rootView.findViewById(R.id.ll_cat_is_empty)
        drawerLayout = rootView.findViewById(R.id.dl_layout)
        refreshLayout = rootView.findViewById(R.id.prl_samples)
        dataRecyclerView = rootView.findViewById(R.id.rv_data)
        sortRecyclerView = rootView.findViewById(R.id.list_sort)
        colorGridView = rootView.findViewById(R.id.grid_color)
        priceRecyclerView = rootView.findViewById(R.id.grid_price)
        sortTextView = rootView.findViewById(R.id.tv_sample_tab_sort_txt)
        priceTextView = rootView.findViewById(R.id.tv_sample_tab_price_txt)
        colorTabImage = rootView.findViewById(R.id.iv_color_tab)
        priceTabLayout = rootView.findViewById(R.id.ll_sample_tab_price)
        sortTabLayout = rootView.findViewById(R.id.ll_sample_tab_sort)
        colorTabLayout = rootView.findViewById(R.id.ll_sample_tab_color)
        filterParentLayout = rootView.findViewById(R.id.rl_filter_grid_list_parent)
        drawCatLayout = rootView.findViewById(R.id.ll_sample_draw_cat)
        designArrow = rootView.findViewById(R.id.iv_light_design_arrow)
        comprehensiveArrow = rootView.findViewById(R.id.iv_filter_arrow_comprehensive)
        colorArrow = rootView.findViewById(R.id.iv_filter_arrow_color)
        colorFilterText = rootView.findViewById(R.id.tv_sample_filter_color)
        emptyLayout = rootView.findViewById(R.id.search_sample_empty_layout)
        feedBackLayout = rootView.findViewById(R.id.ll_feed_back)
        customServeText = rootView.findViewById(R.id.tv_custom_made_serve)
    }

    override fun setListener() {
        // Locking the drawer closed stops edge swipes from opening it, so it opens only through
        // openDrawer in onClick.
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        drawerLayout?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            // While the drawer is open, the flag is set and false is passed to the activity's
            // setTouchEnabled; closing the drawer reverses both.
            override fun onDrawerOpened(drawerView: View) {
                drawerOpen = true
                mActivity.setTouchEnabled(false)
            }

            override fun onDrawerClosed(drawerView: View) {
                drawerOpen = false
                mActivity.setTouchEnabled(true)
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })
        // Any touch on the result list hides the keyboard. Returning false lets the list still
        // handle the touch normally.
        dataRecyclerView?.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        // Sort positions 0, 1 and 2 map to sortMode 1, 2 and 3, and any other position maps to 1.
        // The panel then closes, the tab text takes the chosen label, and the search restarts from
        // page 1.
        sortRecyclerView?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?,
                                           position: Int) {
                sortAdapter?.setSelectedPosition(position)
                hideAllFilters()
                sortTextView?.text = sortTexts?.get(position)
                when (position) {
                    0 -> {
                        sortMode = 1
                    }
                    1 -> {
                        sortMode = 2
                    }
                    2 -> {
                        sortMode = 3
                    }
                    else -> {
                        sortMode = 1
                    }
                }
                sortSelected = true
                reloadSamples()
            }
        })
        // Selecting a color updates the tab swatch and restarts the search with that color's name.
        // Position 0 is the transparent entry whose name is empty, so it hides the swatch and
        // clears the color filter.
        colorGridView?.onItemClickListener =
                AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                    colorAdapter?.setSelectedIndex(position)
                    hideAllFilters()
                    if (position == 0) {
                        colorTabImage?.visibility = View.GONE
                    } else if (position == colorIds.size - 1) {
                        // The last entry is white, so the swatch shows a stroked outline icon
                        // instead of the plain color.
                        colorTabImage?.visibility = View.VISIBLE
                        colorTabImage?.setImageResource(R.drawable.ic_rectangle_white_add_stroke)
                    } else {
                        colorTabImage?.visibility = View.VISIBLE
                        colorTabImage?.setImageResource(colorIds[position])
                    }
                    colorFilter = colorNames[colorIds[position]]!!
                    sortSelected = true
                    showLoading()
                    reloadSamples()
                }
        // Price selection sets both the tab label and the request codes. The "全部" entry puts the
        // label back to "价格", while every other entry shows its own key.
        priceRecyclerView?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?,
                                           position: Int) {
                priceAdapter?.setSelectedPosition(position)
                if ("全部" == priceRanges[position].cKey) {
                    priceTextView?.text = "价格"
                } else {
                    priceTextView?.text = priceRanges[position].cKey
                }
                // For "会员免费" the stored cValue "8" is not sent; the request uses priceValue "0a"
                // plus filterType 0x8 instead. Every other entry sends its own cValue with
                // filterType 0.
                if ("会员免费" == priceRanges[position].cKey) {
                    priceValue = "0a"
                    filterType = 0x8
                } else {
                    priceValue = priceRanges[position].cValue
                    filterType = 0x0
                }
                hideAllFilters()
                showLoading()
                reloadSamples()
            }
        })
        feedBackLayout?.setOnClickListener(this)
        priceTabLayout?.setOnClickListener(this)
        sortTabLayout?.setOnClickListener(this)
        colorTabLayout?.setOnClickListener(this)
        filterParentLayout?.setOnClickListener(this)
        drawCatLayout?.setOnClickListener(this)
        resetView?.setOnClickListener(this)
        confirmView?.setOnClickListener(this)
        feedBackLayout?.setOnClickListener(this)
        feedbackView?.setOnClickListener(this)
        loginPcView?.setOnClickListener(this)
        loginPc1View?.setOnClickListener(this)
        customServeText?.setOnClickListener(this)
        // When hasMore is true and the list comes to rest after more than four itemWidth units of
        // scroll, hasMore is cleared and the feedback bar is hidden. This can happen at most once
        // per first-page load.
        dataRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (hasMore == true) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val offset = dataRecyclerView?.computeVerticalScrollOffset()
                        if (offset != null && offset > itemWidth * 4) {
                            hasMore = false
                            feedBackLayout?.visibility = View.GONE
                        }
                    }
                }
            }
        })
    }

    /**
     * The header and footer are inflated before sampleAdapter is created, because addHeaderView
     * and addFooterView take the views built by initHeaderPrompt and initRecommendFooter. The
     * recommendation list inside the footer gets its adapter last.
     */
    override fun initData() {
        folderView?.setRowsDatas(null)
        // The category always starts at the first-level id from SampleCategoryIds, and
        // resetFilters restores the same value.
        categoryId = SampleCategoryIds.FIRST_LEVEL_LD.categoryId
        EventBus.getDefault().register(this)
        // Uses two vertical columns with GAP_HANDLING_NONE, so items are not shifted to fill gaps
        // while scrolling.
        staggeredLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        staggeredLayoutManager?.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        val spaceItemDecoration = SpaceItemDecoration(0, ViewUtils.dpToPx(6), true, true)
        dataRecyclerView?.addItemDecoration(spaceItemDecoration)
        (dataRecyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        dataRecyclerView?.layoutManager = staggeredLayoutManager
        (dataRecyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        initFilters()
        initHeaderPrompt()
        initRecommendFooter()
        sampleAdapter = LdSearchAdapter(R.layout.rv_item_sample, mActivity, this, samples, 1)
        recommendAdapter =
                LdSearchAdapter(R.layout.rv_item_sample, mActivity, this, recommendSamples, 2)
        sampleAdapter?.addHeaderView(headerView)
        sampleAdapter?.addFooterView(footerView)
        dataRecyclerView?.setAdapter(sampleAdapter)
        recommendRecyclerView?.adapter = recommendAdapter
    }

    /**
     * isFastClick debounces every click here, so repeated taps within its window are dropped
     * before any branch runs.
     */
    override fun onClick(clickView: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }
        if (clickView?.id == R.id.ll_sample_draw_cat) {
            hideAllFilters()
            // Toggles the category drawer. An open drawer closes; otherwise the app bar is
            // collapsed when the activity implements DrawerOpenCallback, and the drawer opens from
            // the right edge.
            if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
                drawerLayout?.closeDrawers()
            } else {
                if (mActivity is DrawerOpenCallback) {
                    (mActivity as DrawerOpenCallback).collapseAppBar()
                }
                drawerLayout?.openDrawer(Gravity.RIGHT)
            }
        } else if (clickView?.id == R.id.tv_reset) {
            //重置
            folderView?.reset()
        } else if (clickView?.id == R.id.tv_confirm) {
            //确定
            if (folderView == null) {
                return
            }
            // confirm() returns the category filter string from the folder view. The drawer then
            // closes and the search restarts from page 1 with that filter.
            catFilter = folderView!!.confirm()
            drawerLayout?.closeDrawers()
            reloadSamples()
        } else if (clickView?.id == R.id.ll_sample_tab_price) {
            //菜单价格
            hideKeyboard()
            // Each tab toggles its panel, with the tab text's selected state marking the panel as
            // open. Tapping an open tab closes all panels, and tapping a closed one switches to
            // its panel.
            if (priceTextView?.isSelected == true) {
                hideAllFilters()
            } else {
                showPriceTab()
            }
        } else if (clickView?.id == R.id.ll_sample_tab_sort) {
            //菜单默认排序
            hideKeyboard()
            if (sortTextView?.isSelected == true) {
                hideAllFilters()
            } else {
                showSortTab()
            }
        } else if (clickView?.id == R.id.ll_sample_tab_color) {
            //菜单颜色
            hideKeyboard()
            if (colorFilterText?.isSelected == true) {
                hideAllFilters()
            } else {
                showColorTab()
            }
        } else if (clickView?.id == R.id.rl_filter_grid_list_parent) {
            // Tapping the area around the panels closes them.
            hideAllFilters()
        } else if (clickView?.id == R.id.ll_feed_back || clickView?.id == R.id.tv_feedback) {
            // The feedback bar and the footer's feedback text both open the same template feedback
            // screen.
            SampleNavigator.openTemplateFeedback()
        } else if (clickView?.id == R.id.tv_login_pc || clickView?.id == R.id.tv_login_pc1) {
            SampleNavigator.openWebPage()
        } else if (clickView?.id == R.id.tv_custom_made_serve) {
            SampleNavigator.share(requireContext())
        }
    }

    /**
     * Unregisters before the base teardown, balancing the registration in initData.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread for each CouponRefreshEvent and only redraws the stored count; a
     * null event does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberInfoLoaded(event: CouponRefreshEvent?) {
        event?.run {
            refreshResultCount()
        }
    }

    /**
     * The header is built once here and attached to sampleAdapter; showResultCount and showSamples
     * toggle its visibility.
     */
    private fun initHeaderPrompt() {
        headerView = ViewUtils.inflate(R.layout.header_search_prompt_upgrade_ld)
        findCountTextView = headerView?.findViewById(R.id.tv_find_count)
    }

    /**
     * A null count leaves both the header and the stored count unchanged. Otherwise the header is
     * shown and redrawn.
     */
    private fun showResultCount(resultCount: String?) {
        if (resultCount != null) {
            this.resultCount = resultCount
            headerView?.visibility = View.VISIBLE
            refreshResultCount()
        }
    }

    /**
     * Builds the count line from HTML font tags; with resultCount "128" it reads 为您找到 128 个模板, in
     * grey and dark grey. Each redraw also clears the compound drawables and makes the header
     * non-clickable.
     */
    private fun refreshResultCount() {
        headerView?.isClickable = false
        findCountTextView?.text = Html.fromHtml(
            String.format(
                "<font color='#999999' size='14'>为您找到</font>" +
                        "<font color='#333333' size='14'> %s </font><font color='#999999' size='14'>个模板</font>",
                resultCount
            )
        )

        findCountTextView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * The footer starts hidden, and showSamples shows it only when the first page has no results.
     * Its recommendation list uses its own two-column staggered layout with change animations off.
     */
    private fun initRecommendFooter() {
        footerView = ViewUtils.inflate(R.layout.footer_ld_search)
        hintRecommendTextView = footerView?.findViewById(R.id.tv_hint_recommend)
        recommendWordTextView = footerView?.findViewById(R.id.tv_click_recommend_word)
        hintCenterTextView = footerView?.findViewById(R.id.tv_hint_recommend_center)
        noResultHintView = footerView?.findViewById(R.id.ll_no_result_hint)
        noEnoughResultHintView = footerView?.findViewById(R.id.ll_no_enough_result_hint)
        feedbackView = footerView?.findViewById(R.id.tv_feedback)
        loginPcView = footerView?.findViewById(R.id.tv_login_pc)
        loginPc1View = footerView?.findViewById(R.id.tv_login_pc1)
        youCanTryLayout = footerView?.findViewById(R.id.ll_you_can_try)
        recommendRecyclerView = footerView?.findViewById(R.id.rv_recommend)
        recommendLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recommendRecyclerView?.layoutManager = recommendLayoutManager
        (recommendRecyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val spaceItemDecoration = SpaceItemDecoration(0, ViewUtils.dpToPx(6), false)
        recommendRecyclerView?.addItemDecoration(spaceItemDecoration)
        footerView?.visibility = View.GONE
    }

    /**
     * Fills the footer hint for empty or thin results. recommendWords[0] is the term quoted in the
     * message, and recommendWords[1], when present, becomes a tappable word that starts a new
     * search through openSearchWithText. All three hint containers are hidden first, so only the
     * branch below decides what shows.
     */
    private fun updateNoResultHint(
        hintType: Int,
        hintWords: List<String?>?,
        recommendWords: List<String>?
    ) {
        hintCenterTextView?.visibility = View.GONE
        noEnoughResultHintView?.visibility = View.GONE
        noResultHintView?.visibility = View.GONE
        // Type 1 uses the "results not enough" wording, which does not quote the keyword.
        // showSamples passes 2, which selects the "nothing found" wording that quotes
        // searchKeyword.
        if (hintType == 1) {
            // With no recommendation words, the whole suggestion area is hidden.
            if (recommendWords == null || recommendWords.isEmpty()) {
                youCanTryLayout?.visibility = View.GONE
                hintRecommendTextView?.visibility = View.GONE
                noEnoughResultHintView?.visibility = View.GONE
            } else {
                // Two or more words also show the try-this row with the second word. Exactly one
                // word shows only the message.
                if (recommendWords.size > 1) {
                    hintRecommendTextView?.gravity = Gravity.NO_GRAVITY
                    youCanTryLayout?.visibility = View.VISIBLE
                    hintRecommendTextView?.visibility = View.VISIBLE
                    recommendWordTextView?.text = recommendWords[1]
                    hintRecommendTextView?.text = Html.fromHtml(
                        String.format(
                            "<font color='#999999' size='14'>搜索结果不足,为你推荐\"</font>" +
                                    "<font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>",
                            recommendWords[0]
                        )
                    )
                    recommendWordTextView?.setOnClickListener { v: View? -> openSearchWithText(recommendWords[1]) }
                } else {
                    hintRecommendTextView?.gravity = Gravity.NO_GRAVITY
                    youCanTryLayout?.visibility = View.GONE
                    hintRecommendTextView?.visibility = View.VISIBLE
                    hintRecommendTextView?.text = Html.fromHtml(
                        String.format(
                            "<font color='#999999' size='14'>搜索结果不足,为你推荐\"</font>" +
                                    "<font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>",
                            recommendWords[0]
                        )
                    )
                }
            }
        } else if (recommendWords == null || recommendWords.isEmpty()) {
            // With no recommendations, only the centered message is shown; for the keyword
            // "poster" it reads 未找到"poster"相关模板.
            youCanTryLayout?.visibility = View.GONE
            hintRecommendTextView?.visibility = View.GONE
            hintCenterTextView?.visibility = View.VISIBLE
            hintCenterTextView?.text = Html.fromHtml(
                String.format(
                    "<font color='#999999' size='14'>未找到\"</font>" +
                            "<font color='#333333' size='14'>%s</font>" +
                            "<font color='#999999' size='14'>\"相关模板</font>", searchKeyword
                )
            )
            noResultHintView?.visibility = View.GONE
        } else if (recommendWords.size > 1) {
            youCanTryLayout?.visibility = View.VISIBLE
            hintRecommendTextView?.visibility = View.VISIBLE
            hintRecommendTextView?.gravity = Gravity.NO_GRAVITY
            recommendWordTextView?.text = recommendWords[1]
            hintRecommendTextView?.text = Html.fromHtml(
                String.format(
                    "<font color='#999999' size='14'>未找到\"</font><font color='#333333' size='14'>%s</font>" +
                            "<font color='#999999' size='14'>\"相关模板,为你推荐\"</font><font color='#333333' size='14'>%s</font>" +
                            "<font color='#999999' size='14'>\"相关模板</font>", searchKeyword, recommendWords[0]
                )
            )
            recommendWordTextView?.setOnClickListener { v: View? -> openSearchWithText(recommendWords[1]) }
        } else {
            youCanTryLayout?.visibility = View.GONE
            hintRecommendTextView?.visibility = View.VISIBLE
            hintRecommendTextView?.text = Html.fromHtml(
                String.format(
                    "<font color='#999999' size='14'>未找到\"</font><font color='#333333' size='14'>%s</font>" +
                            "<font color='#999999' size='14'>\"相关模板,为你推荐\"</font><font color='#333333' size='14'>%s</font>" +
                            "<font color='#999999' size='14'>\"相关模板</font>", searchKeyword, recommendWords[0]
                )
            )
        }
    }

    /**
     * Opens the sort panel: its arrow points up, the other arrows point down, and only the sort
     * list is visible. The selected states of the three tab texts record which panel is open for
     * onClick, and the adapter's current selection is reapplied.
     */
    private fun showSortTab() {
        designArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        comprehensiveArrow?.setImageResource(R.drawable.ic_pull_up_music_filter)
        filterParentLayout?.visibility = View.VISIBLE
        sortRecyclerView?.visibility = View.VISIBLE
        priceRecyclerView?.visibility = View.GONE
        colorGridView?.visibility = View.GONE
        priceTextView?.isSelected = false
        sortTextView?.isSelected = true
        colorFilterText?.isSelected = false
        if (sortAdapter != null) {
            sortAdapter!!.setSelectedPosition(sortAdapter!!.getSelectedPosition())
        }
    }

    /**
     * Opens the color panel. The palette of 12 colors and their names is built only on the first
     * opening; later openings just refresh the adapter.
     */
    private fun showColorTab() {
        designArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        comprehensiveArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(R.drawable.ic_pull_up_music_filter)
        filterParentLayout?.visibility = View.VISIBLE
        sortRecyclerView?.visibility = View.GONE
        colorGridView?.visibility = View.VISIBLE
        priceRecyclerView?.visibility = View.GONE
        priceTextView?.isSelected = false
        sortTextView?.isSelected = false
        colorFilterText?.isSelected = true
        if (colorAdapter == null) {
            // Insertion order defines grid positions. Index 0 is transparent (no color) and the
            // last index is white, and the grid click handler treats both specially.
            colorIds.add(R.color.transparent)
            colorIds.add(R.color.c_ffa9da)
            colorIds.add(R.color.c_ff2500)
            colorIds.add(R.color.c_6635ff)
            colorIds.add(R.color.c_06a1ef)
            colorIds.add(R.color.c_8fc320)
            colorIds.add(R.color.c_019944)
            colorIds.add(R.color.c_f08300)
            colorIds.add(R.color.c_fff100)
            colorIds.add(R.color.c_000000)
            colorIds.add(R.color.c_a3afb7)
            colorIds.add(R.color.white)
            colorNames[R.color.transparent] = ""
            colorNames[R.color.c_ffa9da] = "粉色"
            colorNames[R.color.c_ff2500] = "红色"
            colorNames[R.color.c_6635ff] = "紫色"
            colorNames[R.color.c_06a1ef] = "蓝色"
            colorNames[R.color.c_8fc320] = "青色"
            colorNames[R.color.c_019944] = "绿色"
            colorNames[R.color.c_f08300] = "橙色"
            colorNames[R.color.c_fff100] = "黄色"
            colorNames[R.color.c_000000] = "黑色"
            colorNames[R.color.c_a3afb7] = "灰色"
            colorNames[R.color.white] = "白色"
            colorAdapter =
                ColorFilterAdapter(mActivity, colorIds, R.layout.search_item_color_filter_new)
            colorGridView?.adapter = colorAdapter
        } else {
            colorAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Opens the price panel with the same arrow and selected-state bookkeeping as the other
     * panels, leaving the price adapter's selection as it is.
     */
    private fun showPriceTab() {
        designArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        comprehensiveArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        filterParentLayout?.visibility = View.VISIBLE
        priceRecyclerView?.visibility = View.VISIBLE
        sortRecyclerView?.visibility = View.GONE
        colorGridView?.visibility = View.GONE
        priceTextView?.isSelected = true
        sortTextView?.isSelected = false
        colorFilterText?.isSelected = false
    }

    /**
     * Closes every panel and resets the arrows and tab selected states. It does nothing until the
     * price and sort tab layouts have been bound.
     */
    private fun hideAllFilters() {
        if (priceTabLayout == null || sortTabLayout == null) {
            return
        }
        colorArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        comprehensiveArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        designArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        filterParentLayout?.visibility = View.GONE
        priceTextView?.isSelected = false
        sortTextView?.isSelected = false
        colorFilterText?.isSelected = false
    }

    /**
     * Hides the soft keyboard only when the input method is active and the activity has a focused
     * view, using that view's window token.
     */
    private fun hideKeyboard() {
        val inputManager = ViewUtils.getAppContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager?
        if (inputManager != null && inputManager.isActive && mActivity.currentFocus != null) {
            val localView = mActivity.currentFocus!!
            inputManager.hideSoftInputFromWindow(
                localView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Creates the price and sort adapters only once. It then marks the price entry matching
     * priceValue and the sort entry matching sortMode.
     */
    private fun initFilters() {
        initPriceRanges()
        val sortConditions = ViewUtils.getStringArray(R.array.sort_condition)
        sortTexts = listOf(*sortConditions)
        if (priceAdapter == null) {
            priceAdapter = SearchPriceAdapter(R.layout.search_item_price_filter_new, priceRanges)
            // The three price entries sit in a three-column grid, which makes a single row.
            priceRecyclerView?.layoutManager = GridLayoutManager(mActivity, 3)
            priceRecyclerView?.adapter = priceAdapter
        }
        if (sortAdapter == null) {
            sortAdapter = SearchSortAdapter(R.layout.search_item_new_sort_filter, sortTexts)
            val sortLayoutManager = LinearLayoutManager(mActivity)
            sortLayoutManager.orientation = LinearLayoutManager.VERTICAL
            sortRecyclerView?.layoutManager = sortLayoutManager
            sortRecyclerView?.adapter = sortAdapter
        }
        // "0a" and "0a0" map straight to positions 0 and 1. Any other value is looked up by
        // cValue, and if nothing matches, no selection is set.
        if ("0a" == priceValue) {
            priceAdapter?.setSelectedPosition(0)
        } else if ("0a0" == priceValue) {
            priceAdapter?.setSelectedPosition(1)
        } else {
            for (i in priceRanges.indices) {
                if (priceValue == priceRanges[i].getcValue()) {
                    priceAdapter?.setSelectedPosition(i)
                }
            }
        }
        updateSortText()
    }

    /**
     * Rebuilds the three price entries in a fixed order, clearing the list first so repeated calls
     * do not duplicate them. The selection code and resetFilters rely on these positions 0, 1 and
     * 2.
     */
    private fun initPriceRanges() {
        val rangeAll = PriceRange()
        rangeAll.setcKey("全部")
        rangeAll.setcValue("0a")
        val rangeFree = PriceRange()
        rangeFree.setcKey("免费")
        rangeFree.setcValue("0a0")
        val rangeMember = PriceRange()
        rangeMember.setcKey("会员免费")
        rangeMember.setcValue("8")
        priceRanges.clear()
        priceRanges.add(rangeAll)
        priceRanges.add(rangeFree)
        priceRanges.add(rangeMember)
    }

    /**
     * Reverses the sort click mapping: sortMode 1, 2 and 3 select positions 0, 1 and 2, and any
     * other value falls back to position 0. Runs only once priceAdapter exists.
     */
    private fun updateSortText() {
        if (priceAdapter != null) {
            when (sortMode) {
                1 -> {
                    sortAdapter?.setSelectedPosition(0)
                    sortTextView?.text = sortTexts?.get(0)
                }
                2 -> {
                    sortAdapter?.setSelectedPosition(1)
                    sortTextView?.text = sortTexts?.get(1)
                }
                3 -> {
                    sortAdapter?.setSelectedPosition(2)
                    sortTextView?.text = sortTexts?.get(2)
                }
                else -> {
                    sortAdapter?.setSelectedPosition(0)
                    sortTextView?.text = sortTexts?.get(0)
                }
            }
        }
    }

    /**
     * Restores the default filter state and the matching UI selections without sending a request.
     * Results change only after a later reloadSamples.
     */
    fun resetFilters() {
        sortMode = 1
        categoryId = SampleCategoryIds.FIRST_LEVEL_LD.categoryId
        // Reset uses "0a", the first price entry, whereas the field starts at "0a0".
        priceValue = "0a"
        colorFilter = ""
        catFilter = ""
        filterType = 0
        priceTextView?.text = "价格"
        priceAdapter?.setSelectedPosition(0)
        priceAdapter?.setSelectedPosition(0)
        sortAdapter?.setSelectedPosition(0)
        colorAdapter?.setSelectedIndex(0)
        colorTabImage?.visibility = View.GONE
        sortTextView?.text = sortTexts?.get(0)
    }

    /**
     * Sends every current filter field together with pageIndex; nothing is requested while the
     * keyword is empty.
     */
    fun requestSamples() {
        if (!TextUtils.isEmpty(searchKeyword)) {
            presenter(this)
                    .searchSamples(
                        searchKeyword, priceValue, sortMode, colorFilter, filterType, pageIndex,
                        categoryId, source, catFilter
                    )
        }
    }

    /**
     * Hands the recommended word to the host's search box through SampleSearchActivity instead of
     * searching here directly.
     */
    fun openSearchWithText(text: String) {
        if (mActivity != null) {
            (mActivity as SampleSearchActivity).setSearchText(text)
        }
    }

    fun closeDrawer() {
        drawerLayout?.closeDrawers()
    }

    /**
     * Closes an open drawer, then searches only when forced or when the new keyword is not a
     * substring of the current one. For example, with the current keyword "birthday card", a new
     * "card" is skipped unless isResetFilter is true, while "wedding" triggers reloadSamples.
     */
    fun searchKeyword(keyword: String, isResetFilter: Boolean) {
        if (drawerLayout != null && drawerLayout?.isDrawerOpen(GravityCompat.END) == true) {
            drawerLayout?.closeDrawers()
        }
        if (isResetFilter || !searchKeyword.contains(keyword)) {
            searchKeyword = keyword
            reloadSamples()
        }
    }

    /**
     * Every filter change and every new keyword goes through here, so results always restart from
     * page 1.
     */
    fun reloadSamples() {
        pageIndex = 1
        requestSamples()
    }

    /**
     * With an empty keyword, pulling to refresh only resets the no-more-data state.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (!TextUtils.isEmpty(searchKeyword)) {
            reloadSamples()
        } else {
            refreshLayout.resetNoMoreData()
        }
    }

    /**
     * Requests pageIndex as left by the last showSamples, which stores the page index reported by
     * the presenter.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestSamples()
    }

    /**
     * Presenter callback for a page of results. pageIndex - 1 is treated as the page just loaded,
     * so a reported 2 means the first page: samples are cleared and the refresh finishes;
     * otherwise load-more finishes and new items are appended. The this.pageIndex field keeps the
     * requested page until the end of the method, where it takes the reported value for the next
     * onLoadMore.
     */
    override fun showSamples(
        newSamples: List<NormeTo>?,
        newRecommendSamples: List<NormeTo>?,
        hintWords: List<String?>?,
        recommendWords: List<String>?,
        catAttParentBeans: List<CatFilterBean.CatAttParentBean>?,
        totalCount: Int,
        pageIndex: Int,
        hasMore: Boolean,
        samplesStatName: String?,
        recommendStatName: String?,
        resultCount: String?
    ) {
        updateCatFilter(catAttParentBeans)
        emptyLayout?.visibility = View.GONE
        dataRecyclerView?.stopScroll()
        dismissLoading()
        val curSize = samples.size
        val newPageIndex = pageIndex - 1
        if (newPageIndex == 1) {
            samples.clear()
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }
        // When hasMore is true, loading is marked finished with no more data; when false, the
        // no-more-data state is reset and load more is re-enabled.
        if (hasMore) {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout?.resetNoMoreData()
            refreshLayout?.setEnableLoadMore(true)
        }
        if (newSamples != null) {
            samples.addAll(newSamples)
            // Only this page's samples are reported, joined as one comma-separated id string.
            reportExposure(newSamples, source, samplesStatName)
        }
        // Recommendations are replaced, not appended, on every page.
        recommendSamples.clear()
        if (newRecommendSamples != null) {
            recommendSamples.addAll(newRecommendSamples)
            reportExposure(newRecommendSamples, source, recommendStatName)
        }
        // Checks the field, which still holds the requested page, so this block runs for a reload
        // from page 1.
        if (this.pageIndex == 1) {
            if (!samples.isNullOrEmpty()) {
                // A first page with fewer than 30 items sets hasMore to false; 30 or more sets it
                // to true and so turns on the scroll check. The feedback bar is hidden either way.
                if (samples.size < 30) {
                    this.hasMore = false
                    feedBackLayout?.visibility = View.GONE
                } else {
                    this.hasMore = true
                    feedBackLayout?.visibility = View.GONE
                }
                footerView?.visibility = View.GONE
                showResultCount(resultCount)
                sampleAdapter?.notifyDataSetChanged()
                dataRecyclerView?.scrollToPosition(0)
            } else {
                // On an empty first page, the header hides and the footer shows the not-found
                // hint. When there are also no recommendations, the empty layout is shown through
                // showCatFilters.
                footerView?.visibility = View.VISIBLE
                headerView?.visibility = View.GONE
                updateNoResultHint(2, hintWords, recommendWords)
                if (newRecommendSamples != null && !newRecommendSamples.isEmpty()) {
                    recommendAdapter?.notifyDataSetChanged()
                } else {
                    recommendAdapter?.notifyDataSetChanged()
                    showCatFilters(catAttParentBeans)
                }
                sampleAdapter?.notifyDataSetChanged()
            }
        } else {
            sampleAdapter?.notifyDataSetChanged()
        }
        // Scrolls back to the top when the page just loaded was the first.
        if (newPageIndex == 1) {
            dataRecyclerView?.scrollToPosition(0)
        }
        this.pageIndex = pageIndex
        // Child click handlers are registered again on every call. A tap on an item root opens the
        // preview with that list and position, debounced by isFastClick.
        if (recommendAdapter != null) {
            recommendAdapter!!.setStatName(recommendStatName)
            recommendAdapter!!.setChildClickListener { _, _, view, i ->
                if (view.id == R.id.recommend_sample_item_root) {
                    if (ViewUtils.isFastClick()) {
                        return@setChildClickListener
                    }
                    openPreview(recommendSamples, i)
                }
            }
        }
        if (sampleAdapter != null) {
            sampleAdapter!!.setStatName(samplesStatName)
            sampleAdapter!!.setChildClickListener { _, _, view, i ->
                if (view.id == R.id.recommend_sample_item_root) {
                    if (ViewUtils.isFastClick()) {
                        return@setChildClickListener
                    }
                    openPreview(samples, i)
                }
            }
        }
    }

    /**
     * Joins the ids of the given samples with commas and reports them in a single call, so ids 5,
     * 9 and 12 become "5,9,12". Null or empty lists report nothing.
     */
    private fun reportExposure(samples: List<NormeTo>?, source: String?, statName: String?) {
        if (samples?.isNotEmpty() == true) {
            val stringBuilder = StringBuilder()
            for (i in samples.indices) {
                val sampleId = samples[i].id
                if (i == samples.size - 1) {
                    stringBuilder.append(sampleId)
                } else {
                    stringBuilder.append(sampleId).append(",")
                }
            }
            StatisticsTracker.reportTemplateExposure(stringBuilder.toString(), source, statName)
        }
    }

    /**
     * Stores the whole list in AppStateStore for the preview screen, then routes to the preview
     * with only the tapped position passed as ld_index.
     */
    private fun openPreview(samples: ArrayList<NormeTo>?, position: Int) {
        AppStateStore.instance.setLdSamples(samples)
        Navigator
                .buildPostcard("/sample/ld/preview")
                .withInt("ld_index", position)
                .navigation()
    }

    /**
     * Presenter callback for an empty result, also called from showSamples. On the first page it
     * shows the empty layout, hides the header and feedback bar, and clears the list; on later
     * pages it only ends paging with no more data.
     */
    override fun showCatFilters(catAttParentBeans: List<CatFilterBean.CatAttParentBean>?) {
        updateCatFilter(catAttParentBeans)
        dismissLoading()
        if (pageIndex == 1) {
            hasMore = false
            feedBackLayout?.visibility = View.GONE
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
     * While the drawer is closed, the pager is allowed to intercept touches again. While the
     * drawer is open, the call does nothing.
     */
    fun disallowInterceptViewPager(viewPager: ViewPager) {
        if (!drawerOpen) {
            viewPager.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * A null or empty category list shows the drawer's empty layout. Otherwise the folder view
     * gets the new rows and the empty layout is hidden.
     */
    private fun updateCatFilter(
        catAttParentBeans: List<CatFilterBean.CatAttParentBean>?
    ) {
        if (catAttParentBeans == null || catAttParentBeans.isEmpty()) {
            catEmptyLayout?.visibility = View.VISIBLE
        } else {
            catEmptyLayout?.visibility = View.GONE
            folderView?.setRowsDatas(catAttParentBeans)
        }
    }
}
