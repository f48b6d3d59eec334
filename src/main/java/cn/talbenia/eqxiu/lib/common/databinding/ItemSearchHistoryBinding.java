/*
 * Gives typed access to one search history row: a LinearLayout root holding a content TextView and
 * a delete ImageView. Both inflate methods inflate item_search_history unattached, add it to the
 * parent only when asked, and bind it. bind finds contentTextView first and iv_delete second,
 * throwing a NullPointerException with the resource name of whichever is missing first.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView ivDelete;

  private ItemSearchHistoryBinding(@NonNull LinearLayout root, @NonNull TextView contentTextView,
      @NonNull ImageView ivDelete) {
    this.root = root;
    this.contentTextView = contentTextView;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the item root as the returned
    // view. Inflating with attach true would make LayoutInflater return the parent instead.
    View root = inflater.inflate(LayoutIds.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = ViewIds.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = ViewIds.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Both children are confirmed non-null by this point, matching the NonNull fields. The root
      // must be a LinearLayout for the cast to succeed.
      return new ItemSearchHistoryBinding((LinearLayout) rootView, contentTextView, ivDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
