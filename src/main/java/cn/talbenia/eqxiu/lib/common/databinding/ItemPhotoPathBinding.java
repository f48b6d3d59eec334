/*
 * Binds the three child views of a photo path item whose root is a RelativeLayout: an ImageView
 * cover and two TextViews, name and quantity. Both inflate overloads inflate item_photo_path
 * without attaching and then defer to bind. bind resolves each child by id and stops at the first
 * missing one with a NullPointerException naming it.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemPhotoPathBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView quantity;

  private ItemPhotoPathBinding(@NonNull RelativeLayout root, @NonNull ImageView cover,
      @NonNull TextView name, @NonNull TextView quantity) {
    this.root = root;
    this.cover = cover;
    this.name = name;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPhotoPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_photo_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPathBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is not found.
    int id;
    // The lookups run in the fixed order cover, name, quantity. When several are missing, only the
    // first in that order is reported; for example, with name and quantity both absent the message
    // names name.
    missingId: {
      id = ViewIds.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a non-RelativeLayout root shows
      // up as a ClassCastException only for an otherwise complete layout.
      return new ItemPhotoPathBinding((RelativeLayout) rootView, cover, name, quantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
