/*
 * Gives typed, non-null references to the views of one inflated layout,
 * LayoutIds.activity_picture_search, so callers skip repeated id lookups. Both inflate overloads
 * load that layout and pass the new root to bind. bind casts the root to LinearLayout, then looks
 * up fourteen child views by id in a fixed order, and calls the private constructor only when
 * every lookup succeeds. The first empty lookup ends binding with a NullPointerException naming
 * that view's resource, so a layout missing an expected id fails at binding time rather than on
 * first use.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxFlowLayout;
import cn.talbenia.eqxiu.lib.base.widget.GridViewWithHeaderAndFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

/**
 * Every public field refers into the one tree that getRoot returns, and bind never constructs an
 * instance with any of them null.
 */
public final class ActivityPictureSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind sets it to the root view itself, so it and rootView are always the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView contentText;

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
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final GridViewWithHeaderAndFooter sceneGrid;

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

  private ActivityPictureSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootContainer, @NonNull TextView contentText,
      @NonNull ImageView deleteSearchIcon, @NonNull EditText searchInput,
      @NonNull FrameLayout searchBottomFrame, @NonNull EqxFlowLayout flowLayout,
      @NonNull ImageView sceneSearchBackground, @NonNull SmartRefreshLayout refreshView,
      @NonNull GridViewWithHeaderAndFooter sceneGrid, @NonNull View sceneSearchHotItem,
      @NonNull LinearLayout searchHistoryLayout, @NonNull ListView searchHistoryList,
      @NonNull TextView cancelText, @NonNull TextView clearHistoryText,
      @NonNull TextView searchWordsText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.contentText = contentText;
    this.deleteSearchIcon = deleteSearchIcon;
    this.searchInput = searchInput;
    this.searchBottomFrame = searchBottomFrame;
    this.flowLayout = flowLayout;
    this.sceneSearchBackground = sceneSearchBackground;
    this.refreshView = refreshView;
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

  /**
   * With a null parent the root is attached nowhere, and the layout parameters written on it in
   * the XML are dropped.
   */
  @NonNull
  public static ActivityPictureSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so a non-null parent only supplies layout parameters
   * for the root. The root is then added to parent by hand, and only when attachToParent is true.
   * Either way the result goes through bind, so a missing view fails here.
   */
  @NonNull
  public static ActivityPictureSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_picture_search, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as its root is a LinearLayout;
   * otherwise the cast below throws ClassCastException before any id is checked.
   */
  @NonNull
  public static ActivityPictureSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, so a break leaves id at the first id that came back
    // null. Example: if contentText is found and deleteSearchIcon is missing, id equals
    // ViewIds.delete_searchContent and the twelve later lookups never run.
    missingId: {
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = ViewIds.contentTextView;
      // findChildViewById is generic, so its result is cast to the local's type; a view with this
      // id but another class throws ClassCastException instead of returning null.
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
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

      id = ViewIds.refresh_view;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = ViewIds.scene_grid;
      GridViewWithHeaderAndFooter sceneGrid = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all fourteen lookups succeed.
      return new ActivityPictureSearchBinding((LinearLayout) rootView, rootContainer, contentText,
          deleteSearchIcon, searchInput, searchBottomFrame, flowLayout, sceneSearchBackground,
          refreshView, sceneGrid, sceneSearchHotItem, searchHistoryLayout, searchHistoryList,
          cancelText, clearHistoryText, searchWordsText);
    }
    // getResourceName maps the numeric id back to its resource name so the message identifies the
    // view; an id that names no resource makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
