/*
 * Binds the multi-select works screen's tab strip, back and save icons, title text and works pager
 * to typed fields. Both inflate overloads build the tree and pass it to bind, which checks five
 * children in order and throws with the name of the first absent one. The root must be a
 * LinearLayout, cast only once every child has been found.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityWorkMultiSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager worksPager;

  private ActivityWorkMultiSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout tabLayout, @NonNull ImageView backIcon, @NonNull ImageView saveIcon,
      @NonNull TextView titleText, @NonNull ViewPager worksPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.backIcon = backIcon;
    this.saveIcon = saveIcon;
    this.titleText = titleText;
    this.worksPager = worksPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot false returns the layout root for bind.
    View root = inflater.inflate(LayoutIds.activity_work_multi_select, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkMultiSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view and the throw below
    // reports it.
    missingId: {
      id = ResourceIds.ctl;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_save;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.vp_works;
      ViewPager worksPager = ViewBindings.findChildViewById(rootView, id);
      if (worksPager == null) {
        break missingId;
      }

      // tabLayout and worksPager are stored as separate views; no link between the tab strip and
      // the pager is made here.
      return new ActivityWorkMultiSelectBinding((LinearLayout) rootView, tabLayout, backIcon,
          saveIcon, titleText, worksPager);
    }
    // Example: if iv_save is absent, the ctl and iv_back lookups pass, id is left as
    // ResourceIds.iv_save, and tv_title and vp_works are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
