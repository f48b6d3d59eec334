/*
 * A bottom-sheet dialog that lets the user search for a place by keyword and returns the chosen
 * suggestion as a MapLocation. Typed text sends suggestion queries through TencentSearch. Explicit
 * searches (the search button, the keyboard search action or tapping a history entry) also move
 * the keyword to the top of a search history, which is stored in preferences as a JSON list of
 * strings. The history and result lists are fields shared with their adapters, so they are cleared
 * and refilled in place and the adapters are only notified. currentKeyword ties each asynchronous
 * reply to the latest query, and picking a result fills a MapLocation and hands it to the listener
 * before dismissing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.map

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res4.LayoutIds
import app.res4.StringIds
import app.res4.StyleRes
import app.res4.ViewIds
import app.util.JsonUtils
import app.util.KeyboardUtils
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.MapLocation
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.lbssearch.`object`.result.SuggestionResultObject

/**
 * createPresenter returns null, so the presenter type is nullable and all search, history and
 * selection work happens in the fragment itself.
 */
class LpChangeLocationDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>(), View.OnClickListener {
    private lateinit var ivBack: ImageView
    private lateinit var tvSearch: TextView
    private lateinit var etSearch: EditText
    private lateinit var rvSearchHistory: RecyclerView
    private lateinit var rvSearchResult: RecyclerView
    private lateinit var tvClearHistory: TextView
    private lateinit var ivClear: ImageView
    private lateinit var rlSearchHistory: View
    private lateinit var llNoResult: View

    /**
     * Null until history is first loaded or an explicit search runs. The same instance is given to
     * LocationSearchHistoryAdapter on first load, so it is mutated in place and never reassigned
     * afterwards.
     */
    private var searchHistory: MutableList<String>? = null
    private var historyAdapter: LocationSearchHistoryAdapter? = null
    /**
     * Shared in the same way with LocationSearchResultAdapter, which is created on the first
     * successful reply.
     */
    private var searchResults: MutableList<SuggestionResultObject.SuggestionData>? = null
    private var resultAdapter: LocationSearchResultAdapter? = null
    /**
     * Comes from the "map_location" argument. Its address seeds the first search, and it is the
     * object filled in and returned when a result is picked.
     */
    private var location: MapLocation? = null
    private var listener: OnLocationSelectedListener? = null
    /**
     * Keyword of the most recent search call. Replies for any other keyword are ignored.
     */
    private var currentKeyword: String? = null

    /**
     * Changed only together with a non-null callback in setCallback, and passed unchanged to
     * onLocationSelected.
     */
    var isNeedConfirm = false
        private set

    companion object {
        val TAG: String = LpChangeLocationDialogFragment::class.java.simpleName
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivBack = rootView.findViewById(ViewIds.iv_back)
        tvSearch = rootView.findViewById(ViewIds.tv_search)
        tvClearHistory = rootView.findViewById(ViewIds.tv_clear_history)
        ivClear = rootView.findViewById(ViewIds.iv_clear)
        rvSearchHistory = rootView.findViewById(ViewIds.rv_search_history)
        etSearch = rootView.findViewById(ViewIds.et_search)
        rlSearchHistory = rootView.findViewById(ViewIds.rl_search_history)
        rvSearchResult = rootView.findViewById(ViewIds.rv_search_result)
        llNoResult = rootView.findViewById(ViewIds.ll_no_result)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.activity_lp_change_location
    }

    override fun initData() {
        val llm = LinearLayoutManager(context)
        val llmR = LinearLayoutManager(context)
        rvSearchHistory.layoutManager = llm
        rvSearchResult.layoutManager = llmR
        loadSearchHistory()
        // A passed-in address is placed in the field with the cursor at the end and searched as
        // input, so it is not added to history. The clear icon shows only when that address is
        // non-empty.
        val address = location?.address
        if (address != null) {
            etSearch.setText(address, TextView.BufferType.EDITABLE)
            etSearch.setSelection(address.length)
            search(address, true)
            ivClear.visibility = if (address.isNotEmpty()) View.VISIBLE else View.GONE
        }
        showKeyboardDelayed()
    }

    /**
     * The dialog window is sized here as a full-width sheet at the bottom. Its height is the
     * screen height minus 120dp; for example, a 2000px screen at 3x density gives 2000 - 360 =
     * 1640px.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window!!
        window.setWindowAnimations(StyleRes.animate_dialog)
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = ViewUtils.getScreenHeight() - ViewUtils.dpToPx(120)
        window.attributes = lp
    }

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        // The location is read whenever arguments are set, before any view exists. A missing key
        // leaves location null, and picking a result later creates a fresh MapLocation.
        location = bundle?.getSerializable("map_location") as MapLocation?
    }

    /**
     * A null callback is ignored entirely, so isNeedConfirm keeps its previous value in that case.
     */
    fun setCallback(callback: OnLocationSelectedListener?, needConfirm: Boolean) {
        if (callback != null) {
            this.isNeedConfirm = needConfirm
            listener = callback
        }
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
        tvSearch.setOnClickListener(this)
        tvClearHistory.setOnClickListener(this)
        ivClear.setOnClickListener(this)

        rvSearchHistory.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Filling the field also fires the text watcher. The explicit search that follows
                // uses the same keyword, so it becomes currentKeyword and moves the entry to the
                // top of history.
                val searchStr = adapter.getItem(position) as String?
                etSearch.setText(searchStr)
                ViewUtils.moveCursorToEnd(etSearch)

                if (!StringUtils.isEmpty(searchStr)) {
                    search(searchStr!!, false)
                }
            }

