/*
 * An Android screen for searching works by keyword. It keeps a most-recent-first history of past
 * keywords, stored as JSON under the "scene_search_history" preference, and passes each search to
 * an embedded AllSceneSearchFragment. initViews must run before initData and setListener, since
 * both read the views it binds. A search comes from the keyboard action or the search button and
 * goes through saveAndSearch to performSearch, which swaps the history panel for the result
 * placeholder. historyKeywords backs both the list adapter and the stored JSON, so each change to
 * it rewrites the preference and notifies the adapter.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import adapter.ViewHolder
import adapter.ViewHolderAdapter
import app.resources.LayoutRes
import app.resources.ViewIds
import app.util.JsonUtils
import app.util.KeyboardUtils
import app.util.PreferenceUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import com.google.gson.reflect.TypeToken

/**
 * 作品搜索
 */
class AllSceneSearchActivity : BaseActivity<BasePresenter<*, *>>(),
    View.OnClickListener {

    private lateinit var ivBack: View
    private lateinit var tvSearch: View
    private lateinit var ivClear: ImageView
    private lateinit var tvClearHistory: View

    private lateinit var flPlaceholder: View
    private lateinit var etSearchContent: EditText
    private lateinit var llSearchHistory: View
    private lateinit var lvSearchHistory: ListView

    /**
     * Kept in place with the newest entry at index 0. Clearing, deleting a row and saving a search
     * all change this same list.
     */
    private val historyKeywords = ArrayList<String>()

    /**
     * Built once with the "is_search" flag; initData puts it into fl_placeholder, and every later
     * search reuses this instance.
     */
    private val searchFragment = AllSceneSearchFragment().apply {
        arguments = Bundle().apply {
            putSerializable("is_search", true)
        }
    }

    /**
     * adapter!! assumes loadSearchHistory has already run from initData.
     */
    private fun clearSearchHistory() {
        historyKeywords.clear()
        PreferenceUtils.putCommString("scene_search_history",
            JsonUtils.toJson(historyKeywords))
        adapter!!.notifyDataSetChanged()
        llSearchHistory.visibility = View.GONE
    }

    private var adapter: ViewHolderAdapter<String>? = null

    private fun initHistoryAdapter() {
        // Builds the adapter only once, so later calls keep the same adapter and the list it was
        // given.
        if (adapter == null) {
            adapter = object : ViewHolderAdapter<String>(this, historyKeywords, LayoutRes.item_search_history) {
                override fun convert(helper: ViewHolder, item: String?, position: Int) {
                    helper.setText3(ViewIds.contentTextView, item)
                    val deleteImage = helper.findView(ViewIds.iv_delete) as ImageView
                    deleteImage.setOnClickListener {
                        // position is the row index captured when the row was bound.
                        // notifyDataSetChanged rebinds the rows, so the remaining rows get updated
                        // indices after a delete.
                        historyKeywords.removeAt(position)
                        PreferenceUtils.putCommString("scene_search_history", JsonUtils.toJson(historyKeywords))
                        llSearchHistory.visibility = if (historyKeywords.isEmpty()) View.GONE else View.VISIBLE
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun loadSearchHistory() {
        // Reads the stored JSON, with "" as the default, and treats the result as nullable. Only a
        // non-empty list is appended to historyKeywords.
        val temp = JsonUtils.fromJsonType(PreferenceUtils.getCommString("scene_search_history", ""), HistoryTypeToken().getType()) as ArrayList<String>?
        if (temp != null && !temp.isEmpty()) {
            historyKeywords.addAll(temp)
        }
        llSearchHistory.visibility = if (historyKeywords.isNotEmpty()) View.VISIBLE else View.GONE

        initHistoryAdapter()
        lvSearchHistory.adapter = adapter
        // Tapping an entry searches with performSearch instead of saveAndSearch, so the history
        // order stays the same.
        lvSearchHistory.setOnItemClickListener { _, _, position, _ ->
            if (!TextUtils.isEmpty(historyKeywords[position])) {
                // setText also fires SearchTextWatcher; with non-empty text it hides the history
                // and shows the clear button.
                etSearchContent.setText(historyKeywords[position])
                etSearchContent.setSelection(historyKeywords[position].length)
                llSearchHistory.visibility = View.GONE
                performSearch(historyKeywords[position])
            }
        }

        adapter?.notifyDataSetChanged()
    }

    private fun performSearch(keyWords: String) {
        searchFragment.setSearchKeyword(keyWords)
        searchFragment.showLoading()
        searchFragment.refreshList()
        // Shows the result area, which the clear button hides again.
        flPlaceholder.visibility = View.VISIBLE
        llSearchHistory.visibility = View.GONE
        KeyboardUtils.hideKeyboard(this, etSearchContent)
    }

    private fun saveAndSearch() {
        val content = etSearchContent.text.toString().trim()
        // Removing an existing match first means a repeated keyword moves to the front instead of
        // appearing twice.
        if (historyKeywords.contains(content)) {
            historyKeywords.remove(content)
        }

        // With ten entries a-j, a search for "k" drops j at index 9 and then inserts k at index 0,
        // leaving ten. A search for "c" removes c first, leaving nine, so nothing else is dropped.
        if (historyKeywords.size > 9) {
            historyKeywords.removeAt(9)
        }

        historyKeywords.add(0, content)
        adapter!!.notifyDataSetChanged()
        PreferenceUtils.putCommString("scene_search_history", JsonUtils.toJson(historyKeywords))
        performSearch(content)
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_all_scene_search
    }

    override fun initData(savedInstanceState: Bundle?) {
        loadSearchHistory()
        etSearchContent.addTextChangedListener(SearchTextWatcher(etSearchContent, ivClear))
        etSearchContent.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.KEYCODE_ENTER == event.keyCode)) {
                if (!TextUtils.isEmpty(etSearchContent.text.toString().trim())) {
                    tvSearch.performClick()
                } else {
                    ViewUtils.showToast("请输入作品标题")
                }
                return@setOnEditorActionListener true
            }
            false
        }
        // commitAllowingStateLoss lets the transaction go ahead even after the activity's state
        // has been saved.
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.fl_placeholder, searchFragment)
            .commitAllowingStateLoss()
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(ViewIds.iv_back)
        tvSearch = findViewById(ViewIds.tv_search)
        ivClear = findViewById(ViewIds.iv_clear)
        tvClearHistory = findViewById(ViewIds.tv_clear_history)
        etSearchContent = findViewById(ViewIds.et_search_content)
        flPlaceholder = findViewById(ViewIds.fl_placeholder)
        llSearchHistory = findViewById(ViewIds.ll_search_history)
        lvSearchHistory = findViewById(ViewIds.lv_search_history)
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
        tvSearch.setOnClickListener(this)
        ivClear.setOnClickListener(this)
        tvClearHistory.setOnClickListener(this)
    }

    /**
     * This screen has no presenter.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * The keyboard is hidden after the default back handling runs.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        KeyboardUtils.hideKeyboard(this, etSearchContent)
    }

    override fun onClick(v: View) {
        // Clicks that ViewUtils.isFastClick reports as too quick are ignored for every button.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            ViewIds.iv_back -> {
                this@AllSceneSearchActivity.onBackPressed()
            }
            ViewIds.iv_clear -> {
                // Clearing the text fires SearchTextWatcher, which shows the history again if it
                // has entries and hides the clear button.
                etSearchContent.setText("")
                KeyboardUtils.showKeyboardImplicit(this, etSearchContent)
                flPlaceholder.visibility = View.GONE
            }
            ViewIds.tv_clear_history -> {
                clearSearchHistory()
            }
            ViewIds.tv_search -> {
                if (!TextUtils.isEmpty(etSearchContent.text.toString().trim())) {
                    saveAndSearch()
                } else {
                    ViewUtils.showToast("请输入作品标题")
                }
            }
        }
    }

    internal inner class SearchTextWatcher(
        private val editText: EditText,
        private val clearButton: ImageView
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            // Tags the search button with "search_txt=" followed by the trimmed text each time the
            // text changes.
            tvSearch.tag = "search_txt=" + editText.text.toString().trim()
            // The text is checked untrimmed here, so text of only spaces still hides the history
            // and shows the clear button.
            if (!TextUtils.isEmpty(editText.text)) {
                llSearchHistory.visibility = View.GONE
                clearButton.visibility = View.VISIBLE
            } else {
                llSearchHistory.visibility = if (historyKeywords.isNotEmpty()) View.VISIBLE else View.GONE
                clearButton.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * A subclass of Gson's TypeToken keeps the generic type ArrayList<String> available at
     * runtime, so the stored JSON can be read back as a string list.
     */
    private class HistoryTypeToken : TypeToken<ArrayList<String>>()
}
