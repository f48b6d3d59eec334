/*
 * Binds the views of the menu_set_water layout to typed, final fields so callers reach each child
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up ten required children under a LinearLayout root in a fixed order and fails on the
 * first one that is absent. A binding holds only references and keeps no other state, and each
 * instance matches the one tree it was bound from.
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

public final class MenuSetWaterBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind fills it by casting the view it was given, so it is the same
   * object the caller passed in.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnsure;

  @NonNull
  public final LinearLayout llAddPhonePic;

  @NonNull
  public final LinearLayout llCommonWater;

  @NonNull
  public final LinearLayout llTitleContainer;

  /**
   * The three RecyclerView fields get no adapter or layout manager from this class, so callers
   * must set those before any items show.
   */
  @NonNull
  public final RecyclerView rvCommonWater;

  @NonNull
  public final RecyclerView rvFullScreenWater;

  @NonNull
  public final RecyclerView rvIndustryWater;

  @NonNull
  public final TextView tvAddPic;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only through bind, which has already checked every argument for
   * null.
   */
  private MenuSetWaterBinding(@NonNull LinearLayout root, @NonNull ImageView ivCancel,
      @NonNull ImageView ivEnsure, @NonNull LinearLayout llAddPhonePic,
      @NonNull LinearLayout llCommonWater, @NonNull LinearLayout llTitleContainer,
      @NonNull RecyclerView rvCommonWater, @NonNull RecyclerView rvFullScreenWater,
      @NonNull RecyclerView rvIndustryWater, @NonNull TextView tvAddPic,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.llAddPhonePic = llAddPhonePic;
    this.llCommonWater = llCommonWater;
    this.llTitleContainer = llTitleContainer;
    this.rvCommonWater = rvCommonWater;
    this.rvFullScreenWater = rvFullScreenWater;
    this.rvIndustryWater = rvIndustryWater;
    this.tvAddPic = tvAddPic;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuSetWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the result
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSetWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; a non-null parent still lets the inflater build
    // matching layout params for the root.
    View root = inflater.inflate(LayoutIds.menu_set_water, parent, false);
    // Attaching by hand keeps root pointing at the inflated layout rather than at parent; a true
    // flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSetWaterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each lookup below sets id before its check, so after a break id names the missing view. If
    // iv_cancel exists but iv_ensure does not, the message reports iv_ensure and the later ids are
    // never checked.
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

      id = ResourceIds.ll_add_phone_pic;
      LinearLayout llAddPhonePic = ViewBindings.findChildViewById(rootView, id);
      if (llAddPhonePic == null) {
        break missingId;
      }

      id = ResourceIds.ll_common_water;
      LinearLayout llCommonWater = ViewBindings.findChildViewById(rootView, id);
      if (llCommonWater == null) {
        break missingId;
      }

      id = ResourceIds.ll_title_container;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = ResourceIds.rv_common_water;
      RecyclerView rvCommonWater = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonWater == null) {
        break missingId;
      }

      id = ResourceIds.rv_full_screen_water;
      RecyclerView rvFullScreenWater = ViewBindings.findChildViewById(rootView, id);
      if (rvFullScreenWater == null) {
        break missingId;
      }

      id = ResourceIds.rv_industry_water;
      RecyclerView rvIndustryWater = ViewBindings.findChildViewById(rootView, id);
      if (rvIndustryWater == null) {
        break missingId;
      }

      id = ResourceIds.tv_add_pic;
      TextView tvAddPic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPic == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new MenuSetWaterBinding((LinearLayout) rootView, ivCancel, ivEnsure, llAddPhonePic,
          llCommonWater, llTitleContainer, rvCommonWater, rvFullScreenWater, rvIndustryWater,
          tvAddPic, tvTitle);
    }
    // getResourceName turns the int id into its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
