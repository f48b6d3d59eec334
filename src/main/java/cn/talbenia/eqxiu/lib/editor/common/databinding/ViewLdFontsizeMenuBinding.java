/*
 * Binds a LinearLayout font size menu holding one ButtonIndicatorSeekbar. Both inflate overloads
 * load the same layout and pass its root to bind. bind can also be called on an already inflated
 * root, where it finds the seek bar below that root and wraps both.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class ViewLdFontsizeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonIndicatorSeekbar bisSelectFontsize;

  private ViewLdFontsizeMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIndicatorSeekbar bisSelectFontsize) {
    this.rootView = rootView;
    this.bisSelectFontsize = bisSelectFontsize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLdFontsizeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLdFontsizeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload reaches here with a null parent and false, so the root is neither
    // given parent layout params nor attached.
    View root = inflater.inflate(LayoutIds.view_ld_fontsize_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLdFontsizeMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below the root; a null result leaves the block and reports
      // bis_select_fontsize as missing.
      id = ViewIds.bis_select_fontsize;
      ButtonIndicatorSeekbar bisSelectFontsize = (ButtonIndicatorSeekbar) ViewBindings.findChildViewById(rootView, id);
      if (bisSelectFontsize == null) {
        break missingId;
      }

      return new ViewLdFontsizeMenuBinding((LinearLayout) rootView, bisSelectFontsize);
    }
    // Reached only on a failed lookup, so bind never returns a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
