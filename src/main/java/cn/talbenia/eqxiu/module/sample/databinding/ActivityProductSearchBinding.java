/*
 * Gives callers typed references to the views of the layout LayoutIds.activity_product_search, so
 * they never look views up by id themselves. inflate and inflateAndAttach build the view tree and
 * pass it to bind. bind finds each of the fifteen required views in a fixed order. It then either
 * builds an instance through the private constructor or throws, naming the first view it could not
 * find. Every reference is final and set once, so an instance always points into the single tree
 * it was bound to, whose RelativeLayout root getRoot returns.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.widget.wrapper.SearchRecordWrapLayout;
import cn.talbenia.eqxiu.module.sample.samplesearch.HorizontalConflictRecyclerView;
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleSearchViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ActivityProductSearchBinding implements ViewBinding {
  /**
   * The bound tree's root, kept private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ScrollView editEmptyLayout;

  @NonNull
  public final View holderStatusBar;

  @NonNull
  public final ImageView llClearHistoryBtn;

  /**
   * This holds a binding object, not a view: bind finds the view with id ll_search_herder and
   * passes it to LayoutSearchSampleTopBarBinding.bind, so that view's own children are reached
   * through this field.
   */
  @NonNull
  public final LayoutSearchSampleTopBarBinding llSearchHerder;

  @NonNull
  public final LinearLayout llSearchPhoto;

  @NonNull
  public final LinearLayout llSearchWorkLink;

  @NonNull
  public final LinearLayout llWordHotPushParent;

  @NonNull
  public final RecyclerView rvHints;

  @NonNull
  public final HorizontalConflictRecyclerView rvHotWordPushParent;

  @NonNull
  public final RecyclerView rvSearchRecommendHotWords;

  @NonNull
  public final SlidingTabLayout searchCtl;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final SampleSearchViewPager viewpagerProductSearch;

  @NonNull
  public final SearchRecordWrapLayout wrap;

  /**
   * Private, so every instance comes from bind after all fifteen lookups have succeeded; the
   * constructor itself only stores the references and checks nothing.
   */
  private ActivityProductSearchBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ScrollView editEmptyLayout, @NonNull View holderStatusBar,
      @NonNull ImageView llClearHistoryBtn, @NonNull LayoutSearchSampleTopBarBinding llSearchHerder,
      @NonNull LinearLayout llSearchPhoto, @NonNull LinearLayout llSearchWorkLink,
      @NonNull LinearLayout llWordHotPushParent, @NonNull RecyclerView rvHints,
      @NonNull HorizontalConflictRecyclerView rvHotWordPushParent,
      @NonNull RecyclerView rvSearchRecommendHotWords, @NonNull SlidingTabLayout searchCtl,
      @NonNull LinearLayout searchHistoryLayout, @NonNull SampleSearchViewPager viewpagerProductSearch,
      @NonNull SearchRecordWrapLayout wrap) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.editEmptyLayout = editEmptyLayout;
    this.holderStatusBar = holderStatusBar;
    this.llClearHistoryBtn = llClearHistoryBtn;
    this.llSearchHerder = llSearchHerder;
    this.llSearchPhoto = llSearchPhoto;
    this.llSearchWorkLink = llSearchWorkLink;
    this.llWordHotPushParent = llWordHotPushParent;
    this.rvHints = rvHints;
    this.rvHotWordPushParent = rvHotWordPushParent;
    this.rvSearchRecommendHotWords = rvSearchRecommendHotWords;
    this.searchCtl = searchCtl;
    this.searchHistoryLayout = searchHistoryLayout;
    this.viewpagerProductSearch = viewpagerProductSearch;
    this.wrap = wrap;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, which holds because bind casts the
   * root to that type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent to inflate lets the root's layout attributes be resolved against it, while
   * attachToRoot stays false so that inflate returns the inflated root rather than the parent.
   * Attaching is then done separately with addView. When attachParent is true, parent must not be
   * null, because addView is called on it.
   */
  @NonNull
  public static ActivityProductSearchBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    final View view = inflater.inflate(LayoutIds.activity_product_search, parent, false);
    if (attachParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Each step stores the id in id before its lookup, so a null result breaks out of the labelled
   * block with id still naming that view. For example, if appbar is found but edit_empty_layout is
   * not, id holds ViewIds.edit_empty_layout at the throw. Only the first missing view in this
   * order is reported.
   */
  @NonNull
  public static ActivityProductSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.edit_empty_layout;
      ScrollView editEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (editEmptyLayout == null) {
        break missingId;
      }

      id = ViewIds.holder_status_bar;
      View holderStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (holderStatusBar == null) {
        break missingId;
      }

      id = ViewIds.ll_clear_history_btn;
      ImageView llClearHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (llClearHistoryBtn == null) {
        break missingId;
      }

      id = ViewIds.ll_search_herder;
      View ll_search_herder = ViewBindings.findChildViewById(rootView, id);
      if (ll_search_herder == null) {
        break missingId;
      }
      // The header view is kept only through its binding object; no field stores the raw view.
      LayoutSearchSampleTopBarBinding llSearchHerder = LayoutSearchSampleTopBarBinding.bind(ll_search_herder);

      id = ViewIds.ll_search_photo;
      LinearLayout llSearchPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llSearchPhoto == null) {
        break missingId;
      }

      id = ViewIds.ll_search_work_link;
      LinearLayout llSearchWorkLink = ViewBindings.findChildViewById(rootView, id);
      if (llSearchWorkLink == null) {
        break missingId;
      }

      id = ViewIds.ll_word_hot_push_parent;
      LinearLayout llWordHotPushParent = ViewBindings.findChildViewById(rootView, id);
      if (llWordHotPushParent == null) {
        break missingId;
      }

      id = ViewIds.rv_hints;
      RecyclerView rvHints = ViewBindings.findChildViewById(rootView, id);
      if (rvHints == null) {
        break missingId;
      }

      id = ViewIds.rv_hot_word_push_parent;
      HorizontalConflictRecyclerView rvHotWordPushParent = ViewBindings.findChildViewById(rootView, id);
      if (rvHotWordPushParent == null) {
        break missingId;
      }

      id = ViewIds.rv_search_recommend_hot_words;
      RecyclerView rvSearchRecommendHotWords = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchRecommendHotWords == null) {
        break missingId;
      }

      id = ViewIds.search_ctl;
      SlidingTabLayout searchCtl = ViewBindings.findChildViewById(rootView, id);
      if (searchCtl == null) {
        break missingId;
      }

      id = ViewIds.search_history_layout;
      LinearLayout searchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = ViewIds.viewpager_product_search;
      SampleSearchViewPager viewpagerProductSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerProductSearch == null) {
        break missingId;
      }

      id = ViewIds.wrap;
      SearchRecordWrapLayout wrap = ViewBindings.findChildViewById(rootView, id);
      if (wrap == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout's root is a
      // RelativeLayout; any other root type throws ClassCastException here, and the root's own id
      // is never looked up.
      return new ActivityProductSearchBinding((RelativeLayout) rootView, appBar, editEmptyLayout,
          holderStatusBar, llClearHistoryBtn, llSearchHerder, llSearchPhoto, llSearchWorkLink,
          llWordHotPushParent, rvHints, rvHotWordPushParent, rvSearchRecommendHotWords, searchCtl,
          searchHistoryLayout, viewpagerProductSearch, wrap);
    }
    // getResourceName turns the recorded id into a full name in package:type/entry form for the
    // message, so a failure never hands back a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and nothing is attached. The caller must add getRoot to a hierarchy, for example as
   * an activity's content view.
   */
  @NonNull
  public static ActivityProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
