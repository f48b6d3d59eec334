/*
 * Binds the item_hot_word_push_parent_item layout, a LinearLayout root with an ImageView, a
 * RecyclerView and a TextView. bind looks the children up in the order iv_crown, rv_hot_push,
 * tv_title. It leaves the labeled block at the first one that is absent and throws with that id's
 * name. The itemLayout field is not looked up at all: it is the root itself, so it and getRoot
 * return the same view.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ItemHotWordPushParentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final RecyclerView rvHotPush;

  /**
   * Same object as rootView, so it can never trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tvTitle;

  private ItemHotWordPushParentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCrown,
      @NonNull RecyclerView rvHotPush, @NonNull LinearLayout itemLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCrown = ivCrown;
    this.rvHotPush = rvHotPush;
    this.itemLayout = itemLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotWordPushParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotWordPushParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_hot_word_push_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotWordPushParentItemBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = ViewIds.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = ViewIds.rv_hot_push;
      RecyclerView rvHotPush = ViewBindings.findChildViewById(rootView, id);
      if (rvHotPush == null) {
        break missingId;
      }

      // The root itself serves as itemLayout; a root that is not a LinearLayout throws
      // ClassCastException here, after the first two lookups have passed.
      LinearLayout itemLayout = (LinearLayout) rootView;

      // id is reassigned before this lookup, so a missing title reports tv_title and not the
      // earlier rv_hot_push.
      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView appears twice among the arguments, once as the root and once as itemLayout.
      return new ItemHotWordPushParentItemBinding((LinearLayout) rootView, ivCrown, rvHotPush,
          itemLayout, tvTitle);
    }
    // The id left by the break selects the name; for example, a layout lacking only tv_title
    // yields a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
