/*
 * Binds the view_ld_dpad layout, a RelativeLayout holding five image views and one view typed only
 * as View. inflate builds the tree and hands the root to bind, which resolves the six children one
 * by one. It either returns them in a holder or throws naming the first id it could not find.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ViewLdDpadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottom;

  /**
   * Typed as plain View, so the iv_center child may be any view type, unlike the five ImageView
   * fields.
   */
  @NonNull
  public final View center;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView padClose;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ImageView top;

  private ViewLdDpadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottom,
      @NonNull View center, @NonNull ImageView left, @NonNull ImageView padClose,
      @NonNull ImageView right, @NonNull ImageView top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.center = center;
    this.left = left;
    this.padClose = padClose;
    this.right = right;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLdDpadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLdDpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so the inflated root is returned as is. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_ld_dpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLdDpadBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    // Lookup order is iv_bottom, iv_center, iv_left, iv_pad_close, iv_right, iv_top. For example,
    // with iv_left and iv_top both missing, id still holds iv_left when the break leaves the
    // block, so that name is reported.
    missingId: {
      id = ResourceIds.iv_bottom;
      ImageView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = ResourceIds.iv_center;
      // Because center is only a View, any view carrying this id passes this check.
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = ResourceIds.iv_left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = ResourceIds.iv_pad_close;
      ImageView padClose = ViewBindings.findChildViewById(rootView, id);
      if (padClose == null) {
        break missingId;
      }

      id = ResourceIds.iv_right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = ResourceIds.iv_top;
      ImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new ViewLdDpadBinding((RelativeLayout) rootView, bottom, center, left, padClose,
          right, top);
    }
    // id here comes from the failed lookup and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
