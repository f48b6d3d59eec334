/*
 * Binds an image-container list row. One of the inflate overloads builds the row and passes its
 * root to bind, which finds the cover image and wraps it with the root in a holder of final
 * fields. The LinearLayout root also serves as the container field, so the cover is the only child
 * lookup that can fail.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class RvItemImageContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView cover;

  private RvItemImageContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView cover) {
    this.rootView = rootView;
    this.container = container;
    this.cover = cover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root layout params are not resolved against any
    // ViewGroup and the row is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.rv_item_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemImageContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The container needs no lookup because it is the root itself. The cast throws
      // ClassCastException before the cover search if the inflated root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;
      id = ResourceIds.iv_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      return new RvItemImageContainerBinding((LinearLayout) rootView, container, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
