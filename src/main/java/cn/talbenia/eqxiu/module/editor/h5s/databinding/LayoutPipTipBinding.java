/*
 * Binds the pip-tip layout: a LinearLayout root and one TextView looked up by tv_hint. inflate
 * defers to inflateWithParent with no parent. That method inflates the layout, attaches it when
 * asked and binds the result, so bind is the only place the views are resolved.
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

public final class LayoutPipTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvHint;

  private LayoutPipTipBinding(@NonNull LinearLayout root, @NonNull TextView tvHint) {
    this.root = root;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutPipTipBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup group, boolean attachToParent) {
    // The group only shapes layout params here. Passing attachToParent true with a null group
    // fails at addView.
    View root = inflater.inflate(LayoutIds.layout_pip_tip, group, false);
    if (attachToParent) {
      group.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPipTipBinding bind(@NonNull View rootView) {
    int id;
    // If tv_hint is not found, the break skips the return, and the thrown message names tv_hint
    // through the saved id.
    missingId: {
      id = ViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Requires the layout's top element to be a LinearLayout, or the cast throws.
      return new LayoutPipTipBinding((LinearLayout) rootView, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPipTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
