/*
 * Implements a search screen for form templates that queries a SampleSearchPresenter and shows
 * paged results in a two-column grid. The presenter calls back through showSamples or showEmpty,
 * which refill sampleList and recommendList in place, drive the refresh layout's refresh and
 * load-more states, and switch between the result header and a footer of hints and recommended
 * templates. Sort, color and category choices only change fields such as sortType, colorCode and
 * selectedFolder; each choice then calls reloadSamples, which resets pageNum and requests again.
 * bindViews must run before initData, and initData before setListener, because the later steps use
 * the views and adapters made by the earlier ones.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.form

import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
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
import app.router.RouterUtils
import app.util.KeyboardUtils
import app.util.ViewUtils
import app.sample.search.SampleSearchPresenter
import app.sample.search.SampleSearchView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.filter.ColorFilterAdapter
import cn.talbenia.eqxiu.lib.common.filter.SearchSortAdapter
import cn.talbenia.eqxiu.lib.common.sample.SampleSearchSpacing
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.widget.wrapper.MultipleRowsFolderParentView
import cn.talbenia.eqxiu.module.sample.R
import cn.talbenia.eqxiu.module.sample.samplesearch.DrawerOpenCallback
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleNavigator
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleSearchActivity
import cn.talbenia.eqxiu.module.sample.samplesearch.h5.H5SearchAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import state.CouponRefreshEvent
import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as the presenter's view and as the click and refresh listener for all of its own tabs and
 * buttons.
 */
class FormSearchFragment : BaseFragment<SampleSearchPresenter>(), SampleSearchView, OnRefreshLoadMoreListener, View.OnClickListener {
    private var resetButton: TextView? = null
    private var confirmButton: TextView? = null

    private var multiFolderView: MultipleRowsFolderParentView? = null
    private var catEmptyLayout: LinearLayout? = null

    private var colorGrid: GridView? = null

    private var sortList: RecyclerView? = null
    private var priceGrid: RecyclerView? = null

    private var drawerLayout: DrawerLayout? = null
    /**
     * Set by the drawer listener in setListener; onViewPagerTouch reads it to decide whether the
     * pager may intercept touches.
     */
    var drawerOpened: Boolean = false

    private var filterGridListParent: RelativeLayout? = null

    private var priceTab: LinearLayout? = null
    private var sortTab: LinearLayout? = null
    private var colorTab: LinearLayout? = null
    private var drawCatLayout: LinearLayout? = null

    private var priceTabText: TextView? = null
    var sortTabText: TextView? = null
    private var colorFilterText: TextView? = null

    private var colorTabIcon: ImageView? = null
    private var colorArrowIcon: ImageView? = null
    private var priceArrowIcon: ImageView? = null
    private var comprehensiveArrowIcon: ImageView? = null
    private var recommendLayoutManager: GridLayoutManager? = null

    var dataRecycler: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Maps each color resource in colorValues to the text sent as colorCode; it is filled only the
     * first time showColorFilter runs.
     */
    private val colorNames: HashMap<Int, String> = HashMap()
    /**
     * Grid order of the color filter; index 0 is the transparent entry and the last index is
     * white, and the color click handler relies on both positions.
     */
    private val colorValues: ArrayList<Int> = ArrayList()
    private var emptyLayout: LinearLayout? = null

    private var headerView: View? = null
    private var footerView: View? = null
    private var noResultHintView: View? = null
    private var noEnoughResultHintView: View? = null
    private var clickRecommendWordText: TextView? = null
    private var recommendRecycler: RecyclerView? = null
    private var hintRecommendText: TextView? = null
    private var hintRecommendCenterText: TextView? = null
    private var feedbackView: View? = null
    private var loginPcView: View? = null
    private var loginPc1View: View? = null
    private var findCountText: TextView? = null
    private var resultKeyword: String? = null

    private var sampleAdapter: H5SearchAdapter? = null
    private var recommendAdapter: H5SearchAdapter? = null
    private var youCanTryLayout: LinearLayout? = null

    private var colorAdapter: ColorFilterAdapter? = null
    private var colorFilterSelected: Boolean = false
    var sortAdapter: SearchSortAdapter? = null
    var sortTitles: List<String>? = null

