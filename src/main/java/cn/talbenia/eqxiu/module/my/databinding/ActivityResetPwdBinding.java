/*
 * Gives typed access to the views of the activity_reset_pwd layout: two text inputs, their
 * containers, an image and a title bar. Both inflate methods go through bind, which finds six
 * children by id in a fixed order and stops at the first absent one with an exception naming it.
 * Only when all six are found does it build the object, whose fields are final.
 */
package cn.talbenia.eqxiu.module.my.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityResetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final ImageView ivNewPwd;

  @NonNull
  public final LinearLayout llNewPwd;

  @NonNull
  public final LinearLayout llOldPwd;

  /**
   * Looked up by the id title and typed TitleBar; a different view type under that id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final TitleBar title;

  private ActivityResetPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etNewPwd,
      @NonNull EditText etOldPwd, @NonNull ImageView ivNewPwd, @NonNull LinearLayout llNewPwd,
      @NonNull LinearLayout llOldPwd, @NonNull TitleBar title) {
    this.rootView = rootView;
    this.etNewPwd = etNewPwd;
    this.etOldPwd = etOldPwd;
    this.ivNewPwd = ivNewPwd;
    this.llNewPwd = llNewPwd;
    this.llOldPwd = llOldPwd;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout parameters are not applied, so a caller needing
    // them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attachToRoot stays false so the call
    // returns the root that bind must search.
    View root = inflater.inflate(LayoutIds.activity_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If et_new_pwd and title were both absent, the exception names only et_new_pwd, because the
      // block is left at the first null.
      id = ViewIds.et_new_pwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = ViewIds.et_old_pwd;
      EditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = ViewIds.iv_new_pwd;
      ImageView ivNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPwd == null) {
        break missingId;
      }

      id = ViewIds.ll_new_pwd;
      LinearLayout llNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (llNewPwd == null) {
        break missingId;
      }

      id = ViewIds.ll_old_pwd;
      LinearLayout llOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (llOldPwd == null) {
        break missingId;
      }

      id = ViewIds.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityResetPwdBinding((LinearLayout) rootView, etNewPwd, etOldPwd, ivNewPwd,
          llNewPwd, llOldPwd, title);
    }
    // id still holds the lookup that failed, since each id is assigned just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
