/*
 * Binds the music-search activity layout, rooted in a RelativeLayout, to typed fields for its
 * widgets. inflate and inflateAndBind create the tree and pass it to bind, which looks up each
 * required child by id and builds the object only when all are found. One entry is an included
 * layout that is exposed as its own binding object rather than as a view. Another entry is held as
 * a plain View, so it accepts any view class. The object keeps fixed references into one tree and
 * no other state, and a missing id fails with an exception naming it.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxFlowLayout;
import cn.talbenia.eqxiu.lib.base.widget.EqxMeasureListView;
import cn.talbenia.eqxiu.lib.common.databinding.LayoutCommonEmptyBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivityMusicSearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the root view to RelativeLayout, so
   * another top-level type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final EditText etSearchMusic;

  @NonNull
  public final EqxFlowLayout flowLayout;

  @NonNull
  public final ImageView ivDel;

  /**
   * Holds a nested binding, not a view: bind builds it from the view found under ll_no_music, and
   * callers reach that layout's widgets through its fields.
   */
  @NonNull
  public final LayoutCommonEmptyBinding noMusicLayout;

  @NonNull
  public final EqxMeasureListView lvSearchMusic;

  /**
   * Typed as plain View, so bind accepts any view class under that id, and callers need a cast for
   * type-specific methods.
   */
  @NonNull
  public final View musicSearchHotItem;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView rlBack;

  @NonNull
  public final RelativeLayout rlMusicSearchRecommendData;

  /**
   * Same object as root, taken from the root view itself rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout rootSearchMusic;

  @NonNull
  public final SmartRefreshLayout searchMusicRefreshView;

  @NonNull
  public final TextView tvForYouRecommend;

  @NonNull
  public final TextView tvMusicCountDes;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so bind is the only way in; it stores what bind found and does no checks of its own.
   */
  private ActivityMusicSearchBinding(@NonNull RelativeLayout root, @NonNull EditText etSearchMusic,
      @NonNull EqxFlowLayout flowLayout, @NonNull ImageView ivDel,
      @NonNull LayoutCommonEmptyBinding noMusicLayout, @NonNull EqxMeasureListView lvSearchMusic,
      @NonNull View musicSearchHotItem, @NonNull ScrollView scrollView, @NonNull ImageView rlBack,
      @NonNull RelativeLayout rlMusicSearchRecommendData, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout rootSearchMusic, @NonNull SmartRefreshLayout searchMusicRefreshView,
      @NonNull TextView tvForYouRecommend, @NonNull TextView tvMusicCountDes,
      @NonNull TextView tvSearchHint, @NonNull TextView tvSearch) {
    this.root = root;
    this.etSearchMusic = etSearchMusic;
    this.flowLayout = flowLayout;
    this.ivDel = ivDel;
    this.noMusicLayout = noMusicLayout;
    this.lvSearchMusic = lvSearchMusic;
    this.musicSearchHotItem = musicSearchHotItem;
    this.scrollView = scrollView;
    this.rlBack = rlBack;
    this.rlMusicSearchRecommendData = rlMusicSearchRecommendData;
    this.rootLayout = rootLayout;
    this.rootSearchMusic = rootSearchMusic;
    this.searchMusicRefreshView = searchMusicRefreshView;
    this.tvForYouRecommend = tvForYouRecommend;
    this.tvMusicCountDes = tvMusicCountDes;
    this.tvSearchHint = tvSearchHint;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflateAndBind(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicSearchBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call so the flag alone decides attaching; parent must
    // be non-null when attachToParent is true, because addView is then called on it.
    View view = inflater.inflate(LayoutIds.activity_music_search, parent, false);
    if (attachToParent)
        parent.addView(view);
    return bind(view);
  }

  /**
   * For example, if et_serch_music and flowlayout are found but iv_del is not, id equals iv_del
   * when the block exits and no later lookup runs; a found view of the wrong class throws
   * ClassCastException at its assignment instead.
   */
  @NonNull
  public static ActivityMusicSearchBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.et_serch_music;
      EditText etSearchMusic = ViewBindings.findChildViewById(rootView, id);
      if (etSearchMusic == null) {
        break missingId;
      }

      id = ViewIds.flowlayout;
      EqxFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = ViewIds.ll_no_music;
      View noMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (noMusicLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null, and it runs before
      // the remaining lookups, so anything it throws comes ahead of a later missing id.
      LayoutCommonEmptyBinding binding_noMusicLayout = LayoutCommonEmptyBinding.bind(noMusicLayout);

      id = ViewIds.lv_serch_music;
      EqxMeasureListView lvSearchMusic = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchMusic == null) {
        break missingId;
      }

      id = ViewIds.music_search_hot_item;
      View musicSearchHotItem = ViewBindings.findChildViewById(rootView, id);
      if (musicSearchHotItem == null) {
        break missingId;
      }

      id = ViewIds.psv;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.rl_back;
      ImageView rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = ViewIds.rl_musicseach_recomanddata;
      RelativeLayout rlMusicSearchRecommendData = ViewBindings.findChildViewById(rootView, id);
      if (rlMusicSearchRecommendData == null) {
        break missingId;
      }

      // The root view is cast directly and id is left unchanged, so a failure below still reports
      // that later id.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.root_serch_music;
      LinearLayout rootSearchMusic = ViewBindings.findChildViewById(rootView, id);
      if (rootSearchMusic == null) {
        break missingId;
      }

      id = ViewIds.search_music_refresh_view;
      SmartRefreshLayout searchMusicRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (searchMusicRefreshView == null) {
        break missingId;
      }

      id = ViewIds.tv_for_you_recmomand;
      TextView tvForYouRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvForYouRecommend == null) {
        break missingId;
      }

      id = ViewIds.tv_music_count_des;
      TextView tvMusicCountDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCountDes == null) {
        break missingId;
      }

      id = ViewIds.tv_search_hint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = ViewIds.tv_serch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; noMusicLayout receives the nested binding, not
      // the raw view found for it.
      return new ActivityMusicSearchBinding((RelativeLayout) rootView, etSearchMusic, flowLayout,
          ivDel, binding_noMusicLayout, lvSearchMusic, musicSearchHotItem, scrollView, rlBack,
          rlMusicSearchRecommendData, rootLayout, rootSearchMusic, searchMusicRefreshView,
          tvForYouRecommend, tvMusicCountDes, tvSearchHint, tvSearch);
    }
    // getResourceName gives the package:type/entry form of the id for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
