/*
 * Binds the lyrics style menu layout: a LinearLayout root holding cancel and save ImageViews, a
 * LinearLayout, a RecyclerView of styles and a TextView. inflate and inflateWithParent inflate the
 * layout and end in bind. bind looks up the five children in a fixed order and returns a binding
 * only when all are present. Otherwise it throws a NullPointerException carrying the resource name
 * of the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentDialogLyricsStyleMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView saveButton;

  /**
   * Found under ViewIds.ll_editor_bg_ensure_menu. The field name does not match the id, so look in
   * bind before changing either.
   */
  @NonNull
  public final LinearLayout bgEnsureMenuLayout;

  @NonNull
  public final RecyclerView styleList;

  @NonNull
  public final TextView bgColorText;

  private FragmentDialogLyricsStyleMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelButton, @NonNull ImageView saveButton,
      @NonNull LinearLayout bgEnsureMenuLayout, @NonNull RecyclerView styleList,
      @NonNull TextView bgColorText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.bgEnsureMenuLayout = bgEnsureMenuLayout;
    this.styleList = styleList;
    this.bgColorText = bgColorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogLyricsStyleMenuBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
    // Detached inflate. The manual addView, when requested, needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_dialog_lyrics_style_menu, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLyricsStyleMenuBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw after the labeled block can report
    // which view was absent.
    int id;
    missingId: {
      id = ViewIds.iv_cancel;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Order decides the report. If both iv_save and rv_styles were absent, the break at iv_save
      // fires first and rv_styles is never looked up, so the message names only iv_save.
      id = ViewIds.iv_save;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_bg_ensure_menu;
      LinearLayout bgEnsureMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgEnsureMenuLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_styles;
      RecyclerView styleList = ViewBindings.findChildViewById(rootView, id);
      if (styleList == null) {
        break missingId;
      }

      id = ViewIds.tv_bg_color;
      TextView bgColorText = ViewBindings.findChildViewById(rootView, id);
      if (bgColorText == null) {
        break missingId;
      }

      // The root is cast, not looked up. A non-LinearLayout root throws ClassCastException here,
      // even after all five lookups succeeded.
      return new FragmentDialogLyricsStyleMenuBinding((LinearLayout) rootView, cancelButton,
          saveButton, bgEnsureMenuLayout, styleList, bgColorText);
    }
    // Reached only after a break, with id naming the first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDialogLyricsStyleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
