/*
 * Wraps the price sort filter item, whose layout is a single TextView that serves as both the root
 * and the text field. inflate and inflateWithParent inflate item_price_sort_filter and pass the
 * result to bind. bind does no child lookup and only casts the root.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.config2.LayoutIds;

public final class ItemPriceSortFilterBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private ItemPriceSortFilterBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemPriceSortFilterBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.item_price_sort_filter, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemPriceSortFilterBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException with the message rootView right away. Any
    // root that is not a TextView fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;
    // The same TextView is passed twice, so root and text always refer to one object.
    return new ItemPriceSortFilterBinding(text, text);
  }

  @NonNull
  public static ItemPriceSortFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
