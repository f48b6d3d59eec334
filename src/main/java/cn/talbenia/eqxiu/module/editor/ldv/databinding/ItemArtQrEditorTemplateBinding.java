/*
 * Binds LayoutIds.item_art_qr_editor_template, whose root is a RelativeLayout, to two image views
 * and a tag text view below it. inflate builds the tree, and bind looks up
 * ResourceIds.iv_template, iv_template_select_bg and tv_tag in that order, stopping at the first
 * missing one. Only when all three are found does bind construct the binding, whose fields are
 * final and non-null.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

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

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ItemArtQrEditorTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final ImageView ivTemplateSelectBg;

  @NonNull
  public final TextView tvTag;

  private ItemArtQrEditorTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTemplate, @NonNull ImageView ivTemplateSelectBg,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivTemplate = ivTemplate;
    this.ivTemplateSelectBg = ivTemplateSelectBg;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent is used for layout params, and the
   * root stays detached for the caller to add.
   */
  @NonNull
  public static ItemArtQrEditorTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtQrEditorTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_art_qr_editor_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtQrEditorTemplateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id last tried names the missing view.
    int id;
    // With iv_template and iv_template_select_bg found but tv_tag missing, the break leaves id at
    // ResourceIds.tv_tag. getResourceName then turns it into the package:type/entry name shown in
    // the exception.
    missingId: {
      id = ResourceIds.iv_template;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = ResourceIds.iv_template_select_bg;
      ImageView ivTemplateSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateSelectBg == null) {
        break missingId;
      }

      id = ResourceIds.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes all three lookups and fails here with
      // ClassCastException.
      return new ItemArtQrEditorTemplateBinding((RelativeLayout) rootView, ivTemplate,
          ivTemplateSelectBg, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
