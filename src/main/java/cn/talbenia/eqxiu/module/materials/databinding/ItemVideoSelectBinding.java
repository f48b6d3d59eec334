/*
 * Wraps the item_video_select layout, exposing its RelativeLayout root, the same root again as
 * container, and four required children. inflate and inflateWithParent create the tree and pass it
 * to bind. bind casts the root first, then finds the children in order. It throws
 * NullPointerException naming the first child that cannot be found.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ItemVideoSelectBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Holds the same object as root; it is taken from the cast of rootView in bind, not from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llDynamicEffect;

  @NonNull
  public final LinearLayout llSelfVideo;

  @NonNull
  public final TextView tvDuration;

  private ItemVideoSelectBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container,
      @NonNull ImageView ivCover, @NonNull LinearLayout llDynamicEffect,
      @NonNull LinearLayout llSelfVideo, @NonNull TextView tvDuration) {
    this.root = root;
    this.container = container;
    this.ivCover = ivCover;
    this.llDynamicEffect = llDynamicEffect;
    this.llSelfVideo = llSelfVideo;
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static ItemVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is not attached and its layout_ attributes give no layout
    // params.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSelectBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here (false), so it returns the layout root, which bind needs.
    View root = inflater.inflate(LayoutIds.item_video_select, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, else addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSelectBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even if children are missing.
    RelativeLayout container = (RelativeLayout) rootView;
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookup order: iv_cover, ll_dynamic_effect, ll_self_video, tv_duration. With iv_cover
      // present but ll_dynamic_effect missing, the message names ll_dynamic_effect.
      id = ViewIds.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.ll_dynamic_effect;
      LinearLayout llDynamicEffect = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicEffect == null) {
        break missingId;
      }

      id = ViewIds.ll_self_video;
      LinearLayout llSelfVideo = ViewBindings.findChildViewById(rootView, id);
      if (llSelfVideo == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // rootView is cast again for root, so root and container end up as the same view.
      return new ItemVideoSelectBinding((RelativeLayout) rootView, container, ivCover,
          llDynamicEffect, llSelfVideo, tvDuration);
    }
    // Only reached via break, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
