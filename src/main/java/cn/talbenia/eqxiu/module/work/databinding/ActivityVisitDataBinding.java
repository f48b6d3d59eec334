/*
 * Gives typed access to the visit-data screen: an app bar, coordinator, tab strip, pager, back
 * icon, status-bar placeholder and five figure texts. inflate builds the tree from
 * LayoutIds.activity_visit_data and passes it to bind, which runs twelve lookups in a fixed order
 * and stops at the first absent one. Only a fully resolved tree reaches the private constructor,
 * so no field needs a null check later. The root must be a LinearLayout, and that cast runs after
 * the lookups.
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

import cn.talbenia.eqxiu.lib.base.widget.EqxCoordinatorLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityVisitDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EqxCoordinatorLayout coordinatorLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final TextView detailText;

  /**
   * Typed as plain View, so any widget under holder_status_bar is accepted without a cast failure.
   */
  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView formCountText;

  @NonNull
  public final TextView todayPvText;

  @NonNull
  public final TextView totalPvText;

  @NonNull
  public final TextView totalShareText;

  @NonNull
  public final TextView totalUvText;

  @NonNull
  public final ViewPager dataPager;

  private ActivityVisitDataBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull EqxCoordinatorLayout coordinatorLayout, @NonNull CommonTabLayout tabLayout,
      @NonNull TextView detailText, @NonNull View statusBarHolder, @NonNull ImageView backIcon,
      @NonNull TextView formCountText, @NonNull TextView todayPvText, @NonNull TextView totalPvText,
      @NonNull TextView totalShareText, @NonNull TextView totalUvText, @NonNull ViewPager dataPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.detailText = detailText;
    this.statusBarHolder = statusBarHolder;
    this.backIcon = backIcon;
    this.formCountText = formCountText;
    this.todayPvText = todayPvText;
    this.totalPvText = totalPvText;
    this.totalShareText = totalShareText;
    this.totalUvText = totalUvText;
    this.dataPager = dataPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; getRoot() still has to be placed in a hierarchy
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot false keeps the returned view as the
    // layout root that bind expects.
    View root = inflater.inflate(LayoutIds.activity_visit_data, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitDataBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Each step sets id before it searches, so a break leaves id on the view that was not found;
    // the order decides which one is named when several are absent.
    missingId: {
      id = ResourceIds.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.coordinator;
      EqxCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // ctl must resolve to a CommonTabLayout; a view of another type under that id fails with
      // ClassCastException at this assignment, not with the missing-view message.
      id = ResourceIds.ctl;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.holder_status_bar;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.tv_form_count;
      TextView formCountText = ViewBindings.findChildViewById(rootView, id);
      if (formCountText == null) {
        break missingId;
      }

      id = ResourceIds.tv_today_pv;
      TextView todayPvText = ViewBindings.findChildViewById(rootView, id);
      if (todayPvText == null) {
        break missingId;
      }

      id = ResourceIds.tv_total_pv;
      TextView totalPvText = ViewBindings.findChildViewById(rootView, id);
      if (totalPvText == null) {
        break missingId;
      }

      id = ResourceIds.tv_total_share;
      TextView totalShareText = ViewBindings.findChildViewById(rootView, id);
      if (totalShareText == null) {
        break missingId;
      }

      id = ResourceIds.tv_total_uv;
      TextView totalUvText = ViewBindings.findChildViewById(rootView, id);
      if (totalUvText == null) {
        break missingId;
      }

      id = ResourceIds.vp_data;
      ViewPager dataPager = ViewBindings.findChildViewById(rootView, id);
      if (dataPager == null) {
        break missingId;
      }

      // The LinearLayout cast happens here, after all twelve children are found, so a wrong root
      // type is only reported when every child exists.
      return new ActivityVisitDataBinding((LinearLayout) rootView, appBar, coordinatorLayout,
          tabLayout, detailText, statusBarHolder, backIcon, formCountText, todayPvText, totalPvText,
          totalShareText, totalUvText, dataPager);
    }
    // Example: if tv_total_share is absent, the nine earlier lookups pass, the tenth breaks with
    // id = ResourceIds.tv_total_share, and tv_total_uv and vp_data are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, with the resolved resource name appended to
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
