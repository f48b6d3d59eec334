/*
 * Lets the user search style templates by keyword and returns the chosen template to the calling
 * screen as the activity result. A keyword comes from typing, a hot-word chip or a history row,
 * and reaches submitSearch, which reorders the search history and then calls searchScene.
 * searchScene resets paging and asks the presenter for page 1; showSampleList fills the shared
 * samples list and advances pageNum, and load-more asks for the next page. Search history is kept
 * twice and updated together: as one comma-joined string in the database and as historyList, which
 * the history adapter displays. Visibility switches between the hot-word and history panel and the
 * result frame are spread across the text watcher, updateResultVisibility and the click handlers.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.style

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.db.JsonBeanDao
import cn.talbenia.eqxiu.lib.base.widget.CenterTextView
import cn.talbenia.eqxiu.lib.base.widget.EqxFlowLayout
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import adapter.ViewHolder
import adapter.ViewHolderAdapter
import app.db.DbUtils
import app.db.JsonBean
import app.image.ImageLoader
import app.res4.ColorRes
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.DrawableUtils
import app.util.KeyboardUtils
import util.StringUtils
import app.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

/**
 * The activity is its own click listener; onClick dispatches by view id and drops rapid repeat
 * taps first.
 */
class LpStyleSearchActivity : BaseActivity<TemplateStylePresenter>(), LpStyleFilterView, View.OnClickListener {
    var searchInput: EditText? = null
    private var clearButton: ImageView? = null
    var cancelView: TextView? = null
    private var historyListView: ListView? = null
    private var noResultLayout: LinearLayout? = null
    private var emptyFilterTip: CenterTextView? = null
    var historyLayout: LinearLayout? = null
    var hotWordsLayout: EqxFlowLayout? = null
    var bottomFrame: FrameLayout? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var sceneGrid: RecyclerView? = null
    private var sceneBackground: ImageView? = null
    var searchWordsView: TextView? = null
    private var clearHistoryView: TextView? = null
    private var clearHistoryLayout: LinearLayout? = null
    private var emptyIcon: ImageView? = null
    /**
     * Text shown by emptyFilterTip when a search returns nothing; initData copies it into the
     * view.
     */
    private var emptyHint = "没有找到相关风格模板\n换个关键词再试试"

    /**
     * In-memory copy of the stored history, newest first; the history adapter and both
     * submitSearch branches read and change this same list.
     */
    private var historyList: MutableList<String>? = null
    private var historyAdapter: ViewHolderAdapter<String>? = null

    /**
     * Keyword of the latest search; load-more reuses it, and an empty value makes load-more stop
     * at once.
     */
    private var currentSceneName = ""
    /**
     * Next page to request: searchScene sets it to 1 and showSampleList adds one after each
     * response, so after the first page a load-more asks for page 2.
     */
    private var pageNum = 1
    private var pageInfo: PageInfoBean? = null
    private var hotWords: MutableList<String>? = null
    private var styleAdapter: LpStyleAdapter? = null
    /**
     * Backing list shared with styleAdapter, which is built on this same list, so clearing or
     * appending here and notifying updates the grid.
     */
    private val samples: MutableList<SampleBean> = ArrayList()

    override fun initViews() {
        super.initViews()
        searchInput = findViewById(ViewIds.et_input_srarchcotent)
        clearButton = findViewById(ViewIds.delete_searchContent)
        cancelView = findViewById(ViewIds.tv_cancel)
        historyListView = findViewById(ViewIds.search_history_lv)
        noResultLayout = findViewById(ViewIds.ll_no_font)
        emptyFilterTip = findViewById(ViewIds.tv_empty_filter_tip)
        historyLayout = findViewById(ViewIds.search_history_ll)
        hotWordsLayout = findViewById(ViewIds.flowlayout)
        bottomFrame = findViewById(ViewIds.fl_search_framebottom)
        refreshLayout = findViewById(ViewIds.refresh_view)
        sceneGrid = findViewById(ViewIds.scene_grid)
        sceneBackground = findViewById(ViewIds.iv_scene_search_bk)
        searchWordsView = findViewById(ViewIds.tv_searchwords)
        clearHistoryView = findViewById(ViewIds.tv_clear_history)
        clearHistoryLayout = findViewById(ViewIds.ll_clear_history)
        emptyIcon = findViewById(ViewIds.iv_empty)
    }

