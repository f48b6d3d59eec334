/*
 * Binds the item_access_exit_data layout: a LinearLayout root with three TextViews,
 * item_data_count, item_data_name and tv_page_out. The inflate overloads pass the inflated root to
 * bind. bind resolves those three views in that order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ResourceIds;
import app.resource.LayoutIds;

public final class ItemAccessExitDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDataCount;

  @NonNull
  public final TextView itemDataName;

  @NonNull
  public final TextView tvPageOut;

  /**
   * The constructor is private, so bind is the only way an instance is made, and only after every
   * view was found.
   */
  private ItemAccessExitDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDataCount, @NonNull TextView itemDataName,
      @NonNull TextView tvPageOut) {
    this.rootView = rootView;
    this.itemDataCount = itemDataCount;
    this.itemDataName = itemDataName;
    this.tvPageOut = tvPageOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessExitDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessExitDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only sets layout params;
    // attachToParent then adds the view by hand and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_access_exit_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessExitDataBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path below. id is reassigned
    // before each lookup, so the error names the view that was missing.
    missingId: {
      id = ResourceIds.item_data_count;
      TextView itemDataCount = ViewBindings.findChildViewById(rootView, id);
      if (itemDataCount == null) {
        break missingId;
      }

      id = ResourceIds.item_data_name;
      TextView itemDataName = ViewBindings.findChildViewById(rootView, id);
      if (itemDataName == null) {
        break missingId;
      }

      id = ResourceIds.tv_page_out;
      TextView tvPageOut = ViewBindings.findChildViewById(rootView, id);
      if (tvPageOut == null) {
        break missingId;
      }

      return new ItemAccessExitDataBinding((LinearLayout) rootView, itemDataCount, itemDataName,
          tvPageOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
