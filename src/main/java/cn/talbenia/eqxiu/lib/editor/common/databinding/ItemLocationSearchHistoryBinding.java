/*
 * Binds the item_location_search_history layout: a LinearLayout root holding an ImageView and a
 * TextView. inflate creates the view and passes its root to bind, which looks up both children and
 * returns a binding only if both are present; otherwise it throws an exception naming the missing
 * id.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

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

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemLocationSearchHistoryBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvLocation;

  private ItemLocationSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRemove, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, leaving the root detached and its layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below.
    View root = inflater.inflate(LayoutIds.item_location_search_history, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // iv_remove is checked before tv_location, so when both are missing the error names iv_remove.
    missingId: {
      id = ViewIds.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = ViewIds.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemLocationSearchHistoryBinding((LinearLayout) rootView, ivRemove, tvLocation);
    }
    // Turns the failed id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
