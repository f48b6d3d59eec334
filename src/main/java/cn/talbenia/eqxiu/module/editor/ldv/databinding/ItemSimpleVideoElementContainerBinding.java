/*
 * Binds the item_simple_video_element_container layout: a RelativeLayout root with two required
 * ImageViews and one required TextView. inflate builds the tree and delegates to bind. bind finds
 * iv_delete, iv_image and tv_title in that order, and the holder is constructed only when all
 * three are non-null. The root stays private and is reached through getRoot.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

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

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ItemSimpleVideoElementContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ItemSimpleVideoElementContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView delete, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.delete = delete;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleVideoElementContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is detached and its layout params from the layout file
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleVideoElementContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields parent-compatible layout params. The manual addView
    // step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_simple_video_element_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleVideoElementContainerBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends the search and leaves id set to it. For example, if iv_delete is
    // found but iv_image is not, the exception names iv_image and tv_title is never looked up.
    missingId: {
      id = ResourceIds.iv_delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = ResourceIds.iv_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All three views are non-null here. The root must be a RelativeLayout or the cast throws.
      return new ItemSimpleVideoElementContainerBinding((RelativeLayout) rootView, delete, image,
          title);
    }
    // The message reports the resource name of the missing view rather than its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
