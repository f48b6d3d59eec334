/*
 * Holds typed references to the views of the menu_quick_editor_text_bottom layout, so callers
 * reach them without repeated lookups. inflate calls inflateAttached, which inflates the layout
 * and passes the new root to bind. bind resolves every child by id and gives them all to the
 * private constructor in one step, so a binding either holds every reference or is never created.
 * The root must be a RelativeLayout; getRoot returns it and rootLayout exposes it too.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/** Binding class for layout {@code @layout/menu_quick_editor_text_bottom}. */
public final class MenuQuickEditorTextBottomBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as rootLayout, because bind passes the cast root
   * into both parameters.
   */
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
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlTextCollect;

  private MenuQuickEditorTextBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView effectEnvironmental, @NonNull ImageView ivCancel,
      @NonNull ImageView ivEnsure, @NonNull RelativeLayout llEditorQuickTextFirstMenu,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAddText,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rlTextCollect) {
    this.rootView = rootView;
    this.effectEnvironmental = effectEnvironmental;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.llEditorQuickTextFirstMenu = llEditorQuickTextFirstMenu;
    this.recyclerView = recyclerView;
    this.rlAddText = rlAddText;
    this.rootLayout = rootLayout;
    this.rlTextCollect = rlTextCollect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuQuickEditorTextBottomBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that bind always receives the layout's own root and
    // never the parent. A non-null parent still supplies the layout params for that root, and
    // addView below keeps them.
    View root = inflater.inflate(LayoutIds.menu_quick_editor_text_bottom, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuQuickEditorTextBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first view that was
    // not found. The lookups run in field order.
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

      id = ViewIds.ll_editor_quick_text_first_menu;
      RelativeLayout llEditorQuickTextFirstMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorQuickTextFirstMenu == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.rl_add_text;
      RelativeLayout rlAddText = ViewBindings.findChildViewById(rootView, id);
      if (rlAddText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so no id is set here. A root of another type
      // throws ClassCastException instead of the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.rl_text_collect;
      RelativeLayout rlTextCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlTextCollect == null) {
        break missingId;
      }

      return new MenuQuickEditorTextBottomBinding((RelativeLayout) rootView, effectEnvironmental,
          ivCancel, ivEnsure, llEditorQuickTextFirstMenu, recyclerView, rlAddText, rootLayout,
          rlTextCollect);
    }
    // Converts the id into its full resource name (package:id/entry) for the message. For example,
    // if effect_environmental and iv_cancel exist but iv_ensure does not, the third check breaks
    // and the message names iv_ensure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MenuQuickEditorTextBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root comes back detached, and the caller must add it to a hierarchy.
    return inflateAttached(inflater, null, false);
  }
}
