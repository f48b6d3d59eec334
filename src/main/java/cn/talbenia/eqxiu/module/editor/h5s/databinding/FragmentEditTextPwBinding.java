/*
 * Binds the fragment_edit_text_pw layout, whose root is a LinearLayout, to six typed fields. bind
 * resolves five descendants by id in order and throws on the first absent one. The sixth field,
 * container, is the root itself. The three iv-prefixed fields are declared as TextView, so the
 * views behind those ids must be TextViews or subclasses for the casts to succeed.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentEditTextPwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivComplete;

  @NonNull
  public final TextView ivDeleteInput;

  @NonNull
  public final TextView ivDismiss;

  /**
   * Refers to the same object as rootView, so callers may use either this field or getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout llEtTextBlack;

  @NonNull
  public final RelativeLayout rlInput;

  private FragmentEditTextPwBinding(@NonNull LinearLayout rootView, @NonNull TextView ivComplete,
      @NonNull TextView ivDeleteInput, @NonNull TextView ivDismiss, @NonNull LinearLayout container,
      @NonNull RelativeLayout llEtTextBlack, @NonNull RelativeLayout rlInput) {
    this.rootView = rootView;
    this.ivComplete = ivComplete;
    this.ivDeleteInput = ivDeleteInput;
    this.ivDismiss = ivDismiss;
    this.container = container;
    this.llEtTextBlack = llEtTextBlack;
    this.rlInput = rlInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditTextPwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditTextPwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root. Attaching happens below instead,
    // and that needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_edit_text_pw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditTextPwBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = ViewIds.iv_complete;
      // Typed as TextView despite the iv prefix. The generic lookup casts at this assignment, so a
      // view of another class throws ClassCastException.
      TextView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = ViewIds.iv_delete_input;
      TextView ivDeleteInput = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteInput == null) {
        break missingId;
      }

      id = ViewIds.iv_dismiss;
      TextView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      // Taken from the root directly rather than by id lookup, so it cannot trigger the
      // missing-view path. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.ll_et_text_black;
      RelativeLayout llEtTextBlack = ViewBindings.findChildViewById(rootView, id);
      if (llEtTextBlack == null) {
        break missingId;
      }

      id = ViewIds.rl_input;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as container. Reached only when all five
      // id lookups succeeded.
      return new FragmentEditTextPwBinding((LinearLayout) rootView, ivComplete, ivDeleteInput,
          ivDismiss, container, llEtTextBlack, rlInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
