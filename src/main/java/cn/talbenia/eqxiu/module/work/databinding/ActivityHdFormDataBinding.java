/*
 * Binds the activity_hd_form_data layout. It is a CoordinatorLayout root with a loading view, a
 * toolbar inside a collapsing toolbar layout, a RecyclerView, a SmartRefreshLayout and a text view
 * for a form count. inflate turns the layout into a view tree and passes its root to bind. bind
 * resolves all six children by id before building the binding, and if any lookup fails, no binding
 * is created.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityHdFormDataBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Resolved from ResourceIds.srl_hd_form_data separately from recyclerView; bind only finds both
   * views and does not link them.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView formNum;

  private ActivityHdFormDataBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LoadingView loadingView, @NonNull Toolbar toolbar,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView formNum) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.formNum = formNum;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHdFormDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree stays detached, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHdFormDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding manually keeps root pointing at the layout's top view rather
    // than at parent. A true attachToParent with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_hd_form_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHdFormDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, loading view first and form count last. On the first null, the
    // break skips straight to the throw, carrying that id.
    missingId: {
      id = ResourceIds.form_data_loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.form_data_title_bar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.rv_hd_form_data;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.srl_hd_form_data;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ResourceIds.tv_form_num;
      TextView formNum = ViewBindings.findChildViewById(rootView, id);
      if (formNum == null) {
        break missingId;
      }

      return new ActivityHdFormDataBinding((CoordinatorLayout) rootView, loadingView, toolbar,
          recyclerView, refreshLayout, toolbarLayout, formNum);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
