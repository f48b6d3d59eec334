/*
 * Exposes the fragment_coupon_list layout as a binding: a FrameLayout root holding an included
 * empty-state layout, a ListView of coupons and a SmartRefreshLayout. inflate hands the inflated
 * tree to bind. bind resolves the three children by ID and throws with the name of the first
 * absent one.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.databinding.LayoutCouponEmptyBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

public final class FragmentCouponListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * A binding for the included empty layout found under empty_view_at_list, not a single widget.
   */
  @NonNull
  public final LayoutCouponEmptyBinding emptyView;

  @NonNull
  public final ListView listCoupons;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentCouponListBinding(@NonNull FrameLayout root,
      @NonNull LayoutCouponEmptyBinding emptyView, @NonNull ListView listCoupons,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.emptyView = emptyView;
    this.listCoupons = listCoupons;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view_at_list;
      // Kept as a plain View so it can be passed to LayoutCouponEmptyBinding.bind. That call
      // performs its own lookups and runs before the list and refresh layout are checked.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutCouponEmptyBinding binding_emptyView = LayoutCouponEmptyBinding.bind(emptyView);

      id = R.id.lv_coupons;
      ListView listCoupons = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listCoupons == null) {
        break missingId;
      }

      // The refreshLayout field is filled from the view with ID prl_coupons, as listCoupons is
      // from lv_coupons.
      id = R.id.prl_coupons;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentCouponListBinding((FrameLayout) rootView, binding_emptyView, listCoupons,
          refreshLayout);
    }
    // id still holds the ID of whichever lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
