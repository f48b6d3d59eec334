/*
 * Binds the item_art_font layout: a FrameLayout root with two ImageViews and one TextView. Callers
 * inflate it, optionally adding it to a parent, or bind an existing view. bind returns an instance
 * only when all three children exist and otherwise throws.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemArtFontBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgPicture;

  @NonNull
  public final ImageView ivStyleCover;

  @NonNull
  public final TextView tvStyleName;

  private ItemArtFontBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBgPicture,
      @NonNull ImageView ivStyleCover, @NonNull TextView tvStyleName) {
    this.rootView = rootView;
    this.ivBgPicture = ivBgPicture;
    this.ivStyleCover = ivStyleCover;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is detached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the item root and not parent.
    View root = inflater.inflate(LayoutIds.item_art_font, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtFontBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id keeps the one that failed; for example, a missing
    // iv_style_cover is the second check and skips tv_style_name.
    missingId: {
      id = ViewIds.iv_bg_picture;
      ImageView ivBgPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPicture == null) {
        break missingId;
      }

      id = ViewIds.iv_style_cover;
      ImageView ivStyleCover = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleCover == null) {
        break missingId;
      }

      id = ViewIds.tv_style_name;
      TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root.
      return new ItemArtFontBinding((FrameLayout) rootView, ivBgPicture, ivStyleCover, tvStyleName);
    }
    // Names the missing view by its resource name in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
