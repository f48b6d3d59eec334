/*
 * Inflates or wraps a layout whose root is a LinearLayout and exposes its one RecyclerView as a
 * typed field. inflate and inflateAndAttach both end in bind, which finds the RecyclerView by ID,
 * casts the root and throws if the child is absent, so any binding that is returned holds a found
 * view.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Root view: android.widget.LinearLayout
 * Views bound: [rvImages]
 */
public final class ViewMagicCubeReplacePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView rvImages;

  private ViewMagicCubeReplacePicBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView rvImages) {
    this.root = root;
    this.rvImages = rvImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewMagicCubeReplacePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ViewMagicCubeReplacePicBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent goes to the inflater only so it can build layout parameters for the new root;
    // attachment happens in the next step, so root must be non-null whenever attachToRoot is true.
    View rootView = inflater.inflate(LayoutIds.view_magic_cube_replace_pic, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ViewMagicCubeReplacePicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      return new ViewMagicCubeReplacePicBinding((LinearLayout) rootView, rvImages);
    }
    // Reached only through the break, so id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
