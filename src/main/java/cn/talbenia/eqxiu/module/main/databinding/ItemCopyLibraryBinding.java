/*
 * Binds the copy-library item layout: a LinearLayout root with two image views and two text views,
 * plus containerLayout, which is the root itself. inflateWithRoot inflates against an optional
 * parent and delegates to bind. bind checks the four children in order and throws for the first
 * one absent. inflate is the same path with no parent.
 */
package cn.talbenia.eqxiu.module.main.databinding;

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

import app.resources.LayoutRes;
import app.resources.ViewIds;

@SuppressWarnings("all")
public final class ItemCopyLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReplicationCopyLibrary;

  @NonNull
  public final ImageView ivShareCopyLibrary;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView tvCopyLibraryDescription;

  @NonNull
  public final TextView tvCopyLibraryTitle;

  private ItemCopyLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivReplicationCopyLibrary, @NonNull ImageView ivShareCopyLibrary,
      @NonNull LinearLayout containerLayout, @NonNull TextView tvCopyLibraryDescription,
      @NonNull TextView tvCopyLibraryTitle) {
    this.rootView = rootView;
    this.ivReplicationCopyLibrary = ivReplicationCopyLibrary;
    this.ivShareCopyLibrary = ivShareCopyLibrary;
    this.containerLayout = containerLayout;
    this.tvCopyLibraryDescription = tvCopyLibraryDescription;
    this.tvCopyLibraryTitle = tvCopyLibraryTitle;
  }

  @NonNull
  public static ItemCopyLibraryBinding inflateWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater receives parent only to derive layout params. Attaching is done below and
    // requires a non-null parent when attachToRoot is true.
    View view = inflater.inflate(LayoutRes.item_copy_library, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemCopyLibraryBinding bind(@NonNull View view) {
    int id;

    // id always holds the id of the latest lookup, so the exception names whichever view was
    // missing; e.g. if iv_replication_copy_library is found but iv_share_copy_library is not, the
    // message names iv_share_copy_library.
    id = ViewIds.iv_replication_copy_library;
    @Nullable
    ImageView ivReplicationCopyLibrary = ViewBindings.findChildViewById(view, id);

    if (ivReplicationCopyLibrary != null) {
      id = ViewIds.iv_share_copy_library;
      @Nullable
      ImageView ivShareCopyLibrary = ViewBindings.findChildViewById(view, id);

      if (ivShareCopyLibrary != null) {
        // Not a lookup: the root view is reused, so this step cannot fail and leaves id at
        // iv_share_copy_library. containerLayout and rootView are the same object.
        LinearLayout containerLayout = (LinearLayout) view;

        id = ViewIds.tv_copy_library_description;
        @Nullable
        TextView tvCopyLibraryDescription = ViewBindings.findChildViewById(view, id);

        if (tvCopyLibraryDescription != null) {
          id = ViewIds.tv_copy_library_title;
          @Nullable
          TextView tvCopyLibraryTitle = ViewBindings.findChildViewById(view, id);

          if (tvCopyLibraryTitle != null) {
            // The root is cast to LinearLayout here too, so a layout with another root type fails
            // with a ClassCastException.
            return new ItemCopyLibraryBinding((LinearLayout) view, ivReplicationCopyLibrary, ivShareCopyLibrary, containerLayout, tvCopyLibraryDescription, tvCopyLibraryTitle);
          }
        }
      }
    }

    // Reached only after a lookup returned null.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ItemCopyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so attaching is skipped and the root gets no layout params from a
    // parent.
    return inflateWithRoot(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
