/*
 * Binds a layout whose root is a LinearLayout to two TextViews found beneath it. inflate creates
 * the tree and optionally attaches it, then defers to bind. bind looks the views up in a fixed
 * order and builds the binding only when both exist.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemBankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvItemBankTitle;

  private ItemBankListBinding(@NonNull LinearLayout root, @NonNull TextView tvCatalog,
      @NonNull TextView tvItemBankTitle) {
    this.root = root;
    this.tvCatalog = tvCatalog;
    this.tvItemBankTitle = tvItemBankTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBankListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout parameters and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters, and attaching is done separately below. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.tv_catalog;
      // Searched first, so if both views are missing, only tv_catalog is named in the exception.
      TextView tvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog == null) {
        break missingId;
      }

      id = ViewIds.tv_item_bank_title;
      // Reached only once tv_catalog has been found; id now holds tv_item_bank_title for the
      // message if this lookup fails.
      TextView tvItemBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBankTitle == null) {
        break missingId;
      }

      // Casting after both lookups means a ViewGroup root of another type fails here with a
      // ClassCastException, not with the missing-view exception.
      return new ItemBankListBinding((LinearLayout) rootView, tvCatalog, tvItemBankTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:type/name form of the id; an unknown id throws
    // Resources.NotFoundException from getResourceName first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
