/*
 * Wraps the views of the layout LayoutIds.menu_editor_bottom_edit_anim in one object with typed,
 * non-null fields, so callers reach each child without their own findViewById calls. Either
 * inflate overload inflates the layout and passes the root to bind; bind can also be called
 * directly on a root inflated elsewhere. bind looks up each required child id in a fixed order and
 * either builds the binding from all of them or throws, naming the first id it could not find. The
 * root is held twice: privately as rootView behind getRoot, and publicly as rootLayout, both the
 * same RelativeLayout.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuEditorBottomEditAnimBinding implements ViewBinding {
  /**
   * Same instance as rootLayout; callers reach it through getRoot as the ViewBinding contract
   * expects.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flEditorDetailTextMenu;

  @NonNull
  public final ImageView ivAnimCancelH5;

  @NonNull
  public final ImageView ivAnimEnsureH5;

  @NonNull
  public final ImageView ivAnimMap;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llAnim;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llEditorAnimMenu;

  @NonNull
  public final LinearLayout llEditorFirstEditAnimMenu;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvAnim;

  @NonNull
  public final TextView tvBgPic;

  @NonNull
  public final TextView tvEdit;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after every lookup
   * returned non-null.
   */
  private MenuEditorBottomEditAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flEditorDetailTextMenu, @NonNull ImageView ivAnimCancelH5,
      @NonNull ImageView ivAnimEnsureH5, @NonNull ImageView ivAnimMap, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llAnim, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llEditorAnimMenu, @NonNull LinearLayout llEditorFirstEditAnimMenu,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvAnim, @NonNull TextView tvBgPic,
      @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.flEditorDetailTextMenu = flEditorDetailTextMenu;
    this.ivAnimCancelH5 = ivAnimCancelH5;
    this.ivAnimEnsureH5 = ivAnimEnsureH5;
    this.ivAnimMap = ivAnimMap;
    this.ivEdit = ivEdit;
    this.llAnim = llAnim;
    this.llEdit = llEdit;
    this.llEditorAnimMenu = llEditorAnimMenu;
    this.llEditorFirstEditAnimMenu = llEditorFirstEditAnimMenu;
    this.rootLayout = rootLayout;
    this.tvAnim = tvAnim;
    this.tvBgPic = tvBgPic;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static MenuEditorBottomEditAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false so it returns the inflated root rather than the parent, while a
   * non-null parent still supplies the root's LayoutParams. Attaching is done afterwards with
   * addView. When attachToParent is true, parent must not be null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static MenuEditorBottomEditAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_editor_bottom_edit_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEditorBottomEditAnimBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor, with id
    // still set to the id that failed; code after the block runs only on such a miss.
    missingId: {
      id = ViewIds.fl_editor_detail_text_menu;
      RelativeLayout flEditorDetailTextMenu = ViewBindings.findChildViewById(rootView, id);
      if (flEditorDetailTextMenu == null) {
        break missingId;
      }

      id = ViewIds.iv_anim_cancle_h5;
      ImageView ivAnimCancelH5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimCancelH5 == null) {
        break missingId;
      }

      id = ViewIds.iv_anim_ensure_h5;
      ImageView ivAnimEnsureH5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimEnsureH5 == null) {
        break missingId;
      }

      id = ViewIds.iv_anim_map;
      ImageView ivAnimMap = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimMap == null) {
        break missingId;
      }

      id = ViewIds.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = ViewIds.ll_anim;
      LinearLayout llAnim = ViewBindings.findChildViewById(rootView, id);
      if (llAnim == null) {
        break missingId;
      }

      id = ViewIds.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_anim_menu;
      LinearLayout llEditorAnimMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorAnimMenu == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_first_edit_anim_menu;
      LinearLayout llEditorFirstEditAnimMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorFirstEditAnimMenu == null) {
        break missingId;
      }

      // Not a lookup, so id is not updated here; a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.tv_anim;
      TextView tvAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvAnim == null) {
        break missingId;
      }

      id = ViewIds.tv_bg_pic;
      TextView tvBgPic = ViewBindings.findChildViewById(rootView, id);
      if (tvBgPic == null) {
        break missingId;
      }

      id = ViewIds.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      return new MenuEditorBottomEditAnimBinding((RelativeLayout) rootView,
          flEditorDetailTextMenu, ivAnimCancelH5, ivAnimEnsureH5, ivAnimMap, ivEdit, llAnim,
          llEdit, llEditorAnimMenu, llEditorFirstEditAnimMenu, rootLayout, tvAnim, tvBgPic,
          tvEdit);
    }
    // id holds the last id looked up, the one that returned null. For example, if tv_anim is
    // absent, the nine lookups before it succeeded and the message names tv_anim, while tv_bg_pic
    // and tv_edit are never searched. getResourceName gives the id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
