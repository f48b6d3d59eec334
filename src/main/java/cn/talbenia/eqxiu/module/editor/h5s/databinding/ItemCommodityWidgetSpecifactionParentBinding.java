/*
 * Holds typed references to the views of a specification group shown in the widget: a name label
 * and a RecyclerView for the group's values. Inflating always goes through bind, which finds the
 * RecyclerView first and the label second. If either is missing, bind throws with that id's
 * resource name; otherwise it returns a holder whose root is the inflated LinearLayout.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemCommodityWidgetSpecifactionParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView rvSpecificationChildParent;

  @NonNull
  public final TextView tvSpecificationName;

  private ItemCommodityWidgetSpecifactionParentBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView rvSpecificationChildParent, @NonNull TextView tvSpecificationName) {
    this.root = root;
    this.rvSpecificationChildParent = rvSpecificationChildParent;
    this.tvSpecificationName = tvSpecificationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommodityWidgetSpecifactionParentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityWidgetSpecifactionParentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_commodity_widget_specifaction_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityWidgetSpecifactionParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With two lookups, the id reported on failure is rv_specification_child_parent if the list is
    // absent, and otherwise tv_specification_name.
    missingId: {
      id = ViewIds.rv_specification_child_parent;
      RecyclerView rvSpecificationChildParent = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecificationChildParent == null) {
        break missingId;
      }

      id = ViewIds.tv_specification_name;
      TextView tvSpecificationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecificationName == null) {
        break missingId;
      }

      return new ItemCommodityWidgetSpecifactionParentBinding((LinearLayout) rootView,
          rvSpecificationChildParent, tvSpecificationName);
    }
    // The id left by the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
