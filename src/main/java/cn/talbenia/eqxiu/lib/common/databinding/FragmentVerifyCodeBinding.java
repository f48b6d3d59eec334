/*
 * Binds the verification code layout: a submit Button, a SquarePinField for entering the code, a
 * countdown TextView and a phone number indicator TextView, under a LinearLayout root. Either
 * inflate overload ends in bind. bind checks the four ids in the order btn_submit, spf_code,
 * tv_count_down, tv_phone_num_indicator and throws a NullPointerException naming the first that is
 * absent; otherwise it returns the filled binding.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poovam.pinedittextfield.SquarePinField;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Pin entry widget from com.poovam.pinedittextfield; since the lookup is typed, a view of
   * another class under spf_code fails with ClassCastException.
   */
  @NonNull
  public final SquarePinField spfCode;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvPhoneNumIndicator;

  private FragmentVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull SquarePinField spfCode, @NonNull TextView tvCountDown,
      @NonNull TextView tvPhoneNumIndicator) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.spfCode = spfCode;
    this.tvCountDown = tvCountDown;
    this.tvPhoneNumIndicator = tvPhoneNumIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params, and adds the root
    // to parent afterwards when asked; attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = ViewIds.spf_code;
      SquarePinField spfCode = ViewBindings.findChildViewById(rootView, id);
      if (spfCode == null) {
        break missingId;
      }

      id = ViewIds.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = ViewIds.tv_phone_num_indicator;
      TextView tvPhoneNumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumIndicator == null) {
        break missingId;
      }

      // Built only when all four lookups succeeded; the cast assumes a LinearLayout root.
      return new FragmentVerifyCodeBinding((LinearLayout) rootView, btnSubmit, spfCode, tvCountDown,
          tvPhoneNumIndicator);
    }
    // getResourceName maps the failing id to a package:id/entry name, for example ending in
    // id/spf_code when only the pin field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
