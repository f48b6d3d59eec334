/*
 * Wraps the item_video_thubnail layout, exposing its LinearLayout root and the one required child
 * id_image. The inflate methods create the tree and pass its root to bind. bind either returns the
 * binding or throws NullPointerException with that child's resource name.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ItemVideoThubnailBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView idImage;

  private ItemVideoThubnailBinding(@NonNull LinearLayout root, @NonNull ImageView idImage) {
    this.root = root;
    this.idImage = idImage;
  }

  @NonNull
  public static ItemVideoThubnailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are made for the root and it stays unattached.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemVideoThubnailBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching, so the layout root is returned for bind.
    View root = inflater.inflate(LayoutIds.item_video_thubnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoThubnailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Only one lookup exists, so any failure here always reports id_image.
      id = ViewIds.id_image;
      ImageView idImage = ViewBindings.findChildViewById(rootView, id);
      if (idImage == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException after
      // id_image was found.
      return new ItemVideoThubnailBinding((LinearLayout) rootView, idImage);
    }
    // Runs only when id_image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
