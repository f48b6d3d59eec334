/*
 * Holds direct references to the child views of the menu_quick_editor_ai_text_bottom layout, whose
 * root is a RelativeLayout. Either inflate overload inflates that layout and passes its root to
 * bind. bind looks up each of the twelve children by id in declaration order, casts the root for
 * rootLayout, and builds the instance only when every lookup succeeds. If one fails, bind throws
 * with the resource name of the first missing id. All fields are final and non-null once
 * construction finishes.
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

public final class MenuQuickEditorAiTextBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView effectEnvironmental;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnsure;

  @NonNull
  public final LinearLayout llEditTextHaveTextParent;

  /**
   * Declared RelativeLayout despite the ll prefix; bind assigns the lookup to this type, so the
   * view under ll_editor_quick_text_first_menu must be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout llEditorQuickTextFirstMenu;

  @NonNull
  public final LinearLayout llNoTextContentShow;

  /**
   * Handed over as found; nothing in this binding sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAddAiCopywriting;

  @NonNull
  public final RelativeLayout rlAddText;

  /**
   * Same object as getRoot(), obtained by casting the root rather than by id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlNoTextAddTextContent;

  @NonNull
  public final RelativeLayout rlNoTextContentAddAiCopywriting;

  @NonNull
  public final RelativeLayout rlTextCollect;

  private MenuQuickEditorAiTextBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView effectEnvironmental, @NonNull ImageView ivCancel,
      @NonNull ImageView ivEnsure, @NonNull LinearLayout llEditTextHaveTextParent,
      @NonNull RelativeLayout llEditorQuickTextFirstMenu, @NonNull LinearLayout llNoTextContentShow,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAddAiCopywriting,
      @NonNull RelativeLayout rlAddText, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rlNoTextAddTextContent,
      @NonNull RelativeLayout rlNoTextContentAddAiCopywriting,
      @NonNull RelativeLayout rlTextCollect) {
    this.rootView = rootView;
    this.effectEnvironmental = effectEnvironmental;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.llEditTextHaveTextParent = llEditTextHaveTextParent;
    this.llEditorQuickTextFirstMenu = llEditorQuickTextFirstMenu;
    this.llNoTextContentShow = llNoTextContentShow;
    this.recyclerView = recyclerView;
    this.rlAddAiCopywriting = rlAddAiCopywriting;
    this.rlAddText = rlAddText;
    this.rootLayout = rootLayout;
    this.rlNoTextAddTextContent = rlNoTextAddTextContent;
    this.rlNoTextContentAddAiCopywriting = rlNoTextContentAddAiCopywriting;
    this.rlTextCollect = rlTextCollect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that bind receives the layout's own root; a non-null parent only
   * shapes the root's LayoutParams.
   */
  @NonNull
  public static MenuQuickEditorAiTextBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_quick_editor_ai_text_bottom, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves children in declaration order and stops at the first missing one. On success, every
   * argument passed to the private constructor is non-null.
   */
  @NonNull
  public static MenuQuickEditorAiTextBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Leaving the block by break means some lookup returned null; falling out of it is otherwise
    // impossible because the block ends in a return.
    missingId: {
      id = ViewIds.effect_environmental;
      TextView effectEnvironmental = ViewBindings.findChildViewById(rootView, id);
      if (effectEnvironmental == null) {
        break missingId;
      }

      id = ViewIds.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_ensure;
      ImageView ivEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
        break missingId;
      }

      id = ViewIds.ll_edit_text_have_text_parent;
      LinearLayout llEditTextHaveTextParent = ViewBindings.findChildViewById(rootView, id);
      if (llEditTextHaveTextParent == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_quick_text_first_menu;
      RelativeLayout llEditorQuickTextFirstMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorQuickTextFirstMenu == null) {
        break missingId;
      }

      id = ViewIds.ll_no_text_content_show;
      LinearLayout llNoTextContentShow = ViewBindings.findChildViewById(rootView, id);
      if (llNoTextContentShow == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.rl_add_ai_copywriting;
      RelativeLayout rlAddAiCopywriting = ViewBindings.findChildViewById(rootView, id);
      if (rlAddAiCopywriting == null) {
        break missingId;
      }

      id = ViewIds.rl_add_text;
      RelativeLayout rlAddText = ViewBindings.findChildViewById(rootView, id);
      if (rlAddText == null) {
        break missingId;
      }

      // This cast comes after nine lookups. If one of those children is missing, the missing-view
      // exception is thrown before a root of the wrong class can raise a ClassCastException. The
      // root is cast rather than searched for because findChildViewById does not match the root
      // itself.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.rl_no_text_add_text_content;
      RelativeLayout rlNoTextAddTextContent = ViewBindings.findChildViewById(rootView, id);
      if (rlNoTextAddTextContent == null) {
        break missingId;
      }

      id = ViewIds.rl_no_text_content_add_ai_copywriting;
      RelativeLayout rlNoTextContentAddAiCopywriting = ViewBindings.findChildViewById(rootView, id);
      if (rlNoTextContentAddAiCopywriting == null) {
        break missingId;
      }

      id = ViewIds.rl_text_collect;
      RelativeLayout rlTextCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlTextCollect == null) {
        break missingId;
      }

      // The root is passed twice, once for the private rootView and once for the public
      // rootLayout.
      return new MenuQuickEditorAiTextBottomBinding((RelativeLayout) rootView, effectEnvironmental,
          ivCancel, ivEnsure, llEditTextHaveTextParent, llEditorQuickTextFirstMenu,
          llNoTextContentShow, recyclerView, rlAddAiCopywriting, rlAddText, rootLayout,
          rlNoTextAddTextContent, rlNoTextContentAddAiCopywriting, rlTextCollect);
    }
    // Converts the id last assigned before the break into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Parentless form: the root is neither attached nor given container-specific LayoutParams, so
   * the caller attaches getRoot() itself.
   */
  @NonNull
  public static MenuQuickEditorAiTextBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
