/*
 * Wraps the views of one inflated account-switching layout in typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, which resolves each required
 * child by id and stops at the first one that is absent. When all are present, bind builds the
 * object through the private constructor. getRoot then returns the top-level LinearLayout for
 * setContentView or addView.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ActivitySwitchoverAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout switchoverOperatorContainer;

  /**
   * Held as a nested binding rather than a raw view, so the included item's own children are
   * reached through it.
   */
  @NonNull
  public final OperatorItemBinding personalAccount;

  private ActivitySwitchoverAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull LinearLayout switchoverOperatorContainer,
      @NonNull OperatorItemBinding personalAccount) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.switchoverOperatorContainer = switchoverOperatorContainer;
    this.personalAccount = personalAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchoverAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchoverAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params without adding it. The add then happens only when asked, and parent must be non-null
    // in that case.
    View root = inflater.inflate(LayoutIds.activity_switchover_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchoverAccountBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = ViewIds.iv_close_black;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_switchover_operator_container;
      LinearLayout switchoverOperatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchoverOperatorContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_switchover_personal_account;
      View personalAccount = ViewBindings.findChildViewById(rootView, id);
      if (personalAccount == null) {
        break missingId;
      }
      // The found container view is handed to the nested binding, which looks up its own children
      // inside it.
      OperatorItemBinding binding_personalAccount = OperatorItemBinding.bind(personalAccount);

      // The cast requires the layout's top-level view to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivitySwitchoverAccountBinding((LinearLayout) rootView, closeIcon,
          switchoverOperatorContainer, binding_personalAccount);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
