/*
 * Binds a bottom dialog layout whose LinearLayout root holds cancel, close and confirm text views,
 * a title text view and a plain placeholder view. The inflate methods create the layout and pass
 * its root to bind. bind looks up the five children in turn and returns a binding only when all
 * are found; otherwise it throws with the resource name of the first absent one.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseDialogBottomConfirmCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView titleView;

  /**
   * Typed as a plain View, so any kind of view under view_placeholder is accepted; code that needs
   * a specific type must cast it.
   */
  @NonNull
  public final View placeholderView;

  private BaseDialogBottomConfirmCancelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView closeButton,
      @NonNull TextView confirmButton, @NonNull TextView titleView, @NonNull View placeholderView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.titleView = titleView;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogBottomConfirmCancelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogBottomConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true the root is
    // added by hand below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(LayoutIds.base_dialog_bottom_confirm_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogBottomConfirmCancelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the throw while id still holds the failing id. If tv_close and
    // tv_title are both absent, the message names tv_close, because it is tried first.
    missingId: {
      id = ViewIds.tv_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.tv_close;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.view_placeholder;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BaseDialogBottomConfirmCancelBinding((LinearLayout) rootView, cancelButton,
          closeButton, confirmButton, titleView, placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
