/*
 * Binds the activity_access_trends layout to typed view fields so screen code can use its tab
 * layout, line chart, list and text views directly. The inflate overloads inflate the layout and
 * delegate to bind. bind resolves each required id in a fixed sequence, stops at the first one
 * that is absent, and otherwise passes all views to the private constructor. The result keeps only
 * final references, and the root LinearLayout is exposed both through getRoot and through
 * rootContainer.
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

import com.github.mikephil.charting.charts.LineChart;

public final class ActivityAccessTrendsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the root view, so a root that is not a
   * LinearLayout throws ClassCastException before any field is set.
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
  public final View dataDividerLine;

  @NonNull
  public final LinearLayout dataListTitle;

  @NonNull
  public final EqxMeasureListView dataListView;

  @NonNull
  public final TextView detailText;

  /**
   * rootContainer points at the very same view as rootLayout, because bind sets both from the cast
   * root.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LineChart sceneDataLineChart;

  @NonNull
  public final LinearLayout sceneHasData;

  @NonNull
  public final TextView sceneNoData;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final StatisticsDateTabLayout tlTab;

  /**
   * Reachable only through bind, which guarantees that no argument is null when this runs.
   */
  private ActivityAccessTrendsBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView accessCountTv, @NonNull ImageView backBtn, @NonNull TextView checkDateTv,
      @NonNull View dataDividerLine, @NonNull LinearLayout dataListTitle,
      @NonNull EqxMeasureListView dataListView, @NonNull TextView detailText,
      @NonNull LinearLayout rootContainer, @NonNull LineChart sceneDataLineChart,
      @NonNull LinearLayout sceneHasData, @NonNull TextView sceneNoData,
      @NonNull ScrollView svContainer, @NonNull StatisticsDateTabLayout tlTab) {
    this.rootLayout = rootLayout;
    this.accessCountTv = accessCountTv;
    this.backBtn = backBtn;
    this.checkDateTv = checkDateTv;
    this.dataDividerLine = dataDividerLine;
    this.dataListTitle = dataListTitle;
    this.dataListView = dataListView;
    this.detailText = detailText;
    this.rootContainer = rootContainer;
    this.sceneDataLineChart = sceneDataLineChart;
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
  public static ActivityAccessTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload creates a detached view with no parent, so the root element's XML layout
    // params are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params here. If
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(LayoutIds.activity_access_trends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessTrendsBinding bind(@NonNull View rootView) {
    // This variable is updated before each lookup, so on failure it identifies exactly which view
    // was not found.
    int id;
    // The labeled block acts as an early exit: the first null result jumps past the return to the
    // exception code. Views after the missing one are not searched.
    missingId: {
      id = ResourceIds.access_count_tv;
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

      // Taken from the root instead of looked up by id, so it cannot fail and does not change id.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // Example: if every view before this one is found but scene_data_line_chart is missing, id
      // holds scene_data_line_chart when the block is left, and the exception names it.
      id = ResourceIds.scene_data_line_chart;
      LineChart sceneDataLineChart = ViewBindings.findChildViewById(rootView, id);
      if (sceneDataLineChart == null) {
        break missingId;
      }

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

      return new ActivityAccessTrendsBinding((LinearLayout) rootView, accessCountTv, backBtn,
          checkDateTv, dataDividerLine, dataListTitle, dataListView, detailText, rootContainer,
          sceneDataLineChart, sceneHasData, sceneNoData, svContainer, tlTab);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException with the resource name appended to a fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
