/*
 * Inflates or wraps the phone-display layout and holds its required children: a phone item, a
 * change-password button and a nested title-bar binding. Both inflate overloads end in bind, which
 * finds each child by id in a fixed order and builds the instance only when all of them are
 * present. Otherwise it throws, naming the first id that was not found.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.AccountSecurityItem;
import cn.talbenia.eqxiu.lib.common.databinding.ViewAccountTitleBarBinding;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class FragmentPhoneShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccountSecurityItem phoneItem;

  @NonNull
  public final Button changePasswordButton;

  /**
   * Stores the binding built over the title-bar child, not the child view itself, so callers reach
   * that bar's own subviews through it.
   */
  @NonNull
  public final ViewAccountTitleBarBinding titleBar;

  private FragmentPhoneShowBinding(@NonNull LinearLayout rootView,
      @NonNull AccountSecurityItem phoneItem, @NonNull Button changePasswordButton,
      @NonNull ViewAccountTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.phoneItem = phoneItem;
    this.changePasswordButton = changePasswordButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and gets no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only supplies layout parameters. Attaching
    // is done by addView, so passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_phone_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneShowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first id not found.
    // For example, if only btn_change_password is absent, the message names btn_change_password.
    missingId: {
      id = ViewIds.asi_phone;
      AccountSecurityItem phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = ViewIds.btn_change_password;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = ViewIds.view_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewAccountTitleBarBinding binding_titleBar = ViewAccountTitleBarBinding.bind(titleBar);

      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException.
      return new FragmentPhoneShowBinding((LinearLayout) rootView, phoneItem, changePasswordButton,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
