/*
 * Holds the views of the rv_item_lp_style_at_preview layout: a RelativeLayout root with a rounded
 * cover image, an ImageView, a nested RelativeLayout and two TextViews. inflate produces the tree
 * and passes it to bind. bind resolves the five children one by one and only then builds the
 * object through the private constructor. A caller therefore gets either a binding in which no
 * field is null, or a NullPointerException naming the first child that was not found.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class RvItemLpStyleAtPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EqxRoundImageView ivCover;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RelativeLayout llSelected;

  @NonNull
  public final TextView tvDefaultStyle;

  @NonNull
  public final TextView tvTag;

  private RvItemLpStyleAtPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull EqxRoundImageView ivCover, @NonNull ImageView ivSelected,
      @NonNull RelativeLayout llSelected, @NonNull TextView tvDefaultStyle,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSelected = ivSelected;
    this.llSelected = llSelected;
    this.tvDefaultStyle = tvDefaultStyle;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLpStyleAtPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLpStyleAtPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether the root is added to parent after inflation. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.rv_item_lp_style_at_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLpStyleAtPreviewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Order matters only for the error text. With iv_selected and tv_tag both missing, the
      // search stops at iv_selected and names it.
      id = ViewIds.iv_cover;

      EqxRoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);

      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_selected;

      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);

      if (ivSelected == null) {
        break missingId;
      }

      id = ViewIds.ll_selected;

      // The generic result is cast to RelativeLayout on assignment. A view of another type at
      // ll_selected therefore throws ClassCastException rather than breaking out of the block.
      RelativeLayout llSelected = ViewBindings.findChildViewById(rootView, id);

      if (llSelected == null) {
        break missingId;
      }

      id = ViewIds.tv_default_style;

      TextView tvDefaultStyle = ViewBindings.findChildViewById(rootView, id);

      if (tvDefaultStyle == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;

      TextView tvTag = ViewBindings.findChildViewById(rootView, id);

      if (tvTag == null) {
        break missingId;
      }

      return new RvItemLpStyleAtPreviewBinding((RelativeLayout) rootView, ivCover, ivSelected,
          llSelected, tvDefaultStyle, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
