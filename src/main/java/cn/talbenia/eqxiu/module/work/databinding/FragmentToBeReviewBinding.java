/*
 * Binds the fragment_to_be_review layout: a RelativeLayout root, a SmartRefreshLayout, a
 * RecyclerView, and an included layout exposed through its own LayoutSampleOrderNoDataBinding.
 * bind finds the include's root by no_audit_data and passes it to that class's bind. Views inside
 * the include are therefore reached through noDataBinding, not as fields here. Any missing id
 * among no_audit_data, prl_audit and prv_audit raises NullPointerException naming it.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

import cn.talbenia.eqxiu.lib.common.databinding.LayoutSampleOrderNoDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentToBeReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The nested binding for the no_audit_data include, whose root view is a descendant of this
   * binding's root.
   */
  @NonNull
  public final LayoutSampleOrderNoDataBinding noDataBinding;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentToBeReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutSampleOrderNoDataBinding noDataBinding,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noDataBinding = noDataBinding;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToBeReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToBeReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater, so true with a null
    // parent fails there.
    View root = inflater.inflate(LayoutIds.fragment_to_be_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToBeReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.no_audit_data;
      // Left as a plain View because this class only checks that it exists and hands it to the
      // nested binding.
      View noAuditData = ViewBindings.findChildViewById(rootView, id);
      if (noAuditData == null) {
        break missingId;
      }
      // The nested bind runs before prl_audit and prv_audit are checked, so any failure it raises
      // surfaces first.
      LayoutSampleOrderNoDataBinding binding_noDataBinding = LayoutSampleOrderNoDataBinding.bind(noAuditData);

      id = ResourceIds.prl_audit;
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.prv_audit;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentToBeReviewBinding((RelativeLayout) rootView, binding_noDataBinding,
          refreshLayout, recyclerView);
    }
    // id still holds the lookup that failed; for example, it is prl_audit when the include is
    // present but the refresh layout is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
