/*
 * Gives typed access to the four required children of the activity_h5_to_pdf_work_list layout,
 * whose root is a RelativeLayout. inflate builds the tree and calls bind, which looks up the title
 * bar, loading view, RecyclerView and SmartRefreshLayout in that order and throws on the first one
 * absent. A constructed binding therefore always holds all four.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityH5ToPdfWorkListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBar h5ListTitleBar;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvWorks;

  /**
   * Bound from the ID srl and typed as the SmartRefreshLayout class, so that class's methods are
   * available without a cast.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  private ActivityH5ToPdfWorkListBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBar h5ListTitleBar, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvWorks, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.h5ListTitleBar = h5ListTitleBar;
    this.loadingView = loadingView;
    this.rvWorks = rvWorks;
    this.srl = srl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5ToPdfWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root receives no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5ToPdfWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here; returning the layout root instead of the parent
    // lets bind search inside it, and addView then needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.activity_h5_to_pdf_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5ToPdfWorkListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in ID-name order, so with both loading_view and srl missing, the message names
    // loading_view.
    missingId: {
      id = ViewIds.h5_list_title_bar;
      TitleBar h5ListTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (h5ListTitleBar == null) {
        break missingId;
      }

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
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // This cast holds only when the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityH5ToPdfWorkListBinding((RelativeLayout) rootView, h5ListTitleBar,
          loadingView, rvWorks, srl);
    }
    // id is left at the ID that failed, and its resource name becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
