/*
 * Binds a layout with a LinearLayout root to six child views: an ImageView, a LinearLayout, a
 * LoadingView, a RecyclerView, a SmartRefreshLayout and a TextView. The inflate overloads read the
 * layout and give its root to bind. bind finds each child by id in order and throws a
 * NullPointerException naming the first id it cannot find. The returned binding holds those views
 * in final fields and exposes the root through getRoot.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityRecycleBinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  /**
   * A LinearLayout found by id under the root. It is never rootView itself, because the child
   * search does not match the root.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView sceneList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * Each argument reaches here only after bind found it non-null.
   */
  private ActivityRecycleBinBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyLayout, @NonNull LoadingView loadingView,
      @NonNull RecyclerView sceneList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.loadingView = loadingView;
    this.sceneList = sceneList;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root is left detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives the root parent-derived layout params. The root is
    // attached by the addView below only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_recycle_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleBinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run iv_empty, ll_empty, loading_view, rv_scenes, srl, tv_empty. If srl is missing,
    // the first four succeed, id stays at srl, and tv_empty is never searched.
    missingId: {
      id = ResourceIds.iv_empty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = ResourceIds.ll_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ResourceIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.rv_scenes;
      RecyclerView sceneList = ViewBindings.findChildViewById(rootView, id);
      if (sceneList == null) {
        break missingId;
      }

      id = ResourceIds.srl;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when all six views exist. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityRecycleBinBinding((LinearLayout) rootView, emptyImage, emptyLayout,
          loadingView, sceneList, refreshLayout, emptyText);
    }
    // Builds the message from the failed id's resource name; an id with no resource entry makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
