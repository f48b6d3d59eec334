/*
 * Binds the item_select_photo layout, giving typed access to its delete icon, photo image and
 * duration text. inflate builds the tree and passes the root to bind. bind looks up delete, photo
 * and tv_duration in that order and constructs the binding only when all three exist; otherwise it
 * throws, naming the first id not found.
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

public final class ItemSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView photo;

  /**
   * Shares the tv_duration id with ItemMusicPhotoBinding, but it is resolved within this layout's
   * own tree.
   */
  @NonNull
  public final TextView tvDuration;

  private ItemSelectPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView photo, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.delete = delete;
    this.photo = photo;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root; the parent only supplies layout
    // params.
    View root = inflater.inflate(LayoutIds.item_select_photo, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPhotoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // id holds the id of the current lookup, so after a break it identifies the missing view. For
    // example, a layout lacking photo fails with id equal to ViewIds.photo, and tv_duration is
    // never looked up.
    missingId: {
      id = ViewIds.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = ViewIds.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast runs after all three lookups; a non-RelativeLayout root throws
      // ClassCastException.
      return new ItemSelectPhotoBinding((RelativeLayout) rootView, delete, photo, tvDuration);
    }
    // The resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
