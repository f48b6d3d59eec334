/*
 * Wraps the item_animation_control layout, a LinearLayout root used both as the root and as the
 * container field, plus six children: a mask frame, three images, an inner LinearLayout and a
 * TextView. Either inflate overload creates the tree and hands it to bind. bind first casts the
 * root, then looks up each child by id in a fixed order. Only when all six are found does it pass
 * them by position to the private constructor. The first missing child stops bind with an
 * exception naming it, so no partial binding is returned.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemAnimationControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final ImageView ivAnimation;

  @NonNull
  public final ImageView ivConfig;

  @NonNull
  public final ImageView ivTextanimBlueBorder;

  @NonNull
  public final LinearLayout llAnimation;

  @NonNull
  public final TextView tvAnimation;

  /**
   * Positional arguments with three ImageViews and two LinearLayouts in a row. Reordering the call
   * in bind would compile yet bind the wrong views.
   */
  private ItemAnimationControlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout flMask, @NonNull ImageView ivAnimation,
      @NonNull ImageView ivConfig, @NonNull ImageView ivTextanimBlueBorder,
      @NonNull LinearLayout llAnimation, @NonNull TextView tvAnimation) {
    this.rootView = rootView;
    this.container = container;
    this.flMask = flMask;
    this.ivAnimation = ivAnimation;
    this.ivConfig = ivConfig;
    this.ivTextanimBlueBorder = ivTextanimBlueBorder;
    this.llAnimation = llAnimation;
    this.tvAnimation = tvAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnimationControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnimationControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for the root's layout params. Attaching waits for the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_animation_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnimationControlBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root of another type throws ClassCastException even if
    // every child id is present.
    LinearLayout container = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step stores its id before searching, so a failed step leaves id naming exactly the
      // view that was not found.
      id = ViewIds.fl_mask;
      FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = ViewIds.iv_animation;
      ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = ViewIds.iv_config;
      ImageView ivConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivConfig == null) {
        break missingId;
      }

      id = ViewIds.iv_textanim_blue_border;
      ImageView ivTextanimBlueBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivTextanimBlueBorder == null) {
        break missingId;
      }

      id = ViewIds.ll_animation;
      LinearLayout llAnimation = ViewBindings.findChildViewById(rootView, id);
      if (llAnimation == null) {
        break missingId;
      }

      id = ViewIds.tv_animation;
      TextView tvAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimation == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. rootView and container are the same view.
      return new ItemAnimationControlBinding((LinearLayout) rootView, container, flMask, ivAnimation,
          ivConfig, ivTextanimBlueBorder, llAnimation, tvAnimation);
    }
    // With fl_mask and iv_animation present but iv_config absent, id holds iv_config, and the
    // remaining three ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
