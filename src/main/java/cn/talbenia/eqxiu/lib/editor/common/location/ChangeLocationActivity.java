/*
 * Lets the user search place suggestions by keyword and returns the picked place to the caller as
 * a MapLocation under the "map_location" extra with RESULT_OK. Typing runs searches that are not
 * recorded. Explicit searches from the search button, the keyboard search action or a history tap
 * move the keyword to the front of a history list, which is stored as JSON in preferences. Each
 * request gets a sequence number, and only the reply to the newest request changes the views. The
 * history and result lists are shared by reference with their adapters, so they are refilled in
 * place and then notified.
 */
package cn.talbenia.eqxiu.lib.editor.common.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.MapLocation;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SuggestionResultObject;

import res.AnimIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;
import app.util.KeyboardUtils;
import app.util.PreferenceUtils;
import util.StringUtils;
import app.util.ViewUtils;

public class ChangeLocationActivity extends BaseActivity implements View.OnClickListener {

    ImageView ivBack;
    TextView tvSearch;
    EditText etSearch;
    ImageView ivClear;
    TextView tvClearHistory;
    RecyclerView rvSearchResult;
    RecyclerView rvSearchHistory;
    RelativeLayout rlSearchHistory;
    LinearLayout llNoResult;

    /**
     * Same list object handed to HistoryAdapter; it stays null until history is loaded or a
     * keyword is recorded.
     */
    private List<String> searchHistory;
    /**
     * Same list object handed to ResultAdapter once results first arrive.
     */
    private List<SuggestionResultObject.SuggestionData> searchResults;
    private HistoryAdapter historyAdapter;
    private ResultAdapter resultAdapter;
    /**
     * Starts as the location passed in, if any, and is filled from the picked suggestion before it
     * is returned.
     */
    private MapLocation selectedLocation;
    /**
     * Raised by each search call; a reply whose captured number differs from this one is dropped.
     */
    private int searchSeq;

