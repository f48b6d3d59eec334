/*
 * Inflates or binds a LinearLayout-rooted layout and returns typed references to a LoadingView, a
 * SlidingTabLayoutNew and a ViewPager found inside it. inflate and inflateAndAttach both end in
 * bind. bind calls the private constructor only after all three lookups succeed, so no field of a
 * returned instance is null. If a view is missing, a NullPointerException naming that view is
 * thrown instead.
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

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.common.widget.SlidingTabLayoutNew;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class FragmentInformationGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SlidingTabLayoutNew tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentInformationGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingView, @NonNull SlidingTabLayoutNew tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view comes back unattached and the root's layout_ attributes yield no
    // layout params.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationGroupBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    int layoutId = LayoutRes.fragment_information_group;

    // The inflater is never asked to attach, which keeps the return value the layout's root
    // instead of root. Root is still used for layout params, and the attach is done manually
    // afterwards. When attachToRoot is true, root must be non-null.
    View result = inflater.inflate(layoutId, root, false);
    if (attachToRoot) {
      root.addView(result);
    }
    return bind(result);
  }

  @NonNull
  public static FragmentInformationGroupBinding bind(@NonNull View view) {
    // id holds the resource id of the child view that was looked up last
    int id;
    // Lookups go in order: loading view, tab layout, pager. If the tab layout and pager were both
    // missing, the break at the tab layout would leave id on stl_information_group, and only that
    // name would be reported.
    missingId: {
      id = ViewIds.information_group_loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(view, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.stl_information_group;
      SlidingTabLayoutNew tabLayout = ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.vp_information_group;
      ViewPager viewPager = ViewBindings.findChildViewById(view, id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout root is cast to LinearLayout, so another root type fails with
      // ClassCastException.
      return new FragmentInformationGroupBinding((LinearLayout) view, loadingView, tabLayout,
          viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
