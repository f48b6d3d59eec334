/*
 * Wraps one inflated layout, whose root must be a LinearLayout, in an object holding typed
 * references to twelve of its views. Either inflate overload reads the layout and hands the root
 * to bind. bind looks up each child by resource id in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. Every field is final and set once in the
 * private constructor, so a returned binding has every view field filled.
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

import cn.talbenia.eqxiu.lib.base.widget.horizontalbar.HorizontalBar;
import cn.talbenia.eqxiu.module.work.visitdata.StatisticsDateTabLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityMapOverBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it, and it is the same object as rootContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accessCountText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView checkTimeText;

  @NonNull
  public final TextView checkTopText;

  @NonNull
  public final View dataDividerLine;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final HorizontalBar horizontalBarChart;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it and rootView refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final ImageView sceneDataMapChart;

  @NonNull
  public final LinearLayout sceneHasData;

  @NonNull
  public final StatisticsDateTabLayout tabLayout;

  /**
   * Private, so bind is its only caller, and every argument has already been checked for null
   * before it arrives here.
   */
  private ActivityMapOverBinding(@NonNull LinearLayout rootView, @NonNull TextView accessCountText,
      @NonNull ImageView backButton, @NonNull TextView checkTimeText,
      @NonNull TextView checkTopText, @NonNull View dataDividerLine, @NonNull TextView detailText,
      @NonNull HorizontalBar horizontalBarChart, @NonNull LinearLayout rootContainer,
      @NonNull RelativeLayout mapContainer, @NonNull ImageView sceneDataMapChart,
      @NonNull LinearLayout sceneHasData, @NonNull StatisticsDateTabLayout tabLayout) {
    this.rootView = rootView;
    this.accessCountText = accessCountText;
    this.backButton = backButton;
    this.checkTimeText = checkTimeText;
    this.checkTopText = checkTopText;
    this.dataDividerLine = dataDividerLine;
    this.detailText = detailText;
    this.horizontalBarChart = horizontalBarChart;
    this.rootContainer = rootContainer;
    this.mapContainer = mapContainer;
    this.sceneDataMapChart = sceneDataMapChart;
    this.sceneHasData = sceneHasData;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while leaving it detached. The addView below then attaches it only when asked.
    View root = inflater.inflate(LayoutIds.activity_map_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapOverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the constructor call and lands on the throw below,
    // with id still holding the id that failed. For example, if no child carries check_time_tv,
    // the first two lookups succeed, id ends as ResourceIds.check_time_tv, and the message names
    // that resource.
    missingId: {
      id = ResourceIds.access_count_tv;
      // findChildViewById searches only the views under rootView, never rootView itself. A view
      // with the right id but a different class fails here with a ClassCastException instead of
      // breaking out.
      TextView accessCountText = ViewBindings.findChildViewById(rootView, id);
      if (accessCountText == null) {
        break missingId;
      }

      id = ResourceIds.back_btn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.check_time_tv;
      TextView checkTimeText = ViewBindings.findChildViewById(rootView, id);
      if (checkTimeText == null) {
        break missingId;
      }

      id = ResourceIds.check_top_tv;
      TextView checkTopText = ViewBindings.findChildViewById(rootView, id);
      if (checkTopText == null) {
        break missingId;
      }

      id = ResourceIds.data_divider_line;
      View dataDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dataDividerLine == null) {
        break missingId;
      }

      id = ResourceIds.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.horizontal_bar_chart;
      HorizontalBar horizontalBarChart = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarChart == null) {
        break missingId;
      }

      // Taken by cast because the child search cannot match the root. If the layout root is not a
      // LinearLayout, this throws ClassCastException instead of the missing-view error.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = ResourceIds.rl_map_container;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = ResourceIds.scene_data_map_chart;
      ImageView sceneDataMapChart = ViewBindings.findChildViewById(rootView, id);
      if (sceneDataMapChart == null) {
        break missingId;
      }

      id = ResourceIds.scene_has_data;
      LinearLayout sceneHasData = ViewBindings.findChildViewById(rootView, id);
      if (sceneHasData == null) {
        break missingId;
      }

      id = ResourceIds.tl_tab;
      StatisticsDateTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new ActivityMapOverBinding((LinearLayout) rootView, accessCountText, backButton,
          checkTimeText, checkTopText, dataDividerLine, detailText, horizontalBarChart,
          rootContainer, mapContainer, sceneDataMapChart, sceneHasData, tabLayout);
    }
    // getResourceName gives the package, type and entry name of id, so the message identifies the
    // missing view. An id with no resource entry makes this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
