/*
 * Binds the fragment_commodity_order_lib_list layout to three typed fields. It has a
 * RelativeLayout root holding the project's LoadingView, a RecyclerView and a SmartRefreshLayout.
 * inflate creates the tree and passes it to bind, which looks up each child by id in field order.
 * bind returns the instance only when all are found and otherwise throws naming the first missing
 * resource.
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

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class FragmentCommodityOrderLibListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * LoadingView comes from the project's base widget package; the binding only holds the
   * reference.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvWorks;

  /**
   * Field name differs from its id: it is resolved from srl.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentCommodityOrderLibListBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rvWorks,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rvWorks = rvWorks;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommodityOrderLibListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommodityOrderLibListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout params only; adding to it is left to the explicit check below.
    View root = inflater.inflate(LayoutIds.fragment_commodity_order_lib_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommodityOrderLibListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.rv_works;
      RecyclerView rvWorks = ViewBindings.findChildViewById(rootView, id);
      if (rvWorks == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means loading_view, rv_works and srl were all
      // found.
      id = ResourceIds.srl;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's root element is not a
      // RelativeLayout.
      return new FragmentCommodityOrderLibListBinding((RelativeLayout) rootView, loadingView,
          rvWorks, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
