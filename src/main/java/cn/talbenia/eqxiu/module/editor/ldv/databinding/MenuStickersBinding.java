/*
 * Binds the menu_stickers layout, a LinearLayout root with six required children, to public final
 * fields. Callers inflate through either overload or call bind on a tree they already have, and
 * both paths end in the same ordered lookup. That lookup throws on the first missing child rather
 * than returning a partial binding. Several ids, such as iv_cancel and ll_title_container, are the
 * same constants MenuSetWaterBinding uses; each lookup searches only under the given root, so both
 * layouts can reuse them.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuStickersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnsure;

  @NonNull
  public final LinearLayout llGetFocus;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final RecyclerView rvFonts;

  @NonNull
  public final TextView tvFullScreenWater;

  private MenuStickersBinding(@NonNull LinearLayout root, @NonNull ImageView ivCancel,
      @NonNull ImageView ivEnsure, @NonNull LinearLayout llGetFocus,
      @NonNull LinearLayout llTitleContainer, @NonNull RecyclerView rvFonts,
      @NonNull TextView tvFullScreenWater) {
    this.root = root;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.llGetFocus = llGetFocus;
    this.llTitleContainer = llTitleContainer;
    this.rvFonts = rvFonts;
    this.tvFullScreenWater = tvFullScreenWater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuStickersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached, with no parent to derive
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_stickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuStickersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Ids are checked in field order; if the tree has neither rv_fonts nor tv_full_screen_water,
    // only rv_fonts is reported.
    missingId: {
      id = ResourceIds.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ResourceIds.iv_ensure;
      ImageView ivEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
        break missingId;
      }

      id = ResourceIds.ll_get_focus;
      LinearLayout llGetFocus = ViewBindings.findChildViewById(rootView, id);
      if (llGetFocus == null) {
        break missingId;
      }

      id = ResourceIds.ll_title_container;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = ResourceIds.rv_fonts;
      RecyclerView rvFonts = ViewBindings.findChildViewById(rootView, id);
      if (rvFonts == null) {
        break missingId;
      }

      id = ResourceIds.tv_full_screen_water;
      TextView tvFullScreenWater = ViewBindings.findChildViewById(rootView, id);
      if (tvFullScreenWater == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; bind on any other root type throws
      // ClassCastException after the lookups pass.
      return new MenuStickersBinding((LinearLayout) rootView, ivCancel, ivEnsure, llGetFocus,
          llTitleContainer, rvFonts, tvFullScreenWater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the resource name means a layout that lacks a child fails at bind time,
    // not on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
