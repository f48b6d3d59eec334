/*
 * Shows video template search results in a two-column staggered grid with pull-to-refresh and
 * load-more, plus four filter tabs (sort, price, color, layout) and a drawer of tag rows. search
 * and requestData send the keyword and the current filter fields to SearchPresenter, which answers
 * through showSearchResult or showEmptyResult; those fill videoList and recommendVideoList and
 * switch the header, footer and empty layouts. Each filter click updates its field and calls
 * refreshData, which resets pageNum to 1 before requesting. After each result, pageNum is set to
 * the pageTotal it reports. EventBus registration in initData is paired with unregistration in
 * onDestroy.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.video

import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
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
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.filter.ColorFilterAdapter
import cn.talbenia.eqxiu.lib.common.filter.LayoutFilterAdapter
import cn.talbenia.eqxiu.lib.common.filter.SearchSortAdapter
import cn.talbenia.eqxiu.lib.common.statistic.click.StatisticsRecyclerViewItemClick
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.widget.wrapper.MultipleRowsFolderParentView
import cn.talbenia.eqxiu.module.sample.R
import cn.talbenia.eqxiu.module.sample.samplesearch.DrawerOpenCallback
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleNavigator
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleSearchActivity
import cn.talbenia.eqxiu.module.sample.video.VideoSampleAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import state.CouponRefreshEvent

import app.refresh.RefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.router.RouterUtils

import app.search.SearchPresenter
import search.SearchView

import app.config2.AppStateStore

import app.util.KeyboardUtils
import util.StringUtils
import app.util.ViewUtils

/**
 * 视频搜索结果fragment
 */
class VideoSearchFragment : BaseFragment<SearchPresenter>(), SearchView, com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener, View.OnClickListener {

    /**
     * Height in pixels of the screen minus 147dp and the status bar. The scroll listener uses four
     * times this value as the scroll distance past which the feedback bar is hidden. Example:
     * 2000px screen, 3x density (147dp = 441px), 75px status bar gives 1484, so the threshold is
     * 5936px.
     */
    var contentWidth: Int = ViewUtils.getScreenHeight() - ViewUtils.dip2px(147) - ViewUtils.getStatusBarHeight()
        private set

    private var sortTab: LinearLayout? = null
    private var priceTab: LinearLayout? = null
    private var colorTab: LinearLayout? = null
    private var drawerLayout: DrawerLayout? = null
    var sampleRecycler: RecyclerView? = null
        private set

    var gridLayoutManager: StaggeredGridLayoutManager? = null
        private set

    private var sortRecycler: RecyclerView? = null
    private var colorGrid: GridView? = null
    private var priceRecycler: RecyclerView? = null
    private var priceArrow: ImageView? = null
    private var comprehensiveArrow: ImageView? = null
    private var colorArrow: ImageView? = null
    private var filterParent: RelativeLayout? = null
    private var noResultLayout: View? = null
    private var noEnoughResultLayout: View? = null
    private var feedbackView: View? = null
    var sortAdapter: SearchSortAdapter? = null
        private set
    var sortList: List<String>? = null
        private set
    private var colorName: String = ""
    /**
     * Despite its name, this holds the sort choice and not the paging position: sort rows 0, 1 and
     * 2 map to values 1, 2 and 3, and updateSortText maps them back. It is sent to the presenter
     * next to pageNum.
     */
    private var page = 1
    /**
     * Replaced in initData by the first-level video category id before any request is made.
     */
    private var categoryId: Long = 896619L
    /**
     * Layout filter code taken from the id of the clicked catList entry: "-1", "0" or "1". "-1" is
     * the "all" entry and is also what resetFilters restores.
     */
    private var categoryCode: String = "-1"
    private var sortCode: String = "0a0"
    /**
     * Page number sent with the next request. refreshData resets it to 1, and showSearchResult
     * sets it to the returned pageTotal. It is also read to tell a first-page answer from a
     * load-more answer.
     */
    private var pageNum = 1
    var sourceKeyword: String? = null
        private set
    var searchKeyword: String? = null
        private set
    var videoList: MutableList<VideoSample> = ArrayList()
        private set
    var recommendVideoList: MutableList<VideoSample> = ArrayList()
        private set
    private var footerView: View? = null
    private var headerView: View? = null
    private var recommendAdapter: VideoSampleAdapter? = null
    private var recommendRecycler: RecyclerView? = null
    private var multiRowsView: MultipleRowsFolderParentView? = null
    private var emptyCatLayout: LinearLayout? = null
    private var footerLayoutManager: StaggeredGridLayoutManager? = null

    private var catRecycler: RecyclerView? = null
    var catList: MutableList<MallCategoryBean> = ArrayList()
        private set
    private var tryLayout: LinearLayout? = null
    private var recommendHintText: TextView? = null
    private var emptyHintText: TextView? = null
    private var resetView: TextView? = null
    private var confirmView: TextView? = null
    private var loginPcView: View? = null
    private var loginPc1View: View? = null
    private var recommendWordText: TextView? = null
    private var headerCountText: TextView? = null
    private var foundKeyword: String? = null
    /**
     * Set by the drawer listener. setPagerIntercept reads it to decide whether the parent pager
     * may intercept touches again.
     */
    var drawerOpened = false
    private var reloadFlag = false
    private var sampleType = "video"
    private var selectedTags = ""
    var spanCount = 2
        private set
    /**
     * True after a first page that holds at least 30 results. The scroll listener clears it once
     * the list has scrolled far enough, so that check runs at most once per search.
     */
    var hasMore: Boolean? = false

