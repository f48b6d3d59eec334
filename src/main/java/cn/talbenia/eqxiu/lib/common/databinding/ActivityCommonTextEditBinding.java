/*
 * Binds the common text-edit layout: an EditText for the content, its container, cancel and
 * confirm controls, a clear control and a text-limit label. inflateAttached inflates the layout
 * and delegates to bind. bind resolves the six children in order and throws a NullPointerException
 * naming the first one that is absent. The root must be a LinearLayout, or the cast in bind fails.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import app.config2.LayoutIds;
import app.config2.ViewIds;

/**
 * 绑定界面了 {@link View}s。
 */
public final class ActivityCommonTextEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText etContent;

  /**
   * Typed as LinearLayout although the id and name begin with fl. The layout must use a
   * LinearLayout or subclass here, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout flContentContainer;

  /**
   * ivCancel and ivEnsure are TextViews, not ImageViews, and the layout must declare them as
   * TextView or a subclass.
   */
  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView ivEnsure;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvTextLimit;

  private ActivityCommonTextEditBinding(@NonNull LinearLayout root, @NonNull EditText etContent,
      @NonNull LinearLayout flContentContainer, @NonNull TextView ivCancel,
      @NonNull TextView ivEnsure, @NonNull TextView tvClear, @NonNull TextView tvTextLimit) {
    this.root = root;
    this.etContent = etContent;
    this.flContentContainer = flContentContainer;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.tvClear = tvClear;
    this.tvTextLimit = tvTextLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCommonTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonTextEditBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_common_text_edit, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonTextEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content EditText is resolved first, so when several views are missing, the error names
      // et_content before any other.
      id = ViewIds.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = ViewIds.fl_content_container;
      LinearLayout flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_cancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_ensure;
      TextView ivEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
        break missingId;
      }

      id = ViewIds.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = ViewIds.tv_text_limit;
      TextView tvTextLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLimit == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what lets the constructor's
      // @NonNull parameters hold.
      return new ActivityCommonTextEditBinding((LinearLayout) rootView, etContent,
          flContentContainer, ivCancel, ivEnsure, tvClear, tvTextLimit);
    }
    // For example, if tv_clear is missing, the break leaves id at tv_clear, the message names
    // tv_clear, and tv_text_limit is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
