/*
 * Holds typed references to a picture-description item: an ImageView for the picture and a
 * LinearLayout used as the add-picture area. The inflate overloads inflate the layout and pass the
 * root to bind, which finds the two children by id in order. A holder is returned only if both are
 * present; otherwise a NullPointerException names the missing id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemEditOptionPictureDesBinding implements ViewBinding {
  /**
   * The inflated RelativeLayout; a root of another type makes the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivPictureDes;

  @NonNull
  public final LinearLayout llAddPicture;

  private ItemEditOptionPictureDesBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivPictureDes, @NonNull LinearLayout llAddPicture) {
    this.root = root;
    this.ivPictureDes = ivPictureDes;
    this.llAddPicture = llAddPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEditOptionPictureDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditOptionPictureDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_edit_option_picture_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditOptionPictureDesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: when iv_picture_des exists but ll_add_picture does not, id holds ll_add_picture at
    // the break, and that name appears in the message.
    missingId: {
      id = ViewIds.iv_picture_des;
      ImageView ivPictureDes = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureDes == null) {
        break missingId;
      }

      id = ViewIds.ll_add_picture;
      LinearLayout llAddPicture = ViewBindings.findChildViewById(rootView, id);
      if (llAddPicture == null) {
        break missingId;
      }

      return new ItemEditOptionPictureDesBinding((RelativeLayout) rootView, ivPictureDes,
          llAddPicture);
    }
    // Maps the failing id to its resource name so the error shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
