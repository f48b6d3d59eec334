/*
 * Shows a scene's collected form rows in a paged, pull-to-refresh list and lets the user pick rows
 * in a batch mode and ask to delete them. initData reads the arguments and then either logs in
 * with stored credentials or requests page 1 through the presenter. Presenter callbacks such as
 * onDetailLoaded, onShareResult and onDeleteResult post numbered messages to handler, which builds
 * or refreshes FormDataAdapter. dataList is a JSONArray of row arrays: row 0 holds column names
 * and column 0 of every row holds that row's id. The click listener, selectAll and handler share
 * the selection state in selectedIds, selectedCount and allSelected.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.formdata.FormEditPresenter;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.StringIds;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.refresh.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentDataCollectFragment extends BaseFragment<FormEditPresenter> implements FormDataView, View.OnClickListener {
    public static final String TAG = CommentDataCollectFragment.class.getSimpleName();
    SmartRefreshLayout refreshLayout;
    ListView listView;
    Button deleteButton;
    LoadingView loadingView;
    LinearLayout noDataTip;
    private FormDataAdapter adapter;
    /**
     * Replaced wholesale on each first-page load and when selected rows are removed, so code that
     * keeps a reference to the old array sees stale rows until adapter.setData is called again.
     */
    private JSONArray dataList = new JSONArray();
    private Activity activity9;
    private String sceneId;
    private String cover;
    private int workType;
    private boolean isFolderWork;
    private String cooperationWorkType;
    private boolean isWorkOwner;
    /**
     * Page to request next. It is 1 only for a fresh load, and hideLoading and onDetailLoaded use
     * that to tell a refresh from a load-more.
     */
    private int pageNo = 1;
    private String title;
    /**
     * Stored one above the index that arrives in message 8, and passed back to the menu minus one,
     * so the menu always sees the index it sent.
     */
    private int selectedPosition = 1;
    /**
     * Replaced by the "data_configures" argument in initData. Index 1 decides whether the empty
     * state is shown through loadingView text or through noDataTip.
     */
    private boolean[] dataConfigures = new boolean[5];
    /**
     * Static, so the count is shared by every instance of this fragment. It is reset in onDestroy,
     * resetSelection and clearSelection, and it is kept apart from selectedIds.size().
     */
    private static int selectedCount = 0;
    private String selectedFormat;
    /**
     * Ids taken from column 0 of the chosen rows. removeSelectedFromData matches rows against this
     * list.
     */
    private List<String> selectedIds = new ArrayList<String>();
    private boolean batchMode;
    private boolean allSelected;
    private String selectedId;
    private ImageView selectedIcon, unselectedIcon;
    private boolean showEmptyText;

    @Override
    protected int getRootView() {
        return LayoutIds.fragment_data_collect;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        refreshLayout = (SmartRefreshLayout) view.findViewById(ResourceIds.ptr);
        listView = (ListView) view.findViewById(ResourceIds.data_collect_list);
        deleteButton = (Button) view.findViewById(ResourceIds.btn_delete_date);
        loadingView = (LoadingView) view.findViewById(ResourceIds.loading);
        noDataTip = (LinearLayout) view.findViewById(ResourceIds.tv_no_data_form_tip);
    }

    @Override
    protected void setListener() {
        // When showEmptyText is true, loadingView shows a fixed text for the empty case. Otherwise
        // the ListView falls back to noDataTip whenever the adapter is empty.
        if (showEmptyText) {
            loadingView.setLoadEmpty();
            loadingView.setEmptyText(getResources().getString(StringIds.empty_no_new_forum_tip));
        } else {
            listView.setEmptyView(noDataTip);
        }
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The loading state stays up until onDetailLoaded calls setLoadFinish.
        loadingView.setLoading();
        selectedFormat = ViewUtils.getString(StringIds.several_data_selected);
        Bundle bundle = getArguments();
        // The arguments must be present and must carry a boolean array of at least two elements,
        // because index 1 is read a few lines below.
        dataConfigures = bundle.getBooleanArray("data_configures");
        sceneId = bundle.getString("sceneId");
        title = bundle.getString("title");
        cover = bundle.getString("cover");
        boolean fromMessage = bundle.getBoolean("fromMessage", false);
        showEmptyText = bundle.getBooleanArray("data_configures")[1];
        workType = bundle.getInt("work_type");
        isFolderWork = bundle.getBoolean("is_folder_work");
        isWorkOwner = bundle.getBoolean("is_work_owner");
        cooperationWorkType = bundle.getString("cooperation_work_type");
        initListeners();
        // A fragment opened from a message first logs in with saved credentials; any other
        // fragment requests page 1 straight away.
        if (fromMessage) {
            autoLogin();
        } else {
            reloadData();
        }
    }

    private void initListeners() {
        // Hidden until a first page with at least one data row arrives in onDetailLoaded.
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        listView.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIcon = (ImageView) view.findViewById(ResourceIds.iv_selected);
                unselectedIcon = (ImageView) view.findViewById(ResourceIds.iv_no_selected);

                try {
                    // List positions count from the first data row, so position 0 maps to dataList
                    // index 1, skipping the header row. If the read fails, selectedId keeps its
                    // previous value.
                    selectedId = ((JSONArray) dataList.get(position + 1)).get(0).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Outside batch mode a tap only records selectedId and swaps nothing on screen.
                if (batchMode) {
                    if (selectedIds.contains(selectedId)) {
                        selectedIds.remove(selectedId);
                        selectedIcon.setVisibility(View.GONE);
                        unselectedIcon.setVisibility(View.VISIBLE);
                        selectedCount--;
                    } else {
                        selectedIds.add(selectedId);
                        unselectedIcon.setVisibility(View.GONE);
                        selectedIcon.setVisibility(View.VISIBLE);
                        selectedCount++;
                    }
                    // Everything is selected when the list holds one id per data row. For example,
                    // 11 rows including the header and 10 selected ids mark the activity as all
                    // selected.
                    if (selectedIds.size() == dataList.length() - 1) {
                        ((DataCollectActivity) activity).setAllSelected(true);
                        ((DataCollectActivity) activity).updateSelectText(selectedIds.size());
                    } else {
                        ((DataCollectActivity) activity).setAllSelected(false);
                        ((DataCollectActivity) activity).updateSelectText(selectedIds.size());
                    }
                    // The title uses the static selectedCount, while the activity's select text
                    // above uses selectedIds.size().
                    updateTitle(selectedCount);
                }
            }
        });
    }

    /**
     * Linear scan with equals, so a null itemId throws and duplicate ids in the list change
     * nothing.
     */
    private boolean isSelected(String itemId) {
        boolean selected = false;

        for (String id : selectedIds) {
            if (itemId.equals(id)) {
                selected = true;
                break;
            }
        }

        return selected;
    }

    private void autoLogin() {
        // Every value falls back to an empty string when its key is missing. The empty string is
        // what the checks below treat as "not saved".
        SharedPreferences sp = activity9.getSharedPreferences("eqxiu", Activity.MODE_PRIVATE);
        String accountName = sp.getString("name", "");
        String password = sp.getString("password", "");
        String loginType = sp.getString("type", "");

        // A stored name and password take priority. Only when either is missing is the saved
        // third-party login type consulted.
        if (!"".equals(accountName) && !"".equals(password)) {
            presenter().login(accountName, password);
        } else {
            if ("".equals(loginType)) {
                // With no saved type, or with a type other than the two handled below, nothing is
                // sent and no data request starts.
                return;
            } else if (loginType.equals("qq")) {
                HashMap<String, String> paramsMap = new HashMap<String, String>();
                String openId = sp.getString("openId", "");
                String accessToken = sp.getString("accessToken", "");
                String expires = sp.getString("expires", "");

                paramsMap.put("type", "qq");
                paramsMap.put("openId", openId);
                paramsMap.put("accessToken", accessToken);
                paramsMap.put("expires", expires);
                presenter().submitForm(paramsMap);
            } else if (loginType.equals("weixin")) {
                HashMap<String, String> paramsMap = new HashMap<String, String>();
                String openId = sp.getString("openId", "");
                String accessToken = sp.getString("accessToken", "");
                String expires = sp.getString("expires", "");
                // This reuses the "name" key as the nickname. That is possible because this branch
                // runs only when name or password is empty.
                String nickName = sp.getString("name", "");
                String sex = sp.getString("sex", "");
                String headImgUrl = sp.getString("headImgUrl", "");

                paramsMap.put("type", "weixin");
                paramsMap.put("openId", openId);
                paramsMap.put("accessToken", accessToken);
                paramsMap.put("expires", expires);
                paramsMap.put("name", nickName);
                paramsMap.put("sex", sex);
                paramsMap.put("headImgUrl", headImgUrl);
                presenter().submitForm(paramsMap);
            }

        }
    }

    public static Fragment newInstance(Bundle arguments) {
        Fragment fragment = new CommentDataCollectFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void reloadData() {
        // Resetting to 1 makes the next response replace dataList rather than append to it.
        pageNo = 1;
        presenter().deleteFormItem(sceneId, pageNo);
    }

    /**
     * Clears the selection but keeps batch mode and the allSelected field as they are, unlike
     * clearSelection.
     */
    public void resetSelection() {
        selectedCount = 0;
        selectedIds.clear();
        adapter.setAllSelected(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves batch mode completely: the adapter stops showing check marks, it is rebound to the
     * current dataList, and the delete button is hidden.
     */
    public void clearSelection() {
        selectedIds.clear();
        batchMode = false;
        selectedCount = 0;
        allSelected = false;
        adapter.setAllSelected(false);
        adapter.setCheckable(batchMode);
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for preferences, toasts, adapter construction and activity calls, which all run
        // after attachment.
        this.activity9 = activity;
    }

    public void showContextMenu() {
        boolean empty = false;
        // Counts as empty only when there is no array or not even a header row. A list holding
        // just the header still passes its names to the menu.
        if (dataList == null || dataList.length() == 0) {
            empty = true;
        }
        DataContextMenu menu = new DataContextMenu();
        menu.setActionListener(new DataContextMenu.MenuActionListener() {

            @Override
            public void onMenuAction(int menuId) {
                // Any menu action enters batch mode, whatever menuId it carries, unless batch mode
                // is already on.
                if (!batchMode) {
                    enterBatchMode();
                }
            }
        });
        if (!empty) {
            // Row 0 of the converted data is the header, so the menu receives the column names.
            menu.setFormNames(getDataAsLists().get(0));
        }
        menu.setHandler(handler);
        Bundle data = new Bundle();
        data.putString("sceneId", sceneId);
        data.putString("cover", cover);
        data.putInt("source", 2);
        data.putBoolean("isMessageBord", true);
        data.putBooleanArray("data_configures", dataConfigures);
        // Converts the stored 1-based value back to the index the menu uses. For example, a stored
        // value of 3 is sent as 2.
        data.putInt("selected", selectedPosition - 1);
        data.putString("title", title);
        data.putBoolean("dataisempty", empty);
        data.putInt("work_type", workType);
        data.putBoolean("is_folder_work", isFolderWork);
        data.putString("cooperation_work_type", cooperationWorkType);
        data.putBoolean("is_work_owner", isWorkOwner);
        menu.setArguments(data);
        menu.show(getFragmentManager(), "DataContextMenu");
    }

    private void loadMore() {
        // Uses the pageNo left by the last successful response, which onDetailLoaded sets to the
        // server page plus one.
        presenter().deleteFormItem(sceneId, pageNo);
    }

    @Override
    public void hideLoading() {
        // Shows the load-failure toast and ends whichever gesture is running. pageNo equals 1 only
        // while a fresh load is pending, so that case stops the refresh and any other stops the
        // load-more.
        ViewUtils.showToast(StringIds.load_fail);
        if (pageNo == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }


    @Override
    public void onDetailLoaded(JSONObject jsonObject) {
        try {
            loadingView.setLoadFinish();
            // Responses with any other code are ignored: the gestures are not finished and no
            // message is sent.
            if (jsonObject.getInt("code") == 200) {
                // The value is 1 when the server's map marks the end of the data. It is read
                // before pageNo changes below.
                int hasMoreLoadingDatas = jsonObject.optJSONObject("map") != null && jsonObject.optJSONObject("map").optBoolean("end", false) ? 1 : 0;
                // Falls back to the local pageNo when the map or its pageNo is absent. For
                // example, a reply for page 1 moves pageNo to 2.
                int pageNoFromServer = jsonObject.optJSONObject("map") == null ? pageNo : jsonObject.optJSONObject("map").optInt("pageNo", pageNo);

                Message message = Message.obtain();
                if (pageNo == 1) {
                    refreshLayout.finishRefresh();
                    pageNo = pageNoFromServer + 1;
                    dataList = new JSONArray();
                    dataList = jsonObject.getJSONArray("list");
                    // A list of length 0 or 1 has no data rows. Message 4 clears batch selection,
                    // while message 6 matches no case in handler.
                    if (dataList.length() <= 1) {
                        if (batchMode) {
                            message.what = 4;
                            handler.sendMessage(message);
                        } else {
                            message.what = 6;
                            handler.sendMessage(message);
                        }
                        if (showEmptyText) {
                            loadingView.setLoadEmpty();
                            loadingView.setEmptyText(getResources().getString(StringIds.empty_no_new_forum_tip));
                        } else {
                            listView.setEmptyView(noDataTip);
                        }
                        return;
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    message.what = 1;
                } else {
                    refreshLayout.finishLoadMore();
                    pageNo = pageNoFromServer + 1;
                    JSONArray moreDataList = jsonObject.getJSONArray("list");
                    if (moreDataList.length() <= 1) {
                        ViewUtils.showToast(StringIds.pull_to_refresh_no_more);
                        return;
                    }
                    // Starts at 1 to skip the header row that repeats in every page. For example,
                    // 11 existing rows plus a 6-row page give 16 rows.
                    for (int i = 1; i < moreDataList.length(); i++) {
                        dataList.put(moreDataList.get(i));
                    }
                    message.what = 2;
                }
                if (hasMoreLoadingDatas != 0) {
                    // The end flag finishes load-more after 500 ms, reporting success and that no
                    // more data follows. Otherwise load-more stays enabled for the next page.
                    refreshLayout.finishLoadMore(500, true, true);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            Logger.errorTagged(TAG, "异常：" + e.getMessage());
        }
    }


    /**
     * Created with the no-argument constructor, so messages run later on the looper of the thread
     * that built the fragment, after the posting callback has returned.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // A first page builds a fresh adapter. When everything was selected, selectAll
                // collects the ids again from the new rows.
                case 1:
                    adapter = new FormDataAdapter(activity9, dataList, selectedIds, selectedPosition);
                    adapter.setCheckable(batchMode);
                    adapter.setAllSelected(allSelected);
                    if (allSelected) {
                        selectAll();
                    }
                    listView.setAdapter(adapter);
                    break;
                // After rows are appended the same adapter is reused. selectAll reruns so that the
                // new rows join an all-selected state.
                case 2:
                    adapter.setCheckable(batchMode);
                    adapter.setAllSelected(allSelected);
                    if (allSelected) {
                        selectAll();
                    }
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    // This is the list object that onShareResult posted, so removeSelectedFromData
                    // clears this same list after filtering.
                    selectedIds = (ArrayList<String>) msg.obj;
                    if (selectedIds != null && !selectedIds.isEmpty()) {
                        removeSelectedFromData();
                    }
                    adapter.setData(dataList);
                    adapter.setAllSelected(false);
                    // The activity's select-all label text decides whether everything was
                    // selected. In that case the data is fetched again from page 1 rather than
                    // kept locally.
                    if ("取消全选".equals(((DataCollectActivity) activity).selectAllText.getText())) {
                        allSelected = true;
                    } else {
                        allSelected = false;
                    }
                    if (allSelected){
                        reloadData();
                    }
                    // Only the header row, or nothing, is left, so selection mode ends and the
                    // empty state is shown.
                    if (dataList.length() <= 1) {
                        ((DataCollectActivity) activity).exitSelectMode();
                        if (showEmptyText) {
                            loadingView.setLoadEmpty();
                            loadingView.setEmptyText(getResources().getString(StringIds.empty_no_new_forum_tip));
                        } else {
                            listView.setEmptyView(noDataTip);
                        }
                    }
                    updateTitle(0);
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
                    clearSelection();
                    Toast.makeText(activity9, StringIds.delete_success, Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    adapter.setCheckable(batchMode);
                    adapter.setAllSelected(allSelected);
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                    break;
                case 8:
                    // arg1 is stored one higher. See showContextMenu for the reverse step.
                    selectedPosition = msg.arg1 + 1;
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped.
        if (ViewUtils.isFastClick()) {
            return;
        }
        if (v.getId() == ResourceIds.btn_delete_date) {
            if (selectedIds != null && selectedIds.size() > 0) {
                showDeleteDialog();
            } else {
                Toast.makeText(activity9, StringIds.select_one_at_least, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Keeps each row whose first cell is not a selected id. The header row survives unless its
     * first cell matches an id. A row that fails to read is left out, and the selection is emptied
     * afterwards.
     */
    private void removeSelectedFromData() {
        JSONArray newDataList = new JSONArray();
        for (int i = 0; i < dataList.length(); i++) {
            try {
                if (!isSelected(((JSONArray) dataList.get(i)).getString(0))) {
                    newDataList.put(dataList.get(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        dataList = newDataList;
        selectedIds.clear();
    }

    /**
     * Builds a comma-separated id string with no trailing comma. For example, ids a, b and c give
     * "a,b,c", and an empty selection gives "".
     */
    private String joinSelectedIds() {
        String ids = "";
        for (int i = 0; i < selectedIds.size(); i++) {
            if (i == selectedIds.size() - 1) {
                ids += selectedIds.get(i);
                break;
            }
            ids += selectedIds.get(i) + ",";
        }
        return ids;
    }

    /**
     * Copies each row's cells as strings, header included. One try block surrounds the whole loop,
     * so a read error stops the copy and returns only the rows converted before it.
     */
    private List<ArrayList<String>> getDataAsLists() {
        List<ArrayList<String>> formDataList = new ArrayList<ArrayList<String>>();
        try {
            for (int i = 0; i < dataList.length(); i++) {
                ArrayList<String> tmpRow = new ArrayList<String>();
                JSONArray tmpData = (JSONArray) dataList.get(i);
                for (int j = 0; j < tmpData.length(); j++) {
                    tmpRow.add(j, tmpData.getString(j));
                }
                formDataList.add(tmpRow);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return formDataList;
    }

    private void enterBatchMode() {
        // The title is set from the current static count before batch mode turns on, so a count
        // left from earlier shows at once.
        updateTitle(selectedCount);
        deleteButton.setVisibility(View.VISIBLE);
        batchMode = true;
        adapter.setCheckable(true);
        adapter.notifyDataSetChanged();
        ((DataCollectActivity) activity9).enterSelectMode();
    }

    private void showDeleteDialog() {
        EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onBetweenClicked() {
                // Sends the scene id and the comma-joined selected ids through copyForm. A success
                // response then reaches onShareResult.
                presenter().copyForm(sceneId, joinSelectedIds());
            }

            @Override
            public void onConfirmClicked() {

            }
        });
        // Fills the dialog's title, message and button labels, and hides the middle button.
        dialog.setViewBinder((titleView, contentView, cancelBtn, confirmBtn, betweenBtn) -> {
            titleView.setText(StringIds.hint);
            cancelBtn.setText(StringIds.no);
            cancelBtn.setVisibility(View.VISIBLE);
            contentView.setText(StringIds.ensure_delete_data);
            confirmBtn.setText(StringIds.confirm);
            betweenBtn.setText(null);
            confirmBtn.setVisibility(View.VISIBLE);
            betweenBtn.setVisibility(View.GONE);
        });
        dialog.show(getFragmentManager(), "CommonDialog");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the static count here keeps a later instance from starting with this one's
        // selection.
        selectedCount = 0;
        selectedIds.clear();
    }

    @Override
    public void onShareResult(JSONObject jsonObject) {
        try {
            // On success, message 3 removes the selected rows locally. Any other code leaves the
            // list unchanged.
            if (jsonObject.getInt("code") == 200) {
                Message msg = Message.obtain();
                msg.obj = selectedIds;
                msg.what = 3;
                CommentDataCollectFragment.this.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every data row as selected. selectedIds is rebuilt from scratch, so earlier ids from
     * rows that no longer exist are dropped.
     */
    public void selectAll() {
        allSelected = true;
        adapter.setAllSelected(true);
        adapter.notifyDataSetChanged();
        // The first row holds the column names, so data rows start at index 1
        selectedCount = dataList.length() - 1;
        selectedIds.clear();
        for (int i = 0; i < selectedCount; i++) {
            try {
                selectedIds.add(((JSONArray) dataList.get(i + 1)).get(0).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        updateTitle(selectedCount);
    }

    private void updateTitle(int selectedCount) {
        // A non-zero count is formatted into the "several selected" text. Zero shows a fixed batch
        // label instead.
        if (selectedCount != 0) {
            String title = String.format(selectedFormat, selectedCount);
            ((DataCollectActivity) activity9).setActionText(title);
        } else {
            ((DataCollectActivity) activity9).setActionText("批量操作");
        }
    }

    @Override
    public void onSaveResult(JSONObject jsonObject) {
        // Any save result, whatever its content, reloads from page 1.
        reloadData();
    }

    @Override
    public void onDeleteResult(JSONObject jsonObject) {

        // Nothing happens without a network connection. A null result with a connection shows a
        // centered network error toast.
        if (NetworkUtils.isNetworkAvailable()) {
            if (jsonObject == null) {
                Toast toast = Toast.makeText(activity9,
                        StringIds.network_error, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            try {
                // Code 200 reloads from page 1. Any other code shows a centered login-failed
                // toast, and a malformed result is ignored without a message.
                if (jsonObject.getInt("code") == 200) {
                    reloadData();
                } else {
                    Toast toast = Toast.makeText(activity9,
                            StringIds.login_failed, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onEmptyData() {

    }

    @Override
    protected FormEditPresenter createPresenter() {
        return new FormEditPresenter();
    }
}
