/*
 * Wraps the ld_art_font_menu layout, whose root view is an ArtFontMenu, with no child views looked
 * up, so the binding holds only that root. inflate loads the layout detached, adds it to the
 * parent if asked, and passes it to bind.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talbenia.eqxiu.module.editor.menu.artfont.ArtFontMenu;

import app.res2.LayoutIds;

public final class LdArtFontMenuBinding implements ViewBinding {
  @NonNull
  private final ArtFontMenu root;

  private LdArtFontMenuBinding(@NonNull ArtFontMenu root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ArtFontMenu getRoot() {
    return root;
  }

  @NonNull
  public static LdArtFontMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdArtFontMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.ld_art_font_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdArtFontMenuBinding bind(@NonNull View rootView) {
    // Without child lookups there is no ID to report, so null is rejected directly; the cast below
    // throws ClassCastException if the view is not an ArtFontMenu.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LdArtFontMenuBinding((ArtFontMenu) rootView);
  }
}
