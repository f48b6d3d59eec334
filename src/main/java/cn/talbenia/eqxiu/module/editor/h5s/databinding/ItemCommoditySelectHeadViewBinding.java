/*
 * Binds the commodity selection header layout: a FrameLayout root holding a LinearLayout and a
 * TextView that are looked up by ID. The inflate overloads build the layout and pass its root to
 * bind. bind returns the binding once both lookups succeed, or throws naming the missing ID.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemCommoditySelectHeadViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Aliases rootView: bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final LinearLayout addCommodityLayout;

  @NonNull
  public final TextView addCommodityText;

  private ItemCommoditySelectHeadViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootContainer, @NonNull LinearLayout addCommodityLayout,
      @NonNull TextView addCommodityText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.addCommodityLayout = addCommodityLayout;
    this.addCommodityText = addCommodityText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommoditySelectHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommoditySelectHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching is left to the next step, so bind
    // receives the inflated root.
    View root = inflater.inflate(LayoutIds.item_commodity_select_head_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommoditySelectHeadViewBinding bind(@NonNull View rootView) {
    // Both exits from the block follow an assignment to id, so id always holds the failed ID when
    // the message reads it.
    int id;
    missingId: {
      // The root is cast before any ID is assigned; a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = ViewIds.ll_new_add_commodity;
      LinearLayout addCommodityLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCommodityLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_new_add_commodity;
      TextView addCommodityText = ViewBindings.findChildViewById(rootView, id);
      if (addCommodityText == null) {
        break missingId;
      }

      return new ItemCommoditySelectHeadViewBinding((FrameLayout) rootView, rootContainer,
          addCommodityLayout, addCommodityText);
    }
    // If both IDs were absent, ll_new_add_commodity is checked first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
