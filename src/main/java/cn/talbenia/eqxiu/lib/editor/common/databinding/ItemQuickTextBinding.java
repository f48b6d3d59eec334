/*
 * Binds the item_quick_text layout: a RelativeLayout root holding a delete icon, an edit button
 * and a content text. The inflate overloads hand the inflated root to bind. bind resolves three
 * children by id in a fixed order and throws on the first one that is absent, so a returned
 * instance always has every field set. container is not looked up; it is the root itself.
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

public final class ItemQuickTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteCurrentContentIcon;

  /**
   * Same object as the root returned by getRoot, obtained by casting rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView editTextButton;

  @NonNull
  public final TextView textContent;

  private ItemQuickTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteCurrentContentIcon, @NonNull RelativeLayout container,
      @NonNull TextView editTextButton, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.deleteCurrentContentIcon = deleteCurrentContentIcon;
    this.container = container;
    this.editTextButton = editTextButton;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done separately, so the root is
    // never added twice.
    View root = inflater.inflate(LayoutIds.item_quick_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, so when several views are missing only the first one,
    // beginning with iv_delete_current_content, is named in the exception.
    missingId: {
      id = ViewIds.iv_delete_current_content;
      ImageView deleteCurrentContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteCurrentContentIcon == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException at this point, before tv_edit_text or
      // tv_text_content are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.tv_edit_text;
      TextView editTextButton = ViewBindings.findChildViewById(rootView, id);
      if (editTextButton == null) {
        break missingId;
      }

      id = ViewIds.tv_text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      return new ItemQuickTextBinding((RelativeLayout) rootView, deleteCurrentContentIcon,
          container, editTextButton, textContent);
    }
    // Only reached through a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
