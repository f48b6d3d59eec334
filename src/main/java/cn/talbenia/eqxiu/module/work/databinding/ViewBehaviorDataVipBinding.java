/*
 * Holds typed references to the views of the view_behavior_data_vip layout: a combined chart, two
 * pie charts, a map image with its container, four mask layouts with their buy-VIP texts, and the
 * period and detail texts. Callers either inflate the layout with one of the two inflate methods
 * or pass an existing view to bind, and both routes end in bind. bind looks up each child by id in
 * a fixed order and passes them all to the private constructor. A missing child stops binding with
 * an exception, so a returned binding always holds the root and all eighteen child views.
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

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ViewBehaviorDataVipBinding implements ViewBinding {
  /**
   * The same view that bind received, returned unchanged by getRoot; unlike the public fields it
   * is not found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CombinedChart combinedChartVisitTime;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final LinearLayout llVipMaskLocation;

  @NonNull
  public final LinearLayout llVipMaskVisitTime;

  @NonNull
  public final LinearLayout llVipMaskWxShare;

  @NonNull
  public final LinearLayout llVipMaskWxVisit;

  @NonNull
  public final PieChart pieChartWxShare;

  @NonNull
  public final PieChart pieChartWxVisit;

  @NonNull
  public final RelativeLayout rlMapContainer;

  @NonNull
  public final TextView tvBuyVipLocation;

  @NonNull
  public final TextView tvBuyVipVisitTime;

  @NonNull
  public final TextView tvBuyVipWxShare;

  @NonNull
  public final TextView tvBuyVipWxVisit;

  @NonNull
  public final TextView tvLocationDistributionDetail;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvVisitTimeDetail;

  @NonNull
  public final TextView tvWxShareDetail;

  @NonNull
  public final TextView tvWxVisitDetail;

  /**
   * Private, so instances come only from bind, which passes every argument after checking it is
   * non-null; the constructor itself stores the references without checks.
   */
  private ViewBehaviorDataVipBinding(@NonNull LinearLayout rootView,
      @NonNull CombinedChart combinedChartVisitTime, @NonNull ImageView ivMap,
      @NonNull LinearLayout llVipMaskLocation, @NonNull LinearLayout llVipMaskVisitTime,
      @NonNull LinearLayout llVipMaskWxShare, @NonNull LinearLayout llVipMaskWxVisit,
      @NonNull PieChart pieChartWxShare, @NonNull PieChart pieChartWxVisit,
      @NonNull RelativeLayout rlMapContainer, @NonNull TextView tvBuyVipLocation,
      @NonNull TextView tvBuyVipVisitTime, @NonNull TextView tvBuyVipWxShare,
      @NonNull TextView tvBuyVipWxVisit, @NonNull TextView tvLocationDistributionDetail,
      @NonNull TextView tvPeriod, @NonNull TextView tvVisitTimeDetail,
      @NonNull TextView tvWxShareDetail, @NonNull TextView tvWxVisitDetail) {
    this.rootView = rootView;
    this.combinedChartVisitTime = combinedChartVisitTime;
    this.ivMap = ivMap;
    this.llVipMaskLocation = llVipMaskLocation;
    this.llVipMaskVisitTime = llVipMaskVisitTime;
    this.llVipMaskWxShare = llVipMaskWxShare;
    this.llVipMaskWxVisit = llVipMaskWxVisit;
    this.pieChartWxShare = pieChartWxShare;
    this.pieChartWxVisit = pieChartWxVisit;
    this.rlMapContainer = rlMapContainer;
    this.tvBuyVipLocation = tvBuyVipLocation;
    this.tvBuyVipVisitTime = tvBuyVipVisitTime;
    this.tvBuyVipWxShare = tvBuyVipWxShare;
    this.tvBuyVipWxVisit = tvBuyVipWxVisit;
    this.tvLocationDistributionDetail = tvLocationDistributionDetail;
    this.tvPeriod = tvPeriod;
    this.tvVisitTimeDetail = tvVisitTimeDetail;
    this.tvWxShareDetail = tvWxShareDetail;
    this.tvWxVisitDetail = tvWxVisitDetail;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers can use layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached; same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static ViewBehaviorDataVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBehaviorDataVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent's type while leaving the adding to the next step, so the root is added at most
    // once.
    View root = inflater.inflate(LayoutIds.view_behavior_data_vip, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only when every lookup succeeds; findChildViewById searches below rootView,
   * so the root itself is never matched by these ids.
   */
  @NonNull
  public static ViewBehaviorDataVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The label lets each null check jump to the error code below with id still set; the return at
    // the end of the block is the only path that skips the throw.
    missingId: {
      id = ResourceIds.combined_chart_visit_time;
      CombinedChart combinedChartVisitTime = ViewBindings.findChildViewById(rootView, id);
      if (combinedChartVisitTime == null) {
        break missingId;
      }

      id = ResourceIds.iv_map;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = ResourceIds.ll_vip_mask_location;
      LinearLayout llVipMaskLocation = ViewBindings.findChildViewById(rootView, id);
      if (llVipMaskLocation == null) {
        break missingId;
      }

      id = ResourceIds.ll_vip_mask_visit_time;
      LinearLayout llVipMaskVisitTime = ViewBindings.findChildViewById(rootView, id);
      if (llVipMaskVisitTime == null) {
        break missingId;
      }

      id = ResourceIds.ll_vip_mask_wx_share;
      LinearLayout llVipMaskWxShare = ViewBindings.findChildViewById(rootView, id);
      if (llVipMaskWxShare == null) {
        break missingId;
      }

      id = ResourceIds.ll_vip_mask_wx_visit;
      LinearLayout llVipMaskWxVisit = ViewBindings.findChildViewById(rootView, id);
      if (llVipMaskWxVisit == null) {
        break missingId;
      }

      id = ResourceIds.pie_chart_wx_share;
      PieChart pieChartWxShare = ViewBindings.findChildViewById(rootView, id);
      if (pieChartWxShare == null) {
        break missingId;
      }

      id = ResourceIds.pie_chart_wx_visit;
      PieChart pieChartWxVisit = ViewBindings.findChildViewById(rootView, id);
      if (pieChartWxVisit == null) {
        break missingId;
      }

      id = ResourceIds.rl_map_container;
      RelativeLayout rlMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMapContainer == null) {
        break missingId;
      }

      id = ResourceIds.tv_buy_vip_location;
      TextView tvBuyVipLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipLocation == null) {
        break missingId;
      }

      id = ResourceIds.tv_buy_vip_visit_time;
      TextView tvBuyVipVisitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipVisitTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_buy_vip_wx_share;
      TextView tvBuyVipWxShare = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipWxShare == null) {
        break missingId;
      }

      id = ResourceIds.tv_buy_vip_wx_visit;
      TextView tvBuyVipWxVisit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipWxVisit == null) {
        break missingId;
      }

      id = ResourceIds.tv_location_distribution_detail;
      TextView tvLocationDistributionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDistributionDetail == null) {
        break missingId;
      }

      id = ResourceIds.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = ResourceIds.tv_visit_time_detail;
      TextView tvVisitTimeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitTimeDetail == null) {
        break missingId;
      }

      id = ResourceIds.tv_wx_share_detail;
      TextView tvWxShareDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvWxShareDetail == null) {
        break missingId;
      }

      id = ResourceIds.tv_wx_visit_detail;
      TextView tvWxVisitDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvWxVisitDetail == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ViewBehaviorDataVipBinding((LinearLayout) rootView, combinedChartVisitTime, ivMap,
          llVipMaskLocation, llVipMaskVisitTime, llVipMaskWxShare, llVipMaskWxVisit,
          pieChartWxShare, pieChartWxVisit, rlMapContainer, tvBuyVipLocation, tvBuyVipVisitTime,
          tvBuyVipWxShare, tvBuyVipWxVisit, tvLocationDistributionDetail, tvPeriod,
          tvVisitTimeDetail, tvWxShareDetail, tvWxVisitDetail);
    }
    // getResourceName turns the int id back into its full name; for example, if tv_period is the
    // first view not found, the message ends with a name of the form package:id/tv_period.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
