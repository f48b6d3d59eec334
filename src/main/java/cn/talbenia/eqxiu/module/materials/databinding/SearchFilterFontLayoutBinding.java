/*
 * Exposes the views of the search_filter_font_layout layout: a LinearLayout root containing two
 * ImageViews, two nested LinearLayouts and two TextViews that bind locates by id. Both inflate
 * overloads end in bind. bind resolves the six views in a fixed order, reuses the root as
 * container, and throws a NullPointerException naming the first missing view's resource. The
 * result holds only final references, so any text or image state lives in the views themselves.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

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

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class SearchFilterFontLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the layout's top element to be a LinearLayout, or its cast
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilterArrowComprehensive;

  @NonNull
  public final ImageView ivFilterArrowPrice;

  /**
   * Declared LinearLayout, so the view carrying ll_sample_tab_price must be one; the generic
   * lookup result is cast to this type on assignment.
   */
  @NonNull
  public final LinearLayout llSampleTabPrice;

  @NonNull
  public final LinearLayout llSampleTabSort;

  /**
   * The root again, not a child: bind assigns it by cast, so it equals rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvSampleTabPriceTxt;

  @NonNull
  public final TextView tvSampleTabSortTxt;

  /**
   * Private; bind calls it only after all six lookups returned views.
   */
  private SearchFilterFontLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFilterArrowComprehensive, @NonNull ImageView ivFilterArrowPrice,
      @NonNull LinearLayout llSampleTabPrice, @NonNull LinearLayout llSampleTabSort,
      @NonNull LinearLayout container, @NonNull TextView tvSampleTabPriceTxt,
      @NonNull TextView tvSampleTabSortTxt) {
    this.rootView = rootView;
    this.ivFilterArrowComprehensive = ivFilterArrowComprehensive;
    this.ivFilterArrowPrice = ivFilterArrowPrice;
    this.llSampleTabPrice = llSampleTabPrice;
    this.llSampleTabSort = llSampleTabSort;
    this.container = container;
    this.tvSampleTabPriceTxt = tvSampleTabPriceTxt;
    this.tvSampleTabSortTxt = tvSampleTabSortTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterFontLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterFontLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and a true attachToParent then adds it to parent once;
    // parent must be non-null in that case.
    View root = inflater.inflate(LayoutIds.search_filter_font_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the six children in field order and stops at the first missing one; nothing is built
   * unless all are found.
   */
  @NonNull
  public static SearchFilterFontLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Example: if only tv_sample_tab_sort_txt is absent, five lookups succeed, the sixth breaks
      // out, and the message names tv_sample_tab_sort_txt.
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

      // Cast from the root between the LinearLayout and TextView lookups; it changes no id and
      // cannot take the missing-view path.
      LinearLayout container = (LinearLayout) rootView;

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

      // All six children were found, so every field of the binding is non-null, as annotated.
      return new SearchFilterFontLayoutBinding((LinearLayout) rootView, ivFilterArrowComprehensive,
          ivFilterArrowPrice, llSampleTabPrice, llSampleTabSort, container, tvSampleTabPriceTxt,
          tvSampleTabSortTxt);
    }
    // id still holds the failed lookup's value, so the message carries that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
