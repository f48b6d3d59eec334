/*
 * Gives typed access to the calendar subscribe layout's required views: a loading view, a status
 * bar holder, a RecyclerView, a SmartRefreshLayout, a title bar, and a nested binding for the
 * block under view_subscribe. inflate builds the tree and calls bind. bind finds each child by id,
 * hands the view_subscribe block to that nested binding's own bind, and returns an instance only
 * once all six are resolved. Otherwise it throws with the missing id's name.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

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

import app.res3.LayoutIds;
import app.res3.ResourceIds;

public final class ActivityCalendarSubscribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final View holderStatusBar;

  @NonNull
  public final RecyclerView rvCalendarSubscribe;

  @NonNull
  public final SmartRefreshLayout srlCalendarSubscribe;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Typed as the nested binding rather than a View; it wraps the view found under view_subscribe.
   */
  @NonNull
  public final LayoutLoadingViewSubscribeEmptyBinding subscribeEmptyBinding;

  private ActivityCalendarSubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loadingView, @NonNull View holderStatusBar,
      @NonNull RecyclerView rvCalendarSubscribe,
      @NonNull SmartRefreshLayout srlCalendarSubscribe, @NonNull TitleBar titleBar,
      @NonNull LayoutLoadingViewSubscribeEmptyBinding subscribeEmptyBinding) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.holderStatusBar = holderStatusBar;
    this.rvCalendarSubscribe = rvCalendarSubscribe;
    this.srlCalendarSubscribe = srlCalendarSubscribe;
    this.titleBar = titleBar;
    this.subscribeEmptyBinding = subscribeEmptyBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if asked, is done by addView, so the
    // inflater still returns the layout root.
    View root = inflater.inflate(LayoutIds.activity_calendar_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarSubscribeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is loadingView but its id is calendar_subscribe_loading_view, which is the name
      // a missing-view error will show.
      id = ResourceIds.calendar_subscribe_loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.holder_status_bar;
      View holderStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (holderStatusBar == null) {
        break missingId;
      }

      id = ResourceIds.rv_calendar_subscribe;
      RecyclerView rvCalendarSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendarSubscribe == null) {
        break missingId;
      }

      id = ResourceIds.srl_calendar_subscribe;
      SmartRefreshLayout srlCalendarSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (srlCalendarSubscribe == null) {
        break missingId;
      }

      id = ResourceIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.view_subscribe;
      View viewSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscribe == null) {
        break missingId;
      }
      // Only the found view, not rootView, is passed on, so the nested bind works from the
      // included block. An exception thrown there propagates directly, bypassing the message built
      // below.
      LayoutLoadingViewSubscribeEmptyBinding subscribeEmptyBinding = LayoutLoadingViewSubscribeEmptyBinding.bind(viewSubscribe);

      return new ActivityCalendarSubscribeBinding((RelativeLayout) rootView, loadingView,
          holderStatusBar, rvCalendarSubscribe, srlCalendarSubscribe, titleBar, subscribeEmptyBinding);
    }
    // Reached only through a break, with id naming the first view, in the order above, that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
