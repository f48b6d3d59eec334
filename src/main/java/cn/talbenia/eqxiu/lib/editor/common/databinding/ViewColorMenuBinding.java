/*
 * Wraps a FrameLayout color menu and its three required child views: an alpha seek bar, a color
 * picker and a panel layout. Either inflate overload loads the layout and hands its root to bind,
 * which looks up each child by id and builds the holder. Callers that already have the root view
 * can call bind directly. All fields are set once in the private constructor, so a binding never
 * changes which views it holds.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidget;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class ViewColorMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonIndicatorSeekbar bisAlpha;

  @NonNull
  public final ColorSelectWidget colorSelectWidget;

  @NonNull
  public final LinearLayout llColorPanel;

  private ViewColorMenuBinding(@NonNull FrameLayout rootView, @NonNull ButtonIndicatorSeekbar bisAlpha,
      @NonNull ColorSelectWidget colorSelectWidget, @NonNull LinearLayout llColorPanel) {
    this.rootView = rootView;
    this.bisAlpha = bisAlpha;
    this.colorSelectWidget = colorSelectWidget;
    this.llColorPanel = llColorPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewColorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false and done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_color_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColorMenuBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so when a lookup returns null and the block is left, the
    // exception names that view. For example, if bis_alpha is found but color_select_widget is
    // not, the message carries color_select_widget's resource name.
    missingId: {
      id = ViewIds.bis_alpha;
      ButtonIndicatorSeekbar bisAlpha = (ButtonIndicatorSeekbar) ViewBindings.findChildViewById(rootView, id);
      if (bisAlpha == null) {
        break missingId;
      }

      id = ViewIds.color_select_widget;
      ColorSelectWidget colorSelectWidget = (ColorSelectWidget) ViewBindings.findChildViewById(rootView, id);
      if (colorSelectWidget == null) {
        break missingId;
      }

      id = ViewIds.ll_color_panel;
      LinearLayout llColorPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llColorPanel == null) {
        break missingId;
      }

      return new ViewColorMenuBinding((FrameLayout) rootView, bisAlpha, colorSelectWidget,
          llColorPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