    private var videoAdapter: VideoSampleAdapter? = null
    var filterAdapter: LayoutFilterAdapter? = null
        private set
    private var colorAdapter: ColorFilterAdapter? = null
    var sortText2: TextView? = null
        private set
    private var priceText: TextView? = null
    private var colorText: TextView? = null
    var lightDesignText: TextView? = null
        private set
    private var lightDesignArrow: ImageView? = null
    private var filterIndex = 0
    private var lightDesignCatTab: LinearLayout? = null
    private var drawCatTab: LinearLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var colorTabIcon: RoundImageView? = null
    var feedbackLayout: LinearLayout? = null
        private set
    /**
     * Maps each color resource in colorIds to the name sent as colorName. Both are filled together
     * the first time the color tab opens, so every id in colorIds has an entry here.
     */
    private val colorNames: HashMap<Int, String> = HashMap()
    private val colorIds: ArrayList<Int> = ArrayList()
    /**
     * Starts as an empty string, not null, so search's duplicate check compares against "" on the
     * first call, and requestData sends nothing until a keyword is set.
     */
    private var keyword: String? = ""
    private var customMadeText: TextView? = null
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Opens the layout-category panel and shows only catRecycler, with an up arrow on this tab and
     * down arrows on the others. The selected flag on lightDesignText is what onClick later reads
     * to decide whether the next tap closes the panel.
     */
    private fun showCategoryTab() {
        priceArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        comprehensiveArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        lightDesignArrow?.setImageResource(R.drawable.ic_pull_up_music_filter)
        filterParent?.visibility = View.VISIBLE
        sortRecycler?.visibility = View.GONE
        priceRecycler?.visibility = View.GONE
        colorGrid?.visibility = View.GONE
        catRecycler?.visibility = View.VISIBLE
        priceText?.isSelected = false
        sortText2?.isSelected = false
        colorText?.isSelected = false
        lightDesignText?.isSelected = true
        // On the first open, the adapter is built with its fixed entries. On later opens, the
        // current selection is applied again so the highlight is redrawn.
        if (filterAdapter != null) {
            filterAdapter?.let { it.setSelectedPosition(it.getSelectedPosition()) }
        } else {
            initCatAdapter()
        }
    }

