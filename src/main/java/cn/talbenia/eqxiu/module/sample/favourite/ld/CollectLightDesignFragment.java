/*
 * Shows a two-column staggered list of saved items with pull-to-refresh and load-more paging, and
 * lets the user select some or all of them in an edit mode and remove them. initData wires the
 * layout manager and adapter over sampleList and issues the first presenter().loadLdSamples
 * request, whose pages return in onLdSamples and are merged into sampleList. The hosting
 * FavoriteActivity drives edit mode, select-all and delete through the ClickFavoriteButtonListener
 * callbacks once setUserVisibleHint has bound this fragment, and selection counts are reported
 * back via updateSelectionState. Removal sends product ids to presenter().checkSampleCollected,
 * with the result in onCollectChecked, and a FavoriteChangeEvent of type 1 reloads from page 1. A
 * preview receives a filtered copy of the list through AppStateStore.
 */
package cn.talbenia.eqxiu.module.sample.favourite.ld;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.VideoSample;
import cn.talbenia.eqxiu.lib.common.operationdialog.ModeEnum;
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum;
import cn.talbenia.eqxiu.module.sample.favourite.FavoriteActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import app.refresh.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import storage.StoragePaths;

import dialog.PermissionDialogListener;

import app.sample3.SampleListPresenter;
import app.sample3.SampleListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import res.AnimIds;
import app.res5.LayoutIds;
import app.res5.ViewIds;

import app.router.RouterUtils;

import state.FavoriteChangeEvent;
import state.TabSwitchEvent;

import app.config2.AppStateStore;

import app.util.ViewUtils;

