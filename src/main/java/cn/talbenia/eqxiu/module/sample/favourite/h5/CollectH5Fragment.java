/*
 * Shows a grid of saved samples with pull-to-refresh and load-more paging, and lets the user
 * select some or all of them in an edit mode and remove them. Pages requested through
 * presenter().loadSamples come back in onSamples, which merges them into sampleList and hands
 * sampleList and selectedList to the adapter. The hosting FavoriteActivity drives edit mode,
 * select-all and delete through the ClickFavoriteButtonListener callbacks once setUserVisibleHint
 * has bound this fragment, and the fragment reports selection counts back via
 * updateSelectionState. Removal goes through presenter().checkSampleCollected, whose result
 * arrives in onCollectChecked, and a FavoriteChangeEvent of type 0 reloads from page 1.
 */
package cn.talbenia.eqxiu.module.sample.favourite.h5;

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

import storage.StoragePaths;

import dialog.PermissionDialogListener;

import sample.SampleCollectAdapter;
import app.sample3.SampleListPresenter;
import app.sample3.SampleListView;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import res.AnimIds;
import app.res5.LayoutIds;
import app.res5.ViewIds;

import app.router.RouterUtils;

import state.FavoriteChangeEvent;
import state.TabSwitchEvent;

import app.util.ViewUtils;

