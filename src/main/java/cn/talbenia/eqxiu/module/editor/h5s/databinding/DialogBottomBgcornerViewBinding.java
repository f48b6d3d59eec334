/*
 * Wraps the dialog layout LayoutIds.dialog_bottom_bgcorner_view, whose LinearLayout root holds one
 * CornerBorderMenuNew found by ViewIds.corner_border_menu. inflate passes the new root to bind,
 * which either returns the binding or throws when that single view is missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.h5s.common.CornerBorderMenuNew;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class DialogBottomBgcornerViewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child bind resolves; it is never null in a constructed binding.
   */
  @NonNull
  public final CornerBorderMenuNew cornerBorderMenu;

  private DialogBottomBgcornerViewBinding(@NonNull LinearLayout rootView,
      @NonNull CornerBorderMenuNew cornerBorderMenu) {
    this.rootView = rootView;
    this.cornerBorderMenu = cornerBorderMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomBgcornerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomBgcornerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent would fail at addView, so callers without a container
    // should use the one-argument overload.
    View root = inflater.inflate(LayoutIds.dialog_bottom_bgcorner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomBgcornerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.corner_border_menu;
      CornerBorderMenuNew cornerBorderMenu = ViewBindings.findChildViewById(rootView, id);
      if (cornerBorderMenu == null) {
        break missingId;
      }

      return new DialogBottomBgcornerViewBinding((LinearLayout) rootView, cornerBorderMenu);
    }
    // With a single lookup, id can only be ViewIds.corner_border_menu here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
