/*
 * Binds the fragment_spread_data layout, whose root is a NestedScrollView, to fifteen required
 * child views: a FrameLayout, a BarChart, six LinearLayouts, a RecyclerView, a Switch, four
 * TextViews and a WebView. Every public field is final and is filled only through bind. bind
 * checks each id in turn and either builds the binding with all fifteen views or throws
 * NullPointerException for the first one missing. The inflate overloads inflate the layout and
 * hand its root to bind, so they fail the same way.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

import app.resource.LayoutIds;
import app.resource.ResourceIds;

import com.github.mikephil.charting.charts.BarChart;

public final class FragmentSpreadDataBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Looked up by fl_switch_container_spread. Field names here do not mirror the layout ids, so
   * bind is where each field's id is defined.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Cast from lc_data_spread, so that layout entry must be a BarChart or a subclass for the cast
   * in bind to succeed.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final LinearLayout dataSpreadLayout;

  @NonNull
  public final LinearLayout noWxVisitorDataLayout;

  /**
   * Separate from noWxVisitorDataLayout: it is bound from ll_no_wx_visitor_data1, and
   * shareDialogText1 likewise comes from tv_share_dialog1.
   */
  @NonNull
  public final LinearLayout noWxVisitorDataLayout1;

  /**
   * vipMaskWxVisitLayout and vipMaskWxVisitSpreadLayout come from separate ids,
   * ll_vip_mask_wx_visit and ll_vip_mask_wx_visit_spread, and both are required.
   */
  @NonNull
  public final LinearLayout vipMaskWxVisitLayout;

  @NonNull
  public final LinearLayout vipMaskWxVisitSpreadLayout;

  @NonNull
  public final LinearLayout wxVisitSpreadRootLayout;

  @NonNull
  public final RecyclerView wxVisitorSpreadRecycler;

  @NonNull
  public final Switch switchFormMsgSpread;

  /**
   * buyVipWxVisitText and buyVipWxVisitSpreadText map to tv_buy_vip_wx_visit and
   * tv_buy_vip_wx_visit_spread respectively.
   */
  @NonNull
  public final TextView buyVipWxVisitText;

  @NonNull
  public final TextView buyVipWxVisitSpreadText;

  @NonNull
  public final TextView shareDialogText;

  @NonNull
  public final TextView shareDialogText1;

  @NonNull
  public final WebView webView;

  /**
   * Several parameters share a type (six LinearLayouts, four TextViews). Swapping arguments in the
   * call from bind would still compile but would put views in the wrong fields, so this order must
   * match that call.
   */
  private FragmentSpreadDataBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout frameLayout, @NonNull BarChart chart,
      @NonNull LinearLayout dataSpreadLayout, @NonNull LinearLayout noWxVisitorDataLayout,
      @NonNull LinearLayout noWxVisitorDataLayout1, @NonNull LinearLayout vipMaskWxVisitLayout,
      @NonNull LinearLayout vipMaskWxVisitSpreadLayout,
      @NonNull LinearLayout wxVisitSpreadRootLayout,
      @NonNull RecyclerView wxVisitorSpreadRecycler, @NonNull Switch switchFormMsgSpread,
      @NonNull TextView buyVipWxVisitText, @NonNull TextView buyVipWxVisitSpreadText,
      @NonNull TextView shareDialogText, @NonNull TextView shareDialogText1,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.chart = chart;
    this.dataSpreadLayout = dataSpreadLayout;
    this.noWxVisitorDataLayout = noWxVisitorDataLayout;
    this.noWxVisitorDataLayout1 = noWxVisitorDataLayout1;
    this.vipMaskWxVisitLayout = vipMaskWxVisitLayout;
    this.vipMaskWxVisitSpreadLayout = vipMaskWxVisitSpreadLayout;
    this.wxVisitSpreadRootLayout = wxVisitSpreadRootLayout;
    this.wxVisitorSpreadRecycler = wxVisitorSpreadRecycler;
    this.switchFormMsgSpread = switchFormMsgSpread;
    this.buyVipWxVisitText = buyVipWxVisitText;
    this.buyVipWxVisitSpreadText = buyVipWxVisitSpreadText;
    this.shareDialogText = shareDialogText;
    this.shareDialogText1 = shareDialogText1;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpreadDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated NestedScrollView gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpreadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. attachToParent only controls the addView below, so it needs a
    // non-null parent when true.
    View root = inflater.inflate(LayoutIds.fragment_spread_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpreadDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's field order, and the first null ends the block with id set
    // to that view's resource. A layout lacking web_view passes fourteen checks and then fails
    // naming web_view.
    missingId: {
      id = ResourceIds.fl_switch_container_spread;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.lc_data_spread;
      // Each lookup is cast to its field type before the null test, so a view of the wrong class
      // throws ClassCastException rather than the missing-view error.
      BarChart chart = (BarChart) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = ResourceIds.ll_data_spread;
      LinearLayout dataSpreadLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dataSpreadLayout == null) {
        break missingId;
      }

      id = ResourceIds.ll_no_wx_visitor_data;
      LinearLayout noWxVisitorDataLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noWxVisitorDataLayout == null) {
        break missingId;
      }

      id = ResourceIds.ll_no_wx_visitor_data1;
      LinearLayout noWxVisitorDataLayout1 =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noWxVisitorDataLayout1 == null) {
        break missingId;
      }

      id = ResourceIds.ll_vip_mask_wx_visit;
      LinearLayout vipMaskWxVisitLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipMaskWxVisitLayout == null) {
        break missingId;
      }

      id = ResourceIds.ll_vip_mask_wx_visit_spread;
      LinearLayout vipMaskWxVisitSpreadLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipMaskWxVisitSpreadLayout == null) {
        break missingId;
      }

      id = ResourceIds.ll_wx_visit_spread_root;
      LinearLayout wxVisitSpreadRootLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wxVisitSpreadRootLayout == null) {
        break missingId;
      }

      id = ResourceIds.rv_wx_visitor_spread;
      RecyclerView wxVisitorSpreadRecycler =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (wxVisitorSpreadRecycler == null) {
        break missingId;
      }

      id = ResourceIds.switch_form_msg_spread;
      Switch switchFormMsgSpread = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchFormMsgSpread == null) {
        break missingId;
      }

      id = ResourceIds.tv_buy_vip_wx_visit;
      TextView buyVipWxVisitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyVipWxVisitText == null) {
        break missingId;
      }

      id = ResourceIds.tv_buy_vip_wx_visit_spread;
      TextView buyVipWxVisitSpreadText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyVipWxVisitSpreadText == null) {
        break missingId;
      }

      id = ResourceIds.tv_share_dialog;
      TextView shareDialogText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareDialogText == null) {
        break missingId;
      }

      id = ResourceIds.tv_share_dialog1;
      TextView shareDialogText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareDialogText1 == null) {
        break missingId;
      }

      id = ResourceIds.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast requires a
      // NestedScrollView.
      return new FragmentSpreadDataBinding((NestedScrollView) rootView, frameLayout, chart,
          dataSpreadLayout, noWxVisitorDataLayout, noWxVisitorDataLayout1, vipMaskWxVisitLayout,
          vipMaskWxVisitSpreadLayout, wxVisitSpreadRootLayout, wxVisitorSpreadRecycler,
          switchFormMsgSpread, buyVipWxVisitText, buyVipWxVisitSpreadText, shareDialogText,
          shareDialogText1, webView);
    }
    // getResourceName expands the id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
