/*
 * Binds a list row inflated from the rv_item_ld_work_size layout. bind finds the selected image,
 * the size and title texts and the divider below the LinearLayout root, in that order, and stops
 * with an exception at the first one that is missing. The found views are exposed as public final
 * fields, and the root is reached through getRoot.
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

public final class RvItemQuadeVikSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  /**
   * The divider is typed as plain View, so any widget class carrying view_divider passes the
   * lookup.
   */
  @NonNull
  public final View divider;

  private RvItemQuadeVikSizeBinding(@NonNull LinearLayout rootView, @NonNull ImageView selected,
      @NonNull TextView size, @NonNull TextView title, @NonNull View divider) {
    this.rootView = rootView;
    this.selected = selected;
    this.size = size;
    this.title = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemQuadeVikSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemQuadeVikSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the row root. The manual addView that follows
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.rv_item_ld_work_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemQuadeVikSizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ResourceIds.iv_selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = ResourceIds.tv_size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // The title and size are looked up separately. Example: a layout with tv_size but no
      // tv_title breaks here and reports tv_title.
      id = ResourceIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The arguments follow the constructor order selected, size, title, divider. Because size
      // and title are both TextViews, swapping them would still compile but would store each view
      // in the wrong field.
      return new RvItemQuadeVikSizeBinding((LinearLayout) rootView, selected, size, title, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
