/*
 * Wraps a layout whose root view is itself an ArtTextMenu, so no child lookup happens and rootView
 * and artTextMenu refer to the same object.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.arttext.ArtTextMenu;

import app.res4.LayoutIds;

public final class MenuH5sArtTextBinding implements ViewBinding {
  @NonNull
  private final ArtTextMenu rootView;

  @NonNull
  public final ArtTextMenu artTextMenu;

  private MenuH5sArtTextBinding(@NonNull ArtTextMenu rootView, @NonNull ArtTextMenu artTextMenu) {
    this.rootView = rootView;
    this.artTextMenu = artTextMenu;
  }

  @Override
  @NonNull
  public ArtTextMenu getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true the parent must be non-null, because the root is added to it by
   * hand after inflation.
   */
  @NonNull
  public static MenuH5sArtTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_h5s_art_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root throws a NullPointerException naming rootView. A root of any other class throws
   * ClassCastException at the cast below.
   */
  @NonNull
  public static MenuH5sArtTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ArtTextMenu artTextMenu = (ArtTextMenu) rootView;

    return new MenuH5sArtTextBinding((ArtTextMenu) rootView, artTextMenu);
  }

  @NonNull
  public static MenuH5sArtTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
