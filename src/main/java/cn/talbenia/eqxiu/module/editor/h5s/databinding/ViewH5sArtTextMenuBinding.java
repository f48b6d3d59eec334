/*
 * Binds the font-menu layout to a typed reference for its RecyclerView. inflateAndAttach inflates
 * the layout and optionally attaches it, bind resolves the one required child, and inflate is the
 * shortcut with no parent.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ViewH5sArtTextMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFonts;

  private ViewH5sArtTextMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFonts) {
    this.rootView = rootView;
    this.rvFonts = rvFonts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewH5sArtTextMenuBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned root the
    // inflated menu rather than the parent.
    View root = inflater.inflate(LayoutIds.view_h5s_art_text_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewH5sArtTextMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rv_fonts;
      RecyclerView rvFonts = ViewBindings.findChildViewById(rootView, id);
      if (rvFonts == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ViewH5sArtTextMenuBinding((LinearLayout) rootView, rvFonts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewH5sArtTextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
