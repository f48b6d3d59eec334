/*
 * Holds the views of a LinearLayout bar with cancel and confirm images and a label text. inflate
 * loads the layout and passes its root to bind, which finds the three children in a fixed order
 * and stops at the first one absent.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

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

import app.res.ViewIds;
import app.res.LayoutIds;

public final class ViewEffectBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnsure;

  @NonNull
  public final TextView tvLabel;

  private ViewEffectBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivEnsure, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEffectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEffectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still naming the parent lets the parent's layout
    // params apply to the root; addView then attaches it only if asked.
    View root = inflater.inflate(LayoutIds.view_effect_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEffectBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_ensure;
      ImageView ivEnsure = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
        break missingId;
      }

      id = ViewIds.tv_label;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a root of that type. Any other view
      // type fails with ClassCastException before a binding exists.
      return new ViewEffectBottomBinding((LinearLayout) rootView, ivCancel, ivEnsure, tvLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; this
    // runs only after a child lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
