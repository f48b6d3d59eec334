/*
 * Shows the user's favourites in a paged grid, loading pages through the presenter and receiving
 * them in onSamples, which either replaces or appends to samples. The host activity drives edit
 * mode through the listener callbacks, and those callbacks share the samples, selectedSamples,
 * allSelected and editMode state with the item click handler. Deleting goes through
 * checkSampleCollected and comes back in onCollectChecked, which drops the selected items locally.
 * The fragment registers on EventBus in initData and unregisters in onDestroy, so a reload request
 * can arrive at any time between the two.
 */
package cn.talbenia.eqxiu.module.sample.favourite.form;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import res.AnimIds;
import app.res5.LayoutIds;
import app.res5.ViewIds;
import app.router.RouterUtils;
import app.sample3.SampleAdapter;
import app.sample3.SampleListPresenter;
import app.sample3.SampleListView;
import app.util.ViewUtils;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.VideoSample;
import cn.talbenia.eqxiu.lib.common.operationdialog.ModeEnum;
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum;
import cn.talbenia.eqxiu.module.sample.favourite.FavoriteActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import storage.StoragePaths;

import app.refresh.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dialog.PermissionDialogListener;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;

import state.FavoriteChangeEvent;
import state.TabSwitchEvent;

public class CollectFormFragment extends BaseFragment<SampleListPresenter> implements SampleListView, View.OnClickListener,
        FavoriteActivity.ClickFavoriteButtonListener {

    /**
     * Static, so the index from the most recent newInstance call applies to every instance.
     */
    private static int fragmentIndex;
    SmartRefreshLayout refreshLayout;
    ImageView scrollTopButton;
    GridView gridView;
    View noFavoriteTip;

    /**
     * Page 1 means a refresh, so onSamples clears the list. After each load it holds the offset
     * the presenter reported, which the next load-more request sends.
     */
    private int pageNum = 1;
    private int pageSize = 30;
    private SampleAdapter adapter;
    private boolean editMode;
    private boolean allSelected;
    /**
     * Membership is tested with contains and remove, so selection relies on SampleBean equality,
     * and removeAll uses the same test.
     */
    private LinkedList<SampleBean> selectedSamples = new LinkedList<>();
    private LinkedList<SampleBean> samples = new LinkedList<>();

    /**
     * Besides showing the tip, this drops edit and select-all state, because an empty list has
     * nothing to select.
     */
    private void showNoFavoriteTip() {
        editMode = false;
        allSelected = false;
        noFavoriteTip.setVisibility(View.VISIBLE);
    }

    View previewSamples;

    /**
     * A null bean is ignored. Otherwise the preview route receives the bean and a fixed
     * fragment_index of 3.
     */
    private void openPreview(SampleBean b) {
        if (b == null) {
            return;
        }
        RouterUtils.buildPostcard("/sample/sample/preview")
                .withSerializable("sample_bean", b)
                .withInt("fragment_index", 3)
                .navigation();
    }

    /**
     * Joins the selected ids with commas and no trailing comma: ids 7, 9 and 12 give "7,9,12". An
     * empty selection gives "".
     */
    private String getSelectedIds() {
        String idList = "";
        for (int arrayListIndex = 0; arrayListIndex < selectedSamples.size(); arrayListIndex++) {
            if (arrayListIndex == selectedSamples.size() - 1) {
                idList += selectedSamples.get(arrayListIndex).getId();
                return idList;
            }
            idList += selectedSamples.get(arrayListIndex).getId() + ",";
        }
        return idList;
    }

    private FavoriteActivity activity4;

    /**
     * The index goes into the static field, so it is shared by all instances. A fragment built any
     * other way has a null activity4, which the later null checks tolerate.
     */
    public static CollectFormFragment newInstance(FavoriteActivity ac, int mIndex) {
        fragmentIndex = mIndex;
        CollectFormFragment fm = new CollectFormFragment();
        fm.activity4 = ac;
        return fm;
    }

    /**
     * Does nothing until the first page has created the adapter. Otherwise it clears the selection
     * and turns the grid's check mode off.
     */
    @Override
    public void onEditModeExited() {
        if (adapter != null) {
            allSelected = false;
            editMode = false;
            selectedSamples.clear();
            adapter.updateData(allSelected, selectedSamples, samples);
            adapter.setCheckMode(false);
            adapter.notifyDataSetChanged();
        }
    }

    private OperationDialogFragment deleteDialog;

    /**
     * The dialog is built once and reused. getSelectedIds runs when the user confirms, so the ids
     * sent reflect the selection at that moment, and activity4 must be non-null to show it.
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
                    })
                    .setMode(ModeEnum.DEFAULT)
                    .configureDefault(VisibleEnum.VISIBLE, VisibleEnum.GONE, "取消", "确定", null, "提示", "确定删除当前选中的收藏？").build();
        }
        deleteDialog.showDialog(activity4.getSupportFragmentManager());
    }

    /**
     * Receives the delete result. On success the selected items leave the list and the activity's
     * count resets to 0; on failure only a "delete failed" toast is shown and the selection is
     * kept.
     */
    @Override
    public void onCollectChecked(boolean checked) {
        if (checked) {
            if (activity4 != null) {
                activity4.updateSelectionState(true, 0);
            }
            // This must run before clear, or nothing would be removed.
            samples.removeAll(selectedSamples);
            selectedSamples.clear();
            // Emptying the list hides the activity's menu and edit button and leaves check mode,
            // since nothing remains to edit.
            if (samples.size() <= 0) {
                showNoFavoriteTip();
                if (activity4 != null) {
                    activity4.favoriteMenu.setVisibility(View.GONE);
                    activity4.editFavorite.setVisibility(View.GONE);
                }
                allSelected = false;
                if (adapter != null) {
                    adapter.setCheckMode(false);
                }
            }
            if (adapter != null) {
                adapter.updateData(allSelected, selectedSamples, samples);
            }
        } else {
            ViewUtils.showToast("删除失败");
        }
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        gridView = (GridView) rootView.findViewById(ViewIds.gridview);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(ViewIds.ptr);
        scrollTopButton = (ImageView) rootView.findViewById(ViewIds.iv_scroll_top);
        noFavoriteTip = rootView.findViewById(ViewIds.no_favorite_tip);
        previewSamples = rootView.findViewById(ViewIds.preview_samples);
    }

    /**
     * A pageNum of 1 finishes the refresh and replaces the list; any other value finishes a
     * load-more and appends. A null list keeps the current items, and the empty tip appears only
     * if nothing is left.
     */
    @Override
    public void onSamples(LinkedList<SampleBean> list, int offset, boolean isEnd) {
        if (pageNum == 1) {
            refreshLayout.finishRefresh(true);
            samples.clear();
        } else {
            refreshLayout.finishLoadMore(true);
        }
        if (list != null) {
            samples.addAll(list);
            noFavoriteTip.setVisibility(View.GONE);
        } else if (samples.isEmpty()) {
            showNoFavoriteTip();
        }
        if (adapter == null) {
            adapter = new SampleAdapter(getActivity(), list, null, allSelected, 2);
            gridView.setAdapter(adapter);
        } else {
            adapter.updateData(allSelected, selectedSamples, samples);
        }
        // The activity's edit button is toggled from here only when the shared static index is 3.
        if (activity4 != null && fragmentIndex == 3) {
            if (samples.isEmpty()) {
                activity4.editFavorite.setVisibility(View.GONE);
            } else {
                activity4.editFavorite.setVisibility(View.VISIBLE);
            }
        }
        // Select-all extends to newly loaded items: with 30 selected, a second page of 30 makes
        // selectedSamples hold all 60. The adapter is non-null here because it was created above.
        if (allSelected) {
            selectedSamples.clear();
            selectedSamples.addAll(samples);
            adapter.updateData(allSelected, selectedSamples, samples);
        }
        // In SmartRefreshLayout this overload finishes after a 500 ms delay and marks no more
        // data, which stops further load-more triggers until setNoMoreData is reset.
        if (isEnd || list == null || list.isEmpty()) {
            refreshLayout.finishLoadMore(500, true, true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
        pageNum = offset;
    }

    /**
     * Video and other sample types are not shown here, so these callbacks do nothing.
     */
    @Override
    public void onVideoSamples(LinkedList<VideoSample> list, int offset, boolean isEnd) {

    }

    @Override
    public void onLdSamples(LinkedList<NormeTo> list, int offset, boolean isEnd) {

    }

    /**
     * Ignored before the first page arrives. editMode switches item clicks from preview to
     * selection.
     */
    @Override
    public void onEditModeEntered() {
        if (adapter != null) {
            adapter.setCheckMode(true);
            editMode = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // The first request uses the same fixed first argument as every other load call here, with
        // pageNum still at 1.
        presenter().loadSamples(11, pageNum, pageSize);
    }


    @Override
    protected int getRootView() {
        return LayoutIds.fragment_from_favorite;
    }

    @Override
    protected SampleListPresenter createPresenter() {
        return new SampleListPresenter();
    }

    /**
     * Estimates the scroll distance as firstVisiblePosition times the first child's height minus
     * that child's top: position 4, height 200 and top -50 give 850. An empty grid gives 0.
     */
    public int getScrollOffset() {
        View c = gridView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = gridView.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    @Override
    public void onClick(View view) {
        // Jumps to the main route with a slide animation and posts a tab switch to index 0.
        if (view.getId() == ViewIds.preview_samples) {
            RouterUtils.buildPostcard("/main/main").navigation();
            requireActivity().overridePendingTransition(AnimIds.base_slide_in_from_right, AnimIds.base_slide_out_to_left);
            EventBus.getDefault().post(new TabSwitchEvent(0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onFavoriteChange(FavoriteChangeEvent favoriteChangeEvent) {
        // Only type 3 events reload, and they restart from page 1 so the list is replaced rather
        // than appended.
        if (favoriteChangeEvent.getType() == 3) {
            pageNum = 1;
            presenter().loadSamples(11, pageNum, pageSize);
        }
    }

    @Override
    protected void setListener() {
        previewSamples.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside edit mode, items with status 3 do not open; the others open in preview.
                if (!editMode) {
                    if (samples.get(position).getStatus() == 3) {
                        return;
                    }
                    openPreview(samples.get(position));
                    return;
                }
                if (selectedSamples.contains(samples.get(position))) {
                    selectedSamples.remove(samples.get(position));
                } else {
                    selectedSamples.add(samples.get(position));
                }
                if (activity4 != null) {
                    // The activity is told the selection count plus a flag that is false when
                    // every item is selected and true otherwise, and allSelected is kept in step
                    // with it.
                    if (samples.size() == selectedSamples.size()) {
                        activity4.updateSelectionState(false, selectedSamples.size());
                        allSelected = true;
                    } else {
                        allSelected = false;
                        activity4.updateSelectionState(true, selectedSamples.size());
                    }

                }

                if (adapter != null) {
                    adapter.updateData(allSelected, selectedSamples, samples);
                }
            }
        });
        // Clears any no-more-data state so load-more can fire again.
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSamples treat the result as a refresh.
                pageNum = 1;
                presenter().loadSamples(11, pageNum, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the offset stored by the last onSamples, not an incremented counter.
                presenter().loadSamples(11, pageNum, pageSize);
            }
        });

        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollTopButton.setVisibility(View.GONE);
                gridView.smoothScrollToPosition(0);
            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The visibility is updated only when scrolling stops, comparing the estimated
                // offset with the shared threshold.
                if (scrollState == SCROLL_STATE_IDLE) {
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
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When visible, this fragment becomes the activity's target for edit-bar clicks, and the
        // edit button shows only if there are items. When hidden, any edit mode is left so a
        // selection does not carry over.
        if (getUserVisibleHint() && activity4 != null) {
            activity4.bindClickListener(this);
            if (samples.size() == 0) {
                activity4.editFavorite.setVisibility(View.GONE);
            } else {
                activity4.editFavorite.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity4 != null) {
                onEditModeExited();
            }
        }

    }

    /**
     * Toggles select-all. The activity receives the old flag with the new count: from false with 5
     * items it gets (false, 5) and the flag becomes true, and from true it gets (true, 0) and the
     * flag becomes false.
     */
    @Override
    public void onSelectAllClicked() {
        selectedSamples.clear();
        if (!allSelected) {
            selectedSamples.addAll(samples);
        }
        if (activity4 != null) {
            activity4.updateSelectionState(allSelected, selectedSamples.size());
        }
        allSelected = !allSelected;
        if (adapter != null) {
            adapter.updateData(allSelected, selectedSamples, samples);
        }
    }

    @Override
    public void onDeleteClicked() {
        // An empty selection only shows a toast asking the user to choose favourites to delete.
        if (selectedSamples.size() < 1) {
            ViewUtils.showToast("请选择要删除的收藏");
            return;
        }
        // Deleting the whole list asks for confirmation first. A partial selection is deleted
        // immediately without a dialog.
        if (allSelected || selectedSamples.size() == samples.size()) {
            showDeleteDialog();
            return;
        }
        presenter().checkSampleCollected(getSelectedIds());
    }
}
