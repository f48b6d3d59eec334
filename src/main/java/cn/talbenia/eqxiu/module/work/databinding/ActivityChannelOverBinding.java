/*
 * Provides typed access to the views of the activity_channel_over layout. The inflate methods
 * inflate it and call bind; bind can also be used on a view that is already inflated. bind checks
 * the required ids one after another, throws at the first missing one, and otherwise builds the
 * instance with the root LinearLayout passed in twice, as rootLayout and as rootContainer.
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

import app.resource.LayoutIds;
import app.resource.ResourceIds;

import cn.talbenia.eqxiu.lib.base.widget.EqxMeasureListView;
import cn.talbenia.eqxiu.module.work.visitdata.StatisticsDateTabLayout;

public final class ActivityChannelOverBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It comes from casting the root view, so the layout's root has to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EqxMeasureListView chanelOverList;

  @NonNull
  public final TextView checkTimeTv;

  @NonNull
  public final TextView detailText;

  /**
   * Holds the same object as rootLayout, not a child found by id.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout sceneHasData;

  @NonNull
  public final StatisticsDateTabLayout tlTab;

  /**
   * bound from the id tv_total_num, whose word order differs from the field name.
   */
  @NonNull
  public final TextView totalNumTv;

  /**
   * Only bind calls this, after confirming that every view exists.
   */
  private ActivityChannelOverBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView backBtn,
      @NonNull EqxMeasureListView chanelOverList, @NonNull TextView checkTimeTv,
      @NonNull TextView detailText, @NonNull LinearLayout rootContainer,
      @NonNull LinearLayout sceneHasData, @NonNull StatisticsDateTabLayout tlTab,
      @NonNull TextView totalNumTv) {
    this.rootLayout = rootLayout;
    this.backBtn = backBtn;
    this.chanelOverList = chanelOverList;
    this.checkTimeTv = checkTimeTv;
    this.detailText = detailText;
    this.rootContainer = rootContainer;
    this.sceneHasData = sceneHasData;
    this.tlTab = tlTab;
    this.totalNumTv = totalNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityChannelOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view. The explicit addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_channel_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelOverBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block to the throw, so the remaining ids are never
    // checked.
    missingId: {
      id = ResourceIds.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = ResourceIds.chanel_over_list;
      EqxMeasureListView chanelOverList = ViewBindings.findChildViewById(rootView, id);
      if (chanelOverList == null) {
        break missingId;
      }

      id = ResourceIds.check_time_tv;
      TextView checkTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (checkTimeTv == null) {
        break missingId;
      }

      id = ResourceIds.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root itself serves as this field, so there is no lookup, and id keeps the previous
      // value, detail_text.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = ResourceIds.scene_has_data;
      LinearLayout sceneHasData = ViewBindings.findChildViewById(rootView, id);
      if (sceneHasData == null) {
        break missingId;
      }

      id = ResourceIds.tl_tab;
      StatisticsDateTabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      // Example: if tv_total_num is absent from the layout, every earlier lookup succeeds, id
      // stays tv_total_num, and the message names it.
      id = ResourceIds.tv_total_num;
      TextView totalNumTv = ViewBindings.findChildViewById(rootView, id);
      if (totalNumTv == null) {
        break missingId;
      }

      return new ActivityChannelOverBinding((LinearLayout) rootView, backBtn, chanelOverList,
          checkTimeTv, detailText, rootContainer, sceneHasData, tlTab, totalNumTv);
    }
    // Converts the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
