/*
 * Binds the layout LayoutIds.fragment_dialog_vip_fail to an ImageView and a TextView under a
 * LinearLayout root. Both inflate overloads pass the inflated root to bind, which returns a
 * binding only when both children are found and otherwise throws a NullPointerException naming the
 * absent id.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentDialogVipFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayBack;

  @NonNull
  public final TextView tvPayFail;

  private FragmentDialogVipFailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPayBack,
      @NonNull TextView tvPayFail) {
    this.rootView = rootView;
    this.ivPayBack = ivPayBack;
    this.tvPayFail = tvPayFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVipFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built without a parent's layout
    // params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVipFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_dialog_vip_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVipFailBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // iv_pay_back is looked up first, so if it is absent tv_pay_fail is never searched and the
    // message names iv_pay_back.
    missingId: {
      id = ViewIds.iv_pay_back;
      ImageView ivPayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPayBack == null) {
        break missingId;
      }

      id = ViewIds.tv_pay_fail;
      TextView tvPayFail = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFail == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new FragmentDialogVipFailBinding((LinearLayout) rootView, ivPayBack, tvPayFail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
