/*
 * Inflates the view_work_select layout and binds its ViewPager and CommonTabLayout children into
 * final fields of an object whose root is a LinearLayout. Construction runs inflate, then
 * inflateWithParent, then bind. bind returns only when both children are found; otherwise it
 * throws, naming the first missing id.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ViewWorkSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ViewPager pages;

  @NonNull
  public final CommonTabLayout tabLayout;

  private ViewWorkSelectBinding(@NonNull LinearLayout root, @NonNull ViewPager pages,
      @NonNull CommonTabLayout tabLayout) {
    this.root = root;
    this.pages = pages;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewWorkSelectBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout's root, which bind expects. A
    // parent, when given, is used only for layout parameters and later for addView.
    View root = inflater.inflate(LayoutIds.view_work_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkSelectBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.vp_pages;
      // vp_pages is checked before work_select_ctl, so if both are absent the message names
      // vp_pages.
      ViewPager pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = ViewIds.work_select_ctl;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewWorkSelectBinding((LinearLayout) rootView, pages, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewWorkSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
