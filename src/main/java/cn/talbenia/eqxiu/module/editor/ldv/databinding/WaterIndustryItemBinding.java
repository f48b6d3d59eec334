/*
 * Holds typed references to the views of one item layout whose root is a RelativeLayout: two
 * ImageViews, a LinearLayout, a mask RelativeLayout and a name TextView, plus the root again as
 * rlContainer. inflateInto inflates the layout and hands the root to bind. bind looks each child
 * up by id in a fixed order and either builds the binding or throws NullPointerException naming
 * the first id it failed to find. inflate calls inflateInto with no parent.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class WaterIndustryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBgPicture;

  @NonNull
  public final ImageView ivIndustrySelect;

  @NonNull
  public final LinearLayout llEditIndustryWater;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlSelectMask;

  @NonNull
  public final TextView tvName;

  private WaterIndustryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBgPicture, @NonNull ImageView ivIndustrySelect,
      @NonNull LinearLayout llEditIndustryWater, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlSelectMask, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBgPicture = ivBgPicture;
    this.ivIndustrySelect = ivIndustrySelect;
    this.llEditIndustryWater = llEditIndustryWater;
    this.rlContainer = rlContainer;
    this.rlSelectMask = rlSelectMask;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterIndustryItemBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind works on this item's root; with attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.water_industry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterIndustryItemBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the id of the missing view.
    int id;
    missingId: {
      // Lookup order sets which id the error reports: if both iv_industry_select and tv_name are
      // absent, only iv_industry_select is named.
      id = ResourceIds.iv_bg_picture;
      ImageView ivBgPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPicture == null) {
        break missingId;
      }

      id = ResourceIds.iv_industry_select;
      ImageView ivIndustrySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivIndustrySelect == null) {
        break missingId;
      }

      id = ResourceIds.ll_edit_industry_water;
      LinearLayout llEditIndustryWater = ViewBindings.findChildViewById(rootView, id);
      if (llEditIndustryWater == null) {
        break missingId;
      }

      // rlContainer is the root itself rather than a looked-up child, so it sets no id and cannot
      // cause the missing-view error; a root that is not a RelativeLayout throws
      // ClassCastException here instead.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = ResourceIds.rl_select_mask;
      RelativeLayout rlSelectMask = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectMask == null) {
        break missingId;
      }

      id = ResourceIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and rlContainer are the same object, so getRoot() and rlContainer reach one view.
      return new WaterIndustryItemBinding((RelativeLayout) rootView, ivBgPicture, ivIndustrySelect,
          llEditIndustryWater, rlContainer, rlSelectMask, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WaterIndustryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }
}
