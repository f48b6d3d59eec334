/*
 * Binds the single-select works list layout, whose RelativeLayout root holds a LoadingView, a
 * RecyclerView of works and a SmartRefreshLayout. Both inflate overloads end in bind, which finds
 * loading_view, rv_works and srl in that order and builds the binding only if all three exist;
 * otherwise it throws a NullPointerException naming the first id not found. The fields match the
 * multi-select binding, so callers can treat both lists alike except for the type of the root.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentWorkSelectListSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvWorks;

  /**
   * Filled from the view with id srl.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentWorkSelectListSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rvWorks,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rvWorks = rvWorks;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkSelectListSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkSelectListSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attachToParent true then adds
    // the root by hand and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_work_select_list_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkSelectListSingleBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, once a lookup breaks out, it names the view that was not
    // found.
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

      id = ViewIds.srl;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentWorkSelectListSingleBinding((RelativeLayout) rootView, loadingView,
          rvWorks, smartRefreshLayout);
    }
    // getResourceName converts the failing id into a package:id/entry name, for example ending in
    // id/loading_view when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
