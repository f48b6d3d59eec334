/*
 * Binds the item_cat_music_children layout: a LinearLayout root holding two FrameLayouts, a
 * RoundImageView and two TextViews. inflate builds the layout and passes the root to bind. bind
 * finds the five children by id in order and throws naming the first one it cannot find, so every
 * field of a returned binding is set.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.RoundImageView;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ItemCatMusicChildrenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDescAlphaBg;

  @NonNull
  public final RoundImageView ivCover;

  /**
   * Typed FrameLayout, so the view under rl_music_two_parent must be a FrameLayout or the lookup's
   * assignment fails.
   */
  @NonNull
  public final FrameLayout rlMusicTwoParent;

  @NonNull
  public final TextView tvCatChildItem;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private; bind supplies the views after checking each one.
   */
  private ItemCatMusicChildrenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDescAlphaBg, @NonNull RoundImageView ivCover,
      @NonNull FrameLayout rlMusicTwoParent, @NonNull TextView tvCatChildItem,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.flDescAlphaBg = flDescAlphaBg;
    this.ivCover = ivCover;
    this.rlMusicTwoParent = rlMusicTwoParent;
    this.tvCatChildItem = tvCatChildItem;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatMusicChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, because attaching never goes through
   * the inflater.
   */
  @NonNull
  public static ItemCatMusicChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_cat_music_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatMusicChildrenBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing view.
    int id;
    // Checks run fl_desc_alpha_bg, iv_cover, rl_music_two_parent, tv_cat_child_item, tv_desc; with
    // iv_cover and tv_desc both missing, the error names iv_cover.
    missingId: {
      id = ViewIds.fl_desc_alpha_bg;
      FrameLayout flDescAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (flDescAlphaBg == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      // A view under iv_cover that is not a RoundImageView throws ClassCastException here instead
      // of giving a missing-view error.
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.rl_music_two_parent;
      FrameLayout rlMusicTwoParent = ViewBindings.findChildViewById(rootView, id);
      if (rlMusicTwoParent == null) {
        break missingId;
      }

      id = ViewIds.tv_cat_child_item;
      TextView tvCatChildItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCatChildItem == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ItemCatMusicChildrenBinding((LinearLayout) rootView, flDescAlphaBg, ivCover,
          rlMusicTwoParent, tvCatChildItem, tvDesc);
    }
    // getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
