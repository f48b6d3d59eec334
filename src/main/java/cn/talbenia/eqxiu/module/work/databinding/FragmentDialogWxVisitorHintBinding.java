/*
 * Bundles the dialog layout's LinearLayout root and seven child views (title, message, two
 * buttons, the button container and two plain views) into one object with typed fields, so callers
 * avoid repeated lookups. Both inflate overloads end in bind, and bind can also take a root
 * inflated elsewhere. bind finds each child in a fixed order and builds the object only when every
 * lookup succeeds. Otherwise it throws, naming the first missing id.
 */
package cn.talbenia.eqxiu.module.work.databinding;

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

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class FragmentDialogWxVisitorHintBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * deleverDownMessage and deliverRight are bound as plain View, so only View methods apply to
   * them without a cast.
   */
  @NonNull
  public final View deleverDownMessage;

  @NonNull
  public final View deliverRight;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentDialogWxVisitorHintBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull View deleverDownMessage,
      @NonNull View deliverRight, @NonNull LinearLayout llButtonContainer,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.deleverDownMessage = deleverDownMessage;
    this.deliverRight = deliverRight;
    this.llButtonContainer = llButtonContainer;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWxVisitorHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWxVisitorHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without attaching the view. Attaching happens on the next lines, and only when asked.
    View root = inflater.inflate(LayoutIds.fragment_dialog_wx_visitor_hint, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWxVisitorHintBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      id = ResourceIds.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentDialogWxVisitorHintBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          deleverDownMessage, deliverRight, llButtonContainer, tvMessage, tvTitle);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // btn_confirm is absent, id equals ResourceIds.btn_confirm and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
