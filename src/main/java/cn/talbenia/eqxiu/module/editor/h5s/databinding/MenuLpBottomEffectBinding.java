/*
 * Binds a layout whose RelativeLayout root holds six children: a TextView, a RecyclerView, two
 * ImageViews, a LinearLayout and a WebView from the com.tencent.smtt.sdk package rather than the
 * platform one. inflate produces the tree and passes it to bind, which resolves the children in a
 * fixed order. bind builds the binding only when all six are found. A root inflated elsewhere can
 * go straight to bind and follows the same checks.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuLpBottomEffectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView effectEnvironmental;

  @NonNull
  public final RecyclerView effectRecyclerView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnsure;

  @NonNull
  public final LinearLayout llEditorEffectFirstMenu;

  /**
   * Typed as the com.tencent.smtt.sdk WebView, so the view with id wv_content in the layout must
   * be that class. Any other view class there would throw ClassCastException when bind assigns the
   * lookup result.
   */
  @NonNull
  public final WebView wvContent;

  private MenuLpBottomEffectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView effectEnvironmental, @NonNull RecyclerView effectRecyclerView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivEnsure,
      @NonNull LinearLayout llEditorEffectFirstMenu, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.effectEnvironmental = effectEnvironmental;
    this.effectRecyclerView = effectRecyclerView;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.llEditorEffectFirstMenu = llEditorEffectFirstMenu;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only shapes the root's layout parameters during inflation; a true attachToParent
   * adds the root afterwards and so needs a non-null parent.
   */
  @NonNull
  public static MenuLpBottomEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_lp_bottom_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLpBottomEffectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.effect_environmental;
      TextView effectEnvironmental = ViewBindings.findChildViewById(rootView, id);
      if (effectEnvironmental == null) {
        break missingId;
      }

      id = ViewIds.effect_recycler_view;
      RecyclerView effectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (effectRecyclerView == null) {
        break missingId;
      }

      // The ids iv_cancel and iv_ensure are also looked up by MenuFormStartBtnBinding. Each lookup
      // searches only under its own root, so the two layouts find their own views.
      id = ViewIds.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_ensure;
      ImageView ivEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_effect_first_menu;
      LinearLayout llEditorEffectFirstMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorEffectFirstMenu == null) {
        break missingId;
      }

      id = ViewIds.wv_content;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; another root type throws ClassCastException.
      return new MenuLpBottomEffectBinding((RelativeLayout) rootView, effectEnvironmental,
          effectRecyclerView, ivCancel, ivEnsure, llEditorEffectFirstMenu, wvContent);
    }
    // If wv_content is the only missing view, the first five lookups succeed, id still holds
    // ViewIds.wv_content, and the message names wv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MenuLpBottomEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
