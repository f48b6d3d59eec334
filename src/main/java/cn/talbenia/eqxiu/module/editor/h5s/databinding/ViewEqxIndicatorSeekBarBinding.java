/*
 * Binds a layout whose root is itself an EqxIndicatorSeekBar, so the binding has no child fields
 * and getRoot returns the seek bar directly. inflate builds the view and passes it to bind, which
 * only checks for null and casts.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar;

import app.res4.LayoutIds;

public final class ViewEqxIndicatorSeekBarBinding implements ViewBinding {
  @NonNull
  private final EqxIndicatorSeekBar rootView;

  private ViewEqxIndicatorSeekBarBinding(@NonNull EqxIndicatorSeekBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EqxIndicatorSeekBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEqxIndicatorSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEqxIndicatorSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_eqx_indicator_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEqxIndicatorSeekBarBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation. Any view that is not an
    // EqxIndicatorSeekBar fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewEqxIndicatorSeekBarBinding((EqxIndicatorSeekBar) rootView);
  }
}
