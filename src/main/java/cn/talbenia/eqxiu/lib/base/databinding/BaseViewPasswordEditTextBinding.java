/*
 * Binds a password input layout: a LinearLayout root holding an edit field, a clear icon and a
 * show-password icon. bind looks the three children up by id in that order and fails on the first
 * one missing. The root is exposed twice, through getRoot and through the container field.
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

public final class BaseViewPasswordEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivViewPassword;

  /**
   * Not looked up by id: bind fills it with the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  private BaseViewPasswordEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivClear, @NonNull ImageView ivViewPassword,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClear = ivClear;
    this.ivViewPassword = ivViewPassword;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewPasswordEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewPasswordEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached in both overloads; with attachToParent true the parent
    // must be non-null for the addView that follows.
    View root = inflater.inflate(LayoutIds.base_view_password_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewPasswordEditTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    // Example: if iv_clear and iv_view_password are both absent, the break at iv_clear leaves id
    // set to it, so that is the name in the message.
    missingId: {
      id = ViewIds.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ViewIds.iv_view_password;
      ImageView ivViewPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivViewPassword == null) {
        break missingId;
      }

      // The root doubles as the container, so a root that is not a LinearLayout fails with
      // ClassCastException here before the holder is built.
      LinearLayout container = (LinearLayout) rootView;

      return new BaseViewPasswordEditTextBinding((LinearLayout) rootView, etContent, ivClear,
          ivViewPassword, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
