/*
 * Binds a layout whose root is a CoordinatorLayout to four child views: a Toolbar, a
 * CommonTabLayout, a CollapsingToolbarLayout and a ViewPager. The inflate overloads read the
 * layout and pass the root to bind. bind resolves the children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The private constructor stores the
 * views in final fields, and getRoot returns the CoordinatorLayout.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityPrizeManageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by id at any depth under the root, not only among its direct children.
   */
  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPrizeManageBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar titleBar,
      @NonNull CommonTabLayout commonTabLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.commonTabLayout = commonTabLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrizeManageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is built with no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrizeManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false. When attachToParent is true, the root is added to parent
    // before bind runs, so bind receives an already attached view.
    View root = inflater.inflate(LayoutIds.activity_prize_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrizeManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The four lookups run in declaration order, and a break leaves id at the first failing one.
    // For example, a layout lacking toolbar_layout yields a message naming toolbar_layout after
    // titleBar and commonTabLayout were found.
    missingId: {
      id = ResourceIds.activity_manage_title_bar;
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.ctl_activity_manage;
      CommonTabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbar_layout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ResourceIds.vp_activity_manage;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a CoordinatorLayout; this
      // happens only after all lookups have passed.
      return new ActivityPrizeManageBinding((CoordinatorLayout) rootView, titleBar,
          commonTabLayout, collapsingToolbar, viewPager);
    }
    // The failed id's resource name goes into the message, so the exception identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
