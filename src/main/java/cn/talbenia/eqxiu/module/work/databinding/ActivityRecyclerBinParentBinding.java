/*
 * Binds a layout with a LinearLayout root to seven views: six children found by id, plus the root
 * itself exposed as rootContainer. The inflate overloads read the layout and pass the root to
 * bind. bind looks up the children in a fixed order and throws a NullPointerException naming the
 * first id that is absent. Views are stored in final fields by a private constructor that only
 * bind calls.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityRecyclerBinParentBinding implements ViewBinding {
  /**
   * Same object as rootContainer; both come from the root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ImageView scrollTopImage;

  /**
   * Set from the root by cast rather than by lookup, since the child search never returns the root
   * itself.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager pagesViewPager;

  private ActivityRecyclerBinParentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull CommonTabLayout commonTabLayout,
      @NonNull RelativeLayout headLayout, @NonNull ImageView scrollTopImage,
      @NonNull LinearLayout rootContainer, @NonNull TextView titleText,
      @NonNull ViewPager pagesViewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.commonTabLayout = commonTabLayout;
    this.headLayout = headLayout;
    this.scrollTopImage = scrollTopImage;
    this.rootContainer = rootContainer;
    this.titleText = titleText;
    this.pagesViewPager = pagesViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecyclerBinParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecyclerBinParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout params while attachment stays under the control of attachToParent
    // and the addView below.
    View root = inflater.inflate(LayoutIds.activity_recycler_bin_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecyclerBinParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If ctl is missing, back_btn is found, id is left at ctl, and the message names it. Later
    // lookups and the rootContainer cast are skipped.
    missingId: {
      id = ResourceIds.back_btn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.ctl;
      CommonTabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = ResourceIds.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = ResourceIds.iv_scroll_top;
      ImageView scrollTopImage = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopImage == null) {
        break missingId;
      }

      // The cast happens mid-sequence. A non-LinearLayout root throws ClassCastException here only
      // after the first four lookups have passed; an earlier missing view is reported first.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = ResourceIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.vp_pages;
      ViewPager pagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pagesViewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The same root object is passed twice, once as
      // rootView and once as rootContainer.
      return new ActivityRecyclerBinParentBinding((LinearLayout) rootView, backButton,
          commonTabLayout, headLayout, scrollTopImage, rootContainer, titleText, pagesViewPager);
    }
    // The message carries the resource name of whichever id was being searched when the break
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
