/*
 * Collects the ten required child views of a general dialog layout into final typed fields: three
 * buttons, three plain views, one container and three text views. inflate creates the tree and
 * delegates to bind, and bind can also be called on a tree inflated elsewhere. bind walks the ids
 * in a set order, exits at the first absent view with a NullPointerException naming it, and
 * otherwise constructs the binding. The root is exposed through getRoot as a LinearLayout, and no
 * view is configured here.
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

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three Button fields are bound; the layout must hold a Button or subclass under each of their
   * ids.
   */
  @NonNull
  public final Button btnBetween;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Plain View fields expose only View members without a further cast.
   */
  @NonNull
  public final View deleverDownMessage;

  @NonNull
  public final View deliverRight;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView ps;

  @NonNull
  public final TextView title;

  /**
   * Private so that construction always goes through bind's checks.
   */
  private DialogCommonBinding(@NonNull LinearLayout rootView, @NonNull Button btnBetween,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull View deleverDownMessage,
      @NonNull View deliverRight, @NonNull View dividerLeft, @NonNull LinearLayout buttonContainer,
      @NonNull TextView message, @NonNull TextView ps, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBetween = btnBetween;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.deleverDownMessage = deleverDownMessage;
    this.deliverRight = deliverRight;
    this.dividerLeft = dividerLeft;
    this.buttonContainer = buttonContainer;
    this.message = message;
    this.ps = ps;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attaching happens in the
    // next step only when asked, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in declaration order, and each first writes its id so a break leaves the failing
    // id behind. For example, if the three buttons resolve but delever_down_message does not, the
    // exception names that resource, and later ids are never checked.
    missingId: {
      id = ViewIds.btn_between;
      Button btnBetween = ViewBindings.findChildViewById(rootView, id);
      if (btnBetween == null) {
        break missingId;
      }

      id = ViewIds.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.delever_down_message;
      View deleverDownMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleverDownMessage == null) {
        break missingId;
      }

      id = ViewIds.deliver_right;
      View deliverRight = ViewBindings.findChildViewById(rootView, id);
      if (deliverRight == null) {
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

      id = ViewIds.tv_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewIds.tv_ps;
      // Each lookup searches beneath rootView rather than rootView itself, so an id set only on
      // the root would count as missing.
      TextView ps = ViewBindings.findChildViewById(rootView, id);
      if (ps == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All ten views were found; the cast requires a LinearLayout root, or a ClassCastException
      // is thrown.
      return new DialogCommonBinding((LinearLayout) rootView, btnBetween, btnCancel, btnConfirm,
          deleverDownMessage, deliverRight, dividerLeft, buttonContainer, message, ps, title);
    }
    // The first missing view's resource name is attached so the broken layout can be identified
    // from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
