/*
 * Binds the review fail dialog layout, which has a LinearLayout root. inflate builds the tree from
 * LayoutIds.fragment_dialog_review_fail and passes it to bind. bind finds seven required children
 * by id, among them two buttons, their container, a count TextView and an EditText. The children
 * are checked in a fixed order, and bind throws a NullPointerException naming the first missing
 * id, so every field of an instance is set. Five of the ids are the ones
 * FragmentCommodityRemarkEditDialogBinding also binds: btn_cancel, btn_confirm,
 * delever_down_message, deliver_right and ll_button_container.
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

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class FragmentDialogReviewFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed only as View, so callers need a cast for any subclass methods.
   */
  @NonNull
  public final View deleverDownMessage;

  @NonNull
  public final View deliverRight;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final TextView tvContentCount;

  /**
   * An EditText bound from tv_open_serial_num, the same id FragmentDialogExportExcelDataBinding
   * uses.
   */
  @NonNull
  public final EditText tvOpenSerialNum;

  private FragmentDialogReviewFailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull View deleverDownMessage,
      @NonNull View deliverRight, @NonNull LinearLayout llButtonContainer,
      @NonNull TextView tvContentCount, @NonNull EditText tvOpenSerialNum) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.deleverDownMessage = deleverDownMessage;
    this.deliverRight = deliverRight;
    this.llButtonContainer = llButtonContainer;
    this.tvContentCount = tvContentCount;
    this.tvOpenSerialNum = tvOpenSerialNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogReviewFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogReviewFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. Attaching below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_dialog_review_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogReviewFailBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching and breaks out of this block on null, so the
    // throw after it always reports the id that failed.
    missingId: {
      id = ResourceIds.btn_cancel;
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

      id = ResourceIds.ll_button_container;
      LinearLayout llButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainer == null) {
        break missingId;
      }

      id = ResourceIds.tv_content_count;
      TextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCount == null) {
        break missingId;
      }

      // Example: with all six earlier views present but no tv_open_serial_num, id holds that id
      // when the break runs, so the message names it.
      id = ResourceIds.tv_open_serial_num;
      EditText tvOpenSerialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSerialNum == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentDialogReviewFailBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          deleverDownMessage, deliverRight, llButtonContainer, tvContentCount, tvOpenSerialNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
