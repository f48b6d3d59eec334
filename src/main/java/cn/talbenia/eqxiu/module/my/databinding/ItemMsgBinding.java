/*
 * Binds a layout whose root is a LinearLayout to five views found beneath it: four TextViews and
 * one ImageView. Both inflate overloads create the tree and hand it to bind. bind looks the views
 * up in field order and constructs the binding only if none are missing; otherwise it throws an
 * exception with the first missing view's resource name.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView itemMsgDes;

  @NonNull
  public final ImageView itemMsgDot;

  @NonNull
  public final TextView itemMsgTime;

  @NonNull
  public final TextView itemMsgTitle;

  @NonNull
  public final TextView itemMsgUrl;

  private ItemMsgBinding(@NonNull LinearLayout root, @NonNull TextView itemMsgDes,
      @NonNull ImageView itemMsgDot, @NonNull TextView itemMsgTime, @NonNull TextView itemMsgTitle,
      @NonNull TextView itemMsgUrl) {
    this.root = root;
    this.itemMsgDes = itemMsgDes;
    this.itemMsgDot = itemMsgDot;
    this.itemMsgTime = itemMsgTime;
    this.itemMsgTitle = itemMsgTitle;
    this.itemMsgUrl = itemMsgUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, and addView attaches afterward when asked. A null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.item_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // id tracks the lookup in progress. For example, if item_msg_time and item_msg_url are both
    // missing, item_msg_des and item_msg_dot are found, the third lookup breaks, and only
    // item_msg_time is named.
    missingId: {
      id = ViewIds.item_msg_des;
      // The search covers the descendants of rootView only. A root that is not a ViewGroup yields
      // null here, and a match of the wrong class throws ClassCastException on assignment.
      TextView itemMsgDes = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgDes == null) {
        break missingId;
      }

      id = ViewIds.item_msg_dot;
      // The only non-TextView child; a view with this id that is not an ImageView fails on
      // assignment rather than reaching the null check.
      ImageView itemMsgDot = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgDot == null) {
        break missingId;
      }

      id = ViewIds.item_msg_time;
      TextView itemMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgTime == null) {
        break missingId;
      }

      id = ViewIds.item_msg_title;
      TextView itemMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgTitle == null) {
        break missingId;
      }

      id = ViewIds.item_msg_url;
      TextView itemMsgUrl = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgUrl == null) {
        break missingId;
      }

      // Cast after all five lookups succeed, so a ViewGroup root of another type fails here with a
      // ClassCastException.
      return new ItemMsgBinding((LinearLayout) rootView, itemMsgDes, itemMsgDot, itemMsgTime,
          itemMsgTitle, itemMsgUrl);
    }
    // The message uses the package:type/name form from getResourceName; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
