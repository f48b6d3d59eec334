/*
 * Binds the activity_font_search layout. inflate builds the tree from
 * LayoutIds.activity_font_search, and bind resolves fifteen child views by ViewIds, in the order
 * listed, before handing them to the private constructor. The root is exposed twice: as the
 * private rootView returned by getRoot, and as the public field root, because bind casts the same
 * view for both. Construction succeeds only when every lookup returns a view, and the first
 * missing view ends bind with an exception naming its resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxFlowLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivityFontSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. It is not looked up by id but taken from the cast at the
   * start of bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView deleteSearchContent;

  @NonNull
  public final EditText etInputSearchContent;

  @NonNull
  public final FrameLayout flSearchFrameBottom;

  @NonNull
  public final EqxFlowLayout flowLayout;

  @NonNull
  public final RecyclerView fontSearchRecycleView;

  @NonNull
  public final ImageView ivSceneSearchBk;

  @NonNull
  public final ImageView ivScrollTop;

  @NonNull
  public final SmartRefreshLayout refreshView;

  /**
   * Typed only as View, so a caller needing a more specific type must cast it.
   */
  @NonNull
  public final View sceneSearchHotItem;

  @NonNull
  public final LinearLayout searchHistoryLl;

  @NonNull
  public final ListView searchHistoryLv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvSearchWords;

  private ActivityFontSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView contentTextView, @NonNull ImageView deleteSearchContent,
      @NonNull EditText etInputSearchContent, @NonNull FrameLayout flSearchFrameBottom,
      @NonNull EqxFlowLayout flowLayout, @NonNull RecyclerView fontSearchRecycleView,
      @NonNull ImageView ivSceneSearchBk, @NonNull ImageView ivScrollTop,
      @NonNull SmartRefreshLayout refreshView, @NonNull View sceneSearchHotItem,
      @NonNull LinearLayout searchHistoryLl, @NonNull ListView searchHistoryLv,
      @NonNull TextView tvCancel, @NonNull TextView tvClearHistory,
      @NonNull TextView tvSearchWords) {
    this.rootView = rootView;
    this.root = root;
    this.contentTextView = contentTextView;
    this.deleteSearchContent = deleteSearchContent;
    this.etInputSearchContent = etInputSearchContent;
    this.flSearchFrameBottom = flSearchFrameBottom;
    this.flowLayout = flowLayout;
    this.fontSearchRecycleView = fontSearchRecycleView;
    this.ivSceneSearchBk = ivSceneSearchBk;
    this.ivScrollTop = ivScrollTop;
    this.refreshView = refreshView;
    this.sceneSearchHotItem = sceneSearchHotItem;
    this.searchHistoryLl = searchHistoryLl;
    this.searchHistoryLv = searchHistoryLv;
    this.tvCancel = tvCancel;
    this.tvClearHistory = tvClearHistory;
    this.tvSearchWords = tvSearchWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot set to false so that parent still generates layout parameters for
   * the root, then attaches it manually when attachToParent is true. Passing true with a null
   * parent dereferences null at addView.
   */
  @NonNull
  public static ActivityFontSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_font_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontSearchBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so after any break it still holds the id that came back
    // null.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check.
      LinearLayout root = (LinearLayout) rootView;

      id = ViewIds.contentTextView;
      // findChildViewById searches the views under rootView, not rootView itself. A null result
      // means the id is absent from this tree or belongs to the root.
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = ViewIds.delete_searchContent;
      ImageView deleteSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (deleteSearchContent == null) {
        break missingId;
      }

      id = ViewIds.et_input_srarchcotent;
      EditText etInputSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etInputSearchContent == null) {
        break missingId;
      }

      id = ViewIds.fl_search_framebottom;
      FrameLayout flSearchFrameBottom = ViewBindings.findChildViewById(rootView, id);
      if (flSearchFrameBottom == null) {
        break missingId;
      }

      id = ViewIds.flowlayout;
      EqxFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = ViewIds.font_search_recycleview;
      RecyclerView fontSearchRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (fontSearchRecycleView == null) {
        break missingId;
      }

      id = ViewIds.iv_scene_search_bk;
      ImageView ivSceneSearchBk = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneSearchBk == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll_top;
      ImageView ivScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollTop == null) {
        break missingId;
      }

      id = ViewIds.refresh_view;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = ViewIds.scene_search_hot_item;
      View sceneSearchHotItem = ViewBindings.findChildViewById(rootView, id);
      if (sceneSearchHotItem == null) {
        break missingId;
      }

      id = ViewIds.search_history_ll;
      LinearLayout searchHistoryLl = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLl == null) {
        break missingId;
      }

      id = ViewIds.search_history_lv;
      ListView searchHistoryLv = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLv == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_clear_history;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = ViewIds.tv_searchwords;
      TextView tvSearchWords = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchWords == null) {
        break missingId;
      }

      // rootView is cast again here for the rootView field, and the same object also goes in as
      // root.
      return new ActivityFontSearchBinding((LinearLayout) rootView, root, contentTextView,
          deleteSearchContent, etInputSearchContent, flSearchFrameBottom, flowLayout,
          fontSearchRecycleView, ivSceneSearchBk, ivScrollTop, refreshView, sceneSearchHotItem,
          searchHistoryLl, searchHistoryLv, tvCancel, tvClearHistory, tvSearchWords);
    }
    // Example: if contentTextView through searchHistoryLv all resolve but tv_cancel does not, id
    // holds ViewIds.tv_cancel, the message ends with that resource's name, and the later views are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with a null parent, so the root keeps no container layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static ActivityFontSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