public class CollectLightDesignFragment extends BaseFragment<SampleListPresenter> implements SampleListView,
        View.OnClickListener, FavoriteActivity.ClickFavoriteButtonListener {
    View previewSamples;
    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    ImageView scrollTopView;

    View noFavoriteTip;

    /**
     * Static, so it is shared by every instance of this class; each newInstance call overwrites
     * it, and onLdSamples reads it to decide whether to touch the edit button.
     */
    private static int tabIndex;

    /**
     * Items picked in edit mode; contains and remove match entries with equals, so a second tap
     * unselects an item.
     */
    private ArrayList<NormeTo> selectedList = new ArrayList<>();
    private ArrayList<NormeTo> sampleList = new ArrayList<>();
    private boolean allSelected;
    private boolean editMode;

    private LightDesignCollectAdapter adapter;
    /**
     * A value of 1 makes the next onLdSamples replace the list instead of appending; refresh and
     * favourite events reset it, and onLdSamples overwrites it after each page.
     */
    private int pageIndex = 1;
    private int pageSize = 30;
    /**
     * Set only through newInstance, so it stays null if the fragment is created any other way.
     */
    private FavoriteActivity activity;

    private OperationDialogFragment dialog;

    private void showNoFavoriteTip() {
        editMode = false;
        allSelected = false;
        noFavoriteTip.setVisibility(View.VISIBLE);
    }

    /**
     * A null status counts as previewable.
     */
    private void openPreview(ArrayList<NormeTo> lightDesSamples, int position) {
        NormeTo sample = lightDesSamples.get(position);
        if (sample.getStatus() != null && sample.getStatus() == 3) {
            // samples with status 3 are not opened
            return;
        }
        // preview only the samples that are not in status 3
        ArrayList<NormeTo> newList = new ArrayList<>(lightDesSamples);
        Iterator<NormeTo> iterator = newList.iterator();
        while (iterator.hasNext()) {
            NormeTo ll = iterator.next();
            if (ll.getStatus() != null && ll.getStatus() == 3) {
                iterator.remove();
            }
        }
        // Remaps the tapped index onto the filtered copy; for [A, B, C] where B has status 3,
        // tapping C at position 2 gives newList [A, C] and position 1.
        for (int i = 0; i < newList.size(); i++) {
            if (sample.equals(newList.get(i))) {
                position = i;
                break;
            }
        }
        // The list travels through the shared AppStateStore while only the index goes into the
        // route extras, so the preview reads the list stored here.
        AppStateStore.instance.setLdSamples(newList);
        RouterUtils.buildPostcard("/sample/ld/preview")
                .withInt("ld_index", position)
                .navigation();
    }

    /**
     * Joins the product ids of the selected items with commas and no trailing comma, for example
     * 5, 8, 9 give "5,8,9"; an empty selection gives "".
     */
    private String getSelectedIds() {
        String ids = "";
        for (int i = 0; i < selectedList.size(); i++) {
            if (i == selectedList.size() - 1) {
                ids += selectedList.get(i).getProductId();
                break;
            }
            ids += selectedList.get(i).getProductId() + ",";
        }
        return ids;
    }

    /**
     * Stores position in the static tabIndex and keeps the activity reference for the callbacks
     * and the edit button.
     */
    public static CollectLightDesignFragment newInstance(FavoriteActivity activity, int position) {
        tabIndex = position;
        CollectLightDesignFragment fragment = new CollectLightDesignFragment();
        fragment.activity = activity;
        return fragment;
    }


    @Override
    protected int getRootView() {
        return LayoutIds.fragment_lightdesign_favorite;
    }


    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        recyclerView = view.findViewById(ViewIds.collet_light_design_recyclerview);
        refreshLayout = view.findViewById(ViewIds.ptr);
        scrollTopView = view.findViewById(ViewIds.iv_scroll_top);
        noFavoriteTip = view.findViewById(ViewIds.no_favorite_tip);
        previewSamples = view.findViewById(ViewIds.preview_samples);
    }

    @Override
    protected void setListener() {
        previewSamples.setOnClickListener(this);
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onLdSamples clear sampleList before adding the fresh first
                // page.
                pageIndex = 1;
                presenter().loadLdSamples(7, pageIndex, pageSize);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests with whatever pageIndex the last onLdSamples left.
                presenter().loadLdSamples(7, pageIndex, pageSize);
            }
        });
        scrollTopView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                scrollTopView.setVisibility(View.GONE);
                recyclerView.smoothScrollToPosition(0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The scroll-to-top button is only shown or hidden once scrolling settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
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
        });
    }

    @Override
    protected void initData() {
        // Registration here is balanced by the unregister in onDestroy; without it
        // onFavoriteChange would never be called.
        EventBus.getDefault().register(this);
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // getScrollOffset casts the layout manager to StaggeredGridLayoutManager, so it depends on
        // the manager set here.
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, ViewUtils.dpToPx(6)));
        // The adapter wraps sampleList itself and exists before the first response, so onLdSamples
        // normally takes its update branch.
        adapter = new LightDesignCollectAdapter(activity, LayoutIds.rv_item_sample, sampleList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Outside edit mode a tap opens the preview; inside it the tap toggles the item
                // and re-derives allSelected from the counts.
                if (!editMode) {
                    openPreview(sampleList, position);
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
                        adapter.updateCollectData(allSelected, selectedList, sampleList);
                    }
                }
            }
        });
        // The first request is sent only after the adapter and click listener are in place.
        presenter().loadLdSamples(7, pageIndex, pageSize);
    }

    @Override
    protected SampleListPresenter createPresenter() {
        return new SampleListPresenter();
    }

    @Override
    public void onSamples(LinkedList<SampleBean> sampleBeans, int totalCount, boolean hasNextPage) {

    }

    @Override
    public void onVideoSamples(LinkedList<VideoSample> videoSamples, int totalCount, boolean hasNextPage) {

    }


    @Override
    public void onLdSamples(LinkedList<NormeTo> ldsamples, int totalCount, boolean hasNextPage) {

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
        if (ldsamples != null) {
            noFavoriteTip.setVisibility(View.GONE);
            sampleList.addAll(ldsamples);
        } else if (sampleList.isEmpty()) {
            showNoFavoriteTip();
        }

        if (adapter == null) {
            adapter = new LightDesignCollectAdapter(activity, LayoutIds.rv_item_sample,
                    sampleList);
            recyclerView.setAdapter(adapter);
        } else {
            // Pushes the merged list and current selection to the adapter and then forces a full
            // rebind.
            adapter.updateCollectData(allSelected, selectedList, sampleList);
            adapter.notifyDataSetChanged();
        }
        // Here the edit button follows the list size, and only for the tab at index 1.
        if (activity != null) {
            if (tabIndex == 1) {
                if (sampleList.isEmpty()) {
                    activity.editFavorite.setVisibility(View.GONE);
                } else {
                    activity.editFavorite.setVisibility(View.VISIBLE);
                }
            }
        }
        // Under select-all, items on a newly appended page are added to the selection, so the
        // count still matches sampleList.
        if (allSelected) {
            selectedList.clear();
            selectedList.addAll(sampleList);
            adapter.updateCollectData(allSelected, selectedList, sampleList);
        }
        if (!hasNextPage && ldsamples != null && !ldsamples.isEmpty()) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMore(0x1F4, true, true);
        }
        // The next load-more sends the totalCount reported with this page as its page index.
        pageIndex = totalCount;
    }


    /**
     * Estimates the scrolled distance as the first span's first visible position times the first
     * child's height, minus that child's top; for example position 6, height 300 and top -40 give
     * 40 + 1800 = 1840. With no children it returns 0.
     */
    public int getScrollOffset() {
        View c = recyclerView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int[] firstVisiblePosition = new int[3];
        StaggeredGridLayoutManager s = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // The manager fills one entry per span into the array, and only the first entry is used
        // below.
        firstVisiblePosition = s.findFirstVisibleItemPositions(firstVisiblePosition);
        int top = c.getTop();
        return -top + firstVisiblePosition[0] * c.getHeight();
    }


    @Override
    public void onClick(View v) {
        // Opens the main route with a slide transition and posts TabSwitchEvent(0) for subscribers
        // to switch tab; activity must be set here.
        if (v.getId() == ViewIds.preview_samples) {
            RouterUtils.buildPostcard("/main/main").navigation();
            activity.overridePendingTransition(AnimIds.base_slide_in_from_right, AnimIds.base_slide_out_to_left);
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
        // Only type 1 concerns this list; CollectH5Fragment reloads on type 0.
        if (favoriteChangeEvent.getType() == 1) {
            pageIndex = 1;
            presenter().loadLdSamples(7, pageIndex, pageSize);
        }
    }

    @Override
    public void onEditModeEntered() {
        // Has no effect while adapter is null; because initData creates it, edit mode can start
        // even before the first page arrives.
        if (adapter != null) {
            editMode = true;
            adapter.setSelectMode(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEditModeExited() {
        // Clears the selection and pushes it to the adapter before switching select mode off, so
        // no checked state remains.
        if (adapter != null) {
            allSelected = false;
            editMode = false;
            selectedList.clear();
            adapter.updateCollectData(allSelected, selectedList, sampleList);
            adapter.setSelectMode(false);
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
            adapter.updateCollectData(allSelected, selectedList, sampleList);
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
                    adapter.setSelectMode(false);
                }
            }
            if (adapter != null) {
                adapter.updateCollectData(allSelected, selectedList, sampleList);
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
        // Built once and reused; on confirm it reads getSelectedIds at that moment, so the product
        // ids reflect the selection when the user confirms.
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
        // Requires activity to be set.
        dialog.showDialog(activity.getSupportFragmentManager());
    }
}
