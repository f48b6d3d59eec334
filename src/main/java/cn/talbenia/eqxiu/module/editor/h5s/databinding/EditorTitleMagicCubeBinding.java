/*
 * Holds typed references to the root RelativeLayout of the editor_title_magic_cube layout and
 * three views inside it: one ImageView and two LinearLayouts. inflate builds the tree and hands
 * its root to bind, which looks up each inner view by id in a fixed order. bind throws with the
 * name of the first id it cannot find.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class EditorTitleMagicCubeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSave;

  private EditorTitleMagicCubeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPreview,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llSave) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.llBack = llBack;
    this.llSave = llSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorTitleMagicCubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorTitleMagicCubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false matters because LayoutInflater returns the parent, not the layout's root, when
    // it attaches. The manual addView below needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.editor_title_magic_cube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorTitleMagicCubeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run iv_preview, ll_back, ll_save; if ll_back is absent, id still holds its value
      // at the break and ll_save is never searched.
      id = ViewIds.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = ViewIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = ViewIds.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new EditorTitleMagicCubeBinding((RelativeLayout) rootView, ivPreview, llBack, llSave);
    }
    // Only reached through a break, so id is the first one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
