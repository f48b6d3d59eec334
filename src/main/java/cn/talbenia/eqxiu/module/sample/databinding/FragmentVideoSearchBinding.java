/*
 * Holds typed references to the views of the fragment_video_search layout, so callers need no
 * repeated id lookups. An instance comes from inflate, which inflates the layout and passes the
 * root to bind, or from calling bind on a root that is already inflated. bind casts the root to
 * DrawerLayout and then looks up each required child by id in a fixed order. It stops with an
 * error at the first child that is absent, so every public field of a returned binding is
 * non-null. The constructor only stores these references, and the binding keeps them for as long
 * as the caller keeps it.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.RoundImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res5.LayoutIds;
import app.res5.ViewIds;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * layout's concrete binding type.
 */
public final class FragmentVideoSearchBinding implements ViewBinding {
  /**
   * The inflated layout root; bind casts it to DrawerLayout, so a layout whose root is another
   * type fails with ClassCastException before any child lookup.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root instead of looking it up by id, so no
   * missing-view check applies to it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView gridCat;

  @NonNull
  public final GridView gridColor;

  @NonNull
  public final RecyclerView gridPrice;

  /**
   * Declared as the app library's RoundImageView, so the view with this id must be of that class
   * or the assignment in bind throws ClassCastException.
   */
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
  public final ImageView ivLocationLineFive;

  @NonNull
  public final ImageView ivLocationLineFour;

  @NonNull
  public final ImageView ivLocationLineOne;

  @NonNull
  public final ImageView ivLocationLineThree;

  @NonNull
  public final ImageView ivLocationLineTwo;

  @NonNull
  public final RecyclerView listSort;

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
  public final RelativeLayout llTabParent;

  @NonNull
  public final TextView noSceneText;

  /**
   * Like every field here, it is set only after bind found a view with its id and that view had
   * the declared type.
   */
  @NonNull
  public final SmartRefreshLayout prlSamples;

  @NonNull
  public final RelativeLayout rlVideoFilterGridListParent;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final LinearLayout searchSampleEmptyLayout;

  @NonNull
  public final LinearLayout searchTabSelectList;