public class CollectH5Fragment extends BaseFragment<SampleListPresenter>
        implements SampleListView,
        View.OnClickListener, FavoriteActivity.ClickFavoriteButtonListener {

    View previewSamples;
    GridView gridView;

    SmartRefreshLayout refreshLayout;

    ImageView scrollTopView;

    View noFavoriteTip;

    /**
     * Static, so it is shared by every instance of this class; each newInstance call overwrites
     * it, and onSamples reads it to decide whether to touch the activity's edit button.
     */
    private static int tabIndex;

    /**
     * Items picked in edit mode; contains and remove match entries with equals, so a second tap on
     * the same item unselects it.
     */
    private LinkedList<SampleBean> selectedList = new LinkedList<>();
    private LinkedList<SampleBean> sampleList = new LinkedList<>();
    /**
     * True when every loaded item is selected; onSamples uses it to extend the selection to pages
     * appended later.
     */
    private boolean allSelected;
    private boolean editMode;

    private SampleCollectAdapter adapter;
    /**
     * A value of 1 makes the next onSamples replace the list instead of appending; refresh and
     * favourite events reset it, and onSamples overwrites it after each page.
     */
    private int pageIndex = 1;
    private int pageSize = 30;
    /**
     * Set only through newInstance, so it stays null if the fragment is created any other way,
     * which is why most uses are null-checked.
     */
    private FavoriteActivity activity;

    private OperationDialogFragment dialog;

    private void showNoFavoriteTip() {
        editMode = false;
        allSelected = false;
        noFavoriteTip.setVisibility(View.VISIBLE);
    }

    private void openPreview(SampleBean sampleBean) {
        if (sampleBean == null) {
            return;
        }
        RouterUtils.buildPostcard("/sample/sample/preview")
                .withSerializable("sample_bean", sampleBean)
                .withInt("fragment_index", 0)
                .navigation();
    }

    /**
     * Joins the ids of the selected items with commas and no trailing comma, for example ids 5, 8,
     * 9 give "5,8,9"; an empty selection gives "".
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
     * Stores position in the static tabIndex and keeps the activity reference for the callbacks
     * and the edit button.
     */
    public static CollectH5Fragment newInstance(FavoriteActivity activity, int position) {
        tabIndex = position;
        CollectH5Fragment fragment = new CollectH5Fragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    protected int getRootView() {
        return LayoutIds.fragment_h5_favorite;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        gridView = view.findViewById(ViewIds.gridview);
        refreshLayout = view.findViewById(ViewIds.ptr);
        scrollTopView = view.findViewById(ViewIds.iv_scroll_top);
        noFavoriteTip = view.findViewById(ViewIds.no_favorite_tip);
        previewSamples = view.findViewById(ViewIds.preview_samples);
    }

    @Override
    protected void setListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside edit mode a tap opens the preview; inside it the tap toggles the item
                // and re-derives allSelected from the counts.
                if (!editMode) {
                    if (sampleList.get(position).getStatus() == 3) {
                        // samples with status 3 are not opened
                        return;
                    }
                    openPreview(sampleList.get(position));
                } else {
                    if (selectedList.contains(sampleList.get(position))) {
                        selectedList.remove(sampleList.get(position));
                    } else {
                        selectedList.add(sampleList.get(position));
                    }
                    if (activity != null) {
                        if (sampleList.size() == selectedList.size()) {
                            // Passes false once all items are selected, the same value
                            // onSelectAllClicked passes when it selects everything, so both paths
                            // put the activity in the same state.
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
                // Resetting to 1 makes onSamples clear sampleList before adding the fresh first
                // page.
                pageIndex = 1;
                presenter().loadSamples(2, pageIndex, pageSize);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests with whatever pageIndex the last onSamples left.
                presenter().loadSamples(2, pageIndex, pageSize);
            }
        });
        previewSamples.setOnClickListener(this);

        scrollTopView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                scrollTopView.setVisibility(View.GONE);
                gridView.smoothScrollToPosition(0);
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The scroll-to-top button is only shown or hidden once scrolling settles.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (getScrollOffset() > StoragePaths.scrollThreshold) {
                        if (scrollTopView != null) {
                            scrollTopView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (scrollTopView != null) {
                            scrollTopView.setVisibility(View.GONE);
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
    protected void initData() {
        // Registration here is balanced by the unregister in onDestroy; without it
        // onFavoriteChange would never be called.
        EventBus.getDefault().register(this);
        showLoading();
        presenter().loadSamples(2, pageIndex, pageSize);
    }

    @Override
    protected SampleListPresenter createPresenter() {
        return new SampleListPresenter();
    }

    @Override
    public void onSamples(LinkedList<SampleBean> sampleBeans, int totalCount, boolean hasNextPage) {
        dismissLoading();
        // Page 1 ends a refresh and replaces the list, and any later page ends a load-more and is
        // appended.
        if (pageIndex == 1) {
            refreshLayout.finishRefresh(true);
            sampleList.clear();

        } else {
            refreshLayout.finishLoadMore(true);
        }
        // A null page leaves existing items in place, and the empty tip appears only when nothing
        // has been loaded at all.
        if (sampleBeans != null) {
            noFavoriteTip.setVisibility(View.GONE);
            sampleList.addAll(sampleBeans);

        } else if (sampleList.isEmpty()) {
            showNoFavoriteTip();
        }
        if (adapter == null) {
            // The first response creates the adapter; later responses push the merged sampleList
            // and the current selection into it.
            adapter = new SampleCollectAdapter(activity, sampleBeans, null, allSelected, 1);
            gridView.setAdapter(adapter);
        } else {
            adapter.updateData(allSelected, selectedList, sampleList);
        }

        // The activity's edit button follows the list size only while tabIndex is 0.
        if (activity != null && tabIndex == 0) {
            if (sampleList.size() == 0) {
                activity.editFavorite.setVisibility(View.GONE);
            } else {
                activity.editFavorite.setVisibility(View.VISIBLE);
            }
        }
        // Under select-all, items on a newly appended page are added to the selection, so the
        // count still matches sampleList.
        if (allSelected) {
            selectedList.clear();
            selectedList.addAll(sampleList);
            adapter.updateData(allSelected, selectedList, sampleList);
        }
        if (!hasNextPage && sampleBeans != null && !sampleBeans.isEmpty()) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMore(0x1F4, true, true);
        }
        // The next load-more sends the totalCount reported with this page as its page index.
        pageIndex = totalCount;
    }

    @Override
    public void onVideoSamples(LinkedList<VideoSample> videoSamples, int totalCount, boolean hasNextPage) {

    }

    @Override
    public void onLdSamples(LinkedList<NormeTo> ldSamples, int totalCoount, boolean hasNextPage) {

    }

    /**
     * Estimates the scrolled distance as the first visible position times the first child's
     * height, minus that child's top; for example position 4, height 200 and top -50 give 50 + 800
     * = 850. With no children it returns 0.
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
    public void onClick(View v) {
        // Opens the main route with a slide transition and posts TabSwitchEvent(0) for subscribers
        // to switch tab.
        if (v.getId() == ViewIds.preview_samples) {
            RouterUtils.buildPostcard("/main/main").navigation();
            if (activity != null) {
                activity.overridePendingTransition(AnimIds.base_slide_in_from_right, AnimIds.base_slide_out_to_left);
            }
            EventBus.getDefault().post(new TabSwitchEvent(0));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onFavoriteChange(FavoriteChangeEvent favoriteChangeEvent) {
        // Only type 0 concerns this list; CollectLightDesignFragment reloads on type 1.
        if (favoriteChangeEvent.getType() == 0) {
            pageIndex = 1;
            presenter().loadSamples(2, pageIndex, pageSize);
        }
    }

    @Override
    public void onEditModeEntered() {
        // Does nothing until the first page has created the adapter, so edit mode cannot start on
        // an empty screen.
        if (adapter != null) {
            adapter.setCheckMode(true);
            editMode = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEditModeExited() {
        // Clears the selection and pushes it to the adapter before switching check mode off, so no
        // checked state remains.
        if (adapter != null) {
            allSelected = false;
            editMode = false;
            selectedList.clear();
            adapter.updateData(allSelected, selectedList, sampleList);
            adapter.setCheckMode(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectAllClicked() {
        // Toggles select-all and reports the state from before the toggle; with 10 items and
        // allSelected false it selects 10, reports (false, 10) and sets allSelected true, and a
        // second call clears it, reports (true, 0) and sets it false.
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
        // An empty selection only shows a toast; selecting everything asks for confirmation first,
        // while a partial selection is sent to the presenter at once.
        if (selectedList.size() < 1) {
            ViewUtils.showToast("请选择要删除的收藏");
        } else {
            if (allSelected || selectedList.size() == sampleList.size()) {
                showDeleteDialog();
            } else {
                presenter().checkSampleCollected(getSelectedIds());
            }
        }
    }

    @Override
    public void onCollectChecked(boolean res) {
        // On success the selected items are dropped from the local list without reloading, and if
        // none remain the activity's menu and edit button are hidden and select-all is reset.
        if (res) {
            if (activity != null) {
                activity.updateSelectionState(true, 0);
            }
            sampleList.removeAll(selectedList);
            selectedList.clear();
            if (sampleList.size() <= 0) {
                showNoFavoriteTip();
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this tab becomes visible it binds itself as the activity's listener so the shared
        // edit buttons act on it, and when hidden it leaves edit mode and drops its selection.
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

    private void showDeleteDialog() {
        // Built once and reused; on confirm it reads getSelectedIds at that moment, so the ids
        // reflect the selection when the user confirms.
        if (dialog == null) {
            dialog = new OperationDialogFragment.OperationDialogBuilder()
                    .setListener(new PermissionDialogListener() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            presenter().checkSampleCollected(getSelectedIds());
                        }
                    })
                    .setMode(ModeEnum.DEFAULT)
                    .configureDefault(VisibleEnum.VISIBLE,
                            VisibleEnum.GONE,
                            "取消",
                            "确定",
                            null,
                            "提示",
                            "确定删除当前选中的收藏？")
                    .build();
        }
        // Requires activity to be set, unlike the null-checked uses elsewhere.
        dialog.showDialog(activity.getSupportFragmentManager());
    }

}
