/*
 * Gives typed access to the confirm button and title bar of the activity_scaner_login_validate
 * layout. inflate builds the view tree and passes it to bind. bind finds both children by id and
 * throws naming the first absent one; otherwise it returns an object holding them and the
 * LinearLayout root.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityScanerLoginValidateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmLogin;

  @NonNull
  public final TitleBar titleBar;

  private ActivityScanerLoginValidateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmLogin, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnConfirmLogin = btnConfirmLogin;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanerLoginValidateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's XML layout parameters are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanerLoginValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_scaner_login_validate, parent, false);
    // parent must be non-null here, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanerLoginValidateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.btn_confirm_login;
      Button btnConfirmLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmLogin == null) {
        break missingId;
      }

      // Reached only when btn_confirm_login was found; with both ids absent, the exception names
      // btn_confirm_login alone.
      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityScanerLoginValidateBinding((LinearLayout) rootView, btnConfirmLogin,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
