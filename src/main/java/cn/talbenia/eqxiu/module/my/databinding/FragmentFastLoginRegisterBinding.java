/*
 * Binds the fragment_fast_login_register layout: a LinearLayout root with thirteen children,
 * including two text inputs, a button and several images and labels. Both inflate forms create the
 * view tree and end in bind. bind resolves the thirteen IDs one after another, in the order the
 * fields are declared, and throws on the first missing one. The constructor copies its arguments
 * into final fields, so each reference is fixed once the binding exists. The layout must provide
 * every ID for binding to succeed.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentFastLoginRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final ImageView deleteVerificationCode;

  @NonNull
  public final EditText etVerificationCodeText;

  /**
   * Filled from the get_verification_code ID, which lacks the field's trailing Text.
   */
  @NonNull
  public final TextView getVerificationCodeText;

  @NonNull
  public final ImageView passwordVisible;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final ImageView registerClose;

  @NonNull
  public final TextView registerLogo;

  @NonNull
  public final EditText registerUserPwd;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvHavesendCodeDes;

  @NonNull
  public final TextView tvPhonenum;

  /**
   * Filled from the tv_quick_logoout ID, whose spelling differs from the field name.
   */
  @NonNull
  public final TextView tvQuickLogout;

  /**
   * The arguments are positional and many share a type. Swapping, for example, tvCode and
   * tvPhonenum still compiles but binds each field to the other's view, so the order must match
   * bind's return call.
   */
  private FragmentFastLoginRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearText, @NonNull ImageView deleteVerificationCode,
      @NonNull EditText etVerificationCodeText, @NonNull TextView getVerificationCodeText,
      @NonNull ImageView passwordVisible, @NonNull Button registerBtn,
      @NonNull ImageView registerClose, @NonNull TextView registerLogo,
      @NonNull EditText registerUserPwd, @NonNull TextView tvCode,
      @NonNull TextView tvHavesendCodeDes, @NonNull TextView tvPhonenum,
      @NonNull TextView tvQuickLogout) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.deleteVerificationCode = deleteVerificationCode;
    this.etVerificationCodeText = etVerificationCodeText;
    this.getVerificationCodeText = getVerificationCodeText;
    this.passwordVisible = passwordVisible;
    this.registerBtn = registerBtn;
    this.registerClose = registerClose;
    this.registerLogo = registerLogo;
    this.registerUserPwd = registerUserPwd;
    this.tvCode = tvCode;
    this.tvHavesendCodeDes = tvHavesendCodeDes;
    this.tvPhonenum = tvPhonenum;
    this.tvQuickLogout = tvQuickLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFastLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are dropped. The caller supplies layout
    // parameters when adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFastLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. With attachment requested, addView does it next, so
    // bind receives the layout root rather than the parent.
    View root = inflater.inflate(LayoutIds.fragment_fast_login_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFastLoginRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup follows the same pattern: set id, find the view, and break out of this block if
    // it is null. After a break, id names the failed lookup, so exactly one missing ID is reported
    // per call.
    missingId: {
      id = ViewIds.clear_text;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = ViewIds.delete_verification_code;
      ImageView deleteVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (deleteVerificationCode == null) {
        break missingId;
      }

      id = ViewIds.et_verification_code_text;
      EditText etVerificationCodeText = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCodeText == null) {
        break missingId;
      }

      // If a view carries this ID but is not a TextView, the generic result's cast throws
      // ClassCastException instead of taking the missing-view path.
      id = ViewIds.get_verification_code;
      TextView getVerificationCodeText = ViewBindings.findChildViewById(rootView, id);
      if (getVerificationCodeText == null) {
        break missingId;
      }

      id = ViewIds.password_visible;
      ImageView passwordVisible = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisible == null) {
        break missingId;
      }

      id = ViewIds.register_btn;
      // A Button is required here. A plain TextView with register_btn would fail the cast even
      // though it is found.
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = ViewIds.register_close;
      ImageView registerClose = ViewBindings.findChildViewById(rootView, id);
      if (registerClose == null) {
        break missingId;
      }

      id = ViewIds.register_logo;
      TextView registerLogo = ViewBindings.findChildViewById(rootView, id);
      if (registerLogo == null) {
        break missingId;
      }

      id = ViewIds.register_user_pwd;
      EditText registerUserPwd = ViewBindings.findChildViewById(rootView, id);
      if (registerUserPwd == null) {
        break missingId;
      }

      id = ViewIds.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = ViewIds.tv_havesend_code_des;
      TextView tvHavesendCodeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHavesendCodeDes == null) {
        break missingId;
      }

      id = ViewIds.tv_phonenum;
      TextView tvPhonenum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonenum == null) {
        break missingId;
      }

      // Last check. For example, if register_btn and tv_code were both absent, the message would
      // name register_btn, because it is reached first.
      id = ViewIds.tv_quick_logoout;
      TextView tvQuickLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLogout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentFastLoginRegisterBinding((LinearLayout) rootView, clearText,
          deleteVerificationCode, etVerificationCodeText, getVerificationCodeText, passwordVisible,
          registerBtn, registerClose, registerLogo, registerUserPwd, tvCode, tvHavesendCodeDes,
          tvPhonenum, tvQuickLogout);
    }
    // The resource name replaces the bare number so the message identifies the missing view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
