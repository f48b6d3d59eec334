/*
 * Inflates or wraps a LinearLayout-rooted layout and exposes two ImageViews and a TextView from it
 * as typed fields. inflate and inflateAndAttach both route the inflated view through bind. bind
 * resolves each child by ID in a fixed order and builds the binding only when all three are
 * present; otherwise it throws, naming the first one that was missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Root view: android.widget.LinearLayout
 * Views bound: [ivCancel, ivEnsure, tvLabel]
 */
public final class ViewMagicStyleTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnsure;

  @NonNull
  public final TextView tvLabel;

  private ViewMagicStyleTopBinding(@NonNull LinearLayout root, @NonNull ImageView ivCancel,
      @NonNull ImageView ivEnsure, @NonNull TextView tvLabel) {
    this.root = root;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewMagicStyleTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is detached until the caller adds
    // it somewhere.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ViewMagicStyleTopBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater is never asked to attach, so it returns the layout's root. The parent only
    // supplies layout parameters, and root may be null only when attachToRoot is false.
    View rootView = inflater.inflate(LayoutIds.view_magic_style_top, root, false);
    if (attachToRoot) {
      // Runs before bind, so if bind throws, the view has already been added to root.
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ViewMagicStyleTopBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order iv_cancel, iv_ensure, tv_label, and id is reassigned before
    // each one. If, for example, both iv_ensure and tv_label are absent, the break happens at
    // iv_ensure and only that name is reported.
    missingId: {
      id = ViewIds.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_ensure;
      ImageView ivEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
        break missingId;
      }

      id = ViewIds.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ViewMagicStyleTopBinding((LinearLayout) rootView, ivCancel, ivEnsure, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
