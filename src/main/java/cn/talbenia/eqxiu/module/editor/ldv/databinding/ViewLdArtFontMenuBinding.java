/*
 * Binds the view_ld_art_font_menu layout to its RecyclerView. inflate creates the tree and passes
 * it to bind, which finds rv_fonts beneath a LinearLayout root. It returns a holder with both
 * views, or throws naming rv_fonts if that child is absent.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ViewLdArtFontMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fonts;

  private ViewLdArtFontMenuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView fonts) {
    this.rootView = rootView;
    this.fonts = fonts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLdArtFontMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLdArtFontMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. When attachToParent is
    // true, the root is added to parent next, so parent must not be null.
    View root = inflater.inflate(LayoutIds.view_ld_art_font_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLdArtFontMenuBinding bind(@NonNull View rootView) {
    // Reports the required child view if it is missing.
    int id;
    missingId: {
      id = ResourceIds.rv_fonts;
      RecyclerView fonts = ViewBindings.findChildViewById(rootView, id);
      if (fonts == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with a ClassCastException, even
      // though the RecyclerView was found.
      return new ViewLdArtFontMenuBinding((LinearLayout) rootView, fonts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
