/*
 * Binds the jigsaw template list row. inflate builds the view tree, and bind finds the
 * EqxRoundImageView cover and the tag image below the RelativeLayout root. The root is kept under
 * two names, getRoot and container. Children are searched in a fixed order, cover then tag, and
 * the first one that is not found stops binding with an exception that names its id.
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

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class RvItemJigsawTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EqxRoundImageView cover;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView tag;

  private RvItemJigsawTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull EqxRoundImageView cover, @NonNull RelativeLayout container,
      @NonNull ImageView tag) {
    this.rootView = rootView;
    this.cover = cover;
    this.container = container;
    this.tag = tag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemJigsawTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemJigsawTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout params from
    // the parent while the root View itself is returned. When attachToParent is true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(LayoutIds.rv_item_jigsaw_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemJigsawTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ResourceIds.iv_cover;
      EqxRoundImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup. It leaves id at iv_cover until
      // the tag search sets it to tv_tag.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ResourceIds.tv_tag;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      return new RvItemJigsawTemplateBinding((RelativeLayout) rootView, cover, container, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
