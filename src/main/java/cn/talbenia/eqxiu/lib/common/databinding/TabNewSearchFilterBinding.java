/*
 * Holds typed references to the views of a filter tab layout with a LinearLayout root. It has
 * eighteen children found by ID: one RoundImageView, five ImageViews, six LinearLayouts and six
 * TextViews. Either inflate overload inflates the layout and passes the root to bind. bind looks
 * up each child in a fixed order and stops at the first absent one with a NullPointerException
 * naming it. Only bind calls the private constructor, and only once every lookup has succeeded, so
 * no field is ever null.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.RoundImageView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class TabNewSearchFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the cast root for both this and containerLayout, so the two
   * always refer to the same view.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RoundImageView ivColorTab;

  @NonNull
  public final ImageView ivFilterArrowColor;

  @NonNull
  public final ImageView ivFilterArrowComprehensive;

  @NonNull
  public final ImageView ivFilterArrowPrice;

  @NonNull
  public final ImageView ivLightDesignArrow;

  @NonNull
  public final ImageView ivTabArrowProduct;

  @NonNull
  public final LinearLayout llFilterTabProduct;

  @NonNull
  public final LinearLayout llLightDesignTabCat;

  @NonNull
  public final LinearLayout llSampleDrawCat;

  @NonNull
  public final LinearLayout llSampleTabColor;

  @NonNull
  public final LinearLayout llSampleTabPrice;

  @NonNull
  public final LinearLayout llSampleTabSort;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView tvLightDesignTabTxt;

  @NonNull
  public final TextView tvSampleDrawCat;

  @NonNull
  public final TextView tvSampleFilterColor;

  @NonNull
  public final TextView tvSampleTabPriceTxt;

  @NonNull
  public final TextView tvSampleTabSortTxt;

  @NonNull
  public final TextView tvTabProduct;

  /**
   * The parameter order must match the argument order at the return in bind. Many neighbouring
   * parameters share a type, so a swap there would compile but bind the wrong views.
   */
  private TabNewSearchFilterBinding(@NonNull LinearLayout rootLayout,
      @NonNull RoundImageView ivColorTab, @NonNull ImageView ivFilterArrowColor,
      @NonNull ImageView ivFilterArrowComprehensive, @NonNull ImageView ivFilterArrowPrice,
      @NonNull ImageView ivLightDesignArrow, @NonNull ImageView ivTabArrowProduct,
      @NonNull LinearLayout llFilterTabProduct, @NonNull LinearLayout llLightDesignTabCat,
      @NonNull LinearLayout llSampleDrawCat, @NonNull LinearLayout llSampleTabColor,
      @NonNull LinearLayout llSampleTabPrice, @NonNull LinearLayout llSampleTabSort,
      @NonNull LinearLayout containerLayout, @NonNull TextView tvLightDesignTabTxt,
      @NonNull TextView tvSampleDrawCat, @NonNull TextView tvSampleFilterColor,
      @NonNull TextView tvSampleTabPriceTxt, @NonNull TextView tvSampleTabSortTxt,
      @NonNull TextView tvTabProduct) {
    this.rootLayout = rootLayout;
    this.ivColorTab = ivColorTab;
    this.ivFilterArrowColor = ivFilterArrowColor;
    this.ivFilterArrowComprehensive = ivFilterArrowComprehensive;
    this.ivFilterArrowPrice = ivFilterArrowPrice;
    this.ivLightDesignArrow = ivLightDesignArrow;
    this.ivTabArrowProduct = ivTabArrowProduct;
    this.llFilterTabProduct = llFilterTabProduct;
    this.llLightDesignTabCat = llLightDesignTabCat;
    this.llSampleDrawCat = llSampleDrawCat;
    this.llSampleTabColor = llSampleTabColor;
    this.llSampleTabPrice = llSampleTabPrice;
    this.llSampleTabSort = llSampleTabSort;
    this.containerLayout = containerLayout;
    this.tvLightDesignTabTxt = tvLightDesignTabTxt;
    this.tvSampleDrawCat = tvSampleDrawCat;
    this.tvSampleFilterColor = tvSampleFilterColor;
    this.tvSampleTabPriceTxt = tvSampleTabPriceTxt;
    this.tvSampleTabSortTxt = tvSampleTabSortTxt;
    this.tvTabProduct = tvTabProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TabNewSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabNewSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is used only to build layout params. When attachToParent
    // is true the root is added afterwards, so a null parent is then not allowed.
    View root = inflater.inflate(LayoutIds.tab_new_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabNewSearchFilterBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so after a break id names the child that was
    // missing. The order runs from iv_color_tab to tv_tab_product. For example, with iv_color_tab
    // present and iv_filter_arrow_color absent, the message names iv_filter_arrow_color and the
    // sixteen later lookups are skipped.
    missingId: {
      id = ViewIds.iv_color_tab;
      // findChildViewById searches below rootView, not rootView itself, so an ID carried only by
      // the root would count as missing.
      RoundImageView ivColorTab = ViewBindings.findChildViewById(rootView, id);
      if (ivColorTab == null) {
        break missingId;
      }

      id = ViewIds.iv_filter_arrow_color;
      // The found view is cast to the declared type on assignment. A view with this ID of an
      // incompatible type throws ClassCastException instead of taking the null path.
      ImageView ivFilterArrowColor = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterArrowColor == null) {
        break missingId;
      }

      id = ViewIds.iv_filter_arrow_comprehensive;
      ImageView ivFilterArrowComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterArrowComprehensive == null) {
        break missingId;
      }

      id = ViewIds.iv_filter_arrow_price;
      ImageView ivFilterArrowPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterArrowPrice == null) {
        break missingId;
      }

      id = ViewIds.iv_light_design_arrow;
      ImageView ivLightDesignArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLightDesignArrow == null) {
        break missingId;
      }

      id = ViewIds.iv_tab_arrow_product;
      ImageView ivTabArrowProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivTabArrowProduct == null) {
        break missingId;
      }

      id = ViewIds.ll_filter_tab_product;
      LinearLayout llFilterTabProduct = ViewBindings.findChildViewById(rootView, id);
      if (llFilterTabProduct == null) {
        break missingId;
      }

      id = ViewIds.ll_light_design_tab_cat;
      LinearLayout llLightDesignTabCat = ViewBindings.findChildViewById(rootView, id);
      if (llLightDesignTabCat == null) {
        break missingId;
      }

      id = ViewIds.ll_sample_draw_cat;
      LinearLayout llSampleDrawCat = ViewBindings.findChildViewById(rootView, id);
      if (llSampleDrawCat == null) {
        break missingId;
      }

      id = ViewIds.ll_sample_tab_color;
      LinearLayout llSampleTabColor = ViewBindings.findChildViewById(rootView, id);
      if (llSampleTabColor == null) {
        break missingId;
      }

      id = ViewIds.ll_sample_tab_price;
      LinearLayout llSampleTabPrice = ViewBindings.findChildViewById(rootView, id);
      if (llSampleTabPrice == null) {
        break missingId;
      }

      id = ViewIds.ll_sample_tab_sort;
      LinearLayout llSampleTabSort = ViewBindings.findChildViewById(rootView, id);
      if (llSampleTabSort == null) {
        break missingId;
      }

      // This is a cast rather than a lookup, so it leaves id at ll_sample_tab_sort. It throws
      // ClassCastException if the root is not a LinearLayout, before the six TextView lookups that
      // follow.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = ViewIds.tv_light_design_tab_txt;
      TextView tvLightDesignTabTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvLightDesignTabTxt == null) {
        break missingId;
      }

      id = ViewIds.tv_sample_draw_cat;
      TextView tvSampleDrawCat = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleDrawCat == null) {
        break missingId;
      }

      id = ViewIds.tv_sample_filter_color;
      TextView tvSampleFilterColor = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleFilterColor == null) {
        break missingId;
      }

      id = ViewIds.tv_sample_tab_price_txt;
      TextView tvSampleTabPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleTabPriceTxt == null) {
        break missingId;
      }

      id = ViewIds.tv_sample_tab_sort_txt;
      TextView tvSampleTabSortTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleTabSortTxt == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_product;
      TextView tvTabProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvTabProduct == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; rootView is passed twice, once as the
      // root and once as containerLayout.
      return new TabNewSearchFilterBinding((LinearLayout) rootView, ivColorTab, ivFilterArrowColor,
          ivFilterArrowComprehensive, ivFilterArrowPrice, ivLightDesignArrow, ivTabArrowProduct,
          llFilterTabProduct, llLightDesignTabCat, llSampleDrawCat, llSampleTabColor,
          llSampleTabPrice, llSampleTabSort, containerLayout, tvLightDesignTabTxt, tvSampleDrawCat,
          tvSampleFilterColor, tvSampleTabPriceTxt, tvSampleTabSortTxt, tvTabProduct);
    }
    // Only reached through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
