/*
 * Inflates or wraps the account-cancellation confirm layout. It holds a next-step button, a
 * cancel-by-self container, a phone text, a hint text and a nested title-bar binding. Both inflate
 * overloads end in bind, which finds the children by id in a fixed order and wraps the title-bar
 * child in its own binding. It constructs the instance only when all five are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.databinding.ViewAccountTitleBarBinding;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class FragmentWipeAccountConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextStepButton;

  /**
   * Filled from the view with id ll_account_cancel_by_self.
   */
  @NonNull
  public final LinearLayout cancelBySelfLayout;

  @NonNull
  public final TextView cancelPhoneText;

  @NonNull
  public final TextView hintText;

  /**
   * Holds the binding built over the view_title_bar child rather than the view itself.
   */
  @NonNull
  public final ViewAccountTitleBarBinding titleBar;

  private FragmentWipeAccountConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button nextStepButton, @NonNull LinearLayout cancelBySelfLayout,
      @NonNull TextView cancelPhoneText, @NonNull TextView hintText,
      @NonNull ViewAccountTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.nextStepButton = nextStepButton;
    this.cancelBySelfLayout = cancelBySelfLayout;
    this.cancelPhoneText = cancelPhoneText;
    this.hintText = hintText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWipeAccountConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWipeAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent only lends layout parameters. addView attaches the view
    // afterwards, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_wipe_account_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWipeAccountConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break reports the first one missing. If tv_hint
    // is absent, id stays tv_hint, view_title_bar is not searched, and the nested title-bar
    // binding is never built.
    missingId: {
      id = ViewIds.btn_next_step;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = ViewIds.ll_account_cancel_by_self;
      LinearLayout cancelBySelfLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelBySelfLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_account_cancel_phone;
      TextView cancelPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (cancelPhoneText == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.view_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewAccountTitleBarBinding binding_titleBar = ViewAccountTitleBarBinding.bind(titleBar);

      // The cast throws ClassCastException for a root that is not a LinearLayout. Arguments must
      // match the constructor order, since cancelPhoneText and hintText share a type and a swap
      // would still compile.
      return new FragmentWipeAccountConfirmBinding((LinearLayout) rootView, nextStepButton,
          cancelBySelfLayout, cancelPhoneText, hintText, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
