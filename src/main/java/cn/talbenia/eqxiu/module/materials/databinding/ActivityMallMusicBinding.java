/*
 * Binds the activity_mall_music layout. inflate builds the tree from
 * LayoutIds.activity_mall_music, and bind resolves fourteen child views by ViewIds before calling
 * the private constructor with them and the root. The root appears both as the private rootView
 * behind getRoot and as the public rlRootLayout, which bind takes from a cast rather than a
 * lookup. Every public field is non-null once a binding exists, because any failed lookup ends
 * bind with an exception naming the missing resource.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.widget.wrapper.FilterScreenWrapLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivityMallMusicBinding implements ViewBinding {
  /**
   * This is the same object as rlRootLayout, since both come from casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View holderStatusBar;

  @NonNull
  public final ImageView ivScrollTop;

  @NonNull
  public final RelativeLayout mallTitle;

  @NonNull
  public final ImageView musicBack;

  @NonNull
  public final TextView musicTencent;

  @NonNull
  public final SmartRefreshLayout prlSelectMusic;

  @NonNull
  public final RecyclerView prvMusic;

  @NonNull
  public final RelativeLayout rlBlueBgParent;

  @NonNull
  public final RelativeLayout rlEmptyView;

  @NonNull
  public final RelativeLayout rlFilterGridListParent;

  /**
   * Not looked up by id. bind casts the root view into it, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout rlRootLayout;

  @NonNull
  public final FrameLayout searchTabSelectList;

  @NonNull
  public final TextView tvNoMusic;

  @NonNull
  public final FilterScreenWrapLayout wrapLayoutPrice;

  @NonNull
  public final FilterScreenWrapLayout wrapLayoutSort;

  private ActivityMallMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull View holderStatusBar, @NonNull ImageView ivScrollTop,
      @NonNull RelativeLayout mallTitle, @NonNull ImageView musicBack,
      @NonNull TextView musicTencent, @NonNull SmartRefreshLayout prlSelectMusic,
      @NonNull RecyclerView prvMusic, @NonNull RelativeLayout rlBlueBgParent,
      @NonNull RelativeLayout rlEmptyView, @NonNull RelativeLayout rlFilterGridListParent,
      @NonNull RelativeLayout rlRootLayout, @NonNull FrameLayout searchTabSelectList,
      @NonNull TextView tvNoMusic, @NonNull FilterScreenWrapLayout wrapLayoutPrice,
      @NonNull FilterScreenWrapLayout wrapLayoutSort) {
    this.rootView = rootView;
    this.holderStatusBar = holderStatusBar;
    this.ivScrollTop = ivScrollTop;
    this.mallTitle = mallTitle;
    this.musicBack = musicBack;
    this.musicTencent = musicTencent;
    this.prlSelectMusic = prlSelectMusic;
    this.prvMusic = prvMusic;
    this.rlBlueBgParent = rlBlueBgParent;
    this.rlEmptyView = rlEmptyView;
    this.rlFilterGridListParent = rlFilterGridListParent;
    this.rlRootLayout = rlRootLayout;
    this.searchTabSelectList = searchTabSelectList;
    this.tvNoMusic = tvNoMusic;
    this.wrapLayoutPrice = wrapLayoutPrice;
    this.wrapLayoutSort = wrapLayoutSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot set to false, so parent only supplies layout parameters, then adds
   * the root to parent when attachToParent is true. In that case parent must not be null, because
   * it is dereferenced.
   */
  @NonNull
  public static ActivityMallMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_mall_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMallMusicBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the code after the labelled block can report which view was
    // missing.
    int id;
    missingId: {
      // Lookups run in a fixed sequence, so an earlier missing view is reported even when later
      // ones are missing too.
      id = ViewIds.holder_status_bar;
      View holderStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (holderStatusBar == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll_top;
      ImageView ivScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollTop == null) {
        break missingId;
      }

      id = ViewIds.mall_title;
      RelativeLayout mallTitle = ViewBindings.findChildViewById(rootView, id);
      if (mallTitle == null) {
        break missingId;
      }

      id = ViewIds.music_back;
      ImageView musicBack = ViewBindings.findChildViewById(rootView, id);
      if (musicBack == null) {
        break missingId;
      }

      id = ViewIds.music_tencent;
      TextView musicTencent = ViewBindings.findChildViewById(rootView, id);
      if (musicTencent == null) {
        break missingId;
      }

      id = ViewIds.prl_select_music;
      SmartRefreshLayout prlSelectMusic = ViewBindings.findChildViewById(rootView, id);
      if (prlSelectMusic == null) {
        break missingId;
      }

      id = ViewIds.prv_music;
      RecyclerView prvMusic = ViewBindings.findChildViewById(rootView, id);
      if (prvMusic == null) {
        break missingId;
      }

      id = ViewIds.rl_blue_bg_parent;
      RelativeLayout rlBlueBgParent = ViewBindings.findChildViewById(rootView, id);
      if (rlBlueBgParent == null) {
        break missingId;
      }

      id = ViewIds.rl_empty_view;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      id = ViewIds.rl_filter_grid_list_parent;
      RelativeLayout rlFilterGridListParent = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterGridListParent == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a RelativeLayout passes the first ten
      // checks and then fails here with ClassCastException, but a missing view among those ten is
      // reported first.
      RelativeLayout rlRootLayout = (RelativeLayout) rootView;

      id = ViewIds.search_tab_select_list;
      FrameLayout searchTabSelectList = ViewBindings.findChildViewById(rootView, id);
      if (searchTabSelectList == null) {
        break missingId;
      }

      id = ViewIds.tv_no_music;
      TextView tvNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMusic == null) {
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

      // The root is cast a second time for rootView, and both casts act on the same view.
      return new ActivityMallMusicBinding((RelativeLayout) rootView, holderStatusBar, ivScrollTop,
          mallTitle, musicBack, musicTencent, prlSelectMusic, prvMusic, rlBlueBgParent, rlEmptyView,
          rlFilterGridListParent, rlRootLayout, searchTabSelectList, tvNoMusic, wrapLayoutPrice,
          wrapLayoutSort);
    }
    // Example: with every view present except wrap_layout_sort, all earlier checks pass, id ends
    // as ViewIds.wrap_layout_sort, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses a null parent and no attachment, so the returned root is detached.
   */
  @NonNull
  public static ActivityMallMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
