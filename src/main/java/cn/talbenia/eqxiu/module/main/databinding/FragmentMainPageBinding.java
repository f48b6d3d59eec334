/*
 * Binds the views of the fragment_main_page layout, whose root is a RelativeLayout, to final
 * fields. Both inflate methods inflate that layout and pass its root to bind. bind fetches the
 * eleven required child views in order of id name and throws with the first id it cannot find.
 * Otherwise it builds the binding, and getRoot later returns the view that bind was given.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.common.widget.SlidingTabLayout;

import com.sunfusheng.marqueeview.MarqueeView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * 主页
 *
 */
public final class FragmentMainPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class with id holder_status_bar is accepted and no narrowing
   * cast can fail for this field.
   */
  @NonNull
  public final View holderStatusBar;

  @NonNull
  public final LinearLayout indicatorParent;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final ImageView searchPhotoIcon;

  /**
   * Filled from ll_main_search, while searchRootLayout below comes from ll_main_search_root; the
   * two ids differ only by the suffix.
   */
  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final LinearLayout searchRootLayout;

  @NonNull
  public final RelativeLayout netErrorLayout;

  /**
   * Filled from stl_main_page; the view found there must be a SlidingTabLayout.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView searchText;

  /**
   * Filled from tv_search_word; the typed lookup requires that view to be a MarqueeView, whatever
   * its id prefix suggests.
   */
  @NonNull
  public final MarqueeView searchWordView;

  /**
   * Filled from viewpager_fm_main.
   */
  @NonNull
  public final ViewPager pager;

  private FragmentMainPageBinding(@NonNull RelativeLayout rootView, @NonNull View holderStatusBar,
      @NonNull LinearLayout indicatorParent, @NonNull ImageView scanIcon,
      @NonNull ImageView searchPhotoIcon, @NonNull LinearLayout searchContainer,
      @NonNull LinearLayout searchRootLayout, @NonNull RelativeLayout netErrorLayout,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView searchText,
      @NonNull MarqueeView searchWordView, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.holderStatusBar = holderStatusBar;
    this.indicatorParent = indicatorParent;
    this.scanIcon = scanIcon;
    this.searchPhotoIcon = searchPhotoIcon;
    this.searchContainer = searchContainer;
    this.searchRootLayout = searchRootLayout;
    this.netErrorLayout = netErrorLayout;
    this.tabLayout = tabLayout;
    this.searchText = searchText;
    this.searchWordView = searchWordView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets LayoutParams of parent's type
    // while bind still receives the layout root rather than parent.
    View root = inflater.inflate(LayoutRes.fragment_main_page, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because the block exits at the first failure, a layout missing both holder_status_bar and
      // tv_search reports only holder_status_bar.
      id = ViewIds.holder_status_bar;
      View holderStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (holderStatusBar == null) {
        break missingId;
      }

      id = ViewIds.indicator_parent;
      // The generic lookup casts to LinearLayout, so a view with this id but a different class
      // throws ClassCastException here rather than producing null.
      LinearLayout indicatorParent = ViewBindings.findChildViewById(rootView, id);
      if (indicatorParent == null) {
        break missingId;
      }

      id = ViewIds.iv_main_scan;
      ImageView scanIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_search_photo;
      ImageView searchPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchPhotoIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_main_search;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_main_search_root;
      LinearLayout searchRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRootLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_net_error;
      RelativeLayout netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }

      id = ViewIds.stl_main_page;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = ViewIds.tv_search_word;
      MarqueeView searchWordView = ViewBindings.findChildViewById(rootView, id);
      if (searchWordView == null) {
        break missingId;
      }

      id = ViewIds.viewpager_fm_main;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout.
      return new FragmentMainPageBinding((RelativeLayout) rootView, holderStatusBar,
          indicatorParent, scanIcon, searchPhotoIcon, searchContainer, searchRootLayout,
          netErrorLayout, tabLayout, searchText, searchWordView, pager);
    }
    // After a break, id still holds the failed id; getResourceName gives its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
