/*
 * Binds the item_access_list layout, a LinearLayout root holding two TextViews, item_data_count
 * and item_data_name. inflate inflates the layout unattached and passes the root to bind, which
 * looks up both views in that order.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ResourceIds;
import app.resource.LayoutIds;

public final class ItemAccessListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDataCount;

  @NonNull
  public final TextView itemDataName;

  private ItemAccessListBinding(@NonNull LinearLayout rootView, @NonNull TextView itemDataCount,
      @NonNull TextView itemDataName) {
    this.rootView = rootView;
    this.itemDataCount = itemDataCount;
    this.itemDataName = itemDataName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the root here rather than through the inflater, so parent must be
    // non-null in that case.
    View root = inflater.inflate(LayoutIds.item_access_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessListBinding bind(@NonNull View rootView) {
    int id;
    // If item_data_count is missing, the block exits at once with id on item_data_count, and
    // item_data_name is never checked; the exception below names that id.
    missingId: {
      id = ResourceIds.item_data_count;
      TextView itemDataCount = ViewBindings.findChildViewById(rootView, id);
      if (itemDataCount == null) {
        break missingId;
      }

      id = ResourceIds.item_data_name;
      TextView itemDataName = ViewBindings.findChildViewById(rootView, id);
      if (itemDataName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemAccessListBinding((LinearLayout) rootView, itemDataCount, itemDataName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
