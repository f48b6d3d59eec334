/*
 * Inflates or binds the my-right-and-interest layout and holds typed references to its tab layout,
 * title bar and view pager. Both inflate overloads end in bind, which looks up each required view
 * by id in a fixed order. It then either builds the holder or throws, naming the first id it could
 * not find.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import com.flyco.tablayout.CommonTabLayout;

import app.resources.ViewIds;
import app.resources.LayoutRes;

public final class ActivityMyRightAndInterestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private ActivityMyRightAndInterestBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout tabLayout, @NonNull TitleBar titleBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRightAndInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRightAndInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout params. Adding
    // happens once below, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(LayoutRes.activity_my_right_and_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRightAndInterestBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.ctl_my_right_interest;
      // A view with this id but another class fails here with ClassCastException, not with the
      // missing-view error.
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.my_right_interest_titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.vp_my_right_interest;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMyRightAndInterestBinding((LinearLayout) rootView, tabLayout, titleBar,
          viewPager);
    }
    // Example: if the tab layout is found but the title bar is absent, id is left at
    // my_right_interest_titleBar, so the message ends in :id/my_right_interest_titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
