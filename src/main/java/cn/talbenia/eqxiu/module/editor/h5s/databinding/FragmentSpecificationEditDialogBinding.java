/*
 * Inflates or wraps the specification edit dialog layout, whose root is a KeyboardPanel, and
 * exposes its named children as final fields. Both inflate overloads end in bind, which resolves
 * ten children by id and takes panel from the root itself. Only bind calls the private
 * constructor, so a binding exists only when every one of those children was found. The fields are
 * assigned once and never change, so a binding stays tied to the one view tree it was built from.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.KeyboardPanel;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentSpecificationEditDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. It is the same object as panel,
   * because bind casts rootView for both.
   */
  @NonNull
  private final KeyboardPanel root;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final View deleverDownMessage;

  @NonNull
  public final View deliverRight;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final View ivLoc;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final KeyboardPanel panel;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSpecificationTitle;

  /**
   * Only bind calls this. Several parameters share the types View, Button or TextView, so the
   * argument order here must match the call in bind; a swap would still compile but bind the wrong
   * views.
   */
  private FragmentSpecificationEditDialogBinding(@NonNull KeyboardPanel root,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull View deleverDownMessage,
      @NonNull View deliverRight, @NonNull EditText etContent, @NonNull View ivLoc,
      @NonNull LinearLayout llButtonContainer, @NonNull KeyboardPanel panel,
      @NonNull RelativeLayout rlParent, @NonNull TextView tvNumber,
      @NonNull TextView tvSpecificationTitle) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.deleverDownMessage = deleverDownMessage;
    this.deliverRight = deliverRight;
    this.etContent = etContent;
    this.ivLoc = ivLoc;
    this.llButtonContainer = llButtonContainer;
    this.panel = panel;
    this.rlParent = rlParent;
    this.tvNumber = tvNumber;
    this.tvSpecificationTitle = tvSpecificationTitle;
  }

  @Override
  @NonNull
  public KeyboardPanel getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSpecificationEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecificationEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left false here and done by hand below, so the inflater returns the inflated view
    // rather than the parent, and bind receives that view.
    View root = inflater.inflate(LayoutIds.fragment_specification_edit_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecificationEditDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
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

      id = ViewIds.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = ViewIds.iv_loc;
      View ivLoc = ViewBindings.findChildViewById(rootView, id);
      if (ivLoc == null) {
        break missingId;
      }

      id = ViewIds.ll_button_container;
      LinearLayout llButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainer == null) {
        break missingId;
      }

      // The panel is the root view itself, so it is cast rather than looked up, and id keeps its
      // previous value. If rootView is not a KeyboardPanel, this throws ClassCastException before
      // any later child is checked.
      KeyboardPanel panel = (KeyboardPanel) rootView;

      id = ViewIds.rl_parent;
      RelativeLayout rlParent = ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      id = ViewIds.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_specification_title;
      TextView tvSpecificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecificationTitle == null) {
        break missingId;
      }

      return new FragmentSpecificationEditDialogBinding((KeyboardPanel) rootView, btnCancel,
          btnConfirm, deleverDownMessage, deliverRight, etContent, ivLoc, llButtonContainer, panel,
          rlParent, tvNumber, tvSpecificationTitle);
    }
    // Reached only by break, with id still holding the id whose lookup returned null. If rl_parent
    // were absent, for example, the message would end with that id's full resource name, in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
