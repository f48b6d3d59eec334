/*
 * Gives typed, non-null access to the views of the phone-verify layout, with the same five fields
 * as the phone-bind holder, except that the phone-number view is a plain TextView rather than a
 * CommonPhoneEditText. inflate builds the layout and passes its root to bind, and bind can also be
 * called on a tree that is already inflated. Lookups run in a fixed order, and the first miss ends
 * them with a NullPointerException that carries that view's resource name.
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

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.lib.base.widget.VerifySmsCodeEditText;

import app.res3.ResourceIds;
import app.res3.LayoutIds;

public final class ActivityPhoneVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final VerifySmsCodeEditText vsGetSmsCode;

  private ActivityPhoneVerifyBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin,
      @NonNull TitleBar titleBar, @NonNull TextView tvDesc, @NonNull TextView tvPhoneNum,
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
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.btn_login;
      // findChildViewById searches the views beneath the root, not the root itself. It returns
      // null instead of throwing when the id is absent, and the null check turns that into a
      // break.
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
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = ResourceIds.vs_get_sms_code;
      VerifySmsCodeEditText vsGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (vsGetSmsCode == null) {
        break missingId;
      }

      return new ActivityPhoneVerifyBinding((FrameLayout) rootView, btnLogin, titleBar, tvDesc,
          tvPhoneNum, vsGetSmsCode);
    }
    // Reached only through a break, so id is the first view that was not found; getResourceName
    // turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
