/*
 * Binds the order-list layout to four typed views: a LoadingView, a RecyclerView, a
 * SmartRefreshLayout and a TitleBar. inflate builds the tree from activity_my_order, attaches it
 * only on request, and hands the root to bind. bind either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Bound to the id rv_order, not to an id matching the field name.
   */
  @NonNull
  public final RecyclerView orderList;

  /**
   * Bound to the id srl and looked up as a SmartRefreshLayout, so a view of another class under
   * that id fails with a ClassCastException instead of being reported missing.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMyOrderBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loadingView,
      @NonNull RecyclerView orderList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.orderList = orderList;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.ids.LayoutIds.activity_my_order, parent, false);
    // parent must be non-null when attachToParent is true, since it is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in the order loading_view, rv_order, srl, title_bar, and stop at the first null.
    // With srl and title_bar both absent, only srl is named.
    missingId: {
      id = app.ids.ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = app.ids.ViewIds.rv_order;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = app.ids.ViewIds.srl;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = app.ids.ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casts rootView unchecked after all four lookups pass, so the layout root must be a
      // LinearLayout.
      return new ActivityMyOrderBinding((LinearLayout) rootView, loadingView, orderList,
          refreshLayout, titleBar);
    }
    // id still holds the lookup that failed. getResourceName expands it to package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
