/*
 * Binds the flash-tip layout: a LinearLayout root with one TextView looked up by tv_hint. inflate
 * passes a null parent to inflateWithParent. That method inflates the layout, attaches it if asked
 * and then calls bind, which builds the binding or throws if the text view is missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class LayoutFlashTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvHint;

  private LayoutFlashTipBinding(@NonNull LinearLayout root, @NonNull TextView tvHint) {
    this.root = root;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFlashTipBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup group, boolean attachToParent) {
    // With attachToParent false, the group still sets the root's layout params but does not hold
    // the view, so a caller can add it later.
    View root = inflater.inflate(LayoutIds.layout_flash_tip, group, false);
    if (attachToParent) {
      group.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlashTipBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the block and skips the return. Control then reaches the throw
    // with id still set to tv_hint.
    missingId: {
      id = ViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a LinearLayout.
      return new LayoutFlashTipBinding((LinearLayout) rootView, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutFlashTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
