/*
 * Binds a FrameLayout character color menu with five required children: an alpha seek bar, a
 * gradient color picker, a plain color picker and two LinearLayout panels. The inflate overloads
 * both end in bind, which resolves each child by id in declaration order and only then builds the
 * holder, so a binding always has every reference set. Callers reach the children through the
 * public final fields and the root through getRoot.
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
import cn.talbenia.eqxiu.lib.base.widget.GradientColorSelectWidget;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class ViewLdCharacterColorMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonIndicatorSeekbar bisBgSelectAlpha;

  @NonNull
  public final GradientColorSelectWidget gcswColor;

  @NonNull
  public final ColorSelectWidget lcswBgSelectColor;

  @NonNull
  public final LinearLayout llColorPanel;

  @NonNull
  public final LinearLayout llGradientPanel;

  private ViewLdCharacterColorMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonIndicatorSeekbar bisBgSelectAlpha,
      @NonNull GradientColorSelectWidget gcswColor,
      @NonNull ColorSelectWidget lcswBgSelectColor, @NonNull LinearLayout llColorPanel,
      @NonNull LinearLayout llGradientPanel) {
    this.rootView = rootView;
    this.bisBgSelectAlpha = bisBgSelectAlpha;
    this.gcswColor = gcswColor;
    this.lcswBgSelectColor = lcswBgSelectColor;
    this.llColorPanel = llColorPanel;
    this.llGradientPanel = llGradientPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLdCharacterColorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLdCharacterColorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only shapes layout params, and
    // addView performs any attach, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_ld_character_color_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLdCharacterColorMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for all five lookups: any null result breaks out to the
    // shared throw, and reaching the end means every child was found.
    missingId: {
      id = ViewIds.bis_bg_select_alpha;
      ButtonIndicatorSeekbar bisBgSelectAlpha = (ButtonIndicatorSeekbar) ViewBindings.findChildViewById(rootView, id);
      if (bisBgSelectAlpha == null) {
        break missingId;
      }

      id = ViewIds.gcsw_color;
      GradientColorSelectWidget gcswColor = (GradientColorSelectWidget) ViewBindings.findChildViewById(rootView, id);
      if (gcswColor == null) {
        break missingId;
      }

      id = ViewIds.lcsw_bg_select_color;
      ColorSelectWidget lcswBgSelectColor = (ColorSelectWidget) ViewBindings.findChildViewById(rootView, id);
      if (lcswBgSelectColor == null) {
        break missingId;
      }

      // Both panels are required; a layout that lacks either one makes bind throw rather than
      // yield a partial binding.
      id = ViewIds.ll_color_panel;
      LinearLayout llColorPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llColorPanel == null) {
        break missingId;
      }

      id = ViewIds.ll_gradient_panel;
      LinearLayout llGradientPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGradientPanel == null) {
        break missingId;
      }

      return new ViewLdCharacterColorMenuBinding((FrameLayout) rootView, bisBgSelectAlpha,
          gcswColor, lcswBgSelectColor, llColorPanel, llGradientPanel);
    }
    // If, say, the first three lookups succeed and ll_color_panel is missing, id still holds
    // ViewIds.ll_color_panel here, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
