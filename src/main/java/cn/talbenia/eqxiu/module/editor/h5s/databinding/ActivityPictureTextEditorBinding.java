/*
 * Holds typed references to the views of the picture-text editor layout: an edit container, a
 * keyboard icon, three menu widgets and a page widget. Callers get an instance from inflate, which
 * inflates the layout and passes its root to bind, or from bind on a view they already inflated.
 * bind looks up each required id before the private constructor runs, so every public field of a
 * returned binding is non-null. A missing view ends in an exception instead of a partly filled
 * object.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.ImageMenu;
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.LpPictureTextFormatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.PictureTextTextMenu;
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.PictureTextPageWidget;

public final class ActivityPictureTextEditorBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a RelativeLayout to meet
   * ViewBinding with a narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout editParentLayout;

  @NonNull
  public final ImageView keyboardIcon;

  @NonNull
  public final PictureTextTextMenu textMenu;

  @NonNull
  public final ImageMenu imageMenu;

  @NonNull
  public final LpPictureTextFormatMenu formatMenu;

  @NonNull
  public final PictureTextPageWidget pageWidget;

  private ActivityPictureTextEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout editParentLayout, @NonNull ImageView keyboardIcon,
      @NonNull PictureTextTextMenu textMenu, @NonNull ImageMenu imageMenu,
      @NonNull LpPictureTextFormatMenu formatMenu, @NonNull PictureTextPageWidget pageWidget) {
    this.rootView = rootView;
    this.editParentLayout = editParentLayout;
    this.keyboardIcon = keyboardIcon;
    this.textMenu = textMenu;
    this.imageMenu = imageMenu;
    this.formatMenu = formatMenu;
    this.pageWidget = pageWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so the returned root is the layout's root
    // view, not the parent. A non-null parent still supplies layout params for that root, and any
    // attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.activity_picture_text_editor, parent, false);
    // attachToParent true with a null parent reaches addView on null, so that combination needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureTextEditorBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just searched, so
    // the code after the block can name the first missing view. Falling through to the return
    // means all six were found.
    missingId: {
      id = ViewIds.fl_editor_parent;
      FrameLayout editParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (editParentLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_edit_text_key_bord;
      ImageView keyboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (keyboardIcon == null) {
        break missingId;
      }

      id = ViewIds.menu_text;
      PictureTextTextMenu textMenu = ViewBindings.findChildViewById(rootView, id);
      if (textMenu == null) {
        break missingId;
      }

      id = ViewIds.pic_text_menu_img;
      ImageMenu imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      id = ViewIds.picture_text_menu;
      LpPictureTextFormatMenu formatMenu = ViewBindings.findChildViewById(rootView, id);
      if (formatMenu == null) {
        break missingId;
      }

      id = ViewIds.picture_text_page;
      PictureTextPageWidget pageWidget = ViewBindings.findChildViewById(rootView, id);
      if (pageWidget == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityPictureTextEditorBinding((RelativeLayout) rootView, editParentLayout,
          keyboardIcon, textMenu, imageMenu, formatMenu, pageWidget);
    }
    // Example: if no view has id iv_edit_text_key_bord, id holds that value here and the message
    // ends with a name of the form "package:id/iv_edit_text_key_bord". Lookups run in field order,
    // so only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
