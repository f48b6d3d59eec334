/*
 * Hosts a six-tab template search screen made of an edit box, hot-word and hot-push panels, stored
 * search history, live hints, a row of suggested words and a ViewPager of per-product result
 * fragments. The presenter fills the screen through the SampleSearchView callbacks such as
 * showTagsAndBanners, showHints and showSuggestions. Picking a keyword by search button, IME
 * action, hint, suggested word, hot word, history tag or setSearchText ends in addSearchHistory,
 * which stores the word, resets every fragment's filters and calls doSearch. Switching tabs, and
 * an initial keyword from the intent, call doSearch directly and leave history alone. doSearch
 * hands the keyword to the fragment at currentTab and asks the presenter for suggestions with that
 * tab's product code.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import banner.BannerUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.Banner
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.MainRouter
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.widget.wrapper.SearchRecordWrapLayout
import cn.talbenia.eqxiu.module.sample.samplesearch.all.AllProductSearchFragment
import cn.talbenia.eqxiu.module.sample.samplesearch.form.FormSearchFragment
import cn.talbenia.eqxiu.module.sample.samplesearch.h5.H5SearchFragment
import cn.talbenia.eqxiu.module.sample.samplesearch.ld.LdSearchFragment
import cn.talbenia.eqxiu.module.sample.samplesearch.lp.LpSearchFragment
import cn.talbenia.eqxiu.module.sample.samplesearch.video.VideoSearchFragment
import adapter.ViewHolderAdapter
import app.config2.AppStateStore
import dialog.PermissionDialogListener
import app.image.ImageLoader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.refresh.RefreshLayout
import app.res5.ColorRes
import app.res5.DrawableRes
import app.res5.LayoutIds
import app.res5.ViewIds
import app.router.RouterUtils
import com.flyco.tablayout.listener.CustomTabEntity
import app.statistics.StatisticsTracker as SearchTracker
import ui.ActivityUtils
import app.util.JsonUtils
import app.util.KeyboardUtils
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken

/**
 * Registered with ARouter under this path; callers preset the screen through the intent extras
 * named in the companion object.
 */