    /**
     * The filter fields from here to selectedFolder are passed unchanged to querySamples by
     * requestSamples, so changing one takes effect only on the next request.
     */
    private var searchText: String? = ""
    private var colorCode: String? = ""
    /**
     * Server sort code 1, 2 or 3; the sort list click handler maps list positions 0, 1, 2 to these
     * values and updateSortSelection maps them back.
     */
    private var sortType: Int = 1
    /**
     * Overwritten from SampleCategoryIds.FIRST_LEVEL_FORM in initData and resetFilters, so this
     * starting value is used only by a request made before initData.
     */
    private var categoryId: Int = 892960
    /**
     * Sent as is with every query and restored to the same value by resetFilters.
     */
    private var filterCode = "0a"
    /**
     * Page number for the next request; reloadSamples sets it to 1 and showSamples replaces it
     * with the page the response reports.
     */
    private var pageNum = 1
    private var searchMode: Int = 0

    private var searchType: String? = "form"

    /**
     * sampleList and recommendList are the lists handed to the two adapters in initData; this
     * class changes them in place and then notifies the adapter, so they must not be reassigned.
     */
    private var sampleList: MutableList<SampleBean> = ArrayList()
    private var recommendList: MutableList<SampleBean> = ArrayList()
    /**
     * Folder selection string returned by multiFolderView.confirm(); empty means no category
     * folder is applied.
     */
    private var selectedFolder: String? = ""
    /**
     * True only after a first page of at least 30 results; the scroll listener clears it once the
     * user scrolls far enough.
     */
    var hasMoreData: Boolean? = false

    var feedBackLayout: LinearLayout? = null
    private var customMadeServeText: TextView? = null

    private var sampleLayoutManager: GridLayoutManager? = null

    /**
     * Roughly the visible list height in pixels. On a 2000 px screen at 3x density with a 72 px
     * status bar: 2000 - 441 - 72 = 1487, so the scroll listener acts past 5948 px of offset.
     */
    val scrollThreshold: Int = ViewUtils.getScreenHeight() - ViewUtils.dpToPx(147) - ViewUtils.getStatusBarHeight()

    /**
     * Only looks up views in the inflated layout; the header and footer views are inflated
     * separately in initHeader and initFooter.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        resetButton = rootView.findViewById(R.id.tv_reset)
        confirmButton = rootView.findViewById(R.id.tv_confirm)

        multiFolderView = rootView.findViewById(R.id.multi_folder_view)
        catEmptyLayout = rootView.findViewById(R.id.ll_cat_is_empty)

        colorGrid = rootView.findViewById(R.id.grid_color)

        sortList = rootView.findViewById(R.id.list_sort)
        priceGrid = rootView.findViewById(R.id.grid_price)

        filterGridListParent = rootView.findViewById(R.id.rl_filter_grid_list_parent)

        priceTabText = rootView.findViewById(R.id.tv_sample_tab_price_txt)
        colorTabIcon = rootView.findViewById(R.id.iv_color_tab)

        priceTab = rootView.findViewById(R.id.ll_sample_tab_price)
        sortTabText = rootView.findViewById(R.id.tv_sample_tab_sort_txt)
        sortTab = rootView.findViewById(R.id.ll_sample_tab_sort)
        colorTab = rootView.findViewById(R.id.ll_sample_tab_color)
        drawCatLayout = rootView.findViewById(R.id.ll_sample_draw_cat)

        colorFilterText = rootView.findViewById(R.id.tv_sample_filter_color)

        colorArrowIcon = rootView.findViewById(R.id.iv_filter_arrow_color)
        priceArrowIcon = rootView.findViewById(R.id.iv_filter_arrow_price)
        comprehensiveArrowIcon = rootView.findViewById(R.id.iv_filter_arrow_comprehensive)

        drawerLayout = rootView.findViewById(R.id.dl_layout)

        emptyLayout = rootView.findViewById(R.id.search_sample_empty_layout)

        dataRecycler = rootView.findViewById(R.id.rv_data)
        refreshLayout = rootView.findViewById(R.id.prl_samples)

        feedBackLayout = rootView.findViewById(R.id.ll_feed_back)
        customMadeServeText = rootView.findViewById(R.id.tv_custom_made_serve)
    }

    /**
     * Closes any open filter panel and returns all three tabs to their unselected gray-arrow
     * state; it does nothing if the price or sort tab was not found in the layout.
     */
    private fun resetFilterIcons() {
        if (priceTab == null || sortTab == null) return
        priceArrowIcon?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        comprehensiveArrowIcon?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrowIcon?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        filterGridListParent?.visibility = View.GONE
        priceTabText?.isSelected = false
        sortTabText?.isSelected = false
        colorFilterText?.isSelected = false
    }

