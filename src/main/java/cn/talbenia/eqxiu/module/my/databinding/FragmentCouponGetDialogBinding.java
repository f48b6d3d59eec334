/*
 * Wraps the fragment_coupon_get_dialog layout, whose root is a RelativeLayout, as a ViewBinding
 * that exposes only that root. There are no child views to look up, so bind just checks for null
 * and casts.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class FragmentCouponGetDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  private FragmentCouponGetDialogBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCouponGetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponGetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coupon_get_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponGetDialogBinding bind(@NonNull View rootView) {
    // The explicit null check gives an exception naming rootView. A non-null view that is not a
    // RelativeLayout fails the cast below instead.
    if (rootView == null) {
            throw new NullPointerException("rootView");
        }

    return new FragmentCouponGetDialogBinding((RelativeLayout) rootView);
  }
}
