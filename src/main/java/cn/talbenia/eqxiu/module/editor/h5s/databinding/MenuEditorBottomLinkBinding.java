/*
 * Wraps the views of the layout LayoutIds.menu_editor_bottom_link in one object with typed,
 * non-null fields: five ImageViews, five LinearLayouts, three TextViews, a RecyclerView and two
 * RelativeLayouts, one of them the root. Both inflate overloads inflate that layout and pass its
 * root to bind, which may also be called directly on a root inflated elsewhere. bind resolves each
 * of the fifteen child ids in a fixed order, building the binding only when all are found and
 * otherwise throwing with the name of the first missing id. The root is stored both privately as
 * rootView for getRoot and publicly as rootLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuEditorBottomLinkBinding implements ViewBinding {
  /**
   * Same instance as rootLayout; exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flEditorDetailLinkMenu;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLinkCancelH5;

  @NonNull
  public final ImageView ivLinkEnsureH5;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final LinearLayout llAnim;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llEditorFirstLinkMenu;

  @NonNull
  public final LinearLayout llEditorLinkMenu;

  @NonNull
  public final LinearLayout llStyle;

  /**
   * Not looked up by id; bind casts the root view into it, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Only a reference found by id; bind attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView rvStyleMenu;

  @NonNull
  public final TextView tvAnim;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvTitleLink;

  /**
   * Private, so instances come only from bind, after every one of the fifteen child lookups has
   * returned non-null.
   */
  private MenuEditorBottomLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flEditorDetailLinkMenu, @NonNull ImageView ivAnim,
      @NonNull ImageView ivEdit, @NonNull ImageView ivLinkCancelH5,
      @NonNull ImageView ivLinkEnsureH5, @NonNull ImageView ivStyle, @NonNull LinearLayout llAnim,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout llEditorFirstLinkMenu,
      @NonNull LinearLayout llEditorLinkMenu, @NonNull LinearLayout llStyle,
      @NonNull RelativeLayout rootLayout, @NonNull RecyclerView rvStyleMenu, @NonNull TextView tvAnim,
      @NonNull TextView tvStyle, @NonNull TextView tvTitleLink) {
    this.rootView = rootView;
    this.flEditorDetailLinkMenu = flEditorDetailLinkMenu;
    this.ivAnim = ivAnim;
    this.ivEdit = ivEdit;
    this.ivLinkCancelH5 = ivLinkCancelH5;
    this.ivLinkEnsureH5 = ivLinkEnsureH5;
    this.ivStyle = ivStyle;
    this.llAnim = llAnim;
    this.llEdit = llEdit;
    this.llEditorFirstLinkMenu = llEditorFirstLinkMenu;
    this.llEditorLinkMenu = llEditorLinkMenu;
    this.llStyle = llStyle;
    this.rootLayout = rootLayout;
    this.rvStyleMenu = rvStyleMenu;
    this.tvAnim = tvAnim;
    this.tvStyle = tvStyle;
    this.tvTitleLink = tvTitleLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached; the caller is responsible for adding
   * getRoot() to a container.
   */
  @NonNull
  public static MenuEditorBottomLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so it returns the layout's root rather than the parent, which
   * is what bind must receive; a non-null parent still determines the root's LayoutParams.
   * Attachment is done afterwards with addView, so attachToParent true requires a non-null parent,
   * or a NullPointerException follows.
   */
  @NonNull
  public static MenuEditorBottomLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_editor_bottom_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEditorBottomLinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out of this labelled block, skipping the constructor,
    // with id still holding the failing id; the code after the block runs only in that case.
    missingId: {
      id = ViewIds.fl_editor_detail_link_menu;
      RelativeLayout flEditorDetailLinkMenu = ViewBindings.findChildViewById(rootView, id);
      if (flEditorDetailLinkMenu == null) {
        break missingId;
      }

      id = ViewIds.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = ViewIds.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // Lookups follow the order shown. If iv_link_cancle_h5 is absent, the three lookups before
      // it succeeded, the error names iv_link_cancle_h5, and none of the later ids are searched.
      id = ViewIds.iv_link_cancle_h5;
      ImageView ivLinkCancelH5 = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkCancelH5 == null) {
        break missingId;
      }

      id = ViewIds.iv_link_ensure_h5;
      ImageView ivLinkEnsureH5 = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkEnsureH5 == null) {
        break missingId;
      }

      id = ViewIds.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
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

      id = ViewIds.ll_editor_first_link_menu;
      LinearLayout llEditorFirstLinkMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorFirstLinkMenu == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_link_menu;
      LinearLayout llEditorLinkMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorLinkMenu == null) {
        break missingId;
      }

      id = ViewIds.ll_style;
      LinearLayout llStyle = ViewBindings.findChildViewById(rootView, id);
      if (llStyle == null) {
        break missingId;
      }

      // A cast, not a lookup, so id keeps its previous value; a root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.rv_style_menu;
      RecyclerView rvStyleMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvStyleMenu == null) {
        break missingId;
      }

      id = ViewIds.tv_anim;
      TextView tvAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvAnim == null) {
        break missingId;
      }

      id = ViewIds.tv_style;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = ViewIds.tv_title_link;
      TextView tvTitleLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLink == null) {
        break missingId;
      }

      // Reached only when none of the lookups above broke out of the block.
      return new MenuEditorBottomLinkBinding((RelativeLayout) rootView, flEditorDetailLinkMenu,
          ivAnim, ivEdit, ivLinkCancelH5, ivLinkEnsureH5, ivStyle, llAnim, llEdit,
          llEditorFirstLinkMenu, llEditorLinkMenu, llStyle, rootLayout, rvStyleMenu, tvAnim,
          tvStyle, tvTitleLink);
    }
    // Converts the failing id to its package:type/entry resource name so the exception message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
