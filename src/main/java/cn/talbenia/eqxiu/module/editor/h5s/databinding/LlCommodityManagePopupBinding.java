/*
 * Holds typed references to the views of the ll_commodity_manage_popup layout, whose top element
 * must be a LinearLayout. inflate builds the layout, may add it to a parent, and passes the root
 * to bind. bind looks up each child id in order and constructs the binding only once all are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class LlCommodityManagePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOffShelf;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEditCommodity;

  @NonNull
  public final LinearLayout llOffShelf;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEditCommodity;

  @NonNull
  public final TextView tvOffShelf;

  /**
   * Private, so only bind calls it, with every reference already null-checked.
   */
  private LlCommodityManagePopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOffShelf, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llEditCommodity, @NonNull LinearLayout llOffShelf,
      @NonNull TextView tvDelete, @NonNull TextView tvEditCommodity, @NonNull TextView tvOffShelf) {
    this.rootView = rootView;
    this.ivOffShelf = ivOffShelf;
    this.llDelete = llDelete;
    this.llEditCommodity = llEditCommodity;
    this.llOffShelf = llOffShelf;
    this.tvDelete = tvDelete;
    this.tvEditCommodity = tvEditCommodity;
    this.tvOffShelf = tvOffShelf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlCommodityManagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlCommodityManagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated LinearLayout and not parent. parent
    // still supplies LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.ll_commodity_manage_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlCommodityManagePopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every field here comes from a lookup among the root's descendants. id tracks the current
    // lookup, so the exception after the block names the one that failed.
    missingId: {
      id = ViewIds.iv_off_shelf;
      ImageView ivOffShelf = ViewBindings.findChildViewById(rootView, id);
      if (ivOffShelf == null) {
        break missingId;
      }

      id = ViewIds.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = ViewIds.ll_edit_commodity;
      LinearLayout llEditCommodity = ViewBindings.findChildViewById(rootView, id);
      if (llEditCommodity == null) {
        break missingId;
      }

      id = ViewIds.ll_off_shelf;
      LinearLayout llOffShelf = ViewBindings.findChildViewById(rootView, id);
      if (llOffShelf == null) {
        break missingId;
      }

      // Example: if tv_delete is absent, the four lookups before it succeed and id holds
      // ViewIds.tv_delete at the break. The remaining two ids are never checked.
      id = ViewIds.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_edit_commodity;
      TextView tvEditCommodity = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCommodity == null) {
        break missingId;
      }

      id = ViewIds.tv_off_shelf;
      TextView tvOffShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvOffShelf == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child view was found.
      return new LlCommodityManagePopupBinding((LinearLayout) rootView, ivOffShelf, llDelete,
          llEditCommodity, llOffShelf, tvDelete, tvEditCommodity, tvOffShelf);
    }
    // Full resource name of the missing id, in the form package:id/tv_delete, used for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
