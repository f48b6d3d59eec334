/*
 * Binds a menu dialog layout with three LinearLayout rows, a cancel text view and a plain View,
 * and exposes each as a field. inflate builds the layout under an optional parent and always ends
 * in bind. bind looks up the five children in order, stops at the first one absent, and either
 * builds the immutable binding or throws with that child's resource name.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentDialogFolderMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCooperation;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View viewHolder;

  /**
   * Private, so instances only come from bind, after all five lookups are non-null.
   */
  private FragmentDialogFolderMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCooperation, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llRename, @NonNull TextView tvCancel, @NonNull View viewHolder) {
    this.rootView = rootView;
    this.llCooperation = llCooperation;
    this.llDelete = llDelete;
    this.llRename = llRename;
    this.tvCancel = tvCancel;
    this.viewHolder = viewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogFolderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogFolderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here defers attaching to the explicit addView below. attachToParent set to true with a
    // null parent makes that call throw a NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_dialog_folder_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogFolderMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Trace: with ll_cooperation and ll_delete present but ll_rename absent, two steps pass and
    // the third breaks with id set to ViewIds.ll_rename. tv_cancel and view_holder are never
    // looked up, so the message names only ll_rename.
    missingId: {
      id = ViewIds.ll_cooperation;
      LinearLayout llCooperation = ViewBindings.findChildViewById(rootView, id);
      if (llCooperation == null) {
        break missingId;
      }

      id = ViewIds.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = ViewIds.ll_rename;
      LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
      if (llRename == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.view_holder;
      // viewHolder is typed as plain View, so any widget carrying this id satisfies the lookup.
      // The earlier steps instead need the declared class, or the assignment cast throws.
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the root is some other type.
      return new FragmentDialogFolderMenuBinding((LinearLayout) rootView, llCooperation, llDelete,
          llRename, tvCancel, viewHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
