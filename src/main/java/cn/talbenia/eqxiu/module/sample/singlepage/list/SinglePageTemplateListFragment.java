/*
 * Shows a grid of single-page templates for one category and loads more pages when the user pulls
 * up. Every request passes the current pageIndex to SampleListPresenter.loadSamples, and results
 * come back through showSamples. That method appends them to sampleList, refreshes the
 * TemplateAdapter and advances pageIndex. A failed load leaves pageIndex unchanged, so a retry
 * asks for the same page. Tapping a template hands it to the hosting SingleTemplateActivity, and a
 * scroll-to-top button appears once the grid comes to rest far enough down.
 */
package cn.talbenia.eqxiu.module.sample.singlepage.list;

import app.sample.SampleListPresenter;
import app.sample.SampleListView;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.refresh.RefreshLayout;
import app.res5.LayoutIds;
import app.res5.ViewIds;
import app.template2.TemplateAdapter;
import app.util.Logger;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.module.sample.singlepage.SingleTemplateActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import storage.StoragePaths;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SinglePageTemplateListFragment extends BaseFragment<SampleListPresenter> implements
        SampleListView, OnLoadMoreListener {
    private static final String TAG = SinglePageTemplateListFragment.class.getSimpleName();

    SmartRefreshLayout refreshLayout;
    GridView gridView;
    LoadingView loadingView;
    ImageView scrollTopButton;

    private Context context;
    /**
     * The next page to request, starting at 1; only showSamples increases it.
     */
    public int pageIndex = 1;
    public String orderBy = "0a";
    private int sourceType = 1;
    private TemplateAdapter adapter;
    /**
     * The adapter holds this same list, so appending here and calling notifyDataSetChanged updates
     * the grid.
     */
    private List<SampleBean> sampleList = new ArrayList<>();

    private long categoryId;
    private int pageSize = 30;

    /**
     * Sets categoryId right after construction, before initData makes the first request with it.
     */
    public static SinglePageTemplateListFragment newInstance(Context context, long categoryType) {
        SinglePageTemplateListFragment fragment = new SinglePageTemplateListFragment();
        fragment.setContext(context);
        fragment.setCategoryId(categoryType);
        return fragment;
    }

    /**
     * The position indexes sampleList directly because the adapter is built on that list; the host
     * must be a SingleTemplateActivity, or the cast throws.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SampleBean sample = sampleList.get(position);
        ((SingleTemplateActivity) activity).finishWithSample(sample);
    }

    private void onScrollTopClick(View view) {
        scrollTopButton.setVisibility(View.GONE);
        gridView.smoothScrollToPosition(0);
    }

    /**
     * Estimates the scroll offset from the first visible child: position 6, child height 300px and
     * top -120px give 120 + 6 * 300 = 1920. Returns 0 while no child is laid out.
     */
    public int getScrollY() {
        View firstVisibleItem = gridView.getChildAt(0);
        if (firstVisibleItem == null) {
            return 0;
        }
        int firstVisiblePosition = gridView.getFirstVisiblePosition();
        return -firstVisibleItem.getTop() + firstVisiblePosition * firstVisibleItem.getHeight();
    }

    @Override
    public void loadSamplesFailed() {
        // pageIndex only advances after a success, so a value of 1 means nothing has been shown
        // yet and the full-screen failure state is used; later pages only end the load-more.
        if (pageIndex == 1) {
            loadingView.setLoadFail();
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);
        refreshLayout = root.findViewById(ViewIds.refresh_view);
        gridView = root.findViewById(ViewIds.template_grid_sample);
        loadingView = root.findViewById(ViewIds.lv);
        scrollTopButton = root.findViewById(ViewIds.iv_scroll_top);
    }

    @Override
    public void showSamples(List<SampleBean> list, int pageIndex, boolean hasMore) {
        try {
            // The argument, not the field, decides whether this result is a first page that
            // replaces the list.
            if (pageIndex == 1) {
                sampleList.clear();
                refreshLayout.finishRefresh();
            }
            if (null != list) {
                sampleList.addAll(list);
            }
            // The adapter is created with the first result and reused after that.
            if (adapter == null) {
                adapter = new TemplateAdapter(getContext(), sampleList);
                gridView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            if (pageIndex == 1) {
                gridView.smoothScrollToPosition(0);
                loadingView.setLoadFinish();
            }
            // This check comes after setLoadFinish, so an empty first page ends in the empty
            // state.
            if (sampleList.isEmpty()) {
                loadingView.setLoadEmpty();
            }
            if (hasMore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            // The increment comes last, so an exception above skips it and the same page is
            // requested again.
            this.pageIndex++;
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    protected void initData() {
        loadingView.setLoading();
        loadData();
    }

    @Override
    protected void setListener() {
        // Clears any earlier no-more-data state so load-more can fire again.
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnLoadMoreListener(this);
        gridView.setOnItemClickListener(SinglePageTemplateListFragment.this::onItemClick);
        scrollTopButton.setOnClickListener(SinglePageTemplateListFragment.this::onScrollTopClick);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 停止滚动后，超过阈值才显示回到顶部按钮
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (getScrollY() > StoragePaths.scrollThreshold) {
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
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
        // Retrying from the failure view requests the current pageIndex again, which is still the
        // page that failed.
        loadingView.setReloadListener(SinglePageTemplateListFragment.this::reloadData);
    }

    private void reloadData() {
        loadData();
    }

    @Override
    protected SampleListPresenter createPresenter() {
        return new SampleListPresenter();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Sends the same request as loadData; after a success, pageIndex already points at the
        // next page.
        refreshData();
    }

    @Override
    protected int getRootView() {
        return LayoutIds.fragment_single_page_template_list;
    }

    public void loadData() {
        presenter().loadSamples(categoryId, sourceType, pageIndex, pageSize, orderBy);
    }

    public void refreshData() {
        presenter().loadSamples(categoryId, sourceType, pageIndex, pageSize, orderBy);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

}
