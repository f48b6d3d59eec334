/*
 * Binds the item_simple_text_element_container layout: a RelativeLayout root with a required
 * ImageView and a required TextView. inflate builds the tree, optionally attaches it, and calls
 * bind. bind looks up iv_delete, then tv_text, and only constructs the holder once both are found,
 * so the public fields are never null.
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

public final class ItemSimpleTextElementContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView text;

  private ItemSimpleTextElementContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView delete, @NonNull TextView text) {
    this.rootView = rootView;
    this.delete = delete;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleTextElementContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is not attached and carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleTextElementContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root gets the parent's layout params, while addView below does the
    // attaching. That step requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_simple_text_element_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleTextElementContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. For example, with iv_delete present and tv_text absent, id
    // is tv_text when the block is left, so the exception names tv_text.
    missingId: {
      id = ResourceIds.iv_delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = ResourceIds.tv_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new ItemSimpleTextElementContainerBinding((RelativeLayout) rootView, delete, text);
    }
    // The numeric ID is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
