/*
 * Binds the phone-number text-field layout to typed fields. It uses the same child ids, et_content
 * and iv_clear, as BaseViewAccountEditTextBinding but inflates base_view_account_phone_edit_text.
 * bind resolves both children in order and reuses the LinearLayout root as container, so container
 * and getRoot() are one object.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseViewAccountPhoneEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView clearIcon;

  /**
   * Arguments arrive as (root, editText, clearIcon, container), not in field order. bind passes
   * the same view for root and container.
   */
  private BaseViewAccountPhoneEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull ImageView clearIcon, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.editText = editText;
    this.clearIcon = clearIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewAccountPhoneEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewAccountPhoneEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent only shaping layout params, then adds the root by hand.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.base_view_account_phone_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewAccountPhoneEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If et_content is missing, the break skips the iv_clear lookup, and the message names
      // et_content.
      id = ViewIds.et_content;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      // The cast follows both lookups. A root that is not a LinearLayout throws ClassCastException
      // only after the children were found.
      LinearLayout container = (LinearLayout) rootView;
      return new BaseViewAccountPhoneEditTextBinding(container, editText, clearIcon, container);
    }
    // id still holds the last id tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
