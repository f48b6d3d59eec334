/*
 * Binds the item_form_link_page layout, whose root is a RelativeLayout, to an inner RelativeLayout
 * and a TextView. inflate produces the tree and passes it to bind, which checks both children
 * before building the instance and throws on the first one that is missing.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemFormLinkPageBinding implements ViewBinding {
  /**
   * Handed back by getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout nested inside the root, found by its own id and distinct from rootView.
   */
  @NonNull
  public final RelativeLayout rlFormLinkPageBg;

  @NonNull
  public final TextView tvFormLinkPage;

  private ItemFormLinkPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlFormLinkPageBg, @NonNull TextView tvFormLinkPage) {
    this.rootView = rootView;
    this.rlFormLinkPageBg = rlFormLinkPageBg;
    this.tvFormLinkPage = tvFormLinkPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormLinkPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is left unattached and its layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormLinkPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the item root and not parent.
    View root = inflater.inflate(LayoutIds.item_form_link_page, parent, false);
    // parent must be non-null if this flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormLinkPageBinding bind(@NonNull View rootView) {
    int id;
    // The first failing lookup breaks out with its id still in id; if rl_form_link_page_bg is
    // missing, tv_form_link_page is never looked up.
    missingId: {
      id = ViewIds.rl_form_link_page_bg;
      RelativeLayout rlFormLinkPageBg = ViewBindings.findChildViewById(rootView, id);
      if (rlFormLinkPageBg == null) {
        break missingId;
      }

      id = ViewIds.tv_form_link_page;
      TextView tvFormLinkPage = ViewBindings.findChildViewById(rootView, id);
      if (tvFormLinkPage == null) {
        break missingId;
      }

      // The cast fails unless the root is a RelativeLayout.
      return new ItemFormLinkPageBinding((RelativeLayout) rootView, rlFormLinkPageBg,
          tvFormLinkPage);
    }
    // The error message carries the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
