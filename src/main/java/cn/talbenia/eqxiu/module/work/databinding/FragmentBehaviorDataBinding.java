/*
 * Binds the fragment_behavior_data layout to six typed fields under a NestedScrollView root: a pie
 * chart, a segmented period selector and four TextViews. The inflate overloads build the tree and
 * delegate to bind. bind can also be used directly on an existing tree. It checks each required
 * child in declaration order and builds the instance only when all six are present. Otherwise it
 * reports the first absent id by resource name in a NullPointerException.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.charts.PieChart;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class FragmentBehaviorDataBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * PieChart from MPAndroidChart; entries and styling are applied by the code that owns this
   * binding.
   */
  @NonNull
  public final PieChart pieChartDeviceDistribution;

  /**
   * Same stl_period id as fragment_basic_data. Lookup is scoped to this root, so each binding gets
   * its own selector.
   */
  @NonNull
  public final SegmentTabLayout stlPeriod;

  @NonNull
  public final TextView tvDeviceDistributionDetail;

  @NonNull
  public final TextView tvFormCntBelow;

  @NonNull
  public final TextView tvFormCntTop;

  @NonNull
  public final TextView tvVisitorCnt;

  private FragmentBehaviorDataBinding(@NonNull NestedScrollView rootView,
      @NonNull PieChart pieChartDeviceDistribution, @NonNull SegmentTabLayout stlPeriod,
      @NonNull TextView tvDeviceDistributionDetail, @NonNull TextView tvFormCntBelow,
      @NonNull TextView tvFormCntTop, @NonNull TextView tvVisitorCnt) {
    this.rootView = rootView;
    this.pieChartDeviceDistribution = pieChartDeviceDistribution;
    this.stlPeriod = stlPeriod;
    this.tvDeviceDistributionDetail = tvDeviceDistributionDetail;
    this.tvFormCntBelow = tvFormCntBelow;
    this.tvFormCntTop = tvFormCntTop;
    this.tvVisitorCnt = tvVisitorCnt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBehaviorDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBehaviorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params during inflation; the root is added to it
    // below when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_behavior_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBehaviorDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is pie chart, period selector, then the four TextViews. A break at any step leaves
      // id naming that step's child.
      id = ResourceIds.pie_chart_device_distribution;
      PieChart pieChartDeviceDistribution = ViewBindings.findChildViewById(rootView, id);
      if (pieChartDeviceDistribution == null) {
        break missingId;
      }

      id = ResourceIds.stl_period;
      SegmentTabLayout stlPeriod = ViewBindings.findChildViewById(rootView, id);
      if (stlPeriod == null) {
        break missingId;
      }

      id = ResourceIds.tv_device_distribution_detail;
      TextView tvDeviceDistributionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDistributionDetail == null) {
        break missingId;
      }

      // tv_form_cnt_below and tv_form_cnt_top are separate views, and both are required.
      id = ResourceIds.tv_form_cnt_below;
      TextView tvFormCntBelow = ViewBindings.findChildViewById(rootView, id);
      if (tvFormCntBelow == null) {
        break missingId;
      }

      id = ResourceIds.tv_form_cnt_top;
      TextView tvFormCntTop = ViewBindings.findChildViewById(rootView, id);
      if (tvFormCntTop == null) {
        break missingId;
      }

      id = ResourceIds.tv_visitor_cnt;
      TextView tvVisitorCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorCnt == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NestedScrollView; another root type
      // throws ClassCastException.
      return new FragmentBehaviorDataBinding((NestedScrollView) rootView,
          pieChartDeviceDistribution, stlPeriod, tvDeviceDistributionDetail, tvFormCntBelow,
          tvFormCntTop, tvVisitorCnt);
    }
    // Converting the id to a resource name makes the exception text identify the layout entry
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
