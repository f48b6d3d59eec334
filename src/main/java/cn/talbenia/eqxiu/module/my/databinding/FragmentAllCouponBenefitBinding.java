/*
 * Binds the fragment_all_coupon_benefit layout into one object with a typed field per view: a
 * FrameLayout root holding a LoadingView, a RecyclerView and a SmartRefreshLayout. inflate creates
 * the views without attaching them, optionally adds the root to the parent, then passes it to
 * bind. bind resolves the three children in order and fails on the first absent ID.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

public final class FragmentAllCouponBenefitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvBenefit;

  /**
   * Taken from the view with ID srl; the field name differs from the layout ID.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentAllCouponBenefitBinding(@NonNull FrameLayout root,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rvBenefit,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.loadingView = loadingView;
    this.rvBenefit = rvBenefit;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAllCouponBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCouponBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_coupon_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCouponBenefitBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved so the code after the labeled block can report which lookup
    // failed.
    int id;
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_benefit;
      RecyclerView rvBenefit = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBenefit == null) {
        break missingId;
      }

      // The cast assumes the srl view is a SmartRefreshLayout; any other type fails with
      // ClassCastException rather than the missing-view exception.
      id = R.id.srl;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentAllCouponBenefitBinding((FrameLayout) rootView, loadingView, rvBenefit,
          refreshLayout);
    }
    // Reached only through a break, when one of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