    static class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public HistoryAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(ViewIds.tv_location, item);
            // Registers the remove icon as a child click, which reaches onItemChildClick in
            // setListener.
            helper.addOnClickListener(ViewIds.iv_remove);
        }
    }

    static class ResultAdapter extends BaseQuickAdapter<SuggestionResultObject.SuggestionData, BaseViewHolder> {

        public ResultAdapter(int layoutResId, @Nullable List<SuggestionResultObject.SuggestionData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SuggestionResultObject.SuggestionData item) {
            helper.setText(ViewIds.tv_location, item.title);
            helper.setText(ViewIds.tv_address, item.address);
        }
    }


    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_change_location;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    protected void initData(Bundle bundle1) {
        // May be null when the caller passed no location; a new one is then created on selection.
        selectedLocation = (MapLocation) getIntent().getSerializableExtra("map_location");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Each RecyclerView needs its own layout manager, so two are created.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        rvSearchHistory.setLayoutManager(layoutManager);
        rvSearchResult.setLayoutManager(layoutManager2);
        loadHistory();
        setTransparentStatusBar();
        if (selectedLocation != null && !StringUtils.isEmpty(selectedLocation.getAddress())) {
            // Setting the text fires the text watcher, which already starts an unrecorded search;
            // the explicit search here raises searchSeq again, so only its reply is shown.
            etSearch.setText(selectedLocation.getAddress(), TextView.BufferType.EDITABLE);
            etSearch.setSelection(etSearch.getText().length());
            // Passing true keeps the prefilled address out of the history.
            search(selectedLocation.getAddress(), true);
            ivClear.setVisibility(selectedLocation.getAddress().length() > 0 ? View.VISIBLE : View.GONE);
        }
        hideKeyboardDelayed();
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivBack = findViewById(ViewIds.iv_back);
        tvSearch = findViewById(ViewIds.tv_search);
        etSearch = findViewById(ViewIds.et_search);
        ivClear = findViewById(ViewIds.iv_clear);
        tvClearHistory = findViewById(ViewIds.tv_clear_history);
        rvSearchResult = findViewById(ViewIds.rv_search_result);
        rvSearchHistory = findViewById(ViewIds.rv_search_history);
        rlSearchHistory = findViewById(ViewIds.rl_search_history);
        llNoResult = findViewById(ViewIds.ll_no_result);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvClearHistory.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        rvSearchHistory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String address = (String) adapter.getItem(position);
                // Removes by value; search keeps at most one copy of each keyword, so this drops
                // the tapped row, and the change is saved at once.
                searchHistory.remove(address);
                adapter.notifyItemRemoved(position);
                saveHistory();
                // Hides the whole history section once its last entry is gone.
                if (searchHistory.isEmpty()) {
                    rlSearchHistory.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String address = (String) adapter.getItem(position);
                // This setText also fires the watcher, so an unrecorded search starts first and is
                // then superseded by the recorded one below.
                etSearch.setText(address);
                ViewUtils.moveCursorToEnd(etSearch);
                search(address, false);
            }
        });
        rvSearchResult.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SuggestionResultObject.SuggestionData suggestionData = (SuggestionResultObject.SuggestionData) adapter.getItem(position);
                if (selectedLocation == null) {
                    selectedLocation = new MapLocation();
                }
                // The suggestion title fills both address and label, while its address string
                // becomes the detail address.
                selectedLocation.setAddress(suggestionData.title);
                selectedLocation.setLabel(suggestionData.title);
                selectedLocation.setDetailAddress(suggestionData.address);
                selectedLocation.setLat(suggestionData.location.lat);
                selectedLocation.setLng(suggestionData.location.lng);
                Intent data = new Intent();
                data.putExtra("map_location", selectedLocation);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text starts an unrecorded search on every change; empty text hides
                // results and the no-result view and shows history again.
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (!StringUtils.isEmpty(s.toString())) {
                    search(s.toString(), true);
                } else {
                    rvSearchResult.setVisibility(View.GONE);
                    llNoResult.setVisibility(View.GONE);
                    loadHistory();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean isSearch = false;
                // Search actions are consumed (return true) even when the trimmed keyword is
                // empty; other actions return false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是搜索键
                    //搜索
                    String key = etSearch.getText().toString().trim();
                    if (!StringUtils.isEmpty(key)) {
                        search(key, false);
                    }
                    isSearch = true;
                }
                return isSearch;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks, as judged by ViewUtils.isFastClick, are ignored.
        if (ViewUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.iv_back) {
            onBackPressed();
        } else if (id == ViewIds.tv_search) {
            String key = etSearch.getText().toString().trim();
            if (StringUtils.isEmpty(key)) {
                return;
            }
            search(key, false);
        } else if (id == ViewIds.tv_clear_history) {
            confirmClearHistory();
        } else if (id == ViewIds.iv_clear) {
            // Clearing the text also triggers the watcher's empty branch; the hiding and reload
            // below repeat that work before the keyboard is shown again.
            etSearch.setText(null);
            if (rvSearchResult != null) {
                rvSearchResult.setVisibility(View.GONE);
            }
            if (llNoResult != null) {
                llNoResult.setVisibility(View.GONE);
            }
            loadHistory();
            KeyboardUtils.showSoftInput(this, etSearch);
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the activity finishes, and the slide-out-to-bottom
        // animation replaces the default exit transition.
        KeyboardUtils.hideSoftInput(this, etSearch);
        super.onBackPressed();
        finish();
        overridePendingTransition(0, AnimIds.base_slide_out_to_bottom);
    }

    private void hideKeyboard() {
        KeyboardUtils.closeSoftInput(this, etSearch);
    }

    private void hideKeyboardDelayed() {
        // Closes the soft input 250 ms later rather than right away.
        ViewUtils.postDelayed(250, ChangeLocationActivity.this::hideKeyboard);
    }

    private void saveHistory() {
        PreferenceUtils.putCommString("location_search_history", JsonUtils.toJson(searchHistory));
    }

    private void loadHistory() {
        // A missing key gives null; when parsing yields null or an empty list the method returns
        // early and leaves the history views unchanged.
        String content = PreferenceUtils.getCommString("location_search_history", null);
        List<String> temp = (List<String>) JsonUtils.fromJsonType(content, new TypeToken<List<String>>() {
        }.getType());
        if (temp == null || temp.isEmpty()) {
            return;
        }
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        // Refills the existing list rather than replacing it, because the adapter holds this same
        // reference.
        searchHistory.clear();
        searchHistory.addAll(temp);
        if (historyAdapter == null) {
            historyAdapter = new HistoryAdapter(LayoutIds.item_location_search_history, searchHistory);
            rvSearchHistory.setAdapter(historyAdapter);
        } else {
            historyAdapter.notifyDataSetChanged();
        }
        // The history section becomes visible only when there is at least one stored entry.
        if (rlSearchHistory != null) {
            rlSearchHistory.setVisibility(View.VISIBLE);
        }
    }

    private void search(String key, boolean isSearchEngineCall) {
        // Only explicit searches are recorded. The backward scan removes every equal entry without
        // skipping indices, then the key goes to the front, e.g. ["a","b","a"] with key "a"
        // becomes ["b"] and then ["a","b"].
        if (!isSearchEngineCall) {
            if (searchHistory == null) {
                searchHistory = new ArrayList<>();
            }
            for (int i = searchHistory.size() - 1; i >= 0; i--) {
                if (searchHistory.get(i).equals(key)) {
                    searchHistory.remove(i);
                }
            }
            searchHistory.add(0, key);
            saveHistory();
        }
        // Any search hides the history section until loadHistory shows it again.
        if (rlSearchHistory != null) {
            rlSearchHistory.setVisibility(View.GONE);
        }
        // Earlier requests are not cancelled. Only the reply to the latest request is shown.
        final int seq = ++searchSeq;
        // A new search client is built per request, and earlier requests keep running.
        TencentSearch tencentSearch = new TencentSearch(this);
        SuggestionParam suggestionParam = new SuggestionParam().keyword(key);

        tencentSearch.suggestion(suggestionParam, new HttpResponseListener() {

            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                // Drops replies that arrive after the views are gone or after a newer search
                // started; e.g. with searchSeq at 3, a reply captured with seq 2 is ignored.
                if (etSearch == null || seq != searchSeq) {
                    return;
                }
                // Replies of any other type change nothing on screen.
                if (baseObject instanceof SuggestionResultObject) {
                    SuggestionResultObject result = (SuggestionResultObject) baseObject;
                    if (result.data != null && !result.data.isEmpty()) {
                        // If the field was cleared while the request ran, results are not shown
                        // even when data came back.
                        if (etSearch.getText() != null && !StringUtils.isEmpty(etSearch.getText().toString())) {
                            showSearchResults(result.data);
                        } else {
                            updateEmptyState();
                        }
                    } else {
                        updateEmptyState();
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // A failed newest request shows the same empty state as an empty result.
                if (etSearch == null || seq != searchSeq) {
                    return;
                }
                updateEmptyState();
            }
        });
    }

    private void updateEmptyState() {
        // The no-result view appears only while the field holds text, and the result list is
        // hidden in both cases.
        if (etSearch.getText() != null && !StringUtils.isEmpty(etSearch.getText().toString())) {
            llNoResult.setVisibility(View.VISIBLE);
        } else {
            llNoResult.setVisibility(View.GONE);
        }
        if (rvSearchResult != null) {
            rvSearchResult.setVisibility(View.GONE);
        }
    }

    private void showSearchResults(List<SuggestionResultObject.SuggestionData> data) {
        // The result list is refilled in place so the adapter, created only once, sees the new
        // data after notify.
        if (searchResults == null) {
            searchResults = new ArrayList<>();
        } else {
            searchResults.clear();
        }
        searchResults.addAll(data);
        if (resultAdapter == null) {
            resultAdapter = new ResultAdapter(LayoutIds.item_location_search_result, searchResults);
            if (rvSearchResult != null) {
                rvSearchResult.setAdapter(resultAdapter);
            }
        } else {
            resultAdapter.notifyDataSetChanged();
        }
        if (rvSearchResult != null) {
            // Showing results always hides the no-result view, so the two never appear together.
            rvSearchResult.setVisibility(View.VISIBLE);
        }
        if (llNoResult != null) {
            llNoResult.setVisibility(View.GONE);
        }
    }

    private void confirmClearHistory() {
        final EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        // The middle button is hidden below, so its callback does nothing.
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onCancelClicked() {
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onBetweenClicked() {

            }

            @Override
            public void onConfirmClicked() {
                dialog.dismissAllowingStateLoss();
                // Clears the in-memory list and stores an empty string, and the history section is
                // then hidden.
                searchHistory.clear();
                PreferenceUtils.putCommString("location_search_history", "");
                if (rlSearchHistory != null) {
                    rlSearchHistory.setVisibility(View.GONE);
                }
            }
        });
        dialog.setViewBinder(new EqxiuCommonDialog.DialogViewBinder() {
            @Override
            public void bindDialogViews(TextView tvTitle, TextView tvContent, Button btnNegative, Button btnNator, Button btnPositive) {
                tvContent.setText("确定清除历史记录？");
                // Only cancel and confirm are shown, with the confirmation prompt as content.
                btnNator.setVisibility(View.GONE);
                btnNegative.setText("取消");
                btnPositive.setText("确定");
            }
        });
        dialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }
}
