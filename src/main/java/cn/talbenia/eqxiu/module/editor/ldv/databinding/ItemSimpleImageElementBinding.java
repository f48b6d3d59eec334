/*
 * Binds the item_simple_image_element layout: a LinearLayout root with a required ImageView and a
 * required TextView. inflate creates the tree and hands it to bind. bind searches iv_image, then
 * tv_title, and throws naming the first one it cannot find, so a returned holder always has both
 * fields set.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ItemSimpleImageElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ItemSimpleImageElementBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleImageElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is detached and its layout params from the layout
    // file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleImageElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root parent-based layout params. Attaching is
    // the separate addView step, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_simple_image_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleImageElementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in declaration order and stop at the first miss. If iv_image exists but tv_title
    // does not, id holds tv_title when the block is left, and that name appears in the exception.
    missingId: {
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

      // The root must be a LinearLayout for this cast.
      return new ItemSimpleImageElementBinding((LinearLayout) rootView, image, title);
    }
    // The message uses the resource name rather than the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
