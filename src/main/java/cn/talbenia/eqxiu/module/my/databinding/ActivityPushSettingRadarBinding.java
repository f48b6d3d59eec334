/*
 * Gives typed access to the views of the activity_push_setting_radar layout: a title bar, two
 * text-and-switch rows and a detail text. Both inflate methods end in bind, which can also take a
 * view tree that is already inflated. bind looks up all eight child views by id and only then
 * calls the private constructor, so a returned object has every field set, and the fields are
 * final. A layout lacking any of these ids makes bind throw, naming the first absent one.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityPushSettingRadarBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout, which holds because bind casts the root to
   * that type before building the object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike llAppRemind this is a RelativeLayout; a view of another type under
   * ll_activity_wechart_remind throws ClassCastException when bind assigns it.
   */
  @NonNull
  public final RelativeLayout llActivityWechartRemind;

  @NonNull
  public final LinearLayout llAppRemind;

  @NonNull
  public final Switch sbActivityWechartRemind;

  @NonNull
  public final Switch sbAppRemind;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvActivityMsgDetail;

  @NonNull
  public final TextView tvActivityWechartRemind;

  @NonNull
  public final TextView tvAppRemind;

  private ActivityPushSettingRadarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llActivityWechartRemind, @NonNull LinearLayout llAppRemind,
      @NonNull Switch sbActivityWechartRemind, @NonNull Switch sbAppRemind,
      @NonNull TitleBar titleBar, @NonNull TextView tvActivityMsgDetail,
      @NonNull TextView tvActivityWechartRemind, @NonNull TextView tvAppRemind) {
    this.rootView = rootView;
    this.llActivityWechartRemind = llActivityWechartRemind;
    this.llAppRemind = llAppRemind;
    this.sbActivityWechartRemind = sbActivityWechartRemind;
    this.sbAppRemind = sbAppRemind;
    this.titleBar = titleBar;
    this.tvActivityMsgDetail = tvActivityMsgDetail;
    this.tvActivityWechartRemind = tvActivityWechartRemind;
    this.tvAppRemind = tvAppRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the root's layout parameters
    // from parent while returning the inflated root itself, not parent, so bind searches the right
    // tree; attaching is left to addView below.
    View root = inflater.inflate(LayoutIds.activity_push_setting_radar, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingRadarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and the block exits at the first null, so if ll_app_remind
      // and tv_app_remind were both absent, only ll_app_remind would be reported.
      id = ViewIds.ll_activity_wechart_remind;
      RelativeLayout llActivityWechartRemind = ViewBindings.findChildViewById(rootView, id);
      if (llActivityWechartRemind == null) {
        break missingId;
      }

      id = ViewIds.ll_app_remind;
      LinearLayout llAppRemind = ViewBindings.findChildViewById(rootView, id);
      if (llAppRemind == null) {
        break missingId;
      }

      id = ViewIds.sb_activity_wechart_remind;
      Switch sbActivityWechartRemind = ViewBindings.findChildViewById(rootView, id);
      if (sbActivityWechartRemind == null) {
        break missingId;
      }

      id = ViewIds.sb_app_remind;
      Switch sbAppRemind = ViewBindings.findChildViewById(rootView, id);
      if (sbAppRemind == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_activity_msg_detail;
      TextView tvActivityMsgDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityMsgDetail == null) {
        break missingId;
      }

      id = ViewIds.tv_activity_wechart_remind;
      TextView tvActivityWechartRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityWechartRemind == null) {
        break missingId;
      }

      id = ViewIds.tv_app_remind;
      TextView tvAppRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvAppRemind == null) {
        break missingId;
      }

      return new ActivityPushSettingRadarBinding((LinearLayout) rootView, llActivityWechartRemind,
          llAppRemind, sbActivityWechartRemind, sbAppRemind, titleBar, tvActivityMsgDetail,
          tvActivityWechartRemind, tvAppRemind);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName turns it
    // into a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
