/*
 * Binds the multi-select works list layout, whose FrameLayout root holds a LoadingView, a
 * RecyclerView of works and a SmartRefreshLayout. bind looks these up by the ids loading_view,
 * rv_works and srl, in that order, and throws a NullPointerException naming the first absent one.
 * Both inflate overloads end in bind. The single-select binding in this package uses the same
 * three ids but casts its root to RelativeLayout.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentWorkSelectListMultiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvWorks;

  /**
   * Found under the short id srl rather than under a name matching the field.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentWorkSelectListMultiBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rvWorks,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rvWorks = rvWorks;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkSelectListMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkSelectListMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only lends layout params; the root is added to parent by
    // hand when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_work_select_list_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkSelectListMultiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_works;
      RecyclerView rvWorks = ViewBindings.findChildViewById(rootView, id);
      if (rvWorks == null) {
        break missingId;
      }

      // Looked up last, so a layout lacking both rv_works and srl reports only rv_works.
      id = ViewIds.srl;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; a view whose top is a RelativeLayout, as the
      // single-select binding expects, throws ClassCastException here.
      return new FragmentWorkSelectListMultiBinding((FrameLayout) rootView, loadingView, rvWorks,
          smartRefreshLayout);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
