/*
 * Wraps the inflated footer_my_order layout as a ViewBinding whose only member is its LinearLayout
 * root, so there are no child views to look up. Callers either inflate through one of the two
 * factory methods or bind a view they already hold.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class FooterMyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private FooterMyOrderBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FooterMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params. Attaching is
    // done explicitly below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.footer_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMyOrderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
            throw new NullPointerException("rootView");
        }

    return new FooterMyOrderBinding((LinearLayout) rootView);
  }
}
