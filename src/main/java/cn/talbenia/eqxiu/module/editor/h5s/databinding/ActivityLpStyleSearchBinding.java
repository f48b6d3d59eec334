/*
 * Binds the activity_lp_style_search layout, whose root is a LinearLayout, to sixteen typed
 * fields. Both inflate overloads inflate the layout and pass its root to bind. bind casts the root
 * first, then looks up fifteen children by id in a fixed order, throwing with the first missing
 * one's resource name. The root object serves as both rootView and outerLayout. sceneSearchHotItem
 * is kept as a plain View, so any view class under its id satisfies the binding.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxFlowLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityLpStyleSearchBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object is stored in outerLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the root itself, not from an id lookup, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout outerLayout;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView deleteSearchIcon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout searchBottomFrame;

  @NonNull
  public final EqxFlowLayout flowLayout;

  @NonNull
  public final ImageView sceneSearchBackground;

  @NonNull
  public final LinearLayout clearHistoryLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView sceneGrid;

  /**
   * Declared as View, so this lookup can fail only when the id is absent, never on the view's
   * class.
   */
  @NonNull
  public final View sceneSearchHotItem;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final ListView searchHistoryList;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView clearHistoryText;

  @NonNull
  public final TextView searchWordsText;

  /**
   * Private, so only bind builds instances, after every lookup has succeeded; the arguments are
   * stored without checks.
   */
  private ActivityLpStyleSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout outerLayout, @NonNull TextView contentTextView,
      @NonNull ImageView deleteSearchIcon, @NonNull EditText searchInput,
      @NonNull FrameLayout searchBottomFrame, @NonNull EqxFlowLayout flowLayout,
      @NonNull ImageView sceneSearchBackground, @NonNull LinearLayout clearHistoryLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView sceneGrid,
      @NonNull View sceneSearchHotItem, @NonNull LinearLayout searchHistoryLayout,
      @NonNull ListView searchHistoryList, @NonNull TextView cancelText,
      @NonNull TextView clearHistoryText, @NonNull TextView searchWordsText) {
    this.rootView = rootView;
    this.outerLayout = outerLayout;
    this.contentTextView = contentTextView;
    this.deleteSearchIcon = deleteSearchIcon;
    this.searchInput = searchInput;
    this.searchBottomFrame = searchBottomFrame;
    this.flowLayout = flowLayout;
    this.sceneSearchBackground = sceneSearchBackground;
    this.clearHistoryLayout = clearHistoryLayout;
    this.refreshLayout = refreshLayout;
    this.sceneGrid = sceneGrid;
    this.sceneSearchHotItem = sceneSearchHotItem;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchHistoryList = searchHistoryList;
    this.cancelText = cancelText;
    this.clearHistoryText = clearHistoryText;
    this.searchWordsText = searchWordsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLpStyleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLpStyleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent, while still using
    // parent for layout params.
    View root = inflater.inflate(LayoutIds.activity_lp_style_search, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLpStyleSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // id is written before each search, so on a break it holds the first id that was not found and
    // later lookups are skipped.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing view can be reported.
      LinearLayout outerLayout = (LinearLayout) rootView;

      id = ViewIds.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = ViewIds.delete_searchContent;
      ImageView deleteSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteSearchIcon == null) {
        break missingId;
      }

      id = ViewIds.et_input_srarchcotent;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.fl_search_framebottom;
      FrameLayout searchBottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchBottomFrame == null) {
        break missingId;
      }

      id = ViewIds.flowlayout;
      EqxFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_scene_search_bk;
      ImageView sceneSearchBackground = ViewBindings.findChildViewById(rootView, id);
      if (sceneSearchBackground == null) {
        break missingId;
      }

      id = ViewIds.ll_clear_history;
      LinearLayout clearHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryLayout == null) {
        break missingId;
      }

      id = ViewIds.refresh_view;
      // The assignment casts to the library's SmartRefreshLayout, so another view class under
      // refresh_view throws ClassCastException rather than breaking out.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.scene_grid;
      RecyclerView sceneGrid = ViewBindings.findChildViewById(rootView, id);
      if (sceneGrid == null) {
        break missingId;
      }

      id = ViewIds.scene_search_hot_item;
      View sceneSearchHotItem = ViewBindings.findChildViewById(rootView, id);
      if (sceneSearchHotItem == null) {
        break missingId;
      }

      id = ViewIds.search_history_ll;
      LinearLayout searchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = ViewIds.search_history_lv;
      ListView searchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryList == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = ViewIds.tv_clear_history;
      TextView clearHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryText == null) {
        break missingId;
      }

      id = ViewIds.tv_searchwords;
      TextView searchWordsText = ViewBindings.findChildViewById(rootView, id);
      if (searchWordsText == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and outerLayout hold one and the same view.
      return new ActivityLpStyleSearchBinding((LinearLayout) rootView, outerLayout, contentTextView,
          deleteSearchIcon, searchInput, searchBottomFrame, flowLayout, sceneSearchBackground,
          clearHistoryLayout, refreshLayout, sceneGrid, sceneSearchHotItem, searchHistoryLayout,
          searchHistoryList, cancelText, clearHistoryText, searchWordsText);
    }
    // Reached only through a break. getResourceName gives the package:type/entry name for the id
    // left in id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding; the message ends with the first missing view's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
