/*
 * Binds the picture_menu_editor_bottom layout into final fields: a RelativeLayout root, a title
 * LinearLayout, a style LinearLayout, a RecyclerView and a text view. inflate builds the layout
 * and passes its root to bind. bind looks up each child in order and throws, naming the first
 * missing id. The container field is the root itself rather than a looked-up child.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class PictureMenuEditorBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout styleParent;

  @NonNull
  public final RecyclerView typesettingList;

  @NonNull
  public final TextView bgPicText;

  /**
   * Private, so instances come only from bind. rootLayout and container receive the same root
   * view.
   */
  private PictureMenuEditorBottomBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout titleLayout, @NonNull RelativeLayout container,
      @NonNull LinearLayout styleParent, @NonNull RecyclerView typesettingList,
      @NonNull TextView bgPicText) {
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.container = container;
    this.styleParent = styleParent;
    this.typesettingList = typesettingList;
    this.bgPicText = bgPicText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PictureMenuEditorBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureMenuEditorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but never attached here, so the returned view is always the layout
    // root that bind expects.
    View root = inflater.inflate(LayoutIds.picture_menu_editor_bottom, parent, false);
    // Needs a non-null parent when true. The root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureMenuEditorBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ll_editor_pic_text_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Taken from the cast root rather than looked up. A root that is not a RelativeLayout
      // therefore throws ClassCastException here, before the remaining lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.ll_style_parent;
      LinearLayout styleParent = ViewBindings.findChildViewById(rootView, id);
      if (styleParent == null) {
        break missingId;
      }

      id = ViewIds.recycler_typesetting;
      RecyclerView typesettingList = ViewBindings.findChildViewById(rootView, id);
      if (typesettingList == null) {
        break missingId;
      }

      // Each lookup searches only under the rootView passed in, so ids that other layouts share,
      // such as tv_bg_pic, resolve to this layout's own view.
      id = ViewIds.tv_bg_pic;
      TextView bgPicText = ViewBindings.findChildViewById(rootView, id);
      if (bgPicText == null) {
        break missingId;
      }

      return new PictureMenuEditorBottomBinding((RelativeLayout) rootView, titleLayout, container,
          styleParent, typesettingList, bgPicText);
    }
    // If recycler_typesetting is missing, for example, id still holds ViewIds.recycler_typesetting
    // when control lands here, and that resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
