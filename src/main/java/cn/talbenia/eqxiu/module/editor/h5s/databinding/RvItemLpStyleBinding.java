/*
 * Maps the rv_item_lp_style layout onto final fields: a LinearLayout root with a FrameLayout, a
 * rounded cover image and four TextViews. Both inflate overloads go through bind, and bind can
 * also wrap a tree built elsewhere. It resolves the six children in a fixed order and constructs
 * the binding only when every one was found; otherwise it throws. The fields are public, so
 * callers set text and images on them directly, while getRoot supplies the row view itself.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class RvItemLpStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCoverContainer;

  @NonNull
  public final EqxRoundImageView ivCover;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private RvItemLpStyleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCoverContainer, @NonNull EqxRoundImageView ivCover,
      @NonNull TextView tvDefault, @NonNull TextView tvPrice, @NonNull TextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flCoverContainer = flCoverContainer;
    this.ivCover = ivCover;
    this.tvDefault = tvDefault;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLpStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLpStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent but is not attached by the inflater. The
    // explicit addView below does that, so a null parent is allowed only with attachToParent
    // false.
    View root = inflater.inflate(LayoutIds.rv_item_lp_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLpStyleBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.fl_cover_container;

      // Each lookup searches under rootView, and a null result leaves the block with id still set.
      // For example, a missing fl_cover_container stops here before iv_cover is tried.
      FrameLayout flCoverContainer = ViewBindings.findChildViewById(rootView, id);

      if (flCoverContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;

      EqxRoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);

      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.tv_default;

      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);

      if (tvDefault == null) {
        break missingId;
      }

      id = ViewIds.tv_price;

      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);

      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;

      TextView tvTag = ViewBindings.findChildViewById(rootView, id);

      if (tvTag == null) {
        break missingId;
      }

      id = ViewIds.tv_title;

      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);

      if (tvTitle == null) {
        break missingId;
      }

      // All six children were non-null to reach this line. The root cast still throws
      // ClassCastException if the view is not a LinearLayout.
      return new RvItemLpStyleBinding((LinearLayout) rootView, flCoverContainer, ivCover, tvDefault,
          tvPrice, tvTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
