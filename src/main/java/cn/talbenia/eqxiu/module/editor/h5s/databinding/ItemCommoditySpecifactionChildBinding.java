/*
 * Binds the commodity specification child layout: a LinearLayout root with a delete ImageView and
 * a value TextView. The inflate overloads create the layout and forward its root to bind. bind
 * finds both children by ID in order and throws naming the first missing one.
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

public final class ItemCommoditySpecifactionChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView specValueText;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private ItemCommoditySpecifactionChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteButton, @NonNull TextView specValueText) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.specValueText = specValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommoditySpecifactionChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommoditySpecifactionChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, while false keeps the returned view as the
    // inflated root for bind.
    View root = inflater.inflate(LayoutIds.item_commodity_specifaction_child, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommoditySpecifactionChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both IDs are absent the block exits here and the error names only
      // iv_delete_specification_value.
      id = ViewIds.iv_delete_specification_value;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.tv_specification_value;
      TextView specValueText = ViewBindings.findChildViewById(rootView, id);
      if (specValueText == null) {
        break missingId;
      }

      // The root is cast after both lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemCommoditySpecifactionChildBinding((LinearLayout) rootView, deleteButton,
          specValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