@Route(path = "/sample/sample/search")
class SampleSearchActivity : BaseActivity<SampleSearchPresenter>(),
    SampleSearchView,
    View.OnClickListener,
    OnRefreshListener,
    OnLoadMoreListener,
    SampleSearchCallback {

    companion object {
        /**
         * Intent extra keys, read once in initData: the initial query, the product type that
         * selects the starting tab, and whether to search the hint at once.
         */
        const val KEY_WORDS: String = "key_words"
        const val TYPE = "type"
        const val DIRECT_SEARCH = "direct_search"
    }

    private var appBarLayout: AppBarLayout? = null

    /**
     * Initial query from the intent; when non-empty, initData writes it into the box and searches
     * it once, without adding it to history.
     */
    private var keyWords: String? = null

    private var pagerAdapter: SampleSearchAdapter? = null
    private var historyAdapter: ViewHolderAdapter<String>? = null
    /**
     * Stays null until the first showHints call creates it; ClearButtonWatcher only clears hints
     * through it when it exists.
     */
    var hintsAdapter: HintsAdapter? = null
    var searchEdit: EditText? = null
    private var viewPager: SampleSearchViewPager? = null
    var clearButton: ImageView? = null
    private var hotWordPushRecycler: HorizontalConflictRecyclerView? = null
    var emptyLayout: ScrollView? = null
    var hotPushParentLayout: LinearLayout? = null
    var historyLayout: LinearLayout? = null
    private var recordWrapLayout: SearchRecordWrapLayout? = null
    var searchButton: TextView? = null
    private lateinit var tabLayout: SlidingTabLayout
    private var clearHistoryButton: ImageView? = null
    private var backButton: ImageView? = null
    private var photoButton: ImageView? = null
    private var photoLayout: LinearLayout? = null
    private var workLinkLayout: LinearLayout? = null
    private var recommendRecycler: RecyclerView? = null
    /**
     * Placeholder shown in the edit box; performSearch searches it when the box is empty.
     */
    private var hint: String? = null
    private lateinit var statusBarHolder: View
    var hintsRecycler: RecyclerView? = null
    /**
     * Index of the selected tab, changed only by onPageSelected and starting at 0; doSearch,
     * trackSearch, the scroll forwarding in setListener and onBackPressed all branch on it.
     */
    var currentTab: Int? = 0
    /**
     * Data of lazyHotWordsAdapter; showSuggestions and showSuggestionsEmpty change it in place and
     * then notify, so replacing the list object would leave the adapter on the old one.
     */
    var recommendWords: ArrayList<String>? = ArrayList()
    /**
     * Product type from the TYPE extra, with the same default; it selects the starting tab and is
     * sent with the tags request and every hint request, even after another tab is selected.
     */
    var searchType: Int = 92201


    /**
     * Tab labels for SlidingTabLayout, one per fragment; the label at position i belongs to the
     * fragment added i-th in initData.
     */
    private val tabEntities: ArrayList<CustomTabEntity> = arrayListOf(
        TabEntity("全部", 0, 0),
        TabEntity(" H5 ", 0, 0),
        TabEntity("海报", 0, 0),
        TabEntity("长页", 0, 0),
        TabEntity("表单", 0, 0),
        TabEntity("视频", 0, 0)
    )

    /**
     * Search history with the newest word first and at most ten entries once addSearchHistory has
     * run; stored as JSON under main_scene_search_history and drawn as tags by refreshHistoryTags.
     */
    val historyWords: ArrayList<String> = ArrayList()
    /**
     * hotWords feeds the hot-word panel, hotPushBanners the hot-push panel, and searchTitles holds
     * one title per panel of hotWordPushRecycler; bindPanel picks a panel's kind by comparing its
     * title with the hot-word literal.
     */
    val hotWords: ArrayList<String> = ArrayList()
    val hotPushBanners: ArrayList<Banner> = ArrayList()
    val searchTitles: ArrayList<String> = ArrayList()

    /**
     * Data of HintsAdapter; showHints replaces its contents and the text watcher empties it when
     * the box is cleared.
     */
    val hints = ArrayList<Hint>()

    /**
     * Built on the first bind of the hot-word panel over hotWords; later updates change that list
     * in place and notify.
     */
    private val lazyWordsAdapter: WordsAdapter by lazy {
        WordsAdapter(LayoutIds.item_hot_words_new, hotWords)
    }

    private val lazyHorizontalWordsAdapter: HorizontalWordsParentAdapter by lazy {
        HorizontalWordsParentAdapter(LayoutIds.item_hot_word_push_parent_item, searchTitles)
    }

    /**
     * Reports a search with a tab label and the given source (manual, segmented, associate,
     * history or hot1). For example tab 3 reports "ls" and tab 2 "print"; null, 0 and any unlisted
     * index report "all".
     */
    private fun trackSearch(source: String) {
        SearchTracker.getInstance().trackSearchRecommend(
            when (currentTab) {
                null, 0 -> "all"
                1 -> "h5"
                4 -> "form"
                3 -> "ls"
                2 -> "print"
                5 -> "video"
                6 -> "h5i"
                else -> "all"
            },

            source
        )
    }

    /**
     * Runs when the search button is clicked, including the delayed click from the IME action. An
     * empty box falls back to hint, and with no hint either a toast is shown and nothing is
     * searched. Example: empty box and hint "X" writes "X" into the box, which fires the text
     * watcher, and then addSearchHistory("X") records and searches it.
     */
    private fun performSearch() {
        hintsRecycler?.visibility = View.GONE

        var key: String? = searchEdit?.text.toString()

        if (TextUtils.isEmpty(key)) {
            key = hint
            if (TextUtils.isEmpty(key)) {
                ViewUtils.showToast("请输入要搜索的内容")
                return
            }
            searchEdit?.setText(key)
        }
        addSearchHistory(key)
        trackSearch("manual")
    }

    /**
     * Requests suggested words for the trimmed box text and the given product code; the answer
     * comes back through showSuggestions or showSuggestionsEmpty.
     */
    private fun requestSearch(product: Int) {
        val key = searchEdit?.text.toString().trim()
        presenter(this).loadSuggestions(product, key)
    }

    /**
     * Opens a dialog that collects a work link; its callback opens the search-by-picture route
     * with that link as work_link_path.
     */
    private fun showWorkLinkDialog() {
        val fragment = WorkLinkDialogFragment().apply {
            setCallback {
                val postcard = RouterUtils.buildPostcard("/sample/search/by/picture")
                postcard.withString("work_link_path", it)
                postcard.navigation()
            }
        }

        fragment.show(supportFragmentManager, WorkLinkDialogFragment.TAG)
    }

    /**
     * Opens the local picture picker with request code 1000, which onActivityResult matches before
     * forwarding the chosen path.
     */
    private fun openPicturePicker() {
        val postcard: Postcard = RouterUtils.buildPostcard("/materials/picture/select")
        postcard.withString("select_type", "local_picture")
        postcard.withBoolean("hide_store_space_limit", true)
        postcard.withBoolean("hide_jigsaw", true)
        postcard.navigation(this, 1000)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_product_search
    }

    private val lazyHotPushAdapter: HotPushAdapter by lazy {
        HotPushAdapter(LayoutIds.item_sample_hot_push, hotPushBanners)
    }

    private val lazyHotWordsAdapter: HotWordsReCommend by lazy {
        HotWordsReCommend(LayoutIds.item_sample_hot_words, recommendWords)
    }

    /**
     * Non-cancelable confirmation dialog; only its onConfirm override calls clearSearchHistory.
     */
    private fun showClearHistoryDialog() {
        OperationDialogFragment.OperationDialogBuilder().setCancelable(false)
            .configureGravity(VisibleEnum.VISIBLE, VisibleEnum.GONE, "取消", "确定", null, "提示",
                "确定清除历史记录？", Gravity.CENTER)
            .setListener(object : PermissionDialogListener() {
                override fun onConfirm() {
                    super.onConfirm()
                    clearSearchHistory()
                }
            })
            .build().showDialog(supportFragmentManager)
    }

    /**
     * Empties and hides the suggestion row when the presenter has no suggestions for the current
     * query.
     */
    override fun showSuggestionsEmpty() {
        recommendWords?.clear()
        recommendRecycler?.visibility = View.GONE
        lazyHotWordsAdapter.notifyDataSetChanged()
    }

    /**
     * Fills the idle panels: the empty layout is shown only while the box is empty, hot words
     * replace the previous list, and banners and panel titles are added to what is already there.
     * A title is added only for a non-empty list, so with hot words and no banners there is a
     * single panel, which bindPanel stretches to full width.
     */
    override fun showTagsAndBanners(hotWordDatas: List<String>, hotPush: List<Banner>) {
        if (TextUtils.isEmpty(searchEdit?.text.toString())) {
            emptyLayout?.visibility = View.VISIBLE
        } else {
            emptyLayout?.visibility = View.GONE
        }
        hotPushParentLayout?.visibility = View.GONE
        dismissLoading()
        hotWords.clear()
        hotWords.addAll(hotWordDatas)

        hotPushBanners.addAll(hotPush)

        if (hotWordDatas.isNotEmpty()) {
            searchTitles.add("搜索热词")
        }

        if (hotPush.isNotEmpty()) {
            searchTitles.add("热推榜")
        }

        // Only the panel adapter is notified; each panel attaches its inner word or banner adapter
        // when bindPanel runs for it.
        lazyHorizontalWordsAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the suggested words with the given list, treating null as empty, and shows the row
     * only when at least one word remains.
     */
    override fun showSuggestions(list: ArrayList<String>?) {
        recommendWords?.clear()
        if (list != null) {
            recommendWords?.addAll(list)
        }

        if (recommendWords?.isNullOrEmpty() == true) {
            recommendRecycler?.visibility = View.GONE
        } else {
            recommendRecycler?.visibility = View.VISIBLE
        }

        lazyHotWordsAdapter.notifyDataSetChanged()
    }

    /**
     * Only ends the loading state; panels and lists are left as they are.
     */
    override fun showEmpty() {
        dismissLoading()
    }

    /**
     * super is skipped on purpose, so nothing goes into the bundle. On recreation no fragment
     * state is restored, and initData builds the six fragments afresh.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // empty
    }

    /**
     * Reads the saved JSON array and appends it to historyWords; a result that is null or not an
     * ArrayList adds nothing. It then shows the history block only when there are entries and
     * redraws the tags. initData calls it once, on an empty list.
     */
    fun loadSearchHistory() {

        val list = JsonUtils.fromJsonType<ArrayList<String>>(
            PreferenceUtils.getCommString("main_scene_search_history", ""), object : TypeToken<ArrayList<String>>() {}.type)

        (list as? ArrayList<String>)?.let {
            if (it.isNotEmpty()) {
                historyWords.addAll(it)
            }
        }

        historyLayout?.visibility = if (historyWords.isNotEmpty()) View.VISIBLE else View.GONE
        historyAdapter?.notifyDataSetChanged()
        refreshHistoryTags()
    }

    /**
     * Refresh and load-more callbacks are accepted but do nothing on this screen.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     * Reads the extras, sets up the two horizontal recyclers, requests hot words and banners,
     * loads history, builds the fragments and pager, selects the starting tab, and then searches
     * the initial keyword, searches the box or hint, or raises the keyboard.
     */
    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)

        ActivityUtils.applyStatusBarStyle(this)
        ViewUtils.setStatusBarHeight(statusBarHolder)

        // A missing extra becomes "", so the keyWords != "" test below sends a plain launch to the
        // keyboard branch.
        keyWords = intent.getStringExtra(KEY_WORDS) ?: ""
        searchType = intent.getIntExtra(TYPE, 92201)
        val directSearch = intent.getBooleanExtra(DIRECT_SEARCH, false)

        hintsRecycler?.layoutManager = LinearLayoutManager(this)

        // Whatever this returns becomes the box placeholder and the fallback query of
        // performSearch; a null value leaves the layout's own hint.
        hint = AppStateStore.instance.getUserToken()

        if (hint != null) {
            searchEdit?.hint = hint
        }

        // 热词
        hotWordPushRecycler?.let {
            // Horizontal row of panels, one per entry in searchTitles, with 6dp values passed to
            // SpaceItemDecoration.
            val layoutParams = LinearLayoutManager(this)
            layoutParams.orientation = LinearLayoutManager.HORIZONTAL
            it.layoutManager = layoutParams
            it.adapter = lazyHorizontalWordsAdapter
            it.addItemDecoration(SpaceItemDecoration(0, ViewUtils.dp2px(6),
                0, ViewUtils.dp2px(6)))
        }

        // 推荐
        recommendRecycler?.let {
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            it.layoutManager = layoutManager
            it.adapter = lazyHotWordsAdapter
            it.addItemDecoration(
                SpaceItemDecoration(0, ViewUtils.dp2px(4), 0, ViewUtils.dp2px(4))
            )

            // Tapping a suggested word writes it into the box, moves the cursor to the end,
            // records it (which also searches it) and reports source "segmented"; empty items are
            // ignored.
            it.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    adapter.getItem(i)?.let { item ->
                        item as String
                        if (!TextUtils.isEmpty(item)) {
                            searchEdit?.setText(item)
                            ViewUtils.moveCursorToEnd(searchEdit)
                            addSearchHistory(item)
                            trackSearch("segmented")
                        }
                    }
                }
            })
        }

        // The answer arrives in showTagsAndBanners.
        presenter(this).loadTagsAndBanners(searchType)

        loadSearchHistory()


        // Order must match tabEntities and the index-based casts in doSearch, setListener,
        // refreshFragments and onBackPressed.
        fragments.add(AllProductSearchFragment())
        fragments.add(H5SearchFragment())
        fragments.add(LdSearchFragment())
        fragments.add(LpSearchFragment())
        fragments.add(FormSearchFragment())
        fragments.add(VideoSearchFragment())


        // A fresh adapter is built on the first run; the notify branch applies only when an
        // adapter is already set.
        if (pagerAdapter == null) {
            pagerAdapter = SampleSearchAdapter(supportFragmentManager, fragments, tabEntities)
        } else {
            pagerAdapter?.notifyDataSetChanged()
        }

        viewPager?.adapter = pagerAdapter
        // Keeps every page's fragment retained off screen, so switching tabs does not rebuild a
        // fragment's view.
        viewPager?.offscreenPageLimit = fragments.size
        tabLayout.setViewPager(viewPager)

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            // Every tab switch re-runs the trimmed box text on the new tab, as a search that is
            // not from history.
            override fun onPageSelected(i: Int) {
                currentTab = i
                val text = searchEdit?.text.toString().trim()
                doSearch(text, false)
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })

        // Select the tab that matches the requested product type
        viewPager?.currentItem = when (searchType) {
            // Setting an index other than the one shown fires onPageSelected above, which updates
            // currentTab and searches; when the result is 0 nothing fires and currentTab keeps its
            // initial 0.
            30410 -> 4
            92201 -> 1
            93047 -> 2
            93101 -> 3
            97054 -> 6
            97055 -> 7
            9111815 -> 5
            else -> 0
        }

        // Without a hint or without DIRECT_SEARCH, a given keyword is shown and searched at once,
        // and with no keyword the keyboard is raised after 400 ms. With both a hint and
        // DIRECT_SEARCH, performSearch runs after 400 ms, searching the box text or else the hint,
        // and the keyboard is then hidden.
        if (StringUtils.isEmpty(hint) || !directSearch) {
            if (keyWords != "") {
                searchEdit?.setText(keyWords)
                doSearch(keyWords ?: "", false)
            } else {
                ViewUtils.postDelayed(400) {
                    showKeyboard()
                }
            }
        } else {
            ViewUtils.postDelayed(400) {
                performSearch()
                hideKeyboard()
            }
        }

    }

    /**
     * Initialised in the constructor like every other property initializer, so the list exists,
     * empty, before initData fills it.
     */
    private val fragments = ArrayList<BaseFragment<*>>()


    /**
     * Sends the keyword to the fragment of the current tab, then loads suggestions for that tab's
     * product code: 0→92200, 1→92201, 2→93047, 3→93101, 4→30410, 5→9111815. The casts rely on the
     * order in which initData adds the fragments. A currentTab of null, or one outside 0..5,
     * dispatches nothing.
     */
    fun doSearch(key: String, isComeFromRecord: Boolean) {
        // Clears focus, hides the hint list and the keyboard before dispatching; StatisticsTracker
        // keeps the keyword as lastPageId until onDestroy resets it.
        searchEdit?.clearFocus()
        hintsRecycler?.visibility = View.GONE
        StatisticsTracker.lastPageId = key
        hideKeyboard()

        when (currentTab) {
            0 -> {
                (fragments[0] as AllProductSearchFragment).applySearchKeyword(key, isComeFromRecord)
                requestSearch(92200)
            }
            1 -> {
                (fragments[1] as H5SearchFragment).search(key, isComeFromRecord)
                requestSearch(92201)
            }
            2 -> {
                (fragments[2] as LdSearchFragment).searchKeyword(key, isComeFromRecord)
                requestSearch(93047)
            }
            3 -> {
                (fragments[3] as LpSearchFragment).applyKeyword(key, isComeFromRecord)
                requestSearch(93101)
            }
            4 -> {
                (fragments[4] as FormSearchFragment).applySearch(key, isComeFromRecord)
                requestSearch(30410)
            }
            5 -> {
                (fragments[5] as VideoSearchFragment).search(key, isComeFromRecord)
                requestSearch(9111815)
            }
        }

    }

    /**
     * Wires the pager's scroll callback, hint clicks, keyboard hiding on touch, the box's watcher,
     * focus and IME listeners, and the click handlers that route to onClick.
     */
    override fun setListener() {
        // When the pager reports reaching its first page, the pager is passed to the fragment of
        // the current tab through that fragment's own handler; other currentTab values pass
        // nothing.
        viewPager?.setOnCanScrollListener(object : SampleSearchViewPager.IScrollToFirst {
            override fun onScrollToFirst(pager: ViewPager) {
                when (currentTab) {
                    0 -> (fragments[0] as AllProductSearchFragment).updatePagerTouch(pager)
                    1 -> (fragments[1] as H5SearchFragment).disallowPagerIntercept(pager)
                    2 -> (fragments[2] as LdSearchFragment).disallowInterceptViewPager(pager)
                    3 -> (fragments[3] as LpSearchFragment).updatePagerIntercept(pager)
                    4 -> {
                        (fragments[4] as FormSearchFragment).onViewPagerTouch(pager)
                    }
                    5 -> (fragments[5] as VideoSearchFragment).setPagerIntercept(pager)
                }
            }
        })

        // Tapping a hint writes its word into the box, moves the cursor to the end, records it
        // (which also searches it) and reports source "associate"; hints with an empty word are
        // ignored.
        hintsRecycler?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val hint = adapter?.getItem(position) as Hint
                if (!TextUtils.isEmpty(hint.word)) {
                    searchEdit?.setText(hint.word)
                    ViewUtils.moveCursorToEnd(searchEdit)
                    addSearchHistory(hint.word)
                    trackSearch("associate")
                }
            }
        })

        hintsRecycler?.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this).setMargins(ViewUtils.dp2px(36), 0)
                .color(resources.getColor(ColorRes.item_bg)).build()
        )

        // Returning false lets the recycler keep handling the touch, so scrolling and item clicks
        // still work after the keyboard is hidden.
        hintsRecycler?.setOnTouchListener { view, motionEvent ->
            hideKeyboard()
            false
        }

        hotWordPushRecycler?.setOnTouchListener { view, motionEvent ->
            hideKeyboard()
            false
        }

        searchEdit?.let { edit ->
            edit.setOnEditorActionListener(EditorActionListener())

            clearButton?.let { clear ->
                edit.addTextChangedListener(ClearButtonWatcher(edit, clear))
            }

            // The clear button shows only while the box has focus and holds non-blank text; the
            // isFinishing check skips focus changes during teardown.
            edit.setOnFocusChangeListener { _, b ->
                if (isFinishing) {
                    return@setOnFocusChangeListener
                }
                if (b && !StringUtils.isEmpty(searchEdit?.text.toString().trim())) {
                    clearButton?.visibility = View.VISIBLE
                } else {
                    clearButton?.visibility = View.GONE
                }
            }
        }

        // Returning true consumes the touch, so the ScrollView's own onTouchEvent does not run for
        // touches that reach this listener.
        emptyLayout?.setOnTouchListener { view, motionEvent ->
            hideKeyboard()
            true
        }

        searchEdit?.requestFocus()

        searchButton?.setOnClickListener(this)
        clearButton?.setOnClickListener(this)
        clearHistoryButton?.setOnClickListener(this)
        backButton?.setOnClickListener(this)
        photoButton?.setOnClickListener(this)
        photoLayout?.setOnClickListener(this)
        workLinkLayout?.setOnClickListener(this)
    }

    /**
     * Looks up every view by id; tabLayout and statusBarHolder are lateinit and set only here, so
     * any use of them before this runs throws.
     */
    override fun initViews() {
        super.initViews()
        searchEdit = findViewById(ViewIds.search_edit)
        viewPager = findViewById(ViewIds.viewpager_product_search)
        hintsRecycler = findViewById(ViewIds.rv_hints)
        hotWordPushRecycler = findViewById(ViewIds.rv_hot_word_push_parent)
        clearButton = findViewById(ViewIds.delete_search_btn)
        emptyLayout = findViewById(ViewIds.edit_empty_layout)
        hotPushParentLayout = findViewById(ViewIds.ll_word_hot_push_parent)
        historyLayout = findViewById(ViewIds.search_history_layout)
        recordWrapLayout = findViewById(ViewIds.wrap)
        searchButton = findViewById(ViewIds.search_btn)
        tabLayout = findViewById(ViewIds.search_ctl)
        clearHistoryButton = findViewById(ViewIds.ll_clear_history_btn)
        backButton = findViewById(ViewIds.search_sample_back)
        photoButton = findViewById(ViewIds.iv_search_photo)
        photoLayout = findViewById(ViewIds.ll_search_photo)
        workLinkLayout = findViewById(ViewIds.ll_search_work_link)
        recommendRecycler = findViewById(ViewIds.rv_search_recommend_hot_words)
        appBarLayout = findViewById(ViewIds.appbar)
        statusBarHolder = findViewById(ViewIds.holder_status_bar)
    }

    override fun createPresenter(): SampleSearchPresenter {
        return SampleSearchPresenter()
    }

    /**
     * Collapses the app bar when the presenter asks.
     */
    override fun collapseAppBar() {
        appBarLayout?.setExpanded(false)
    }

    /**
     * Resets the shared StatisticsTracker state, including the lastPageId written by doSearch.
     */
    override fun onDestroy() {
        super.onDestroy()
        StatisticsTracker.reset()
    }

    /**
     * Resets the filters of each fragment by position; addSearchHistory calls it before every
     * recorded search, so a new keyword starts with fresh filters on every tab. Positions beyond 5
     * are skipped.
     */
    fun refreshFragments() {
        val s = fragments.size
        for (i in 0 until s) {
            when (i) {
                0 -> (fragments[0] as AllProductSearchFragment).resetFilters()
                1 -> (fragments[1] as H5SearchFragment).resetSearchState()
                2 -> (fragments[2] as LdSearchFragment).resetFilters()
                3 -> (fragments[3] as LpSearchFragment).resetFilters()
                4 -> (fragments[4] as FormSearchFragment).resetFilters()
                5 -> (fragments[5] as VideoSearchFragment).resetFilters()
            }
        }
    }

    /**
     * Records a word and searches it: duplicates are removed, the list is capped, the word is put
     * first, the tags are redrawn and saved, the fragments are reset, and doSearch runs with
     * isComeFromRecord set to true.
     */
    fun addSearchHistory(history: String?) {
        var hasInList = false
        historyWords.forEach {
            if (it == history) {
                hasInList = true
            }
        }

        if (hasInList) {
            historyWords.remove(history)
        }

        // With ten entries and a new word, index 9, the oldest, is dropped and the word is
        // inserted at 0, leaving ten. A word that was already present is removed first, so
        // searching it again only moves it to the front.
        if (historyWords.size > 9) {
            historyWords.removeAt(9)
        }

        // A null word is not stored, but the remaining steps still run and doSearch receives "".
        history?.let {
            historyWords.add(0, it)
        }

        historyAdapter?.notifyDataSetChanged()
        refreshHistoryTags()
        PreferenceUtils.putCommString("main_scene_search_history", JsonUtils.toJson(historyWords))
        refreshFragments()
        doSearch(history ?: "", true)
    }

    private fun clearSearchText() {
        searchEdit?.setText("", TextView.BufferType.EDITABLE)
    }

    /**
     * Public entry that writes the trimmed text into the box with the cursor at its end and
     * records the text as given; empty text is ignored.
     */
    fun setSearchText(text: String) {
        if (!TextUtils.isEmpty(text)) {
            searchEdit?.setText(text.trim())
            searchEdit?.setSelection(text.trim().length)
            addSearchHistory(text)
        }
    }

    /**
     * Asks the input method service to show the keyboard for the edit box with no flags.
     */
    fun showKeyboard() {
        val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(searchEdit, 0)
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, searchEdit)
    }

    /**
     * Empties history in memory and in preferences, where it is saved as an empty JSON array,
     * hides the history block and redraws the tags.
     */
    fun clearSearchHistory() {
        historyWords.clear()
        historyAdapter?.notifyDataSetChanged()
        PreferenceUtils.putCommString("main_scene_search_history", JsonUtils.toJson(historyWords))
        historyLayout?.visibility = View.GONE
        refreshHistoryTags()
    }

    /**
     * Gives the current history to the wrap layout along with a click callback; does nothing while
     * the layout is missing.
     */
    private fun refreshHistoryTags() {

        val wrapLayout = recordWrapLayout
        if (wrapLayout != null) {
            wrapLayout.setTags(historyWords) { _, data ->
                val text: String = data as String
                if (!TextUtils.isEmpty(text)) {
                    searchEdit?.setText(text)
                    searchEdit?.setSelection(text.length)
                    // The box is read back after setText; when it holds text, the idle layout is
                    // hidden and the tag is recorded, which moves it to the front and searches it,
                    // and source "history" is reported.
                    if (!TextUtils.isEmpty(searchEdit?.text.toString())) {
                        emptyLayout?.visibility = View.GONE
                        addSearchHistory(text)
                        trackSearch("history")
                    }
                }
            }
        }
    }

    /**
     * Replaces the hint list; the adapter is created and attached on the first result and only
     * notified after that. Visibility of the list is left to the text watcher and doSearch.
     */
    override fun showHints(hintList: List<Hint>) {
        hints.clear()
        hints.addAll(hintList)

        if (hintsAdapter == null) {
            hintsAdapter = HintsAdapter(LayoutIds.item_hints, hints)

            hintsRecycler?.adapter = hintsAdapter
        } else {
            hintsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Handles only a successful result from the picker started with request code 1000. An
     * image_from_type of 1 or 4 forwards the path to search-by-picture, and a missing extra counts
     * as 1; a null data intent matches neither value and is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            val imageFromType = data?.getIntExtra("image_from_type", 1)
            if ((imageFromType == 4) ||
                (imageFromType == 1)) {
                val path = data?.getStringExtra("path")

                // 搜同款
                val postcard = RouterUtils.buildPostcard("/sample/search/by/picture")
                postcard.withString("path", path)
                postcard.navigation()
            }
        }
    }

    /**
     * Back first closes an open drawer on the current tab's fragment and stays on this screen.
     * Only when no drawer was open does it route to the main screen and then run the default back
     * handling.
     */
    override fun onBackPressed() {
        var hasDrawerOpen = false
        when(currentTab) {
            0 -> {

                (fragments[0] as AllProductSearchFragment?)?.let {
                    if (it.drawerOpen) {
                        hasDrawerOpen = true
                        it.closeDrawer()
                    }
                }
            }
            1 -> {
                (fragments[1] as H5SearchFragment?)?.let {
                    if (it.isDrawerOpened) {
                        hasDrawerOpen = true
                        it.closeDrawer()
                    }
                }
            }
            3 -> {
                (fragments[3] as LpSearchFragment?)?.let {
                    if (it.isDrawerOpen) {
                        hasDrawerOpen = true
                        it.closeDrawer()
                    }
                }
            }
            4 -> {
                (fragments[4] as FormSearchFragment?)?.let {
                    if (it.drawerOpened) {
                        hasDrawerOpen = true
                        it.closeDrawer()
                    }
                }
            }
            2 -> {
                (fragments[2] as LdSearchFragment?)?.let {
                    if (it.drawerOpen) {
                        hasDrawerOpen = true
                        it.closeDrawer()
                    }
                }
            }
            5 -> {
                (fragments[5] as VideoSearchFragment?)?.let {
                    if (it.drawerOpened) {
                        hasDrawerOpen = true
                        it.closeDrawers()
                    }
                }
            }
        }

        if (!hasDrawerOpen) {
            MainRouter.instance.navigateToMain()
            super.onBackPressed()
        }

    }

    /**
     * Repeated fast clicks are dropped by isFastClick before dispatching by view id.
     */
    override fun onClick(v: View) {

        if (ViewUtils.isFastClick()) {
            return
        }

        val id = v.id
        when (id) {
            ViewIds.search_btn -> performSearch()
            ViewIds.delete_search_btn -> {
                // Clearing the box makes the text watcher switch back to the idle panels; the
                // keyboard is then shown for new input.
                clearSearchText()
                showKeyboard()
            }
            ViewIds.ll_clear_history_btn -> showClearHistoryDialog()
            ViewIds.search_sample_back -> onBackPressed()
            // The photo row reports a click before opening the picker, while the photo icon below
            // opens it without reporting.
            ViewIds.ll_search_photo -> {
                StatisticsTracker.setAdCodeAndReportClick("1504", "图片搜同款")
                openPicturePicker()
            }

            ViewIds.iv_search_photo -> {
                openPicturePicker()
            }

            ViewIds.ll_search_work_link -> {
                StatisticsTracker.setAdCodeAndReportClick("1503", "链接搜同款")
                showWorkLinkDialog()
            }
        }
    }


    /**
     * Binds suggested words; an empty word hides its text view instead of showing blank text.
     */
    inner class HotWordsReCommend(i: Int, list: ArrayList<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(i, list) {
        override fun convert(baseViewHolder: BaseViewHolder?, word: String?) {

            val tvWords: TextView? = baseViewHolder?.getView(ViewIds.tv_words)

            if (!StringUtils.isEmpty(word)) {
                tvWords?.visibility = View.VISIBLE
                tvWords?.text = word
            } else {
                tvWords?.visibility = View.GONE
            }
        }
    }

    /**
     * Binds hot-push banners through HotPushViewHolder; setBanner has to come before bindRank,
     * which does nothing while the banner is null.
     */
    inner class HotPushAdapter(i: Int, list: List<Banner>) : BaseQuickAdapter<Banner, HotPushViewHolder>(i, list) {

        override fun createBaseViewHolder(view: View): HotPushViewHolder {
            return HotPushViewHolder(view)
        }

        override fun convert(baseViewHolder: HotPushViewHolder?, banner: Banner?) {
            baseViewHolder?.let {
                if (banner == null) {
                    return
                }
                it.setBanner(banner)
                it.bindRank(baseViewHolder.layoutPosition)
            }

        }
    }

    inner class HotPushViewHolder(view: View) : BaseViewHolder(view) {

        private var banner: Banner? = null

        /**
         * Ranks by list position, so position 0 shows "1". Positions 0 to 2 use the plain number
         * view, each with its own gradient background; from position 3 the bold number view is
         * shown on one shared gradient. Both views get the number, so whichever is visible is
         * correct.
         */
        fun bindRank(position: Int) {
            banner?.let {
                val hotCover = itemView.findViewById<ImageView>(ViewIds.rcv_cover)
                val tvHotNumber = itemView.findViewById<TextView>(ViewIds.tv_hot_number)
                val tvHotNumberBold = itemView.findViewById<TextView>(ViewIds.tv_hot_number_bold)
                val tvTitle = itemView.findViewById<TextView>(ViewIds.tv_title)
                val tvDes = itemView.findViewById<TextView>(ViewIds.tv_des)

                // The cover URL goes through PictureUtil.toCutUrl and is loaded below with 4dp
                // rounded corners.
                val coverUrl = PictureUtil.toCutUrl(it.path)

                tvHotNumber.text = (position + 1).toString()
                tvHotNumberBold.text = (position + 1).toString()
                // The description is empty when the banner has no extMap or an empty hotRecDesc.
                val hotRecDesc: String? = if (it.extMap != null) {
                    it.extMap!!.hotRecDesc
                } else {
                    ""
                }

                if (!StringUtils.isEmpty(hotRecDesc)) {
                    tvDes.text = banner?.extMap?.hotRecDesc
                } else {
                    tvDes.text = ""
                }
                tvDes.setTextColor(ViewUtils.getColor(ColorRes.c_999999))
                tvTitle.text = it.title


                ImageLoader.loadRoundedImageWithRadius(this@SampleSearchActivity,
                    ViewUtils.dp2px(4), coverUrl, hotCover)

                when (position) {
                    0 -> {
                        tvHotNumber.visibility = View.VISIBLE
                        tvHotNumberBold.visibility = View.GONE
                        tvHotNumber.setBackgroundResource(DrawableRes.shape_gradient_ff6c7d_left_to_ff0000_right_r4)
                    }

                    1 -> {
                        tvHotNumber.visibility = View.VISIBLE
                        tvHotNumberBold.visibility = View.GONE
                        tvHotNumber.setBackgroundResource(DrawableRes.shape_gradient_ffa900_left_to_ff6300_right_r4)
                    }
                    2 -> {
                        tvHotNumber.visibility = View.VISIBLE
                        tvHotNumberBold.visibility = View.GONE
                        tvHotNumber.setBackgroundResource(DrawableRes.shape_gradient_ffc500_left_to_ffb700_right_r4)
                    }
                    else -> {
                        tvHotNumberBold.visibility = View.VISIBLE
                        tvHotNumber.visibility = View.GONE
                        tvHotNumberBold.setBackgroundResource(DrawableRes.shape_gradient_bbbfcb_left_to_9aa5bb_right_r4)
                    }
                }
            }
        }

        fun setBanner(banner: Banner?) {
            this.banner = banner
        }
    }


    /**
     * One item per entry in searchTitles; each holder receives its title before bindPanel decides
     * what the panel shows.
     */
    inner class HorizontalWordsParentAdapter(i: Int, list: List<String>)
        : BaseQuickAdapter<String, HorizontalWordsParentItemViewHolder>(i, list) {

        override fun createBaseViewHolder(view: View): HorizontalWordsParentItemViewHolder {
            return HorizontalWordsParentItemViewHolder(view)
        }

        override fun convert(baseViewHolder: HorizontalWordsParentItemViewHolder?, i: String?) {
            baseViewHolder?.let {
                if (i == null) {
                    return
                }
                baseViewHolder.setHotWord(i)
                baseViewHolder.bindPanel(baseViewHolder.layoutPosition)
            }

        }
    }

    inner class HorizontalWordsParentItemViewHolder(view: View) : BaseViewHolder(view) {

        private var hotWord: String? = null

        /**
         * Fills one panel. With two or more panels each is 280dp wide so they sit side by side in
         * the horizontal row; a single panel takes the full width. A title equal to the hot-word
         * literal gets a vertical list of hot words, and any other title gets the hot-push banner
         * list.
         */
        fun bindPanel(position: Int) {
            val tvTitle = itemView.findViewById<TextView>(ViewIds.tv_title)
            val titleIc = itemView.findViewById<ImageView>(ViewIds.iv_crown)
            val searchHotWords = itemView.findViewById<LinearLayout>(ViewIds.search_hot_words_layout)

            if (searchTitles.size > 1) {
                val params = searchHotWords.layoutParams
                params.width = ViewUtils.dp2px(280)
                searchHotWords.layoutParams = params
            } else {
                val params = searchHotWords.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                searchHotWords.layoutParams = params
            }

            val hotPushRecycler = itemView.findViewById<RecyclerView>(ViewIds.rv_hot_push)

            if (hotWord == "搜索热词") {
                titleIc.setImageResource(DrawableRes.ic_hot_words_crown)
                tvTitle.text = "搜索热词"
                tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                val layoutManager = LinearLayoutManager(this@SampleSearchActivity)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                hotPushRecycler.layoutManager = layoutManager
                hotPushRecycler.adapter = lazyWordsAdapter
                // Set again on each bind of this panel on the shared lazy adapter, replacing the
                // previous listener. A tap reads hotWords by index, writes the trimmed word into
                // the box, records the word as stored and reports source "hot1".
                lazyWordsAdapter.setOnItemClickListener {
                        adapter, _, index ->
                    if (ViewUtils.isFastClick()) {
                        return@setOnItemClickListener
                    }
                    val itemHotWord: String = hotWords[index]
                    if (!TextUtils.isEmpty(itemHotWord)) {
                        searchEdit?.setText(itemHotWord.trim())
                        searchEdit?.text?.run {
                            val textLength = this.length
                            searchEdit?.setSelection(textLength)
                        }
                        if (!TextUtils.isEmpty(searchEdit?.text.toString())) {
                            emptyLayout?.visibility = View.GONE
                            addSearchHistory(itemHotWord)
                            trackSearch("hot1")
                        }
                    }
                }
            } else {
                tvTitle.text = "热推榜"
                titleIc.setImageResource(DrawableRes.ic_hot_list)
                tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                val layoutManager = LinearLayoutManager(this@SampleSearchActivity)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                hotPushRecycler.layoutManager = layoutManager
                hotPushRecycler.adapter = lazyHotPushAdapter
                // Tapping a banner opens it through BannerUtils, passing its position in
                // hotPushBanners.
                lazyHotPushAdapter.setOnItemClickListener { _, _, position ->
                    BannerUtils.openBanner(this@SampleSearchActivity, hotPushBanners[position], position)
                }
            }

        }

        fun setHotWord(word: String?) {
            hotWord = word
        }

    }

    /**
     * Binds hot words through WordsViewHolder, calling setWord before bindRank; null words are
     * skipped.
     */
    inner class WordsAdapter(i: Int, data: List<String>) : BaseQuickAdapter<String, WordsViewHolder>(i, data) {

        override fun convert(baseViewHolder: WordsViewHolder?, word: String?) {
            baseViewHolder?.let {
                if (word == null) {
                    return
                }
                baseViewHolder.setWord(word)
                baseViewHolder.bindRank(baseViewHolder.layoutPosition)
            }

        }

        override fun createBaseViewHolder(view: View): WordsViewHolder {
            return WordsViewHolder(view)
        }
    }

    /**
     * Switches the screen by the box contents: empty text shows the idle panels, non-empty text
     * shows live hints. Only afterTextChanged does any work, and it also runs for text set in
     * code.
     */
    inner class ClearButtonWatcher(private var editText: EditText,
                                   private var clearButton: ImageView) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            // Empty box: hide the clear button and the hint list, drop stale hints, show the
            // history block only when there is history, and show the idle layout.
            if (TextUtils.isEmpty(editText.text)) {
                clearButton.visibility = View.GONE
                hintsRecycler?.visibility = View.GONE

                hintsAdapter?.let {
                    hints.clear()
                    it.notifyDataSetChanged()
                }
                hotPushParentLayout?.visibility = View.GONE
                historyLayout?.visibility = if (historyWords.isNotEmpty()) View.VISIBLE else View.GONE

                emptyLayout?.visibility = View.VISIBLE
            } else {
                emptyLayout?.visibility = View.GONE
                hintsRecycler?.visibility = View.VISIBLE

                // The clear button follows focus as in the focus listener, so text set in code
                // into an unfocused box keeps it hidden.
                if (editText.hasFocus()) {
                    clearButton.visibility = View.VISIBLE
                } else {
                    clearButton.visibility = View.GONE
                }

                // 联想词
                var key = editable.toString()
                key = key.trim()
                // Each change requests hints for the trimmed text with the screen's searchType,
                // not the code of the selected tab; the results arrive in showHints.
                presenter(this@SampleSearchActivity).loadHints(key, searchType)
            }
        }

    }

    /**
     * Treats the IME search action or a hardware search key as a click on the search button 500 ms
     * later and returns true to consume it; any other action returns false.
     */
    inner class EditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(textView: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
            if (i == EditorInfo.IME_ACTION_SEARCH ||
                keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_SEARCH) {
                // performClick goes through onClick, so the fast-click guard applies to this click
                // too.
                ViewUtils.postDelayed(500) { searchButton?.performClick() }
                return true
            }
            return false
        }
    }

    inner class WordsViewHolder(view: View) : BaseViewHolder(view) {

        private var word: String? = null

        /**
         * Positions 0 to 2 show the plain number, a rank flag image and their own gradient; from
         * position 3 the flag is hidden and the bold number is shown on a shared gradient. For
         * example layoutPosition 2 shows "3" with the third flag. Nothing is bound until setWord
         * has given a non-null word.
         */
        fun bindRank(position: Int) {
            val rlHotNumber = itemView.findViewById<RelativeLayout>(ViewIds.rl_hot_number)
            val tvWords = itemView.findViewById<TextView>(ViewIds.tv_words)
            val ivHotFlag = itemView.findViewById<ImageView>(ViewIds.iv_iv_hot_words_flag)
            val tvNumber = itemView.findViewById<TextView>(ViewIds.tv_hot_number)
            val tvNumberBold = itemView.findViewById<TextView>(ViewIds.tv_hot_number_bold)

            word?.let {
                tvWords.text = it

                tvNumber.text = (position + 1).toString()
                tvNumberBold.text = (position + 1).toString()

                when (position) {
                    0 -> {
                        tvNumber.visibility = View.VISIBLE
                        tvNumberBold.visibility = View.GONE
                        ivHotFlag.visibility = View.VISIBLE
                        ivHotFlag.setImageResource(DrawableRes.ic_hot_words_one)
                        rlHotNumber.setBackgroundResource(DrawableRes.shape_gradient_ff6c7d_left_to_ff0000_right_r4)
                    }

                    1 -> {
                        tvNumber.visibility = View.VISIBLE
                        tvNumberBold.visibility = View.GONE
                        ivHotFlag.visibility = View.VISIBLE
                        ivHotFlag.setImageResource(DrawableRes.ic_hot_word_two)
                        rlHotNumber.setBackgroundResource(DrawableRes.shape_gradient_ffa900_left_to_ff6300_right_r4)
                    }

                    2 -> {
                        tvNumber.visibility = View.VISIBLE
                        tvNumberBold.visibility = View.GONE
                        ivHotFlag.visibility = View.VISIBLE
                        ivHotFlag.setImageResource(DrawableRes.ic_hot_words_three)
                        rlHotNumber.setBackgroundResource(DrawableRes.shape_gradient_ffc500_left_to_ffb700_right_r4)
                    }

                    else -> {
                        tvNumber.visibility = View.GONE
                        tvNumberBold.visibility = View.VISIBLE
                        ivHotFlag.visibility = View.GONE
                        rlHotNumber.setBackgroundResource(DrawableRes.shape_gradient_bbbfcb_left_to_9aa5bb_right_r4)
                    }

                }
            }
        }

        fun setWord(word: String?) {
            this.word = word
        }

    }

    /**
     * Binds the word of each Hint from the activity's hints list into tv_hint.
     */
    inner class HintsAdapter(layoutId: Int, hints: List<Hint>)
        : BaseQuickAdapter<Hint, BaseViewHolder>(layoutId, hints) {
        override fun convert(baseViewHolder: BaseViewHolder?, hint: Hint?) {
            baseViewHolder?.setText(ViewIds.tv_hint, hint?.word)
        }
    }
}