    override fun setListener() {
        // Requests the next page with the same arguments as searchScene except pageNum; with no
        // search made yet it just closes the load-more spinner.
        refreshLayout?.setOnLoadMoreListener { layout ->
            if (!TextUtils.isEmpty(currentSceneName)) {
                presenter(this)?.loadTemplates(currentSceneName, "0a", 1, "", 0, pageNum, SampleCategoryIds.FIRST_LEVEL_LP_OLD.categoryId.toInt(), "")
            } else {
                layout?.finishLoadMore()
            }
        }
        refreshLayout?.setNoMoreData(false)

        cancelView?.setOnClickListener(this)
        clearButton?.setOnClickListener(this)
        emptyFilterTip?.setOnClickListener(this)
        // The watcher receives the views directly and toggles the clear button and the panels on
        // every edit.
        searchInput?.addTextChangedListener(SearchTextWatcher(searchInput, clearButton))
        searchInput?.setOnEditorActionListener(EditorActionHandler())
        sceneBackground?.setOnClickListener(this)
        sceneGrid?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Picking a template ends the screen: the bean is wrapped in a Bundle under
                // "lp_style_bean", and that Bundle is put in the result intent under
                // "lp_style_id", so the caller must unwrap the Bundle first.
                val sample = adapter.getItem(position) as SampleBean?
                if (sample != null) {
                    val b = Bundle()
                    b.putSerializable("lp_style_bean", sample)
                    val intent = Intent()
                    intent.putExtra("lp_style_id", b)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
    }

    protected override fun getLayoutId(): Int {
        return LayoutIds.activity_lp_style_search
    }

    protected override fun createPresenter(): TemplateStylePresenter? {
        return TemplateStylePresenter()
    }

    override fun initData(saveInstanceState: Bundle?) {
        emptyFilterTip?.text = emptyHint
        searchInput?.hint = "输入关键词，如简约、清新"
        // Asks the presenter for the hot-word tag list used to build the chips in showTags.
        presenter(this)?.loadTagList(93103)
        hotWordsLayout?.setSpace(ViewUtils.dip2px(12), ViewUtils.dip2px(12))
        hotWordsLayout?.setPadding(ViewUtils.dip2px(16), ViewUtils.dip2px(8), ViewUtils.dip2px(16), ViewUtils.dip2px(8))
        // The cast requires emptyFilterTip to sit inside a LinearLayout; any other parent would
        // throw here.
        val emptyTipParams = emptyFilterTip?.layoutParams as LinearLayout.LayoutParams
        emptyTipParams.topMargin = ViewUtils.dip2px(16)
        emptyFilterTip?.layoutParams = emptyTipParams
        emptyFilterTip?.setTextColor(ViewUtils.getColor(ColorRes.c_999999))
        // Three columns, matching the divide-by-three in the companion cell size.
        sceneGrid?.layoutManager = GridLayoutManager(this, 3)
        clearHistoryLayout?.setOnClickListener(this)
        // historyList must exist before refreshHistoryView, which dereferences it even when
        // nothing is stored.
        historyList = ArrayList<String>()
        refreshHistoryView()
        // INVISIBLE keeps the result frame's space until updateResultVisibility shows it.
        bottomFrame?.visibility = View.INVISIBLE
        // The keyboard opens 500 ms later on the main thread, not at once.
        scheduleShowKeyboard()
    }

    override fun showSampleList(
        templates: List<SampleBean>?,
        pageTemplates: List<SampleBean>?,
        firstWords: List<String>?,
        secondWords: List<String>?,
        filters: List<CatFilterBean.CatAttParentBean>?,
        total: Int,
        page: Int,
        flag: Boolean,
        firstText: String?,
        secondText: String?,
        thirdText: String?
    ) {
        dismissLoading()
        // Any response with results hides the no-result layout and swaps the suggestion panels for
        // the result frame.
        noResultLayout?.visibility = View.GONE
        updateResultVisibility()
        // Page 1 starts a new result set and drops the old items; on later pages a short page of
        // fewer than 30 items ends load-more with the no-more-data flag after 500 ms, and a full
        // page just ends the spinner.
        if (page == 1) {
            refreshLayout?.finishRefresh()
            samples.clear()
        } else if (pageTemplates != null && pageTemplates.size < 30) {
            refreshLayout?.finishLoadMore(500, true, true)
        } else {
            refreshLayout?.finishLoadMore()
        }
        if (templates != null && templates.isNotEmpty()) {
            samples.addAll(templates)
        }
        // The adapter is made on the first response only; later responses reuse it and notify,
        // since it already holds samples.
        if (styleAdapter == null) {
            styleAdapter = LpStyleAdapter(LayoutIds.rv_item_lp_style, samples)
            sceneGrid?.adapter = styleAdapter
        } else {
            styleAdapter?.notifyDataSetChanged()
        }
        pageNum++
    }

    /**
     * On the first page this shows the empty state: result frame visible, no-result layout shown,
     * grid cleared and load-more off. On later pages it only ends load-more with no more data,
     * keeping the items already loaded.
     */
    override fun showFilters(catAttParentBeans: MutableList<CatFilterBean.CatAttParentBean>?) {
        dismissLoading()
        if (pageNum == 1) {
            refreshLayout?.finishRefresh()
            updateResultVisibility()
            refreshLayout?.setEnableLoadMore(false)
            noResultLayout?.visibility = View.VISIBLE
            samples.clear()
            styleAdapter?.notifyDataSetChanged()
        } else {
            noResultLayout?.visibility = View.GONE
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Hides the hot-word area and its caption together.
     */
    override fun showEmpty() {
        hotWordsLayout?.visibility = View.GONE
        searchWordsView?.visibility = View.GONE
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            // This view works as the submit button; EditorActionHandler also presses it.
            ViewIds.tv_cancel -> {
                onCancelSearch()
            }
            ViewIds.delete_searchContent -> {
                // Clearing the text fires SearchTextWatcher's empty branch, which brings back the
                // hot words and history before this hides the result frame.
                searchInput?.setText("")
                pageInfo = null
                bottomFrame?.visibility = View.GONE
                showKeyboard()
            }
            ViewIds.ll_clear_history -> {
                showClearHistoryDialog()
            }
            ViewIds.iv_scene_search_bk -> {
                // Tapping the background hides the keyboard and closes the screen with no result
                // set.
                hideKeyboard()
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the tracker state that searchScene sets through lastPageId.
        StatisticsTracker.reset()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideKeyboard()
    }

    /**
     * Builds one chip per tag and stores the tag's index in the view tag, so onHotWordClick can
     * read the text back from hotWords; hotWords must be non-null here.
     */
    override fun showTags(tagList: MutableList<String>?) {
        searchWordsView?.visibility = View.VISIBLE
        hotWords = tagList
        val bgColor = ViewUtils.getColor(ColorRes.c_f5f6f9)
        val textColor = ViewUtils.getColor(ColorRes.c_333333)
        for (i in hotWords!!.indices) {
            val tvTag = TextView(this)
            tvTag.text = hotWords!![i].trim { it <= ' ' }
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tvTag.gravity = Gravity.CENTER
            val paddingVertical = ViewUtils.dip2px(5)
            val paddingHorizontal = ViewUtils.dip2px(12)
            tvTag.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            // setOnClickListener below makes the chip clickable again, so only the listener
            // decides click handling.
            tvTag.isClickable = false
            val radius = ViewUtils.dip2px(14)
            val strokeWidth = ViewUtils.dip2px(1)

            // Both drawables are built with the same arguments, so the selector looks the same
            // pressed or not.
            val normalDrawable = DrawableUtils.getShape(Color.TRANSPARENT, radius, strokeWidth, bgColor, bgColor)
            val selectDrawable = DrawableUtils.getShape(Color.TRANSPARENT, radius, strokeWidth, bgColor, bgColor)

            val stateListDrawable = DrawableUtils.getSelector(normalDrawable, selectDrawable)
            tvTag.setBackgroundDrawable(stateListDrawable)
            tvTag.setTextColor(textColor)
            tvTag.tag = i
            tvTag.id = ViewIds.scene_search_hot_item
            tvTag.setOnClickListener { onHotWordClick(it) }
            hotWordsLayout?.addView(tvTag)
        }
    }

    /**
     * Deletes the stored history row, empties the in-memory list and hides the history panel; the
     * confirm button of showClearHistoryDialog triggers it.
     */
    fun clearHistory() {
        DbUtils.deleteEntity(JsonBean::class.java, "style_search_history")
        historyList?.clear()
        historyAdapter?.notifyDataSetChanged()
        historyLayout?.visibility = View.GONE
    }

    private fun showClearHistoryDialog() {
        // A two-button confirm dialog: the middle button is hidden and only confirm acts.
        createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    message.text = "确定清除历史记录?"
                    rightBtn.text = "确定"
                    betweenBtn.visibility = View.GONE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {}

                override fun onConfirmClicked() {
                    clearHistory()
                }

                override fun onBetweenClicked() {}
            })
        }.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * Loads the stored string and splits it on commas; dropLastWhile removes the empty tail that a
     * trailing comma leaves, so "d,a," becomes [d, a]. If nothing is stored, historyList keeps its
     * current contents.
     */
    fun refreshHistoryView() {
        val history = loadHistory()
        if (!TextUtils.isEmpty(history)) {
            val list: MutableList<String> = ArrayList()
            val array = history.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (item in array) {
                list.add(item)
            }
            historyList = list
        }
        if (historyList!!.isNotEmpty()) {
            historyLayout?.visibility = View.VISIBLE
        } else {
            historyLayout?.visibility = View.GONE
        }
        // The adapter is created once, bound to the list assigned just above.
        initHistoryAdapter()
        historyListView?.adapter = historyAdapter
        // A history tap fills the box, puts the cursor at the end, hides the suggestion panels and
        // runs the search, which moves that entry to the front.
        historyListView?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val content = historyList!![position]
            searchInput?.setText(content)
            if (!TextUtils.isEmpty(content)) {
                searchInput?.setText(content)
                searchInput?.setSelection(content.length)
                if (!TextUtils.isEmpty(searchInput?.text.toString())) {
                    hotWordsLayout?.visibility = View.GONE
                    searchWordsView?.visibility = View.GONE
                    submitSearch()
                }
            }
            historyLayout?.visibility = View.GONE
        }
        historyAdapter?.notifyDataSetChanged()
    }

    /**
     * Each row's delete icon removes that entry, rewrites the stored string from the remaining
     * items and hides the panel when the list becomes empty.
     */
    private fun initHistoryAdapter() {
        if (historyAdapter == null) {
            historyAdapter = object : ViewHolderAdapter<String>(this, historyList, LayoutIds.item_search_history) {
                override fun convert(holder: ViewHolder, item: String, position: Int) {
                    holder.setText3(ViewIds.contentTextView, item)
                    holder.setOnClick(ViewIds.iv_delete) { _ ->
                        historyList?.removeAt(position)
                        val historyString = StringUtils.join(historyList?.iterator(), ",")
                        saveHistory(historyString)
                        historyAdapter?.notifyDataSetChanged()
                        if (historyList?.size == 0) {
                            historyLayout?.visibility = View.GONE
                        } else {
                            historyLayout?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Timer runs its task on a background thread, so the keyboard call is posted back to the UI
     * thread and the timer is cancelled so it runs only once.
     */
    fun scheduleShowKeyboard() {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                runOnUiThread { showKeyboard() }
            }
        }, 500)
    }

    /**
     * Searches only when the box has text; otherwise a toast asks for input and no request is
     * sent.
     */
    private fun onCancelSearch() {
        if (!TextUtils.isEmpty(searchInput?.text.toString())) {
            submitSearch()
        } else {
            ViewUtils.showToast("请输入风格名称")
        }
    }

    private fun onHotWordClick(view: View) {
        // The index stored by showTags picks the word; the text is trimmed the same way as the
        // chip label.
        val index = view.tag as Int
        val content = hotWords!![index].trim { it <= ' ' }
        if (!TextUtils.isEmpty(content)) {
            searchInput?.setText(content)
            searchInput?.setSelection(searchInput?.text!!.length)
            if (!TextUtils.isEmpty(searchInput?.text.toString())) {
                hotWordsLayout?.visibility = View.GONE
                searchWordsView?.visibility = View.GONE
                submitSearch()
            }
        }
    }

    /**
     * The keyboard opens only if the input view was found.
     */
    private fun showKeyboard() {
        if (searchInput != null) {
            val manager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(searchInput, 0)
        }
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, searchInput)
    }

    /**
     * Each cell gets the companion's fixed width and height plus 4dp side and 6dp top and bottom
     * margins.
     */
    inner class LpStyleAdapter(layoutResId: Int, styles: List<SampleBean>) : BaseQuickAdapter<SampleBean, BaseViewHolder>(layoutResId, styles) {
        override fun convert(helper: BaseViewHolder, bean: SampleBean?) {
            if (bean != null) {
                val coverContainer = helper.getView<View>(ViewIds.fl_cover_container)
                val params = LinearLayout.LayoutParams(itemWidth, itemHeight)
                params.setMargins(ViewUtils.dip2px(4), ViewUtils.dip2px(6), ViewUtils.dip2px(4), ViewUtils.dip2px(6))
                coverContainer.layoutParams = params
                val tvPrice = helper.getView<TextView>(ViewIds.tv_price)
                val tvDefault = helper.getView<View>(ViewIds.tv_default)
                val ivCover = helper.getView<ImageView>(ViewIds.iv_cover)
                val tvTag = helper.getView<TextView>(ViewIds.tv_tag)
                // Member-free templates get a VIP badge; all others hide the badge.
                if (bean.isMemberFreeFlag) {
                    tvTag.visibility = View.VISIBLE
                    tvTag.setBackgroundResource(DrawableRes.shape_gradient_vip_free)
                    tvTag.text = "VIP"
                    tvTag.setTextColor(Color.parseColor("#7B5113"))
                } else {
                    tvTag.visibility = View.GONE
                }
                // A source id of -1 marks the default style entry
                if (bean.sourceId == -1) {
                    tvPrice.visibility = View.GONE
                    tvDefault.visibility = View.VISIBLE
                    ivCover.visibility = View.GONE
                } else {
                    tvPrice.visibility = View.VISIBLE
                    tvDefault.visibility = View.GONE
                    ivCover.visibility = View.VISIBLE
                    // A positive price is shown with the points unit; zero or below shows the free
                    // label.
                    if (bean.price > 0) {
                        tvPrice.text = "${bean.price}秀点"
                    } else {
                        tvPrice.text = "免费"
                    }
                    // Prefers tmbPath and falls back to thumbnails when it is empty, then expands
                    // the path to a full URL before loading.
                    val tmbPath = StringUtils.formatPath(bean.tmbPath)
                    val coverPath = if (TextUtils.isEmpty(tmbPath)) StringUtils.formatPath(bean.thumbnails) else tmbPath
                    ImageLoader.loadImage(mContext, PictureUtil.toFullUrl(coverPath), ivCover)
                }
                helper.setText(ViewIds.tv_title, bean.title)
            }
        }
    }

    /**
     * After each edit it stores "search_txt=" plus the trimmed text in cancelView's tag. Non-empty
     * text hides history and shows the clear button; empty text restores the hot words, caption
     * and history and hides the result frame.
     */
    inner class SearchTextWatcher(private val searchInput: EditText?, private val clearButton: ImageView?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            cancelView?.tag = "search_txt=" + searchInput?.text.toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(searchInput?.text)) {
                historyLayout?.visibility = View.GONE
                clearButton!!.visibility = View.VISIBLE
            } else {
                hotWordsLayout?.visibility = View.VISIBLE
                searchWordsView?.visibility = View.VISIBLE
                bottomFrame?.visibility = View.GONE
                historyLayout?.visibility = View.VISIBLE
                clearButton?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The IME search action or a hardware search key presses the submit view after 500 ms and
     * consumes the event; other actions return false so default handling goes on.
     */
    inner class EditorActionHandler : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_SEARCH) {
                ViewUtils.postDelayed(500, Runnable { cancelView?.performClick() })
                return true
            }
            return false
        }
    }

    /**
     * Returns "" when no row exists or its value is empty, so callers can split the result without
     * a null check.
     */
    private fun loadHistory(): String {
        val bean = DbUtils.findUnique(JsonBean::class.java, JsonBeanDao.Properties.Id, "style_search_history") as JsonBean?
        return if (bean != null && !TextUtils.isEmpty(bean.value)) {
            bean.value
        } else {
            ""
        }
    }

    /**
     * Writes the whole comma-joined history under the same id that loadHistory and clearHistory
     * use.
     */
    private fun saveHistory(history: String) {
        DbUtils.saveEntity(JsonBean::class.java, JsonBean("style_search_history", history))
    }

    /**
     * Switches from suggestion mode to result mode: shows the result frame and hides hot words,
     * caption and history.
     */
    private fun updateResultVisibility() {
        if (bottomFrame?.visibility == View.GONE || bottomFrame?.visibility == View.INVISIBLE) {
            bottomFrame?.visibility = View.VISIBLE
        }
        searchWordsView?.visibility = View.GONE
        hotWordsLayout?.visibility = View.GONE
        historyLayout?.visibility = View.GONE
    }

    private fun submitSearch() {
        // Trimmed text is both the stored history entry and the query.
        val typed = searchInput?.text.toString().trim { it <= ' ' }
        var histories = loadHistory()
        // An existing keyword moves to the front of the history
        if (!TextUtils.isEmpty(typed) && histories.split(",").contains(typed) && historyList != null && historyList!!.size > 1) {
            // Every copy of the keyword is removed before one is put at the front, so stored
            // "a,b,c" with typed "b" becomes "b,a,c".
            val iterator = historyList?.iterator()
            while (iterator != null && iterator.hasNext()) {
                val currentHistory = iterator.next()
                if (currentHistory == typed) {
                    iterator.remove()
                }
            }
            historyList!!.add(0, typed)
            var historiesStr = ""
            if (historyList != null) {
                for (i in 0 until historyList!!.size - 1) {
                    historiesStr += historyList!![i] + ","
                }
                historiesStr += historyList!![historyList!!.size - 1]
            }
            // histories is updated so the new-keyword check below sees the keyword and skips.
            histories = historiesStr
            saveHistory(histories)
        }
        // A new keyword is prepended; the history keeps at most ten entries
        if (!TextUtils.isEmpty(typed) && !histories.split(",").contains(typed)) {
            // At ten entries the oldest (index 9) is dropped and the nine left are joined, so with
            // the new word the list is back to ten; with empty storage the save gives "d," and the
            // split later drops the empty tail.
            if (historyList != null && historyList!!.size == 10) {
                historyList?.removeAt(9)
                var historiesStr = ""
                for (i in 0 until historyList!!.size - 1) {
                    historiesStr += historyList!![i] + ","
                }
                histories = historiesStr + historyList!![8]
            }
            saveHistory(typed + "," + histories)
            historyList?.add(0, typed)
        }
        historyAdapter?.notifyDataSetChanged()
        // Runs even when history was unchanged; empty text is ignored inside searchScene.
        searchScene(typed)
    }

    fun searchScene(sceneName: String) {
        if (!TextUtils.isEmpty(sceneName)) {
            // A new keyword re-enables load-more and clears any no-more-data state left by the
            // last search.
            refreshLayout?.setEnableLoadMore(true)
            refreshLayout?.resetNoMoreData()
            currentSceneName = sceneName
            StatisticsTracker.lastPageId = sceneName
            // Resetting to page 1 makes showSampleList clear the previous results.
            pageNum = 1
            // The loading indicator stays until showSampleList or showFilters calls
            // dismissLoading.
            presenter(this)?.loadTemplates(currentSceneName, "0a", 1, "", 0, pageNum, SampleCategoryIds.FIRST_LEVEL_LP_OLD.categoryId.toInt(), "")
            showLoading()
        }
    }

    companion object {
        /**
         * Computed once, when the class is first used: with a 1080 px screen at density 3, (1080 -
         * 144) / 3 = 312 px wide and 312 × 1.5 = 468 px tall.
         */
        val itemWidth = (ViewUtils.getScreenWidth() - ViewUtils.dip2px(48)) / 3
        val itemHeight = (itemWidth * 1.5f).toInt()
    }
}
