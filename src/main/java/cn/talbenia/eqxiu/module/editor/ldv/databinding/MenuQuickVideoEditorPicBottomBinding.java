/*
 * Binds the picture bottom menu of the quick video editor: seven children found by id, plus the
 * RelativeLayout root, which is also exposed as container. inflate builds the tree from
 * LayoutIds.menu_quick_video_editor_pic_bottom and hands it to bind. bind looks up the children in
 * field order, stops at the first missing one, and otherwise passes everything to the private
 * constructor. Its fields match the text bottom menu binding's, except that this one has
 * llChangReplacement and rlAddPic where that one has rlAddText.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuQuickVideoEditorPicBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView effectEnvironmental;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnsure;

  /**
   * Typed LinearLayout, unlike the RelativeLayout views around it; bind's assignment throws
   * ClassCastException if the view under ll_chang_replacement has another type.
   */
  @NonNull
  public final LinearLayout llChangReplacement;

  /**
   * Must be a RelativeLayout; bind's typed assignment enforces this with a ClassCastException
   * rather than the missing-id error.
   */
  @NonNull
  public final RelativeLayout llEditorQuickTextFirstMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAddPic;

  /**
   * Set by bind to the root itself, so container and getRoot() are the same object.
   */
  @NonNull
  public final RelativeLayout container;

  private MenuQuickVideoEditorPicBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView effectEnvironmental, @NonNull ImageView ivCancel,
      @NonNull ImageView ivEnsure, @NonNull LinearLayout llChangReplacement,
      @NonNull RelativeLayout llEditorQuickTextFirstMenu, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAddPic, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.effectEnvironmental = effectEnvironmental;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.llChangReplacement = llChangReplacement;
    this.llEditorQuickTextFirstMenu = llEditorQuickTextFirstMenu;
    this.recyclerView = recyclerView;
    this.rlAddPic = rlAddPic;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuQuickVideoEditorPicBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuQuickVideoEditorPicBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout root for bind instead of the
    // parent. The parent, which must be non-null when attachToParent is true, is used for layout
    // params and then for addView.
    View root = inflater.inflate(LayoutIds.menu_quick_video_editor_pic_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuQuickVideoEditorPicBottomBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one leaves the block with its ID.
    int id;
    missingId: {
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

      id = ResourceIds.ll_chang_replacement;
      LinearLayout llChangReplacement = ViewBindings.findChildViewById(rootView, id);
      if (llChangReplacement == null) {
        break missingId;
      }

      id = ResourceIds.ll_editor_quick_text_first_menu;
      RelativeLayout llEditorQuickTextFirstMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorQuickTextFirstMenu == null) {
        break missingId;
      }

      id = ResourceIds.recycler_view;
      // The assignment casts, so a non-RecyclerView under recycler_view throws ClassCastException
      // instead of taking the missing-id path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.rl_add_pic;
      RelativeLayout rlAddPic = ViewBindings.findChildViewById(rootView, id);
      if (rlAddPic == null) {
        break missingId;
      }

      // This cast comes after all lookups, so a root that is not a RelativeLayout fails here only
      // when every child was found; the same object also becomes rootView.
      RelativeLayout container = (RelativeLayout) rootView;

      return new MenuQuickVideoEditorPicBottomBinding((RelativeLayout) rootView,
          effectEnvironmental, ivCancel, ivEnsure, llChangReplacement, llEditorQuickTextFirstMenu,
          recyclerView, rlAddPic, container);
    }
    // For example, if the first six lookups succeed and rl_add_pic is absent, id still holds
    // ResourceIds.rl_add_pic and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
