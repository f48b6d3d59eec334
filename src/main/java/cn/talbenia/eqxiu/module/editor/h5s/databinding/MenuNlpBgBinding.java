/*
 * Wraps the menu_nlp_bg layout, whose LinearLayout root holds an alpha seekbar, a colour selector
 * with its label and panel, and cancel and confirm images, in typed final fields. inflate builds
 * the view tree and hands the root to bind. bind resolves every child by id and only then calls
 * the private constructor, so no instance exists with a missing view.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidget;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuNlpBgBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose covariant LinearLayout return type spares
   * callers a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonIndicatorSeekbar alphaSeekbar;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView ensureImage;

  @NonNull
  public final ColorSelectWidget colorSelect;

  @NonNull
  public final LinearLayout colorPanel;

  @NonNull
  public final LinearLayout ensureMenu;

  @NonNull
  public final TextView colorLabel;

  private MenuNlpBgBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIndicatorSeekbar alphaSeekbar, @NonNull ImageView cancelImage,
      @NonNull ImageView ensureImage, @NonNull ColorSelectWidget colorSelect,
      @NonNull LinearLayout colorPanel, @NonNull LinearLayout ensureMenu,
      @NonNull TextView colorLabel) {
    this.rootView = rootView;
    this.alphaSeekbar = alphaSeekbar;
    this.cancelImage = cancelImage;
    this.ensureImage = ensureImage;
    this.colorSelect = colorSelect;
    this.colorPanel = colorPanel;
    this.ensureMenu = ensureMenu;
    this.colorLabel = colorLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNlpBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuNlpBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from the parent but return the inflated root rather than the parent; attaching is done by
    // hand below.
    View root = inflater.inflate(LayoutIds.menu_nlp_bg, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNlpBgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the failed resource,
    // so the code after the block runs only for a missing view.
    missingId: {
      id = ViewIds.bis_bg_select_alpha;
      ButtonIndicatorSeekbar alphaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSeekbar == null) {
        break missingId;
      }

      id = ViewIds.iv_cancel;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = ViewIds.iv_ensure;
      ImageView ensureImage = ViewBindings.findChildViewById(rootView, id);
      if (ensureImage == null) {
        break missingId;
      }

      id = ViewIds.lcsw_bg_select_color;
      ColorSelectWidget colorSelect = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect == null) {
        break missingId;
      }

      id = ViewIds.ll_color_panel;
      LinearLayout colorPanel = ViewBindings.findChildViewById(rootView, id);
      if (colorPanel == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_bg_ensure_menu;
      LinearLayout ensureMenu = ViewBindings.findChildViewById(rootView, id);
      if (ensureMenu == null) {
        break missingId;
      }

      id = ViewIds.tv_bg_color;
      TextView colorLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type ends in a
      // ClassCastException here instead of the missing-view exception.
      return new MenuNlpBgBinding((LinearLayout) rootView, alphaSeekbar, cancelImage, ensureImage,
          colorSelect, colorPanel, ensureMenu, colorLabel);
    }
    // Runs only on the failure path and turns the numeric id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
