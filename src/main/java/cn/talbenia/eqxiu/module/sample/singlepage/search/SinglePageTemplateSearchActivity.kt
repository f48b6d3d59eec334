/*
 * Runs a keyword search screen for single-page templates that returns the sample the user picks to
 * the calling screen. Setup fetches hot keywords through the presenter, reloads saved search
 * history from preferences and opens the keyboard. A search can start from the search button, the
 * keyboard's search key, a hot keyword tag or a history row. Each of these goes through
 * saveSearchHistory and then loadSearch, which asks the presenter for a page of samples. Results
 * come back in showSamples or showLoadError, and pull-to-refresh and load-more reuse the shared
 * pageNum counter to choose the page.
 */
package cn.talbenia.eqxiu.module.sample.singlepage.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.EqxFlowLayout
import cn.talbenia.eqxiu.lib.base.widget.GridViewWithHeaderAndFooter
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.sample2.SamplePresenter
import app.sample2.SampleView
import adapter.ViewHolder
import adapter.ViewHolderAdapter
import app.refresh.RefreshLayout
import app.res.ColorRes
import app.res.DrawableRes
import app.res5.LayoutIds
import app.res5.StringResources
import app.res5.ViewIds
import app.util.JsonUtils
import app.util.KeyboardUtils
import app.util.Logger
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils
import app.util.DrawableUtils
import app.template2.TemplateAdapter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import dialog.PermissionDialogListener
import storage.StoragePaths

