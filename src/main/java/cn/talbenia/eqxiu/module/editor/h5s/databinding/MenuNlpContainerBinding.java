/*
 * Binds the menu_nlp_container layout, a LinearLayout root that carries four text buttons for
 * copy, move down, move up and remove. inflate creates the tree and delegates to bind. bind
 * fetches the four buttons by id in a fixed order and constructs the binding only when all of them
 * are present.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuNlpContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view object as rootView, because bind sets it by casting the root rather
   * than by looking up an id.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView moveDownButton;

  @NonNull
  public final TextView moveUpButton;

  @NonNull
  public final TextView removeButton;

  private MenuNlpContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView copyButton,
      @NonNull TextView moveDownButton, @NonNull TextView moveUpButton,
      @NonNull TextView removeButton) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.copyButton = copyButton;
    this.moveDownButton = moveDownButton;
    this.moveUpButton = moveUpButton;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNlpContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuNlpContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToRoot stays false so the returned view is
    // the inflated root, and the branch below does any attaching.
    View root = inflater.inflate(LayoutIds.menu_nlp_container, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNlpContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The container is the root itself, so it can never be missing and no id check comes before
      // the button lookups.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // Lookup order decides which id is reported when several are absent: if both copy and remove
      // are missing, the exception names tv_copy_container.
      id = ViewIds.tv_copy_container;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = ViewIds.tv_move_down_container;
      TextView moveDownButton = ViewBindings.findChildViewById(rootView, id);
      if (moveDownButton == null) {
        break missingId;
      }

      id = ViewIds.tv_move_up_container;
      TextView moveUpButton = ViewBindings.findChildViewById(rootView, id);
      if (moveUpButton == null) {
        break missingId;
      }

      id = ViewIds.tv_remove_container;
      TextView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      return new MenuNlpContainerBinding((LinearLayout) rootView, containerLayout, copyButton,
          moveDownButton, moveUpButton, removeButton);
    }
    // Reached only through a break, with id set to the first button that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
