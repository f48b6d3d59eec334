/*
 * Binds the header_search_prompt_upgrade layout, whose root is a RelativeLayout, to its two
 * TextViews tvBuyLdVip and tvFindCount. inflate creates the view and passes it to bind. bind looks
 * up tv_buy_ld_vip and then tv_find_count, and throws on the first one that is missing, so a
 * binding exists only when both are present.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class HeaderSearchPromptUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBuyLdVip;

  @NonNull
  public final TextView tvFindCount;

  private HeaderSearchPromptUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBuyLdVip, @NonNull TextView tvFindCount) {
    this.rootView = rootView;
    this.tvBuyLdVip = tvBuyLdVip;
    this.tvFindCount = tvFindCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSearchPromptUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSearchPromptUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attaching is left to addView below, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.header_search_prompt_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSearchPromptUpgradeBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Checked first, so when both views are absent the error names tv_buy_ld_vip.
      id = ViewIds.tv_buy_ld_vip;
      TextView tvBuyLdVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLdVip == null) {
        break missingId;
      }

      id = ViewIds.tv_find_count;
      TextView tvFindCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFindCount == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed, so a wrong root type shows
      // up as ClassCastException rather than a missing-view error.
      return new HeaderSearchPromptUpgradeBinding((RelativeLayout) rootView, tvBuyLdVip,
          tvFindCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
