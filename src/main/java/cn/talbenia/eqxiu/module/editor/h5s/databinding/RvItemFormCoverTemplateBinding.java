/*
 * Wraps the rv_item_form_cover_template layout, whose LinearLayout root holds one rounded cover
 * image. inflate builds the view tree and passes it to bind, while bind alone can wrap a tree that
 * was inflated elsewhere. Either way, the returned object exposes the root through getRoot and the
 * image through ivCover.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class RvItemFormCoverTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EqxRoundImageView ivCover;

  private RvItemFormCoverTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull EqxRoundImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormCoverTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormCoverTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. With attachToParent true the root is added
    // afterward, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.rv_item_form_cover_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormCoverTemplateBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.iv_cover;

      // The search runs over the views beneath rootView. If iv_cover is absent, the block is left
      // and the exception names that id.
      EqxRoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);

      if (ivCover == null) {
        break missingId;
      }

      return new RvItemFormCoverTemplateBinding((LinearLayout) rootView, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
