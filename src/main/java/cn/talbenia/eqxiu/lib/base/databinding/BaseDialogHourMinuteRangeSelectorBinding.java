/*
 * Binds the base_dialog_hour_minute_range_selector layout: a LinearLayout root with cancel,
 * confirm and title TextViews and four WheelViews, an hour and a minute wheel for the start and
 * the same pair for the end. inflate() inflates the layout detached, adds it to parent only when
 * asked, and passes the root to bind(), which finds all seven children by id. A binding is
 * returned only when every lookup succeeds; otherwise bind() throws NullPointerException naming
 * the first missing id.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.wheel.view.WheelView;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseDialogHourMinuteRangeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Start and end wheels are bound as four independent fields; this class does not compare start
   * against end or link the wheels.
   */
  @NonNull
  public final WheelView wvEndHour;

  @NonNull
  public final WheelView wvEndMinute;

  @NonNull
  public final WheelView wvStartHour;

  @NonNull
  public final WheelView wvStartMinute;

  private BaseDialogHourMinuteRangeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull WheelView wvEndHour, @NonNull WheelView wvEndMinute, @NonNull WheelView wvStartHour,
      @NonNull WheelView wvStartMinute) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wvEndHour = wvEndHour;
    this.wvEndMinute = wvEndMinute;
    this.wvStartHour = wvStartHour;
    this.wvStartMinute = wvStartMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogHourMinuteRangeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogHourMinuteRangeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate() returns the layout root itself for bind() to cast.
    View root = inflater.inflate(LayoutIds.base_dialog_hour_minute_range_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogHourMinuteRangeSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Any break below jumps past the return to the error path, with id still set to the lookup
    // that failed.
    missingId: {
      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // End wheels are checked before start wheels because ids are tried alphabetically; with
      // wv_end_minute and wv_start_hour both missing, the message names wv_end_minute.
      id = ViewIds.wv_end_hour;
      WheelView wvEndHour = ViewBindings.findChildViewById(rootView, id);
      if (wvEndHour == null) {
        break missingId;
      }

      id = ViewIds.wv_end_minute;
      WheelView wvEndMinute = ViewBindings.findChildViewById(rootView, id);
      if (wvEndMinute == null) {
        break missingId;
      }

      id = ViewIds.wv_start_hour;
      WheelView wvStartHour = ViewBindings.findChildViewById(rootView, id);
      if (wvStartHour == null) {
        break missingId;
      }

      id = ViewIds.wv_start_minute;
      WheelView wvStartMinute = ViewBindings.findChildViewById(rootView, id);
      if (wvStartMinute == null) {
        break missingId;
      }

      return new BaseDialogHourMinuteRangeSelectorBinding((LinearLayout) rootView, tvCancel,
          tvConfirm, tvTitle, wvEndHour, wvEndMinute, wvStartHour, wvStartMinute);
    }
    // getResourceName resolves id against rootView's resources; an id not found there throws
    // Resources.NotFoundException in place of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
