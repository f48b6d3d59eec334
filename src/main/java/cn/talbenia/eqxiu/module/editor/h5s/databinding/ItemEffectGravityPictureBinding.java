/*
 * Holds typed references to one gravity-effect picture item: an ImageView and the LinearLayout
 * root under two names. bind makes one lookup, for iv_pic, so a holder is returned whenever that
 * image exists and the root is a LinearLayout. Both inflate methods pass the new root to bind.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemEffectGravityPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivPic;

  /**
   * The same object as root, set by casting the root view rather than by a lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ItemEffectGravityPictureBinding(@NonNull LinearLayout root, @NonNull ImageView ivPic,
      @NonNull LinearLayout rootLayout) {
    this.root = root;
    this.ivPic = ivPic;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEffectGravityPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectGravityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true, addView needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_effect_gravity_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectGravityPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // iv_pic is the only id that can reach the exception, because rootLayout is cast from the root
    // without a lookup.
    missingId: {
      id = ViewIds.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ItemEffectGravityPictureBinding((LinearLayout) rootView, ivPic, rootLayout);
    }
    // The message can only ever name iv_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
