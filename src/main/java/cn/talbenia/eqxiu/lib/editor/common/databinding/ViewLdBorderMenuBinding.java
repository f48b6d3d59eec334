/*
 * Binds a LinearLayout border menu holding a seek bar for border size and a color picker for
 * border color. The inflate overloads share one path: the one-argument form passes a null parent
 * and no attach. Both forms end in bind, which resolves the two children and wraps them with the
 * root.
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

import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidget;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class ViewLdBorderMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonIndicatorSeekbar bisBorderSize;

  @NonNull
  public final ColorSelectWidget lcswBorderColor;

  private ViewLdBorderMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIndicatorSeekbar bisBorderSize, @NonNull ColorSelectWidget lcswBorderColor) {
    this.rootView = rootView;
    this.bisBorderSize = bisBorderSize;
    this.lcswBorderColor = lcswBorderColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLdBorderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLdBorderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as from the one-argument overload, the inflated root gets no layout
    // params from a parent.
    View root = inflater.inflate(LayoutIds.view_ld_border_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLdBorderMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so breaking out after a null result leaves the
    // failing view's id for the message. bis_border_size is checked before lcsw_border_color, so
    // if both are missing only the former is named.
    missingId: {
      id = ViewIds.bis_border_size;
      ButtonIndicatorSeekbar bisBorderSize = (ButtonIndicatorSeekbar) ViewBindings.findChildViewById(rootView, id);
      if (bisBorderSize == null) {
        break missingId;
      }

      id = ViewIds.lcsw_border_color;
      ColorSelectWidget lcswBorderColor = (ColorSelectWidget) ViewBindings.findChildViewById(rootView, id);
      if (lcswBorderColor == null) {
        break missingId;
      }

      return new ViewLdBorderMenuBinding((LinearLayout) rootView, bisBorderSize, lcswBorderColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
