/*
 * Collects the views of the fragment_bind_phone layout behind one binding whose root is a
 * LinearLayout: a phone field, an SMS code field, a bold text view, a next-step button and an
 * included title bar. inflate produces the view tree and defers to bind. bind resolves five child
 * IDs in a fixed order, wraps the title bar in its own binding and throws if any ID is absent.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.VerifySmsCodeEditText;
import cn.talbenia.eqxiu.lib.common.databinding.ViewAccountTitleBarBinding;

import res.R;

/**
 * @ClassName: FragmentBindPhoneBinding.java
 * @Description: 绑定手机号的界面
 */
public final class FragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvBoldChangePhone;

  /**
   * The cast in bind requires the view with ID vcet_verify_code to be a VerifySmsCodeEditText.
   */
  @NonNull
  public final VerifySmsCodeEditText vcetVerifyCode;

  /**
   * Wraps the included title bar. Its own children are resolved by
   * ViewAccountTitleBarBinding.bind, which runs only after the other four lookups have succeeded.
   */
  @NonNull
  public final ViewAccountTitleBarBinding viewTitleBar;

  private FragmentBindPhoneBinding(@NonNull LinearLayout root, @NonNull Button btnNextStep,
      @NonNull EditText etPhone, @NonNull TextView tvBoldChangePhone,
      @NonNull VerifySmsCodeEditText vcetVerifyCode,
      @NonNull ViewAccountTitleBarBinding viewTitleBar) {
    this.root = root;
    this.btnNextStep = btnNextStep;
    this.etPhone = etPhone;
    this.tvBoldChangePhone = tvBoldChangePhone;
    this.vcetVerifyCode = vcetVerifyCode;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so layout params come from parent without adding the
    // view. The optional addView follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
    // The last ID assigned before a break identifies the missing view. For example, if
    // tv_bold_change_phone is absent, the lookups of btn_next_step and et_phone succeed and id is
    // left at R.id.tv_bold_change_phone.
    int id;
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_bold_change_phone;
      TextView tvBoldChangePhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoldChangePhone == null) {
        break missingId;
      }

      id = R.id.vcet_verify_code;
      VerifySmsCodeEditText vcetVerifyCode = (VerifySmsCodeEditText) ViewBindings.findChildViewById(rootView, id);
      if (vcetVerifyCode == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      ViewAccountTitleBarBinding binding_viewTitleBar = ViewAccountTitleBarBinding.bind(viewTitleBar);

      return new FragmentBindPhoneBinding((LinearLayout) rootView, btnNextStep, etPhone,
          tvBoldChangePhone, vcetVerifyCode, binding_viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
