/*
 * Gives typed access to the views of the view_user_agreement_hint layout: its LinearLayout root
 * and seven children, held in final fields. inflate calls inflateWithParent with no parent.
 * inflateWithParent inflates the layout unattached, adds it to the parent if asked, and passes the
 * root to bind. bind resolves each child by id and only then builds the instance, so every field
 * of a returned binding is non-null.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ViewUserAgreementHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View deleverDownMessage;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only caller is bind, which runs it after every view has passed its null check.
   */
  private ViewUserAgreementHintBinding(@NonNull LinearLayout root, @NonNull View deleverDownMessage,
      @NonNull View dividerLeft, @NonNull LinearLayout buttonContainer, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView message, @NonNull TextView title) {
    this.root = root;
    this.deleverDownMessage = deleverDownMessage;
    this.dividerLeft = dividerLeft;
    this.buttonContainer = buttonContainer;
    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewUserAgreementHintBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the call returns the layout's own root
    // rather than the parent. The parent only supplies layout parameters here.
    View root = inflater.inflate(LayoutIds.view_user_agreement_hint, parent, false);
    // Passing true requires a non-null parent, because otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserAgreementHintBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its id.
    int id;
    // A labeled block is used rather than nested ifs. Any break skips the return and lands on the
    // error path, with id still set to the lookup that failed.
    missingId: {
      id = ViewIds.delever_down_message;
      View deleverDownMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleverDownMessage == null) {
        break missingId;
      }

      id = ViewIds.divider_left;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = ViewIds.ll_button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = ViewIds.tv_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ViewUserAgreementHintBinding((LinearLayout) rootView, deleverDownMessage,
          dividerLeft, buttonContainer, cancel, confirm, message, title);
    }
    // getResourceName gives the package:type/name form of the id. For example, the message ends in
    // tv_cancel when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewUserAgreementHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
