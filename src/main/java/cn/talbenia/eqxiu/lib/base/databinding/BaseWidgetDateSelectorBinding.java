/*
 * Binds the base_widget_date_selector layout, which holds three WheelView children. inflate
 * creates the tree and hands its root to bind. bind finds wv_day, wv_month and wv_year by id and
 * stores them with the root in an instance that never changes. If any of the three is absent, bind
 * throws a NullPointerException naming the first one missing.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.wheel.view.WheelView;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseWidgetDateSelectorBinding implements ViewBinding {
  /**
   * The root view, reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wvDay;

  @NonNull
  public final WheelView wvMonth;

  @NonNull
  public final WheelView wvYear;

  private BaseWidgetDateSelectorBinding(@NonNull LinearLayout rootView, @NonNull WheelView wvDay,
      @NonNull WheelView wvMonth, @NonNull WheelView wvYear) {
    this.rootView = rootView;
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
  public static BaseWidgetDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the root gets matching layout params; attaching is done by hand
    // below. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.base_widget_date_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWidgetDateSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is day, month, then year. If both wv_month and wv_year are missing, for example, the
    // message names wv_month.
    missingId: {
      id = ViewIds.wv_day;
      // A view with this id that is not a WheelView fails the cast with ClassCastException rather
      // than the missing-view exception.
      WheelView wvDay = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wvDay == null) {
        break missingId;
      }
      id = ViewIds.wv_month;
      WheelView wvMonth = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wvMonth == null) {
        break missingId;
      }
      id = ViewIds.wv_year;
      WheelView wvYear = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wvYear == null) {
        break missingId;
      }

      // The root cast runs only after all three wheels are found, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new BaseWidgetDateSelectorBinding((LinearLayout) rootView, wvDay, wvMonth, wvYear);
    }
    // id still holds the lookup that returned null, which getResourceName turns into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseWidgetDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not applied, and the view
    // is not attached.
    return inflate(inflater, null, false);
  }
}
