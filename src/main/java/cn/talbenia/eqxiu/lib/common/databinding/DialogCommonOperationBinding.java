/*
 * Binds the views of the dialog_common_operation layout to typed public fields, so dialog code can
 * reach each child without its own lookups. A caller either inflates the layout through one of the
 * two inflate methods, which then call bind, or passes an already inflated root straight to bind.
 * bind looks up all thirteen children under the root. The private constructor is reached only from
 * there, so every field of a built instance is non-null. A missing child stops the lookup and
 * raises a NullPointerException naming that view's resource.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class DialogCommonOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button betweenButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView deleverDownMessage;

  @NonNull
  public final TextView deleverUpMessage;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivImg;

  /**
   * leftdeliver and rightdeliver are typed as plain View, so bind accepts any view class that
   * carries those ids.
   */
  @NonNull
  public final View leftdeliver;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final View rightdeliver;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMessage;

  private DialogCommonOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button betweenButton, @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull TextView deleverDownMessage, @NonNull TextView deleverUpMessage,
      @NonNull EditText etMessage, @NonNull ImageView ivImg, @NonNull View leftdeliver,
      @NonNull LinearLayout llDialogContent, @NonNull View rightdeliver,
      @NonNull RelativeLayout rlMessage, @NonNull TextView title, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.betweenButton = betweenButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.deleverDownMessage = deleverDownMessage;
    this.deleverUpMessage = deleverUpMessage;
    this.etMessage = etMessage;
    this.ivImg = ivImg;
    this.leftdeliver = leftdeliver;
    this.llDialogContent = llDialogContent;
    this.rightdeliver = rightdeliver;
    this.rlMessage = rlMessage;
    this.title = title;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot stays false, so the inflater can build layout params
    // from the parent while attaching is left to the next step; attachToParent true needs a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(LayoutIds.dialog_common_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogCommonOperationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the id that failed.
    int id;
    // Each break jumps past the return to the throw below. The lookups run in this order, so the
    // first missing view is the one reported, even when later ones are missing too.
    missingId: {
      id = ViewIds.between;
      // findChildViewById searches the root's descendants and not the root itself, and returns
      // null when no view has the id. The assignment casts the generic result to Button, so a view
      // of another class under this id throws ClassCastException instead.
      Button betweenButton = ViewBindings.findChildViewById(rootView, id);
      if (betweenButton == null) {
        break missingId;
      }

      id = ViewIds.cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.delever_down_message;
      TextView deleverDownMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleverDownMessage == null) {
        break missingId;
      }

      id = ViewIds.delever_up_message;
      TextView deleverUpMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleverUpMessage == null) {
        break missingId;
      }

      id = ViewIds.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = ViewIds.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = ViewIds.leftdeliver;
      View leftdeliver = ViewBindings.findChildViewById(rootView, id);
      if (leftdeliver == null) {
        break missingId;
      }

      id = ViewIds.ll_dialog_content;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = ViewIds.rightdeliver;
      View rightdeliver = ViewBindings.findChildViewById(rootView, id);
      if (rightdeliver == null) {
        break missingId;
      }

      id = ViewIds.rl_message;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new DialogCommonOperationBinding((RelativeLayout) rootView, betweenButton,
          cancelButton, confirmButton, deleverDownMessage, deleverUpMessage, etMessage, ivImg,
          leftdeliver, llDialogContent, rightdeliver, rlMessage, title, tvMessage);
    }
    // getResourceName gives the package:type/entry form. For example, a layout without the cancel
    // view breaks with id equal to ViewIds.cancel, and the message ends in that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
