/*
 * Binds the account-security layout: three AccountSecurityItem rows and a TitleBar under a
 * LinearLayout root. inflate creates the tree and calls bind, which casts the root first and then
 * checks the four children by ID in order. The root is passed to the constructor twice, so getRoot
 * and the public llRoot return the same object. A missing child produces a NullPointerException
 * naming the first absent ID.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.AccountSecurityItem;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityAccountSafetyBinding implements ViewBinding {
  /**
   * The same object as llRoot; this one backs getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AccountSecurityItem asiAccount;

  @NonNull
  public final AccountSecurityItem asiPhone;

  @NonNull
  public final AccountSecurityItem asiWipeAccount;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so callers go through bind and always get a fully populated instance.
   */
  private ActivityAccountSafetyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull AccountSecurityItem asiAccount,
      @NonNull AccountSecurityItem asiPhone, @NonNull AccountSecurityItem asiWipeAccount,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.asiAccount = asiAccount;
    this.asiPhone = asiPhone;
    this.asiWipeAccount = asiWipeAccount;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent can supply layout params, and attachment is left to the
    // explicit check.
    View root = inflater.inflate(LayoutIds.activity_account_safety, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSafetyBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException immediately, unlike the bindings that cast after searching.
    LinearLayout llRoot = (LinearLayout) rootView;
    int id;
    // A break from any null check exits here with id holding the constant of the view that was not
    // found.
    missingId: {
      id = ViewIds.asi_account;
      AccountSecurityItem asiAccount = ViewBindings.findChildViewById(rootView, id);
      if (asiAccount == null) {
        break missingId;
      }

      id = ViewIds.asi_phone;
      AccountSecurityItem asiPhone = ViewBindings.findChildViewById(rootView, id);
      if (asiPhone == null) {
        break missingId;
      }

      id = ViewIds.asi_wipe_account;
      AccountSecurityItem asiWipeAccount = ViewBindings.findChildViewById(rootView, id);
      if (asiWipeAccount == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // llRoot is supplied for both the private rootView and the public llRoot.
      return new ActivityAccountSafetyBinding(llRoot, llRoot, asiAccount,
          asiPhone, asiWipeAccount, titleBar);
    }
    // Converts the failed id to its resource name so the exception message identifies which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
