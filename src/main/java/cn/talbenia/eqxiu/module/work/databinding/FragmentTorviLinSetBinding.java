/*
 * Binds the fragment_red_paper_set layout, whose root is a LinearLayout, to a RelativeLayout, a
 * CommonTabLayout, a ViewPager and two ImageViews. Only bind creates instances, and it returns one
 * only when edit_top, red_paper_ctl, red_paper_viewpager, tv_h5_red_set_close and
 * tv_h5_red_set_sure all resolve. The inflate overloads inflate that layout and pass its root to
 * bind. Field names differ from the ids, so bind is where the mapping is defined.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

import com.flyco.tablayout.CommonTabLayout;

public final class FragmentTorviLinSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Bound from tv_h5_red_set_close and cast to ImageView, as sureButton is from
   * tv_h5_red_set_sure, so both layout entries must be ImageViews or subclasses.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView sureButton;

  private FragmentTorviLinSetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull CommonTabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull ImageView closeButton, @NonNull ImageView sureButton) {
    this.rootView = rootView;
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.closeButton = closeButton;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTorviLinSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTorviLinSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; attachToParent only triggers the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_red_paper_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTorviLinSetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor order, and the first null breaks out with id set to that lookup.
    // If red_paper_ctl is missing, the message names red_paper_ctl, and the ViewPager and both
    // image lookups are skipped.
    missingId: {
      id = ResourceIds.edit_top;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.red_paper_ctl;
      CommonTabLayout tabLayout = (CommonTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.red_paper_viewpager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ResourceIds.tv_h5_red_set_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.tv_h5_red_set_sure;
      ImageView sureButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      // All five children were found; the root cast requires the layout's top element to be a
      // LinearLayout.
      return new FragmentTorviLinSetBinding((LinearLayout) rootView, container, tabLayout,
          viewPager, closeButton, sureButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
