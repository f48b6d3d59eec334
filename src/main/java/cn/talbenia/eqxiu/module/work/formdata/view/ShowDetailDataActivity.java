/*
 * Shows the rows of a form-data table one per page in a horizontal pager, lets the user delete the
 * shown row, and loads further pages when the user pulls at the end. Row 0 of rows is the header,
 * so page p displays rows[p + 1] and totalCount is rows.size() - 1. Load and delete requests go to
 * FormSettingsPresenter, chosen by workType. Replies arrive in showFormData and showFormSummary,
 * and a successful delete is applied on the handler. currentIndex, currentId, totalCount and rows
 * are shared by the activity, its page listener and the inner adapter, and every change must keep
 * all four in step.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.widget.refreshview.PullableViewPager;
import cn.talbenia.eqxiu.lib.base.widget.refreshview.horizontal.PullToHorizontalRefreshLayout;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.TableDataUtil;
import cn.talbenia.eqxiu.module.work.domain.FormData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import state.SceneUpdateEvent;

import java.util.ArrayList;
import java.util.List;

import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.StringIds;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.formdata.FormSettingsPresenter;

import app.util.PreferenceUtils;
import app.util.JsonUtils;
import app.util.ViewUtils;

import app.config2.AppStateStore;

import account.PermissionDialogHelper;

/**
 * ARouter registers the activity under this path, so other modules can open it by path and pass
 * the extras read in initData.
 */
