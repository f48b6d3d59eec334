/*
 * Binds the smear settings panel. inflate loads the layout and passes its root to bind, which
 * finds the ratio selector and the tip text field under the LinearLayout root. bind returns a
 * holder with both views plus the root. Callers read and update the views through the final
 * fields; the holder keeps no state of its own.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EffectSettingRadioGroup;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class LayoutSettingSmearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EffectSettingRadioGroup esrgSmearRatio;

  @NonNull
  public final EditText etSmearTip;

  @NonNull
  public final LinearLayout container;

  private LayoutSettingSmearBinding(@NonNull LinearLayout rootView,
      @NonNull EffectSettingRadioGroup esrgSmearRatio, @NonNull EditText etSmearTip,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.esrgSmearRatio = esrgSmearRatio;
    this.etSmearTip = etSmearTip;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingSmearBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not generated, so the caller must supply them
    // when adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingSmearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_setting_smear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingSmearBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    // Lookups run in a fixed order and each sets id first. If both views are absent, only
    // esrg_smear_ratio is reported, because the first failure breaks out.
    missingId: {
      id = ViewIds.esrg_smear_ratio;
      EffectSettingRadioGroup esrgSmearRatio = ViewBindings.findChildViewById(rootView, id);
      if (esrgSmearRatio == null) {
        break missingId;
      }

      id = ViewIds.et_smear_tip;
      EditText etSmearTip = ViewBindings.findChildViewById(rootView, id);
      if (etSmearTip == null) {
        break missingId;
      }

      // This is the same object as rootView under a second name; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new LayoutSettingSmearBinding((LinearLayout) rootView, esrgSmearRatio, etSmearTip,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
