/*
 * Shows the user's favourited VideoSample items in a two-column staggered RecyclerView, with the
 * same refresh, load-more, back-to-top and multi-select delete flow as the grid-based favourites
 * fragment. initData builds the layout and adapter, binds item clicks and requests the first page
 * through loadVideoSamples. Responses arrive in onVideoSamples, and selection state goes to
 * VideoCollectAdapter through updateCollectData. FavoriteActivity drives edit mode through the
 * ClickFavoriteButtonListener callbacks. Deletion sends product ids to checkSampleCollected and is
 * resolved in onCollectChecked. A FavoriteChangeEvent of type 4 reloads from page 1.
 */
package cn.talbenia.eqxiu.module.sample.favourite.video;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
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

import app.config2.AppStateStore;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dialog.PermissionDialogListener;
import res.R;
import app.router.RouterUtils;
import app.sample3.SampleListPresenter;
import app.sample3.SampleListView;
import state.FavoriteChangeEvent;
import state.TabSwitchEvent;
import storage.StoragePaths;
import app.util.ViewUtils;

public class CollectVideoFragment extends BaseFragment<SampleListPresenter>
    implements SampleListView, View.OnClickListener, FavoriteActivity.ClickFavoriteButtonListener {

    /**
     * Static, so the latest newInstance call sets it for every instance of this class;
     * onVideoSamples only toggles the activity's edit button when it equals 4.
     */
    private static int favoriteType = 0;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ImageView scrollTopButton;
    View noFavoriteTip;
    View previewSamplesView;
    private VideoCollectAdapter adapter;
    /**
     * Decides whether a tap opens a preview or toggles selection.
     */
    private boolean editMode;
    /**
     * True while every loaded item is selected; new pages are added to the selection while it
     * holds.
     */
    private boolean allSelected;
    private OperationDialogFragment deleteDialog;
    private StaggeredGridLayoutManager layoutManager;
    private FavoriteActivity activity;
    /**
     * Reset to 1 before a refresh and otherwise replaced by the page number passed to
     * onVideoSamples; load-more sends it back unchanged.
     */
    private int pageNum = 1;
    private int pageSize = 30;

    /**
     * Holds the same VideoSample objects as sampleList, so contains and removeAll depend on
     * VideoSample equality.
     */
    private LinkedList<VideoSample> selectedList = new LinkedList<>();
    private LinkedList<VideoSample> sampleList = new LinkedList<>();


    /**
     * Resets the edit and select flags as well, because an empty list has nothing to select.
     */
    private void showEmptyTip() {
        editMode = false;
        allSelected = false;
        noFavoriteTip.setVisibility(View.VISIBLE);
    }


    /**
     * The sample is handed over through AppStateStore rather than as a route extra, so it must be
     * stored before navigation; a null sample is ignored.
     */
    private void openPreview(VideoSample videoSample) {
        if (videoSample == null) {
            return;
        }
        AppStateStore.INSTANCE.setCurrentVideoSample(videoSample);
        RouterUtils.buildPostcard("/sample/video/preview")
            .withLong("video_type", 201L)
            .navigation();
    }

    /**
     * Joins product ids, not plain ids, with commas and no trailing comma, e.g. "3,8,21".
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

    public static CollectVideoFragment newInstance(FavoriteActivity mActivity, int type) {
        favoriteType = type;
        CollectVideoFragment fragment = new CollectVideoFragment();
        fragment.activity = mActivity;
        return fragment;
    }

    /**
     * Built once and reused. The ids are read when the user confirms, and the stored activity must
     * be non-null to supply the fragment manager.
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


    @Override
    public void onVideoSamples(LinkedList<VideoSample> videoSamples, int pageNum, boolean lastPage) {
        // Reads the page number before it is overwritten at the end: a page-1 request replaces the
        // list, any other page is appended.
        if (this.pageNum == 1) {
            refreshLayout.finishRefresh(true);
            sampleList.clear();
        } else {
            refreshLayout.finishLoadMore(true);
        }
        if (videoSamples != null) {
            sampleList.addAll(videoSamples);
        }
        if (!sampleList.isEmpty()) {
            noFavoriteTip.setVisibility(View.GONE);
        } else {
            showEmptyTip();
        }

        // initData already creates the adapter over sampleList, so normally the update branch
        // runs, followed by a full notifyDataSetChanged.
        if (adapter == null) {
            adapter = new VideoCollectAdapter(sampleList, 2, false);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateCollectData(allSelected, selectedList, sampleList);
            adapter.notifyDataSetChanged();
        }
        if (activity != null && favoriteType == 4) {
            if (sampleList.isEmpty()) {
                activity.editFavorite.setVisibility(View.GONE);
            } else {
                activity.editFavorite.setVisibility(View.VISIBLE);
            }
        }
        // While all items are selected, newly appended items join the selection so the
        // all-selected state stays accurate.
        if (allSelected) {
            selectedList.clear();
            selectedList.addAll(sampleList);
            adapter.updateCollectData(allSelected, selectedList, sampleList);
        }

        // A page that is neither last nor empty leaves load-more open; otherwise load-more ends
        // after 500 ms and no more data is marked.
        if (!lastPage && videoSamples != null && !videoSamples.isEmpty()) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMore(500, true, true);
        }
        // Stored last so the refresh check above sees the previous value.
        this.pageNum = pageNum;
    }


    /**
     * Left empty: this fragment only consumes VideoSample pages.
     */
    @Override
    public void onSamples(LinkedList<SampleBean> sampleBeans, int currentPage, boolean lastPage) {

    }

    /**
     * Clears the selection and leaves select mode; it is skipped if no adapter exists.
     */
    @Override
    public void onEditModeExited() {
        if (adapter != null) {
            allSelected = false;
            editMode = false;
            selectedList.clear();
            adapter.updateCollectData(allSelected, selectedList, sampleList);
            adapter.setSelectMode(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * On success the activity's count resets to zero and the selected items are removed. If the
     * list empties, the activity's menu and edit button are hidden and select mode ends. On
     * failure a toast is shown and the selection is kept.
     */
    @Override
    public void onCollectChecked(boolean isSuccess) {
        if (isSuccess) {

            if (activity != null) {
                activity.updateSelectionState(true, 0);
            }
            // Must come before selectedList.clear(), or nothing would be removed.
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
    protected void bindViews(View contentView) {
        super.bindViews(contentView);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.collet_light_design_recyclerview);
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.ptr);
        scrollTopButton = (ImageView) contentView.findViewById(R.id.iv_scroll_top);
        noFavoriteTip = contentView.findViewById(R.id.no_favorite_tip);
        previewSamplesView = contentView.findViewById(R.id.preview_samples);
    }

    @Override
    public void onEditModeEntered() {
        if (adapter != null) {
            editMode = true;
            adapter.setSelectMode(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Two vertical spans with GAP_HANDLING_NONE, so the manager does not move items around to fill
     * gaps. Change animations are turned off, so refreshing selection state does not run change
     * animations on cells. The adapter is attached before the first request, so onVideoSamples
     * finds it already in place.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        recyclerView.setHasFixedSize(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
            .VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, ViewUtils.dpToPx(6)));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoCollectAdapter(sampleList, 2, false);
        recyclerView.setAdapter(adapter);
        // Clicks are caught by a BaseQuickAdapter touch listener; positions index straight into
        // sampleList.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                if (!editMode) {
                    // Outside edit mode, items with status 3 ignore taps.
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
                        // The activity receives the opposite of allSelected, matching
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
                        adapter.updateCollectData(allSelected, selectedList, sampleList);
                    }
                }
            }
        });
        // The first request asks for page 1 with 30 items.
        presenter().loadVideoSamples(15, pageNum, pageSize);
    }

    /**
     * Fills the array in place with one first-visible position per span and uses only the first
     * span's entry, e.g. position 6, child height 300 and top -100 give 100 + 1800 = 1900; with no
     * children the result is 0.
     */
    public int getScrollOffset() {
        View c = recyclerView.getChildAt(0);
        if (c == null) {
            return 0;
        } else {
            int[] firstVisiblePositions = new int[3];
            firstVisiblePositions = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager())
                .findFirstVisibleItemPositions(firstVisiblePositions);
            return -c.getTop() + firstVisiblePositions[0] * c.getHeight();
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the main route with a slide transition from the hosting activity and posts
        // TabSwitchEvent(0).
        if (v.getId() == R.id.preview_samples) {
            RouterUtils.buildPostcard("/main/main").navigation();
            if (getActivity() != null) {
                getActivity().overridePendingTransition(R.anim.base_slide_in_from_right, R.anim.base_slide_out_to_left);
            }
            EventBus.getDefault().post(new TabSwitchEvent(0));
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initData.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty: not used by this fragment.
     */
    @Override
    public void onLdSamples(LinkedList<NormeTo> list, int page, boolean lastPage) {

    }

    @Subscribe
    public void onFavoriteChange(FavoriteChangeEvent changeEvent) {
        // Only type 4 reloads. Resetting pageNum makes onVideoSamples clear the old list.
        if (changeEvent.getType() == 4) {
            this.pageNum = 1;
            presenter().loadVideoSamples(15, pageNum, pageSize);
        }
    }

    @Override
    protected void setListener() {
        previewSamplesView.setOnClickListener(this);
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter().loadVideoSamples(15, pageNum, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the page number last stored by onVideoSamples.
                presenter().loadVideoSamples(15, pageNum, pageSize);
            }
        });
        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the button immediately rather than waiting for the next idle check.
                scrollTopButton.setVisibility(View.GONE);
                recyclerView.smoothScrollToPosition(0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Evaluated only when scrolling goes idle; past StoragePaths.scrollThreshold the
                // back-to-top button appears.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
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

        });
    }

    /**
     * When the fragment becomes visible, the activity's buttons are bound to it and the edit
     * button shows only if items exist. When it is hidden, edit mode is left so no selection
     * lingers on an unseen tab.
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
     * Toggles everything: with allSelected false and 4 items, all 4 are selected, the activity
     * receives (false, 4) and allSelected becomes true; the reverse empties the selection.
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
            adapter.updateCollectData(allSelected, selectedList, sampleList);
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
                // A partial deletion is sent without confirmation.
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
        return R.layout.fragment_video_favorite;
    }
}
