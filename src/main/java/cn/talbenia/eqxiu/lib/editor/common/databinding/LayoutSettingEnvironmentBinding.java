/*
 * Binds the layout_setting_environment layout: a LinearLayout root holding one
 * EffectSettingRadioGroup. inflate creates the view, attaches it only on request, and passes the
 * root to bind. bind finds the radio group by id, or throws with the resource name of that id when
 * it is absent. It then casts the root, and the same root object is stored as both rootView and
 * container.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EffectSettingRadioGroup;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class LayoutSettingEnvironmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EffectSettingRadioGroup densityRadioGroup;

  /**
   * Alias of the root, exposed under its own field name rather than found by id.
   */
  @NonNull
  public final LinearLayout container;

  private LayoutSettingEnvironmentBinding(@NonNull LinearLayout rootView,
      @NonNull EffectSettingRadioGroup densityRadioGroup, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.densityRadioGroup = densityRadioGroup;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent but does not attach. The call below adds the
    // view only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_setting_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingEnvironmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single required child, the only way out through the break is a missing esrg_density.
    missingId: {
      id = ViewIds.esrg_density;
      EffectSettingRadioGroup densityRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (densityRadioGroup == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException after the radio group
      // was already found.
      LinearLayout container = (LinearLayout) rootView;

      return new LayoutSettingEnvironmentBinding((LinearLayout) rootView, densityRadioGroup,
          container);
    }
    // Reports the missing view by its resource entry name instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
