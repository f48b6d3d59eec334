/*
 * Binds the item_nine_block_template layout, a FrameLayout holding two required ImageViews.
 * inflate builds and optionally attaches the tree, then relies on bind. bind finds
 * iv_nine_block_template and iv_nine_block_template_checked in that order and constructs the
 * holder only if both exist. The holder keeps the root private and exposes it through getRoot with
 * its FrameLayout type.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ItemNineBlockTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView template;

  @NonNull
  public final ImageView templateChecked;

  private ItemNineBlockTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView template, @NonNull ImageView templateChecked) {
    this.rootView = rootView;
    this.template = template;
    this.templateChecked = templateChecked;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNineBlockTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNineBlockTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the explicit addView below. That
    // step assumes a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_nine_block_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNineBlockTemplateBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of the block. id then holds the ID that failed, for example
    // iv_nine_block_template_checked when only the first image was found, and the exception
    // reports it.
    missingId: {
      id = ResourceIds.iv_nine_block_template;
      ImageView template = ViewBindings.findChildViewById(rootView, id);
      if (template == null) {
        break missingId;
      }

      id = ResourceIds.iv_nine_block_template_checked;
      ImageView templateChecked = ViewBindings.findChildViewById(rootView, id);
      if (templateChecked == null) {
        break missingId;
      }

      // Both ImageViews are known non-null here. The cast requires the root to be a FrameLayout.
      return new ItemNineBlockTemplateBinding((FrameLayout) rootView, template, templateChecked);
    }
    // The ID is converted to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
