/*
 * Shows the user's favourited SampleBean items in a paged grid, with pull-to-refresh, load-more, a
 * back-to-top button and a multi-select mode for deleting items. Pages requested through
 * SampleListPresenter.loadSamples arrive in onSamples, which merges them into sampleList and
 * passes sampleList, selectedList and allSelected to SampleCollectAdapter through updateData. The
 * hosting FavoriteActivity drives edit mode through the ClickFavoriteButtonListener callbacks, and
 * this fragment reports selection counts back with updateSelectionState. Deletion sends a
 * comma-joined id string to checkSampleCollected, and onCollectChecked drops the selected items
 * locally on success. EventBus is registered in initData and unregistered in onDestroy, and a
 * FavoriteChangeEvent of type 2 reloads from page 1.
 */
package cn.talbenia.eqxiu.module.sample.favourite.lp;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.VideoSample;
import cn.talbenia.eqxiu.lib.common.operationdialog.ModeEnum;
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum;
import cn.talbenia.eqxiu.module.sample.favourite.FavoriteActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import app.refresh.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dialog.PermissionDialogListener;
import res.R;
import app.router.RouterUtils;
import sample.SampleCollectAdapter;
import app.sample3.SampleListPresenter;
import app.sample3.SampleListView;
import state.FavoriteChangeEvent;
import state.TabSwitchEvent;
import storage.StoragePaths;
import app.util.ViewUtils;

