/*
 * Binds the work data management dialog layout, exposing a title text and two clickable rows, one
 * for data and one for page views. Callers reach it through inflate, which creates the views, or
 * through bind on an existing root. bind looks the three children up in order and builds the
 * holder only when all exist. Otherwise it throws a NullPointerException that names the first id
 * not found.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class DialogWorkDataManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataItem;

  @NonNull
  public final LinearLayout pvItem;

  @NonNull
  public final TextView titleText;

  private DialogWorkDataManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dataItem, @NonNull LinearLayout pvItem, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dataItem = dataItem;
    this.pvItem = pvItem;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorkDataManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorkDataManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params without adding it. A null parent is only valid while attachToParent is false.
    View root = inflater.inflate(LayoutRes.dialog_work_data_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorkDataManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still identifies the missing
      // child. Order here is data row, then page view row, then title.
      id = ViewIds.scene_mgr_data;
      LinearLayout dataItem = ViewBindings.findChildViewById(rootView, id);
      if (dataItem == null) {
        break missingId;
      }

      id = ViewIds.scene_mgr_pv;
      LinearLayout pvItem = ViewBindings.findChildViewById(rootView, id);
      if (pvItem == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All three children were found, so the cast root and the non-null children are frozen into
      // the final fields.
      return new DialogWorkDataManagerBinding((LinearLayout) rootView, dataItem, pvItem, titleText);
    }
    // Only the first missing id is reported, because the block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
