/*
 * Wraps the inflated cover-template layout: a LinearLayout root holding a loading view, a
 * RecyclerView list, a refresh layout and a TitleBar. inflate inflates the layout and hands the
 * root to bind. bind finds the four views by id in a fixed order and either returns a binding or
 * throws a NullPointerException naming the first missing id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFormCoverTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Bound from rv_template; the refreshLayout below comes from srl, and titleBar from title_bar.
   */
  @NonNull
  public final RecyclerView templateList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityFormCoverTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView templateList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.templateList = templateList;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormCoverTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormCoverTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build LayoutParams for the root. Attaching is done by
    // hand below, so bind gets the new root rather than the parent.
    View root = inflater.inflate(LayoutIds.activity_form_cover_template, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormCoverTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the view that failed. For example,
    // if loading_view is present but rv_template is absent, the message names rv_template and srl
    // is never checked.
    missingId: {
      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_template;
      RecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      id = ViewIds.srl;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups; a root of another type
      // throws ClassCastException at this point.
      return new ActivityFormCoverTemplateBinding((LinearLayout) rootView, loadingView,
          templateList, refreshLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
