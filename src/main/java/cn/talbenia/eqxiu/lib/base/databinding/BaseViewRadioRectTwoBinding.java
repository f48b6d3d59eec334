/*
 * Binds a single-RadioButton layout in which the button is the root and no children are looked up.
 * Either inflate overload ends in bind, which checks the root for null and casts it before
 * wrapping it.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resources2.LayoutIds;

public final class BaseViewRadioRectTwoBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private BaseViewRadioRectTwoBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewRadioRectTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the button is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewRadioRectTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_view_radio_rect_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewRadioRectTwoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast demands a RadioButton root; any other type throws ClassCastException.
    return new BaseViewRadioRectTwoBinding((RadioButton) rootView);
  }
}
