/*
 * Binds the menu_nlp_link_anim layout, a RelativeLayout root with edit, animation and style
 * entries, a further LinearLayout, and two sub-menu views, AnimationMenu and NlpStyleMenu. inflate
 * creates the tree and passes its root to bind. bind looks up all twelve children in declaration
 * order and only then calls the private constructor, so no binding is built with a missing view.
 * It binds the same eight ids as MenuNlpEditWithAnimBinding, plus four style ids.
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

import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationMenu;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpStyleMenu;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuNlpLinkAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView animMapImage;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView styleImage;

  @NonNull
  public final LinearLayout animLayout;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout firstEditAnimLayout;

  @NonNull
  public final LinearLayout styleLayout;

  @NonNull
  public final AnimationMenu animationMenu;

  /**
   * Comes from the nlp menu package, while AnimationMenu is shared with the other menu bindings.
   */
  @NonNull
  public final NlpStyleMenu styleMenu;

  @NonNull
  public final TextView animText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView styleText;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private MenuNlpLinkAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView animMapImage, @NonNull ImageView editImage,
      @NonNull ImageView styleImage, @NonNull LinearLayout animLayout,
      @NonNull LinearLayout editLayout, @NonNull LinearLayout firstEditAnimLayout,
      @NonNull LinearLayout styleLayout, @NonNull AnimationMenu animationMenu,
      @NonNull NlpStyleMenu styleMenu, @NonNull TextView animText, @NonNull TextView editText,
      @NonNull TextView styleText) {
    this.rootView = rootView;
    this.animMapImage = animMapImage;
    this.editImage = editImage;
    this.styleImage = styleImage;
    this.animLayout = animLayout;
    this.editLayout = editLayout;
    this.firstEditAnimLayout = firstEditAnimLayout;
    this.styleLayout = styleLayout;
    this.animationMenu = animationMenu;
    this.styleMenu = styleMenu;
    this.animText = animText;
    this.editText = editText;
    this.styleText = styleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNlpLinkAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are derived and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuNlpLinkAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false keeps the returned view as the
    // layout root for bind.
    View root = inflater.inflate(LayoutIds.menu_nlp_link_anim, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNlpLinkAnimBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed check breaks out with id on the missing view, and the code after the block reports
    // it.
    missingId: {
      id = ViewIds.iv_anim_map;
      ImageView animMapImage = ViewBindings.findChildViewById(rootView, id);
      if (animMapImage == null) {
        break missingId;
      }

      id = ViewIds.iv_edit;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      // Checked between iv_edit and ll_anim, so if iv_style and any later view are both missing,
      // the error names iv_style.
      id = ViewIds.iv_style;
      ImageView styleImage = ViewBindings.findChildViewById(rootView, id);
      if (styleImage == null) {
        break missingId;
      }

      id = ViewIds.ll_anim;
      LinearLayout animLayout = ViewBindings.findChildViewById(rootView, id);
      if (animLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_edit;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_first_edit_anim_menu;
      LinearLayout firstEditAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstEditAnimLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_style;
      LinearLayout styleLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleLayout == null) {
        break missingId;
      }

      id = ViewIds.menu_animation;
      AnimationMenu animationMenu = ViewBindings.findChildViewById(rootView, id);
      if (animationMenu == null) {
        break missingId;
      }

      // Checked after menu_animation; the view under this id must be an NlpStyleMenu, or the
      // assignment throws ClassCastException.
      id = ViewIds.menu_style;
      NlpStyleMenu styleMenu = ViewBindings.findChildViewById(rootView, id);
      if (styleMenu == null) {
        break missingId;
      }

      id = ViewIds.tv_anim;
      TextView animText = ViewBindings.findChildViewById(rootView, id);
      if (animText == null) {
        break missingId;
      }

      id = ViewIds.tv_edit;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.tv_style;
      TextView styleText = ViewBindings.findChildViewById(rootView, id);
      if (styleText == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout.
      return new MenuNlpLinkAnimBinding((RelativeLayout) rootView, animMapImage, editImage,
          styleImage, animLayout, editLayout, firstEditAnimLayout, styleLayout, animationMenu,
          styleMenu, animText, editText, styleText);
    }
    // Reached only through a break, and names the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
