/*
 * Shows one paged list of coupons for a status taken from the arguments; 0, 1 and 2 pick the
 * usable, used and stale empty-state text. initData reads the status, wires pull-to-refresh and
 * load-more, and requests page 1. showCoupons then replaces the list for a first page or appends
 * later pages. pageInfo holds the last page loaded, so clearing it restarts paging. A
 * CouponUsedEvent reloads for statuses 0 and 1.
 */
package cn.talbenia.eqxiu.module.my.couponbenefit.coupon.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.coupon.CouponListAdapter;
import app.coupon.CouponPresenter;
import app.coupon.CouponView;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.ResponseBean;
import cn.talbenia.eqxiu.lib.common.pay.domain.CouponBean;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import app.refresh.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;

import state.CouponUsedEvent;

public class CouponListFragment extends BaseFragment<CouponPresenter> implements CouponView {
  public static final String TAG = CouponListFragment.class.getSimpleName();
  private CouponListAdapter adapter;
  private int status;

  ListView listView;
  SmartRefreshLayout refreshLayout;
  View emptyView;
  TextView labelView;

  private OnCouponSelectedListener listener;
  /**
   * Passed to the adapter in initData; onRefresh clears it, and showCoupons appends each page's
   * items to it.
   */
  private List<CouponBean> coupons = new ArrayList<>();
  /**
   * Last page returned; null means the next load asks for page 1.
   */
  private PageInfoBean pageInfo;
  private Activity activity2;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity2 = activity;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCouponUsed(CouponUsedEvent event) {
    // Only statuses 0 and 1 reload; clearing pageInfo restarts from page 1.
    if (status == 0 || status == 1) {
      pageInfo = null;
      loadData();
    }
  }

  private void onItemClick(AdapterView<?> adapterView, View view, int position,
      long l) {
    CouponBean coupon = adapter.getItem(position);
    if (listener != null) {
      listener.onCouponSelected(coupon);
    }
  }

  private void onRefresh(RefreshLayout refresh) {
    // Clearing both restarts paging and drops accumulated coupons before page 1 is requested.
    pageInfo = null;
    coupons.clear();
    loadData();
  }

  private int pageNo = 1;
  private boolean firstLoad = true;

  private void loadData() {
    if (firstLoad) {
      firstLoad = false;
    }
    // hideLoading only hides the empty view while the request runs.
    hideLoading();
    // The next page follows the last one loaded: after page 3, this asks for page 4.
    int pageNo = pageInfo != null ? (pageInfo.getPageNo() + 1) : 1;
    presenter(this).loadCoupons(status, pageNo);
  }

  private void onLoadMore(RefreshLayout refresh) {
    loadData();
  }

  @Override
  public void onCouponsLoadFailed() {
    dismissLoading();
    showErrorView();
    // Both finish calls pass false, so whichever gesture started the load stops as failed.
    refreshLayout.finishRefresh(false);
    refreshLayout.finishLoadMore(false);
    if (pageInfo != null) {
      pageInfo.getPageNo().intValue();
    }
  }

  @Override
  public void showCoupons(ResponseBean<CouponBean> response, List<String> giftCouponIds,
      boolean isPullRefresh) {
    // A pull refresh finishes the footer after 500 ms and marks no more data; otherwise load-more
    // is re-enabled.
    if (isPullRefresh) {
      refreshLayout.finishLoadMore(500, true, true);
    } else {
      refreshLayout.setEnableLoadMore(true);
    }

    if (giftCouponIds != null) {
      adapter.setGiftCouponIds(giftCouponIds);
    }

    // Saved before filtering so the next loadData asks for the page after this one.
    pageInfo = response.getMap();
    dismissLoading();
    if (response.hasItems()) {
      coupons.addAll(response.getList());
    }

    // filterCoupons is a public hook that returns its input here; a null result becomes an empty
    // list.
    List<CouponBean> list = filterCoupons(response.getList());

    if (list == null) {
      list = new ArrayList<>();
    }

    for (CouponBean coupon : list) {
      coupon.setStatus(status);
    }

    // A first page replaces the adapter's items and ends refresh; later pages append and end
    // load-more.
    if (pageInfo.isFirstPage()) {
      adapter.setItems(list);
      adapter.notifyDataSetChanged();
      refreshLayout.finishRefresh();
    } else {
      adapter.addItems(list);
      refreshLayout.finishLoadMore();
    }

    // The empty state follows the adapter's total count, not this page's, so an empty later page
    // keeps earlier items visible.
    if (adapter.getItemCount() > 0) {
      hideEmptyView();
    } else {
      showEmptyView();
    }

    if (pageInfo != null) {
      pageNo = pageInfo.getPageNo() + 1;
    }
  }

  public List<CouponBean> filterCoupons(List<CouponBean> coupons) {
    return coupons;
  }

  public void hideEmptyView() {
    emptyView.setVisibility(View.GONE);
  }

  public void showErrorView() {
    emptyView.setVisibility(View.VISIBLE);
  }

  public void hideLoading() {
    emptyView.setVisibility(View.GONE);
  }

  public void showEmptyView() {
    emptyView.setVisibility(View.VISIBLE);

    if (status == 0) {
      labelView.setText(getString(StringIds.empty_coupon_usable_tip));
    } else if (status == 1) {
      labelView.setText(getString(StringIds.empty_coupon_used_tip));
    } else if (status == 2) {
      labelView.setText(getString(StringIds.empty_coupon_stale_tip));
    }
  }

  @Override
  protected int getRootView() {
    return LayoutIds.fragment_coupon_list;
  }

  @Override
  protected void initData() {
    // Status defaults to 0 when the arguments lack it; the arguments themselves must be non-null,
    // which newInstance ensures.
    status = getArguments().getInt("status", 0);
    refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
    refreshLayout.setOnLoadMoreListener(refresh -> onLoadMore(refresh));
    // The adapter must exist before loadData, since showCoupons writes to it.
    adapter = new CouponListAdapter(activity2, coupons);
    listView.setAdapter(adapter);
    pageInfo = null;
    loadData();

    if (refreshLayout.getRefreshFooter() instanceof ClassicsFooter) {
      ((ClassicsFooter) refreshLayout.getRefreshFooter())
          .setBackgroundColor(Color.parseColor("#fff5f6f9"));
    }
  }

  @Override
  protected void setListener() {
    listView.setOnItemClickListener((adapterView, view, i, l) -> onItemClick(adapterView, view, i, l));
  }

  @Override
  protected void bindViews(View view) {
    super.bindViews(view);
    listView = (ListView) view.findViewById(ViewIds.lv_coupons);
    refreshLayout = (SmartRefreshLayout) view.findViewById(ViewIds.prl_coupons);
    emptyView = view.findViewById(ViewIds.empty_view_at_list);
    labelView = (TextView) view.findViewById(ViewIds.tv_label);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered from create to destroy, so CouponUsedEvent reaches the fragment on the main
    // thread throughout.
    EventBus.getDefault().register(this); //订阅事件
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this); //解除订阅

    super.onDestroy();
  }

  @Override
  protected CouponPresenter createPresenter() {
    return new CouponPresenter();
  }

  public static CouponListFragment newInstance(Context context, int status) {
    CouponListFragment couponListFragment = (CouponListFragment) instantiate(context,
        CouponListFragment.class.getName());
    Bundle args = new Bundle();
    args.putInt("status", status);
    couponListFragment.setArguments(args);
    return couponListFragment;
  }

  public interface OnCouponSelectedListener {
    void onCouponSelected(CouponBean coupon);
  }
}
