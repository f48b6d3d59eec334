/*
 * Binds the text bottom menu of the quick video editor: six children found by id, plus the
 * RelativeLayout root, which is also exposed as container. inflate builds the tree from
 * LayoutIds.menu_quick_video_editor_text_bottom and passes it to bind. bind checks the children in
 * field order and either builds the binding through the private constructor or throws for the
 * first missing id. Several ids, such as iv_cancel and recycler_view, are the same ResourceIds
 * constants used by the picture bottom menu binding, but each binding searches only below its own
 * root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuQuickVideoEditorTextBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView effectEnvironmental;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnsure;

  @NonNull
  public final RelativeLayout llEditorQuickTextFirstMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAddText;

  /**
   * Filled by bind with the root itself, so container and getRoot() are one object.
   */
  @NonNull
  public final RelativeLayout container;

  private MenuQuickVideoEditorTextBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView effectEnvironmental, @NonNull ImageView ivCancel,
      @NonNull ImageView ivEnsure, @NonNull RelativeLayout llEditorQuickTextFirstMenu,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAddText,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.effectEnvironmental = effectEnvironmental;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.llEditorQuickTextFirstMenu = llEditorQuickTextFirstMenu;
    this.recyclerView = recyclerView;
    this.rlAddText = rlAddText;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuQuickVideoEditorTextBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuQuickVideoEditorTextBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which is
    // what bind needs. addView attaches it afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.menu_quick_video_editor_text_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuQuickVideoEditorTextBottomBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, this first lookup returns null and the error names
      // effect_environmental.
      id = ResourceIds.effect_environmental;
      TextView effectEnvironmental = ViewBindings.findChildViewById(rootView, id);
      if (effectEnvironmental == null) {
        break missingId;
      }

      id = ResourceIds.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ResourceIds.iv_ensure;
      ImageView ivEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
        break missingId;
      }

      id = ResourceIds.ll_editor_quick_text_first_menu;
      RelativeLayout llEditorQuickTextFirstMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorQuickTextFirstMenu == null) {
        break missingId;
      }

      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.rl_add_text;
      // Last lookup; when it fails, id already holds ResourceIds.rl_add_text for the message.
      RelativeLayout rlAddText = ViewBindings.findChildViewById(rootView, id);
      if (rlAddText == null) {
        break missingId;
      }

      // The cast runs only after all six children were found, so a root of another type throws
      // ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      return new MenuQuickVideoEditorTextBottomBinding((RelativeLayout) rootView,
          effectEnvironmental, ivCancel, ivEnsure, llEditorQuickTextFirstMenu, recyclerView,
          rlAddText, container);
    }
    // Converts the id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
