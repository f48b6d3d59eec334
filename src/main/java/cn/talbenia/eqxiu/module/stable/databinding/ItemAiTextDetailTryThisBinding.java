/*
 * Wraps the try-this item, whose root is itself a TextView, so the binding has no child fields and
 * getRoot returns that TextView. inflate builds the tree and hands its root to bind, which only
 * checks the root for null and casts it.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

public final class ItemAiTextDetailTryThisBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemAiTextDetailTryThisBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTextDetailTryThisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTextDetailTryThisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(LayoutIds.item_ai_text_detail_try_this, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTextDetailTryThisBinding bind(@NonNull View rootView) {
    // There are no children to look up, so the root is the only check. A null root throws
    // NullPointerException with message rootView, and a root that is not a TextView fails the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAiTextDetailTryThisBinding((TextView) rootView);
  }
}
