/*
 * Binds the grouped copy library screen: a LoadingView, a custom sliding tab strip and a ViewPager
 * inside a LinearLayout root. Callers use inflate, which creates the tree and calls bind, or call
 * bind on an existing root. bind resolves the three children in order and throws at the first
 * missing one, naming its id. The tab strip and pager are exposed as separate fields, so any
 * pairing between them is left to the caller.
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

public final class FragmentCopyLibraryGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SlidingTabLayoutNew tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentCopyLibraryGroupBinding(@NonNull LinearLayout rootView,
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
  public static FragmentCopyLibraryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyLibraryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attachment happens through addView, so
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(LayoutRes.fragment_copy_library_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyLibraryGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups (loading view, tab strip, pager) decides which id the exception names
      // when more than one is absent.
      id = ViewIds.hot_library_loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.stl_copy_library;
      SlidingTabLayoutNew tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The pager is found independently of the tab strip. Both must be present, and nothing here
      // connects them.
      id = ViewIds.vp_copy_library;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The holder is built only after all three lookups succeed. The root must be a LinearLayout,
      // or the cast throws ClassCastException.
      return new FragmentCopyLibraryGroupBinding((LinearLayout) rootView, loadingView, tabLayout,
          viewPager);
    }
    // After a break, id names the first child whose lookup returned null. Its resource name makes
    // the message point to the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
