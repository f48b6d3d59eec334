/*
 * Binds the header_search_prompt_upgrade_ld layout to its single TextView tvFindCount under a
 * RelativeLayout root. With one required view, bind needs no labeled block and uses a direct null
 * check instead. It looks up tv_find_count and throws NullPointerException with that id's resource
 * name when the view is absent. Otherwise it casts the root and builds the binding.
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

public final class HeaderSearchPromptUpgradeLdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvFindCount;

  private HeaderSearchPromptUpgradeLdBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvFindCount) {
    this.rootView = rootView;
    this.tvFindCount = tvFindCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSearchPromptUpgradeLdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSearchPromptUpgradeLdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(LayoutIds.header_search_prompt_upgrade_ld, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSearchPromptUpgradeLdBinding bind(@NonNull View rootView) {
    int id = ViewIds.tv_find_count;
    TextView tvFindCount = ViewBindings.findChildViewById(rootView, id);
    if (tvFindCount == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup succeeds, so a root that is not a RelativeLayout fails with
    // ClassCastException here.
    return new HeaderSearchPromptUpgradeLdBinding((RelativeLayout) rootView, tvFindCount);
  }
}
