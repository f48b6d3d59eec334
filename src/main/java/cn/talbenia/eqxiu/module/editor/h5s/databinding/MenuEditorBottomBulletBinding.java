/*
 * Binds the menu_editor_bottom_bullet layout, rooted in a RelativeLayout, to fields that name its
 * image, text and container views. inflate delegates to inflateInto with no parent, and
 * inflateInto inflates the layout, attaches it if asked, and calls bind. bind checks each id in a
 * fixed order and throws on the first one it cannot find, so a constructed object never holds a
 * null field. rootContainer and the private root field refer to the same view.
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

public final class MenuEditorBottomBulletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivMsgBordCancleH5;

  @NonNull
  public final ImageView ivMsgBordEnsureH5;

  @NonNull
  public final ImageView ivMsgStyle;

  @NonNull
  public final LinearLayout llEditorFirstMsgMenu;

  @NonNull
  public final LinearLayout llEditorMsgBordMenu;

  @NonNull
  public final LinearLayout llMsgAnim;

  @NonNull
  public final LinearLayout llMsgEdit;

  @NonNull
  public final LinearLayout llMsgStyle;

  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * A child RelativeLayout found by id, and a separate view from the root even though both have
   * the same class.
   */
  @NonNull
  public final RelativeLayout rlEditorDetailAnimMenu;

  @NonNull
  public final TextView tvAnim;

  @NonNull
  public final TextView tvMsgStyle;

  @NonNull
  public final TextView tvTitleMsgBord;

  /**
   * Private so that the only way to get an instance is bind, which rejects any null view before
   * calling it.
   */
  private MenuEditorBottomBulletBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnim,
      @NonNull ImageView ivMsgBordCancleH5, @NonNull ImageView ivMsgBordEnsureH5,
      @NonNull ImageView ivMsgStyle, @NonNull LinearLayout llEditorFirstMsgMenu,
      @NonNull LinearLayout llEditorMsgBordMenu, @NonNull LinearLayout llMsgAnim,
      @NonNull LinearLayout llMsgEdit, @NonNull LinearLayout llMsgStyle,
      @NonNull RelativeLayout rootContainer, @NonNull RelativeLayout rlEditorDetailAnimMenu,
      @NonNull TextView tvAnim, @NonNull TextView tvMsgStyle, @NonNull TextView tvTitleMsgBord) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.ivMsgBordCancleH5 = ivMsgBordCancleH5;
    this.ivMsgBordEnsureH5 = ivMsgBordEnsureH5;
    this.ivMsgStyle = ivMsgStyle;
    this.llEditorFirstMsgMenu = llEditorFirstMsgMenu;
    this.llEditorMsgBordMenu = llEditorMsgBordMenu;
    this.llMsgAnim = llMsgAnim;
    this.llMsgEdit = llMsgEdit;
    this.llMsgStyle = llMsgStyle;
    this.rootContainer = rootContainer;
    this.rlEditorDetailAnimMenu = rlEditorDetailAnimMenu;
    this.tvAnim = tvAnim;
    this.tvMsgStyle = tvMsgStyle;
    this.tvTitleMsgBord = tvTitleMsgBord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuEditorBottomBulletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and has no parent-derived layout
    // params.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static MenuEditorBottomBulletBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns the layout's own root, which bind
    // then searches; attaching is left to the explicit addView below.
    final View view = inflater.inflate(LayoutIds.menu_editor_bottom_bullet, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MenuEditorBottomBulletBinding bind(@NonNull View viewRoot) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // A missing view breaks out of this labeled block, and id keeps the value that failed so the
    // error names that view; lookups after the failing one are never run.
    missingId: {
      id = ViewIds.iv_anim;
      // findChildViewById casts its result to the variable's type on assignment, so a view of
      // another class under iv_anim throws ClassCastException instead of returning null.
      ImageView ivAnim = ViewBindings.findChildViewById(viewRoot, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = ViewIds.iv_msg_bord_cancle_h5;
      ImageView ivMsgBordCancleH5 = ViewBindings.findChildViewById(viewRoot, id);
      if (ivMsgBordCancleH5 == null) {
        break missingId;
      }

      id = ViewIds.iv_msg_bord_ensure_h5;
      ImageView ivMsgBordEnsureH5 = ViewBindings.findChildViewById(viewRoot, id);
      if (ivMsgBordEnsureH5 == null) {
        break missingId;
      }

      id = ViewIds.iv_msg_style;
      ImageView ivMsgStyle = ViewBindings.findChildViewById(viewRoot, id);
      if (ivMsgStyle == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_first_msg_menu;
      LinearLayout llEditorFirstMsgMenu = ViewBindings.findChildViewById(viewRoot, id);
      if (llEditorFirstMsgMenu == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_msg_bord_menu;
      LinearLayout llEditorMsgBordMenu = ViewBindings.findChildViewById(viewRoot, id);
      if (llEditorMsgBordMenu == null) {
        break missingId;
      }

      id = ViewIds.ll_msg_anim;
      LinearLayout llMsgAnim = ViewBindings.findChildViewById(viewRoot, id);
      if (llMsgAnim == null) {
        break missingId;
      }

      id = ViewIds.ll_msg_edit;
      LinearLayout llMsgEdit = ViewBindings.findChildViewById(viewRoot, id);
      if (llMsgEdit == null) {
        break missingId;
      }

      id = ViewIds.ll_msg_style;
      LinearLayout llMsgStyle = ViewBindings.findChildViewById(viewRoot, id);
      if (llMsgStyle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById never matches the root
      // itself; a top element that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootContainer = (RelativeLayout) viewRoot;

      id = ViewIds.rl_editor_detail_anim_menu;
      // Only descendants are searched, so the root cannot satisfy this id even though it is also a
      // RelativeLayout; a separate child carrying rl_editor_detail_anim_menu must exist.
      RelativeLayout rlEditorDetailAnimMenu = ViewBindings.findChildViewById(viewRoot, id);
      if (rlEditorDetailAnimMenu == null) {
        break missingId;
      }

      id = ViewIds.tv_anim;
      TextView tvAnim = ViewBindings.findChildViewById(viewRoot, id);
      if (tvAnim == null) {
        break missingId;
      }

      id = ViewIds.tv_msg_style;
      TextView tvMsgStyle = ViewBindings.findChildViewById(viewRoot, id);
      if (tvMsgStyle == null) {
        break missingId;
      }

      id = ViewIds.tv_title_msg_bord;
      TextView tvTitleMsgBord = ViewBindings.findChildViewById(viewRoot, id);
      if (tvTitleMsgBord == null) {
        break missingId;
      }

      // Runs only when every lookup above returned a view; the root is cast again and is the same
      // object as rootContainer.
      return new MenuEditorBottomBulletBinding((RelativeLayout) viewRoot, ivAnim,
          ivMsgBordCancleH5, ivMsgBordEnsureH5, ivMsgStyle, llEditorFirstMsgMenu,
          llEditorMsgBordMenu, llMsgAnim, llMsgEdit, llMsgStyle, rootContainer,
          rlEditorDetailAnimMenu, tvAnim, tvMsgStyle, tvTitleMsgBord);
    }
    // Converts the failing integer id into its resource name so the message is readable.
    String missingId = viewRoot.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout missing any of these ids fails when bind runs
    // rather than later, when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
