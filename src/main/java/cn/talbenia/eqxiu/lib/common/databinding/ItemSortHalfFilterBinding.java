/*
 * Binds the item_sort_half_filter layout to a typed holder that exposes its single text view. Both
 * inflate overloads end in bind, which checks that the child exists before it builds the holder,
 * so every returned instance carries non-null views.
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

public final class ItemSortHalfFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSampleFilterItem;

  private ItemSortHalfFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSampleFilterItem) {
    this.rootView = rootView;
    this.tvSampleFilterItem = tvSampleFilterItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortHalfFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortHalfFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The parent only supplies layout params, and the view is
    // added by hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_sort_half_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortHalfFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.tv_sample_filter_item;
      TextView tvSampleFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleFilterItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemSortHalfFilterBinding((LinearLayout) rootView, tvSampleFilterItem);
    }
    // id still holds the lookup that returned null, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
