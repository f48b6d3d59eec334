/*
 * Binds the one-click video style list row. inflate builds the row, and bind finds the cover,
 * title and selected views below the LinearLayout root and stores them in public final fields.
 * Lookups run in the order cover, title, selected, and binding stops at the first child that is
 * not found.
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

public final class RvItemOneClickVideoStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView title;

  /**
   * The field is typed as plain View, so any widget class with the view_selected id satisfies the
   * lookup, and callers can use only View methods on it.
   */
  @NonNull
  public final View selected;

  private RvItemOneClickVideoStyleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cover, @NonNull TextView title, @NonNull View selected) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
    this.selected = selected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOneClickVideoStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOneClickVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.rv_item_one_click_video_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOneClickVideoStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ResourceIds.iv_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // Example: if the layout lacks tv_title, id already holds tv_title when the break fires. The
      // message then names that id, and view_selected is never searched.
      id = ResourceIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.view_selected;
      View selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      return new RvItemOneClickVideoStyleBinding((LinearLayout) rootView, cover, title, selected);
    }
    // getResourceName turns the int id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
