/*
 * Binds a two-level selector dialog layout whose LinearLayout root holds cancel, confirm and title
 * text views and two WheelViews, one for items and one for sub-items. The inflate methods build
 * the layout and pass its root to bind. bind finds the five children in order and constructs the
 * binding only when all are present; otherwise it throws with the resource name of the first
 * absent id.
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

public final class BaseDialogBottomTwoLevelLinkedSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WheelView itemsWheel;

  /**
   * Bound to wv_sub_items, separately from itemsWheel under wv_items. Because both wheels share a
   * type, swapping the two ids in the layout would still bind without error, but with the fields
   * crossed.
   */
  @NonNull
  public final WheelView subItemsWheel;

  private BaseDialogBottomTwoLevelLinkedSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull TextView titleView,
      @NonNull WheelView itemsWheel, @NonNull WheelView subItemsWheel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleView = titleView;
    this.itemsWheel = itemsWheel;
    this.subItemsWheel = subItemsWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogBottomTwoLevelLinkedSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogBottomTwoLevelLinkedSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done below when requested, and a
    // null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(LayoutIds.base_dialog_bottom_two_level_linked_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogBottomTwoLevelLinkedSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps out of this block with id still naming it. Both wheels are looked up
    // after the three text views, so a missing wheel is reported only once those three were found.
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

      id = ViewIds.wv_items;
      WheelView itemsWheel = ViewBindings.findChildViewById(rootView, id);
      if (itemsWheel == null) {
        break missingId;
      }

      id = ViewIds.wv_sub_items;
      WheelView subItemsWheel = ViewBindings.findChildViewById(rootView, id);
      if (subItemsWheel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all
      // five lookups succeeded.
      return new BaseDialogBottomTwoLevelLinkedSelectorBinding((LinearLayout) rootView, cancelButton,
          confirmButton, titleView, itemsWheel, subItemsWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
