/*
 * Binds the views of the fragment_main_channel layout to final, typed fields so callers do not
 * look them up themselves. Both inflate methods inflate that layout and pass its root to bind;
 * callers with an already inflated view can call bind directly. bind fetches the twenty-one
 * required child views by id, stops at the first one it cannot find and throws with that id's
 * name, and otherwise hands all of them to the private constructor. The object then only holds
 * these references, and getRoot returns the same view that bind was given.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.common.filter.FilterContentView;
import cn.talbenia.eqxiu.lib.common.filter.FilterTabView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * 主页分类
 *
 */
public final class FragmentMainChannelBinding implements ViewBinding {

  /**
   * The layout's root view, exposed through getRoot; bind casts whatever view it receives to
   * FrameLayout, so the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bannerRoot;

  @NonNull
  public final FrameLayout categoryRoot;

  @NonNull
  public final ImageView categoryCloseIcon;

  @NonNull
  public final LinearLayout categoryBackground;

  @NonNull
  public final RecyclerView categoryPopRecycler;

  @NonNull
  public final RecyclerView categoryRecycler;

  /**
   * Filled from the view with id ctl.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final FilterContentView filterContent;

  @NonNull
  public final FilterTabView filterTab;

  @NonNull
  public final LinearLayout floorRoot;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView moreCategoryIcon;

  @NonNull
  public final RecyclerView templateRecycler;

  @NonNull
  public final LinearLayout resetFilterLayout;

  @NonNull
  public final TextView resetFilterText;

  /**
   * Filled from id srl, while rootRefreshLayout below comes from srl_root, so the two fields hold
   * different views of the same class.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SmartRefreshLayout rootRefreshLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself just stores the references.
   */
  private FragmentMainChannelBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout bannerRoot, @NonNull FrameLayout categoryRoot,
      @NonNull ImageView categoryCloseIcon, @NonNull LinearLayout categoryBackground,
      @NonNull RecyclerView categoryPopRecycler, @NonNull RecyclerView categoryRecycler,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView emptyIcon,
      @NonNull FilterContentView filterContent, @NonNull FilterTabView filterTab,
      @NonNull LinearLayout floorRoot, @NonNull LoadingView loadingView,
      @NonNull ImageView moreCategoryIcon, @NonNull RecyclerView templateRecycler,
      @NonNull LinearLayout resetFilterLayout, @NonNull TextView resetFilterText,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SmartRefreshLayout rootRefreshLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerRoot = bannerRoot;
    this.categoryRoot = categoryRoot;
    this.categoryCloseIcon = categoryCloseIcon;
    this.categoryBackground = categoryBackground;
    this.categoryPopRecycler = categoryPopRecycler;
    this.categoryRecycler = categoryRecycler;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.emptyLayout = emptyLayout;
    this.emptyIcon = emptyIcon;
    this.filterContent = filterContent;
    this.filterTab = filterTab;
    this.floorRoot = floorRoot;
    this.loadingView = loadingView;
    this.moreCategoryIcon = moreCategoryIcon;
    this.templateRecycler = templateRecycler;
    this.resetFilterLayout = resetFilterLayout;
    this.resetFilterText = resetFilterText;
    this.refreshLayout = refreshLayout;
    this.rootRefreshLayout = rootRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The same view object bind received, not a copy or a fresh inflation.
    return rootView;
  }

  @NonNull
  public static FragmentMainChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so the root's layout_
    // attributes take effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams of parent's type
    // without adding the view. Attaching is done separately below because an inflate call that
    // attaches returns parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(LayoutRes.fragment_main_channel, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainChannelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it holds the id that failed.
      // Lookups run in order of id name, so if app_bar and coordinator are both missing, the
      // message names app_bar.
      id = ViewIds.app_bar;
      // findChildViewById searches only the views under rootView and returns null when none has
      // this id. The generic result is cast to the declared type, so a view with this id but a
      // different class throws ClassCastException instead of returning null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // The id ctl resolves here to a CollapsingToolbarLayout, while the my scene binding reads
      // the same id as a CommonTabLayout. This works because each lookup is confined to its own
      // root.
      id = ViewIds.ctl;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.filter_content;
      FilterContentView filterContent = ViewBindings.findChildViewById(rootView, id);
      if (filterContent == null) {
        break missingId;
      }

      id = ViewIds.filter_tab;
      FilterTabView filterTab = ViewBindings.findChildViewById(rootView, id);
      if (filterTab == null) {
        break missingId;
      }

      id = ViewIds.fl_category_root;
      FrameLayout categoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (categoryRoot == null) {
        break missingId;
      }

      id = ViewIds.iv_category_close;
      ImageView categoryCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryCloseIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_empty;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_more_category;
      ImageView moreCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreCategoryIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_banner_root;
      LinearLayout bannerRoot = ViewBindings.findChildViewById(rootView, id);
      if (bannerRoot == null) {
        break missingId;
      }

      id = ViewIds.ll_category_bg;
      LinearLayout categoryBackground = ViewBindings.findChildViewById(rootView, id);
      if (categoryBackground == null) {
        break missingId;
      }

      id = ViewIds.ll_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_floor_root;
      LinearLayout floorRoot = ViewBindings.findChildViewById(rootView, id);
      if (floorRoot == null) {
        break missingId;
      }

      id = ViewIds.ll_reset_filter;
      LinearLayout resetFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterLayout == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_category;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = ViewIds.rv_category_pop;
      RecyclerView categoryPopRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryPopRecycler == null) {
        break missingId;
      }

      id = ViewIds.rv_template;
      RecyclerView templateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (templateRecycler == null) {
        break missingId;
      }

      id = ViewIds.srl;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.srl_root;
      SmartRefreshLayout rootRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_reset_filter;
      TextView resetFilterText = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterText == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast throws ClassCastException if
      // the root passed in is not a FrameLayout.
      return new FragmentMainChannelBinding((FrameLayout) rootView, appBar, bannerRoot,
          categoryRoot, categoryCloseIcon, categoryBackground, categoryPopRecycler,
          categoryRecycler, collapsingToolbar, coordinator, emptyLayout, emptyIcon, filterContent,
          filterTab, floorRoot, loadingView, moreCategoryIcon, templateRecycler, resetFilterLayout,
          resetFilterText, refreshLayout, rootRefreshLayout);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code that catches failures from bind
    // must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
