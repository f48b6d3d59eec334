/*
 * Binds a layout made of one RadioButton root and nothing more. Inflation yields the button, and
 * bind rejects a null root with a named NullPointerException before casting it and wrapping it for
 * getRoot.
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

public final class BaseViewRadioRectButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private BaseViewRadioRectButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewRadioRectButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewRadioRectButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when supplied, only informs the root's layout params here; the later addView
    // does the attaching and fails on a null parent.
    View root = inflater.inflate(LayoutIds.base_view_radio_rect_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewRadioRectButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than RadioButton fails this cast.
    return new BaseViewRadioRectButtonBinding((RadioButton) rootView);
  }
}
