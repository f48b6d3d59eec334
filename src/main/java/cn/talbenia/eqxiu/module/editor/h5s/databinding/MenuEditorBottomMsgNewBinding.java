/*
 * Wraps a bottom-menu layout with a FrameLayout root and gives typed, final references to its
 * icons, texts, row layouts and three menu views. The inflate overloads inflate the layout and
 * pass the result to bind, which can also be called directly on an existing view. bind checks
 * eleven children by id in a fixed order and builds the binding through the private constructor
 * only when all of them are found. If any is missing, it throws instead.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.msgboard.MsgBoardSettingMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.msgboard.MsgBoardStyleMenu;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuEditorBottomMsgNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView animIcon;

  @NonNull
  public final ImageView styleIcon;

  @NonNull
  public final LinearLayout firstMenuLayout;

  @NonNull
  public final LinearLayout animLayout;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout styleLayout;

  @NonNull
  public final AnimationMenu animationMenu;

  @NonNull
  public final MsgBoardSettingMenu settingMenu;

  @NonNull
  public final MsgBoardStyleMenu styleMenu;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView animText;

  @NonNull
  public final TextView styleText;

  private MenuEditorBottomMsgNewBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView animIcon, @NonNull ImageView styleIcon,
      @NonNull LinearLayout firstMenuLayout, @NonNull LinearLayout animLayout,
      @NonNull LinearLayout editLayout, @NonNull LinearLayout styleLayout,
      @NonNull AnimationMenu animationMenu, @NonNull MsgBoardSettingMenu settingMenu,
      @NonNull MsgBoardStyleMenu styleMenu, @NonNull FrameLayout contentFrame,
      @NonNull TextView animText, @NonNull TextView styleText) {
    this.rootLayout = rootLayout;
    this.animIcon = animIcon;
    this.styleIcon = styleIcon;
    this.firstMenuLayout = firstMenuLayout;
    this.animLayout = animLayout;
    this.editLayout = editLayout;
    this.styleLayout = styleLayout;
    this.animationMenu = animationMenu;
    this.settingMenu = settingMenu;
    this.styleMenu = styleMenu;
    this.contentFrame = contentFrame;
    this.animText = animText;
    this.styleText = styleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MenuEditorBottomMsgNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuEditorBottomMsgNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent is only used for layout params here. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(LayoutIds.menu_editor_bottom_msg_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEditorBottomMsgNewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its id for the error message.
    int id;
    missingId: {
      // The first lookup that returns null stops the rest. If both menu_setting and tv_anim are
      // absent, the exception names only menu_setting.
      id = ViewIds.iv_anim;
      ImageView animIcon = ViewBindings.findChildViewById(rootView, id);
      if (animIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_msg_style;
      ImageView styleIcon = ViewBindings.findChildViewById(rootView, id);
      if (styleIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_first_msg_menu;
      LinearLayout firstMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstMenuLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_msg_anim;
      LinearLayout animLayout = ViewBindings.findChildViewById(rootView, id);
      if (animLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_msg_edit;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_msg_style;
      LinearLayout styleLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleLayout == null) {
        break missingId;
      }

      id = ViewIds.menu_animation;
      AnimationMenu animationMenu = ViewBindings.findChildViewById(rootView, id);
      if (animationMenu == null) {
        break missingId;
      }

      id = ViewIds.menu_setting;
      MsgBoardSettingMenu settingMenu = ViewBindings.findChildViewById(rootView, id);
      if (settingMenu == null) {
        break missingId;
      }

      id = ViewIds.menu_style;
      MsgBoardStyleMenu styleMenu = ViewBindings.findChildViewById(rootView, id);
      if (styleMenu == null) {
        break missingId;
      }

      // The root cast comes after nine lookups, so a missing earlier child is reported before a
      // wrong root type would raise ClassCastException.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = ViewIds.tv_anim;
      TextView animText = ViewBindings.findChildViewById(rootView, id);
      if (animText == null) {
        break missingId;
      }

      id = ViewIds.tv_msg_style;
      TextView styleText = ViewBindings.findChildViewById(rootView, id);
      if (styleText == null) {
        break missingId;
      }

      return new MenuEditorBottomMsgNewBinding((FrameLayout) rootView, animIcon, styleIcon,
          firstMenuLayout, animLayout, editLayout, styleLayout, animationMenu, settingMenu,
          styleMenu, contentFrame, animText, styleText);
    }
    // This runs only after a break, when id still holds the lookup that failed. getResourceName
    // turns that id into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