@Route(path = "/work/form/detail")
public class ShowDetailDataActivity extends BaseActivity<FormSettingsPresenter> implements ShowDetailDataView,
        PullToHorizontalRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Holds the header row at index 0, followed by the data rows. The adapter keeps this same list
     * object, so its removals and the addAll in showFormData change the list for both.
     */
    private List<ArrayList<String>> rows;
    /**
     * Points at rows[0] through syncTitles and is handed to every page fragment as its column
     * names.
     */
    private ArrayList<String> titles;
    PullableViewPager pager;
    TextView indexText;
    private DataPagerAdapter adapter;
    /**
     * The zero-based pager position; the row on screen is rows[currentIndex + 1].
     */
    private int currentIndex;
    /**
     * The number of data rows, header excluded, which is also the pager's page count.
     */
    private int totalCount;
    PullToHorizontalRefreshLayout refreshLayout;
    /**
     * The id of the row on screen, sent with delete requests and collected into deleteIds.
     */
    private String currentId;
    private JSONArray pageData;
    ImageView deleteButton;
    private String sceneId;
    private ArrayList<String> deleteIds = new ArrayList<>();
    /**
     * Selects the presenter call used for both delete and load-more: 1, 3, or any other value.
     */
    private int workType;
    private boolean fromWeddingGuest = false;
    /**
     * The page that onLoadMore requests next. It starts at 2, and after each reply with code 200
     * it becomes the server's pageNo plus one.
     */
    private int pageNo = 2;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the activity. showFormSummary posts what 1 for a delete that succeeded and what 9
     * for a 403 reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 删除数据成功
                case 1:
                    // The id is recorded before removeCurrentPage runs, because that call moves
                    // currentId to the row that takes the deleted row's place.
                    deleteIds.add(currentId);
                    adapter.removeCurrentPage();
                    // A fresh adapter over the same rows is set, and the pager is moved to
                    // currentIndex, which removeCurrentPage may have lowered by one.
                    adapter = new DataPagerAdapter(getSupportFragmentManager(), rows);
                    pager.setAdapter(adapter);
                    pager.setCurrentItem(currentIndex);
                    Toast.makeText(getApplicationContext(), StringIds.delete_success, Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new SceneUpdateEvent());
                    TableDataUtil.showSelectColumn = false;
                    break;
                case 9:
                    // A 403 on delete shows the permission-denied dialog and leaves every row as
                    // it was.
                    PermissionDialogHelper.showPermissionDeniedDialog("1305", getSupportFragmentManager());
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Keeps titles on the header row. With null or empty rows, titles keeps its previous value.
     */
    private void syncTitles() {
        if (rows != null && !rows.isEmpty()) {
            titles = rows.get(0);
        }
    }

    /**
     * Turns each element of data, itself a JSON array, into a list of strings in column order.
     * Empty input gives an empty list, never null. On a JSONException the error is logged and the
     * rows finished so far are returned; for example, a failure in the third element returns two
     * rows.
     */
    private List<ArrayList<String>> parseRows(JSONArray data) {
        List<ArrayList<String>> rowsTmp = new ArrayList<>();
        try {
            for (int i = 0; i < data.length(); i++) {
                ArrayList<String> row = new ArrayList<>();
                JSONArray rowArray = (JSONArray) data.get(i);
                for (int j = 0; j < rowArray.length(); j++) {
                    row.add(j, rowArray.getString(j));
                }
                rowsTmp.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rowsTmp;
    }

    /**
     * Shows the no-more toast and keeps the pager on currentIndex after an empty, refused or final
     * load.
     */
    private void showNoMore() {
        ViewUtils.showToast(getResources().getString(StringIds.pull_to_refresh_no_more));
        pager.setCurrentItem(currentIndex);
    }

    /**
     * Asks for confirmation before deleting the row on screen. The dialog's only request goes out
     * from onBetweenClicked.
     */
    private void showDeleteDialog() {
        final EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {
            }

            @Override
            public void onBetweenClicked() {
                // workType 1, 3 and any other value each map to their own presenter call; sceneId
                // and currentId identify the row.
                if (workType == 1) {
                    presenter().saveFormName(sceneId, currentId);
                } else if (workType == 3) {
                    presenter().deleteForm(sceneId, currentId);
                } else {
                    presenter().bindFormAccount(sceneId, currentId);
                }
            }

            @Override
            public void onCancelClicked() {
            }
        });
        dialog.setViewBinder(new EqxiuCommonDialog.DialogViewBinder() {
            @Override
            public void bindDialogViews(TextView supportLabel, TextView hintLabel, Button cancelButton, Button confirmButton, Button centerButton) {
                supportLabel.setText(StringIds.hint);
                cancelButton.setText(StringIds.no);
                cancelButton.setVisibility(View.VISIBLE);
                hintLabel.setText(StringIds.ensure_delete_data);
                confirmButton.setText(StringIds.confirm);
                centerButton.setText(null);
                confirmButton.setVisibility(View.VISIBLE);
                centerButton.setVisibility(View.GONE);

            }
        });
        dialog.show(getSupportFragmentManager(), "CommonDialog");
    }

    /** 同步场景列表中对应场景的数据数量 */
    private void updateSceneDataCount(String sceneId, int dataCount) {
        try {
            String data = PreferenceUtils.getCommString("data_scene_pc", null);
            if (!TextUtils.isEmpty(data)) {
                List<FormData> formDatas = (List<FormData>) JsonUtils.fromJsonType(data, new TypeToken<List<FormData>>() {}.getType());
                List<FormData> newFormDatas = new ArrayList<>();
                for (FormData formData : formDatas) {
                    if (formData.getId().equals(sceneId)) {
                        formData.setDataCount(dataCount);
                    }
                    newFormDatas.add(formData);
                }
                PreferenceUtils.putCommString("data_scene_pc", new Gson().toJson(newFormDatas));
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        setTouchEnabled(false);
        Intent intent = getIntent();
        fromWeddingGuest = intent.getBooleanExtra("from_wedding_guest",false);
        currentIndex = intent.getIntExtra("position", 0);
        // Rows come from shared app state, not from the intent. The position extra must point at
        // an existing data row, because rows[currentIndex + 1] is read below.
        rows = AppStateStore.INSTANCE.getTagGroups();
        // 缺少rows数据时直接关闭页面
        if (rows == null || rows.isEmpty()) {
            finish();
            return;
        }
        sceneId = intent.getStringExtra("sceneId");
        loadMore = intent.getBooleanExtra("LoadMore", false);
        workType = intent.getIntExtra("work_type", 0);

        // deleteButton, pager and indexText are used from here on, so initViews must already have
        // bound them.
        if (fromWeddingGuest){
            deleteButton.setVisibility(View.GONE);
        }
        syncTitles();
        // With a header and 5 data rows, totalCount is 5, and opening at position 2 shows 3/5.
        totalCount = rows.size() - 1;
        // Keeps up to 20 pages on each side of the current page alive.
        pager.setOffscreenPageLimit(20);
        adapter = new DataPagerAdapter(getSupportFragmentManager(), rows);
        pager.setAdapter(adapter);
        pager.setCurrentItem(currentIndex);
        indexText.setText((currentIndex + 1) + "/" + totalCount);
        // Finds the header column titled ID and reads that column from the row on screen; for
        // example, header [Name, ID] at position 0 gives rows[1][1]. Without such a column,
        // currentId stays null.
        for (int i = 0; i < rows.get(0).size(); i++) {
            if ("ID".equals(rows.get(0).get(i))) {
                currentId = rows.get(currentIndex + 1).get(i);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        pager = (PullableViewPager) findViewById(ResourceIds.viewpager);
        indexText = (TextView) findViewById(ResourceIds.tv_index_of_count);
        refreshLayout = (PullToHorizontalRefreshLayout) findViewById(ResourceIds.pager_layout);
        deleteButton = (ImageView) findViewById(ResourceIds.rl_delete_data);
    }

    @Override
    protected void setListener() {
        deleteButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Sets the starting mode before any data arrives; showFormData changes it later from the
        // server's end flag.
        refreshLayout.setMode(2);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // The id of the newly shown row is taken from its column 0.
                currentId = rows.get(currentIndex + 1).get(0);
                indexText.setText((currentIndex + 1) + "/" + totalCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Set from the LoadMore extra. When true, every reply in showFormData just ends the refresh
     * and shows the no-more toast.
     */
    boolean loadMore = false;

    @Override
    public void showFormData(JSONObject data) {
        try {
            // The refresh indicator is ended first, so it stops even for a 403, a loadMore screen
            // or a JSON error further down.
            refreshLayout.onRefreshSuccess();
            if (data.getInt("code") == 403) {
                showNoMore();
                return;
            }
            if (loadMore) {
                showNoMore();
                return;
            }
            if (data.getInt("code") == 200) {
                // When the server flags the last page, mode 0 is set; otherwise mode 2, as in
                // setListener.
                boolean noMore = data.optJSONObject("map") != null &&  data.optJSONObject("map").optBoolean("end", false);
                if (noMore) {
                    refreshLayout.setMode(0);
                } else {
                    refreshLayout.setMode(2);
                }

                // A missing map or count throws a JSONException here; the catch logs it, and rows
                // are left unchanged.
                int dataCount = data.getJSONObject("map").getInt("count");
                updateSceneDataCount(sceneId, dataCount);

                pageData = new JSONArray();
                JSONArray listArray = data.getJSONArray("list");

                // A list with no elements at all means there is nothing further to show.
                if (listArray.length() < 1) {
                    showNoMore();
                    return;
                }

                // 第一行为表头，跳过
                for (int i = 1; i < listArray.length(); i++) {
                    pageData.put(listArray.get(i));
                }

                List<ArrayList<String>> newRows = parseRows(pageData);
                // For example, map pageNo 2 sets pageNo to 3, and with no map the current pageNo
                // goes up by one. This runs before the emptiness check below, so a reply holding
                // only the header still advances the page.
                pageNo = (data.optJSONObject("map") == null ? pageNo : data.optJSONObject("map").optInt("pageNo", pageNo)) + 1;
                if (newRows != null && !newRows.isEmpty()) {
                    // The new rows are appended after the existing ones, and currentIndex is left
                    // alone, so the user stays on the same row while the count grows.
                    rows.addAll(newRows);
                    syncTitles();
                    totalCount = rows.size() - 1;
                    indexText.setText((currentIndex + 1) + "/" + totalCount);
                    currentId = rows.get(currentIndex + 1).get(0);
                    if (pager != null) {
                        pager.invalidate();
                    }

                    // Makes the pager read getCount again, which now returns the updated
                    // totalCount.
                    adapter.notifyDataSetChanged();
                    if (pager != null) {
                        pager.setCurrentItem(currentIndex);
                    }
                } else {
                    showNoMore();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_show_detail_data;
    }

    /**
     * Returns the same result as onBackPressed: deleted ids, the next pageNo and the position,
     * under result code 111.
     */
    public void back(View v) {
        Intent intent = new Intent();
        intent.putExtra("deleteIds", deleteIds);
        intent.putExtra("pageNo", pageNo);
        intent.putExtra("position", currentIndex);
        setResult(111, intent);
        finish();
    }

    public void delete(View v) {
        showDeleteDialog();
    }

    /**
     * Routes a delete reply to the handler: code 403 posts what 9 and code 200 posts what 1. A
     * null reply or any other code does nothing.
     */
    @Override
    public void showFormSummary(JSONObject response) {
        if (response != null) {
            try {
                if (response.getInt("code") == 403) {
                    Message msg = Message.obtain();
                    msg.what = 9;
                    handler.sendMessage(msg);
                    return;
                }
                if (response.getInt("code") == 200) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showFormError() {
        ViewUtils.showToastRes(StringIds.load_fail);
    }

    @Override
    public void showEmptyState() {
        // An empty reply shows the no-more toast and marks the refresh as failed.
        showNoMore();
        refreshLayout.onRefreshFail();
    }

    /**
     * Replaces the default back handling, so the caller receives deleteIds, pageNo and the
     * position with result code 111.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("deleteIds", deleteIds);
        intent.putExtra("pageNo", pageNo);
        intent.putExtra("position", currentIndex);
        setResult(111, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.rl_delete_data) {
            delete(v);
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Requests page pageNo, choosing the presenter call by workType in the same way as the delete
     * dialog.
     */
    @Override
    public void onLoadMore() {
        if (workType == 1) {
            presenter().removeFormField(sceneId, pageNo);
        } else if (workType == 3) {
            presenter().loadFormItem(sceneId, pageNo);
        } else {
            presenter().loadFormSummary(sceneId, pageNo);
        }
    }

    /**
     * Maps pager position p to dataRows[p + 1], skipping the header. Its page count comes from the
     * activity's totalCount field, so that field must change whenever rows are added or removed.
     */
    private class DataPagerAdapter extends FragmentPagerAdapter {
        List<ArrayList<String>> dataRows;

        public DataPagerAdapter(FragmentManager fm, List<ArrayList<String>> rows) {
            super(fm);
            dataRows = rows;
        }

        /**
         * Drops the row on screen from the shared list. If it is not the last row, it is removed
         * and the next row slides into currentIndex. If it is the last row, it is removed and
         * currentIndex steps back; for example, totalCount 5 at index 4 ends at index 3 showing
         * 4/4. When only one row is left, the method returns the result and finishes instead of
         * removing it. Afterwards currentId is read from column 0 of the row now on screen.
         */
        public void removeCurrentPage() {
            if (currentIndex < totalCount - 1) {
                dataRows.remove(currentIndex + 1);
                --totalCount;
            } else {
                if (totalCount == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("deleteIds", deleteIds);
                    intent.putExtra("pageNo", pageNo);
                    intent.putExtra("position", currentIndex);
                    setResult(111, intent);
                    finish();
                } else {
                    dataRows.remove(currentIndex + 1);
                    --totalCount;
                    --currentIndex;
                }
            }
            currentId = dataRows.get(currentIndex + 1).get(0);
            indexText.setText((currentIndex + 1) + "/" + totalCount);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives the header titles and its own row, offset by one past the header.
            return ShowDataListViewFragment.newInstance(position, titles, dataRows.get(position + 1));
        }

        @Override
        public int getCount() {
            return totalCount;
        }
    }

    @Override
    protected FormSettingsPresenter createPresenter() {
        return new FormSettingsPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
