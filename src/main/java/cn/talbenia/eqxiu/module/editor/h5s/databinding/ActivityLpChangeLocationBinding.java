/*
 * Binds the views of the activity_lp_change_location layout to typed fields so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up ten child views by id, casts the root to LinearLayout and passes everything to the
 * private constructor. Lookups run in a fixed order and stop at the first id not found, which is
 * reported by its resource name in a NullPointerException. The finished binding holds only final
 * references, so it stays tied to the one view tree it was built from.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityLpChangeLocationBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView clearHistoryText;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final LinearLayout noResultLayout;

  @NonNull
  public final RelativeLayout searchHistoryLayout;

  @NonNull
  public final RecyclerView searchHistoryList;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Parameter order differs from field order, and several parameters share a type (two ImageViews,
   * two RecyclerViews, two RelativeLayouts, two TextViews), so a swapped argument in bind would
   * compile and put the wrong view in a field.
   */
  private ActivityLpChangeLocationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchInput, @NonNull ImageView backButton,
      @NonNull ImageView clearButton, @NonNull LinearLayout noResultLayout,
      @NonNull RelativeLayout searchHistoryLayout, @NonNull RecyclerView searchHistoryList,
      @NonNull RecyclerView searchResultList, @NonNull RelativeLayout topLayout,
      @NonNull TextView clearHistoryText, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearHistoryText = clearHistoryText;
    this.clearButton = clearButton;
    this.noResultLayout = noResultLayout;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchHistoryList = searchHistoryList;
    this.searchInput = searchInput;
    this.searchResultList = searchResultList;
    this.searchText = searchText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLpChangeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLpChangeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the inflated root rather than the parent; attaching is then
    // done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_lp_change_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLpChangeLocationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // A break from this block skips the constructor call and falls through to the throw, with id
    // still holding the lookup that failed; for example, if iv_back is absent, the error names
    // iv_back and no later id is tried.
    missingId: {
      id = ViewIds.et_search;
      // findChildViewById searches the root's children, so each id here must belong to a
      // descendant, not to the root itself.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ViewIds.ll_no_result;
      LinearLayout noResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_search_history;
      RelativeLayout searchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_search_history;
      RecyclerView searchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryList == null) {
        break missingId;
      }

      id = ViewIds.rv_search_result;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = ViewIds.top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_clear_history;
      TextView clearHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryText == null) {
        break missingId;
      }

      id = ViewIds.tv_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // every lookup has passed.
      return new ActivityLpChangeLocationBinding((LinearLayout) rootView, searchInput,
          backButton, clearButton, noResultLayout, searchHistoryLayout, searchHistoryList,
          searchResultList, topLayout, clearHistoryText, searchText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
