/*
 * Holds a RelativeLayout row with one required ImageView, exposing the row both as root and as the
 * layout field. Both inflate overloads go through bind. bind checks for the image view and
 * otherwise throws a NullPointerException naming the missing id. layout is obtained by casting the
 * root, so it always refers to the same view as getRoot.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemLpStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * Refers to the root view itself, not to a child looked up by id.
   */
  @NonNull
  public final RelativeLayout layout;

  private ItemLpStyleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView selectedIcon,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLpStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLpStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides the root's layout params; attaching is done by addView afterward,
    // which throws on a null parent if attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_lp_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLpStyleBinding bind(@NonNull View rootView) {
    int id;
    // iv_selected is the only id checked. Any break from this block therefore reports that name.
    missingId: {
      id = ViewIds.iv_selected;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // Cast from the root rather than found by id. A non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new ItemLpStyleBinding((RelativeLayout) rootView, selectedIcon, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
