/*
 * Holds typed references to the views of the menu_lp_multi_select layout, whose root is a
 * FrameLayout. A caller either calls inflate, which inflates the layout and passes its root to
 * bind, or calls bind on a view that is already inflated. bind looks up each child by id in a
 * fixed order and only then calls the private constructor, so no field is ever null.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuLpMultiSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llFirstStep;

  @NonNull
  public final LinearLayout llSecondStep;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvNextStep;

  /**
   * Only bind calls this, and only after each view has been found.
   */
  private MenuLpMultiSelectBinding(@NonNull FrameLayout root, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llFirstStep, @NonNull LinearLayout llSecondStep,
      @NonNull TextView tvAction, @NonNull TextView tvCancel, @NonNull TextView tvDelete,
      @NonNull TextView tvDesc, @NonNull TextView tvFinish, @NonNull TextView tvNextStep) {
    this.root = root;
    this.ivStatus = ivStatus;
    this.llFirstStep = llFirstStep;
    this.llSecondStep = llSecondStep;
    this.tvAction = tvAction;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvDesc = tvDesc;
    this.tvFinish = tvFinish;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuLpMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLpMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, but attach stays false so
    // that bind gets the layout's own root and not the parent.
    View root = inflater.inflate(LayoutIds.menu_lp_multi_select, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLpMultiSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view not
    // found. For example, if ll_second_step is absent, the two earlier lookups pass and the error
    // names ll_second_step.
    missingId: {
      id = ViewIds.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = ViewIds.ll_first_step;
      LinearLayout llFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (llFirstStep == null) {
        break missingId;
      }

      id = ViewIds.ll_second_step;
      LinearLayout llSecondStep = ViewBindings.findChildViewById(rootView, id);
      if (llSecondStep == null) {
        break missingId;
      }

      id = ViewIds.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = ViewIds.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new MenuLpMultiSelectBinding((FrameLayout) rootView, ivStatus, llFirstStep,
          llSecondStep, tvAction, tvCancel, tvDelete, tvDesc, tvFinish, tvNextStep);
    }
    // Resolves the numeric id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
