/*
 * Exposes the nine required views of one dialog layout, including title, message and policy texts,
 * two buttons, two containers and two plain views. inflate builds the view tree and passes it to
 * bind, which looks up each child in a fixed order. The first absent view makes bind throw a
 * NullPointerException with its resource name. Otherwise bind hands the results to the private
 * constructor, so every field of a returned binding refers to a view in the same tree under
 * getRoot.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class DialogAuditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored as plain View; used only as a reference, with no typed behavior beyond View.
   */
  @NonNull
  public final View deleverDownMessage;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final TextView auditPolicy;

  /**
   * Declared as Button, so the layout's view under this id must be a Button or a subclass.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Private: bind is the only path in, and it passes only non-null views.
   */
  private DialogAuditBinding(@NonNull LinearLayout rootView, @NonNull View deleverDownMessage,
      @NonNull View dividerLeft, @NonNull LinearLayout buttonContainer,
      @NonNull LinearLayout dialogContent, @NonNull TextView auditPolicy,
      @NonNull Button cancelButton, @NonNull Button confirmButton, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.deleverDownMessage = deleverDownMessage;
    this.dividerLeft = dividerLeft;
    this.buttonContainer = buttonContainer;
    this.dialogContent = dialogContent;
    this.auditPolicy = auditPolicy;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the parent can still supply layout params, then add manually
    // only on request. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.dialog_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuditBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // id is updated before every lookup, so when a break fires it names the view that was not
    // found. For example, if the two plain views and both containers resolve but tv_audit_policy
    // does not, the exception reports that resource.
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

      id = ViewIds.ll_dialog_content;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = ViewIds.tv_audit_policy;
      TextView auditPolicy = ViewBindings.findChildViewById(rootView, id);
      if (auditPolicy == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      // The generic lookup result is cast to Button on assignment, so a non-Button view here
      // throws ClassCastException before the null check.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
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

      // Only reached once all nine lookups succeed; the cast needs the layout's root to be a
      // LinearLayout.
      return new DialogAuditBinding((LinearLayout) rootView, deleverDownMessage, dividerLeft,
          buttonContainer, dialogContent, auditPolicy, cancelButton, confirmButton, message, title);
    }
    // Converts the numeric id into its resource name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
