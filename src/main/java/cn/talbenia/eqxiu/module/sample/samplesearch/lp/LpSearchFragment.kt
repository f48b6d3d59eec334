/*
 * Shows search results for long-page templates: a keyword plus price, sort, color and category
 * filters are sent through SampleSearchPresenter.querySamples, and the results come back through
 * showSamples or showEmpty. Filter state lives in private fields (priceValue, sortType,
 * sortType__MemberFilter, colorFilter, catFilter, categoryId, keyword, page). Each tab, drawer or
 * refresh handler changes these fields, then calls reloadSamples to restart at page 1 or
 * requestSamples to fetch the next page. initData and setListener act on views found by bindViews,
 * so they only have an effect after it. Results fill one grid whose header shows the found count
 * and whose footer holds no-result hints and a second grid of recommended templates.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.lp

import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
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
import androidx.viewpager.widget.ViewPager
import app.refresh.RefreshLayout
import cn.talbenia.eqxiu.module.sample.R
import app.router.RouterUtils
import app.sample.search.SampleSearchPresenter
import app.sample.search.SampleSearchView
import app.util.KeyboardUtils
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

class LpSearchFragment : BaseFragment<SampleSearchPresenter>(), SampleSearchView, OnRefreshLoadMoreListener, View.OnClickListener {
    /**
     * Set by the drawer listener in setListener; updatePagerIntercept reads it to decide whether
     * the pager may intercept touches again.
     */
    var isDrawerOpen = false
    /**
     * Filled once by initPriceRanges and shared with priceAdapter, so the price click handler's
     * position indexes straight into this list.
     */
    var priceRanges: MutableList<PriceRange> = ArrayList()
    var sortList: RecyclerView? = null
    /**
     * The category drawer's folder view; reset clears its choices and confirm returns the string
     * stored in catFilter.
     */
    var catFolderView: MultipleRowsFolderParentView? = null
    var resetText: TextView? = null
    var confirmText: TextView? = null
    var colorGrid: GridView? = null
    var priceTabText: TextView? = null
    var priceGrid: RecyclerView? = null
    var priceTabLayout: LinearLayout? = null
    var priceAdapter: SearchPriceAdapter? = null
    var drawCatLayout: LinearLayout? = null
    var drawerLayout: DrawerLayout? = null
    var sortTabText: TextView? = null
    /**
     * Loaded from R.array.sort_condition; positions 0, 1 and 2 map to sortType 1, 2 and 3 in the
     * sort click handler and back again in updateSortTab.
     */
    var sortTitles: List<String>? = null
    private var colorAdapter: ColorFilterAdapter? = null
    var sortTabLayout: LinearLayout? = null
    var colorTabLayout: LinearLayout? = null
    var filterParentLayout: RelativeLayout? = null
    var sortAdapter: SearchSortAdapter? = null
    var colorFilterText: TextView? = null
    var colorArrowImage: ImageView? = null
    var priceArrowImage: ImageView? = null
    var comprehensiveArrowImage: ImageView? = null

    var feedbackView: View? = null
    var loginPcView: View? = null
    var loginPc1View: View? = null
    /**
     * Set true only when a first page brings 30 or more samples; the scroll listener sets it false
     * again once the list has scrolled past four times scrollThreshold.
     */
    var hasMore: Boolean? = false

    /**
     * Screen height less 147dp and the status bar, in pixels, computed when the fragment is
     * constructed; e.g. a 2000 px screen at density 3 (441 px) with a 72 px status bar gives 1487,
     * so the scroll check fires beyond 5948 px.
     */
    val scrollThreshold: Int = ViewUtils.getScreenHeight() - ViewUtils.dp2px(147) - ViewUtils.getStatusBarHeight()
    var sampleRecycler: RecyclerView? = null
    private var emptyLayout: LinearLayout? = null
    var feedbackLayout: LinearLayout? = null
    private var customMadeServeText: TextView? = null

    private var recommendAdapter: H5SearchAdapter? = null

    private var recommendLayoutManager: GridLayoutManager? = null

    private var sampleLayoutManager: GridLayoutManager? = null

    /**
     * Color name sent with the query; empty means no color filter, which is what the transparent
     * first grid cell maps to.
     */
    private var colorFilter = ""
    /**
     * 1, 2 or 3, taken from the sort list position plus one; any other position falls back to 1.
     */
    private var sortType = 1
    /**
     * Same value as the first price entry, so the default state selects price position 0.
     */
    private var priceValue = "0a"
    /**
     * Page sent with the next query; reloadSamples puts it back to 1 and showSamples overwrites it
     * with its size argument.
     */
    private var page = 1
    private var filterChanged = false
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Sent unchanged as the sample type on every query.
     */
    private var sampleType = "longPage"
    /**
     * Backing list of sampleAdapter; it is changed in place, so the adapter sees new data after
     * notifyDataSetChanged.
     */
    private var samples: MutableList<SampleBean> = ArrayList()
    /**
     * Backing list of recommendAdapter in the footer; cleared on every showSamples call before the
     * new recommendations are added.
     */
    private var recommendSamples: MutableList<SampleBean> = ArrayList()
    /**
     * Category attribute string returned by catFolderView.confirm when the drawer's confirm button
     * is tapped.
     */
    private var catFilter = ""

    /**
     * Set to the first-level long-page category in initData and resetFilters; no filter handler
     * here changes it.
     */
    private var categoryId: Int = 0

    /**
     * Last non-null count passed to showFoundCount, kept so updateFoundCountText can redraw the
     * header when a CouponRefreshEvent arrives.
     */
    private var foundCountText: String? = null

    private var headerView: View? = null
    private var findCountText: TextView? = null
    private var clickRecommendWordText: TextView? = null
    private var centerHintText: TextView? = null
    private var hintRecommendText: TextView? = null
    private var footerView: View? = null
    private var recommendRecycler: RecyclerView? = null
    private var youCanTryLayout: LinearLayout? = null
    private var noResultHintView: View? = null


    private var noEnoughResultHintView: View? = null

    private var sampleAdapter: H5SearchAdapter? = null

    /**
     * 8 when the member-free price entry is chosen, otherwise 0; sent to the query alongside
     * priceValue.
     */
    private var sortType__MemberFilter: Int = 0

    // color resource id -> color name sent as filter
    private val colorArr: HashMap<Int, String> = HashMap()

    /**
     * Grid order of the colors; a grid position indexes this list, and the resource id found there
     * then keys colorArr.
     */
    private val colorArrResIdCat: ArrayList<Int> = ArrayList()
    private var keyword = ""

    /**
     * Inflates the footer that sampleAdapter shows below the results: hint texts, feedback and
     * PC-login links, and the recommendation grid, which gets two columns and 16dp spacing. The
     * footer starts hidden; showSamples shows it only when the first page has no samples.
     */
    private fun initFooterView() {
        footerView = ViewUtils.inflate(R.layout.footer_easyform_search)
        hintRecommendText = footerView?.findViewById(R.id.tv_hint_recommend)
        centerHintText = footerView?.findViewById(R.id.tv_hint_recommend_center)
        noResultHintView = footerView?.findViewById(R.id.ll_no_result_hint)
        noEnoughResultHintView = footerView?.findViewById(R.id.ll_no_enough_result_hint)
        feedbackView = footerView?.findViewById(R.id.tv_feedback)
        loginPcView = footerView?.findViewById(R.id.tv_login_pc)
        loginPc1View = footerView?.findViewById(R.id.tv_login_pc1)
        recommendRecycler = footerView?.findViewById(R.id.rv_recommend)
        youCanTryLayout = footerView?.findViewById(R.id.ll_you_can_try)
        clickRecommendWordText = footerView?.findViewById(R.id.tv_click_recommend_word)
        recommendLayoutManager = GridLayoutManager(mActivity, 2)
        recommendRecycler?.layoutManager = recommendLayoutManager
        (recommendRecycler?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recommendRecycler?.addItemDecoration(SampleSearchSpacing(2, ViewUtils.dp2px(16), false))
        footerView?.visibility = View.GONE
    }

    /**
     * The header only holds the found-count text; showFoundCount makes it visible, and an empty
     * first page or showEmpty hides it.
     */
    private fun initHeaderView() {
        headerView = ViewUtils.inflate(R.layout.header_search_prompt_upgrade)
        findCountText = headerView?.findViewById<TextView>(R.id.tv_find_count)
    }

    /**
     * Builds the price and sort lists; the null checks keep repeated calls from replacing the
     * adapters. It sets layout managers on priceGrid and sortList, so those must already be bound.
     */
    private fun initFilterAdapters() {
        initPriceRanges()
        sortTitles = ViewUtils.getStringArray(R.array.sort_condition).toList()
        if (priceAdapter == null) {
            priceAdapter = SearchPriceAdapter(R.layout.search_item_price_filter_new, priceRanges)
            priceGrid?.layoutManager = GridLayoutManager(mActivity, 3)
            priceGrid?.adapter = priceAdapter
        }
        if (sortAdapter == null) {
            sortAdapter = SearchSortAdapter(R.layout.search_item_new_sort_filter, sortTitles)
            val layoutManager = LinearLayoutManager(mActivity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            sortList?.layoutManager = layoutManager
            sortList?.adapter = sortAdapter
        }

        // Marks the first price entry selected only while the default price value is in effect.
        if ("0a" == priceValue) {
            priceAdapter?.setSelectedPosition(0)
        }
        updateSortTab()
    }

    /**
     * Adds three entries in the order All, Free, Member-free, and only when the list is empty. All
     * and Member-free carry the same value; the price click handler tells them apart by key and
     * signals member-free through sortType__MemberFilter.
     */
    private fun initPriceRanges() {
        if (priceRanges.isEmpty()) {
            val allRange = PriceRange()
            allRange.setcKey("全部")
            allRange.setcValue("0a")
            val memberFreeRange = PriceRange()
            memberFreeRange.setcKey("会员免费")
            memberFreeRange.setcValue("0a")
            val freeRange = PriceRange()
            freeRange.setcKey("免费")
            freeRange.setcValue("0a0")
            priceRanges.clear()
            priceRanges.add(allRange)
            priceRanges.add(freeRange)
            priceRanges.add(memberFreeRange)
            priceTabText?.text = "价格"
            priceValue = priceRanges[0].cValue
        }
    }

    /**
     * Shows sortType in the sort list and tab label, the inverse of the click mapping: sortType 2
     * selects position 1, 3 selects position 2, and any other value selects 0. Does nothing before
     * priceAdapter exists.
     */
    private fun updateSortTab() {
        if (priceAdapter != null) {
            when (sortType) {
                2 -> {
                    sortAdapter?.setSelectedPosition(1)
                    sortTabText?.text = sortTitles?.get(1)
                }
                3 -> {
                    sortAdapter?.setSelectedPosition(2)
                    sortTabText?.text = sortTitles?.get(2)
                }
                else -> {
                    sortAdapter?.setSelectedPosition(0)
                    sortTabText?.text = sortTitles?.get(0)
                }
            }
        }
    }

    /**
     * Fills the footer hint for an empty first page. A hasCategory of 1 uses the
     * insufficient-results wording; any other value uses the not-found wording with the current
     * keyword. No recommended words hide the suggestions. One word shows only the main hint built
     * from recommendWords[0]. Two or more also show recommendWords[1] as a tappable word that
     * starts a new search.
     */
    private fun updateEmptyHint(hasCategory: Int, hintWords: List<String>?, recommendWords: List<String>?) {
        // All three hint areas start hidden, so each branch only turns on what it needs.
        centerHintText?.visibility = View.GONE
        noEnoughResultHintView?.visibility = View.GONE
        noResultHintView?.visibility = View.GONE

        if (hasCategory == 1) {
            if (recommendWords == null || recommendWords.isEmpty()) {
                youCanTryLayout?.visibility = View.GONE
                hintRecommendText?.visibility = View.GONE
                noEnoughResultHintView?.visibility = View.GONE
            } else if (recommendWords.size > 1) {
                youCanTryLayout?.visibility = View.VISIBLE
                hintRecommendText?.visibility = View.VISIBLE
                hintRecommendText?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>搜索结果不足,为你推荐\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>", recommendWords[0]))
                clickRecommendWordText?.text = recommendWords[1]
                hintRecommendText?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>搜索结果不足,为你推荐\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>", recommendWords[0]))
                // The listener searches recommendWords[1], the same word shown in
                // clickRecommendWordText.
                clickRecommendWordText?.setOnClickListener(this.RecommendHintClickListener(recommendWords))
            } else {
                youCanTryLayout?.visibility = View.GONE
                hintRecommendText?.visibility = View.VISIBLE
                hintRecommendText?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>搜索结果不足,为你推荐\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>", recommendWords[0]))
            }
        } else {
            if (recommendWords != null && recommendWords.isNotEmpty()) {
                if (recommendWords.size > 1) {
                    youCanTryLayout?.visibility = View.VISIBLE
                    hintRecommendText?.visibility = View.VISIBLE
                    clickRecommendWordText?.text = recommendWords[1]
                    hintRecommendText?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>未找到\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板,为你推荐\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>", keyword, recommendWords[0]))
                    clickRecommendWordText?.setOnClickListener(this.NotFoundHintClickListener(recommendWords))
                } else {
                    youCanTryLayout?.visibility = View.GONE
                    hintRecommendText?.visibility = View.GONE
                    centerHintText?.visibility = View.VISIBLE
                    // With a single word there is nothing to tap, so the combined message goes
                    // into the centered text instead.
                    centerHintText?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>未找到\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板,为你推荐\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>", keyword, recommendWords[0]))
                }
            } else {
                youCanTryLayout?.visibility = View.GONE
                hintRecommendText?.visibility = View.GONE
                centerHintText?.visibility = View.VISIBLE
                centerHintText?.text = Html.fromHtml(String.format("<font color='#999999' size='14'>未找到\"</font><font color='#333333' size='14'>%s</font><font color='#999999' size='14'>\"相关模板</font>", keyword))
                noResultHintView?.visibility = View.GONE
            }
        }
    }

    /**
     * A null count leaves the header and the stored count untouched.
     */
    private fun showFoundCount(count: String?) {
        if (count != null) {
            foundCountText = count
            headerView?.visibility = View.VISIBLE
            updateFoundCountText()
        }
    }

    /**
     * Joins the ids with commas and no trailing comma, e.g. ids 11, 12 and 13 give "11,12,13",
     * then sends one exposure event together with the two tags. An empty list reports nothing.
     */
    private fun reportSampleIds(sampleBeans: List<SampleBean>, cat: String?, strategyId: String?) {
        if (sampleBeans.isNotEmpty()) {
            val sampleIds = StringBuilder()
            val size = sampleBeans.size
            for (i in 0 until size) {
                val sampleBean = sampleBeans[i]
                val sampleId = sampleBean.id
                if (i == sampleBeans.size - 1) {
                    sampleIds.append(sampleId)
                } else {
                    sampleIds.append(sampleId).append(",")
                }
            }
            StatisticsTracker.reportTemplateExposure(sampleIds.toString(), cat, strategyId)
        }
    }

    /**
     * Fills the grid order and the name map in step, then attaches the color adapter.
     * showColorFilter only calls this while colorAdapter is null, so that path does not fill the
     * lists twice.
     */
    private fun initColorFilter() {
        colorArrResIdCat.add(R.color.transparent)
        colorArrResIdCat.add(R.color.c_ffa9da)
        colorArrResIdCat.add(R.color.c_ff2500)
        colorArrResIdCat.add(R.color.c_6635ff)
        colorArrResIdCat.add(R.color.c_06a1ef)
        colorArrResIdCat.add(R.color.c_8fc320)
        colorArrResIdCat.add(R.color.c_019944)
        colorArrResIdCat.add(R.color.c_f08300)
        colorArrResIdCat.add(R.color.c_fff100)
        colorArrResIdCat.add(R.color.c_000000)
        colorArrResIdCat.add(R.color.c_a3afb7)
        colorArrResIdCat.add(R.color.white)

        // The transparent cell maps to an empty name, which clears the color filter.
        colorArr.put(R.color.transparent, "")
        colorArr.put(R.color.c_ffa9da, "粉色")
        colorArr.put(R.color.c_ff2500, "红色")
        colorArr.put(R.color.c_6635ff, "紫色")
        colorArr.put(R.color.c_06a1ef, "蓝色")
        colorArr.put(R.color.c_8fc320, "青色")
        colorArr.put(R.color.c_019944, "绿色")
        colorArr.put(R.color.c_f08300, "橙色")
        colorArr.put(R.color.c_fff100, "黄色")
        colorArr.put(R.color.c_000000, "黑色")
        colorArr.put(R.color.c_a3afb7, "灰色")
        colorArr.put(R.color.white, "白色")

        colorAdapter = ColorFilterAdapter(mActivity, colorArrResIdCat, R.layout.search_item_color_filter_new)
        colorGrid?.adapter = colorAdapter
    }

    /**
     * Handles a color tap: selects the cell, closes the panel, updates the tab swatch, then
     * reloads from page 1 with the new color name.
     */
    private fun initColorIcon() {
        colorGrid?.setOnItemClickListener { _, _, position, _ ->
            colorAdapter?.setSelectedIndex(position)
            hideFilterPanel()
            when (position) {
                // Position 0 is the no-color cell, so no swatch is shown.
                0 -> {
                    colorTabImage?.visibility = View.GONE
                }
                // The last cell is white; it is shown with a stroked white icon instead of the
                // plain color resource.
                colorArrResIdCat.size - 1 -> {
                    colorTabImage?.visibility = View.VISIBLE
                    colorTabImage?.setImageResource(R.drawable.ic_rectangle_white_add_stroke)

                }
                else -> {
                    colorTabImage?.visibility = View.VISIBLE
                    colorTabImage?.setImageResource(colorArrResIdCat[position])
                }
            }
            // The lookup is non-null as long as every id in colorArrResIdCat also has a colorArr
            // entry, which initColorFilter keeps by adding both together.
            colorFilter = colorArr[colorArrResIdCat[position]]!!
            filterChanged = true
            showLoading()
            reloadSamples()
        }
    }

    /**
     * Closes whichever dropdown is open and clears all three tab selections; onClick reads that
     * selected state to decide whether a tab tap opens or closes its panel.
     */
    private fun hideFilterPanel() {
        if (priceTabLayout == null || sortTabLayout == null) {
            return
        }
        priceArrowImage?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        comprehensiveArrowImage?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrowImage?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        filterParentLayout?.visibility = View.GONE
        priceTabText?.isSelected = false
        sortTabText?.isSelected = false
        colorFilterText?.isSelected = false
    }

    /**
     * Opens the price dropdown and hides the other two lists, leaving only the price tab selected.
     */
    private fun showPriceFilter() {
        comprehensiveArrowImage?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrowImage?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        priceArrowImage?.setImageResource(R.drawable.ic_pull_up_music_filter)
        filterParentLayout?.visibility = View.VISIBLE
        priceGrid?.visibility = View.VISIBLE
        sortList?.visibility = View.GONE
        colorGrid?.visibility = View.GONE
        priceTabText?.isSelected = true
        sortTabText?.isSelected = false
        colorFilterText?.isSelected = false
    }

    private fun showSortFilter() {
        priceArrowImage?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrowImage?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        comprehensiveArrowImage?.setImageResource(R.drawable.ic_pull_up_music_filter)
        filterParentLayout?.visibility = View.VISIBLE
        sortList?.visibility = View.VISIBLE
        priceGrid?.visibility = View.GONE
        colorGrid?.visibility = View.GONE
        priceTabText?.isSelected = false
        sortTabText?.isSelected = true
        colorFilterText?.isSelected = false
        // Re-applies the stored selection to the sort list each time it opens.
        if (sortAdapter != null) {
            sortAdapter!!.setSelectedPosition(sortAdapter!!.getSelectedPosition())
        }
    }

    private fun showColorFilter() {
        priceArrowImage?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        comprehensiveArrowImage?.setImageResource(R.drawable.ic_search_new_pull_down_gray)
        colorArrowImage?.setImageResource(R.drawable.ic_pull_up_music_filter)
        filterParentLayout?.visibility = View.VISIBLE
        sortList?.visibility = View.GONE
        colorGrid?.visibility = View.VISIBLE
        priceGrid?.visibility = View.GONE
        priceTabText?.isSelected = false
        sortTabText?.isSelected = false
        colorFilterText?.isSelected = true
        // The color grid is built on its first opening; later openings just redraw it.
        if (colorAdapter == null) {
            initColorFilter()
        } else {
            colorAdapter?.notifyDataSetChanged()
        }
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(context, sampleRecycler)
    }

    /**
     * Renders the count in grey and dark segments through Html.fromHtml, removes any compound
     * drawables and makes the header non-clickable.
     */
    private fun updateFoundCountText() {
        headerView?.isClickable = false
        val findCount = String.format("<font color='#999999' size='14'>为您找到</font><font color='#333333' size='14'> %s </font><font color='#999999' size='14'>个模板</font>", foundCountText)
        findCountText?.text = Html.fromHtml(findCount)
        findCountText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

    }

    /**
     * A null or empty category list shows the drawer's empty layout instead of updating the folder
     * view.
     */
    private fun updateCatFolder(catList: List<CatFilterBean.CatAttParentBean>?) {
        if (catList == null || catList.isEmpty()) {
            catEmptyLayout?.visibility = View.VISIBLE
            return
        }
        catEmptyLayout?.visibility = View.GONE
        catFolderView?.setRowsDatas(catList)
    }

    /**
     * Hands touch interception back to the pager only while the drawer is closed; with the drawer
     * open it leaves the current state alone.
     */
    fun updatePagerIntercept(viewPager: ViewPager) {
        if (!isDrawerOpen) {
            viewPager.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * Shown in place of the category folder when a response has no categories.
     */
    private var catEmptyLayout: LinearLayout? = null

    /**
     * Looks up every view the other methods use. initData and setListener only work on these
     * fields, so they have no effect on views this has not found.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        resetText = rootView.findViewById(R.id.tv_reset)
        confirmText = rootView.findViewById(R.id.tv_confirm)
        catFolderView = rootView.findViewById<MultipleRowsFolderParentView>(R.id.multi_folder_view)
        catEmptyLayout = rootView.findViewById(R.id.ll_cat_is_empty)
        colorGrid = rootView.findViewById(R.id.grid_color)
        sortList = rootView.findViewById(R.id.list_sort)
        priceGrid = rootView.findViewById(R.id.grid_price)
        filterParentLayout = rootView.findViewById(R.id.rl_filter_grid_list_parent)
        priceTabText = rootView.findViewById(R.id.tv_sample_tab_price_txt)
        colorTabImage = rootView.findViewById(R.id.iv_color_tab)
        priceTabLayout = rootView.findViewById(R.id.ll_sample_tab_price)
        sortTabText = rootView.findViewById(R.id.tv_sample_tab_sort_txt)
        sortTabLayout = rootView.findViewById(R.id.ll_sample_tab_sort)
        colorTabLayout = rootView.findViewById(R.id.ll_sample_tab_color)
        drawCatLayout = rootView.findViewById(R.id.ll_sample_draw_cat)
        colorFilterText = rootView.findViewById(R.id.tv_sample_filter_color)
        colorArrowImage = rootView.findViewById(R.id.iv_filter_arrow_color)
        priceArrowImage = rootView.findViewById(R.id.iv_filter_arrow_price)
        comprehensiveArrowImage = rootView.findViewById(R.id.iv_filter_arrow_comprehensive)
        drawerLayout = rootView.findViewById(R.id.dl_layout)
        refreshLayout = rootView.findViewById(R.id.prl_samples)
        sampleRecycler = rootView.findViewById(R.id.rv_data)
        emptyLayout = rootView.findViewById(R.id.search_sample_empty_layout)
        feedbackLayout = rootView.findViewById(R.id.ll_feed_back)
        customMadeServeText = rootView.findViewById(R.id.tv_custom_made_serve)
    }

    /**
     * Restores the field defaults and the matching tab UI. It does not request data, and it leaves
     * `keyword` as it is.
     */
    fun resetFilters() {
        sortType = 1
        sortType__MemberFilter = 0
        colorFilter = ""
        catFilter = ""
        categoryId = SampleCategoryIds.FIRST_LEVEL_LP.categoryId.toInt()
        priceValue = "0a"
        priceTabText?.text = "价格"
        priceAdapter?.setSelectedPosition(0)
        sortAdapter?.setSelectedPosition(0)
        colorAdapter?.setSelectedIndex(0)
        colorTabImage?.visibility = View.GONE
        sortTabText?.text = sortTitles?.get(0)
    }

    /**
     * Receives a page of results. The size argument both picks refresh or load-more and becomes
     * the next page: a size of 2 clears the old list and ends the refresh, while any other value
     * ends a load-more and appends. A first page with samples shows the count header. An empty
     * first page shows the footer hints and recommendations, and when there are no recommendations
     * it also calls showEmpty.
     */
    override fun showSamples(samples: List<SampleBean>?, recommendSamples: List<SampleBean>?, hintWords: List<String>?, recommendWords: List<String>?, cats: List<CatFilterBean.CatAttParentBean>?, hasCategory: Int, size: Int, isNotMore: Boolean, cat: String?, strategyId: String?, size1: String?) {
        updateCatFolder(cats)
        emptyLayout?.visibility = View.GONE
        sampleRecycler?.stopScroll()
        dismissLoading()
        val oldSize = this.samples.size
        if (size - 1 == 1) {
            this.samples.clear()
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }
        // isNotMore stops further load-more; otherwise the no-more state is cleared so paging
        // works again after an earlier end.
        if (isNotMore) {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout?.resetNoMoreData()
            refreshLayout?.setEnableLoadMore(true)
        }
        if (samples != null) {
            this.samples.addAll(samples)
            reportSampleIds(samples, "ls", cat)
        }
        this.recommendSamples.clear()
        if (recommendSamples != null) {
            this.recommendSamples.addAll(recommendSamples)
            reportSampleIds(recommendSamples, "ls", strategyId)
        }
        // page still holds the value sent with this request, since it is only updated near the end
        // of this method.
        if (page == 1) {
            if (this.samples.isNotEmpty()) {
                // Fewer than 30 first-page results leaves hasMore false, so the scroll listener
                // does nothing; the feedback layout stays hidden either way.
                if (this.samples.size < 30) {
                    this.hasMore = false
                    feedbackLayout?.visibility = View.GONE
                } else {
                    this.hasMore = true
                    feedbackLayout?.visibility = View.GONE
                }
                footerView?.visibility = View.GONE
                showFoundCount(size1)
                sampleAdapter?.notifyDataSetChanged()
                sampleRecycler?.scrollToPosition(0)
            } else {
                footerView?.visibility = View.VISIBLE
                headerView?.visibility = View.GONE
                updateEmptyHint(2, hintWords, recommendWords)
                if (recommendSamples != null && !recommendSamples.isEmpty()) {
                    recommendAdapter?.notifyDataSetChanged()
                } else {
                    recommendAdapter?.notifyDataSetChanged()
                    this.showEmpty(cats)
                }
                sampleAdapter?.notifyDataSetChanged()
            }
        } else {
            sampleAdapter?.notifyDataSetChanged()
        }
        // Example: a response with size 2 leaves page at 2, and requestSamples sends that value on
        // the next load-more.
        page = size
        recommendAdapter?.setStatisticPrefix(strategyId)
        // The listener is set again on each response; the bounds check drops taps on positions
        // past the current recommendation list.
        recommendAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.recommend_sample_item_root) {
                if (position > this.recommendSamples.size - 1) return@setOnItemChildClickListener
                RouterUtils.buildPostcard("/sample/sample/preview").withSerializable("sample_bean", this.recommendSamples[position]).navigation()
            }
        }
        sampleAdapter?.setStatisticPrefix(cat)
        // Opens the preview for the tapped result, read from the live samples list.
        sampleAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.recommend_sample_item_root) RouterUtils.buildPostcard("/sample/sample/preview").withSerializable("sample_bean", this.samples[position]).navigation()
        }
    }

    /**
     * Sets the long-page category, registers with EventBus, and sets up the two-column result grid
     * and the filter lists. It then builds the header, footer and both adapters. The footer must
     * be inflated before the adapters are wired, because recommendRecycler lives inside it and
     * sampleAdapter takes it as its footer.
     */
    override fun initData() {
        categoryId = SampleCategoryIds.FIRST_LEVEL_LP.categoryId.toInt()
        EventBus.getDefault().register(this)


        sampleLayoutManager = GridLayoutManager(mActivity, 2)
        sampleRecycler?.layoutManager = sampleLayoutManager
        (sampleRecycler?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        sampleRecycler?.addItemDecoration(SampleSearchSpacing(2, ViewUtils.dp2px(16), true, true))

        initFilterAdapters()
        initHeaderView()

        initFooterView()
        // Both adapters wrap the fragment's own lists, so later changes to samples and
        // recommendSamples only need notifyDataSetChanged.
        sampleAdapter = H5SearchAdapter(R.layout.rv_item_sample, mActivity, this, samples, true, 5)
        recommendAdapter = H5SearchAdapter(R.layout.rv_item_sample, mActivity, this, this.recommendSamples, true, 6)

        sampleAdapter?.addFooterView(footerView)
        sampleAdapter?.addHeaderView(this.headerView)

        sampleRecycler?.adapter = sampleAdapter
        recommendRecycler?.adapter = recommendAdapter
    }

    override fun createPresenter(): SampleSearchPresenter {
        return SampleSearchPresenter()
    }

    /**
     * Starts over from the first page with the current filters.
     */
    fun reloadSamples() {
        page = 1
        requestSamples()
    }

    /**
     * Sends the current keyword, every filter field and the current page to the presenter.
     */
    fun requestSamples() {
        presenter(this).querySamples(keyword, priceValue, sortType, colorFilter, sortType__MemberFilter, page, categoryId, sampleType, catFilter)
    }

    /**
     * Hands the word to the hosting search activity's text box; does nothing when the fragment has
     * no activity.
     */
    fun searchRecommendWord(text: String) {
        if (mActivity != null) {
            (mActivity as SampleSearchActivity).setSearchText(text)
        }
    }

    /**
     * Ignores rapid repeated taps, then dispatches by view id. The three tab clicks toggle their
     * dropdown based on the tab text's selected state. Reset and confirm act on the category
     * drawer, and the remaining ids open pages through SampleNavigator.
     */
    override fun onClick(view: View?) {
        if (ViewUtils.isFastClick()) return
        val id = view?.id
        if (id == R.id.ll_sample_draw_cat) {
            hideFilterPanel()
            hideKeyboard()
            if (drawerLayout?.isDrawerOpen(GravityCompat.END) == true) {
                drawerLayout?.closeDrawers()
            } else {
                // When the activity implements DrawerOpenCallback, the app bar is collapsed first;
                // then the drawer opens from the right, the edge the END check tests in
                // left-to-right layouts.
                val drawerCallback = mActivity
                if (drawerCallback is DrawerOpenCallback) drawerCallback.collapseAppBar()
                drawerLayout?.openDrawer(Gravity.RIGHT)
            }
        } else if (id == R.id.ll_sample_tab_price) {
            hideKeyboard()
            if (priceTabText?.isSelected == true) {
                hideFilterPanel()
            } else {
                showPriceFilter()
            }
        } else if (id == R.id.ll_sample_tab_sort) {
            hideKeyboard()
            if (sortTabText?.isSelected == true) {

                hideFilterPanel()
            } else {
                showSortFilter()
            }
        } else if (id == R.id.ll_sample_tab_color) {
            hideKeyboard()
            if (colorFilterText?.isSelected == true) {
                hideFilterPanel()
            } else {
                showColorFilter()
            }
        } else if (id == R.id.rl_filter_grid_list_parent) {
            hideFilterPanel()
        } else if (id == R.id.tv_reset) {
            catFolderView?.reset()
        } else if (id == R.id.tv_confirm) {
            // confirm returns the chosen attributes as the new catFilter; the search then restarts
            // from page 1 with the drawer closed.
            val folderView = catFolderView ?: return
            catFilter = folderView.confirm()
            drawerLayout?.closeDrawers()
            reloadSamples()
        } else if (id == R.id.ll_feed_back || id == R.id.tv_feedback) {
            SampleNavigator.openTemplateFeedback()
        } else if (id == R.id.tv_login_pc || id == R.id.tv_login_pc1) {
            SampleNavigator.openWebPage()
        } else if (id == R.id.tv_custom_made_serve) {
            SampleNavigator.share(requireContext())
        }
    }

    /**
     * Locks the drawer closed, so swipes cannot open it and it only opens through the category
     * button. The drawer listener blocks touches on the activity while the drawer is open.
     */
    override fun setListener() {
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        drawerLayout?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {
                isDrawerOpen = true
                mActivity.setTouchEnabled(false)
            }

            override fun onDrawerClosed(drawerView: View) {
                isDrawerOpen = false
                mActivity.setTouchEnabled(true)
            }

            override fun onDrawerStateChanged(newState: Int) {

            }
        })
        // Any touch on the result list hides the keyboard; returning false lets the list still
        // handle the touch.
        sampleRecycler?.setOnTouchListener { v, event ->
            hideKeyboard()
            false
        }
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        // Sort taps select the entry, close the panel, set the tab label and map the position to
        // sortType before reloading page 1.
        sortList?.addOnItemTouchListener(object : OnItemClickListener() {

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                sortAdapter?.setSelectedPosition(position)
                hideFilterPanel()
                sortTabText?.text = sortTitles?.get(position)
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
        initColorIcon()
        priceGrid?.addOnItemTouchListener(object : OnItemClickListener() {

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                priceAdapter?.setSelectedPosition(position)
                hideFilterPanel()
                // The All entry resets the tab label to the plain price title; every other entry
                // shows its own key.
                if ("全部" == priceRanges[position].cKey) {
                    priceTabText?.text = "价格"
                } else {
                    priceTabText?.text = priceRanges[position].cKey
                }
                // Member-free carries the default price value, so it is sent as
                // sortType__MemberFilter 8 instead; every other entry clears that flag and sends
                // its own value.
                if ("会员免费" == priceRanges[position].cKey) {
                    sortType__MemberFilter = 8
                    priceValue = "0a"
                } else {
                    sortType__MemberFilter = 0
                    priceValue = priceRanges[position].cValue
                }
                showLoading()
                reloadSamples()
            }
        })
        feedbackLayout?.setOnClickListener(this)
        priceTabLayout?.setOnClickListener(this)
        sortTabLayout?.setOnClickListener(this)
        colorTabLayout?.setOnClickListener(this)
        filterParentLayout?.setOnClickListener(this)
        drawCatLayout?.setOnClickListener(this)
        resetText?.setOnClickListener(this)
        confirmText?.setOnClickListener(this)
        feedbackView?.setOnClickListener(this)
        loginPcView?.setOnClickListener(this)
        loginPc1View?.setOnClickListener(this)
        customMadeServeText?.setOnClickListener(this)
        // Once hasMore is true and scrolling stops more than four scrollThresholds down, hasMore
        // is cleared and the feedback layout hidden, so this runs at most once per first page.
        sampleRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (hasMore == true && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val h = sampleRecycler?.computeVerticalScrollOffset()
                    if (h != null && h > scrollThreshold * 4) {
                        hasMore = false
                        feedbackLayout?.visibility = View.GONE
                    }
                }
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        reloadSamples()
    }

    /**
     * Only fetches another page when a keyword is set; otherwise the load-more ends at once.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!TextUtils.isEmpty(keyword)) {
            requestSamples()
        } else {
            refreshLayout.finishLoadMore()
        }
    }

    override fun getRootView(): Int {
        return R.layout.fragment_form_hd_lp_search
    }

    /**
     * Pairs with the EventBus registration in initData.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * On the first page it clears the results, hides the header and feedback layout and shows the
     * empty layout; on later pages it only marks that no more data exists.
     */
    override fun showEmpty(cats: List<CatFilterBean.CatAttParentBean>?) {
        updateCatFolder(cats)
        dismissLoading()
        if (page == 1) {
            hasMore = false
            feedbackLayout?.visibility = View.GONE
            headerView?.visibility = View.GONE
            emptyLayout?.visibility = View.VISIBLE
            samples.clear()
            refreshLayout?.finishRefresh()
            sampleAdapter?.notifyDataSetChanged()
        } else {
            emptyLayout?.visibility = View.GONE
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Closes an open drawer, then reloads only when forced or when the current keyword does not
     * contain the new one. Example: current "birthday party" and new "party" gives no reload. An
     * empty keyword never reloads unless forced, since every string contains it.
     */
    fun applyKeyword(keyword: String, forceLoad: Boolean) {
        if (drawerLayout?.isDrawerOpen(GravityCompat.END) == true) {
            drawerLayout?.closeDrawers()
        }
        if (forceLoad || !this.keyword.contains(keyword)) {
            this.keyword = keyword
            reloadSamples()
        }
    }

    /**
     * Tapping the suggested word starts a new search for recommendWords[1]; updateEmptyHint only
     * attaches this when the list has at least two entries.
     */
    inner class RecommendHintClickListener(private val recommendWords: List<String>) : View.OnClickListener {

        override fun onClick(v: View?) {
            val word = recommendWords[1]
            searchRecommendWord(word)
        }
    }

    /**
     * Same action as RecommendHintClickListener, attached from the not-found branch of
     * updateEmptyHint.
     */
    inner class NotFoundHintClickListener(private val recommendWords: List<String>) : View.OnClickListener {
        override fun onClick(v: View?) {
            val word = recommendWords[1]
            searchRecommendWord(word)
        }
    }

    /**
     * Color swatch in the color tab, hidden when no color is chosen.
     */
    private var colorTabImage: ImageView? = null

    /**
     * Redraws the found-count header on the main thread whenever a non-null coupon refresh event
     * arrives, using the last stored count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberInfoLoaded(refreshEvent: CouponRefreshEvent?) {
        if (refreshEvent != null) {
            updateFoundCountText()
        }
    }

    /**
     * Closes the category drawer; the drawer listener then turns activity touches back on.
     */
    fun closeDrawer() {
        drawerLayout?.closeDrawers()
    }
}
