/*
 * Binds the commodity remark edit dialog layout. inflate builds the view tree from
 * LayoutIds.fragment_commodity_remark_edit_dialog and hands it to bind. bind looks up each
 * required child by resource id and stores it in a final field. The root must be a KeyboardPanel,
 * and it is exposed both through getRoot and through the panel field. If a required child is
 * absent, bind stops at that id and throws a NullPointerException naming it, so a holder of an
 * instance can use every field without null checks.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.KeyboardPanel;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class FragmentCommodityRemarkEditDialogBinding implements ViewBinding {
  /**
   * Same object as the public panel field; callers reach it as the root through getRoot.
   */
  @NonNull
  private final KeyboardPanel rootView;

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
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSpecificationTitle;

  /**
   * Private, so the only way to get an instance is through inflate or bind, which check every view
   * first.
   */
  private FragmentCommodityRemarkEditDialogBinding(@NonNull KeyboardPanel rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull View deleverDownMessage,
      @NonNull View deliverRight, @NonNull EditText etContent, @NonNull View ivLoc,
      @NonNull LinearLayout llButtonContainer, @NonNull KeyboardPanel panel,
      @NonNull TextView tvNumber, @NonNull TextView tvSpecificationTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.deleverDownMessage = deleverDownMessage;
    this.deliverRight = deliverRight;
    this.etContent = etContent;
    this.ivLoc = ivLoc;
    this.llButtonContainer = llButtonContainer;
    this.panel = panel;
    this.tvNumber = tvNumber;
    this.tvSpecificationTitle = tvSpecificationTitle;
  }

  @Override
  @NonNull
  public KeyboardPanel getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommodityRemarkEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommodityRemarkEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent; a given parent still supplies layout params. Attaching happens by hand below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_commodity_remark_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommodityRemarkEditDialogBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    // Each lookup sets id first and breaks out of this block on null. Control reaches the throw
    // after the block only with id naming the first missing view in this order. A complete tree
    // returns from inside the block.
    missingId: {
      id = ResourceIds.btn_cancel;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ResourceIds.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ResourceIds.delever_down_message;
      View deleverDownMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleverDownMessage == null) {
        break missingId;
      }

      id = ResourceIds.deliver_right;
      View deliverRight = ViewBindings.findChildViewById(rootView, id);
      if (deliverRight == null) {
        break missingId;
      }

      id = ResourceIds.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = ResourceIds.iv_loc;
      View ivLoc = ViewBindings.findChildViewById(rootView, id);
      if (ivLoc == null) {
        break missingId;
      }

      id = ResourceIds.ll_button_container;
      LinearLayout llButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainer == null) {
        break missingId;
      }

      // The panel is the root itself, so it is cast rather than looked up; a root that is not a
      // KeyboardPanel fails here with ClassCastException.
      KeyboardPanel panel = (KeyboardPanel) rootView;

      id = ResourceIds.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = ResourceIds.tv_specification_title;
      TextView tvSpecificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecificationTitle == null) {
        break missingId;
      }

      return new FragmentCommodityRemarkEditDialogBinding((KeyboardPanel) rootView, btnCancel,
          btnConfirm, deleverDownMessage, deliverRight, etContent, ivLoc, llButtonContainer, panel,
          tvNumber, tvSpecificationTitle);
    }
    // Example: if et_content is absent, the four earlier lookups succeed and id holds
    // ResourceIds.et_content. The message then ends with its full resource name, of the form
    // package:id/et_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
