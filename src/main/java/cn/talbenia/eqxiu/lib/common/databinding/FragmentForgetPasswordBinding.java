/*
 * Binds the layout LayoutIds.fragment_forget_password to five typed children of a LinearLayout
 * root: an ImageView, a RelativeLayout, a TextView, a Button and a CommonAccountEditText. Both
 * inflate overloads inflate the layout and hand the root to bind. bind checks each id in turn and
 * constructs the binding only when all are found. Otherwise it throws a NullPointerException
 * naming the first absent id, so an instance never carries a null view.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CommonAccountEditText;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bindMail;

  @NonNull
  public final RelativeLayout bindMailSuccess;

  @NonNull
  public final TextView bindMailTxt;

  @NonNull
  public final Button btnNextStep;

  /**
   * A CommonAccountEditText from the base widget package; the lookup returns it typed as such, so
   * its own methods are callable without a cast.
   */
  @NonNull
  public final CommonAccountEditText caetPhoneOrMail;

  private FragmentForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bindMail, @NonNull RelativeLayout bindMailSuccess,
      @NonNull TextView bindMailTxt, @NonNull Button btnNextStep,
      @NonNull CommonAccountEditText caetPhoneOrMail) {
    this.rootView = rootView;
    this.bindMail = bindMail;
    this.bindMailSuccess = bindMailSuccess;
    this.bindMailTxt = bindMailTxt;
    this.btnNextStep = btnNextStep;
    this.caetPhoneOrMail = caetPhoneOrMail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root; attaching happens in
    // the branch below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPasswordBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // The ids are checked in this order: bind_mail, bind_mail_success, bind_mail_txt,
    // btn_next_step, caet_phone_or_mail. If btn_next_step is the first one not found, the break
    // leaves id on it, caet_phone_or_mail is not searched, and the exception names btn_next_step.
    missingId: {
      id = ViewIds.bind_mail;
      ImageView bindMail = ViewBindings.findChildViewById(rootView, id);
      if (bindMail == null) {
        break missingId;
      }

      id = ViewIds.bind_mail_success;
      RelativeLayout bindMailSuccess = ViewBindings.findChildViewById(rootView, id);
      if (bindMailSuccess == null) {
        break missingId;
      }

      id = ViewIds.bind_mail_txt;
      TextView bindMailTxt = ViewBindings.findChildViewById(rootView, id);
      if (bindMailTxt == null) {
        break missingId;
      }

      id = ViewIds.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = ViewIds.caet_phone_or_mail;
      CommonAccountEditText caetPhoneOrMail = ViewBindings.findChildViewById(rootView, id);
      if (caetPhoneOrMail == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentForgetPasswordBinding((LinearLayout) rootView, bindMail, bindMailSuccess,
          bindMailTxt, btnNextStep, caetPhoneOrMail);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
