/*
 * Holds typed references to a sort filter item view: a LinearLayout root with an ImageView and a
 * TextView. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * both children by ID and fails with NullPointerException naming the first one missing.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class SearchItemNewSortFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvSampleFilterItem;

  private SearchItemNewSortFilterBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivLine,
      @NonNull TextView tvSampleFilterItem) {
    this.rootLayout = rootLayout;
    this.ivLine = ivLine;
    this.tvSampleFilterItem = tvSampleFilterItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchItemNewSortFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemNewSortFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is then added with addView
    // after inflation.
    View root = inflater.inflate(LayoutIds.search_item_new_sort_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemNewSortFilterBinding bind(@NonNull View rootView) {
    int id;
    // iv_line is looked up before tv_sample_filter_item. id keeps the last ID tried, which is the
    // missing one when a break happens.
    missingId: {
      id = ViewIds.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = ViewIds.tv_sample_filter_item;
      TextView tvSampleFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleFilterItem == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException for any other root type.
      return new SearchItemNewSortFilterBinding((LinearLayout) rootView, ivLine,
          tvSampleFilterItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
