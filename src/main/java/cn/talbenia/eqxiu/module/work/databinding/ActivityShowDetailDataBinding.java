/*
 * Wraps the inflated show-detail layout so callers reach its top bar, horizontal refresh
 * container, delete button, index counter and pager through typed fields instead of repeated id
 * lookups. Both inflate overloads end in bind, which resolves every child before the private
 * constructor runs, so a returned object has no null field. The root view is stored twice:
 * contentContainer and rootView point at the same RelativeLayout.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.refreshview.PullableViewPager;
import cn.talbenia.eqxiu.lib.base.widget.refreshview.horizontal.PullToHorizontalRefreshLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityShowDetailDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final RelativeLayout editTopLayout;

  @NonNull
  public final PullToHorizontalRefreshLayout pagerLayout;

  @NonNull
  public final ImageView deleteDataButton;

  @NonNull
  public final TextView indexOfCountText;

  @NonNull
  public final PullableViewPager viewPager;

  private ActivityShowDetailDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull RelativeLayout editTopLayout,
      @NonNull PullToHorizontalRefreshLayout pagerLayout, @NonNull ImageView deleteDataButton,
      @NonNull TextView indexOfCountText, @NonNull PullableViewPager viewPager) {
    this.rootView = rootView;
    // Same object as rootView, so anything done through contentContainer also affects the view
    // that getRoot() returns.
    this.contentContainer = contentContainer;
    this.editTopLayout = editTopLayout;
    this.pagerLayout = pagerLayout;
    this.deleteDataButton = deleteDataButton;
    this.indexOfCountText = indexOfCountText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are built for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching layout params while
    // still returning the layout's own root, which bind needs, rather than parent.
    View root = inflater.inflate(LayoutIds.activity_show_detail_data, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowDetailDataBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // A break skips the return and lands on the throw, with id still holding the last id tried, so
    // only the first missing view in this order is reported.
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException, not with the missing-view message.
      RelativeLayout contentContainer = (RelativeLayout) rootView;

      id = ResourceIds.edit_top;
      RelativeLayout editTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTopLayout == null) {
        break missingId;
      }

      id = ResourceIds.pager_layout;
      PullToHorizontalRefreshLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = ResourceIds.rl_delete_data;
      ImageView deleteDataButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteDataButton == null) {
        break missingId;
      }

      id = ResourceIds.tv_index_of_count;
      TextView indexOfCountText = ViewBindings.findChildViewById(rootView, id);
      if (indexOfCountText == null) {
        break missingId;
      }

      id = ResourceIds.viewpager;
      PullableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityShowDetailDataBinding((RelativeLayout) rootView, contentContainer,
          editTopLayout, pagerLayout, deleteDataButton, indexOfCountText, viewPager);
    }
    // Example: if rl_delete_data is absent, the edit_top and pager_layout lookups pass, id is left
    // as ResourceIds.rl_delete_data, and the message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
