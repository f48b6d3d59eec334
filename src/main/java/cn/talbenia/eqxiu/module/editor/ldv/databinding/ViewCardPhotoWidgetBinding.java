/*
 * Binds the view_card_photo_widget layout. inflate creates the tree and passes it to bind, which
 * resolves the mask and photo image views under a FrameLayout root and keeps them with the root in
 * final fields for callers to use directly.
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

public final class ViewCardPhotoWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView photo;

  private ViewCardPhotoWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView mask,
      @NonNull ImageView photo) {
    this.rootView = rootView;
    this.mask = mask;
    this.photo = photo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardPhotoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardPhotoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_card_photo_widget, parent, false);
    // Inflation runs with attachToRoot false, so the returned root is the layout itself rather
    // than parent. A true flag with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardPhotoWidgetBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    // The lookups run in order, iv_mask then iv_photo. Whichever fails first leaves its id in id
    // for the message after the block.
    missingId: {
      id = ResourceIds.iv_mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = ResourceIds.iv_photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // Reached only when both views were found, so the constructor never receives null.
      return new ViewCardPhotoWidgetBinding((FrameLayout) rootView, mask, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
