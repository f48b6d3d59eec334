/*
 * Binds the corner-border menu layout into typed fields: a LinearLayout root holding a title
 * container, a menu container FrameLayout, and cancel and confirm text views. Both inflate
 * overloads end in bind, which resolves the four views in order and returns a binding only if
 * every one is found.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ViewConerBorderMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMenuContainer;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private ViewConerBorderMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMenuContainer, @NonNull LinearLayout llTitleContainer,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.flMenuContainer = flMenuContainer;
    this.llTitleContainer = llTitleContainer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConerBorderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConerBorderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. The root is attached afterwards when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(LayoutIds.view_coner_border_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConerBorderMenuBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so a break out of the labelled block leaves id naming
    // the missing view. For example, a layout without tv_cancel stops there, skips the tv_confirm
    // lookup, and the exception reports tv_cancel.
    int id;
    missingId: {
      id = ViewIds.fl_menu_container;
      FrameLayout flMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMenuContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_title_container;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type would throw
      // ClassCastException here even when all four children exist.
      return new ViewConerBorderMenuBinding((LinearLayout) rootView, flMenuContainer,
          llTitleContainer, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
