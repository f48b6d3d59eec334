/*
 * Binds the widget_form_vote layout, whose view set matches the video-vote binding. It holds the
 * LinearLayout root (also exposed as container), grouping layouts, a nested search-hint binding, a
 * MaxHeightRecyclerView list and title and hint text views. inflate creates the tree and passes
 * the root to bind. bind checks each id in turn, builds the nested binding from the include view,
 * and throws naming the first id that is absent.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.MaxHeightRecyclerView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class WidgetFormVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout groupData;

  @NonNull
  public final LinearLayout itemContainer;

  /**
   * Wraps the view found under ll_search_hint in its own binding, so callers get typed access to
   * the included layout.
   */
  @NonNull
  public final FormVoteAddSearchHintBinding searchHint;

  @NonNull
  public final LinearLayout sortParent;

  @NonNull
  public final MaxHeightRecyclerView groupDataList;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView title;

  private WidgetFormVoteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout groupData, @NonNull LinearLayout itemContainer,
      @NonNull FormVoteAddSearchHintBinding searchHint, @NonNull LinearLayout sortParent,
      @NonNull MaxHeightRecyclerView groupDataList, @NonNull TextView hint,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.groupData = groupData;
    this.itemContainer = itemContainer;
    this.searchHint = searchHint;
    this.sortParent = sortParent;
    this.groupDataList = groupDataList;
    this.hint = hint;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFormVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView when asked, so bind receives the new root
    // rather than the parent.
    View root = inflater.inflate(LayoutIds.widget_form_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFormVoteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast first, so a root of the wrong type throws ClassCastException before any
      // id lookup runs.
      LinearLayout container = (LinearLayout) rootView;
      id = ViewIds.ll_group_data;
      LinearLayout groupData = ViewBindings.findChildViewById(rootView, id);
      if (groupData == null) {
        break missingId;
      }

      id = ViewIds.ll_item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // Only the include's root is checked here. Its children are checked by the nested bind call
      // that follows.
      id = ViewIds.ll_search_hint;
      View ll_search_hint = ViewBindings.findChildViewById(rootView, id);
      if (ll_search_hint == null) {
        break missingId;
      }
      // Failures inside this call come from FormVoteAddSearchHintBinding.bind itself, not from the
      // named-id throw at the end of this method.
      FormVoteAddSearchHintBinding searchHint = FormVoteAddSearchHintBinding.bind(ll_search_hint);

      id = ViewIds.ll_sort_parent;
      LinearLayout sortParent = ViewBindings.findChildViewById(rootView, id);
      if (sortParent == null) {
        break missingId;
      }

      id = ViewIds.rv_group_data;
      // The view under rv_group_data must be a MaxHeightRecyclerView, or the generic assignment
      // throws ClassCastException.
      MaxHeightRecyclerView groupDataList = ViewBindings.findChildViewById(rootView, id);
      if (groupDataList == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WidgetFormVoteBinding((LinearLayout) rootView, container, groupData, itemContainer,
          searchHint, sortParent, groupDataList, hint, title);
    }
    // Turns the id of the lookup that broke out of the block into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetFormVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }
}
