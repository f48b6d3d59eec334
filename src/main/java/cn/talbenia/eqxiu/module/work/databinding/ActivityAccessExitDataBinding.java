/*
 * Holds direct references to the views of the activity_access_exit_data layout, so callers avoid
 * repeated view lookups. Both inflate methods inflate that layout and pass the new root to bind.
 * bind can also wrap a view inflated elsewhere: it finds every required child by id in a fixed
 * order and builds the instance only when all are present. The object only keeps final view
 * references, and getRoot returns the same LinearLayout that rootContainer holds.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

import cn.talbenia.eqxiu.lib.base.widget.EqxMeasureListView;
import cn.talbenia.eqxiu.module.work.visitdata.StatisticsDateTabLayout;

import com.github.mikephil.charting.charts.CombinedChart;

public final class ActivityAccessExitDataBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns. bind casts the root view to LinearLayout, so
   * a layout with any other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView accessCountTv;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView checkDateTv;

  @NonNull
  public final CombinedChart combinedChart;

  @NonNull
  public final View dataDividerLine;

  @NonNull
  public final LinearLayout dataListTitle;

  @NonNull
  public final EqxMeasureListView dataListView;

  @NonNull
  public final TextView detailText;

  /**
   * This is the same object as rootLayout. bind assigns the cast root view to both fields; it is
   * never a separate child looked up by id.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout sceneHasData;

  @NonNull
  public final TextView sceneNoData;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final StatisticsDateTabLayout tlTab;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every view argument is non-null.
   */
  private ActivityAccessExitDataBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView accessCountTv, @NonNull ImageView backBtn, @NonNull TextView checkDateTv,
      @NonNull CombinedChart combinedChart, @NonNull View dataDividerLine,
      @NonNull LinearLayout dataListTitle, @NonNull EqxMeasureListView dataListView,
      @NonNull TextView detailText, @NonNull LinearLayout rootContainer,
      @NonNull LinearLayout sceneHasData, @NonNull TextView sceneNoData,
      @NonNull ScrollView svContainer, @NonNull StatisticsDateTabLayout tlTab) {
    this.rootLayout = rootLayout;
    this.accessCountTv = accessCountTv;
    this.backBtn = backBtn;
    this.checkDateTv = checkDateTv;
    this.combinedChart = combinedChart;
    this.dataDividerLine = dataDividerLine;
    this.dataListTitle = dataListTitle;
    this.dataListView = dataListView;
    this.detailText = detailText;
    this.rootContainer = rootContainer;
    this.sceneHasData = sceneHasData;
    this.sceneNoData = sceneNoData;
    this.svContainer = svContainer;
    this.tlTab = tlTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAccessExitDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessExitDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params; attaching happens
    // below. So a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_access_exit_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessExitDataBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up. After a failed lookup it still names that view for
    // the error message.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips construction and falls
    // through to the throw. Lookups stop at the first missing view.
    missingId: {
      id = ResourceIds.access_count_tv;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // id.
      TextView accessCountTv = ViewBindings.findChildViewById(rootView, id);
      if (accessCountTv == null) {
        break missingId;
      }

      id = ResourceIds.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = ResourceIds.check_date_tv;
      TextView checkDateTv = ViewBindings.findChildViewById(rootView, id);
      if (checkDateTv == null) {
        break missingId;
      }

      id = ResourceIds.combined_chart;
      CombinedChart combinedChart = ViewBindings.findChildViewById(rootView, id);
      if (combinedChart == null) {
        break missingId;
      }

      id = ResourceIds.data_divider_line;
      View dataDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dataDividerLine == null) {
        break missingId;
      }

      id = ResourceIds.data_list_title;
      LinearLayout dataListTitle = ViewBindings.findChildViewById(rootView, id);
      if (dataListTitle == null) {
        break missingId;
      }

      id = ResourceIds.data_list_view;
      EqxMeasureListView dataListView = ViewBindings.findChildViewById(rootView, id);
      if (dataListView == null) {
        break missingId;
      }

      id = ResourceIds.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // No lookup happens here because rootContainer is the root view itself. id is left
      // unchanged, so this entry can never be the one reported as missing.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = ResourceIds.scene_has_data;
      LinearLayout sceneHasData = ViewBindings.findChildViewById(rootView, id);
      if (sceneHasData == null) {
        break missingId;
      }

      id = ResourceIds.scene_no_data;
      TextView sceneNoData = ViewBindings.findChildViewById(rootView, id);
      if (sceneNoData == null) {
        break missingId;
      }

      id = ResourceIds.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = ResourceIds.tl_tab;
      StatisticsDateTabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      return new ActivityAccessExitDataBinding((LinearLayout) rootView, accessCountTv, backBtn,
          checkDateTv, combinedChart, dataDividerLine, dataListTitle, dataListView, detailText,
          rootContainer, sceneHasData, sceneNoData, svContainer, tlTab);
    }
    // Example: if access_count_tv is found but back_btn is not, id still holds back_btn, and the
    // message carries back_btn's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than a layout-specific type, so
    // callers that want to handle it must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