  @NonNull
  public final TextView tvCustomMadeServe;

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

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; each reference is stored unchanged in the field of the same name.
   */
  private FragmentVideoSearchBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull RecyclerView gridCat, @NonNull GridView gridColor, @NonNull RecyclerView gridPrice,
      @NonNull RoundImageView ivColorTab, @NonNull ImageView ivFilterArrowColor,
      @NonNull ImageView ivFilterArrowComprehensive, @NonNull ImageView ivFilterArrowPrice,
      @NonNull ImageView ivLightDesignArrow, @NonNull ImageView ivLocationLineFive,
      @NonNull ImageView ivLocationLineFour, @NonNull ImageView ivLocationLineOne,
      @NonNull ImageView ivLocationLineThree, @NonNull ImageView ivLocationLineTwo,
      @NonNull RecyclerView listSort, @NonNull LinearLayout llLightDesignTabCat,
      @NonNull LinearLayout llSampleDrawCat, @NonNull LinearLayout llSampleTabColor,
      @NonNull LinearLayout llSampleTabPrice, @NonNull LinearLayout llSampleTabSort,
      @NonNull RelativeLayout llTabParent, @NonNull TextView noSceneText,
      @NonNull SmartRefreshLayout prlSamples, @NonNull RelativeLayout rlVideoFilterGridListParent,
      @NonNull RecyclerView rvData, @NonNull LinearLayout searchSampleEmptyLayout,
      @NonNull LinearLayout searchTabSelectList, @NonNull TextView tvCustomMadeServe,
      @NonNull TextView tvLightDesignTabTxt, @NonNull TextView tvSampleDrawCat,
      @NonNull TextView tvSampleFilterColor, @NonNull TextView tvSampleTabPriceTxt,
      @NonNull TextView tvSampleTabSortTxt) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.gridCat = gridCat;
    this.gridColor = gridColor;
    this.gridPrice = gridPrice;
    this.ivColorTab = ivColorTab;
    this.ivFilterArrowColor = ivFilterArrowColor;
    this.ivFilterArrowComprehensive = ivFilterArrowComprehensive;
    this.ivFilterArrowPrice = ivFilterArrowPrice;
    this.ivLightDesignArrow = ivLightDesignArrow;
    this.ivLocationLineFive = ivLocationLineFive;
    this.ivLocationLineFour = ivLocationLineFour;
    this.ivLocationLineOne = ivLocationLineOne;
    this.ivLocationLineThree = ivLocationLineThree;
    this.ivLocationLineTwo = ivLocationLineTwo;
    this.listSort = listSort;
    this.llLightDesignTabCat = llLightDesignTabCat;
    this.llSampleDrawCat = llSampleDrawCat;
    this.llSampleTabColor = llSampleTabColor;
    this.llSampleTabPrice = llSampleTabPrice;
    this.llSampleTabSort = llSampleTabSort;
    this.llTabParent = llTabParent;
    this.noSceneText = noSceneText;
    this.prlSamples = prlSamples;
    this.rlVideoFilterGridListParent = rlVideoFilterGridListParent;
    this.rvData = rvData;
    this.searchSampleEmptyLayout = searchSampleEmptyLayout;
    this.searchTabSelectList = searchTabSelectList;
    this.tvCustomMadeServe = tvCustomMadeServe;
    this.tvLightDesignTabTxt = tvLightDesignTabTxt;
    this.tvSampleDrawCat = tvSampleDrawCat;
    this.tvSampleFilterColor = tvSampleFilterColor;
    this.tvSampleTabPriceTxt = tvSampleTabPriceTxt;
    this.tvSampleTabSortTxt = tvSampleTabSortTxt;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent to the inflater but never attaches there, so parent only supplies layout
    // params and the returned view is the inflated root, not the parent.
    View root = inflater.inflate(LayoutIds.fragment_video_search, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSearchBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The root itself is used as the drawer layout, so there is no lookup for it and no way for
      // it to be reported missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Each step sets id before its lookup, so a failed lookup leaves exactly that id for the
      // message; for example, if grid_cat is found but grid_color is not, id holds grid_color when
      // the block is left.
      id = ViewIds.grid_cat;
      // findChildViewById searches below rootView and returns null when no view has the id; the
      // cast to the declared type is checked at this assignment.
      RecyclerView gridCat = ViewBindings.findChildViewById(rootView, id);
      if (gridCat == null) {
        break missingId;
      }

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

      id = ViewIds.iv_color_tab;
      RoundImageView ivColorTab = ViewBindings.findChildViewById(rootView, id);
      if (ivColorTab == null) {
        break missingId;
      }

      id = ViewIds.iv_filter_arrow_color;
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

      id = ViewIds.iv_location_line_five;
      ImageView ivLocationLineFive = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationLineFive == null) {
        break missingId;
      }

      id = ViewIds.iv_location_line_four;
      ImageView ivLocationLineFour = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationLineFour == null) {
        break missingId;
      }

      id = ViewIds.iv_location_line_one;
      ImageView ivLocationLineOne = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationLineOne == null) {
        break missingId;
      }

      id = ViewIds.iv_location_line_three;
      ImageView ivLocationLineThree = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationLineThree == null) {
        break missingId;
      }

      id = ViewIds.iv_location_line_two;
      ImageView ivLocationLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationLineTwo == null) {
        break missingId;
      }

      id = ViewIds.list_sort;
      RecyclerView listSort = ViewBindings.findChildViewById(rootView, id);
      if (listSort == null) {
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

      id = ViewIds.ll_tab_parent;
      RelativeLayout llTabParent = ViewBindings.findChildViewById(rootView, id);
      if (llTabParent == null) {
        break missingId;
      }

      id = ViewIds.no_scene_text;
      TextView noSceneText = ViewBindings.findChildViewById(rootView, id);
      if (noSceneText == null) {
        break missingId;
      }

      id = ViewIds.prl_samples;
      // A view with this id that is not a SmartRefreshLayout fails here with ClassCastException,
      // not with the missing-view error.
      SmartRefreshLayout prlSamples = ViewBindings.findChildViewById(rootView, id);
      if (prlSamples == null) {
        break missingId;
      }

      id = ViewIds.rl_video_filter_grid_list_parent;
      RelativeLayout rlVideoFilterGridListParent = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoFilterGridListParent == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of field name, which decides which id is reported
      // when several are missing.
      id = ViewIds.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = ViewIds.search_sample_empty_layout;
      LinearLayout searchSampleEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchSampleEmptyLayout == null) {
        break missingId;
      }

      id = ViewIds.search_tab_select_list;
      LinearLayout searchTabSelectList = ViewBindings.findChildViewById(rootView, id);
      if (searchTabSelectList == null) {
        break missingId;
      }

      id = ViewIds.tv_custom_made_serve;
      TextView tvCustomMadeServe = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomMadeServe == null) {
        break missingId;
      }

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

      // This is the last lookup; getting past it means all required children were found.
      id = ViewIds.tv_sample_tab_sort_txt;
      TextView tvSampleTabSortTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleTabSortTxt == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice, as the root and as
      // drawerLayout, so both fields refer to the same view.
      return new FragmentVideoSearchBinding((DrawerLayout) rootView, drawerLayout, gridCat,
          gridColor, gridPrice, ivColorTab, ivFilterArrowColor, ivFilterArrowComprehensive,
          ivFilterArrowPrice, ivLightDesignArrow, ivLocationLineFive, ivLocationLineFour,
          ivLocationLineOne, ivLocationLineThree, ivLocationLineTwo, listSort, llLightDesignTabCat,
          llSampleDrawCat, llSampleTabColor, llSampleTabPrice, llSampleTabSort, llTabParent,
          noSceneText, prlSamples, rlVideoFilterGridListParent, rvData, searchSampleEmptyLayout,
          searchTabSelectList, tvCustomMadeServe, tvLightDesignTabTxt, tvSampleDrawCat,
          tvSampleFilterColor, tvSampleTabPriceTxt, tvSampleTabSortTxt);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null contract for every binding that bind
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
