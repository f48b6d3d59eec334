/*
 * Shows template search results in a two-column staggered grid, with sort, price and color filter
 * panels and a side drawer of attribute filters, and pages through results via
 * SampleSearchPresenter. Every filter change or new keyword updates the state fields and calls
 * reloadSamples, which resets pageIndex to 1 and passes all of that state to the presenter. The
 * presenter answers through showSamples, or through showAttributes when nothing is found, and
 * these fill the shared samples and recommendSamples lists that back the two adapters. They also
 * finish the refresh or load-more and switch the header, footer and empty views. initData must run
 * after bindViews, because it builds adapters, header and footer around the bound views; it also
 * registers for EventBus events, which onDestroy unregisters.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.all

import android.os.Bundle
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.PriceRange
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.filter.ColorFilterAdapter
import cn.talbenia.eqxiu.lib.common.filter.SearchPriceAdapter
import cn.talbenia.eqxiu.lib.common.filter.SearchSortAdapter
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.lazyArgument
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.lib.common.widget.wrapper.MultipleRowsFolderParentView
import cn.talbenia.eqxiu.module.sample.samplesearch.DrawerOpenCallback
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleNavigator
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleSearchActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.refresh.RefreshLayout
import res.ArrayRes
import app.res5.ColorRes
import app.res5.DrawableRes
import app.res5.LayoutIds
import app.res5.ViewIds
import app.router.RouterUtils
import app.config2.AppStateStore
import app.util.KeyboardUtils
import util.StringUtils
import app.util.ViewUtils
import account.AccountManager
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import sample.search.SampleSearchPresenter
import sample.search.SampleSearchView
import state.CalendarCardEvent
import state.CouponRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Registered under this router path; the fragment is itself the presenter's view, the
 * refresh/load-more listener and the click listener for every filter tab, drawer button and footer
 * link.
 */
