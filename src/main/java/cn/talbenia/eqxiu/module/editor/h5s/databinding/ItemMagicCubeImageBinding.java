/*
 * Wraps a LinearLayout row that holds one required EqxRoundImageView, giving callers typed access
 * to it and to the root. Every inflate path ends in bind, which looks the image view up by id.
 * bind builds the holder when the view is found and throws a NullPointerException naming the id
 * when it is not.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemMagicCubeImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EqxRoundImageView picture;

  private ItemMagicCubeImageBinding(@NonNull LinearLayout rootView,
      @NonNull EqxRoundImageView picture) {
    this.rootView = rootView;
    this.picture = picture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMagicCubeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container-based layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMagicCubeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The addView below attaches explicitly, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_magic_cube_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMagicCubeImageBinding bind(@NonNull View rootView) {
    int id;
    // The lookup's result is assigned to the EqxRoundImageView type. A view with this id but
    // another class would fail with ClassCastException rather than the missing-view error.
    missingId: {
      id = ViewIds.iv_pic;
      EqxRoundImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      return new ItemMagicCubeImageBinding((LinearLayout) rootView, picture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
