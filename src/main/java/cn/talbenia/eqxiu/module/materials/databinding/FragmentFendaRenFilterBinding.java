/*
 * Binds the fragment_font_lib_filter layout, resolving twelve child views of several widget types
 * beneath a RelativeLayout root. inflate builds the tree and hands the root to bind. bind checks
 * each id in declaration order. It either builds one immutable binding holding all twelve
 * references plus the root, or throws a NullPointerException naming the first id not found. The
 * fields point into that view tree and are only meaningful while it is in use.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CenterTextView;
import cn.talbenia.eqxiu.lib.common.widget.wrapper.FilterScreenWrapLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentFendaRenFilterBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is kept private while the child views are public.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView fontChildrenLib;

  @NonNull
  public final RecyclerView fontGirdview;

  @NonNull
  public final RecyclerView fontParentLib;

  @NonNull
  public final ImageView ivScrollTop;

  @NonNull
  public final LinearLayout llFilterWrapParent;

  @NonNull
  public final LinearLayout llNoFont;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RelativeLayout rlFilterGridListParent;

  @NonNull
  public final CenterTextView tvEmptyTip;

  /**
   * wrapLayoutPrice and wrapLayoutSort share the FilterScreenWrapLayout type, so only their ids
   * tell them apart.
   */
  @NonNull
  public final FilterScreenWrapLayout wrapLayoutPrice;

  @NonNull
  public final FilterScreenWrapLayout wrapLayoutSort;

  private FragmentFendaRenFilterBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appbar,
      @NonNull RecyclerView fontChildrenLib, @NonNull RecyclerView fontGirdview,
      @NonNull RecyclerView fontParentLib, @NonNull ImageView ivScrollTop,
      @NonNull LinearLayout llFilterWrapParent, @NonNull LinearLayout llNoFont,
      @NonNull SmartRefreshLayout refreshView, @NonNull RelativeLayout rlFilterGridListParent,
      @NonNull CenterTextView tvEmptyTip, @NonNull FilterScreenWrapLayout wrapLayoutPrice,
      @NonNull FilterScreenWrapLayout wrapLayoutSort) {
    this.root = root;
    this.appbar = appbar;
    this.fontChildrenLib = fontChildrenLib;
    this.fontGirdview = fontGirdview;
    this.fontParentLib = fontParentLib;
    this.ivScrollTop = ivScrollTop;
    this.llFilterWrapParent = llFilterWrapParent;
    this.llNoFont = llNoFont;
    this.refreshView = refreshView;
    this.rlFilterGridListParent = rlFilterGridListParent;
    this.tvEmptyTip = tvEmptyTip;
    this.wrapLayoutPrice = wrapLayoutPrice;
    this.wrapLayoutSort = wrapLayoutSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFendaRenFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root, not parent. Attaching afterwards
    // keeps bind searching the right tree.
    View root = inflater.inflate(LayoutIds.fragment_font_lib_filter, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFendaRenFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id on the view that failed.
    // For example, if refresh_view is missing after seven earlier lookups succeed, the remaining
    // four are skipped and the message names refresh_view.
    missingId: {
      id = ViewIds.appbar;
      // findChildViewById searches only the views below rootView, so an id carried by the root
      // itself would not match.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = ViewIds.font_children_lib;
      RecyclerView fontChildrenLib = ViewBindings.findChildViewById(rootView, id);
      if (fontChildrenLib == null) {
        break missingId;
      }

      id = ViewIds.font_girdview;
      RecyclerView fontGirdview = ViewBindings.findChildViewById(rootView, id);
      if (fontGirdview == null) {
        break missingId;
      }

      id = ViewIds.font_parent_lib;
      RecyclerView fontParentLib = ViewBindings.findChildViewById(rootView, id);
      if (fontParentLib == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll_top;
      ImageView ivScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollTop == null) {
        break missingId;
      }

      id = ViewIds.ll_filter_wrap_parent;
      LinearLayout llFilterWrapParent = ViewBindings.findChildViewById(rootView, id);
      if (llFilterWrapParent == null) {
        break missingId;
      }

      id = ViewIds.ll_no_font;
      LinearLayout llNoFont = ViewBindings.findChildViewById(rootView, id);
      if (llNoFont == null) {
        break missingId;
      }

      id = ViewIds.refresh_view;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = ViewIds.rl_filter_grid_list_parent;
      RelativeLayout rlFilterGridListParent = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterGridListParent == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_tip;
      // The lookup's type is inferred from this variable. A view with this id but another class
      // fails with ClassCastException rather than yielding null.
      CenterTextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = ViewIds.wrap_layout_price;
      FilterScreenWrapLayout wrapLayoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (wrapLayoutPrice == null) {
        break missingId;
      }

      id = ViewIds.wrap_layout_sort;
      FilterScreenWrapLayout wrapLayoutSort = ViewBindings.findChildViewById(rootView, id);
      if (wrapLayoutSort == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout root; another root type throws ClassCastException.
      return new FragmentFendaRenFilterBinding((RelativeLayout) rootView, appbar, fontChildrenLib,
          fontGirdview, fontParentLib, ivScrollTop, llFilterWrapParent, llNoFont, refreshView,
          rlFilterGridListParent, tvEmptyTip, wrapLayoutPrice, wrapLayoutSort);
    }
    // getResourceName maps the id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentFendaRenFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }
}
