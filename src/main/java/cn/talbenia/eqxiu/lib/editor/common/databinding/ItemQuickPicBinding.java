/*
 * Holds typed references to the views of the item_quick_pic layout so callers can reach them
 * without repeated id lookups. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up each required child by id and fails with the name of the first one it cannot find.
 * Otherwise it builds an instance whose fields are all final and non-null. The root must be a
 * RelativeLayout, and container is that same root object rather than a child.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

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

import app.res.ViewIds;
import app.res.LayoutIds;

public final class ItemQuickPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteCurrentContentIcon;

  @NonNull
  public final RelativeLayout picParent;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView editPicText;

  @NonNull
  public final ImageView picContentImage;

  private ItemQuickPicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteCurrentContentIcon, @NonNull RelativeLayout picParent,
      @NonNull RelativeLayout container, @NonNull TextView editPicText,
      @NonNull ImageView picContentImage) {
    this.rootView = rootView;
    this.deleteCurrentContentIcon = deleteCurrentContentIcon;
    this.picParent = picParent;
    this.container = container;
    this.editPicText = editPicText;
    this.picContentImage = picContentImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view. Adding happens below only when requested, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_quick_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed. Reaching the return
    // means all four lookups found a view.
    missingId: {
      id = ViewIds.iv_delete_current_content;
      ImageView deleteCurrentContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteCurrentContentIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_pic_parent;
      RelativeLayout picParent = ViewBindings.findChildViewById(rootView, id);
      if (picParent == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups. A root that is not a RelativeLayout therefore
      // fails with a ClassCastException even if a later child is also missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.tv_edit_pic;
      TextView editPicText = ViewBindings.findChildViewById(rootView, id);
      if (editPicText == null) {
        break missingId;
      }

      id = ViewIds.tv_pic_content;
      ImageView picContentImage = ViewBindings.findChildViewById(rootView, id);
      if (picContentImage == null) {
        break missingId;
      }

      return new ItemQuickPicBinding((RelativeLayout) rootView, deleteCurrentContentIcon,
          picParent, container, editPicText, picContentImage);
    }
    // Turns the numeric id into its resource name so the message identifies the view. For example,
    // a missing tv_edit_pic is reported by that entry's name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
