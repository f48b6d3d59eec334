/*
 * Wraps a RelativeLayout row that contains a nested RelativeLayout background and a TextView,
 * giving typed access to each. Inflation always goes through bind, which looks up both children by
 * id in order. bind returns the holder when both exist. If one does not, bind throws a
 * NullPointerException whose message names the first missing id, taken from the resources.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemLinkPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout pageBackground;

  @NonNull
  public final TextView linkPageText;

  private ItemLinkPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout pageBackground, @NonNull TextView linkPageText) {
    this.rootView = rootView;
    this.pageBackground = pageBackground;
    this.linkPageText = linkPageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Plain inflation without a container; the root is neither sized against a parent nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here affects only the generated layout params. The explicit addView
    // afterward requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_link_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkPageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run background first, then text. id is overwritten before each one, so after a break
    // it identifies the view that was not found.
    missingId: {
      id = ViewIds.rl_link_page_bg;
      RelativeLayout pageBackground = ViewBindings.findChildViewById(rootView, id);
      if (pageBackground == null) {
        break missingId;
      }

      id = ViewIds.tv_link_page;
      TextView linkPageText = ViewBindings.findChildViewById(rootView, id);
      if (linkPageText == null) {
        break missingId;
      }

      return new ItemLinkPageBinding((RelativeLayout) rootView, pageBackground, linkPageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
