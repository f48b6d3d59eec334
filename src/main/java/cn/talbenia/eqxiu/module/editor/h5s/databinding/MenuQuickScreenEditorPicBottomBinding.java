/*
 * Binds the menu_quick_screen_editor_pic_bottom layout to typed fields: a text view, two image
 * views, a LinearLayout, several RelativeLayouts and a RecyclerView. inflate and inflateAttached
 * produce the root view and hand it to bind. bind finds each child under that root and builds the
 * binding only once all of them exist; otherwise it throws an exception naming the first absent
 * id. Fields are final and set only in the private constructor, so a binding never changes what it
 * refers to.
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

/** Binding class for layout {@code @layout/menu_quick_screen_editor_pic_bottom}. */
public final class MenuQuickScreenEditorPicBottomBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same cast root here and to rootLayout.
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
  public final LinearLayout llChangReplacement;

  @NonNull
  public final RelativeLayout llEditorQuickTextFirstMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAddPic;

  /**
   * Filled from the root itself, not from an id lookup, so it never triggers the missing-view
   * path.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlPicCollect;

  private MenuQuickScreenEditorPicBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView effectEnvironmental, @NonNull ImageView ivCancel,
      @NonNull ImageView ivEnsure, @NonNull LinearLayout llChangReplacement,
      @NonNull RelativeLayout llEditorQuickTextFirstMenu, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAddPic, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rlPicCollect) {
    this.rootView = rootView;
    this.effectEnvironmental = effectEnvironmental;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.llChangReplacement = llChangReplacement;
    this.llEditorQuickTextFirstMenu = llEditorQuickTextFirstMenu;
    this.recyclerView = recyclerView;
    this.rlAddPic = rlAddPic;
    this.rootLayout = rootLayout;
    this.rlPicCollect = rlPicCollect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuQuickScreenEditorPicBottomBinding inflateAttached(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the layout's own view; parent, if given, only
    // provides layout params until addView runs.
    View root = inflater.inflate(LayoutIds.menu_quick_screen_editor_pic_bottom, parent, false);
    // attachToParent true with a null parent fails at addView, so callers who attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuQuickScreenEditorPicBottomBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failures. Any null lookup breaks out with id
    // still set to the view being searched for, and the code after the block reports it.
    missingId: {
      id = ViewIds.effect_environmental;
      // findChildViewById searches beneath rootView, so a root that is not a ViewGroup yields null
      // here and the first id is reported missing.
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

      id = ViewIds.ll_chang_replacement;
      LinearLayout llChangReplacement = ViewBindings.findChildViewById(rootView, id);
      if (llChangReplacement == null) {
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

      id = ViewIds.rl_add_pic;
      RelativeLayout rlAddPic = ViewBindings.findChildViewById(rootView, id);
      if (rlAddPic == null) {
        break missingId;
      }

      // This cast runs only after the seven lookups above succeed. A root of the wrong type
      // therefore surfaces as ClassCastException only when all those children exist; otherwise the
      // missing-view exception comes first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.rl_pic_collect;
      RelativeLayout rlPicCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlPicCollect == null) {
        break missingId;
      }

      return new MenuQuickScreenEditorPicBottomBinding((RelativeLayout) rootView, effectEnvironmental,
          ivCancel, ivEnsure, llChangReplacement, llEditorQuickTextFirstMenu, recyclerView, rlAddPic,
          rootLayout, rlPicCollect);
    }
    // getResourceName gives the package:id/entry form of the failing id. If only rl_pic_collect
    // were absent, the message would name it, because it is the last check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MenuQuickScreenEditorPicBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no parent to resolve against
    // until the caller attaches it.
    return inflateAttached(inflater, null, false);
  }
}
