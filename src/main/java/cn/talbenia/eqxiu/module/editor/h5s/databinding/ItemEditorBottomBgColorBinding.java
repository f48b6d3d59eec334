/*
 * Holds typed references to one background-colour item: a plain View that shows the colour and an
 * ImageView selection mark, both inside a FrameLayout. Either inflate method leads to bind, which
 * finds the selection mark first and then the colour view. bind returns the holder only when both
 * exist; otherwise it throws naming the missing id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemEditorBottomBgColorBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type, and another type causes a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Typed as plain View, so the lookup succeeds whatever concrete view class carries v_bg_color.
   */
  @NonNull
  public final View vBgColor;

  private ItemEditorBottomBgColorBinding(@NonNull FrameLayout root, @NonNull ImageView ivSelected,
      @NonNull View vBgColor) {
    this.root = root;
    this.ivSelected = ivSelected;
    this.vBgColor = vBgColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEditorBottomBgColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorBottomBgColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; when attachToParent is true, addView needs it to
    // be non-null.
    View root = inflater.inflate(LayoutIds.item_editor_bottom_bg_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorBottomBgColorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if only v_bg_color is absent, iv_selected is found, the second check breaks, and
    // the message names v_bg_color.
    missingId: {
      id = ViewIds.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = ViewIds.v_bg_color;
      View vBgColor = ViewBindings.findChildViewById(rootView, id);
      if (vBgColor == null) {
        break missingId;
      }

      return new ItemEditorBottomBgColorBinding((FrameLayout) rootView, ivSelected, vBgColor);
    }
    // Converts the id held at the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
