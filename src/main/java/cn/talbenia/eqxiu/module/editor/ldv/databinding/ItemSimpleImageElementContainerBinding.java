/*
 * Wraps the item_simple_image_element_container layout, a RelativeLayout root that holds one
 * required ImageView found by iv_delete. Both inflate overloads inflate that layout and delegate
 * to bind. bind also works on a root built elsewhere, provided it contains that view.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ItemSimpleImageElementContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  private ItemSimpleImageElementContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView delete) {
    this.rootView = rootView;
    this.delete = delete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleImageElementContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, with no parent and therefore no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleImageElementContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still applies parent-compatible layout params.
    // The addView below attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_simple_image_element_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleImageElementContainerBinding bind(@NonNull View rootView) {
    int id;
    // A missing iv_delete breaks out of this block, leaving id set to it for the error message.
    missingId: {
      id = ResourceIds.iv_delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, otherwise ClassCastException.
      return new ItemSimpleImageElementContainerBinding((RelativeLayout) rootView, delete);
    }
    // The resource name makes the exception identify which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
