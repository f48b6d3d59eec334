/*
 * Binds the my-team activity layout, rooted in a LinearLayout, to typed fields for its tab strip,
 * close icon, scroll view and pager. inflate and inflateAndBind build the tree and pass it to
 * bind. bind finds each child by id and fails with an exception naming the first id that is
 * missing.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivityMyTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonTabLayout ctlMyMaterials;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ViewPager vpMyMaterials;

  /**
   * Private, so bind is the only way in; the references are stored as found.
   */
  private ActivityMyTeamBinding(@NonNull LinearLayout root,
      @NonNull CommonTabLayout ctlMyMaterials, @NonNull ImageView ivClose,
      @NonNull NestedScrollView nestedScrollView, @NonNull ViewPager vpMyMaterials) {
    this.root = root;
    this.ctlMyMaterials = ctlMyMaterials;
    this.ivClose = ivClose;
    this.nestedScrollView = nestedScrollView;
    this.vpMyMaterials = vpMyMaterials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTeamBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the flag alone decides attaching; parent must be non-null when
    // attachToParent is true.
    View view = inflater.inflate(LayoutIds.activity_my_team, parent, false);
    if (attachToParent)
        parent.addView(view);
    return bind(view);
  }

  /**
   * Four lookups run in order; if ctl_my_materials and iv_close are found but nestedScrollView is
   * not, id equals nestedScrollView when the block exits and vp_my_materials is never checked.
   */
  @NonNull
  public static ActivityMyTeamBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.ctl_my_materials;
      CommonTabLayout ctlMyMaterials = ViewBindings.findChildViewById(rootView, id);
      if (ctlMyMaterials == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.vp_my_materials;
      ViewPager vpMyMaterials = ViewBindings.findChildViewById(rootView, id);
      if (vpMyMaterials == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout, so a layout with another top-level type throws
      // ClassCastException here after all lookups have passed.
      return new ActivityMyTeamBinding((LinearLayout) rootView, ctlMyMaterials, ivClose,
          nestedScrollView, vpMyMaterials);
    }
    // Converts the id to its package:type/entry name for the message; an unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
