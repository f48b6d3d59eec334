/*
 * Wraps a layout whose FrameLayout root holds one required ImageView found under iv_bg_picture.
 * inflate and inflateInto inflate the layout and delegate to bind, which throws if that image view
 * is absent.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class BatrchWaterItemMenuStickerPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgPicture;

  private BatrchWaterItemMenuStickerPictureBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBgPicture) {
    this.rootView = rootView;
    this.ivBgPicture = ivBgPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatrchWaterItemMenuStickerPictureBinding inflateInto(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated detached and attached by hand afterwards. A non-null parent is needed only when
    // attachToRoot is true.
    View root = inflater.inflate(LayoutIds.batrch_water_item_menu_sticker_picture, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatrchWaterItemMenuStickerPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so any missing-view error from this binding names iv_bg_picture.
      id = ResourceIds.iv_bg_picture;
      ImageView ivBgPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPicture == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a FrameLayout throws ClassCastException.
      return new BatrchWaterItemMenuStickerPictureBinding((FrameLayout) rootView, ivBgPicture);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BatrchWaterItemMenuStickerPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }
}
