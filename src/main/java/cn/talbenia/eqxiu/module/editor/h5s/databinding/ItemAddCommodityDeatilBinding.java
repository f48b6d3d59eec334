/*
 * Wraps the item_add_commodity_deatil layout, a LinearLayout root whose eleven named children are
 * a frame, four images, a nested LinearLayout and five TextViews. inflate creates the tree and
 * passes it to bind; bind may also be given a tree inflated elsewhere. bind looks the children up
 * one by one in a fixed order, and each found view is held in a local until the last lookup. Only
 * then does bind pass them, in one call, to the private constructor. A single missing child ends
 * the whole bind with an exception naming that child, and no partial binding is ever returned.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemAddCommodityDeatilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, set once by bind and never null afterwards.
   */
  @NonNull
  public final FrameLayout flVoteCoverParent;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivRemoveItem;

  @NonNull
  public final ImageView ivSelectOrder;

  @NonNull
  public final ImageView ivVoteLine;

  @NonNull
  public final LinearLayout llDealSelectRoot;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOffTheShelf;

  @NonNull
  public final TextView tvPutOnTheShelf;

  @NonNull
  public final TextView tvStatus;

  /**
   * Arguments are taken by position. Several share a type, with four ImageViews and five
   * TextViews, so swapping two in the call from bind would still compile but would wire the wrong
   * views to the fields.
   */
  private ItemAddCommodityDeatilBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flVoteCoverParent, @NonNull ImageView ivCover,
      @NonNull ImageView ivRemoveItem, @NonNull ImageView ivSelectOrder,
      @NonNull ImageView ivVoteLine, @NonNull LinearLayout llDealSelectRoot, @NonNull TextView tvEdit,
      @NonNull TextView tvName, @NonNull TextView tvOffTheShelf, @NonNull TextView tvPutOnTheShelf,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.flVoteCoverParent = flVoteCoverParent;
    this.ivCover = ivCover;
    this.ivRemoveItem = ivRemoveItem;
    this.ivSelectOrder = ivSelectOrder;
    this.ivVoteLine = ivVoteLine;
    this.llDealSelectRoot = llDealSelectRoot;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvOffTheShelf = tvOffTheShelf;
    this.tvPutOnTheShelf = tvPutOnTheShelf;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCommodityDeatilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCommodityDeatilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when attachToParent is true,
    // and that path needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_add_commodity_deatil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCommodityDeatilBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters. Each one overwrites id before
      // it searches, so id always names the view being checked.
      id = ViewIds.fl_vote_cover_parent;
      FrameLayout flVoteCoverParent = ViewBindings.findChildViewById(rootView, id);
      if (flVoteCoverParent == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_remove_item;
      ImageView ivRemoveItem = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveItem == null) {
        break missingId;
      }

      id = ViewIds.iv_select_order;
      ImageView ivSelectOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectOrder == null) {
        break missingId;
      }

      id = ViewIds.iv_vote_line;
      ImageView ivVoteLine = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteLine == null) {
        break missingId;
      }

      id = ViewIds.ll_deal_select_root;
      LinearLayout llDealSelectRoot = ViewBindings.findChildViewById(rootView, id);
      if (llDealSelectRoot == null) {
        break missingId;
      }

      id = ViewIds.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_off_the_shelf;
      TextView tvOffTheShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvOffTheShelf == null) {
        break missingId;
      }

      id = ViewIds.tv_put_on_the_shelf;
      TextView tvPutOnTheShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvPutOnTheShelf == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned a view. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ItemAddCommodityDeatilBinding((LinearLayout) rootView, flVoteCoverParent, ivCover,
          ivRemoveItem, ivSelectOrder, ivVoteLine, llDealSelectRoot, tvEdit, tvName, tvOffTheShelf,
          tvPutOnTheShelf, tvStatus);
    }
    // For a tree missing only tv_status, ten lookups succeed and id is left at tv_status, so the
    // message names that one. Had iv_cover also been missing, the search would stop there and name
    // iv_cover instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