class SinglePageTemplateSearchActivity : BaseActivity<SamplePresenter>(), SampleView, View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    private lateinit var searchHistoryLv: ListView
    private lateinit var flSearchFramebottom: View
    private lateinit var refreshView: SmartRefreshLayout
    private lateinit var deleteSearchContent: ImageView
    private lateinit var etInputSearchContent: EditText
    private lateinit var ivScrollTop: ImageView
    private lateinit var tvClearHistory: TextView
    private lateinit var ivTemplateSearchBk: ImageView
    private lateinit var tvSearch: TextView
    private lateinit var refreshGridview: GridViewWithHeaderAndFooter
    private lateinit var llNoFont: View
    private lateinit var ivEmpty: ImageView
    private lateinit var tvEmptyFilterTip: TextView
    private lateinit var tvSearchwords: TextView
    private lateinit var flowlayout: EqxFlowLayout
    private lateinit var searchHistoryLl: View

    /**
     * HTML template for the result count header; showSamples fills %d with the total from the
     * presenter and renders it with Html.fromHtml.
     */
    private val searchCountFormat = "<font color=\"#666666\">为您找到</font><font color=\"#FF5A89\">%d</font><font color=\"#666666\">个相关模板</font>"
    private var hotKeywords = ArrayList<String>()
    private var historyKeywords = ArrayList<String>()
    private var historyAdapter: ViewHolderAdapter<String>? = null
    private var samples = ArrayList<SampleBean>()
    private var sampleAdapter: TemplateAdapter<SampleBean>? = null
    /**
     * Last non-empty keyword sent to the presenter; loadSearch sets it and nothing in this class
     * reads it back.
     */
    private var currentKeyword = ""
    /**
     * One-based page number for the next request. Search, refresh, hot-tag clicks and clearing the
     * text reset it to 1, and showSamples advances it past the page it just received.
     */
    private var pageNum = 1
    /**
     * Fixed topic id sent with every loadSamples call together with the keyword.
     */
    private val topicId = 892438L
    private val pageSize = 36
    lateinit var searchHeaderView: LinearLayout
    lateinit var searchNumLayout: TextView

    override fun getLayoutId() = LayoutIds.activity_single_template_search

    override fun createPresenter() = SamplePresenter()

    override fun initViews() {
        super.initViews()
        searchHistoryLv = findViewById(ViewIds.search_history_lv)
        refreshView = findViewById(ViewIds.refresh_view)
        deleteSearchContent = findViewById(ViewIds.delete_searchContent)
        etInputSearchContent = findViewById(ViewIds.et_input_srarchcotent)
        ivScrollTop = findViewById(ViewIds.iv_scroll_top)
        tvClearHistory = findViewById(ViewIds.tv_clear_history)
        ivTemplateSearchBk = findViewById(ViewIds.iv_template_search_bk)
        tvSearch = findViewById(ViewIds.tv_search)
        refreshGridview = findViewById(ViewIds.refresh_gridview)
        llNoFont = findViewById(ViewIds.ll_no_font)
        ivEmpty = findViewById(ViewIds.iv_empty)
        tvEmptyFilterTip = findViewById(ViewIds.tv_empty_filter_tip)
        flowlayout = findViewById(ViewIds.flowlayout)
        tvSearchwords = findViewById(ViewIds.tv_searchwords)
        searchHistoryLl = findViewById(ViewIds.search_history_ll)
        flSearchFramebottom = findViewById(ViewIds.fl_search_framebottom)
    }

    override fun setListener() {
        // A history row tap searches that row's keyword again and moves it to the top of the
        // history.
        searchHistoryLv.setOnItemClickListener { parent, view, position, id -> onHistoryItemClick(position) }
        // Starts with load-more enabled; loadSearch also resets the no-more-data state before
        // every request.
        refreshView.setNoMoreData(false)
        refreshView.setOnLoadMoreListener(this)
        refreshView.setOnRefreshListener(this)
        deleteSearchContent.setOnClickListener(this)
        // Returning false leaves the touch for the EditText to handle as usual.
        etInputSearchContent.setOnTouchListener { v, event -> false }
        etInputSearchContent.addTextChangedListener(SearchTextWatcher(etInputSearchContent, deleteSearchContent))
        etInputSearchContent.setOnEditorActionListener(SearchEditorActionListener())
        ivScrollTop.setOnClickListener(this)
        tvClearHistory.setOnClickListener(this)
        ivTemplateSearchBk.setOnClickListener(this)
        tvSearch.setOnClickListener(this)
        refreshGridview.setOnItemClickListener { p, v, position, id -> onSampleItemClick(position) }
        refreshGridview.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // The offset is computed only once scrolling stops, so the scroll-to-top button
                // changes visibility once per fling and not on every frame.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    val scrollHeight = computeScrollOffset()
                    if (scrollHeight > StoragePaths.scrollTopThreshold) {
                        ivScrollTop.visibility = View.VISIBLE
                    } else {
                        ivScrollTop.visibility = View.GONE
                    }
                }
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

            }
        })
    }


    override fun initData(savedInstanceState: Bundle?) {
        // The header holds the result-count text. It is added before any adapter is set, and its
        // visibility follows whether there are any samples.
        searchHeaderView = ViewUtils.inflate(LayoutIds.template_search_header) as LinearLayout
        searchNumLayout = searchHeaderView.findViewById(ViewIds.search_sample_num_layout)
        refreshGridview.addHeaderView(searchHeaderView)
        showLoading()
        llNoFont.setBackgroundColor(ViewUtils.getColor(ColorRes.white))
        ivEmpty.setImageResource(DrawableRes.ic_empty_common)
        tvEmptyFilterTip.text = ViewUtils.getString(StringResources.no_data_single_page)
        // Hot keywords arrive later in showCategories, which also dismisses the loading indicator
        // shown just above.
        presenter(this).loadCategories()
        loadHistory()
        // Opens the soft keyboard on the search field half a second after setup.
        ViewUtils.postDelayed(500) { showKeyboard() }
    }

    /**
     * Fills the flow layout with one rounded, tappable TextView per hot keyword. The tags show
     * only while the search field is empty, because typed text hides them.
     */
    override fun showCategories(hotDatas: ArrayList<String>) {
        flowlayout.setSpace(ViewUtils.dp2px(16), ViewUtils.dp2px(16))
        flowlayout.setPadding(ViewUtils.dp2px(16), ViewUtils.dp2px(8), ViewUtils.dp2px(16), ViewUtils.dp2px(8))
        if (TextUtils.isEmpty(etInputSearchContent.text)) {
            flowlayout.visibility = View.VISIBLE
            tvSearchwords.visibility = View.VISIBLE
        } else {
            flowlayout.visibility = View.GONE
            tvSearchwords.visibility = View.GONE
        }
        dismissLoading()
        hotKeywords.clear()
        hotKeywords.addAll(hotDatas)
        val pressedColor = ViewUtils.getColor(ColorRes.theme_gray_ee)
        val defaultColor = ViewUtils.getColor(ColorRes.c_333333)
        hotKeywords.forEachIndexed { index, tag ->
            val mTextView = TextView(this)
            mTextView.text = tag
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            mTextView.gravity = Gravity.CENTER
            val verticalPadding = ViewUtils.dp2px(8)
            val horizontalPadding = ViewUtils.dp2px(16)
            mTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            mTextView.isClickable = false

            val corner = ViewUtils.dp2px(16)
            val wight = ViewUtils.dp2px(1)
            val defaultBg = DrawableUtils.createShape(Color.TRANSPARENT, corner, wight, pressedColor, pressedColor)
            val pressedBg = DrawableUtils.createShape(Color.TRANSPARENT, corner, wight, pressedColor, pressedColor)
            val bg = DrawableUtils.createSelector(defaultBg, pressedBg)

            mTextView.setBackgroundDrawable(bg)
            mTextView.setTextColor(defaultColor)

            // Each view stores its index, and the click handler looks the keyword up in
            // hotKeywords by that index instead of capturing the string.
            mTextView.tag = index
            mTextView.setOnClickListener {
                val position = it.tag as Int
                val tag = hotKeywords[position]
                if (!TextUtils.isEmpty(tag)) {
                    // Setting the text fires SearchTextWatcher, which hides the history panel and
                    // shows the clear button before the search starts.
                    etInputSearchContent.setText(tag)
                    etInputSearchContent.setSelection(etInputSearchContent.text.length)
                    if (!TextUtils.isEmpty(etInputSearchContent.text.toString())) {
                        flowlayout.visibility = View.GONE
                        tvSearchwords.visibility = View.GONE
                        searchHistoryLl.visibility = View.GONE
                        pageNum = 1
                        // Saving the trimmed keyword also starts the search for page 1 through
                        // loadSearch.
                        saveSearchHistory(etInputSearchContent.text.toString().trim())
                    }
                }
            }
            flowlayout.addView(mTextView)

        }
    }

    /**
     * Handles a page of results. this.pageNum == 1 means the request was a new search or a
     * refresh, so the list is cleared before the new items are appended. Any other value means a
     * load-more, and the new items go after the existing ones.
     */
    override fun showSamples(samplesList: List<SampleBean>?, pageNum: Int, total: Int, hasMore: Boolean) {
        try {
            flSearchFramebottom.visibility = View.VISIBLE
            dismissLoading()
            if (this.pageNum == 1) {
                refreshView.finishRefresh()
                samples.clear()
            } else if (hasMore) {
                refreshView.finishLoadMoreWithNoMoreData()
            } else {
                refreshView.finishLoadMore()
            }

            // A null or empty page adds nothing. On page 1 that leaves the list empty, which shows
            // the empty view below.
            if (samplesList != null && !samplesList.isEmpty()) {
                samples.addAll(samplesList)
            }
            // The adapter is created once around the shared samples list. Later pages only pass
            // the same list back through setItems.
            if (sampleAdapter == null) {
                sampleAdapter = TemplateAdapter(this, samples)
                refreshGridview.setAdapter(sampleAdapter)
            } else {
                sampleAdapter?.setItems(samples)
            }

            // This check uses the pageNum parameter, the page the presenter reports, so the grid
            // scrolls back to the top only for a first-page response.
            if (pageNum == 1) {
                refreshGridview.smoothScrollToPosition(0)
            }

            if (samples.isNotEmpty()) {
                searchHeaderView.visibility = View.VISIBLE
                searchNumLayout.text = Html.fromHtml(String.format(searchCountFormat, total))

                llNoFont.visibility = View.GONE
                refreshGridview.visibility = View.VISIBLE
            } else {
                searchHeaderView.visibility = View.GONE

                llNoFont.visibility = View.VISIBLE
                refreshGridview.visibility = View.GONE
            }

            // Worked example: a response for page 2 sets the counter to 3, so the next onLoadMore
            // requests page 3.
            this.pageNum = pageNum + 1
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * If a first-page request fails, the empty view replaces the grid. If a later page fails, the
     * load-more ends as failed and the pages already shown stay in place.
     */
    override fun showLoadError() {
        flSearchFramebottom.visibility = View.VISIBLE
        if (pageNum != 1) {
            refreshView.finishLoadMore(false)
        } else {
            refreshView.finishRefresh(false)
            searchHeaderView.visibility = View.GONE
            llNoFont.visibility = View.VISIBLE
            refreshGridview.visibility = View.GONE
        }
        dismissLoading()
    }

    /**
     * Hides the hot keyword tags but keeps their label visible.
     */
    override fun showEmptyState() {
        flowlayout.visibility = View.GONE
        tvSearchwords.visibility = View.VISIBLE
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Requests whatever page pageNum holds, which showSamples already moved past the last page
        // received.
        loadSearch(etInputSearchContent.text.toString().trim())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Does nothing when the field is empty or only whitespace; otherwise it reloads the
        // current keyword from page 1.
        if (!StringUtils.isEmpty(etInputSearchContent.text.toString().trim())) {
            pageNum = 1
            loadSearch(etInputSearchContent.text.toString().trim())
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == ViewIds.iv_scroll_top) {
            refreshGridview.smoothScrollToPosition(0)
        } else if (id == ViewIds.tv_clear_history) {
            showClearHistoryDialog()
        } else if (id == ViewIds.iv_template_search_bk) {
            KeyboardUtils.hideKeyboard(this, etInputSearchContent)
            finish()
        } else if (id == ViewIds.tv_search) {
            onSearch()
        } else if (id == ViewIds.delete_searchContent) {
            // Clearing the text fires SearchTextWatcher, which shows the history panel and hot
            // tags again and hides the results frame.
            etInputSearchContent.text.clear()
            showKeyboard()
        }
    }

    /**
     * Requires loadHistory to have run first, because historyAdapter is used with !!. Stores the
     * now-empty list as JSON so the history stays cleared after a restart.
     */
    fun clearHistory() {
        historyKeywords.clear()
        historyAdapter!!.notifyDataSetChanged()
        PreferenceUtils.putCommString("edit_single_search_history", JsonUtils.toJson(historyKeywords))
        searchHistoryLl.visibility = View.GONE
    }

    private fun showClearHistoryDialog() {
        // Shows a non-cancelable confirmation dialog, and only its confirm button clears the
        // history.
        OperationDialogFragment.OperationDialogBuilder().setCancelable(false)
                .configureGravity(VisibleEnum.VISIBLE, VisibleEnum.GONE, "取消", "确定", null, "提示", "确定清除历史记录？", Gravity.CENTER)
                .setListener(object : PermissionDialogListener() {
                    override fun onConfirm() {
                        super.onConfirm()
                        clearHistory()
                    }

                    override fun onCancel() {
                        super.onCancel()
                    }
                })
                .build().showDialog(this.supportFragmentManager)
    }

    // Approximate vertical scroll distance of the grid, based on its first visible child
    fun computeScrollOffset(): Int {
        // Returns 0 when the grid has no children. Worked example: first visible position 3, first
        // child 200px tall and scrolled 50px above the top (top = -50) gives 3 * 200 - (-50) =
        // 650.
        val firstChild = refreshGridview.getChildAt(0) ?: return 0
        val firstPosition = refreshGridview.firstVisiblePosition
        val itemHeight = firstChild.height
        return firstPosition * itemHeight - firstChild.top
    }

    fun loadHistory() {
        // Reads the JSON list saved under "edit_single_search_history". A null or empty result
        // leaves the in-memory history as it was.
        val history = JsonUtils.fromJsonType<ArrayList<String>>(PreferenceUtils.getCommString("edit_single_search_history", ""), object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<String>?
        if (history != null && !history.isEmpty()) {
            historyKeywords.addAll(history)
        }
        searchHistoryLl.visibility = if (historyKeywords.isEmpty()) View.GONE else View.VISIBLE
        refreshHistoryAdapter()
    }

    /**
     * Creates the list adapter on first use around the shared historyKeywords list; later calls
     * only redraw it, since the list is changed in place.
     */
    private fun refreshHistoryAdapter() {
        if (historyAdapter == null) {
            historyAdapter = object : ViewHolderAdapter<String>(this, historyKeywords, LayoutIds.item_search_history) {
                override fun convert(helper: ViewHolder, item: String, position: Int) {
                    helper.setText3(ViewIds.contentTextView, item)
                    // The delete icon removes the row at the position bound in convert. It then
                    // saves the remaining list, hides the panel when nothing is left and redraws
                    // the list.
                    helper.setOnClick(ViewIds.iv_delete, View.OnClickListener { v ->
                        historyKeywords.removeAt(position)
                        PreferenceUtils.putCommString("edit_single_search_history", JsonUtils.toJson(historyKeywords))
                        searchHistoryLl.visibility = if (historyKeywords.isEmpty()) View.GONE else View.VISIBLE
                        notifyDataSetChanged()
                    })
                }
            }
            searchHistoryLv.adapter = historyAdapter

        } else {
            historyAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Re-enables load-more on every call. Blank keywords send no request, and pageNum is not
     * changed here, so callers must set it first.
     */
    fun loadSearch(sceneName: String) {
        refreshView.resetNoMoreData()
        if (!TextUtils.isEmpty(sceneName)) {
            currentKeyword = sceneName
            presenter(this).loadSamples(topicId, sceneName, pageNum, pageSize)
        }
    }

    /**
     * Triggered by the search button, including the delayed click sent when the keyboard's search
     * key is pressed. Empty or whitespace-only input shows a toast and does not search.
     */
    private fun onSearch() {
        pageNum = 1
        var content = etInputSearchContent.text.toString().trim()
        if (content.isEmpty()) {
            if (content.isEmpty()) {
                ViewUtils.showToast("请输入要搜索的内容")
                return
            } else {
                etInputSearchContent.setText(content)
                ViewUtils.moveCursorToEnd(etInputSearchContent)
            }
        }
        flowlayout.visibility = View.GONE
        tvSearchwords.visibility = View.GONE
        saveSearchHistory(content)
    }

    /**
     * Shows the loading indicator, moves the keyword to the front of the history, saves the
     * history and then starts the search.
     */
    fun saveSearchHistory(text: String) {
        showLoading()
        if (historyKeywords.contains(text)) {
            historyKeywords.remove(text)
        }
        // Keeps the history at ten entries. Worked example: with 10 saved entries and a new
        // keyword, index 9 is dropped, leaving 9, and adding at the front brings it back to 10. A
        // repeated keyword is removed first, so it only moves to the front.
        if (historyKeywords.size > 9) {
            historyKeywords.removeAt(9)
        }
        historyKeywords.add(0, text)
        refreshHistoryAdapter()
        PreferenceUtils.putCommString("edit_single_search_history", JsonUtils.toJson(historyKeywords))
        loadSearch(text)
    }

    private fun onHistoryItemClick(position: Int) {
        if (!historyKeywords.isEmpty()) {
            // The position comes straight from the list view and indexes historyKeywords, the same
            // list the adapter shows.
            val s = historyKeywords.get(position)
            if (!TextUtils.isEmpty(s)) {
                etInputSearchContent.setText(s)
                etInputSearchContent.setSelection(s.length)
                val textStr = s.trim()
                if (!TextUtils.isEmpty(textStr)) {
                    // Saves and searches the untrimmed string; the trimmed copy is only used to
                    // skip whitespace-only entries.
                    saveSearchHistory(s)
                    flowlayout.visibility = View.GONE
                    tvSearchwords.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sends the chosen SampleBean back under "sample_bean" with RESULT_OK and closes the screen.
     * Positions at or beyond the sample count are ignored.
     */
    private fun onSampleItemClick(position: Int) {
        if (samples.isEmpty() || position >= samples.size) return
        val intent = Intent()
        intent.putExtra("sample_bean", samples[position])
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    inner class SearchTextWatcher(private val mEditText: EditText, private val mClearButton: ImageView) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        /**
         * Puts the trimmed text on the search button's tag each time the text changes. Any text
         * hides the history panel. Empty text resets pageNum to 1, shows the hot tags only if some
         * were loaded, hides the results frame and shows the history panel.
         */
        override fun afterTextChanged(s: Editable) {
            val trim = mEditText.text.toString().trim()
            tvSearch.tag = "search_txt=$trim"
            if (!TextUtils.isEmpty(mEditText.text)) {
                searchHistoryLl.visibility = View.GONE
                mClearButton.visibility = View.VISIBLE
            } else {
                pageNum = 1
                if (!hotKeywords.isEmpty()) {
                    flowlayout.visibility = View.VISIBLE
                    tvSearchwords.visibility = View.VISIBLE
                } else {
                    flowlayout.visibility = View.GONE
                    tvSearchwords.visibility = View.GONE
                }
                flSearchFramebottom.visibility = View.GONE
                searchHistoryLl.visibility = View.VISIBLE
                mClearButton.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Handles both the IME search action and a hardware search key. It consumes the event and
     * clicks the search button after a 500 ms delay, so the search runs through onClick and
     * onSearch.
     */
    inner class SearchEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event != null && event.keyCode == KeyEvent.KEYCODE_SEARCH) {
                ViewUtils.postDelayed(500) { performSearchClick(this@SinglePageTemplateSearchActivity) }
                return true
            }
            return false
        }

        private fun performSearchClick(activity: SinglePageTemplateSearchActivity) {
            activity.tvSearch.performClick()
        }
    }

    /**
     * Asks the input method service to show the keyboard for the search field with no extra flags.
     */
    private fun showKeyboard() {
        val inputManager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(etInputSearchContent, 0)
    }
}
