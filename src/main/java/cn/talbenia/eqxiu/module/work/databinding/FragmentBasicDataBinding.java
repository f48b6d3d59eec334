/*
 * Binds the fragment_basic_data layout to thirteen typed fields under a NestedScrollView root. The
 * children include a line chart, a segmented period selector, a RecyclerView, a Switch, several
 * LinearLayout sections and TextViews. Both inflate overloads produce the tree and pass it to
 * bind, which resolves every child by id in declaration order. bind constructs the instance only
 * when all are found; otherwise it throws a NullPointerException carrying the resource name of the
 * first one missing. Callers then reach the views through the public final fields.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.charts.LineChart;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class FragmentBasicDataBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flSwitchContainer;

  /**
   * LineChart from MPAndroidChart; this binding holds only the view, and chart data and styling
   * are set by callers.
   */
  @NonNull
  public final LineChart lcData;

  @NonNull
  public final LinearLayout llNoWxVisitorData;

  @NonNull
  public final LinearLayout llOpenVipSeeMore;

  @NonNull
  public final LinearLayout llWorkNoVisit;

  @NonNull
  public final RecyclerView rvWxVisitor;

  /**
   * SegmentTabLayout from FlycoTabLayout. Its id stl_period is also used in
   * fragment_behavior_data, which does not clash because each bind searches only within its own
   * root.
   */
  @NonNull
  public final SegmentTabLayout stlPeriod;

  /**
   * android.widget.Switch, so its checked state and listener are managed by whoever uses the
   * binding.
   */
  @NonNull
  public final Switch switchFormMsg;

  @NonNull
  public final TextView tvAccessTrendDetail;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvShareDialog;

  /**
   * A separate view with its own id, tv_share_dialog2; both share-dialog TextViews must be present
   * for bind to succeed.
   */
  @NonNull
  public final TextView tvShareDialog2;

  @NonNull
  public final TextView tvTotalPv;

  private FragmentBasicDataBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flSwitchContainer, @NonNull LineChart lcData,
      @NonNull LinearLayout llNoWxVisitorData, @NonNull LinearLayout llOpenVipSeeMore,
      @NonNull LinearLayout llWorkNoVisit, @NonNull RecyclerView rvWxVisitor,
      @NonNull SegmentTabLayout stlPeriod, @NonNull Switch switchFormMsg,
      @NonNull TextView tvAccessTrendDetail, @NonNull TextView tvPeriod,
      @NonNull TextView tvShareDialog, @NonNull TextView tvShareDialog2,
      @NonNull TextView tvTotalPv) {
    this.rootView = rootView;
    this.flSwitchContainer = flSwitchContainer;
    this.lcData = lcData;
    this.llNoWxVisitorData = llNoWxVisitorData;
    this.llOpenVipSeeMore = llOpenVipSeeMore;
    this.llWorkNoVisit = llWorkNoVisit;
    this.rvWxVisitor = rvWxVisitor;
    this.stlPeriod = stlPeriod;
    this.switchFormMsg = switchFormMsg;
    this.tvAccessTrendDetail = tvAccessTrendDetail;
    this.tvPeriod = tvPeriod;
    this.tvShareDialog = tvShareDialog;
    this.tvShareDialog2 = tvShareDialog2;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasicDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller is responsible for adding getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasicDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params without the inflater attaching; attaching is done explicitly
    // below only on request.
    View root = inflater.inflate(LayoutIds.fragment_basic_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasicDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run from fl_switch_container to tv_total_pv, and id is overwritten before each.
      // For example, if lc_data and tv_period are both missing, only lc_data appears in the
      // exception.
      id = ResourceIds.fl_switch_container;
      FrameLayout flSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSwitchContainer == null) {
        break missingId;
      }

      id = ResourceIds.lc_data;
      LineChart lcData = ViewBindings.findChildViewById(rootView, id);
      if (lcData == null) {
        break missingId;
      }

      id = ResourceIds.ll_no_wx_visitor_data;
      LinearLayout llNoWxVisitorData = ViewBindings.findChildViewById(rootView, id);
      if (llNoWxVisitorData == null) {
        break missingId;
      }

      id = ResourceIds.ll_open_vip_see_more;
      LinearLayout llOpenVipSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (llOpenVipSeeMore == null) {
        break missingId;
      }

      id = ResourceIds.ll_work_no_visit;
      LinearLayout llWorkNoVisit = ViewBindings.findChildViewById(rootView, id);
      if (llWorkNoVisit == null) {
        break missingId;
      }

      id = ResourceIds.rv_wx_visitor;
      RecyclerView rvWxVisitor = ViewBindings.findChildViewById(rootView, id);
      if (rvWxVisitor == null) {
        break missingId;
      }

      id = ResourceIds.stl_period;
      SegmentTabLayout stlPeriod = ViewBindings.findChildViewById(rootView, id);
      if (stlPeriod == null) {
        break missingId;
      }

      id = ResourceIds.switch_form_msg;
      Switch switchFormMsg = ViewBindings.findChildViewById(rootView, id);
      if (switchFormMsg == null) {
        break missingId;
      }

      id = ResourceIds.tv_access_trend_detail;
      TextView tvAccessTrendDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessTrendDetail == null) {
        break missingId;
      }

      id = ResourceIds.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = ResourceIds.tv_share_dialog;
      TextView tvShareDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDialog == null) {
        break missingId;
      }

      id = ResourceIds.tv_share_dialog2;
      TextView tvShareDialog2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDialog2 == null) {
        break missingId;
      }

      id = ResourceIds.tv_total_pv;
      TextView tvTotalPv = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. Since that allows one direct child, the children
      // found above sit deeper in the tree, which the descendant search of findChildViewById
      // reaches.
      return new FragmentBasicDataBinding((NestedScrollView) rootView, flSwitchContainer, lcData,
          llNoWxVisitorData, llOpenVipSeeMore, llWorkNoVisit, rvWxVisitor, stlPeriod,
          switchFormMsg, tvAccessTrendDetail, tvPeriod, tvShareDialog, tvShareDialog2, tvTotalPv);
    }
    // Only reachable by breaking out of the labeled block, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
