/*
 * Provides a typed holder for the layout item_preview_ld_sample, whose RelativeLayout root
 * contains one required ImageView found by iv_cover. Both inflate overloads inflate that layout
 * and pass the result to bind. bind can also wrap an existing root directly.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ItemPreviewNormeToBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  private ItemPreviewNormeToBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover) {
    this.rootView = rootView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewNormeToBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent-derived layout params on the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewNormeToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and attaching is done by addView below only when requested. That path
    // requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.item_preview_ld_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewNormeToBinding bind(@NonNull View rootView) {
    int id;
    // If iv_cover is absent, control leaves the block with id still set to it, and the exception
    // names it.
    missingId: {
      id = ResourceIds.iv_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ItemPreviewNormeToBinding((RelativeLayout) rootView, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
