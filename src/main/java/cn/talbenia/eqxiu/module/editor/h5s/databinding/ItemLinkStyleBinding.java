/*
 * Gives typed access to a RelativeLayout row with a selection ImageView and a TextView. The row is
 * exposed twice: as the root and as the public layout field. bind checks the two child ids in
 * order and throws a NullPointerException naming the first one absent. The layout field is not
 * looked up; it is the root cast to RelativeLayout.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemLinkStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * Same object as rootView, published under a separate public name.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView linkText;

  private ItemLinkStyleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView selectedIcon,
      @NonNull RelativeLayout layout, @NonNull TextView linkText) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.layout = layout;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to form the root's layout params; attaching is done afterward by
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.item_link_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkStyleBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked first, the text view second. With both missing, the message names
    // iv_selected.
    missingId: {
      id = ViewIds.iv_selected;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // This needs no id and cannot fail the null check. If the root is not a RelativeLayout, the
      // cast throws ClassCastException before the text lookup runs.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = ViewIds.tv_link_text_color;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      return new ItemLinkStyleBinding((RelativeLayout) rootView, selectedIcon, layout, linkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
