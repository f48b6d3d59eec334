/*
 * Binds a bottom selector dialog layout whose LinearLayout root holds cancel, confirm and title
 * text views, a plain holder view and a WheelView. The inflate methods build the layout and hand
 * its root to bind. bind resolves the five children in order and builds the binding only if all
 * exist; otherwise it throws, naming the first missing id.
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

import cn.talbenia.eqxiu.lib.base.widget.wheel.view.WheelView;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseDialogBottomSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView titleView;

  /**
   * Held as a plain View, so the concrete type of the view under view_holder is never checked.
   */
  @NonNull
  public final View holderView;

  @NonNull
  public final WheelView wheelItems;

  private BaseDialogBottomSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull TextView titleView,
      @NonNull View holderView, @NonNull WheelView wheelItems) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleView = titleView;
    this.holderView = holderView;
    this.wheelItems = wheelItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogBottomSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogBottomSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation, so the layout's own root is returned. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.base_dialog_bottom_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogBottomSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the throw below with id still set to the id that failed. If
    // only wv_items is missing, the message names wv_items after the three text views and the
    // holder were found.
    missingId: {
      id = ViewIds.tv_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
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

      id = ViewIds.view_holder;
      View holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = ViewIds.wv_items;
      // The lookup is generic, so a view under wv_items that is not a WheelView fails with
      // ClassCastException at this assignment rather than at the null check.
      WheelView wheelItems = ViewBindings.findChildViewById(rootView, id);
      if (wheelItems == null) {
        break missingId;
      }

      return new BaseDialogBottomSelectorBinding((LinearLayout) rootView, cancelButton, confirmButton,
          titleView, holderView, wheelItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
