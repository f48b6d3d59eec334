/*
 * Holds typed references to the views of the single-template search layout so callers avoid
 * repeated id lookups. Callers get an instance from inflate, which builds the view tree and passes
 * it to bind, or from bind directly on a tree they already inflated. bind resolves each required
 * child by id in a fixed order and either returns a fully populated binding or throws, naming the
 * first id it could not find. Every view field is final and set once by the private constructor,
 * so a binding never holds a partial set of views.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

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

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ActivitySingleTemplateSearchBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and handed out through getRoot so the
   * ViewBinding contract returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Refers to the same LinearLayout as root, because bind fills it by casting rootView instead of
   * searching for a child by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView deleteSearchContent;

  @NonNull
  public final EditText etInputSearchContent;

  @NonNull
  public final FrameLayout flSearchFrameBottom;

  @NonNull
  public final EqxFlowLayout flowLayout;

  @NonNull
  public final ImageView scrollTop;

  @NonNull
  public final ImageView templateSearchBackground;

  @NonNull
  public final GridViewWithHeaderAndFooter refreshGridView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  /**
   * Typed as plain View, so a caller that needs a specific widget type must cast it.
   */
  @NonNull
  public final View sceneSearchHotItem;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final ListView searchHistoryListView;

  @NonNull
  public final TextView clearHistory;

  @NonNull
  public final TextView search;

  @NonNull
  public final TextView searchWords;

  private ActivitySingleTemplateSearchBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout container, @NonNull TextView contentText,
      @NonNull ImageView deleteSearchContent, @NonNull EditText etInputSearchContent,
      @NonNull FrameLayout flSearchFrameBottom, @NonNull EqxFlowLayout flowLayout,
      @NonNull ImageView scrollTop, @NonNull ImageView templateSearchBackground,
      @NonNull GridViewWithHeaderAndFooter refreshGridView,
      @NonNull SmartRefreshLayout refreshView, @NonNull View sceneSearchHotItem,
      @NonNull LinearLayout searchHistoryLayout, @NonNull ListView searchHistoryListView,
      @NonNull TextView clearHistory, @NonNull TextView search, @NonNull TextView searchWords) {
    this.root = root;
    this.container = container;
    this.contentText = contentText;
    this.deleteSearchContent = deleteSearchContent;
    this.etInputSearchContent = etInputSearchContent;
    this.flSearchFrameBottom = flSearchFrameBottom;
    this.flowLayout = flowLayout;
    this.scrollTop = scrollTop;
    this.templateSearchBackground = templateSearchBackground;
    this.refreshGridView = refreshGridView;
    this.refreshView = refreshView;
    this.sceneSearchHotItem = sceneSearchHotItem;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchHistoryListView = searchHistoryListView;
    this.clearHistory = clearHistory;
    this.search = search;
    this.searchWords = searchWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySingleTemplateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view stays detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleTemplateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout parameters, but attaching
    // is left to the check below. parent must be non-null when attachToParent is true, since
    // addView is called on it directly.
    View root = inflater.inflate(LayoutIds.activity_single_template_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleTemplateSearchBinding bind(@NonNull View rootView) {
    // Set before each lookup so that when one fails and control leaves the block, it still holds
    // the id that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.contentTextView;
      // findChildViewById searches the root's descendants, not the root itself; a null result
      // means the layout has no view with this id.
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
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

      id = ViewIds.iv_scroll_top;
      ImageView scrollTop = ViewBindings.findChildViewById(rootView, id);
      if (scrollTop == null) {
        break missingId;
      }

      id = ViewIds.iv_template_search_bk;
      ImageView templateSearchBackground = ViewBindings.findChildViewById(rootView, id);
      if (templateSearchBackground == null) {
        break missingId;
      }

      id = ViewIds.refresh_gridview;
      GridViewWithHeaderAndFooter refreshGridView = ViewBindings.findChildViewById(rootView, id);
      if (refreshGridView == null) {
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
      LinearLayout searchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = ViewIds.search_history_lv;
      ListView searchHistoryListView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryListView == null) {
        break missingId;
      }

      id = ViewIds.tv_clear_history;
      TextView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = ViewIds.tv_search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = ViewIds.tv_searchwords;
      TextView searchWords = ViewBindings.findChildViewById(rootView, id);
      if (searchWords == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The same root object is passed
      // twice, as root and as container.
      return new ActivitySingleTemplateSearchBinding((LinearLayout) rootView, container,
          contentText, deleteSearchContent, etInputSearchContent, flSearchFrameBottom, flowLayout,
          scrollTop, templateSearchBackground, refreshGridView, refreshView, sceneSearchHotItem,
          searchHistoryLayout, searchHistoryListView, clearHistory, search, searchWords);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    // Lookups after the failure are never attempted, so only one missing view is reported per
    // call. For example, if contentText is found but delete_searchContent is absent, the message
    // names delete_searchContent, and the remaining thirteen ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