public class CollectLpFragment extends BaseFragment<SampleListPresenter> implements SampleListView,
    View.OnClickListener, FavoriteActivity.ClickFavoriteButtonListener {

    /**
     * Static, so the latest newInstance call sets it for every instance of this class; onSamples
     * only toggles the activity's edit button when it equals 3.
     */
    private static int favoriteType = 0;
    GridView gridView;
    SmartRefreshLayout refreshLayout;
    ImageView scrollTopButton;
    View noFavoriteTip;
    View previewSamplesView;
    private SampleCollectAdapter adapter;
    /**
     * Decides whether a grid tap opens a preview or toggles that item's selection.
     */
    private boolean editMode;
    /**
     * True while every loaded item is selected; onSamples uses it to add newly loaded items to the
     * selection.
     */
    private boolean allSelected;
    private OperationDialogFragment deleteDialog;
    private FavoriteActivity activity;
    /**
     * Reset to 1 before a refresh and otherwise replaced by the page number the presenter hands to
     * onSamples; load-more sends it back unchanged.
     */
    private int pageNum = 1;
    private int pageSize = 30;
    /**
     * Holds the same SampleBean objects as sampleList, so contains, remove and removeAll depend on
     * SampleBean equality.
     */
    private LinkedList<SampleBean> selectedList = new LinkedList<>();
    private LinkedList<SampleBean> sampleList = new LinkedList<>();


    /**
     * Clears the edit and select flags as well, because an empty list leaves nothing to select.
     */
    private void showEmptyTip() {
        editMode = false;
        allSelected = false;
        noFavoriteTip.setVisibility(View.VISIBLE);
    }


    /**
     * A null bean is ignored; otherwise the bean is passed serialized to the preview route
     * together with fragment_index 2.
     */
    private void openPreview(SampleBean sampleBean) {
        if (sampleBean == null) {
            return;
        }
        RouterUtils.buildPostcard("/sample/sample/preview")
            .withSerializable("sample_bean", sampleBean)
            .withInt("fragment_index", 2)
            .navigation();
    }

    /**
     * Joins ids with commas and no trailing comma, e.g. ids 7, 9 and 12 give "7,9,12"; the last
     * element breaks out before a separator is appended.
     */
    private String getSelectedIds() {
        String ids = "";
        for (int i = 0; i < selectedList.size(); i++) {
            if (i == selectedList.size() - 1) {
                ids += selectedList.get(i).getId();
                break;
            }
            ids += selectedList.get(i).getId() + ",";
        }

        return ids;
    }

    /**
     * Keeps the given activity on the instance; the type goes into the shared static field.
     */
    public static CollectLpFragment newInstance(FavoriteActivity mActivity, int type) {
        favoriteType = type;
        CollectLpFragment fragment = new CollectLpFragment();
        fragment.activity = mActivity;
        return fragment;
    }

    /**
     * The dialog is built once and reused. Because getSelectedIds runs inside onConfirm, it sends
     * the selection as it stands when the user confirms. The stored activity must be non-null,
     * since its fragment manager shows the dialog.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new OperationDialogFragment.OperationDialogBuilder()
                .setListener(new PermissionDialogListener() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        presenter().checkSampleCollected(getSelectedIds());
                    }
                }).setMode(ModeEnum.DEFAULT)
                .configureDefault(VisibleEnum.VISIBLE, VisibleEnum.GONE, "取消", "确定", null,
                    "提示", "确定删除当前选中的收藏？")
                .build();
        }
        deleteDialog.showDialog(activity.getSupportFragmentManager());
    }


    /**
     * Clears the selection and turns off check mode. It does nothing until the adapter exists,
     * which happens when the first page arrives.
     */
    @Override
    public void onEditModeExited() {
        if (adapter != null) {
            allSelected = false;
            editMode = false;
            selectedList.clear();
            adapter.updateData(allSelected, selectedList, sampleList);
            adapter.setCheckMode(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * On success the activity's selection display is reset to zero and the selected items are
     * removed. If that empties the list, the activity's menu and edit button are hidden and check
     * mode ends. On failure a toast is shown and the selection is kept, so the user can retry.
     */
    @Override
    public void onCollectChecked(boolean isSuccess) {
        if (isSuccess) {
            if (activity != null) {
                activity.updateSelectionState(true, 0);
            }
            // Must run before selectedList.clear(); in the other order nothing would be removed.
            sampleList.removeAll(selectedList);
            selectedList.clear();
            if (sampleList.size() <= 0) {
                showEmptyTip();
                if (activity != null) {
                    activity.favoriteMenu.setVisibility(View.GONE);
                    activity.editFavorite.setVisibility(View.GONE);
                }
                allSelected = false;
                if (adapter != null) {
                    adapter.setCheckMode(false);
                }
            }
            if (adapter != null) {
                adapter.updateData(allSelected, selectedList, sampleList);
            }
        } else {
            ViewUtils.showToast("删除失败");
        }

    }

    @Override
    protected void bindViews(View contentView) {
        super.bindViews(contentView);
        gridView = (GridView) contentView.findViewById(R.id.gridview);
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.ptr);
        scrollTopButton = (ImageView) contentView.findViewById(R.id.iv_scroll_top);
        noFavoriteTip = contentView.findViewById(R.id.no_favorite_tip);
        previewSamplesView = contentView.findViewById(R.id.preview_samples);
    }


    /**
     * The check reads this.pageNum before it is overwritten at the end, so a request sent with
     * page 1 clears the list, and any other page is appended.
     */
    @Override
    public void onSamples(LinkedList<SampleBean> sampleBeans, int pageNum, boolean lastPage) {
        if (this.pageNum == 1) {
            refreshLayout.finishRefresh(true);
            sampleList.clear();
        } else {
            refreshLayout.finishLoadMore(true);
        }
        if (sampleBeans != null) {
            sampleList.addAll(sampleBeans);
        }
        if (!sampleList.isEmpty()) {
            noFavoriteTip.setVisibility(View.GONE);
        } else {
            showEmptyTip();
        }
        if (adapter == null) {
            // The first adapter is built from the page just received; later responses go through
            // updateData with the whole accumulated list.
            adapter = new SampleCollectAdapter(activity, sampleBeans, null, allSelected, 3);
            gridView.setAdapter(adapter);
        } else {
            adapter.updateData(allSelected, selectedList, sampleList);
        }
        if (activity != null && favoriteType == 3) {
            if (sampleList.isEmpty()) {
                activity.editFavorite.setVisibility(View.GONE);
            } else {
                activity.editFavorite.setVisibility(View.VISIBLE);
            }
        }
        // Keeps select-all true across pages: with 30 items selected, a new page of 30 makes
        // selectedList hold all 60.
        if (allSelected) {
            selectedList.clear();
            selectedList.addAll(sampleList);
            adapter.updateData(allSelected, selectedList, sampleList);
        }

        // A page that is neither last nor empty leaves load-more open; otherwise
        // finishLoadMore(500, true, true) ends it after a 500 ms delay and marks that there is no
        // more data.
        if (!lastPage && sampleBeans != null && !sampleBeans.isEmpty()) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMore(500, true, true);
        }
        this.pageNum = pageNum;
    }

    @Override
    public void onEditModeEntered() {
        if (adapter != null) {
            adapter.setCheckMode(true);
            editMode = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Registers for events before the first request, which asks for page 1 with 30 items.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        presenter().loadSamples(10, pageNum, pageSize);
    }

    /**
     * Estimates scrolled pixels as firstVisiblePosition times the first child's height, minus that
     * child's top, e.g. position 4, height 200 and top -50 give 50 + 800 = 850; an empty grid
     * gives 0.
     */
    public int getScrollOffset() {
        View c = this.gridView.getChildAt(0);
        if (c == null) {
            return 0;
        } else {
            int firstVisiblePosition = this.gridView.getFirstVisiblePosition();
            int top = c.getTop();
            return -top + firstVisiblePosition * c.getHeight();
        }
    }

    /**
     * Opens the main route with a slide transition and posts TabSwitchEvent(0) over EventBus.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.preview_samples) {
            RouterUtils.buildPostcard("/main/main").navigation();
            if (activity != null) {
                activity.overridePendingTransition(R.anim.base_slide_in_from_right, R.anim.base_slide_out_to_left);
            }
            EventBus.getDefault().post(new TabSwitchEvent(0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty: this fragment only consumes SampleBean pages.
     */
    @Override
    public void onVideoSamples(LinkedList<VideoSample> videoSamples, int pageNum, boolean lastPage) {

    }

    @Override
    public void onLdSamples(LinkedList<NormeTo> list, int page, boolean lastPage) {

    }

    /**
     * Only type 2 reloads. Resetting pageNum makes onSamples treat the response as a refresh and
     * clear the old list.
     */
    @Subscribe
    public void onFavoriteChange(FavoriteChangeEvent changeEvent) {
        if (changeEvent.getType() == 2) {
            this.pageNum = 1;
            presenter().loadSamples(10, pageNum, pageSize);
        }
    }

    @Override
    protected void setListener() {
        previewSamplesView.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside edit mode, items with status 3 ignore taps.
                if (!editMode) {
                    if (sampleList.get(position).getStatus() == 3) {
                        return;
                    } else {
                        openPreview(sampleList.get(position));
                    }
                } else {
                    if (selectedList.contains(sampleList.get(position))) {
                        selectedList.remove(sampleList.get(position));
                    } else {
                        selectedList.add(sampleList.get(position));
                    }
                    if (activity != null) {
                        // The activity receives the opposite of allSelected, as in
                        // onSelectAllClicked, which passes the old value before flipping it.
                        if (sampleList.size() == selectedList.size()) {
                            activity.updateSelectionState(false, selectedList.size());
                            allSelected = true;
                        } else {
                            allSelected = false;
                            activity.updateSelectionState(true, selectedList.size());
                        }
                    }
                    if (adapter != null) {
                        adapter.updateData(allSelected, selectedList, sampleList);
                    }
                }
            }
        });
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter().loadSamples(10, pageNum, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the page number last stored by onSamples.
                presenter().loadSamples(10, pageNum, pageSize);
            }
        });
        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the button at once instead of waiting for the scroll to go idle.
                scrollTopButton.setVisibility(View.GONE);
                gridView.smoothScrollToPosition(0);
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Evaluated only when scrolling goes idle. Past StoragePaths.scrollThreshold the
                // back-to-top button appears.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (getScrollOffset() > StoragePaths.scrollThreshold) {
                        if (scrollTopButton != null) {
                            scrollTopButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (scrollTopButton != null) {
                            scrollTopButton.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
                totalItemCount) {

            }
        });
    }

    /**
     * When the fragment becomes visible, the activity's buttons are bound to it and the edit
     * button shows only if items exist. When it is hidden, edit mode is left, so no selection
     * stays active on a tab the user cannot see.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && activity != null) {
            activity.bindClickListener(this);
            if (sampleList.size() == 0) {
                activity.editFavorite.setVisibility(View.GONE);
            } else {
                activity.editFavorite.setVisibility(View.VISIBLE);
            }
        } else if (activity != null) {
            onEditModeExited();
        }
    }

    /**
     * Toggles everything: with allSelected false and 5 items, selectedList gets all 5, the
     * activity receives (false, 5) and allSelected becomes true. With allSelected true the list is
     * emptied instead.
     */
    @Override
    public void onSelectAllClicked() {
        selectedList.clear();
        if (!allSelected) {
            selectedList.addAll(sampleList);
        }
        if (activity != null) {
            activity.updateSelectionState(allSelected, selectedList.size());
        }
        allSelected = !allSelected;
        if (adapter != null) {
            adapter.updateData(allSelected, selectedList, sampleList);
        }
    }

    @Override
    public void onDeleteClicked() {
        // An empty selection only shows a toast and sends no request.
        if (selectedList.size() < 1) {
            ViewUtils.showToast("请选择要删除的收藏");
        } else {
            // Deleting everything asks for confirmation first
            if (allSelected || selectedList.size() == sampleList.size()) {
                showDeleteDialog();
            } else {
                // A partial deletion goes straight to the presenter without the dialog.
                presenter().checkSampleCollected(getSelectedIds());
            }
        }
    }

    @Override
    protected SampleListPresenter createPresenter() {
        return new SampleListPresenter();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_from_favorite;
    }
}
