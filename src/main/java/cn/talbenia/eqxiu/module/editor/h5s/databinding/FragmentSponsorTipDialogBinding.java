/*
 * Inflates or wraps the sponsor tip dialog layout, a LinearLayout root holding the ll_child and
 * tv_close children, and exposes them as final fields. Both inflate overloads funnel into bind,
 * which alone creates instances and does so only after both children are found.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentSponsorTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final TextView tvClose;

  private FragmentSponsorTipDialogBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llChild, @NonNull TextView tvClose) {
    this.root = root;
    this.llChild = llChild;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSponsorTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSponsorTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so the inflated root, not parent, is
    // what bind receives. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_sponsor_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSponsorTipDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ViewIds.ll_child;
      LinearLayout llChild = ViewBindings.findChildViewById(rootView, id);
      if (llChild == null) {
        break missingId;
      }

      id = ViewIds.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if rootView is not a LinearLayout.
      return new FragmentSponsorTipDialogBinding((LinearLayout) rootView, llChild, tvClose);
    }
    // For example, if ll_child is present but tv_close is not, id is left at ViewIds.tv_close, and
    // the exception message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
