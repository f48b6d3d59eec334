/*
 * Binds the my-materials activity layout, rooted in a CoordinatorLayout, to typed fields for its
 * toolbar, tab strip, pager, progress bar and space labels. inflate and inflateAndBind build the
 * view tree and pass it to bind. bind finds each required child by id and calls the private
 * constructor only when all are present. A missing id ends binding with an exception naming that
 * id. The object holds fixed references into one tree and no other state.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.materials.widget.WrapContentHeightViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivityMyMaterialsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to CoordinatorLayout, so a layout with another
   * top-level type throws ClassCastException there.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final CommonTabLayout ctlMyMaterials;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar pbSchedule;

  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvTotalSpace;

  @NonNull
  public final TextView tvUseSpace;

  @NonNull
  public final TextView tvUseTotalSpace;

  /**
   * Typed as the module's own pager class, so the view under vp_my_materials must be that class or
   * a subclass, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WrapContentHeightViewPager vpMyMaterials;

  /**
   * Private, so bind is the only way to get an instance; it stores the references without checking
   * them.
   */
  private ActivityMyMaterialsBinding(@NonNull CoordinatorLayout root,
      @NonNull CommonTabLayout ctlMyMaterials, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar pbSchedule, @NonNull Toolbar titleBar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvTotalSpace,
      @NonNull TextView tvUseSpace, @NonNull TextView tvUseTotalSpace,
      @NonNull WrapContentHeightViewPager vpMyMaterials) {
    this.root = root;
    this.ctlMyMaterials = ctlMyMaterials;
    this.nestedScrollView = nestedScrollView;
    this.pbSchedule = pbSchedule;
    this.titleBar = titleBar;
    this.toolbarLayout = toolbarLayout;
    this.tvTotalSpace = tvTotalSpace;
    this.tvUseSpace = tvUseSpace;
    this.tvUseTotalSpace = tvUseTotalSpace;
    this.vpMyMaterials = vpMyMaterials;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMyMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no parent-derived layout params and stays detached until
    // the caller adds it.
    return inflateAndBind(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMaterialsBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call so the flag alone decides attaching; parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View view = inflater.inflate(LayoutIds.activity_my_materials, parent, false);
    if (attachToParent)
        parent.addView(view);
    return bind(view);
  }

  /**
   * Nine lookups run in a fixed order; if ctl_my_materials is found but nestedScrollView is not,
   * id equals nestedScrollView when the block exits and the seven later views are not checked.
   */
  @NonNull
  public static ActivityMyMaterialsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.ctl_my_materials;
      CommonTabLayout ctlMyMaterials = ViewBindings.findChildViewById(rootView, id);
      if (ctlMyMaterials == null) {
        break missingId;
      }

      id = ViewIds.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.pb_schedule;
      ProgressBar pbSchedule = ViewBindings.findChildViewById(rootView, id);
      if (pbSchedule == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_total_space;
      TextView tvTotalSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSpace == null) {
        break missingId;
      }

      id = ViewIds.tv_use_space;
      TextView tvUseSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvUseSpace == null) {
        break missingId;
      }

      id = ViewIds.tv_use_total_space;
      TextView tvUseTotalSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTotalSpace == null) {
        break missingId;
      }

      id = ViewIds.vp_my_materials;
      WrapContentHeightViewPager vpMyMaterials = ViewBindings.findChildViewById(rootView, id);
      if (vpMyMaterials == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views of the declared types.
      return new ActivityMyMaterialsBinding((CoordinatorLayout) rootView, ctlMyMaterials,
          nestedScrollView, pbSchedule, titleBar, toolbarLayout, tvTotalSpace, tvUseSpace,
          tvUseTotalSpace, vpMyMaterials);
    }
    // getResourceName converts the id to its package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
