/*
 * Binds the bottom color-selector dialog layout: a LinearLayout root with an alpha seek bar, a
 * color-select widget, cancel and confirm texts, and a title. The inflate overloads funnel into
 * bind, which resolves five child ids in a fixed order and stops at the first one missing, naming
 * it in a NullPointerException. Only when all five are found does it build the binding, so callers
 * can use every public field without null checks.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidget;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseFragmentDialogBottomColorSelectorNewBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; kept private so callers reach it only through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonIndicatorSeekbar colorAlphaSeekbar;

  @NonNull
  public final ColorSelectWidget colorSelectWidget;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private BaseFragmentDialogBottomColorSelectorNewBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIndicatorSeekbar colorAlphaSeekbar,
      @NonNull ColorSelectWidget colorSelectWidget, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.colorAlphaSeekbar = colorAlphaSeekbar;
    this.colorSelectWidget = colorSelectWidget;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentDialogBottomColorSelectorNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentDialogBottomColorSelectorNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root pointing at the inflated view; it is added to parent
    // only when asked, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.base_fragment_dialog_bottom_color_selector_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentDialogBottomColorSelectorNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both the seek bar and the title missing,
      // the message names bis_color_alpha, since checking stops there.
      id = ViewIds.bis_color_alpha;
      ButtonIndicatorSeekbar colorAlphaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (colorAlphaSeekbar == null) {
        break missingId;
      }

      id = ViewIds.lcsw_color;
      ColorSelectWidget colorSelectWidget = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectWidget == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BaseFragmentDialogBottomColorSelectorNewBinding((LinearLayout) rootView,
          colorAlphaSeekbar, colorSelectWidget, tvCancel, tvConfirm, tvTitle);
    }
    // Reached only through a break, while id still holds the id that failed; its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
