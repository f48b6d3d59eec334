/*
 * Holds typed references to the views of the search filter container layout: a RelativeLayout root
 * with one GridView, four RecyclerViews and one LinearLayout. Both inflate overloads inflate the
 * layout and pass its root to bind. bind resolves every required child by ID before it builds the
 * instance, and it can also be called on a view inflated elsewhere. The private constructor runs
 * only after every lookup succeeds, so no field is ever null.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class SampleSearchFilterContainerNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as containerLayout, because bind passes the cast
   * root for both.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final GridView gridColor;

  @NonNull
  public final RecyclerView gridPrice;

  @NonNull
  public final RecyclerView listSort;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final LinearLayout searchTabSelectList;

  @NonNull
  public final RecyclerView videoGridCat;

  private SampleSearchFilterContainerNewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull GridView gridColor, @NonNull RecyclerView gridPrice, @NonNull RecyclerView listSort,
      @NonNull RelativeLayout containerLayout, @NonNull RecyclerView rvProduct,
      @NonNull LinearLayout searchTabSelectList, @NonNull RecyclerView videoGridCat) {
    this.rootLayout = rootLayout;
    this.gridColor = gridColor;
    this.gridPrice = gridPrice;
    this.listSort = listSort;
    this.containerLayout = containerLayout;
    this.rvProduct = rvProduct;
    this.searchTabSelectList = searchTabSelectList;
    this.videoGridCat = videoGridCat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SampleSearchFilterContainerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleSearchFilterContainerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never attaches during inflation. When
    // attachToParent is true the view is added next, so parent must then be non-null.
    View root = inflater.inflate(LayoutIds.sample_search_filter_container_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleSearchFilterContainerNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID not found. For
    // example, with grid_color present and grid_price absent, the message names grid_price and the
    // remaining lookups never run.
    missingId: {
      id = ViewIds.grid_color;
      GridView gridColor = ViewBindings.findChildViewById(rootView, id);
      if (gridColor == null) {
        break missingId;
      }

      id = ViewIds.grid_price;
      RecyclerView gridPrice = ViewBindings.findChildViewById(rootView, id);
      if (gridPrice == null) {
        break missingId;
      }

      id = ViewIds.list_sort;
      RecyclerView listSort = ViewBindings.findChildViewById(rootView, id);
      if (listSort == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so id is unchanged. A root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = ViewIds.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = ViewIds.search_tab_select_list;
      LinearLayout searchTabSelectList = ViewBindings.findChildViewById(rootView, id);
      if (searchTabSelectList == null) {
        break missingId;
      }

      id = ViewIds.video_grid_cat;
      RecyclerView videoGridCat = ViewBindings.findChildViewById(rootView, id);
      if (videoGridCat == null) {
        break missingId;
      }

      return new SampleSearchFilterContainerNewBinding((RelativeLayout) rootView, gridColor,
          gridPrice, listSort, containerLayout, rvProduct, searchTabSelectList, videoGridCat);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
