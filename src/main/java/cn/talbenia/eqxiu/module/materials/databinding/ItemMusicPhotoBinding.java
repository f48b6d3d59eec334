/*
 * Wraps the item_music_photo layout, giving typed access to its select image, its tb image and its
 * duration text. inflate builds the tree and passes the root to bind. bind looks up the three
 * children in order and constructs the binding only once all are found; otherwise it throws,
 * naming the first missing id.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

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

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ItemMusicPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  /**
   * Bound from the child with id tb, not from an id matching the field name.
   */
  @NonNull
  public final ImageView tbView;

  @NonNull
  public final TextView tvDuration;

  private ItemMusicPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSelect,
      @NonNull ImageView tbView, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.tbView = tbView;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, not the parent; attaching is
    // done separately below.
    View root = inflater.inflate(LayoutIds.item_music_photo, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicPhotoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the missing view. For
    // example, a layout without tv_duration leaves id at ViewIds.tv_duration.
    missingId: {
      id = ViewIds.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = ViewIds.tb;
      ImageView tbView = ViewBindings.findChildViewById(rootView, id);
      if (tbView == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, and a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ItemMusicPhotoBinding((RelativeLayout) rootView, imgSelect, tbView, tvDuration);
    }
    // The resource name of the failed id goes into the message, so the error identifies the exact
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
