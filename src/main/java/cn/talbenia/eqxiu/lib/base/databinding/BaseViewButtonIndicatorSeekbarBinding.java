/*
 * Binds the stepper-slider layout, an EqxIndicatorSeekBar between minus and plus icons under a
 * LinearLayout root, to typed fields. inflate expands base_view_button_indicator_seekbar and calls
 * bind. bind looks up eis_indicator, iv_minus and iv_plus in order. It either builds the holder or
 * throws naming the first id that was not found.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseViewButtonIndicatorSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EqxIndicatorSeekBar indicator;

  @NonNull
  public final ImageView minusIcon;

  @NonNull
  public final ImageView plusIcon;

  private BaseViewButtonIndicatorSeekbarBinding(@NonNull LinearLayout rootView,
      @NonNull EqxIndicatorSeekBar indicator, @NonNull ImageView minusIcon,
      @NonNull ImageView plusIcon) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.minusIcon = minusIcon;
    this.plusIcon = plusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewButtonIndicatorSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewButtonIndicatorSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params but is not attached to during inflation. The addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.base_view_button_indicator_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewButtonIndicatorSeekbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.eis_indicator;
      // The generic lookup is cast to the assigned type. A view with this id that is not an
      // EqxIndicatorSeekBar throws ClassCastException here instead of producing null.
      EqxIndicatorSeekBar indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Reached only if the seek bar was found. A missing iv_minus stops the search before iv_plus
      // is tried.
      id = ViewIds.iv_minus;
      ImageView minusIcon = ViewBindings.findChildViewById(rootView, id);
      if (minusIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_plus;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      // All three children exist at this point, and the root cast is the last check that can fail.
      return new BaseViewButtonIndicatorSeekbarBinding((LinearLayout) rootView, indicator,
          minusIcon, plusIcon);
    }
    // The message carries the resource name of the id that was not found, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