            // Child clicks come from iv_remove, which the history adapter registers. The entry is
            // removed from the shared list and the list is persisted. The history block is hidden
            // once the list is empty.
            override fun onItemChildClick(helper: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val searchStr = helper!!.getItem(position) as String?
                searchHistory?.remove(searchStr)
                helper.notifyItemRemoved(position)
                saveSearchHistory()

                if (searchHistory != null && searchHistory!!.isEmpty()) {
                    rlSearchHistory.visibility = View.GONE
                }
            }
        })

        rvSearchResult.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The suggestion's title is used for both address and label. If no location was
                // passed in, a new MapLocation is created and kept in the field.
                val result = adapter.getItem(position) as SuggestionResultObject.SuggestionData?
                val currentLocation = location ?: MapLocation().also { location = it }
                currentLocation.address = result!!.title
                currentLocation.label = result.title
                currentLocation.lat = result.location.lat
                currentLocation.lng = result.location.lng
                listener?.onLocationSelected(currentLocation, isNeedConfirm)

                dismiss()
            }
        })
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Every non-empty change runs an input search, which leaves history untouched.
            // Emptying the field instead hides the results and the no-result view and reloads
            // history.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                ivClear.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                if (!StringUtils.isEmpty(s.toString())) {
                    search(s.toString(), true)
                } else {
                    rvSearchResult.visibility = View.GONE
                    llNoResult.visibility = View.GONE
                    loadSearchHistory()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimming with it <= ' ' also strips control characters. The action is consumed
                // even when the trimmed text is blank.
                val str = etSearch.text.toString().trim { it <= ' ' }
                if (!StringUtils.isEmpty(str)) {
                    search(str, false)
                }
                true
            } else {
                false
            }
        }
    }

    override fun onClick(v: View) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ViewUtils.isFastClick()) return
        if (v.id == ViewIds.iv_back) {
            dismiss()
        } else if (v.id == ViewIds.tv_search) {
            val str = etSearch.text.toString().trim { it <= ' ' }
            if (StringUtils.isEmpty(str)) return
            search(str, false)
        } else if (v.id == ViewIds.tv_clear_history) {
            showClearHistoryDialog()
        } else if (v.id == ViewIds.iv_clear) {
            // Emptying the field also runs the watcher's empty branch. The lines below apply the
            // same hiding and history reload directly, and then reopen the keyboard.
            etSearch.setText(null)
            rvSearchResult.visibility = View.GONE
            llNoResult.visibility = View.GONE
            loadSearchHistory()
            KeyboardUtils.showKeyboardImplicit(context, etSearch)
        }
    }

    /**
     * If the stored JSON yields null or an empty list, the method returns early. The in-memory
     * list and the visibility of the history block are then left unchanged. Otherwise the shared
     * list is refilled so the existing adapter stays bound to it.
     */
    private fun loadSearchHistory() {
        val searchHistoryJson = PreferenceUtils.getCommString("location_search_history", null)
        val history: List<String>? = JsonUtils.fromJsonType(searchHistoryJson, object : TypeToken<List<String>>() {}.type)
        if (history == null || history.isEmpty()) {
            return
        }
        if (searchHistory == null) {
            searchHistory = ArrayList()
        } else {
            searchHistory!!.clear()
        }
        searchHistory!!.addAll(history)

        if (historyAdapter == null) {
            historyAdapter = LocationSearchHistoryAdapter(LayoutIds.item_location_search_history, searchHistory)
            rvSearchHistory.adapter = historyAdapter
        } else {
            historyAdapter!!.notifyDataSetChanged()
        }
        rlSearchHistory.visibility = View.VISIBLE
    }

    /**
     * Writes the whole current list, so callers change searchHistory first and then save.
     */
    private fun saveSearchHistory() {
        val searchHistoryJson = JsonUtils.toJson(searchHistory)
        PreferenceUtils.putCommString("location_search_history", searchHistoryJson)
    }

    /**
     * When isFromInput is false the search is explicit, and the keyword is recorded in history
     * before querying. Input searches only query.
     */
    private fun search(str: String, isFromInput: Boolean) {
        if (!isFromInput) {
            if (searchHistory == null) {
                searchHistory = ArrayList()
            }
            // Drop earlier copies so the keyword appears once, at the top
            var i = searchHistory!!.size - 1
            // Walking from the end keeps indices valid while items are removed. For example, [x,
            // y, x] searched for x becomes [y] and then [x, y].
            while (i >= 0) {
                val history = searchHistory!![i]
                if (history == str) {
                    searchHistory!!.removeAt(i)
                }
                i--
            }
            searchHistory!!.add(0, str)
            saveSearchHistory()
        }

        // History is hidden for every search, and each call creates a new TencentSearch client.
        rlSearchHistory.visibility = View.GONE
        currentKeyword = str
        val search = TencentSearch(context)
        search.suggestion(SuggestionParam().keyword(str), object : HttpResponseListener {
            override fun onSuccess(i: Int, baseObject: BaseObject) {
                // The suggestion callback can arrive after the dialog is dismissed, so it is
                // ignored once the fragment is no longer added or a newer keyword was searched.
                if (!isAdded || str != currentKeyword) {
                    return
                }
                if (baseObject is SuggestionResultObject) {
                    val results = baseObject.data
                    // If the field was emptied while the query was pending, the reply is treated
                    // like no results. updateEmptyState then hides the no-result view as well.
                    if (results == null || results.isEmpty() || StringUtils.isEmpty(etSearch.text?.toString())) {
                        updateEmptyState()
                        return
                    }
                    showSearchResults(results)
                } else {
                    // Any reply that is not a SuggestionResultObject only shows a retry toast, and
                    // the current views are left as they are.
                    ViewUtils.showToast(StringIds.retry_for_error)
                }
            }

            override fun onFailure(i: Int, s: String?, throwable: Throwable?) {
                // The isAdded check is done inside updateEmptyState rather than here.
                if (str != currentKeyword) {
                    return
                }
                updateEmptyState()
            }
        })
    }

    /**
     * The result list is always hidden here. The no-result view appears only while the field holds
     * text.
     */
    private fun updateEmptyState() {
        if (!isAdded) {
            return
        }
        if (StringUtils.isEmpty(etSearch.text?.toString())) {
            llNoResult.visibility = View.GONE
        } else {
            llNoResult.visibility = View.VISIBLE
        }
        rvSearchResult.visibility = View.GONE
    }

    private fun showSearchResults(results: List<SuggestionResultObject.SuggestionData>) {
        // Results are copied into the shared list so the adapter built on the first call keeps
        // showing the latest data.
        if (searchResults == null) {
            searchResults = ArrayList()
        } else {
            searchResults!!.clear()
        }
        searchResults?.addAll(results)

        if (resultAdapter == null) {
            resultAdapter = LocationSearchResultAdapter(LayoutIds.item_location_search_result, searchResults)
            rvSearchResult.adapter = resultAdapter
        } else {
            resultAdapter!!.notifyDataSetChanged()
        }
        rvSearchResult.visibility = View.VISIBLE
        llNoResult.visibility = View.GONE
    }

    private fun showClearHistoryDialog() {
        // The confirmation shows only a message with left and right buttons. The middle button is
        // hidden and its callback does nothing.
        val dialog = EqxiuCommonDialog()
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {
                dialog.dismissAllowingStateLoss()
            }

            override fun onBetweenClicked() {}
            override fun onConfirmClicked() {
                dialog.dismissAllowingStateLoss()
                searchHistory!!.clear()
                // The stored value becomes an empty string rather than a JSON list, while the
                // in-memory list is emptied in place.
                PreferenceUtils.putCommString("location_search_history", "")
                rlSearchHistory.visibility = View.GONE
            }
        })
        dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                message.text = "确定清除历史记录？"
                betweenBtn.visibility = View.GONE
                leftBtn.text = "取消"
                rightBtn.text = "确定"
            }
        })
        dialog.show(childFragmentManager, EqxiuCommonDialog.getTag())
    }

    private fun showKeyboardDelayed() {
        // show keyboard
        ViewUtils.postDelayed(250L) {
            KeyboardUtils.showKeyboard(mActivity, etSearch)
        }
    }

    /**
     * Each row shows one keyword. iv_remove is registered as a child click, so the fragment's
     * onItemChildClick deletes that row's entry.
     */
    class LocationSearchHistoryAdapter(layoutResId: Int, data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(ViewIds.tv_location, item)
            helper.addOnClickListener(ViewIds.iv_remove)
        }
    }

    /**
     * Each row shows a suggestion's title and its address.
     */
    class LocationSearchResultAdapter(layoutResId: Int, data: List<SuggestionResultObject.SuggestionData>?) :
        BaseQuickAdapter<SuggestionResultObject.SuggestionData, BaseViewHolder>(layoutResId, data) {
        override fun convert(
            helper: BaseViewHolder,
            item: SuggestionResultObject.SuggestionData
        ) {
            helper.setText(ViewIds.tv_location, item.title)
            helper.setText(ViewIds.tv_address, item.address)
        }
    }

    /**
     * Receives the filled location and the needConfirm flag given to setCallback.
     */
    interface OnLocationSelectedListener {
        fun onLocationSelected(location: MapLocation, needConfirm: Boolean)
    }

}
