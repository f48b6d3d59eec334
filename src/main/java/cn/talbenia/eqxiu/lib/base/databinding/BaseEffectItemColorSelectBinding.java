/*
 * Binds a color-select item layout: a FrameLayout root holding a selection ImageView and a
 * background-color View. Both inflate overloads end in bind, which finds each child by id and
 * throws NullPointerException naming the first absent one. Otherwise it builds the instance, so
 * every field is set.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseEffectItemColorSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final View viewBgColor;

  private BaseEffectItemColorSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSelected, @NonNull View viewBgColor) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.viewBgColor = viewBgColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEffectItemColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since it is dereferenced to add the root.
   */
  @NonNull
  public static BaseEffectItemColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than parent; parent only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(LayoutIds.base_effect_item_color_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEffectItemColorSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = ViewIds.view_bg_color;
      View viewBgColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBgColor == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed, so a root of another type fails
      // here with ClassCastException instead.
      return new BaseEffectItemColorSelectBinding((FrameLayout) rootView, ivSelected, viewBgColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