@Route(path = "/sample/product/search")
class AllProductSearchFragment : BaseFragment<SampleSearchPresenter>(), SampleSearchView,
    OnRefreshLoadMoreListener, View.OnClickListener {

    // ── 视图引用 ──────────────────────────────────────────────────────
    private var headerPromptView: View? = null
    /**
     * Header text built by updateCountHeader; it inserts the value of keyword, which is the last
     * value passed to showSearchHeader.
     */
    private var findCountView: TextView? = null
    /**
     * Membership purchase entry in the result header; updateBuyVipVisibility decides whether it is
     * visible, and its clicks go through onClick.
     */
    private var buyVipView: TextView? = null
    /**
     * Footer inflated in initFooterViews and attached to productAdapter; it holds the no-result
     * hints and the recommendation grid and is visible only when the first page comes back empty.
     */
    private var footerView: View? = null
    private var recommendHintView: TextView? = null
    private var centerHintView: TextView? = null
    /**
     * The no-result and not-enough hint rows are hidden at the start of every updateNoResultHint
     * call and are not shown again by it.
     */
    private var noResultHint: View? = null
    private var noEnoughResultHint: View? = null
    private var youCanTryLayout: LinearLayout? = null
    private var clickRecommendWord: TextView? = null
    private var feedbackView: View? = null
    private var loginPcView: View? = null
    private var loginPcAltView: View? = null
    private var resetView: TextView? = null
    private var confirmView: TextView? = null
    private var multiRowsFolder: MultipleRowsFolderParentView? = null
    private var catEmptyLayout: LinearLayout? = null
    private var colorGrid: GridView? = null
    private var sortList: RecyclerView? = null
    private var priceGrid: RecyclerView? = null
    private var filterParentLayout: RelativeLayout? = null
    /**
     * Besides the label, isSelected on this view is the open/closed flag for the price panel;
     * onClick reads it to toggle the panel, and resetFilterTabs clears it.
     */
    var priceTabText: TextView? = null
        private set
    /**
     * Swatch next to the color tab showing the chosen color; it is hidden when the "no color" cell
     * is chosen, after resetFilters, and in calendar-card mode at start.
     */
    private var colorTabIcon: ImageView? = null
    private var priceTabLayout: LinearLayout? = null
    var sortTabText: TextView? = null
        private set
    private var sortTabLayout: LinearLayout? = null
    private var colorTabLayout: LinearLayout? = null
    private var drawCatLayout: LinearLayout? = null
    private var colorFilterText: TextView? = null
    private var colorArrowIcon: ImageView? = null
    private var priceArrowIcon: ImageView? = null
    private var comprehensiveArrowIcon: ImageView? = null
    private var drawerLayout: DrawerLayout? = null
    /**
     * Main result list; its adapter carries the header prompt and the footer as extra rows.
     */
    var dataRecycler: RecyclerView? = null
        private set
    private var refreshLayout: SmartRefreshLayout? = null
    private var emptyLayout: LinearLayout? = null
    var feedbackLayout: LinearLayout? = null
        private set
    private var customMadeServeView: TextView? = null

    // ── Adapters ──────────────────────────────────────────────────────
    var priceAdapter: SearchPriceAdapter? = null
        private set
    var sortAdapter: SearchSortAdapter? = null
        private set
    private var colorAdapter: ColorFilterAdapter? = null
    private var productAdapter: AllProductSearchAdapter? = null
    private var recommendAdapter: AllProductSearchAdapter? = null

    // ── 列数据 ────────────────────────────────────────────────────────
    private val colorList = ArrayList<Int>()   // 颜色资源列表
    /**
     * Filled in the same block as colorList the first time the color panel opens; the grid click
     * handler looks colors up with !!, so every entry in colorList needs a key here, and
     * transparent maps to an empty name so that choosing it clears colorKey.
     */
    private val colorNameMap = HashMap<Int, String>()  // 颜色资源 -> 中文颜色名
    /**
     * Read from the sort_condition string array in initFilters; restoreSortState and the sort
     * click handler index it by positions 0 to 2.
     */
    var sortTitles: List<String>? = null
        private set
    /**
     * Same instance is handed to SearchPriceAdapter, so initPriceRanges clears and refills it in
     * place rather than replacing it.
     */
    val priceRanges: ArrayList<PriceRange> = arrayListOf()

    // ── 核心状态 ──────────────────────────────────────────────────────
    private var searchKeyword: String? = ""   // 当前搜索关键词
    /**
     * Value most recently shown in the header; searchKeyword, not this field, is what gets sent
     * with requests.
     */
    private var keyword: String? = null
    /**
     * Sort list positions 0, 1 and 2 map to sortType 1, 2 and 3; any other value is shown as
     * position 0 by restoreSortState.
     */
    private var sortType: Int = 1
    /**
     * Set to a fixed code in initData and resetFilters and passed unchanged to loadSamples.
     */
    private var queryCode: Int = 0
    private var sourceType: String = "sample"
    private var colorKey: String = ""          // 当前选中的颜色中文名
    /**
     * "0a" is the cValue of the "全部" range; choosing "会员免费" keeps "0a" here and moves the filter
     * into priceFilterType instead.
     */
    private var priceValue: String = "0a"
    /**
     * 0 for normal price filtering, 8 when "会员免费" is chosen.
     */
    private var priceFilterType: Int = 0
    /**
     * Tag string returned by the attribute drawer's confirm(); cleared by resetFilters.
     */
    private var filterTag: String = ""           // 属性过滤
    /**
     * Page number sent with the next request. reloadSamples sets it to 1, and showSamples
     * overwrites it with the presenter's currentPage, which is already the next page: a first load
     * with 1 returns currentPage 2, so the following load-more asks for page 2.
     */
    private var pageIndex: Int = 1

    // ── 布局状态 ──────────────────────────────────────────────────────
    var drawerOpen = false
    private var refreshing = false
    /**
     * True only after a first page with at least 30 samples; the scroll listener clears it once
     * the list has scrolled far enough.
     */
    var hasMore: Boolean? = false
    /**
     * Pixel distance used by the scroll listener, which compares against four times it; for
     * example a 2000 px screen at density 3 with a 75 px status bar gives 2000 - 441 - 75 = 1484,
     * so the check fires beyond 5936 px of scroll.
     */
    val scrollThreshold = ViewUtils.getScreenHeight() - ViewUtils.dp2px(147) - ViewUtils.getStatusBarHeight()

    // ── 数据集合 ──────────────────────────────────────────────────────
    val samples: MutableList<SampleBean> = ArrayList()
    /**
     * Backing list of recommendAdapter; showSamples clears and refills it on every response,
     * including later pages.
     */
    val recommendSamples: MutableList<SampleBean> = ArrayList()

    // ── Args ──────────────────────────────────────────────────────────
    private val isCalendarCard: Boolean by lazyArgument("is_calendar_card", false)

    // ── 显示购买会员入口的搜索词 ──────────────────────────────────────
    private val colorKeywords = arrayOf(
        "节气",
        "二十四节气",
        "24节气",
        "节气海报",
        "二十四节气海报",
        "24节气海报立春",
        "立春节气",
        "雨水",
        "雨水节气",
        "惊蛰",
        "惊蛰节气",
        "春分",
        "春分节气",
        "清明",
        "清明节",
        "清明节气",
        "谷雨",
        "谷雨节气",
        "立夏",
        "立夏节气",
        "小满",
        "小满节气",
        "芒种",
        "芒种节气",
        "夏至",
        "夏至节气",
        "小暑",
        "小暑节气",
        "大暑",
        "大暑节气",
        "立秋",
        "立秋节气",
        "处暑",
        "处暑节气",
        "白露",
        "白露节气",
        "秋分",
        "秋分节气",
        "寒露",
        "寒露节气",
        "霜降",
        "霜降节气",
        "立冬",
        "立冬节气",
        "小雪",
        "小雪节气",
        "大雪",
        "大雪节气",
        "冬至",
        "冬至节气",
        "小寒",
        "小寒节气",
        "大寒",
        "大寒节气",
        "公众号首图",
        "公众号图片",
        "公众号头图",
        "小图",
        "方图",
        "封面",
        "弹窗",
        "横版",
        "横幅",
        "横板",
        "横图",
        "横版海报",
        "横板海报主图",
        "淘宝主图",
        "商品主图",
        "淘宝商品主图",
        "商品详情页",
        "长图",
        "banner",
        "淘宝banner",
        "组图",
        "套图",
        "海报",
        "图片",
        "图像",
        "单图",
        "配图",
        "海报模板招聘海报",
        "招生海报",
        "幼儿园招生海报",
        "活动海报",
        "美术海报",
        "舞蹈班海报喜报",
        "战报",
        "战绩",
        "贺报",
        "喜报战报",
        "喜报海报放假通知",
        "通知公告",
        "通知海报",
        "通知",
        "放假通知海报",
        "会议通知节目单",
        "名单",
        "课程表",
        "座位图",
        "菜单",
        "课表价格单",
        "价格表",
        "价目表",
        "价格",
        "背景",
        "背景图",
        "红色背景",
        "蓝色背景",
        "信纸",
        "优惠券",
        "体验券",
        "代金券",
        "日签",
        "每日分享",
        "每日一签",
        "日签海报",
        "励志语录",
        "正能量早安",
        "晚安",
        "早安海报",
        "晚安海报",
        "早安晚安海报",
        "早安励志头像",
        "微信头像",
        "微信头像设计",
        "工作牌",
        "工作证",
        "证书",
        "奖状证书",
        "荣誉证书",
        "奖状",
        "明信片",
        "名片",
        "个人名片",
        "自我介绍名片",
        "宣传单",
        "菜单",
        "logo",
        "小红书",
        "易拉宝",
        "倒计时",
        "活动倒计时",
        "倒计时海报",
        "朋友圈配图",
        "祝福海报",
        "祝福图片",
        "个人祝福图片",
        "拼图",
        "拼图海报",
        "二维码",
        "艺术二维码",
        "抠图",
        "一键抠图",
        "1月你好",
        "一月你好",
        "2月你好",
        "二月你好",
        "3月你好",
        "三月你好",
        "4月你好",
        "四月你好",
        "5月你好",
        "五月你好",
        "6月你好",
        "六月你好",
        "7月你好",
        "七月你好",
        "8月你好",
        "八月你好",
        "9月你好",
        "九月你好",
        "10月你好",
        "十月你好",
        "11月你好",
        "十一月你好",
        "12月你好",
        "十二月你好",
        "人民警察节",
        "警察节",
        "爱耳日",
        "全国助残日",
        "助残日",
        "爱眼日",
        "香港回归纪念日",
        "香港回归",
        "澳门回归纪念日",
        "澳门回归",
        "全国法制宣传日",
        "宪法日",
        "国家公祭日"
    )


    // =================================================================
    // restoreSortState
    // =================================================================

    private fun restoreSortState() {
        // Does nothing until initFilters has created the adapters. Otherwise maps sortType 1, 2
        // and 3 to list positions 0, 1 and 2 (any other value falls back to 0) and copies the
        // matching title into the sort tab.
        if (priceAdapter == null) return
        when (sortType) {
            1 -> {
                sortAdapter?.setSelectedPosition(0)
                sortTabText?.text = sortTitles?.get(0)
            }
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

    // =================================================================
    // updateCountHeader
    // =================================================================

    private fun updateCountHeader() {
        // The header prompt is made non-clickable, and the count line is rendered through
        // Html.fromHtml as grey text around the value of keyword, which is shown darker.
        headerPromptView?.isClickable = false
        findCountView?.text = Html.fromHtml(
            String.format(
                "<font color='#999999' size='14'>为您找到</font>" +
                        "<font color='#333333' size='14'> %s </font>" +
                        "<font color='#999999' size='14'>个模板</font>",
                keyword
            )
        )
        // Removes any icons left on the count text so that only the formatted text shows.
        findCountView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    // =================================================================
    // showSearchHeader
    // =================================================================

    private fun showSearchHeader(newKeyword: String?) {
        // A null keyword leaves the header, its text and the keyword field untouched; otherwise
        // the header is shown and both the purchase entry and the count text are recomputed.
        if (newKeyword != null) {
            keyword = newKeyword
            headerPromptView?.visibility = View.VISIBLE
            updateBuyVipVisibility()
            updateCountHeader()
        }
    }

    // =================================================================
    // updateBuyVipVisibility
    // =================================================================

    private fun updateBuyVipVisibility() {
        // Uses the searchKeyword field, trimmed and lowercased in the default locale; null becomes
        // "", which fails the empty check below.
        val term = searchKeyword?.trim()?.toString()?.lowercase(Locale.getDefault()) ?: ""
        val isEnterprise = AccountManager.getInstance().isEnterpriseUser
        val isAgency = AccountManager.getInstance().isAgencyUser
        // The entry shows only for users who are neither enterprise nor agency accounts, outside
        // calendar-card mode, and when the term exactly matches a listed word; for example
        // "Banner" becomes "banner", which is in the list.
        val show = !isEnterprise && !isAgency
                && !StringUtils.isEmpty(term)
                && isSolarTermKeyword(term)
                && !isCalendarCard
        buyVipView?.visibility = if (show) View.VISIBLE else View.GONE
    }


    // =================================================================
    // isSolarTermKeyword
    // =================================================================

    private fun isSolarTermKeyword(keyword: String): Boolean {
        // Linear scan comparing the whole trimmed, lowercased keyword with each entry, so matches
        // are exact rather than substring: "清明" matches, while "清明假期" does not.
        for (k in colorKeywords) {
            if (keyword.trim().lowercase(Locale.getDefault()) == k.lowercase(Locale.getDefault())) return true
        }
        return false
    }

    // =================================================================
    // updateCatFilter
    // =================================================================

    private fun updateCatFilter(data: List<CatFilterBean.CatAttParentBean>?) {
        // A null or empty list only shows the empty placeholder; rows set earlier in
        // multiRowsFolder stay as they were.
        if (data.isNullOrEmpty()) {
            catEmptyLayout?.visibility = View.VISIBLE
        } else {
            catEmptyLayout?.visibility = View.GONE
            multiRowsFolder?.setRowsDatas(data)
        }
    }

    // =================================================================
    // updateNoResultHint
    // mode=1 -> 结果不足，其他 -> 未找到结果
    // =================================================================

    private fun updateNoResultHint(
        mode: Int,
        hintWords: List<String>?,
        recommendWords: List<String>?
    ) {
        // All three hint areas start hidden, so each call builds the footer state from scratch.
        // Mode 1 means "too few results" and any other value means "nothing found"; showSamples
        // passes 2.
        centerHintView?.visibility = View.GONE
        noEnoughResultHint?.visibility = View.GONE
        noResultHint?.visibility = View.GONE

        if (mode == 1) { // 结果不足
            // Branches on how many recommendation words there are: none hides the message and the
            // try-word row, two or more put word 0 in the message and word 1 in the tappable row,
            // and exactly one shows the message only.
            if (recommendWords.isNullOrEmpty()) {
                youCanTryLayout?.visibility = View.GONE
                recommendHintView?.visibility = View.GONE
                noEnoughResultHint?.visibility = View.GONE
            } else if (recommendWords.size > 1) {
                recommendHintView?.gravity = Gravity.NO_GRAVITY
                youCanTryLayout?.visibility = View.VISIBLE
                recommendHintView?.visibility = View.VISIBLE
                // Word 1 becomes the "you can try" link, while word 0 is named in the sentence
                // above it.
                clickRecommendWord?.text = recommendWords[1]
                recommendHintView?.text = Html.fromHtml(
                    String.format(
                        "<font color='#999999' size='14'>搜索结果不足,为你推荐\"</font>" +
                                "<font color='#333333' size='14'>%s</font>" +
                                "<font color='#999999' size='14'>\"相关模板</font>",
                        recommendWords[0]
                    )
                )
                // Each call installs a new listener that replaces the old one, so the link always
                // searches the word from the latest response.
                clickRecommendWord?.setOnClickListener {
                    searchRecommendWord(recommendWords[1])
                }
            } else {
                recommendHintView?.gravity = Gravity.NO_GRAVITY
                youCanTryLayout?.visibility = View.GONE
                recommendHintView?.visibility = View.VISIBLE
                recommendHintView?.text = Html.fromHtml(
                    String.format(
                        "<font color='#999999' size='14'>搜索结果不足,为你推荐\"</font>" +
                                "<font color='#333333' size='14'>%s</font>" +
                                "<font color='#999999' size='14'>\"相关模板</font>",
                        recommendWords[0]
                    )
                )
            }
        } else { // 未找到结果
            // With no recommendations, the centered hint names the searchKeyword field, and the
            // recommendation text and try-word row stay hidden.
            if (recommendWords.isNullOrEmpty()) {
                youCanTryLayout?.visibility = View.GONE
                recommendHintView?.visibility = View.GONE
                centerHintView?.visibility = View.VISIBLE
                centerHintView?.text = Html.fromHtml(
                    String.format(
                        "<font color='#999999' size='14'>未找到\"</font>" +
                                "<font color='#333333' size='14'>%s</font>" +
                                "<font color='#999999' size='14'>\"相关模板</font>",
                        searchKeyword
                    )
                )
                noResultHint?.visibility = View.GONE
            } else if (recommendWords.size > 1) {
                youCanTryLayout?.visibility = View.VISIBLE
                recommendHintView?.visibility = View.VISIBLE
                // Same split as in mode 1: word 1 goes to the link, and the message names both the
                // searched keyword and word 0.
                clickRecommendWord?.text = recommendWords[1]
                recommendHintView?.text = Html.fromHtml(
                    String.format(
                        "<font color='#999999' size='14'>未找到\"</font>" +
                                "<font color='#333333' size='14'>%s</font>" +
                                "<font color='#999999' size='14'>\"相关模板,为你推荐\"</font>" +
                                "<font color='#333333' size='14'>%s</font>" +
                                "<font color='#999999' size='14'>\"相关模板</font>",
                        searchKeyword, recommendWords[0]
                    )
                )
                clickRecommendWord?.setOnClickListener {
                    searchRecommendWord(recommendWords[1])
                }
            } else {
                // With exactly one recommendation there is no link row; the message alone names
                // the keyword and word 0.
                youCanTryLayout?.visibility = View.GONE
                recommendHintView?.visibility = View.VISIBLE
                recommendHintView?.text = Html.fromHtml(
                    String.format(
                        "<font color='#999999' size='14'>未找到\"</font>" +
                                "<font color='#333333' size='14'>%s</font>" +
                                "<font color='#999999' size='14'>\"相关模板,为你推荐\"</font>" +
                                "<font color='#333333' size='14'>%s</font>" +
                                "<font color='#999999' size='14'>\"相关模板</font>",
                        searchKeyword, recommendWords[0]
                    )
                )
            }
        }
    }


    // =================================================================
    // initFooterViews
    // =================================================================

    private fun initFooterViews() {
        // Inflates the footer and looks up its views; it must run before initData creates
        // recommendAdapter and adds the footer to productAdapter. recommendRecycler and
        // recommendLayoutManager are fields declared near initHeaderViews.
        footerView = ViewUtils.inflate(LayoutIds.footer_sample_search)
        recommendHintView = footerView?.findViewById(ViewIds.tv_hint_recommend)
        recommendRecycler = footerView?.findViewById(ViewIds.rv_recommend)
        centerHintView = footerView?.findViewById(ViewIds.tv_hint_recommend_center)
        noResultHint = footerView?.findViewById(ViewIds.ll_no_result_hint)
        noEnoughResultHint = footerView?.findViewById(ViewIds.ll_no_enough_result_hint)
        feedbackView = footerView?.findViewById(ViewIds.tv_feedback)
        loginPcView = footerView?.findViewById(ViewIds.tv_login_pc)
        loginPcAltView = footerView?.findViewById(ViewIds.tv_login_pc1)
        youCanTryLayout = footerView?.findViewById(ViewIds.ll_you_can_try)
        clickRecommendWord = footerView?.findViewById(ViewIds.tv_click_recommend_word)

        // Recommendations use the same two-column vertical staggered layout as the main list.
        recommendLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // The non-null cast that follows requires rv_recommend to exist in the footer and to use a
        // SimpleItemAnimator, otherwise it throws; turning off change animations keeps
        // notifyDataSetChanged from cross-fading items.
        recommendRecycler?.layoutManager = recommendLayoutManager
        (recommendRecycler?.itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false
        // Same spacing class and 16 dp gap as the main grid, but with both boolean flags false;
        // what the flags do is defined in AllProductSearchSpacing.
        recommendRecycler?.addItemDecoration(
            AllProductSearchSpacing(
                2,
                ViewUtils.dp2px(16),
                false,
                false
            )
        )
        // Starts hidden; showSamples makes it visible only for an empty first page.
        footerView?.visibility = View.GONE
    }

    /**
     * 将 SampleBean 转换为 VideoSample，用于视频模板预览
     */
    private fun toVideoSample(b: SampleBean) = VideoSample().also { v ->
        v.title         = b.title
        // Copies display and playback fields one by one; sourceId is converted to Long for
        // VideoSample.
        v.id            = b.id
        v.type          = b.type
        v.sourceId      = b.sourceId.toLong()
        v.previewUrl    = b.previewUrl
        v.cover         = b.cover
        v.title         = b.title
        v.videoDescribe = b.videoDescribe
        v.code          = b.code
        v.videoMp4Url   = b.videoMp4Url
        v.previewNoAdvertising = b.previewNoAdvertising
        // The duration is parsed to Double only when the text is non-empty; otherwise the
        // VideoSample keeps its default.
        val vedioTime = b.vedioTime
        if (!StringUtils.isEmpty(vedioTime)) v.vedioTime = vedioTime.toDouble()
    }

    /**
     * 打开 LD 模板预览
     */
    private fun openLdPreview(b: SampleBean) {
        // Wraps the sample in a one-element NormeTo list. The postcard carries no extras, so the
        // sample reaches the LD preview only through AppStateStore.ldSamples, which is written
        // before navigating.
        val list = arrayListOf(
            NormeTo().also { s ->
                s.title = b.getTitle()
                s.id = b.getId()
                s.h2CollectFlag = b.getH2CollectFlag()
                s.collectProductArr = b.getCollectProductArr()
                s.sourceId = b.getSourceId().toLong()
                s.tmbPath = b.getTmbPath()
                s.memberFreeFlag = b.isMemberFreeFlag()
                s.memberPrice = b.getMemberPrice()
                s.price = b.getPrice()
                s.memberDiscountFlag = b.isMemberDiscountFlag()
                s.cover = b.getCover()
                s.description = b.getDescription()
                s.discountPrice = b.getDiscountPrice()
            }
        )
        AppStateStore.instance.ldSamples = list
        RouterUtils.buildPostcard("/sample/ld/preview").navigation()
    }

    /**
     * 打开视频模板预览
     * vedioTplType==1 走 /main/flash/preview，否则走 /sample/video/preview
     */
    private fun openVideoPreview(b: SampleBean) {
        // vedioTplType 1 hands over a one-item list in videoSamples and opens the flash preview at
        // page_index 0 with video_type 1L; any other type stores the single sample in
        // currentVideoSample and opens the video preview.
        if (b.vedioTplType == 1) {
            val sample = toVideoSample(b)
            AppStateStore.instance.videoSamples = arrayListOf(sample)
            RouterUtils.buildPostcard("/main/flash/preview")
                .withInt("page_index", 0)
                .withLong("video_type", 1)
                .navigation()
        } else {
            val sample = toVideoSample(b)
            RouterUtils.buildPostcard("/sample/video/preview")
                .also {
                    // Runs inside also, so the store is written before navigation() is called on
                    // the same postcard.
                    AppStateStore.instance.currentVideoSample = sample
                }
                .navigation()
        }
    }

    // =================================================================
    // showPriceFilter / showSortFilter / showColorFilter / resetFilterTabs
    // =================================================================

    private fun showPriceFilter() {
        // Arrow icons mark the open tab with a pull-up icon and the others with pull-down icons;
        // the panel parent is shown with only the price grid inside, and the isSelected flags
        // record that price is the open tab.
        comprehensiveArrowIcon?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        colorArrowIcon?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        priceArrowIcon?.setImageResource(DrawableRes.ic_pull_up_music_filter)
        filterParentLayout?.visibility = View.VISIBLE
        priceGrid?.visibility = View.VISIBLE
        sortList?.visibility = View.GONE
        colorGrid?.visibility = View.GONE
        priceTabText?.isSelected = true
        sortTabText?.isSelected = false
        colorFilterText?.isSelected = false
    }

    private fun showSortFilter() {
        priceArrowIcon?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        colorArrowIcon?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        comprehensiveArrowIcon?.setImageResource(DrawableRes.ic_pull_up_music_filter)
        filterParentLayout?.visibility = View.VISIBLE
        sortList?.visibility = View.VISIBLE
        priceGrid?.visibility = View.GONE
        colorGrid?.visibility = View.GONE
        priceTabText?.isSelected = false
        sortTabText?.isSelected = true
        colorFilterText?.isSelected = false
        // Sets the adapter's current selection to itself, which redraws the highlight on the
        // existing choice without changing it.
        sortAdapter?.let { it.setSelectedPosition(it.getSelectedPosition()) }
    }

    private fun showColorFilter() {
        priceArrowIcon?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        comprehensiveArrowIcon?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        colorArrowIcon?.setImageResource(DrawableRes.ic_pull_up_music_filter)
        filterParentLayout?.visibility = View.VISIBLE
        sortList?.visibility = View.GONE
        colorGrid?.visibility = View.VISIBLE
        priceGrid?.visibility = View.GONE
        priceTabText?.isSelected = false
        sortTabText?.isSelected = false
        colorFilterText?.isSelected = true

        // Color data is built lazily on the first opening, so colorList and colorNameMap stay
        // empty until then; 12 colors are added, with position 0 (transparent) meaning no color
        // and the last one (white) getting a special tab icon in the click handler.
        if (colorAdapter == null) {
            // 定义颜色列表
            colorList.add(ColorRes.transparent)
            colorList.add(ColorRes.c_ffa9da)
            colorList.add(ColorRes.c_ff2500)
            colorList.add(ColorRes.c_6635ff)
            colorList.add(ColorRes.c_06a1ef)
            colorList.add(ColorRes.c_8fc320)
            colorList.add(ColorRes.c_019944)
            colorList.add(ColorRes.c_f08300)
            colorList.add(ColorRes.c_fff100)
            colorList.add(ColorRes.c_000000)
            colorList.add(ColorRes.c_a3afb7)
            colorList.add(ColorRes.white)

            // 颜色资源到中文颜色名的映射
            colorNameMap[ColorRes.transparent] = ""
            colorNameMap[ColorRes.c_ffa9da] = "粉色"
            colorNameMap[ColorRes.c_ff2500] = "红色"
            colorNameMap[ColorRes.c_6635ff] = "紫色"
            colorNameMap[ColorRes.c_06a1ef] = "蓝色"
            colorNameMap[ColorRes.c_8fc320] = "青色"
            colorNameMap[ColorRes.c_019944] = "绿色"
            colorNameMap[ColorRes.c_f08300] = "橙色"
            colorNameMap[ColorRes.c_fff100] = "黄色"
            colorNameMap[ColorRes.c_000000] = "黑色"
            colorNameMap[ColorRes.c_a3afb7] = "灰色"
            colorNameMap[ColorRes.white] = "白色"

            // The adapter is created once around colorList; later openings only refresh it.
            colorAdapter = ColorFilterAdapter(
                mActivity, colorList, LayoutIds.search_item_color_filter_new
            )
            colorGrid?.adapter = colorAdapter
        } else {
            colorAdapter?.notifyDataSetChanged()
        }
    }

    /** 重置筛选 Tab */
    private fun resetFilterTabs() {
        // Does nothing before the tab views are bound. Otherwise it closes the filter panel and
        // clears all three tab-selected flags without changing any filter values, which is why
        // each filter click calls it and then sets the tab text itself.
        if (priceTabLayout == null || sortTabLayout == null) return
        priceArrowIcon?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        comprehensiveArrowIcon?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        colorArrowIcon?.setImageResource(DrawableRes.ic_search_new_pull_down_gray)
        filterParentLayout?.visibility = View.GONE
        priceTabText?.isSelected = false
        sortTabText?.isSelected = false
        colorFilterText?.isSelected = false
    }

    // =================================================================
    // initPriceRanges / initFilters
    // =================================================================

    private fun initPriceRanges() {
        // Three fixed choices; cValue is what is sent as priceValue, except for "会员免费", whose "8"
        // is turned into priceFilterType by the grid click handler instead.
        val r1 = PriceRange().apply { cKey = "全部"; cValue = "0a" }
        val r2 = PriceRange().apply { cKey = "免费"; cValue = "0a0" }
        val r3 = PriceRange().apply { cKey = "会员免费"; cValue = "8" }
        // Clearing first keeps repeated initFilters calls from duplicating rows in the shared
        // list.
        priceRanges.clear()
        priceRanges.add(r1); priceRanges.add(r2); priceRanges.add(r3)
    }

    /**
     * Adapters are created only once; the price grid uses three columns to match the three ranges,
     * while sortTitles is reloaded on every call.
     */
    private fun initFilters() {
        initPriceRanges()
        if (priceAdapter == null) {
            priceAdapter = SearchPriceAdapter(
                LayoutIds.search_item_price_filter_new, priceRanges
            )
            priceGrid?.layoutManager = GridLayoutManager(mActivity, 3)
            priceGrid?.adapter = priceAdapter
        }
        sortTitles = listOf(*ViewUtils.getStringArray(ArrayRes.sort_condition))
        if (sortAdapter == null) {
            sortAdapter = SearchSortAdapter(LayoutIds.search_item_new_sort_filter, sortTitles)
            sortList?.adapter = sortAdapter
        }
        // 恢复价格筛选的选中状态
        if ("0a" == priceValue) {
            priceAdapter?.setSelectedPosition(0)
        } else {
            for (i in priceRanges.indices) {
                if (priceValue == priceRanges[i].cValue) {
                    priceAdapter?.setSelectedPosition(i)
                }
            }
        }
        // Sort selection is restored after sortAdapter and sortTitles exist, because
        // restoreSortState needs both.
        restoreSortState()
    }

    // =================================================================
    // requestSamples
    // =================================================================

    fun requestSamples() {
        // Sends the current state as it is and leaves pageIndex alone, so load-more calls fetch
        // the page that the last showSamples stored.
        presenter(this).loadSamples(
            searchKeyword, priceValue, sortType, colorKey,
            priceFilterType, pageIndex, queryCode, sourceType, filterTag
        )
    }

    // =================================================================
    // reloadSamples（重置分页并重新加载）
    // =================================================================

    fun reloadSamples() {
        // Every filter change, keyword change and pull-to-refresh comes through here, so each one
        // starts again from page 1.
        pageIndex = 1
        requestSamples()
    }

    // =================================================================
    // searchRecommendWord
    // =================================================================

    fun searchRecommendWord(newKeyword: String) {
        // Does not search by itself; it puts the word into the host's search box, and the
        // unchecked cast requires the host to be SampleSearchActivity.
        val hostActivity = mActivity
        if (hostActivity != null) {
            (hostActivity as SampleSearchActivity).setSearchText(newKeyword)
        }
    }

    // =================================================================
    // hideKeyboard
    // =================================================================

    private fun hideKeyboard() {
        // Uses dataRecycler as the view whose window token the keyboard is hidden from.
        KeyboardUtils.hideKeyboard(context, dataRecycler)
    }

    // =================================================================
    // trackExposure：曝光埋点
    // =================================================================

    private fun trackExposure(list: List<SampleBean>?, mList: String, statPrefix: String?) {
        // Builds a comma-separated "id:type" list, with type taken from attrGroupId (7 print, 15
        // video, 10 ls, 11 form, anything else h5); for example ids 5 (group 7) and 9 (group 2)
        // give "5:print,9:h5". Null or empty lists report nothing.
        if (list.isNullOrEmpty()) return
        val sb = StringBuilder()
        for (i in list.indices) {
            val id = list[i].id
            val attr = list[i].attrGroupId
            val type = when (attr) {
                7  -> "print"
                15 -> "video"
                10 -> "ls"
                11 -> "form"
                else -> "h5"
            }
            // The last item gets no trailing comma.
            if (i == list.size - 1) sb.append(id).append(":").append(type)
            else sb.append(id).append(":").append(type).append(",")
        }
        StatisticsTracker.reportProductMixExposure(sb.toString(), mList, statPrefix)
    }

    // =================================================================
    // showBuyVipDialog
    // =================================================================

    private fun showBuyVipDialog() {
        // Opens the purchase dialog with fixed arguments passed in a Bundle and hosts it in this
        // fragment's child fragment manager.
        val fragment = BuyVipDialogFragment().also { dialog ->
            val args = Bundle()
            args.putBoolean("is_poster_vip_page", true)
            args.putString("vip_dialog_rights_media_id", "0000")
            args.putInt("benefit_id", 11)
            args.putInt("product_type", 7)
            dialog.arguments = args
        }
        fragment.show(childFragmentManager, "BuyVipDialogFragment")
    }

    // =================================================================
    // bindViews
    // =================================================================

    override fun bindViews(rootView: View) {
        // Stores references only; all later code reaches these views through safe calls, so an id
        // missing from the layout just disables that feature.
        super.bindViews(rootView)
        resetView = rootView.findViewById(ViewIds.tv_reset)
        confirmView = rootView.findViewById(ViewIds.tv_confirm)
        multiRowsFolder = rootView.findViewById(ViewIds.multi_folder_view)
        catEmptyLayout = rootView.findViewById(ViewIds.ll_cat_is_empty)
        colorGrid = rootView.findViewById(ViewIds.grid_color)
        sortList = rootView.findViewById(ViewIds.list_sort)
        priceGrid = rootView.findViewById(ViewIds.grid_price)
        filterParentLayout = rootView.findViewById(ViewIds.rl_filter_grid_list_parent)
        priceTabText = rootView.findViewById(ViewIds.tv_sample_tab_price_txt)
        colorTabIcon = rootView.findViewById(ViewIds.iv_color_tab)
        priceTabLayout = rootView.findViewById(ViewIds.ll_sample_tab_price)
        sortTabText = rootView.findViewById(ViewIds.tv_sample_tab_sort_txt)
        sortTabLayout = rootView.findViewById(ViewIds.ll_sample_tab_sort)
        colorTabLayout = rootView.findViewById(ViewIds.ll_sample_tab_color)
        drawCatLayout = rootView.findViewById(ViewIds.ll_sample_draw_cat)
        colorFilterText = rootView.findViewById(ViewIds.tv_sample_filter_color)
        colorArrowIcon = rootView.findViewById(ViewIds.iv_filter_arrow_color)
        priceArrowIcon = rootView.findViewById(ViewIds.iv_filter_arrow_price)
        comprehensiveArrowIcon = rootView.findViewById(ViewIds.iv_filter_arrow_comprehensive)
        drawerLayout = rootView.findViewById(ViewIds.dl_layout)
        dataRecycler = rootView.findViewById(ViewIds.rv_data)
        refreshLayout = rootView.findViewById(ViewIds.prl_samples)
        emptyLayout = rootView.findViewById(ViewIds.search_sample_empty_layout)
        feedbackLayout = rootView.findViewById(ViewIds.ll_feed_back)
        customMadeServeView = rootView.findViewById(ViewIds.tv_custom_made_serve)
    }

    /**
     * With a keyword, requestSamples reuses the pageIndex stored by the last showSamples, which is
     * already the next page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With no keyword nothing is requested; the load-more is finished and the refresh layout
        // is told more data may follow, so load-more can fire again later.
        if (!TextUtils.isEmpty(searchKeyword)) requestSamples()
        else {
            refreshLayout.finishLoadMore()
            refreshLayout.resetNoMoreData()
        }
    }

    /**
     * Delivered on the main thread while registered (from initData until onDestroy); unlike
     * applySearchKeyword it always replaces the keyword and reloads, and a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun calendarCardSearchProduct(event: CalendarCardEvent?) {
        if (event == null) return
        searchKeyword = event.keyword
        reloadSamples()
    }

    // =================================================================
    // resetFilters
    // =================================================================

    fun resetFilters() {
        // Puts every query field and adapter selection back to its default and resets the tab
        // labels, but does not reload; callers must call reloadSamples. The drawer's
        // multiRowsFolder selection is not touched here.
        sortType = 1
        queryCode = 891482
        priceValue = "0a"
        colorKey = ""
        filterTag = ""
        priceFilterType = 0
        priceAdapter?.setSelectedPosition(0)
        sortAdapter?.setSelectedPosition(0)
        colorAdapter?.setSelectedIndex(0)
        colorTabIcon?.visibility = View.GONE
        priceTabText?.text = "价格"
        sortTabText?.text = sortTitles?.get(0)
    }

    /**
     * Presenter callback for a page of results. It reports exposure, refreshes drawer filters,
     * finishes the refresh or load-more, appends or replaces samples, switches the header and
     * footer for the first page, and then rebinds click listeners on both adapters.
     */
    override fun showSamples(
        sampleList: List<SampleBean>?,
        recommendList: List<SampleBean>?,
        hintWords: List<String>?,
        recommendWords: List<String>?,
        catFilters: List<CatFilterBean.CatAttParentBean>?,
        totalCount: Int,
        currentPage: Int,
        isNoMoreData: Boolean,
        statPrefix: String?,
        recommendStatPrefix: String?,
        searchKeyword: String?
    ) {
        // Exposure is reported before anything else; trackExposure returns early for a null or
        // empty list.
        trackExposure(sampleList, "max", statPrefix)
        updateCatFilter(catFilters)
        emptyLayout?.visibility = View.GONE
        dataRecycler?.stopScroll()
        dismissLoading()
        // currentPage is the next page to request, so 2 means the first page just arrived: old
        // samples are dropped and the pull-to-refresh is finished; any other value closes a
        // load-more.
        if (currentPage - 1 == 1) { // 第一页
            samples.clear()
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }
        // Without the reset, an earlier no-more-data state would keep load-more disabled after a
        // new search.
        if (isNoMoreData) {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout?.resetNoMoreData()
            refreshLayout?.setEnableLoadMore(true)
        }

        // Old size taken before appending, used below to announce only the new rows on later
        // pages.
        val start = samples.size
        if (sampleList != null) {
            samples.addAll(sampleList)
        }
        // Recommendations are replaced, not accumulated, on every response.
        recommendSamples.clear()
        if (recommendList != null) {
            recommendSamples.addAll(recommendList)
            trackExposure(recommendList, "max", recommendStatPrefix)
        }

        // pageIndex still holds the requested page here and is overwritten later, so 1 means a
        // fresh search. Fewer than 30 samples leaves hasMore false, and at least 30 arms the
        // scroll listener; the feedback layout is hidden in every case.
        if (pageIndex == 1) {
            if (samples.size < 30) {
                hasMore = false
                if (isCalendarCard) {
                    feedbackLayout?.visibility = View.GONE
                } else {
                    feedbackLayout?.visibility = View.GONE
                }
            } else {
                hasMore = true
                feedbackLayout?.visibility = View.GONE
            }

            // With results, the footer is hidden, the header shows the searchKeyword argument
            // (which shadows the field), and the list jumps back to the top.
            if (samples.isNotEmpty()) {
                footerView?.visibility = View.GONE
                showSearchHeader(searchKeyword)
                productAdapter?.notifyDataSetChanged()
                dataRecycler?.scrollToPosition(0)
            } else {
                // Empty first page: the header is hidden and the footer shows "not found" hints;
                // if there are no recommendations either, showAttributes also shows the empty
                // layout.
                headerPromptView?.visibility = View.GONE
                footerView?.visibility = View.VISIBLE
                updateNoResultHint(2, hintWords, recommendWords)
                if (recommendList != null && recommendList.isNotEmpty()) {
                    recommendAdapter?.notifyDataSetChanged()
                } else {
                    recommendAdapter?.notifyDataSetChanged()
                    showAttributes(catFilters)
                }
                productAdapter?.notifyDataSetChanged()
            }
        } else {
            // New rows are announced at an offset of headerLayoutCount; for example with one
            // header, 30 old and 30 new samples, the insert starts at position 31 with a count of
            // 30.
            productAdapter?.let { it.notifyItemRangeInserted(start + it.headerLayoutCount, samples.size - start) }
        }

        // Stores the next page number for the following load-more.
        pageIndex = currentPage

        // Listeners and stat prefixes are rebuilt on every response so that clicks index into the
        // lists as they are now.
        recommendAdapter?.apply {
            this.statPrefix = recommendStatPrefix
            clickListener = object : AllProductSearchAdapter.OnItemClickListener2 {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?, ivPurchase: View?, index: Int
                ) {
                    // An index past the list means the data changed under the view, and the user
                    // is asked to pull to refresh.
                    if (index < recommendSamples.size) {
                        when (recommendSamples[index].attrGroupId) {
                            // attrGroupId 10, 2, 14 and 11 open the generic preview with the bean
                            // as a Serializable, 15 opens the video preview, 7 opens the LD
                            // preview, and any other group does nothing.
                            10, 2, 14, 11 -> {
                                RouterUtils.buildPostcard("/sample/sample/preview").apply {
                                    withSerializable("sample_bean", recommendSamples[index] as Serializable)
                                }.navigation()
                            }
                            15 -> openVideoPreview(recommendSamples[index])
                            7  -> openLdPreview(recommendSamples[index])
                        }
                    } else {
                        ViewUtils.showToast("请下拉刷新最新数据")
                    }
                }
            }
        }

        productAdapter?.apply {
            this.statPrefix = statPrefix
            clickListener = object : AllProductSearchAdapter.OnItemClickListener2 {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?, ivPurchase: View?, index: Int
                ) {
                    // Taps on the main list are debounced with isFastClick; the recommendation
                    // listener above has no such check.
                    if (ViewUtils.isFastClick()) return
                    if (index < samples.size) {
                        when (samples[index].attrGroupId) {
                            10, 2, 14, 11 -> {
                                RouterUtils.buildPostcard("/sample/sample/preview").apply {
                                    withSerializable("sample_bean", samples[index] as Serializable)
                                }.navigation()
                            }
                            15 -> openVideoPreview(samples[index])
                            7  -> openLdPreview(samples[index])
                        }
                    } else {
                        ViewUtils.showToast("请下拉刷新最新数据")
                    }
                }
            }
        }
    }


    /**
     * Presenter callback used when there is nothing to list. On the first page it clears the
     * samples, shows the empty layout and ends the refresh; on later pages it only marks that
     * there is no more data.
     */
    override fun showAttributes(attrList: List<CatFilterBean.CatAttParentBean>?) {
        dismissLoading()
        updateCatFilter(attrList)
        if (pageIndex == 1) {
            feedbackLayout?.visibility = View.GONE
            hasMore = false
            emptyLayout?.visibility = View.VISIBLE
            headerPromptView?.visibility = View.GONE
            samples.clear()
            refreshLayout?.finishRefresh()
            productAdapter?.notifyDataSetChanged()
        } else {
            emptyLayout?.visibility = View.GONE
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Setup order matters: the layout manager and filters come first, then the header and footer
     * views, which must exist before the adapters add them. EventBus registration here is paired
     * with unregister in onDestroy.
     */
    override fun initData() {
        // Same fixed code that resetFilters restores.
        queryCode = 891482
        // Clears the drawer rows until a response carries filter data.
        multiRowsFolder?.setRowsDatas(null)
        EventBus.getDefault().register(this)

        // Two-column vertical staggered grid for the main results.
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        dataRecycler?.layoutManager = layoutManager
        (dataRecycler?.itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false
        // Main-grid spacing: 2 columns and 16 dp, with both flags true.
        dataRecycler?.addItemDecoration(
            AllProductSearchSpacing(
                2,
                ViewUtils.dp2px(16),
                true,
                true
            )
        )

        initFilters()
        initHeaderViews()
        initFooterViews()

        // Both adapters share the item layout and wrap the backing lists directly, so clear/addAll
        // on samples or recommendSamples followed by a notify call updates the views.
        productAdapter = AllProductSearchAdapter(
            LayoutIds.rv_item_sample, mActivity, this, samples
        )
        recommendAdapter = AllProductSearchAdapter(
            LayoutIds.rv_item_sample, mActivity, this, recommendSamples
        )

        // Header and footer go on the main adapter only; the recommendation grid lives inside that
        // footer.
        productAdapter?.addHeaderView(headerPromptView)
        productAdapter?.addFooterView(footerView)
        dataRecycler?.adapter = productAdapter
        recommendRecycler?.adapter = recommendAdapter

        // In calendar-card mode the count header and color swatch are hidden from the start.
        if (isCalendarCard) {
            findCountView?.visibility = View.GONE
            colorTabIcon?.visibility = View.GONE
        } else {
            findCountView?.visibility = View.VISIBLE
        }
    }

    /**
     * Assigned in initData and initFooterViews; declared here, away from the other fields.
     */
    private var layoutManager: StaggeredGridLayoutManager? = null
    private var recommendRecycler: RecyclerView? = null
    private var recommendLayoutManager: StaggeredGridLayoutManager? = null

    /**
     * Inflates the header and routes the purchase button through onClick.
     */
    private fun initHeaderViews() {
        headerPromptView = ViewUtils.inflate(LayoutIds.header_search_prompt_upgrade)

        findCountView = headerPromptView?.findViewById(ViewIds.tv_find_count)
        buyVipView    = headerPromptView?.findViewById(ViewIds.tv_buy_ld_vip)

        buyVipView?.setOnClickListener(this)
    }

    /**
     * The drawer is locked closed so that swipes cannot open it; only openDrawer from the
     * attribute button does. While it is open, drawerOpen is true and touches on the host are
     * turned off through setTouchEnabled.
     */
    override fun setListener() {
        drawerLayout?.let { drawer ->
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            drawer.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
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
        }

        // Any touch on the list hides the keyboard; returning false lets the list still scroll.
        dataRecycler?.setOnTouchListener { _: View?, _: MotionEvent? ->
            hideKeyboard(); false
        }

        refreshLayout?.setOnRefreshLoadMoreListener(this)

        sortList?.layoutManager = LinearLayoutManager(mActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Positions 0, 1 and 2 map to sortType 1, 2 and 3. The panel closes, the tab takes the
        // chosen title, and results reload from page 1 behind a loading indicator.
        sortList?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>, view: View?, position: Int
            ) {
                sortAdapter?.setSelectedPosition(position)
                resetFilterTabs()
                sortTabText?.text = sortTitles?.get(position)
                when (position) {
                    1    -> sortType = 2
                    2    -> sortType = 3
                    0    -> sortType = 1
                    else -> sortType = 1
                }
                refreshing = true
                showLoading()
                reloadSamples()
            }
        })

        // Position 0 hides the swatch, the last position (white) shows an outlined rectangle icon,
        // and other positions show the color itself. colorKey is set to the mapped name, which is
        // "" for transparent, and results reload from page 1.
        colorGrid?.setOnItemClickListener { _, _, position, _ ->
            colorAdapter?.setSelectedIndex(position)
            resetFilterTabs()
            when {
                position == 0 -> {
                    colorTabIcon?.visibility = View.GONE
                    colorTabIcon?.setImageResource(DrawableRes.ic_chromatic_small)
                }
                position == colorList.size - 1 -> {
                    colorTabIcon?.visibility = View.VISIBLE
                    colorTabIcon?.setImageResource(DrawableRes.ic_rectangle_white_add_stroke)
                }
                else -> {
                    colorTabIcon?.visibility = View.VISIBLE
                    colorTabIcon?.setImageResource(colorList[position])
                }
            }
            colorKey = colorNameMap[colorList[position]]!!
            refreshing = true
            showLoading()
            reloadSamples()
        }

        // "全部" resets the tab label to "价格". "会员免费" sends priceValue "0a" with type 8, and other
        // ranges send their own cValue with type 0; for example "免费" sends "0a0" with type 0.
        priceGrid?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>, view: View?, position: Int
            ) {
                priceAdapter?.setSelectedPosition(position)
                resetFilterTabs()
                if ("全部" == priceRanges[position].cKey) {
                    priceTabText?.text = "价格"
                } else {
                    priceTabText?.text = priceRanges[position].cKey
                }
                if ("会员免费" == priceRanges[position].cKey) {
                    priceValue = "0a"
                    priceFilterType = 8
                } else {
                    priceValue = priceRanges[position].cValue
                    priceFilterType = 0
                }
                refreshing = true
                showLoading()
                reloadSamples()
            }
        })

        priceTabLayout?.setOnClickListener(this)
        sortTabLayout?.setOnClickListener(this)
        colorTabLayout?.setOnClickListener(this)
        filterParentLayout?.setOnClickListener(this)
        drawCatLayout?.setOnClickListener(this)
        resetView?.setOnClickListener(this)
        confirmView?.setOnClickListener(this)
        feedbackLayout?.setOnClickListener(this)
        feedbackView?.setOnClickListener(this)
        loginPcView?.setOnClickListener(this)
        loginPcAltView?.setOnClickListener(this)
        customMadeServeView?.setOnClickListener(this)

        // Runs only while hasMore is true and the list has come to rest. Once the scroll offset
        // exceeds four times scrollThreshold, it hides the feedback layout and clears hasMore, so
        // this happens at most once per first-page load.
        dataRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (hasMore == true && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val computed = dataRecycler?.computeVerticalScrollOffset()
                    if (computed != null && computed > scrollThreshold * 4) {
                        hasMore = false
                        if (isCalendarCard) {
                            feedbackLayout?.visibility = View.GONE
                        } else {
                            feedbackLayout?.visibility = View.GONE
                        }
                    }
                }
            }
        })
    }

    /**
     * Closes an open drawer first. Unless forced, the request is skipped when the current keyword
     * already contains the new one: with "春节海报" set, "海报" or "" does nothing, while "春节海报2"
     * reloads.
     */
    fun applySearchKeyword(newKeyword: String, force: Boolean) {
        if (drawerLayout?.isDrawerOpen(Gravity.END) == true) drawerLayout?.closeDrawers()
        if (!force) {
            val current = searchKeyword
            if (current != null && current.contains(newKeyword)) return
        }
        searchKeyword = newKeyword
        reloadSamples()
    }

    /**
     * Closes whichever drawer is open.
     */
    fun closeDrawer() {
        drawerLayout?.closeDrawers()
    }

    /**
     * While the drawer is closed, the pager is allowed to intercept touches again; while it is
     * open, nothing is called.
     */
    fun updatePagerTouch(viewPager: ViewPager) {
        if (!drawerOpen) viewPager.requestDisallowInterceptTouchEvent(false)
    }

    override fun onClick(v: View?) {
        // Every click through this handler is debounced, so a fast second tap is dropped.
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            // Toggles the attribute drawer; before opening, a host that implements
            // DrawerOpenCallback is asked to collapse its app bar.
            ViewIds.ll_sample_draw_cat -> {
                hideKeyboard()
                resetFilterTabs()
                if (drawerLayout?.isDrawerOpen(Gravity.RIGHT) == true) {
                    drawerLayout?.closeDrawers()
                } else {
                    (mActivity as? DrawerOpenCallback)?.collapseAppBar()
                    drawerLayout?.openDrawer(Gravity.RIGHT)
                }
            }

            // 价格 Tab
            ViewIds.ll_sample_tab_price -> {
                // Each tab toggles: if its text is already selected the panel closes, otherwise
                // that tab's panel opens.
                hideKeyboard()
                if (priceTabText?.isSelected == true) resetFilterTabs()
                else showPriceFilter()
            }

            // 综合 Tab
            ViewIds.ll_sample_tab_sort -> {
                hideKeyboard()
                if (sortTabText?.isSelected == true) resetFilterTabs()
                else showSortFilter()
            }

            // 颜色 Tab
            ViewIds.ll_sample_tab_color -> {
                hideKeyboard()
                if (colorFilterText?.isSelected == true) resetFilterTabs()
                else showColorFilter()
            }

            // Tapping the panel background closes it.
            ViewIds.rl_filter_grid_list_parent -> resetFilterTabs()
            // Only resets the drawer's own selections; filterTag keeps its value until confirm is
            // pressed.
            ViewIds.tv_reset -> multiRowsFolder?.reset()
            ViewIds.tv_confirm -> {
                // Confirm reads the folder's tag string, closes the drawer and reloads from page
                // 1.
                val folder = multiRowsFolder ?: return
                filterTag = folder.confirm()
                drawerLayout?.closeDrawers()
                reloadSamples()
            }

            // 反馈
            ViewIds.ll_feed_back, ViewIds.tv_feedback -> SampleNavigator.instance.openTemplateFeedback()

            // 电脑登录
            ViewIds.tv_login_pc, ViewIds.tv_login_pc1 -> SampleNavigator.instance.openWebPage()

            // 购买会员
            ViewIds.tv_buy_ld_vip -> {
                // Opens the purchase dialog and reports the click with a fixed ad code and label.
                showBuyVipDialog()
                StatisticsTracker.setAdCodeAndReportClick("1500", "热点日历")
            }

            // 定制服务
            ViewIds.tv_custom_made_serve -> SampleNavigator.instance.share(requireContext())
        }
    }

    override fun onDestroy() {
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberInfoLoaded(event: CouponRefreshEvent) {
        updateBuyVipVisibility()
    }

    override fun getRootView(): Int = LayoutIds.fragment_h5_search

    override fun createPresenter(): SampleSearchPresenter = SampleSearchPresenter()

    /**
     * Pull-to-refresh always reloads page 1 with the current filters, even with an empty keyword,
     * unlike onLoadMore.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        reloadSamples()
    }
}
