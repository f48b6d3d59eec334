/*
 * Wraps the base_view_verify_sms_code_edit_text layout in typed references. inflate produces the
 * view tree and passes its root to bind. bind looks up et_verify_content and tv_get_verify_code,
 * uses the root itself as container, and returns an instance that never changes. A missing child
 * makes bind throw a NullPointerException naming its id, so a returned binding has every field
 * set.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseViewVerifySmsCodeEditTextBinding implements ViewBinding {
  /**
   * Same object as container, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etVerifyContent;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvGetVerifyCode;

  private BaseViewVerifySmsCodeEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etVerifyContent, @NonNull LinearLayout container,
      @NonNull TextView tvGetVerifyCode) {
    this.rootView = rootView;
    this.etVerifyContent = etVerifyContent;
    this.container = container;
    this.tvGetVerifyCode = tvGetVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewVerifySmsCodeEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent set to false so that parent only provides layout
    // params; attaching happens on the next lines. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(LayoutIds.base_view_verify_sms_code_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewVerifySmsCodeEditTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.et_verify_content;
      EditText etVerifyContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etVerifyContent == null) {
        break missingId;
      }
      // The root doubles as container. The cast runs after et_verify_content is found, so a root
      // that is not a LinearLayout fails here with ClassCastException before tv_get_verify_code is
      // checked.
      LinearLayout container = (LinearLayout) rootView;
      id = ViewIds.tv_get_verify_code;
      TextView tvGetVerifyCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      return new BaseViewVerifySmsCodeEditTextBinding((LinearLayout) rootView, etVerifyContent,
          container, tvGetVerifyCode);
    }
    // id keeps the value of the lookup that returned null. For example, if only tv_get_verify_code
    // is absent, its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseViewVerifySmsCodeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout params from the layout file unapplied, and the
    // view unattached.
    return inflate(inflater, null, false);
  }
}
