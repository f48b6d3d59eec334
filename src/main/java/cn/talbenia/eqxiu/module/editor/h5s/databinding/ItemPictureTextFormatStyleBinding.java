/*
 * Gives typed access to a RelativeLayout row holding two ImageViews, and exposes the row both as
 * root and as the container field. bind looks up the picture view and then the stroke view. It
 * returns the holder when both are present and throws a NullPointerException naming the first
 * missing id when one is absent. container is not searched for; it is the root cast to
 * RelativeLayout.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemPictureTextFormatStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView formatPicture;

  @NonNull
  public final ImageView styleStroke;

  /**
   * Same view as rootView, made public under this name for callers.
   */
  @NonNull
  public final RelativeLayout container;

  private ItemPictureTextFormatStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView formatPicture, @NonNull ImageView styleStroke,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.formatPicture = formatPicture;
    this.styleStroke = styleStroke;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureTextFormatStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureTextFormatStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params; attaching is left to addView, so a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(LayoutIds.item_picture_text_format_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureTextFormatStyleBinding bind(@NonNull View rootView) {
    int id;
    // The picture is checked before the stroke. If both are missing, the message names
    // iv_format_picture, because the block exits on the first null.
    missingId: {
      id = ViewIds.iv_format_picture;
      ImageView formatPicture = ViewBindings.findChildViewById(rootView, id);
      if (formatPicture == null) {
        break missingId;
      }

      id = ViewIds.iv_style_stroke;
      ImageView styleStroke = ViewBindings.findChildViewById(rootView, id);
      if (styleStroke == null) {
        break missingId;
      }

      // No lookup is needed here, since the root is the container itself. A root of another type
      // throws ClassCastException at this cast.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ItemPictureTextFormatStyleBinding((RelativeLayout) rootView, formatPicture,
          styleStroke, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
