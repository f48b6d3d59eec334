/*
 * Binds the base_dialog_date_time_year_month_day_selector layout: a LinearLayout root, cancel,
 * confirm and title TextViews, and WheelViews for year, month and day only, with no hour or minute
 * wheels. inflate() produces the root detached and passes it to bind(). bind() finds all six
 * children by id or throws NullPointerException naming the first that is missing.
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

public final class BaseDialogDateTimeYearMonthDaySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvDay;

  @NonNull
  public final WheelView wvMonth;

  @NonNull
  public final WheelView wvYear;

  /**
   * Private so that a binding exists only after bind() has found every view.
   */
  private BaseDialogDateTimeYearMonthDaySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull WheelView wvDay, @NonNull WheelView wvMonth, @NonNull WheelView wvYear) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wvDay = wvDay;
    this.wvMonth = wvMonth;
    this.wvYear = wvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogDateTimeYearMonthDaySelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogDateTimeYearMonthDaySelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached because attachToRoot is false; with attachToParent true it is
    // then added to parent, which must not be null.
    View root = inflater.inflate(LayoutIds.base_dialog_date_time_year_month_day_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogDateTimeYearMonthDaySelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Success leaves only through the return inside this block; a break lands after it with id
    // naming the view that was not found.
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

      // Order is alphabetical by id: wv_day, then wv_month, then wv_year.
      id = ViewIds.wv_day;
      WheelView wvDay = ViewBindings.findChildViewById(rootView, id);
      if (wvDay == null) {
        break missingId;
      }

      id = ViewIds.wv_month;
      WheelView wvMonth = ViewBindings.findChildViewById(rootView, id);
      if (wvMonth == null) {
        break missingId;
      }

      id = ViewIds.wv_year;
      WheelView wvYear = ViewBindings.findChildViewById(rootView, id);
      if (wvYear == null) {
        break missingId;
      }

      // Casting here requires the inflated root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new BaseDialogDateTimeYearMonthDaySelectorBinding((LinearLayout) rootView, tvCancel,
          tvConfirm, tvTitle, wvDay, wvMonth, wvYear);
    }
    // Builds the message from the resource name of id, e.g. a missing wv_year yields a name ending
    // in id/wv_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
