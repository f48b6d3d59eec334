/*
 * Holds typed references to the views of one specification group item: a delete icon, a name
 * label, an "add" label and a nested RecyclerView for its child entries. Both inflate methods end
 * in bind, and bind can also be called directly on a view inflated elsewhere. bind looks up each
 * required child by id in a fixed order, then either builds the holder or throws an exception that
 * names the first id it could not find. All fields are final, so a holder stays tied to the one
 * root view it was built from.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemCommoditySpecifactionParentBinding implements ViewBinding {
  /**
   * The top view of the layout, typed as RelativeLayout because bind casts the passed view to that
   * type; a root of another type makes bind fail with ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivDeleteSpecificationItem;

  @NonNull
  public final RecyclerView rvSpecificationChildParent;

  @NonNull
  public final TextView tvAddSpecification;

  @NonNull
  public final TextView tvSpecificationName;

  private ItemCommoditySpecifactionParentBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivDeleteSpecificationItem,
      @NonNull RecyclerView rvSpecificationChildParent, @NonNull TextView tvAddSpecification,
      @NonNull TextView tvSpecificationName) {
    this.root = root;
    this.ivDeleteSpecificationItem = ivDeleteSpecificationItem;
    this.rvSpecificationChildParent = rvSpecificationChildParent;
    this.tvAddSpecification = tvAddSpecification;
    this.tvSpecificationName = tvSpecificationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemCommoditySpecifactionParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommoditySpecifactionParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done by the explicit addView below, so bind always receives the inflated root itself. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_commodity_specifaction_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommoditySpecifactionParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if the delete icon and the RecyclerView are found but tv_add_specification is not,
    // id still holds that id when the break runs, so the message names it and the
    // tv_specification_name lookup is never made.
    missingId: {
      id = ViewIds.iv_delete_specification_item;
      ImageView ivDeleteSpecificationItem = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteSpecificationItem == null) {
        break missingId;
      }

      id = ViewIds.rv_specification_child_parent;
      RecyclerView rvSpecificationChildParent = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecificationChildParent == null) {
        break missingId;
      }

      id = ViewIds.tv_add_specification;
      TextView tvAddSpecification = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSpecification == null) {
        break missingId;
      }

      id = ViewIds.tv_specification_name;
      TextView tvSpecificationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecificationName == null) {
        break missingId;
      }

      return new ItemCommoditySpecifactionParentBinding((RelativeLayout) rootView,
          ivDeleteSpecificationItem, rvSpecificationChildParent, tvAddSpecification,
          tvSpecificationName);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
