/*
 * Binds the base_dialog_time_range_selector layout: a LinearLayout root with cancel, confirm and
 * title TextViews and two WheelViews, one for the range start and one for the end. inflate()
 * inflates the layout detached and passes the root to bind(). bind() looks up all five children by
 * id and returns a fully filled binding or throws NullPointerException naming the first missing
 * id.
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

public final class BaseDialogTimeRangeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvTimeEnd;

  @NonNull
  public final WheelView wvTimeStart;

  /**
   * Field assignment only; bind() has already checked every argument, and the class holds no other
   * state.
   */
  private BaseDialogTimeRangeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull WheelView wvTimeEnd, @NonNull WheelView wvTimeStart) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wvTimeEnd = wvTimeEnd;
    this.wvTimeStart = wvTimeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogTimeRangeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogTimeRangeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes resolve against
    // parent while still returning the root itself for bind().
    View root = inflater.inflate(LayoutIds.base_dialog_time_range_selector, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogTimeRangeSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      // wv_time_end is tried before wv_time_start because ids go in alphabetical order, so if both
      // are absent only wv_time_end is reported.
      id = ViewIds.wv_time_end;
      WheelView wvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (wvTimeEnd == null) {
        break missingId;
      }

      id = ViewIds.wv_time_start;
      WheelView wvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (wvTimeStart == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast needs the root to be a LinearLayout.
      return new BaseDialogTimeRangeSelectorBinding((LinearLayout) rootView, tvCancel, tvConfirm,
          tvTitle, wvTimeEnd, wvTimeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
