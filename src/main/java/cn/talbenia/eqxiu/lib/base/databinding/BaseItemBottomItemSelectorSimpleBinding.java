/*
 * Binds a simple bottom selector item: a LinearLayout root with an item text and a divider View.
 * bind checks tv_item, then view_divider, breaking out at the first missing id to throw a
 * NullPointerException with its resource name. Otherwise it returns a binding whose fields are all
 * non-null.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseItemBottomItemSelectorSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final View viewDivider;

  private BaseItemBottomItemSelectorSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItem, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvItem = tvItem;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemBottomItemSelectorSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without layout params from a container; attach it later or use the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemBottomItemSelectorSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent is dereferenced below, so it must not be null then.
    View root = inflater.inflate(LayoutIds.base_item_bottom_item_selector_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemBottomItemSelectorSimpleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = ViewIds.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a LinearLayout is rejected only after both
      // children were found.
      return new BaseItemBottomItemSelectorSimpleBinding((LinearLayout) rootView, tvItem,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
