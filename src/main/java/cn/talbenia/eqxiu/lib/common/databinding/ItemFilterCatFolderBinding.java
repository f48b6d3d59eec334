/*
 * Wraps the item_filter_cat_folder layout. The binding exposes no child views, only its
 * LinearLayout root. inflate creates the view and optionally attaches it to a parent, and bind
 * checks the root for null and casts it.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.config2.LayoutIds;

public final class ItemFilterCatFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemFilterCatFolderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterCatFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterCatFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through the explicit addView.
    View root = inflater.inflate(LayoutIds.item_filter_cat_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterCatFolderBinding bind(@NonNull View rootView) {
    // This explicit check yields an NPE labelled "rootView" for a null argument, even though the
    // parameter is marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new ItemFilterCatFolderBinding((LinearLayout) rootView);
  }
}
