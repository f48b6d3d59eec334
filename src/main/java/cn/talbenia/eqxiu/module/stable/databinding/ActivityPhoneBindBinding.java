/*
 * Gives typed, non-null access to the views of the phone-bind layout: the login button, title bar,
 * description text, phone-number field and SMS-code field. Both inflate methods build the layout
 * and pass its root to bind, and bind also works on a tree that is already inflated. bind looks up
 * each id in a fixed order and either builds the holder with all five views or throws, naming the
 * first id it could not find.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CommonPhoneEditText;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.lib.base.widget.VerifySmsCodeEditText;

import app.res3.ResourceIds;
import app.res3.LayoutIds;

public final class ActivityPhoneBindBinding implements ViewBinding {
  /**
   * Set from the view given to bind, which is cast to FrameLayout, so the layout's top element
   * must be a FrameLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final CommonPhoneEditText tvPhoneNum;

  @NonNull
  public final VerifySmsCodeEditText vsGetSmsCode;

  private ActivityPhoneBindBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin,
      @NonNull TitleBar titleBar, @NonNull TextView tvDesc, @NonNull CommonPhoneEditText tvPhoneNum,
      @NonNull VerifySmsCodeEditText vsGetSmsCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
    this.tvPhoneNum = tvPhoneNum;
    this.vsGetSmsCode = vsGetSmsCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater only takes layout params from
    // it; the root is added below only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(LayoutIds.activity_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBindBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block while id still holds the id just tried, so the code
    // after the block names the first missing view; e.g. if btn_login is found but title_bar is
    // not, the message names title_bar.
    missingId: {
      id = ResourceIds.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = ResourceIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ResourceIds.tv_phone_num;
      CommonPhoneEditText tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = ResourceIds.vs_get_sms_code;
      VerifySmsCodeEditText vsGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (vsGetSmsCode == null) {
        break missingId;
      }

      return new ActivityPhoneBindBinding((FrameLayout) rootView, btnLogin, titleBar, tvDesc,
          tvPhoneNum, vsGetSmsCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
