/*
 * Holds direct references to the child views of the menu_quick_editor_pic_bottom layout, whose
 * root is a RelativeLayout. An inflate overload inflates the layout and forwards the root to bind.
 * bind finds each of the eleven children by id, stopping at the first one absent, and casts the
 * root for rootLayout. The binding is created only when all lookups succeed. Otherwise a
 * NullPointerException carries the missing view's resource name.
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

public final class MenuQuickEditorPicBottomBinding implements ViewBinding {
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
  public final LinearLayout llEditPictureHavePictureParent;

  @NonNull
  public final LinearLayout llEditPictureNoPictureParent;

  /**
   * Typed RelativeLayout although the name starts with ll; the lookup in bind is assigned to this
   * type, so the view under ll_editor_quick_text_first_menu must be one.
   */
  @NonNull
  public final RelativeLayout llEditorQuickTextFirstMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAddPic;

  /**
   * Same object as getRoot(), taken by casting the root instead of by lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlNoPictureAddTwo;

  @NonNull
  public final RelativeLayout rlPicCollect;

  private MenuQuickEditorPicBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView effectEnvironmental, @NonNull ImageView ivCancel,
      @NonNull ImageView ivEnsure, @NonNull LinearLayout llChangReplacement,
      @NonNull LinearLayout llEditPictureHavePictureParent,
      @NonNull LinearLayout llEditPictureNoPictureParent,
      @NonNull RelativeLayout llEditorQuickTextFirstMenu, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAddPic, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rlNoPictureAddTwo, @NonNull RelativeLayout rlPicCollect) {
    this.rootView = rootView;
    this.effectEnvironmental = effectEnvironmental;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.llChangReplacement = llChangReplacement;
    this.llEditPictureHavePictureParent = llEditPictureHavePictureParent;
    this.llEditPictureNoPictureParent = llEditPictureNoPictureParent;
    this.llEditorQuickTextFirstMenu = llEditorQuickTextFirstMenu;
    this.recyclerView = recyclerView;
    this.rlAddPic = rlAddPic;
    this.rootLayout = rootLayout;
    this.rlNoPictureAddTwo = rlNoPictureAddTwo;
    this.rlPicCollect = rlPicCollect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false, so bind always gets the inflated root. A
   * non-null parent still decides which LayoutParams that root receives.
   */
  @NonNull
  public static MenuQuickEditorPicBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_quick_editor_pic_bottom, parent, false);
    // addView runs on parent, so true must be paired with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first and checks for null right after. The first failure therefore decides
   * the message: if iv_ensure and rl_pic_collect are both absent, iv_ensure is the one reported.
   */
  @NonNull
  public static MenuQuickEditorPicBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Only a full set of views reaches the return at the end of the block; any break skips it and
    // lands on the exception code.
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

      id = ViewIds.ll_chang_replacement;
      LinearLayout llChangReplacement = ViewBindings.findChildViewById(rootView, id);
      if (llChangReplacement == null) {
        break missingId;
      }

      id = ViewIds.ll_edit_picture_have_picture_parent;
      LinearLayout llEditPictureHavePictureParent = ViewBindings.findChildViewById(rootView, id);
      if (llEditPictureHavePictureParent == null) {
        break missingId;
      }

      id = ViewIds.ll_edit_picture_no_picture_parent;
      LinearLayout llEditPictureNoPictureParent = ViewBindings.findChildViewById(rootView, id);
      if (llEditPictureNoPictureParent == null) {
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

      // The cast comes after the first nine lookups, so a missing child among those is reported
      // before a wrong root class causes a ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.rl_no_picture_add_two;
      RelativeLayout rlNoPictureAddTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPictureAddTwo == null) {
        break missingId;
      }

      id = ViewIds.rl_pic_collect;
      RelativeLayout rlPicCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlPicCollect == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as the private rootView and as rootLayout.
      return new MenuQuickEditorPicBottomBinding((RelativeLayout) rootView, effectEnvironmental,
          ivCancel, ivEnsure, llChangReplacement, llEditPictureHavePictureParent,
          llEditPictureNoPictureParent, llEditorQuickTextFirstMenu, recyclerView, rlAddPic,
          rootLayout, rlNoPictureAddTwo, rlPicCollect);
    }
    // Turns the numeric id left by the break into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the root is not attached and gets no container-specific LayoutParams; callers
   * add getRoot() to a container themselves.
   */
  @NonNull
  public static MenuQuickEditorPicBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
