/*
 * Holds typed references to one file-type option row: a selection icon and a type label inside a
 * RelativeLayout root. Inflating passes the root to bind, which looks up iv_select and then
 * tv_type. bind either returns a holder with both views or throws a NullPointerException that
 * names the first id not found.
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

public final class ItemEditUpFileTypeBinding implements ViewBinding {
  /**
   * Stored as RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvType;

  private ItemEditUpFileTypeBinding(@NonNull RelativeLayout root, @NonNull ImageView ivSelect,
      @NonNull TextView tvType) {
    this.root = root;
    this.ivSelect = ivSelect;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEditUpFileTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditUpFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below rather than the inflater, so bind always gets the
    // row's own root; a null parent with attachToParent true throws there.
    View root = inflater.inflate(LayoutIds.item_edit_up_file_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditUpFileTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If iv_select is missing the tv_type lookup is skipped, so the error names iv_select.
    missingId: {
      id = ViewIds.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemEditUpFileTypeBinding((RelativeLayout) rootView, ivSelect, tvType);
    }
    // The name of the id left in id is what the exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