    /**
     * Fills the "found N templates" HTML line in the header, putting foundKeyword into the %s
     * slot, and removes any compound drawables from the text view. The header is also made not
     * clickable.
     */
    private fun updateFoundCountText() {
        headerView?.isClickable = false
        val hintFormat = "<font color='#999999' size='14'>为您找到</font><font color='#333333' size='14'> %s </font><font color='#999999' size='14'>个模板</font>"
        headerCountText?.text = Html.fromHtml(String.format(hintFormat, foundKeyword))
        headerCountText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Runs on the main thread for every CouponRefreshEvent and redraws the count text with the
     * last stored foundKeyword. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberInfoLoaded(event: CouponRefreshEvent?) {
        event?.let { updateFoundCountText() }
    }

    /**
     * Joins the ids of the given samples with commas and no trailing comma, then reports one
     * exposure event. Example: ids 11, 12, 13 give "11,12,13". An empty list reports nothing.
     */
    private fun recordSampleIds(videoList: List<VideoSample>, type: String, searchId: String?) {
        if (videoList.isNotEmpty()) {
            val sb = StringBuilder()
            videoList.indices.forEach {
                val id = videoList[it].id
                if (it == videoList.size - 1) {
                    sb.append(id)
                } else {
                    sb.append(id).append(",")
                }
            }
            StatisticsTracker.reportTemplateExposure(sb.toString(), type, searchId)
        }
    }

    /**
     * Inflates the header that holds the result count. It must run before initData adds it to
     * videoAdapter.
     */
    private fun initHeaderView() {
        headerView = ViewUtils.inflate(R.layout.header_search_prompt_upgrade_ld)
        headerCountText = headerView?.findViewById(R.id.tv_find_count)
    }

    /**
     * Loads the sort labels from resources and builds the sort list adapter once. updateSortText
     * then syncs the selected row and the tab label with the current page value.
     */
    private fun initSortFilter() {
        sortList = ViewUtils.getStringArray(R.array.sort_condition).toList()
        if (sortAdapter == null) {
            sortAdapter = SearchSortAdapter(R.layout.search_item_new_sort_filter, sortList)
            val manager = LinearLayoutManager(mActivity)
            manager.orientation = LinearLayoutManager.VERTICAL
            sortRecycler?.layoutManager = manager
            sortRecycler?.adapter = sortAdapter
        }
        updateSortText()
    }

    /**
     * Opens the color panel the same way the other tabs open theirs, showing only colorGrid.
     */
    private fun showColorFilter() {
        priceArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        comprehensiveArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        lightDesignArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(R.drawable.ic_pull_up_music_filter)
        filterParent?.visibility = View.VISIBLE
        sortRecycler?.visibility = View.GONE
        colorGrid?.visibility = View.VISIBLE
        priceRecycler?.visibility = View.GONE
        catRecycler?.visibility = View.GONE
        priceText?.isSelected = false
        sortText2?.isSelected = false
        colorText?.isSelected = true
        lightDesignText?.isSelected = false
        // First open: colorIds and colorNames are filled in the same order the grid shows them.
        // Index 0 is transparent with an empty name, which means no color filter. The last index
        // is white. Later opens only redraw the grid.
        if (colorAdapter == null) {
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

            colorAdapter = ColorFilterAdapter(mActivity, colorIds, R.layout.search_item_color_filter_new)
            colorGrid?.adapter = colorAdapter
        } else {
            colorAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Closes whichever filter panel is open and clears every tab's selected state, so the next tap
     * on any tab opens its panel. It does nothing until bindViews has found the sort and price
     * tabs.
     */
    private fun hideAllFilters() {
        if (sortTab == null || priceTab == null) {
            return
        }
        priceArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        comprehensiveArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        lightDesignArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        filterParent?.visibility = View.GONE
        priceText?.isSelected = false
        sortText2?.isSelected = false
        colorText?.isSelected = false
        lightDesignText?.isSelected = false
    }

    /**
     * With a non-empty list, the drawer rows are refilled from the result. With a null or empty
     * list, the empty-category hint is shown and the rows keep their earlier data.
     */
    private fun updateCatFilter(catAttParentList: List<CatFilterBean.CatAttParentBean>?) {
        if (catAttParentList != null && catAttParentList.isNotEmpty()) {
            emptyCatLayout?.visibility = View.GONE
            multiRowsView?.setRowsDatas(catAttParentList)
        } else {
            emptyCatLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the price panel, showing only priceRecycler and marking the price tab selected. No
     * adapter is built here.
     */
    private fun showPriceFilter() {
        colorArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        comprehensiveArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        priceArrow?.setImageResource(R.drawable.ic_pull_up_music_filter)
        lightDesignArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        filterParent?.visibility = View.VISIBLE
        priceRecycler?.visibility = View.VISIBLE
        sortRecycler?.visibility = View.GONE
        colorGrid?.visibility = View.GONE
        catRecycler?.visibility = View.GONE
        priceText?.isSelected = true
        sortText2?.isSelected = false
        lightDesignText?.isSelected = false
        colorText?.isSelected = false
    }

    /**
     * Opens the sort panel and applies the current selection again, so the highlighted row matches
     * the tab label.
     */
    private fun showSortFilter() {
        priceArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        lightDesignArrow?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        comprehensiveArrow?.setImageResource(R.drawable.ic_pull_up_music_filter)
        filterParent?.visibility = View.VISIBLE
        sortRecycler?.visibility = View.VISIBLE
        priceRecycler?.visibility = View.GONE
        colorGrid?.visibility = View.GONE
        catRecycler?.visibility = View.GONE
        priceText?.isSelected = false
        sortText2?.isSelected = true
        colorText?.isSelected = false
        lightDesignText?.isSelected = false
        sortAdapter?.let { it.setSelectedPosition(it.getSelectedPosition()) }
    }

    /**
     * Maps page back to a sort row: 1, 2 and 3 pick rows 0, 1 and 2, and any other value picks row
     * 0. sortList must hold at least three labels. It does nothing before the sort adapter exists.
     */
    private fun updateSortText() {
        if (sortAdapter == null) {
            return
        }
        when (page) {
            1 -> {
                sortAdapter?.setSelectedPosition(0)
                sortText2?.text = sortList?.get(0)
            }
            2 -> {
                sortAdapter?.setSelectedPosition(1)
                sortText2?.text = sortList?.get(1)
            }
            3 -> {
                sortAdapter?.setSelectedPosition(2)
                sortText2?.text = sortList?.get(2)
            }
            else -> {
                sortAdapter?.setSelectedPosition(0)
                sortText2?.text = sortList?.get(0)
            }
        }
    }

    /**
     * Fills the footer hint shown when a first page comes back empty. All three hint blocks are
     * hidden first, so only the branch taken decides what is visible. recommendList[0] is the word
     * named in the hint text, and recommendList[1], when present, becomes a tappable word that
     * starts a new search.
     */
    private fun updateNoResultHint(noResultHintType: Int, similarWordList: List<String>?, recommendList: List<String>?) {
        emptyHintText?.visibility = View.GONE
        noEnoughResultLayout?.visibility = View.GONE
        noResultLayout?.visibility = View.GONE
        if (noResultHintType == 1) {
            //搜索结果数量不足
            if (recommendList.isNullOrEmpty()) {
                tryLayout?.visibility = View.GONE
                recommendHintText?.visibility = View.GONE
                noEnoughResultLayout?.visibility = View.GONE
            } else if (recommendList.size > 1) {
                recommendHintText?.gravity = Gravity.NO_GRAVITY
                tryLayout?.visibility = View.VISIBLE
                recommendHintText?.visibility = View.VISIBLE
                recommendWordText?.text = recommendList[1]
                val hintFormat =
                    "<font color='#999999' size='14'>搜索结果不足,为你推荐\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>"
                recommendHintText?.text = Html.fromHtml(String.format(hintFormat, recommendList[0]))
                recommendWordText?.setOnClickListener { jumpToSearch(recommendList[1]) }
            } else {
                recommendHintText?.gravity = Gravity.NO_GRAVITY
                tryLayout?.visibility = View.GONE
                recommendHintText?.visibility = View.VISIBLE
                val hintFormat =
                    "<font color='#999999' size='14'>搜索结果不足,为你推荐\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>"
                recommendHintText?.text = Html.fromHtml(String.format(hintFormat, recommendList[0]))
            }
        } else {
            // Any other type is the "nothing found" wording. With no recommendations, only the
            // centered text naming the current keyword is shown.
            if (recommendList.isNullOrEmpty()) {
                tryLayout?.visibility = View.GONE
                recommendHintText?.visibility = View.GONE
                emptyHintText?.visibility = View.VISIBLE
                val hintFormat =
                    "<font color='#999999' size='14'>未找到\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>"
                emptyHintText?.text = Html.fromHtml(String.format(hintFormat, keyword))
                noResultLayout?.visibility = View.GONE
            } else {
                // Two or more recommendations show both the hint and the tappable second word.
                // With exactly one, the try-this row stays hidden and only the hint is shown.
                if (recommendList.size > 1) {
                    tryLayout?.visibility = View.VISIBLE
                    recommendHintText?.visibility = View.VISIBLE
                    recommendHintText?.gravity = Gravity.NO_GRAVITY
                    recommendWordText?.text = recommendList[1]
                    val hintFormat =
                        "<font color='#999999' size='14'>未找到\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板,为你推荐\"</font>" +
                                "<font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>"
                    recommendHintText?.text =
                        Html.fromHtml(String.format(hintFormat, keyword, recommendList[0]))
                    recommendWordText?.setOnClickListener { jumpToSearch(recommendList[1]) }
                } else {
                    tryLayout?.visibility = View.GONE
                    recommendHintText?.visibility = View.VISIBLE
                    val hintFormat =
                        "<font color='#999999' size='14'>未找到\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板,为你推荐\"</font>" +
                                "<font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>"
                    recommendHintText?.text =
                        Html.fromHtml(String.format(hintFormat, keyword, recommendList[0]))
                }
            }
        }
    }

    /**
     * Builds the footer that holds the no-result hints and the recommendation grid. The footer
     * starts hidden and only appears when a first page has no results. The cast of rv_recommend's
     * item animator means the layout must contain that view, or inflation fails here. Change
     * animations are turned off so partial updates do not cross-fade.
     */
    private fun initFooterView() {
        footerView = ViewUtils.inflate(R.layout.footer_video_search)
        recommendHintText = footerView?.findViewById(R.id.tv_hint_recommend)
        emptyHintText = footerView?.findViewById(R.id.tv_hint_recommend_center)
        noResultLayout = footerView?.findViewById(R.id.ll_no_result_hint)
        noEnoughResultLayout = footerView?.findViewById(R.id.ll_no_enough_result_hint)
        feedbackView = footerView?.findViewById(R.id.tv_feedback)
        loginPcView = footerView?.findViewById(R.id.tv_login_pc)
        loginPc1View = footerView?.findViewById(R.id.tv_login_pc1)
        tryLayout = footerView?.findViewById(R.id.ll_you_can_try)
        recommendWordText = footerView?.findViewById(R.id.tv_click_recommend_word)
        recommendRecycler = footerView?.findViewById(R.id.rv_recommend)
        footerLayoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        recommendRecycler?.layoutManager = footerLayoutManager
        val itemDecoration = SpaceItemDecoration(0, ViewUtils.dip2px(6), false)
        recommendRecycler?.addItemDecoration(itemDecoration)
        (recommendRecycler?.itemAnimator as (SimpleItemAnimator)).supportsChangeAnimations = false
        footerView?.visibility = View.GONE
    }

    /**
     * Rebuilds catList from three fixed entries; their ids become categoryCode when clicked. The
     * adapter is created once on catRecycler. Later calls refill the same list instance and notify
     * the adapter that already holds it.
     */
    private fun initCatAdapter() {
        catList.clear()
        val mallCategoryBean = MallCategoryBean("-1", "全部")
        catList.add(mallCategoryBean)
        val mallCategoryBean1 = MallCategoryBean("0", "横版")
        catList.add(mallCategoryBean1)
        val mallCategoryBean2 = MallCategoryBean("1", "竖版")
        catList.add(mallCategoryBean2)
        if (filterAdapter == null) {
            val manager = LinearLayoutManager(mActivity)
            manager.orientation = LinearLayoutManager.VERTICAL
            catRecycler?.layoutManager = manager
            filterAdapter = LayoutFilterAdapter(R.layout.search_item_new_sort_filter, catList)
            catRecycler?.adapter = filterAdapter
        } else {
            filterAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Passes the word to the host activity's search box. The host must be a SampleSearchActivity,
     * or the cast throws.
     */
    fun jumpToSearch(keyword: String) {
        mActivity?.let {
            (it as SampleSearchActivity).setSearchText(keyword)
        }
    }

    /**
     * On a first page, results are cleared, the empty layout is shown, the header and feedback bar
     * are hidden, and the refresh is finished. On a later page, load-more is finished in the
     * no-more-data state instead. The drawer rows are updated in both cases.
     */
    override fun showEmptyResult(catAttParentList: List<CatFilterBean.CatAttParentBean>?) {
        updateCatFilter(catAttParentList)
        dismissLoading()
        if (pageNum == 1) {
            hasMore = false
            feedbackLayout?.visibility = View.GONE
            emptyLayout?.visibility = View.VISIBLE
            headerView?.visibility = View.GONE
            videoList.clear()
            refreshLayout?.finishRefresh()
            videoAdapter?.notifyDataSetChanged()
        } else {
            emptyLayout?.visibility = View.GONE
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    override fun getRootView(): Int {
        return R.layout.fragment_video_search
    }

    /**
     * Binds every view field from the fragment layout. initData, setListener and the filter
     * methods reach these fields through safe calls, so an id missing from the layout leaves that
     * feature inert instead of throwing.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        resetView = rootView.findViewById(R.id.tv_reset)
        confirmView = rootView.findViewById(R.id.tv_confirm)
        multiRowsView = rootView.findViewById(R.id.multi_folder_view)
        emptyCatLayout = rootView.findViewById(R.id.ll_cat_is_empty)
        drawerLayout = rootView.findViewById(R.id.dl_layout)
        sampleRecycler = rootView.findViewById(R.id.rv_data)
        refreshLayout = rootView.findViewById(R.id.prl_samples)
        sortRecycler = rootView.findViewById(R.id.list_sort)
        colorGrid = rootView.findViewById(R.id.grid_color)
        priceRecycler = rootView.findViewById(R.id.grid_price)
        priceArrow = rootView.findViewById(R.id.iv_filter_arrow_price)
        comprehensiveArrow = rootView.findViewById(R.id.iv_filter_arrow_comprehensive)
        lightDesignArrow = rootView.findViewById(R.id.iv_light_design_arrow)
        colorArrow = rootView.findViewById(R.id.iv_filter_arrow_color)
        filterParent = rootView.findViewById(R.id.rl_video_filter_grid_list_parent)
        catRecycler = rootView.findViewById(R.id.grid_cat)
        priceText = rootView.findViewById(R.id.tv_sample_tab_price_txt)
        sortText2 = rootView.findViewById(R.id.tv_sample_tab_sort_txt)
        colorText = rootView.findViewById(R.id.tv_sample_filter_color)
        lightDesignText = rootView.findViewById(R.id.tv_light_design_tab_txt)
        priceTab = rootView.findViewById(R.id.ll_sample_tab_price)
        sortTab = rootView.findViewById(R.id.ll_sample_tab_sort)
        colorTab = rootView.findViewById(R.id.ll_sample_tab_color)
        lightDesignCatTab = rootView.findViewById(R.id.ll_light_design_tab_cat)
        drawCatTab = rootView.findViewById(R.id.ll_sample_draw_cat)
        emptyLayout = rootView.findViewById(R.id.search_sample_empty_layout)
        colorTabIcon = rootView.findViewById(R.id.iv_color_tab)
        feedbackLayout = rootView.findViewById(R.id.ll_feed_back)
        customMadeText = rootView.findViewById(R.id.tv_custom_made_serve)
    }

    /**
     * Lets the parent ViewPager intercept touches again, but only while the drawer is closed, so
     * swipes inside an open drawer do not change pages.
     */
    fun setPagerIntercept(view: ViewPager) {
        if (!drawerOpened) {
            view.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * Starts a search from its first page using the current keyword and filter fields. Any filter
     * change goes through here.
     */
    fun refreshData() {
        pageNum = 1
        requestData()
    }

    override fun createPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    /**
     * Order matters here: the header and footer are inflated before the adapter adds them, and
     * both adapters hold the same list objects that showSearchResult later clears and refills. The
     * gap strategy is set to none, and gaps are instead closed by the scroll listener.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        multiRowsView?.setRowsDatas(null)
        categoryId = SampleCategoryIds.FIRST_LEVEL_VIDEO.categoryId
        categoryCode = "-1"
        gridLayoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        gridLayoutManager?.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        sampleRecycler?.layoutManager = gridLayoutManager
        (sampleRecycler?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val itemDecoration = SpaceItemDecoration(0, ViewUtils.dip2px(6), true, true)
        sampleRecycler?.addItemDecoration(itemDecoration)
        initSortFilter()
        initHeaderView()
        initFooterView()
        videoAdapter = VideoSampleAdapter(videoList, mall = false)
        recommendAdapter = VideoSampleAdapter(recommendVideoList, mall = false)
        videoAdapter?.addHeaderView(headerView)
        videoAdapter?.addFooterView(footerView)
        recommendRecycler?.adapter = recommendAdapter
        sampleRecycler?.adapter = videoAdapter
    }

    override fun setListener() {
        // When scrolling stops with the first result under the header (adapter position 1) at the
        // top of either column, spans are reassigned so the two columns line up again.
        sampleRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val positions = IntArray(spanCount)
                gridLayoutManager?.findFirstCompletelyVisibleItemPositions(positions)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (positions[0] == 1 || positions[1] == 1)) {
                    gridLayoutManager?.invalidateSpanAssignments()
                }
                // Once a long result list has scrolled more than four content heights, the
                // feedback bar is hidden and hasMore is cleared, so this check stops running.
                if (hasMore == true && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val offset = sampleRecycler?.computeVerticalScrollOffset()
                    if (offset != null && offset > contentWidth * 4) {
                        hasMore = false
                        feedbackLayout?.visibility = View.GONE
                    }
                }
            }
        })
        // Clicks on the recommendation grid in the footer. Fast repeated taps are dropped.
        recommendRecycler?.addOnItemTouchListener(object : StatisticsRecyclerViewItemClick(mActivity, 93050L) {
            override fun onAfterClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                // A vedioTplType of exactly 1 opens the flash preview with a one-item list. A null
                // or any other value stores the sample as the current one and opens the video
                // preview.
                if (recommendVideoList[position].vedioTplType == null || recommendVideoList[position].vedioTplType != 1) {
                    AppStateStore.instance.currentVideoSample = recommendVideoList[position]
                    RouterUtils.buildPostcard("/sample/video/preview").navigation()
                } else {
                    val list = ArrayList<VideoSample>()
                    list.add(recommendVideoList[position])
                    AppStateStore.instance.videoSamples = list
                    RouterUtils.buildPostcard("/main/flash/preview").withInt("page_index", 0).withLong("video_type", 1L)
                        .navigation()
                }
            }

            // Runs before the click is handled and sets the tracking id from searchKeyword, which
            // holds the lastSearchId of the last result. With a non-empty value, the id gets the
            // position appended (for example "abc-3") and the product id is added as extra data.
            // Otherwise both are cleared.
            override fun onPreClick(position: Int) {
                super.onPreClick(position)
                StatisticsTracker.tkId = searchKeyword
                if (!StringUtils.isEmpty(searchKeyword)) {
                    val extraData = "product_id=${recommendVideoList[position].id}"
                    StatisticsTracker.tkId = "$searchKeyword-$position"
                    StatisticsTracker.extraData = extraData
                } else {
                    StatisticsTracker.extraData = null
                    StatisticsTracker.updateTkId(null)
                }
            }

            override fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            }
        })
        // Clicks on the main result grid are routed the same way as recommendation clicks, but
        // read from videoList.
        sampleRecycler?.addOnItemTouchListener(object : StatisticsRecyclerViewItemClick(mActivity, 93049L) {
            override fun onAfterClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                if (videoList[position].vedioTplType == null || videoList[position].vedioTplType != 1) {
                    AppStateStore.instance.currentVideoSample = videoList[position]
                    RouterUtils.buildPostcard("/sample/video/preview").navigation()
                } else {
                    val list = ArrayList<VideoSample>()
                    list.add(videoList[position])
                    AppStateStore.instance.videoSamples = list
                    RouterUtils.buildPostcard("/main/flash/preview").withInt("page_index", 0).withLong("video_type", 1L)
                        .navigation()
                }
            }

            // Tracking for result clicks uses sourceKeyword, the keyWord of the last result, in
            // place of the search id.
            override fun onPreClick(position: Int) {
                super.onPreClick(position)
                StatisticsTracker.tkId = sourceKeyword
                if (!StringUtils.isEmpty(sourceKeyword)) {
                    StatisticsTracker.extraData = "product_id=${videoList[position].id}"
                    StatisticsTracker.tkId = "$sourceKeyword-$position"
                } else {
                    StatisticsTracker.updateTkId(null)
                    StatisticsTracker.extraData = null
                }
            }

            override fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            }
        })
        // Locked closed, the drawer cannot be swiped open, so the drawer-category tab is the way
        // to open it. Swipe-back on the host is turned off while the drawer is open.
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        drawerLayout?.addDrawerListener(object : DrawerLayout.DrawerListener {

            override fun onDrawerStateChanged(newState: Int) { }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) { }

            override fun onDrawerClosed(drawerView: View) {
                drawerOpened = false
                mActivity.setSwipeBackEnable(true)
            }

            override fun onDrawerOpened(drawerView: View) {
                drawerOpened = true
                mActivity.setSwipeBackEnable(false)
            }
        })
        // Hides the keyboard on any touch of the result list. It returns false so the list still
        // scrolls.
        sampleRecycler?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                hideKeyboard()
                return false
            }
        })
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        // Selecting a sort row closes the panel, updates the tab label and stores row 0, 1 or 2 as
        // page 1, 2 or 3 (anything else as 1) before searching again from page 1.
        sortRecycler?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                sortAdapter?.setSelectedPosition(position)
                hideAllFilters()
                sortText2?.text = sortList?.get(position)
                when (position) {
                    0 -> page = 1
                    1 -> page = 2
                    2 -> page = 3
                    else -> page = 1
                }
                reloadFlag = true
                refreshData()
            }
        })
        // Selecting a color stores its name and searches again with a loading indicator. The tab
        // icon is hidden for index 0 (no color), shows a stroked drawable for the last entry
        // (white), and shows the color itself for the others.
        colorGrid?.setOnItemClickListener { _, _, position, _ ->
            colorAdapter?.setSelectedIndex(position)
            hideAllFilters()
            if (position == 0) {
                colorTabIcon?.visibility = View.GONE
                colorTabIcon?.setImageResource(R.drawable.ic_chromatic_small)
            } else if (position == colorIds.size - 1) {
                colorTabIcon?.visibility = View.VISIBLE
                colorTabIcon?.setImageResource(R.drawable.ic_rectangle_white_add_stroke)
            } else {
                colorTabIcon?.visibility = View.VISIBLE
                colorTabIcon?.setImageResource(colorIds[position])
            }

            // The non-null assertion holds because every id in colorIds was given a name in the
            // same setup step.
            colorName = colorNames[colorIds[position]]!!
            reloadFlag = true
            showLoading()
            refreshData()
        }
        // Selecting a layout entry updates the tab label, with the "all" entry restoring the
        // default tab title, and stores its id as categoryCode. If the id is null, the previous
        // code is kept.
        catRecycler?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                filterAdapter?.setSelectedPosition(position)
                if (catList[position].name == "全部") {
                    lightDesignText?.text = "版式"
                } else {
                    lightDesignText?.text = catList[position].name
                }
                if (catList[position].id != null) {
                    categoryCode = catList[position].id!!
                }
                hideAllFilters()
                reloadFlag = true
                showLoading()
                refreshData()
            }
        })
        priceTab?.setOnClickListener(this)
        sortTab?.setOnClickListener(this)
        colorTab?.setOnClickListener(this)
        filterParent?.setOnClickListener(this)
        lightDesignCatTab?.setOnClickListener(this)
        drawCatTab?.setOnClickListener(this)
        resetView?.setOnClickListener(this)
        confirmView?.setOnClickListener(this)
        feedbackView?.setOnClickListener(this)
        loginPcView?.setOnClickListener(this)
        loginPc1View?.setOnClickListener(this)
        feedbackLayout?.setOnClickListener(this)
        customMadeText?.setOnClickListener(this)
    }

    /**
     * Handles one page of results. pageTotal minus 1 equal to 1 is treated as a first-page answer:
     * the list is cleared and the refresh finished. Any other value finishes a load-more. A true
     * haveVideo puts the footer into the no-more-data state; otherwise load-more is enabled again.
     * Results are appended to videoList, while recommendVideoList is replaced each time. Example:
     * the first request has pageNum 1, and the reply has pageTotal 2, so the list is cleared, the
     * first-page branch runs, and pageNum becomes 2 for the next load-more.
     */
    override fun showSearchResult(videoList: MutableList<VideoSample>?, prodVideoList: List<VideoSample>?, similarWordList: List<String>?, hotWordList: List<String>?, catAttParentList: List<CatFilterBean.CatAttParentBean>?, catFlag: Int, pageTotal: Int, haveVideo: Boolean, keyWord: String?, lastSearchId: String?, searchId: String?) {
        searchKeyword = lastSearchId
        sourceKeyword = keyWord
        updateCatFilter(catAttParentList)
        emptyLayout?.visibility = View.GONE
        sampleRecycler?.stopScroll()
        dismissLoading()
        if (pageTotal - 1 == 1) {
            this.videoList.clear()
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }
        if (haveVideo) {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout?.resetNoMoreData()
            refreshLayout?.setEnableLoadMore(true)
        }
        if (videoList != null) {
            recordSampleIds(videoList, "video", keyWord)
            this.videoList.addAll(videoList)
        }
        recommendVideoList.clear()
        if (prodVideoList != null) {
            recordSampleIds(prodVideoList, "video", lastSearchId)
            recommendVideoList.addAll(prodVideoList)
        }
        // pageNum still holds the page that was requested, since it is only updated at the end. A
        // first page with results shows the count header and scrolls to the top. With 30 or more
        // results, hasMore is set so the scroll listener can hide the feedback bar later.
        if (pageNum == 1) {
            if (this.videoList.isNotEmpty()) {
                if (this.videoList.size < 30) {
                    hasMore = false
                    feedbackLayout?.visibility = View.GONE
                } else {
                    hasMore = true
                    feedbackLayout?.visibility = View.GONE
                }
                footerView?.visibility = View.GONE
                showFoundHeader(searchId)
                videoAdapter?.notifyDataSetChanged()
                sampleRecycler?.scrollToPosition(0)
            } else {
                footerView?.visibility = View.VISIBLE
                headerView?.visibility = View.GONE
                updateNoResultHint(2, similarWordList, hotWordList)
                // Both branches refresh the recommendations. An empty recommendation set also goes
                // through showEmptyResult, which shows the empty layout and clears videoList
                // again.
                if (!prodVideoList.isNullOrEmpty()) {
                    recommendAdapter?.notifyDataSetChanged()
                } else {
                    recommendAdapter?.notifyDataSetChanged()
                    showEmptyResult(catAttParentList)
                }
                videoAdapter?.notifyDataSetChanged()
            }
        } else {
            // Later pages only need a redraw, since the new items were already appended.
            videoAdapter?.notifyDataSetChanged()
        }
        pageNum = pageTotal
    }

    /**
     * Shows the header only when a value was given. It stores that value, the searchId argument of
     * showSearchResult, as the number in the count text, and the count event handler reuses it.
     */
    private fun showFoundHeader(foundCount: String?) {
        if (foundCount != null) {
            foundKeyword = foundCount
            headerView?.visibility = View.VISIBLE
            updateFoundCountText()
        }
    }

    /**
     * Without a keyword there is nothing to load, so the load-more is finished at once to stop the
     * footer spinner.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!TextUtils.isEmpty(keyword)) {
            requestData()
        } else {
            refreshLayout.finishLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshData()
    }

    /**
     * Returns every filter field and tab widget to its default. It does not request data, so the
     * caller must call refreshData afterwards. categoryId and the keyword are left unchanged.
     */
    fun resetFilters() {
        page = 1
        categoryCode = "-1"
        sortCode = "0a0"
        colorName = ""
        selectedTags = ""
        filterIndex = 0
        filterAdapter?.setSelectedPosition(0)
        lightDesignText?.text = "版式"
        sortAdapter?.setSelectedPosition(0)
        colorAdapter?.setSelectedIndex(0)
        colorTabIcon?.visibility = View.GONE
        sortText2?.text = sortList?.get(0)
    }

    /**
     * Sends the keyword and all filter state to the presenter. With a null or empty keyword,
     * nothing is sent and the refresh footer is not finished here.
     */
    fun requestData() {
        if (!TextUtils.isEmpty(keyword)) {
            (presenter(this) as SearchPresenter).searchProducts(
                keyword,
                sortCode, page, colorName, filterIndex, pageNum, categoryId, sampleType, selectedTags, categoryCode
            )
        }
    }

    /**
     * Any open drawer is closed first. The same keyword is skipped unless forceSearch is true.
     * Example: search("cake", false) twice runs only the first call, while search("cake", true)
     * always restarts from page 1.
     */
    fun search(keyword: String?, forceSearch: Boolean) {
        if (drawerLayout?.isDrawerOpen(Gravity.END) == true) {
            drawerLayout?.closeDrawers()
        }
        if (!forceSearch && this.keyword != null && this.keyword == keyword) {
            return
        }
        this.keyword = keyword
        refreshData()
    }

    fun closeDrawers() {
        drawerLayout?.closeDrawers()
    }

    /**
     * Fast repeated taps are dropped. Each filter tab toggles: if its label is already selected
     * the panel closes, otherwise that tab's panel opens and the others close.
     */
    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            // Closes the drawer if it is open at the start edge; otherwise collapses the host's
            // app bar when the host supports it, then opens the drawer at the right edge.
            R.id.ll_sample_draw_cat -> {
                hideKeyboard()
                hideAllFilters()
                if (drawerLayout?.isDrawerOpen(Gravity.START) == true) {
                    drawerLayout?.closeDrawers()
                } else {
                    val activity = mActivity
                    if (activity is DrawerOpenCallback) {
                        activity.collapseAppBar()
                    }
                    drawerLayout?.openDrawer(Gravity.RIGHT)
                }
            }
            R.id.tv_reset -> multiRowsView?.reset()
            // Takes the tags chosen in the drawer rows as the new selectedTags and searches again
            // from page 1. Nothing happens if the rows view was not bound.
            R.id.tv_confirm -> {
                val rowsView = multiRowsView ?: return
                selectedTags = rowsView.confirm()
                drawerLayout?.closeDrawers()
                refreshData()
            }
            R.id.ll_sample_tab_price -> {
                hideKeyboard()
                if (priceText?.isSelected == true) {
                    hideAllFilters()
                } else {
                    showPriceFilter()
                }
            }
            R.id.ll_sample_tab_sort -> {
                hideKeyboard()
                if (sortText2?.isSelected == true) {
                    hideAllFilters()
                } else {
                    showSortFilter()
                }
            }
            R.id.ll_sample_tab_color -> {
                hideKeyboard()
                if (colorText?.isSelected == true) {
                    hideAllFilters()
                } else {
                    showColorFilter()
                }
            }
            R.id.ll_light_design_tab_cat -> {
                hideKeyboard()
                if (lightDesignText?.isSelected == true) {
                    hideAllFilters()
                } else {
                    showCategoryTab()
                }
            }
            R.id.rl_video_filter_grid_list_parent -> hideAllFilters()
            R.id.ll_feed_back, R.id.tv_feedback -> SampleNavigator.openTemplateFeedback()
            R.id.tv_login_pc, R.id.tv_login_pc1 -> SampleNavigator.openWebPage()
            R.id.tv_custom_made_serve -> {
                //定制服务
                SampleNavigator.share(requireContext())
            }
        }
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(context, sampleRecycler)
    }

    /**
     * Unregisters from EventBus to match the registration in initData, so no events reach this
     * fragment after it is destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