    /**
     * Builds the sort adapter once from the sort_condition string array, but updateSortSelection
     * runs on every call so the tab label and check mark always follow sortType.
     */
    private fun initSortAdapter() {
        sortTitles = ViewUtils.getStringArray(R.array.sort_condition).toList()
        if (sortAdapter == null) {
            sortAdapter = SearchSortAdapter(R.layout.search_item_new_sort_filter, sortTitles)
            val layoutManager = LinearLayoutManager(mActivity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            sortList?.layoutManager = layoutManager
            sortList?.adapter = sortAdapter
        }
        updateSortSelection()
    }

    /**
     * Joins the ids as a comma list, e.g. ids 11, 12, 13 give "11,12,13" with no trailing comma,
     * and reports them as one exposure event; an empty list reports nothing.
     */
    private fun reportSampleIds(samples: List<SampleBean>, productType: String, traceId: String?) {
        if (samples.isNotEmpty()) {
            val builder = StringBuilder()
            for (i in 0 until samples.size) {
                val id = samples[i].id
                if (i == samples.size - 1) {
                    builder.append(id)
                } else {
                    builder.append(id)
                    builder.append(",")
                }
            }
            StatisticsTracker.reportTemplateExposure(builder.toString(), productType, traceId)
        }
    }

    /**
     * A null or empty filter list shows the empty-category hint and leaves the folder view holding
     * its previous rows.
     */
    private fun updateCatFilter(filters: List<CatFilterBean.CatAttParentBean>?) {
        if (filters == null || filters.isEmpty()) {
            catEmptyLayout?.visibility = View.VISIBLE
        } else {
            catEmptyLayout?.visibility = View.GONE
            multiFolderView?.setRowsDatas(filters)
        }
    }

    /**
     * sortType 1, 2 and 3 select rows 0, 1 and 2; any other value falls back to row 0. sortTitles
     * must hold at least three entries for these lookups to succeed.
     */
    private fun updateSortSelection() {
        sortAdapter?.let {
            when (sortType) {
                1 -> {
                    it.setSelectedPosition(0)
                    sortTabText?.text = sortTitles?.get(0)
                }
                2 -> {
                    it.setSelectedPosition(1)
                    sortTabText?.text = sortTitles?.get(1)
                }
                3 -> {
                    it.setSelectedPosition(2)
                    sortTabText?.text = sortTitles?.get(2)
                }
                else -> {
                    it.setSelectedPosition(0)
                    sortTabText?.text = sortTitles?.get(0)
                }
            }
        }
    }

    /**
     * Opens the shared filter panel with only the color grid showing, turns the color arrow up and
     * the other two down.
     */
    private fun showColorFilter() {
        priceArrowIcon?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        comprehensiveArrowIcon?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrowIcon?.setImageResource(R.drawable.ic_pull_up_music_filter)

        filterGridListParent?.visibility = View.VISIBLE
        sortList?.visibility = View.GONE
        colorGrid?.visibility = View.VISIBLE
        priceGrid?.visibility = View.GONE

        priceTabText?.isSelected = false
        sortTabText?.isSelected = false
        colorFilterText?.isSelected = true

        // On first use, fills colorValues and colorNames in the same order so a grid position
        // leads to a resource and from there to its name; later calls just refresh the existing
        // grid.
        if (colorAdapter == null) {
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

            // The transparent entry maps to an empty name, so choosing position 0 sets colorCode
            // back to "", the same value resetFilters uses.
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

            colorAdapter = ColorFilterAdapter(mActivity, colorValues, R.layout.search_item_color_filter_new)
            colorGrid?.adapter = colorAdapter
        } else {
            colorAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Same panel layout as showColorFilter but with the sort list visible instead of the color
     * grid.
     */
    private fun showSortFilter() {
        priceArrowIcon?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrowIcon?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        comprehensiveArrowIcon?.setImageResource(R.drawable.ic_pull_up_music_filter)


        filterGridListParent?.visibility = View.VISIBLE
        sortList?.visibility = View.VISIBLE
        priceGrid?.visibility = View.GONE
        colorGrid?.visibility = View.GONE

        priceTabText?.isSelected = false
        sortTabText?.isSelected = true
        colorFilterText?.isSelected = false

        // Reapplies the adapter's current selection so the list redraws its checked row when the
        // panel opens.
        sortAdapter?.setSelectedPosition(sortAdapter!!.getSelectedPosition())
    }

    /**
     * Opens the panel with the price grid; initData hides the price tab itself, so this runs only
     * if that tab is made visible.
     */
    private fun showPriceFilter() {
        comprehensiveArrowIcon?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrowIcon?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        priceArrowIcon?.setImageResource(R.drawable.ic_pull_up_music_filter)

        filterGridListParent?.visibility = View.VISIBLE

        priceGrid?.visibility = View.VISIBLE
        sortList?.visibility = View.GONE
        colorGrid?.visibility = View.GONE

        priceTabText?.isSelected = true
        sortTabText?.isSelected = false
        colorFilterText?.isSelected = false
    }

    /**
     * Rebuilds the header line from resultKeyword with two gray text runs around a dark one, and
     * clears any compound drawables on the text view.
     */
    private fun updateResultText() {
        headerView?.isClickable = false
        findCountText?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>为您找到</font>" +
                "<font color='#333333' size='14'> %s </font><font color='#999999' size='14'>个模板</font>", resultKeyword))
        findCountText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    private fun initHeader() {
        // The header is attached to sampleAdapter in initData, so it scrolls as the first row of
        // the result grid.
        headerView = ViewUtils.inflate(R.layout.header_search_prompt_upgrade)
        findCountText = headerView?.findViewById(R.id.tv_find_count)
    }

    /**
     * Inflates the footer that holds the no-result hints and the recommended-template grid; it
     * starts hidden and showSamples shows it only when the first page is empty.
     */
    private fun initFooter() {
        footerView = ViewUtils.inflate(R.layout.footer_easyform_search)
        hintRecommendText = footerView?.findViewById(R.id.tv_hint_recommend)
        hintRecommendCenterText = footerView?.findViewById(R.id.tv_hint_recommend_center)
        noResultHintView = footerView?.findViewById(R.id.ll_no_result_hint)
        noEnoughResultHintView = footerView?.findViewById(R.id.ll_no_enough_result_hint)
        feedbackView = footerView?.findViewById(R.id.tv_feedback)
        loginPcView = footerView?.findViewById(R.id.tv_login_pc)
        loginPc1View = footerView?.findViewById(R.id.tv_login_pc1)
        youCanTryLayout = footerView?.findViewById(R.id.ll_you_can_try)
        clickRecommendWordText = footerView?.findViewById(R.id.tv_click_recommend_word)
        recommendRecycler = footerView?.findViewById(R.id.rv_recommend)
        // The nested recommendation grid uses two columns and the same spacing decoration as the
        // main grid.
        recommendLayoutManager = GridLayoutManager(mActivity, 2)
        recommendRecycler?.layoutManager = recommendLayoutManager
        (recommendRecycler?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recommendRecycler?.addItemDecoration(SampleSearchSpacing(2, ViewUtils.dpToPx(16), false))
        // Hidden until showSamples finds an empty first page.
        footerView?.visibility = View.GONE
    }

    /**
     * Every filter change and pull-to-refresh comes through here, so the next response is treated
     * as a first page.
     */
    fun reloadSamples() {
        pageNum = 1
        requestSamples()
    }

    /**
     * Sends the current search text and all filter fields with pageNum; results arrive
     * asynchronously in showSamples or showEmpty.
     */
    fun requestSamples() {
        presenter(this).querySamples(searchText, filterCode, sortType, colorCode, searchMode,
                pageNum, categoryId, searchType, selectedFolder)
    }

    // 数据请求成功回调
    override fun showSamples(samples: List<SampleBean>?, recommends: List<SampleBean>?, warnWords: List<String>?,
                             recommendWords: List<String>?, filters: List<CatFilterBean.CatAttParentBean>?, total: Int, page: Int,
                             lastPage: Boolean, sampleTraceId: String?, recommendTraceId: String?, warnWord: String?) {
        // Exposure for the returned samples is reported before the list is changed, tagged with
        // the sample trace id.
        if (samples != null) {
            reportSampleIds(samples, "form", sampleTraceId)
        }

        updateCatFilter(filters)
        emptyLayout?.visibility = View.GONE
        // Stops any fling before the lists change under the grid.
        dataRecycler?.stopScroll()
        dismissLoading()

        val startPos = sampleList.size
        // The response's page minus one decides the branch: a response reporting page 2 gives 1,
        // which clears the old list and ends a pull-to-refresh; any other value ends a load-more
        // and keeps the list so new items are appended.
        val realPageNum = page - 1
        when (realPageNum) {
            1 -> {
                sampleList.clear()
                refreshLayout?.finishRefresh()
            }
            else -> refreshLayout?.finishLoadMore()
        }

        // Tells the refresh layout whether more pages can be loaded; for a non-last page the
        // no-more-data state from an earlier search is undone.
        if (lastPage) {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout?.resetNoMoreData()
            refreshLayout?.setEnableLoadMore(true)
        }

        if (samples != null) {
            sampleList.addAll(samples)
        }

        // Recommendations are replaced on every response rather than appended.
        recommendList.clear()
        if (recommends != null) {
            recommendList.addAll(recommends)
            reportSampleIds(recommends, "form", recommendTraceId)
        }

        // pageNum still holds the requested page here, since it is updated only at the end, so
        // this branch is taken for responses to reloadSamples.
        if (pageNum == 1) {
            if (sampleList.isNotEmpty()) {
                // Fewer than 30 first-page results mark hasMoreData false; 30 or more mark it
                // true. The feedback layout is hidden in both cases.
                if (sampleList.size < 30) {
                    hasMoreData = false
                    feedBackLayout?.visibility = View.GONE
                } else {
                    hasMoreData = true
                    feedBackLayout?.visibility = View.GONE
                }
                footerView?.visibility = View.GONE
                showResultCount(warnWord)
                sampleAdapter?.notifyDataSetChanged()
                // Returns the grid to the top so a new search does not open at the old scroll
                // position.
                dataRecycler?.scrollToPosition(0)
            } else {
                // Empty first page: the header is hidden and the footer shows no-result hints and
                // recommendations instead.
                footerView?.visibility = View.VISIBLE
                headerView?.visibility = View.GONE
                updateRecommendHints(2, warnWords, recommendWords)
                // With no recommendations either, showEmpty is also called to show the full empty
                // layout.
                if (recommends == null || recommends.isEmpty()) {
                    recommendAdapter?.notifyDataSetChanged()
                    showEmpty(filters)
                } else {
                    recommendAdapter?.notifyDataSetChanged()
                }
                sampleAdapter?.notifyDataSetChanged()
            }
        } else {
            sampleAdapter?.notifyDataSetChanged()
        }
        // Stores the page the response reports; the next requestSamples asks for this page.
        this.pageNum = page

        recommendAdapter?.setStatisticPrefix(recommendTraceId)
        // The listeners are set again on every response; each opens the preview route with the
        // tapped template passed as sample_bean.
        recommendAdapter?.setItemClickListener { _, _, view, position ->
            when (view.id) {
                R.id.recommend_sample_item_root -> {
                    // Ignores positions past the end of recommendList.
                    if (position > recommendList.size - 1) return@setItemClickListener
                    val postcard = RouterUtils.buildPostcard("/sample/sample/preview")
                    postcard.withSerializable("sample_bean", recommendList[position])
                    postcard.navigation()
                }
                else -> {
                }
            }
        }

        sampleAdapter?.setStatisticPrefix(sampleTraceId)
        // Uses sampleList[position] directly, so the position from the adapter must index the data
        // list.
        sampleAdapter?.setItemClickListener { _, _, view, position ->
            when (view.id) {
                R.id.recommend_sample_item_root -> {
                    val postcard = RouterUtils.buildPostcard("/sample/sample/preview")
                    postcard.withSerializable("sample_bean", sampleList[position])
                    postcard.navigation()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Pull-to-refresh restarts at page 1 with the current filters.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        reloadSamples()
    }

    /**
     * Loads the next page only when there is search text; otherwise it ends the load-more at once
     * and clears the no-more-data state.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!TextUtils.isEmpty(searchText)) {
            requestSamples()
        } else {
            this.refreshLayout?.finishLoadMore()
            refreshLayout.resetNoMoreData()
        }
    }

    // 数据请求为空
    override fun showEmpty(filters: List<CatFilterBean.CatAttParentBean>?) {
        // Refreshes the category rows and hides loading as showSamples does, then branches on the
        // page that was requested.
        updateCatFilter(filters)
        dismissLoading()
        // On the first page the list is cleared, the header hidden and the empty layout shown; on
        // later pages the current list stays and load-more is ended with no more data.
        if (pageNum == 1) {
            hasMoreData = false
            feedBackLayout?.visibility = View.GONE

            // 搜索无数据
            emptyLayout?.visibility = View.VISIBLE
            headerView?.visibility = View.GONE
            sampleList.clear()
            refreshLayout?.finishRefresh()
            sampleAdapter?.notifyDataSetChanged()
        } else {
            emptyLayout?.visibility = View.GONE
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * A null warnWord leaves the header hidden or unchanged; otherwise its text becomes the
     * highlighted part of the header line.
     */
    private fun showResultCount(warnWord: String?) {
        if (warnWord != null) {
            resultKeyword = warnWord
            headerView?.visibility = View.VISIBLE
            updateResultText()
        }
    }

    /**
     * Resets the three hint views first and then shows one layout. Case 1 leads with a "results
     * not enough" message, any other value leads with a "not found" message that includes
     * searchText; showSamples passes 2, so the else branch is the one it reaches.
     */
    private fun updateRecommendHints(empty: Int, warnWords: List<String>?, recommendWords: List<String>?) {
        hintRecommendCenterText?.visibility = View.GONE
        noEnoughResultHintView?.visibility = View.GONE
        noResultHintView?.visibility = View.GONE
        when (empty) {
            1 -> {
                if (recommendWords == null || recommendWords.isEmpty()) {
                    youCanTryLayout?.visibility = View.GONE
                    hintRecommendText?.visibility = View.GONE
                    noEnoughResultHintView?.visibility = View.GONE
                } else {
                    // With two or more words, word 0 is named in the hint and word 1 becomes the
                    // tappable "you can try" link; with one word only the hint shows.
                    if (recommendWords.size > 1) {
                        hintRecommendText?.gravity = Gravity.NO_GRAVITY
                        youCanTryLayout?.visibility = View.VISIBLE
                        hintRecommendText?.visibility = View.VISIBLE
                        clickRecommendWordText?.text = recommendWords[1]
                        hintRecommendText?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>搜索结果不足,为你推荐\"</font>" +
                                "<font color='#333333' size='14'>%s</font>" +
                                "<font color='#999999' size='14'>\"相关模板</font>", recommendWords[0]))
                        clickRecommendWordText?.setOnClickListener { v -> onRecommendWordClick(recommendWords, this, v) }
                    } else {
                        hintRecommendText?.gravity = Gravity.NO_GRAVITY
                        youCanTryLayout?.visibility = View.GONE
                        hintRecommendText?.visibility = View.VISIBLE
                        hintRecommendText?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>搜索结果不足,为你推荐\"</font>" +
                                "<font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>", recommendWords[0]))
                    }
                }
            }
            else -> {
                // No recommended words: only the centered not-found line naming searchText is
                // shown.
                if (recommendWords == null || recommendWords.isEmpty()) {
                    youCanTryLayout?.visibility = View.GONE
                    hintRecommendText?.visibility = View.GONE
                    hintRecommendCenterText?.visibility = View.VISIBLE
                    hintRecommendCenterText?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>未找到\"</font>" +
                            "<font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>", searchText))
                    noResultHintView?.visibility = View.GONE
                } else {
                    // Same split as case 1: two or more words show both words, one word shows only
                    // the hint that names word 0.
                    if (recommendWords.size > 1) {
                        youCanTryLayout?.visibility = View.VISIBLE
                        hintRecommendText?.visibility = View.VISIBLE
                        clickRecommendWordText?.text = recommendWords[1]
                        hintRecommendText?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>未找到\"</font>" +
                                "<font color='#333333' size='14'>%s</font>" +
                                "<font color='#999999' size='14'>\"相关模板,为你推荐\"</font>" +
                                "<font color='#333333' size='14'>%s</font>" +
                                "<font color='#999999' size='14'>\"相关模板</font>", searchText, recommendWords[0]))
                        clickRecommendWordText?.setOnClickListener { v -> onNoResultWordClick(recommendWords, this, v) }
                    } else {
                        youCanTryLayout?.visibility = View.GONE
                        hintRecommendText?.visibility = View.VISIBLE
                        hintRecommendText?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>未找到\"</font><font color='#333333' size='14'>%s</font>" +
                                "<font color='#999999' size='14'>\"相关模板,为你推荐\"</font>" +
                                "<font color='#333333' size='14'>%s</font>" +
                                "<font color='#999999' size='14'>\"相关模板</font>", searchText, recommendWords[0]))
                    }
                }
            }
        }
    }

    /**
     * Both word handlers search for the second recommended word, the one shown as the link; the
     * view argument is unused.
     */
    private fun onRecommendWordClick(warnWords: List<String>, presenter: FormSearchFragment, v: View) {
        presenter.searchFromHint(warnWords[1])
    }

    private fun onNoResultWordClick(warnWords: List<String>, presenter: FormSearchFragment, v: View) {
        presenter.searchFromHint(warnWords[1])
    }

    /**
     * Passes the word to the host activity, which must be a SampleSearchActivity for this cast to
     * work; the search itself is started from there.
     */
    fun searchFromHint(text: String) {
        if (mActivity != null) {
            (mActivity as SampleSearchActivity).setSearchText(text)
        }
    }

    /**
     * Closes an open end-side drawer first, even when the search is then skipped.
     */
    fun applySearch(searchText: String, enforce: Boolean) {
        if (drawerLayout != null && drawerLayout!!.isDrawerOpen(Gravity.END)) {
            drawerLayout?.closeDrawers()
        }
        // Without enforce, a term contained in the current text is ignored: with "wedding
        // invitation" already set, applySearch("wedding", false) returns without a request.
        if (!enforce && this.searchText != null && this.searchText!!.contains(searchText)) {
            return
        }
        this.searchText = searchText
        reloadSamples()
    }

    /**
     * Restores filter fields and their tab visuals to defaults but sends no request; the caller
     * must reload if it wants new results.
     */
    fun resetFilters() {
        sortType = 1
        colorCode = ""
        selectedFolder = ""
        categoryId = SampleCategoryIds.FIRST_LEVEL_FORM.categoryId.toInt()
        filterCode = "0a"
        priceTabText?.text = "价格"
        sortAdapter?.setSelectedPosition(0)
        colorAdapter?.setSelectedIndex(0)
        colorTabIcon?.visibility = View.GONE
        sortTabText?.text = sortTitles?.get(0)
    }

    /**
     * Registers on EventBus here and unregisters in onDestroy, so the pair spans the fragment's
     * whole life.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        categoryId = SampleCategoryIds.FIRST_LEVEL_FORM.categoryId.toInt()
        sampleLayoutManager = GridLayoutManager(mActivity, 2)
        // Change animations are turned off on the main grid, and the spacing decoration is added
        // with two extra flags compared with the recommendation grid.
        dataRecycler?.layoutManager = sampleLayoutManager
        (dataRecycler?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        dataRecycler?.addItemDecoration(SampleSearchSpacing(2, ViewUtils.dpToPx(16), true, true))
        // Header and footer must exist before the adapters below take them.
        initSortAdapter()
        initHeader()
        initFooter()
        // Both adapters take the fragment and their backing list; the last argument differs, 2 for
        // results and 4 for recommendations.
        sampleAdapter = H5SearchAdapter(R.layout.rv_item_sample, mActivity, this, sampleList, true, 2)
        recommendAdapter = H5SearchAdapter(R.layout.rv_item_sample, mActivity, this,
                recommendList, true, 4)
        sampleAdapter?.addHeaderView(headerView)
        sampleAdapter?.addFooterView(footerView)
        dataRecycler?.adapter = sampleAdapter
        recommendRecycler?.adapter = recommendAdapter
        // Hides the price tab, so the price panel cannot be opened from the screen.
        priceTab?.visibility = View.GONE
    }

    override fun setListener() {
        // Locked closed means the drawer never opens by swipe; onClick opens it in code.
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        drawerLayout?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerStateChanged(newState: Int) {
            }

            // Touch on the host activity is turned off while the drawer is open and back on when
            // it closes.
            override fun onDrawerClosed(drawerView: View) {
                drawerOpened = false
                mActivity.setTouchEnabled(true)
            }

            override fun onDrawerOpened(drawerView: View) {
                drawerOpened = true
                mActivity.setTouchEnabled(false)
            }
        })
        // Touching the result grid hides the keyboard; returning false lets the grid still handle
        // the touch.
        dataRecycler?.setOnTouchListener{ _, _ ->
            hideKeyboard()
            false
        }
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        // Picking a sort row maps positions 0, 1, 2 to sortType 1, 2, 3, closes the panel, updates
        // the tab label and reloads.
        sortList?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                sortAdapter?.setSelectedPosition(position)
                resetFilterIcons()
                sortTabText?.text = sortTitles?.get(position)
                when (position) {
                    0 -> sortType = 1
                    1 -> sortType = 2
                    2 -> sortType = 3
                    else -> sortType = 1
                }
                colorFilterSelected = true
                showLoading()
                reloadSamples()
            }
        })
        // Picking a color sets the tab icon and colorCode, then reloads. Position 0 hides the
        // icon; the last entry, white, uses a stroked icon instead of its plain color resource.
        colorGrid?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            colorAdapter?.setSelectedIndex(position)
            resetFilterIcons()
            if (position == 0) {
                colorTabIcon?.visibility = View.GONE
                colorTabIcon?.setImageResource(R.drawable.ic_chromatic_small)
            } else {
                if (position == colorValues.size - 1) {
                    colorTabIcon?.visibility = View.VISIBLE
                    colorTabIcon?.setImageResource(R.drawable.ic_rectangle_white_add_stroke)
                } else {
                    colorTabIcon?.visibility = View.VISIBLE
                    colorTabIcon?.setImageResource(colorValues[position])
                }
            }
            // Uses the resource at this position to look up its name; every colorValues entry has
            // a name in colorNames, so the lookup finds a value.
            colorCode = colorNames[colorValues[position]]!!
            colorFilterSelected = true
            showLoading()
            reloadSamples()
        }
        priceTab?.setOnClickListener(this)
        sortTab?.setOnClickListener(this)
        colorTab?.setOnClickListener(this)
        filterGridListParent?.setOnClickListener(this)
        drawCatLayout?.setOnClickListener(this)
        resetButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        feedBackLayout?.setOnClickListener(this)
        feedbackView?.setOnClickListener(this)
        loginPcView?.setOnClickListener(this)
        loginPc1View?.setOnClickListener(this)
        customMadeServeText?.setOnClickListener(this)
        // When scrolling stops past four list heights, hasMoreData is cleared and the feedback
        // layout hidden; after that this listener does nothing until a new first page sets
        // hasMoreData again.
        dataRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (hasMoreData == true && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val offset = dataRecycler?.computeVerticalScrollOffset()
                    if (offset != null && offset > scrollThreshold * 4) {
                        hasMoreData = false
                        feedBackLayout?.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * The pager may take over touches only while the drawer is closed; when it is open the call is
     * skipped.
     */
    fun onViewPagerTouch(v: ViewPager) {
        if (!drawerOpened) {
            v.requestDisallowInterceptTouchEvent(false)
        }
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(context, dataRecycler)
    }

    /**
     * Repeated taps that ViewUtils.isFastClick reports are dropped before any branch runs.
     */
    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            // The category button closes filter panels and toggles the drawer, collapsing the app
            // bar first when the host activity implements DrawerOpenCallback.
            R.id.ll_sample_draw_cat -> {
                hideKeyboard()
                resetFilterIcons()
                if (drawerLayout?.isDrawerOpen(Gravity.START) == true) {
                    drawerLayout?.closeDrawers()
                } else {
                    if (mActivity is DrawerOpenCallback) {
                        (mActivity as DrawerOpenCallback).collapseAppBar()
                    }
                    drawerLayout?.openDrawer(Gravity.RIGHT)
                }
            }
            // Each of the three tabs closes its panel if it is already selected, otherwise opens
            // its own panel in place of the others.
            R.id.ll_sample_tab_price -> {
                hideKeyboard()
                if (priceTabText != null && priceTabText!!.isSelected) {
                    resetFilterIcons()
                } else {
                    showPriceFilter()
                }
            }
            R.id.ll_sample_tab_sort -> {
                hideKeyboard()
                if (sortTabText != null && sortTabText!!.isSelected) {
                    resetFilterIcons()
                } else {
                    showSortFilter()
                }
            }
            R.id.ll_sample_tab_color -> {
                hideKeyboard()
                if (colorFilterText != null && colorFilterText!!.isSelected) {
                    resetFilterIcons()
                } else {
                    showColorFilter()
                }
            }
            // Tapping the panel's backdrop closes the panel without changing any filter.
            R.id.rl_filter_grid_list_parent -> resetFilterIcons()
            // Reset only clears the folder view's choices; nothing is sent until confirm.
            R.id.tv_reset -> multiFolderView?.reset()
            // Confirm stores the folder selection, closes the drawer and reloads from page 1.
            R.id.tv_confirm -> {
                if (multiFolderView == null) return
                selectedFolder = multiFolderView!!.confirm()
                drawerLayout?.closeDrawers()
                reloadSamples()
            }
            R.id.ll_feed_back, R.id.tv_feedback -> SampleNavigator.openTemplateFeedback()
            R.id.tv_login_pc, R.id.tv_login_pc1 -> SampleNavigator.openWebPage()
            R.id.tv_custom_made_serve -> SampleNavigator.share(requireContext())
            else -> {
            }
        }
    }

    fun closeDrawer() {
        drawerLayout?.closeDrawers()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun createPresenter(): SampleSearchPresenter {
        return SampleSearchPresenter()
    }

    override fun getRootView(): Int {
        return R.layout.fragment_form_hd_lp_search
    }

    /**
     * Runs on the main thread for each CouponRefreshEvent and rebuilds the header text from the
     * stored resultKeyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberInfoLoaded(event: CouponRefreshEvent?) {
        if (event != null) {
            updateResultText()
        }
    }
}
