/*
 * Holds typed references to the views of a filter tab layout with a RelativeLayout root. It has
 * thirteen children found by ID: one RoundImageView, three ImageViews, four LinearLayouts and five
 * TextViews. Either inflate overload inflates the layout and passes the root to bind. bind
 * resolves each child in a fixed order and throws NullPointerException naming the first absent ID.
 * The private constructor runs only after all lookups succeed, so no field is ever null.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.RoundImageView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class TabNewSearchFilterNewTabBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as containerLayout, since bind passes the cast root
   * for both.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RoundImageView ivColorTab;

  @NonNull
  public final ImageView ivFilterArrowColor;

  @NonNull
  public final ImageView ivFilterArrowComprehensive;

  @NonNull
  public final ImageView ivFilterArrowPrice;

  @NonNull
  public final LinearLayout llSampleDrawCat;

  @NonNull
  public final LinearLayout llSampleTabColor;

  @NonNull
  public final LinearLayout llSampleTabPrice;

  @NonNull
  public final LinearLayout llSampleTabSort;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView tvCustomMadeServe;

  @NonNull
  public final TextView tvSampleDrawCat;

  @NonNull
  public final TextView tvSampleFilterColor;

  @NonNull
  public final TextView tvSampleTabPriceTxt;

  @NonNull
  public final TextView tvSampleTabSortTxt;

  /**
   * The parameter order must match the arguments at the return in bind. Same-typed neighbours
   * could be swapped without a compile error.
   */
  private TabNewSearchFilterNewTabBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RoundImageView ivColorTab, @NonNull ImageView ivFilterArrowColor,
      @NonNull ImageView ivFilterArrowComprehensive, @NonNull ImageView ivFilterArrowPrice,
      @NonNull LinearLayout llSampleDrawCat, @NonNull LinearLayout llSampleTabColor,
      @NonNull LinearLayout llSampleTabPrice, @NonNull LinearLayout llSampleTabSort,
      @NonNull RelativeLayout containerLayout, @NonNull TextView tvCustomMadeServe,
      @NonNull TextView tvSampleDrawCat, @NonNull TextView tvSampleFilterColor,
      @NonNull TextView tvSampleTabPriceTxt, @NonNull TextView tvSampleTabSortTxt) {
    this.rootLayout = rootLayout;
    this.ivColorTab = ivColorTab;
    this.ivFilterArrowColor = ivFilterArrowColor;
    this.ivFilterArrowComprehensive = ivFilterArrowComprehensive;
    this.ivFilterArrowPrice = ivFilterArrowPrice;
    this.llSampleDrawCat = llSampleDrawCat;
    this.llSampleTabColor = llSampleTabColor;
    this.llSampleTabPrice = llSampleTabPrice;
    this.llSampleTabSort = llSampleTabSort;
    this.containerLayout = containerLayout;
    this.tvCustomMadeServe = tvCustomMadeServe;
    this.tvSampleDrawCat = tvSampleDrawCat;
    this.tvSampleFilterColor = tvSampleFilterColor;
    this.tvSampleTabPriceTxt = tvSampleTabPriceTxt;
    this.tvSampleTabSortTxt = tvSampleTabSortTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TabNewSearchFilterNewTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabNewSearchFilterNewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. With attachToParent true the root is added afterwards, so parent
    // must be non-null then.
    View root = inflater.inflate(LayoutIds.tab_new_search_filter_new_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabNewSearchFilterNewTabBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing child. For
    // example, if only tv_custom_made_serve is absent, the eight views before it are found, the
    // four after it are never searched, and the message names tv_custom_made_serve.
    missingId: {
      // Several ID constants here are also used by TabNewSearchFilterBinding. Lookups search only
      // below the given root, so each binding finds views in its own tree.
      id = ViewIds.iv_color_tab;
      RoundImageView ivColorTab = ViewBindings.findChildViewById(rootView, id);
      if (ivColorTab == null) {
        break missingId;
      }

      id = ViewIds.iv_filter_arrow_color;
      // The result is cast to ImageView on assignment. A view with this ID of another type throws
      // ClassCastException rather than breaking to the missing-ID path.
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

      // This is a cast, not a lookup, so id is left at ll_sample_tab_sort. A root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = ViewIds.tv_custom_made_serve;
      TextView tvCustomMadeServe = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomMadeServe == null) {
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

      // rootView is passed twice, as the root and as containerLayout.
      return new TabNewSearchFilterNewTabBinding((RelativeLayout) rootView, ivColorTab,
          ivFilterArrowColor, ivFilterArrowComprehensive, ivFilterArrowPrice, llSampleDrawCat,
          llSampleTabColor, llSampleTabPrice, llSampleTabSort, containerLayout, tvCustomMadeServe,
          tvSampleDrawCat, tvSampleFilterColor, tvSampleTabPriceTxt, tvSampleTabSortTxt);
    }
    // Reached only through a break; getResourceName resolves the numeric ID to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
