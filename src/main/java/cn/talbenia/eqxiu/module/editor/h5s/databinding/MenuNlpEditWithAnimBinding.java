/*
 * Binds the menu_nlp_edit_with_anim layout, a RelativeLayout root holding edit and animation
 * entries, each with an image, a text and a LinearLayout, plus a further LinearLayout and an
 * AnimationMenu view. inflate creates the tree and passes it to bind. bind resolves all eight
 * children in declaration order and builds the binding, or throws an exception that names the
 * first absent id.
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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuNlpEditWithAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView animMapImage;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final LinearLayout animLayout;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout firstEditAnimLayout;

  /**
   * Typed as this module's AnimationMenu, so the lookup in bind yields it directly; a view of
   * another class under that id fails at the assignment with a ClassCastException.
   */
  @NonNull
  public final AnimationMenu animationMenu;

  @NonNull
  public final TextView animText;

  @NonNull
  public final TextView editText;

  private MenuNlpEditWithAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView animMapImage, @NonNull ImageView editImage,
      @NonNull LinearLayout animLayout, @NonNull LinearLayout editLayout,
      @NonNull LinearLayout firstEditAnimLayout, @NonNull AnimationMenu animationMenu,
      @NonNull TextView animText, @NonNull TextView editText) {
    this.rootView = rootView;
    this.animMapImage = animMapImage;
    this.editImage = editImage;
    this.animLayout = animLayout;
    this.editLayout = editLayout;
    this.firstEditAnimLayout = firstEditAnimLayout;
    this.animationMenu = animationMenu;
    this.animText = animText;
    this.editText = editText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNlpEditWithAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are derived and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuNlpEditWithAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToRoot false the inflater returns the
    // layout root that bind needs, not the parent.
    View root = inflater.inflate(LayoutIds.menu_nlp_edit_with_anim, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNlpEditWithAnimBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed check jumps past the return to the code after this block, leaving id on the view
    // that was not found.
    missingId: {
      // Children are searched only under rootView, so ids such as ll_anim that other menu layouts
      // also use resolve to this layout's own views.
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

      id = ViewIds.menu_animation;
      AnimationMenu animationMenu = ViewBindings.findChildViewById(rootView, id);
      if (animationMenu == null) {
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

      // The cast assumes a RelativeLayout at the top of the layout.
      return new MenuNlpEditWithAnimBinding((RelativeLayout) rootView, animMapImage, editImage,
          animLayout, editLayout, firstEditAnimLayout, animationMenu, animText, editText);
    }
    // Only the failure path converts the id to a resource name, which keeps resource lookups off
    // the success path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
