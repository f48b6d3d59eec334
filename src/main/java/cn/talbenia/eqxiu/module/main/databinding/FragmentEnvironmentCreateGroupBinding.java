/*
 * Wraps the environment creation group layout: a RelativeLayout root with a status bar holder
 * view, a LoadingView, a SlidingTabLayoutNew and a ViewPager. The inflate overloads build the tree
 * and call bind. bind searches the four ids in order and constructs the binding only if all are
 * found. A returned instance therefore has every field non-null, and the first missing id is
 * reported by name.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.common.widget.SlidingTabLayoutNew;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class FragmentEnvironmentCreateGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View type, so any widget class placed under environment_create_holder_status_bar
   * satisfies bind.
   */
  @NonNull
  public final View environmentCreateHolderStatusBar;

  @NonNull
  public final LoadingView environmentCreateLoadingView;

  @NonNull
  public final SlidingTabLayoutNew environmentCreateTitle;

  @NonNull
  public final ViewPager vpEnvironmentCreate;

  private FragmentEnvironmentCreateGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull View environmentCreateHolderStatusBar,
      @NonNull LoadingView environmentCreateLoadingView,
      @NonNull SlidingTabLayoutNew environmentCreateTitle, @NonNull ViewPager vpEnvironmentCreate) {
    this.rootView = rootView;
    this.environmentCreateHolderStatusBar = environmentCreateHolderStatusBar;
    this.environmentCreateLoadingView = environmentCreateLoadingView;
    this.environmentCreateTitle = environmentCreateTitle;
    this.vpEnvironmentCreate = vpEnvironmentCreate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnvironmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnvironmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens afterwards and only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutRes.fragment_environment_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnvironmentCreateGroupBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which id is reported. If the status bar holder and the ViewPager are
    // both absent, the holder is named, because its null ends the block first.
    missingId: {
      id = ViewIds.environment_create_holder_status_bar;
      View environmentCreateHolderStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (environmentCreateHolderStatusBar == null) {
        break missingId;
      }

      id = ViewIds.environment_create_loading_view;
      LoadingView environmentCreateLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (environmentCreateLoadingView == null) {
        break missingId;
      }

      // The field is typed SlidingTabLayoutNew, so the view under this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      id = ViewIds.environment_create_title;
      SlidingTabLayoutNew environmentCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (environmentCreateTitle == null) {
        break missingId;
      }

      id = ViewIds.vp_environment_create;
      ViewPager vpEnvironmentCreate = ViewBindings.findChildViewById(rootView, id);
      if (vpEnvironmentCreate == null) {
        break missingId;
      }

      return new FragmentEnvironmentCreateGroupBinding((RelativeLayout) rootView,
          environmentCreateHolderStatusBar, environmentCreateLoadingView, environmentCreateTitle,
          vpEnvironmentCreate);
    }
    // Reached only by a break. id holds the first id whose lookup returned null, and its resource
    // name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
