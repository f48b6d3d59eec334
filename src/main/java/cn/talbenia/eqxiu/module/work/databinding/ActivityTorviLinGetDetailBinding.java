/*
 * Binds a layout with a FrameLayout root to four child views: a LoadingView, a SmartRefreshLayout,
 * a RecyclerView and a TitleBar. The inflate overloads read layout activity_red_paper_get_detail
 * and pass its root to bind. bind resolves each child by id in order and throws a
 * NullPointerException naming the first id it cannot find. Fields are final and set once, and
 * getRoot returns the FrameLayout.
 */
package cn.talbenia.eqxiu.module.work.databinding;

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
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityTorviLinGetDetailBinding implements ViewBinding {
  /**
   * The root given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Called only from bind, once all four lookups have returned non-null views.
   */
  private ActivityTorviLinGetDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView detailList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.detailList = detailList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTorviLinGetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorviLinGetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout read here is activity_red_paper_get_detail. Parent supplies layout params while
    // the root stays detached until the addView below, which runs only when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.activity_red_paper_get_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorviLinGetDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run form_red_paper_loading, from_red_paper_srl, rv_red_paper_get_detail, title_bar.
    // If only title_bar is missing, the first three succeed and the message names title_bar.
    missingId: {
      id = ResourceIds.form_red_paper_loading;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.from_red_paper_srl;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.rv_red_paper_get_detail;
      RecyclerView detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = ResourceIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after every lookup has
      // passed.
      return new ActivityTorviLinGetDetailBinding((FrameLayout) rootView, loadingView, refreshLayout,
          detailList, titleBar);
    }
    // The failed id's resource name is appended to the message, so the exception identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
