/*
 * Holds a typed reference to the single TextView in a price filter item view with a LinearLayout
 * root. The inflate overloads inflate the layout and pass the root to bind. bind throws
 * NullPointerException naming tv_sample_filter_item if that child is absent.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class SearchItemPriceFilterNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView tvSampleFilterItem;

  private SearchItemPriceFilterNewBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView tvSampleFilterItem) {
    this.rootLayout = rootLayout;
    this.tvSampleFilterItem = tvSampleFilterItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchItemPriceFilterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemPriceFilterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. With attachToParent true it is added afterwards, so
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.search_item_price_filter_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemPriceFilterNewBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always means tv_sample_filter_item was not found.
    missingId: {
      id = ViewIds.tv_sample_filter_item;
      TextView tvSampleFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleFilterItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new SearchItemPriceFilterNewBinding((LinearLayout) rootView, tvSampleFilterItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
