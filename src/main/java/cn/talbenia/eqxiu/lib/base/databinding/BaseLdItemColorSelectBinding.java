/*
 * Binds the ld color-select item layout, a FrameLayout root with a selection ImageView and a
 * background-color View. It uses the same child ids as BaseEffectItemColorSelectBinding but is
 * inflated from base_ld_item_color_select. bind needs iv_selected and view_bg_color, throwing
 * NullPointerException for the first one absent.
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

public final class BaseLdItemColorSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final View viewBgColor;

  /**
   * Reached only from bind, once both child views are known to be non-null.
   */
  private BaseLdItemColorSelectBinding(@NonNull FrameLayout rootView,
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
  public static BaseLdItemColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLdItemColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An unattached inflate returns the item view itself; attaching is done below only when
    // requested and needs a non-null parent then.
    View root = inflater.inflate(LayoutIds.base_ld_item_color_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLdItemColorSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // Reached only when iv_selected was found, so a failure here always reports view_bg_color.
      id = ViewIds.view_bg_color;
      View viewBgColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBgColor == null) {
        break missingId;
      }

      return new BaseLdItemColorSelectBinding((FrameLayout) rootView, ivSelected, viewBgColor);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
